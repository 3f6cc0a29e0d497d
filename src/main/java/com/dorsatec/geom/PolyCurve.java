/*
 * Abstract curve base whose Jackson subtype list names Polyline. Its three constructors only
 * forward to Curve.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Represents the ISO MLA (Map Library Architecture) Specification concept of PolyCurve.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("PolyCurve,http://www.Gs.com")
@JsonSubTypes({ @JsonSubTypes.Type(value = Polyline.class) })
public abstract class PolyCurve extends Curve {
    private static final long serialVersionUID = 1L;

    // Uses Curve's default constructor, so any default layout comes from Curve.
    public PolyCurve() {
        super();
    }

    public PolyCurve(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public PolyCurve(PolyCurve curve) {
        super(curve);
    }

}
