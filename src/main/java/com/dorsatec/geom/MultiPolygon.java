package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Implementation of the ISO MLA (Map Library Architecture) Specification concept of MultiPolygon. Represents ISO GCT (Geographic Classification Taxonomy)
 * Specification concept of a complex surface with two or more segments. As represented in the ISO GCT Specification. Consists of self-intersecting, tangent, or
 * disjoint of Polygon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("MultiPolygon,http://www.Gs.com")
public class MultiPolygon extends MultiSurface {
    /**
     * Must stay unchanged for serialized MultiPolygon data to remain readable.
     */
    private static final long serialVersionUID = 1L;

    public MultiPolygon() {
        super();
    }

    public MultiPolygon(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public MultiPolygon(MultiPolygon multiPolygon) {
        super(multiPolygon);
    }

    public MultiPolygon(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    @Override
    public MultiPolygon clone() {
        return new MultiPolygon(this);
    }

    /**
     * Maps layout index 0 to 3 onto the plain, Z, M and ZM MultiPolygon types; other values throw.
     */
    @Override
    @JsonIgnore
    protected GeometryTypeEnum getGeometryType(int enumType) {
        GeometryTypeEnum[] geometries = { GeometryTypeEnum.MultiPolygon, GeometryTypeEnum.MultiPolygonZ, GeometryTypeEnum.MultiPolygonM,
                GeometryTypeEnum.MultiPolygonZM };
        return geometries[enumType];
    }

    /**
     * Dispatches to visit(MultiPolygon).
     */
    @Override
    public void accept(GeometryVisitor visitor) {
        visitor.visit(this);
    }
}
