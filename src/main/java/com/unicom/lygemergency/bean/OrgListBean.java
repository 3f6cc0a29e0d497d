/*
 * Holds one level of the organisation tree as a list of entries, each with pid, name, type and two
 * untyped values, count and headUrl.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 组织架构：某一节点下的组织和人员（app/orgStructure）
 */
public class OrgListBean {
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans {
        private String pid;
        private String name;
        private String type;
        /**
         * count and headUrl are typed Object, so check the runtime type before casting or
         * converting them.
         */
        private Object count;
        private Object headUrl;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Object getCount() {
            return count;
        }

        public Object getHeadUrl() {
            return headUrl;
        }
    }
}
