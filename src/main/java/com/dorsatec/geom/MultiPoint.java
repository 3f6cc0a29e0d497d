/*
 * A geometry collection of points. It maps the layout index to a MultiPoint type variant and sends
 * visitors to their MultiPoint overload. Its constructors and clone forward to GeometryCollection.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("MultiPoint,http://www.Gs.com")
public class MultiPoint extends GeometryCollection {
    private static final long serialVersionUID = 1L;

    public MultiPoint() {
        super();
    }

    public MultiPoint(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public MultiPoint(MultiPoint multiPoint) {
        super(multiPoint);
    }

    public MultiPoint(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    @Override
    public MultiPoint clone() {
        return new MultiPoint(this);
    }

    /**
     * Index 0 gives MultiPoint, 1 gives MultiPointZ, 2 gives MultiPointM and 3 gives MultiPointZM.
     * Any other index throws ArrayIndexOutOfBoundsException.
     */
    @Override
    @JsonIgnore
    protected GeometryTypeEnum getGeometryType(int enumType) {
        GeometryTypeEnum[] geometries = { GeometryTypeEnum.MultiPoint, GeometryTypeEnum.MultiPointZ, GeometryTypeEnum.MultiPointM, GeometryTypeEnum.MultiPointZM };
        return geometries[enumType];
    }

    /**
     * Double dispatch: the static type of this selects visit(MultiPoint) rather than
     * visit(Geometry).
     */
    @Override
    public void accept(GeometryVisitor visitor) {
        visitor.visit(this);
    }
}
