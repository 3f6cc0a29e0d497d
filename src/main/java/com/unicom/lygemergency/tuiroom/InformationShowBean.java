/*
 * Holds the information list response as a single data list whose entries reuse the detail bean's
 * nested item type.
 */
package com.unicom.lygemergency.tuiroom;

import java.util.List;

/**
 * 信息发布列表（icrInformationPublish/page）的返回，每条与详情同形
 */
public class InformationShowBean {
    private List<InformationShowDetailBean.DataBeans> data;

    public List<InformationShowDetailBean.DataBeans> getData() {
        return data;
    }
}
