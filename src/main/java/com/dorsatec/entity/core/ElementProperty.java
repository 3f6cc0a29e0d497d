/*
 * A Property that holds one ElementBase display element for field types in the element range;
 * setValue and getValue read and write that single reference.
 */
package com.dorsatec.entity.core;

import com.dorsatec.display.element.ElementBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ElementProperty,http://www.Gs.com")
public class ElementProperty extends Property{
	public static ElementProperty create() {
		return new ElementProperty();
	}

	public static final long serialVersionUID = 1L;
	
	@JsonProperty
	private ElementBase element;
	
	public ElementProperty() {}
	
	public ElementProperty(ElementBase e) {
		this.element = e;
	}
	
	public void setElement(ElementBase e) {
		this.element = e;
	}
	
	@Override
	public void setValue(Object v) {
		this.element = (ElementBase)v;
	}

	@Override
	public ElementBase getValue() {
		return element;
	}

	@Override
	public boolean typeOf(int type) {
		return GEntityPropertyTypes.isElementType(type);
	}

	@Override
	public boolean isEmpty() {
		return false;
	}
	
	@Override
	public boolean isNull() {
		return element == null;
	}
}
