/*
 * Adds a bar border colour and a label to StatChart. The @JsonProperty on the private charttype
 * field makes Jackson write "charttype": "BarChart" even though the field has no getter.
 */
package com.dorsatec.stat;

import com.dorsatec.symbol.Color;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BarChart extends StatChart {

    @JsonProperty
    private String charttype = "BarChart";

    private Color barBorderColor;
    private String label;

    public Color getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarBorderColor(Color barBorderColor) {
        this.barBorderColor = barBorderColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
