/*
 * Only the nested DataBeans holds state, a single pid string; the outer class has no fields.
 */
package com.unicom.lygemergency.bean;

/**
 * 组织架构分页（OrigizationsActivity 只读 pid）
 */
public class OrgPagerBean {

    public static class DataBeans {
        private String pid;

        public String getPid() {
            return pid;
        }
    }
}
