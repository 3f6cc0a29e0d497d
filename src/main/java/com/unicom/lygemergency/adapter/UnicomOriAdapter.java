package com.unicom.lygemergency.adapter;

/**
 * 组织架构顶部分组（OrigizationsActivity 只声明了这一字段，未使用）
 */
public class UnicomOriAdapter {
}
