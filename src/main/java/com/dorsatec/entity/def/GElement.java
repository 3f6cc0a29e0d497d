/*
 * Entity whose identity value is a display element, kept in the first field whose type code
 * EntityPropertyTypes.isElementType accepts. getElement and setElement read and write that field's
 * property through the identity helpers in GEntity.
 */
package com.dorsatec.entity.def;

import com.dorsatec.display.element.ElementBase;
import com.dorsatec.entity.core.Fields;
import com.dorsatec.entity.property.EntityPropertyTypes;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GElement,http://www.Gs.com")
public class GElement extends GEntity {

    private static final long serialVersionUID = 3781784910074659832L;
    public GElement(){

    }
    public GElement(Fields fields) {
        super(fields);
    }

    @JsonIgnore
    public ElementBase getElement(){
        // Returns null when no field has an element type, and throws ClassCastException if the
        // stored value is not an ElementBase.
        return (ElementBase) getIdentity(ElementBase.class);
    }

    public void setElement(ElementBase ele){
        // Does nothing when no field has an element type.
        setIdentity(ele);
    }

    @Override
    @JsonIgnore
    protected int getIdentityIndex() {
        return  indexOf(dataType -> EntityPropertyTypes.isElementType(dataType));
    }
}
