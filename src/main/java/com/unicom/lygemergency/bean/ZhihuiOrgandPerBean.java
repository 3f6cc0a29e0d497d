/*
 * Response listing the entries under one unit; each entry has a pid, a name and a type string.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 指挥体系：单位下的人员和分组（app/getByUnitId）
 */
public class ZhihuiOrgandPerBean {
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String name;
        private String type;
        /**
         * Declared as Object, so its runtime type depends on the parser and the JSON; check it
         * before casting.
         */
        private Object post;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Object getPost() {
            return post;
        }
    }
}
