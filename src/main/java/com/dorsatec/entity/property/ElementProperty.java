/*
 * Holds one map element as an entity property value, serialized by Jackson with its type name in a
 * "$type" field. Both setValue overloads write the same element field and getValue returns it.
 * typeOf accepts only codes in the element range of EntityPropertyTypes, isNull reports whether an
 * element is set, and isEmpty always reports false.
 */
package com.dorsatec.entity.property;

import com.dorsatec.display.element.ElementBase;
import com.dorsatec.entity.core.Property;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ElementProperty,http://www.Gs.com")
public class ElementProperty extends Property {

    /**
     * 序列化对象版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 创建ElementProperty实例
     *
     * @return ElementProperty实例
     */
    public static ElementProperty create() {
        return new ElementProperty();
    }

    /**
     * 地图元素
     */
    @JsonProperty
    private ElementBase element;

    /**
     * 构造函数
     */
    public ElementProperty() {
        super();
    }

    /**
     * 构造函数
     *
     * @param element 地图元素
     */
    public ElementProperty(ElementBase element) {
        super();
        this.element = element;
    }

    /**
     * 设置地图元素
     *
     * @param value 地图元素
     */
    public void setValue(ElementBase value) {
        this.element = value;
    }

    /**
     * 设置属性值
     *
     * @param value 属性值
     */
    @JsonIgnore
    @Override
    public void setValue(Object value) {
        // The cast throws ClassCastException when value is not an ElementBase; a null value passes
        // the cast and makes isNull true.
        this.element = (ElementBase) value;
    }

    /**
     * 获得地图元素
     *
     * @return 地图元素
     */
    @Override
    public ElementBase getValue() {
        return this.element;
    }

    /**
     * 判断属性是否为该类型
     *
     * @param type 类型值
     * @return 属性是否为该类型
     */
    @Override
    public boolean typeOf(int type) {
        // Bounds are exclusive, so 401, 402 and 403 match while 400 and 500 do not.
        return EntityPropertyTypes.isElementType(type);
    }

    /**
     * 判断属性是否为空
     *
     * @return 属性是否为空
     */
    @Override
    public boolean isEmpty() {
        // Returns false even when no element is set, so callers that need to detect absence must
        // use isNull.
        return false;
    }

    /**
     * 判断属性是否为null
     *
     * @return 属性是否为null
     */
    @Override
    public boolean isNull() {
        return this.element == null;
    }

}
