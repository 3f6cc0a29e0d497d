/*
 * Base of the element tree, holding a name, kind, tag, parent and element id, and serialized by
 * Jackson with the concrete class name under $type. Its copy, contains, replace and
 * getCompositeElement return fixed values and accept does nothing, so subclasses override the
 * behaviour they need.
 */
package com.dorsatec.display.element;

import com.dorsatec.core.EGISObject;
import com.dorsatec.geom.Geometry;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonSubTypes(value = { @JsonSubTypes.Type(value = Element.class),
		@JsonSubTypes.Type(value = CompositeElement.class) })
@JsonTypeName("ElementBase,http://www.Gs.com")
public class ElementBase extends EGISObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public ElementBase() {

	}

	public void accept(ElementVisitor visitor) {

	}

	// A null source leaves every field null. Otherwise the four values are copied by reference but
	// the parent is not, so a copy starts without a parent.
	public ElementBase(ElementBase element) {
		if (element == null) {
			return;
		}
		this.elementId = element.elementId;
		this.name = element.name;
		this.kind = element.kind;
		this.tag = element.tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ElementBase getParent() {
		return parent;
	}

	public void setParent(ElementBase parent) {
		this.parent = parent;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public ElementBase getCompositeElement() {
		return null;
	}

	public Boolean contains(Geometry geo) {
		return false;
	}

	public ElementBase copy() {
		return null;
	}

	public void reset() {

	}

	// CompositeElement overrides this and calls unReset on each child in turn, which clears each
	// child's parent link.
	public void unReset() {
		this.parent = null;
	}

	public Boolean replace(ElementBase element) {
		return true;
	}

	private ElementBase parent;

	private String elementId;

	/**
	 * 元素名称
	 */
	private String name;

	private String kind;

	private Object tag;

}
