/*
 * Declares only empty nested types that carry no fields or methods.
 */
package com.unicom.lygemergency.bean;

/**
 * 指挥体系（原型页 ZhihuiInfoActivity 只用到其中的人员类型）
 */
public class ZhihuiListBean {

    public static class DataBeans {

        public static class AppUserVoListBeans {
        }
    }
}
