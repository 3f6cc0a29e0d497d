/*
 * Marker symbol with no fields of its own. Jackson writes and reads it with a "$type" property
 * holding its type name, and unknown properties are ignored.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 简单标注
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("SimpleMarkerSymbol,http://www.Gs.com")
public class SimpleMarkerSymbol extends MarkerSymbol {
    private static final long serialVersionUID = 1L;

    public SimpleMarkerSymbol() {
    }
}
