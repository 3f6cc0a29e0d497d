/*
 * Adds no properties to StatChart. Jackson writes the fixed charttype "LineChart" through the
 * annotated private field.
 */
package com.dorsatec.stat;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LineChart extends StatChart {
    @JsonProperty
    private String charttype = "LineChart";
}
