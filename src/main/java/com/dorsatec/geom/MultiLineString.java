package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Implementation of the ISO MLA (Map Library Architecture) Specification concept of MultiLineString. Represents ISO GCT (Geographic Classification Taxonomy) Specification
 * concept of a complex curve with multiple segments. As represented in the ISO GCT Specification. Consists of self-intersecting, tangent, or disjoint of LineString.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("MultiLineString,http://www.Gs.com")
public class MultiLineString extends MultiCurve {
    /**
     * Must stay unchanged for serialized MultiLineString data to remain readable.
     */
    private static final long serialVersionUID = 1L;

    public MultiLineString() {
        super();
    }

    public MultiLineString(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    /**
     * Copy construction goes through MultiCurve to GeometryCollection.
     */
    public MultiLineString(MultiLineString multilineString) {
        super(multilineString);
    }

    public MultiLineString(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    @Override
    public MultiLineString clone() {
        return new MultiLineString(this);
    }

    /**
     * Same layout index as the other geometries: 0 XY, 1 XYZ, 2 XYM, 3 XYZM; out-of-range values
     * throw.
     */
    @Override
    @JsonIgnore
    protected GeometryTypeEnum getGeometryType(int enumType) {
        GeometryTypeEnum[] geometries = { GeometryTypeEnum.MultiLineString, GeometryTypeEnum.MultiLineStringZ, GeometryTypeEnum.MultiLineStringM,
                GeometryTypeEnum.MultiLineStringZM };
        return geometries[enumType];
    }

    /**
     * Overridden so visitors receive the MultiLineString overload rather than a more general one.
     */
    @Override
    public void accept(GeometryVisitor visitor) {
        visitor.visit(this);
    }
}
