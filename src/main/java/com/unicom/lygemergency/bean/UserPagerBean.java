/*
 * Response wrapper whose data is a list of people, each with a pid, a name and an avatar address.
 * The list is null when the response has no data key, so check it before iterating.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 人员列表（icrUser/page）
 */
public class UserPagerBean {
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String realName;
        private String headAttachmentUrl;

        public String getPid() {
            return pid;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadAttachmentUrl() {
            return headAttachmentUrl;
        }
    }
}
