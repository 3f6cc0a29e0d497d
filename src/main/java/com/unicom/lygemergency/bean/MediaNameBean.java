/*
 * Wraps a list of attachment entries, each with a pid and fileName; only the list has a getter,
 * and it may be null when the reply holds no data.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 附件信息（id 与文件名）
 */
public class MediaNameBean {
    private int resultCode;
    private String resultMessage;
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String fileName;

        public String getPid() {
            return pid;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
