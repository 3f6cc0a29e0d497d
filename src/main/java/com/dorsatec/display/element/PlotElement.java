/*
 * A composite element that also owns a Plot and reports each child it adds or removes to the web
 * view. The report uses PlotElement_add or PlotElement_remove and carries this element's id and
 * the child's id. The local list changes first and the web call follows.
 */
package com.dorsatec.display.element;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonTypeName("PlotElement,http://www.Gs.com")
public class PlotElement extends CompositeElement{
	private static final long serialVersionUID = 1L;

	public PlotElement () {
		dWebView.callHandler("create_PlotElement", new Object[] { getId() });
	}

	public PlotElement(PlotElement ele) {
		super(ele);
		// The parent constructor deep-copies the children before the plot is copied, so the source
		// must already have a plot.
		this.plot = ele.plot.copy();
	}
	
	@Override
	public void add(ElementBase element) {
		super.add(element);
		dWebView.callHandler("PlotElement_add", new Object[] { super.getId(), element.getId() });
	}
	
	@Override
	public void remove(ElementBase element) {
		super.remove(element);
		dWebView.callHandler("PlotElement_remove", new Object[] { super.getId(), element.getId() });
	}
	
	@Override
	public void accept(ElementVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public ElementBase copy() {	
		return new PlotElement(this);
	}

	private Plot plot;

	public Plot getPlot() {
		return plot;
	}

	public void setPlot(Plot plot) {
		this.plot = plot;
	}
	
	public void replace(PlotElement ele) {
		// Takes the other element's Plot instance itself, not a copy, so both elements then share
		// it.
		this.plot = ele.plot;
		for (int i = 0, size = getCount(); i < size; i++) {
			ElementBase elementBase = getItem(i);
			Element element = (Element) ele.find(elementBase.getId());
		}
	}
	
}
