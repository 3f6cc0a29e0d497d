/*
 * Abstract base for entity property values: subclasses store the value and decide which data type
 * codes they match, while the base keeps a changed flag. In JSON the "$type" property names the
 * concrete class to build.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

/**
 * 实体属性
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        // These are the classes "$type" can resolve to when a Property is read from JSON.
        @JsonSubTypes.Type(PrimitiveProperty.class),
        @JsonSubTypes.Type(com.dorsatec.entity.property.ElementProperty.class),
        @JsonSubTypes.Type(com.dorsatec.entity.property.GeometryProperty.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Property,http://www.Gs.com")
public abstract class Property implements Serializable {
    // Marked JsonIgnore so Jackson does not treat this getter as a JSON property.
    @JsonIgnore
    public abstract Object getValue();

    /// <summary>
    ///     判断数据类型是否一致
    /// </summary>
    public abstract boolean typeOf(int dataType);

    @JsonIgnore
    public abstract boolean isEmpty();

    @JsonIgnore
    public abstract boolean isNull();

    /// <summary>
    ///     设置属性值
    /// </summary>
    @JsonIgnore
    public abstract void setValue(Object value);

    private static final long serialVersionUID = 1L;



    // Starts false, and the setValue methods shown here never set it, so callers must call
    // setChanged themselves.
    private boolean changed=false;
    public Property(){

    }
    public boolean isChanged()
    {
        return changed;
    }
    public void setChanged(boolean change){
        changed = change;
    }
}
