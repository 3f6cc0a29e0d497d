/*
 * Holds one Geometry as an entity property value, serialized by Jackson with its type name in a
 * "$type" field. Both setValue overloads write the same geometry field and getValue returns it.
 * typeOf accepts codes in the geometry range, isNull reports whether a geometry is set, and
 * isEmpty always reports false.
 */
package com.dorsatec.entity.property;

import com.dorsatec.entity.core.Property;
import com.dorsatec.geom.Geometry;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GeometryProperty,http://www.Gs.com")
public class GeometryProperty extends Property {

    /**
     * 序列化对象版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 创建GeometryProperty对象
     *
     * @return GeometryProperty实例
     */
    public static GeometryProperty create() {
        // The new property has no geometry, so isNull is true until a value is set.
        GeometryProperty property = new GeometryProperty();
        return property;
    }

    /**
     * 地理数据
     */
    @JsonProperty
    private Geometry geometry;

    /**
     * 构造函数
     */
    public GeometryProperty() {
        super();
    }

    /**
     * 构造函数
     *
     * @param geometry 地理数据
     */
    public GeometryProperty(Geometry geometry) {
        super();
        this.geometry = geometry;
    }

    /**
     * 设置地理数据
     *
     * @param value 地理数据
     */
    public void setValue(Geometry value) {
        this.geometry = value;
    }

    /**
     * 设置属性值
     *
     * @param value 属性值
     */
    @JsonIgnore
    @Override
    public void setValue(Object value) {
        // A value that is not a Geometry raises ClassCastException; null passes the cast and
        // clears the stored geometry.
        this.geometry = (Geometry)value;
    }

    /**
     * 获得地理数据
     *
     * @return 地理数据
     */
    @Override
    public Geometry getValue() {
        return this.geometry;
    }

    /**
     * 判断属性是否为该类型
     *
     * @param type 类型值
     * @return 属性是否为该类型
     */
    @Override
    public boolean typeOf(int type) {
        // Exclusive bounds: 104 (Polygon) matches, while 100 and 200 do not.
        return EntityPropertyTypes.isGeometryType(type);
    }

    /**
     * 判断属性是否为空
     *
     * @return 属性是否为空
     */
    @Override
    public boolean isEmpty() {
        // Stays false even when geometry is null; use isNull to detect a missing value.
        return false;
    }

    /**
     * 判断属性是否为null
     *
     * @return 属性是否为null
     */
    @Override
    public boolean isNull() {
        return this.geometry == null;
    }
}
