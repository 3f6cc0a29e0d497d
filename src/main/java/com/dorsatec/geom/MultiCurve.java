/*
 * Abstract base for collections of curves, registered with Jackson so that a "$type" property can
 * resolve to MultiLineString. Every constructor forwards to GeometryCollection, and none of them
 * adds state.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Represents the ISO MLA (Map Library Architecture) Specification concept of MultiCurve.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("MultiCurve,http://www.Gs.com")
@JsonSubTypes({ @JsonSubTypes.Type(value = MultiLineString.class) })
public abstract class MultiCurve extends GeometryCollection {
    private static final long serialVersionUID = 1L;

    protected MultiCurve() {
        super();
    }

    protected MultiCurve(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    // Copy constructor for subclasses. Whatever copying happens is done by GeometryCollection.
    protected MultiCurve(MultiCurve multilineString) {
        super(multilineString);
    }

    protected MultiCurve(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

}
