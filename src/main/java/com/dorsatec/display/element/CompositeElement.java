/*
 * Groups child elements in an ordered list and forwards copy, reset and unReset to each child in
 * list order. Copies are deep because the copy constructor calls copy on every child. Jackson
 * writes the type under the $type property, and PlotElement is its registered subtype.
 */
package com.dorsatec.display.element;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonSubTypes(value = { @JsonSubTypes.Type(value = PlotElement.class), })
@JsonTypeName("CompositeElement,http://www.Gs.com")
public class CompositeElement extends ElementBase {
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private List<ElementBase> elements = new ArrayList<ElementBase>();

	public CompositeElement() {
		
	}
	@Override
	public void accept(ElementVisitor visitor) {
		visitor.visit(this);
	}
	public CompositeElement(CompositeElement element) {
		super(element);
		for (ElementBase ele : element.elements) {
			// Each child copies through its own override; a child that keeps ElementBase.copy
			// contributes null.
			this.elements.add(ele.copy());
		}
	}

	@Override
	public ElementBase copy() {
		return new CompositeElement(this);
	}

	public void add(ElementBase element) {

		elements.add(element);
	}

	public void remove(ElementBase element) {

		if (element != null) {
			// Removes only the first entry equal to the argument; an absent element leaves the
			// list unchanged.
			elements.remove(element);
		}
	}

	public int getCount() {
		return elements.size();
	}

	public ElementBase getItem(int index) {
		return elements.get(index);
	}

	@Override
	public void reset() {
		for (ElementBase ele : elements) {
			ele.reset();
		}

	}

	@Override
	public void unReset() {
		for (ElementBase ele : elements) {
			ele.unReset();
		}
	}

	// Searches direct children only, not nested composites, and returns the first whose id equals
	// the argument, or null when none does.
	public ElementBase find(String id) {
		for (int i = 0, size = elements.size(); i < size; i++) {
			ElementBase eb = elements.get(i);

			if (eb.getId().equals(id)) {
				return eb;
			}
		}
		return null;
	}
}
