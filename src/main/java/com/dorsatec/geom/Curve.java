/*
 * Abstract base for curve geometries that only forwards its constructors to Geometry. Its
 * JsonSubTypes list lets Jackson resolve LineString, PolyCurve and Segment by their $type names
 * when reading a value declared as Curve.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        @JsonSubTypes.Type(LineString.class),
        @JsonSubTypes.Type(PolyCurve.class),
        @JsonSubTypes.Type(Segment.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Curve,http://www.Gs.com")
public abstract class Curve extends Geometry {

    /**
     * 序列化对象版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 构造器函数
     */
    protected Curve() {
    }

    /**
     * 构造器函数
     *
     * @param type 数据类型
     */
    protected Curve(GeometryLayoutEnum type) {
        super(type);
    }

    /**
     * 构造器函数
     *
     * @param geometry 地理数据
     */
    protected Curve(Curve geometry) {
        super(geometry);
    }

    /**
     * 构造器函数
     *
     * @param srid 空间参考
     * @param type 数据类型
     */
    protected Curve(int srid, GeometryLayoutEnum type) {
        // Forwards both the spatial reference and the layout to Geometry.
        super(srid, type);
    }
}
