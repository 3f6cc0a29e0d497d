/*
 * Base chart data holding field definitions and a colour list. Both are plain references, stored
 * and returned as given, and stay null until set.
 */
package com.dorsatec.stat;

import com.dorsatec.entity.core.Fields;
import com.dorsatec.symbol.Color;

import java.util.List;

/**
 * 统计图表基类：字段与颜色，由 ChartRenderer 单独传给地图页面
 */
public class StatChart {
    private Fields fields;
    private List<Color> colors;

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    public List<Color> getColors() {
        return colors;
    }

    public void setColors(List<Color> colors) {
        this.colors = colors;
    }
}
