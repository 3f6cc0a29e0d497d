/*
 * Abstract base for collections of surfaces, registered with Jackson with MultiPolygon as its
 * listed subtype. Each constructor forwards its layout, SRID or source collection to
 * GeometryCollection, and the class adds no fields of its own.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Represents the ISO MLA (Map Library Architecture) Specification concept of MultiSurface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("MultiPolygon,http://www.Gs.com")
@JsonSubTypes({ @JsonSubTypes.Type(value = MultiPolygon.class) })
public abstract class MultiSurface extends GeometryCollection {
    private static final long serialVersionUID = 1L;

    protected MultiSurface() {
        super();
    }

    protected MultiSurface(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    protected MultiSurface(MultiSurface multiSurface) {
        super(multiSurface);
    }

    protected MultiSurface(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

}
