/*
 * Wraps one untyped value as an entity property, copied through a copy constructor and tagged in
 * JSON by a "$type" name.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PrimitiveProperty,http://www.Gs.com")
public class PrimitiveProperty extends Property{

    @JsonProperty
    private Object value;
    public PrimitiveProperty(){

    }
    public static PrimitiveProperty create(){
        return new PrimitiveProperty();
    }
    /**
     * Copies the value reference, so both properties share one value object, and a null source
     * leaves the value null.
     */
    public PrimitiveProperty(PrimitiveProperty primitiveProperty) {
        if(primitiveProperty!=null)
        {
            this.value = primitiveProperty.value;
        }
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean typeOf(int type) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isNull() {
        return value == null;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    public PrimitiveProperty copy() {
        return new PrimitiveProperty(this);
    }
}
