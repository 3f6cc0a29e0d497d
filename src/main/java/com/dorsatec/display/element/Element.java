/*
 * Holds one display element's geometry and symbol and mirrors changes to the web view. The public
 * constructor sends create_Element with this id, and each setter sends the serialized value under
 * its matching handler name. copy builds a duplicate through the private copy constructor.
 */
package com.dorsatec.display.element;

import com.dorsatec.geom.Geometry;
import com.dorsatec.symbol.Symbol;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 元素
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonTypeName("Element,http://www.Gs.com")
public class Element extends ElementBase {
	private static final long serialVersionUID = 1L;

	public Element() {
		dWebView.callHandler("create_Element", new Object[] { getId() });
	}

	/**
	 * Clones the geometry and copies the symbol, so both must be set on the source first; this
	 * constructor sends no create_Element call itself.
	 */
	private Element(Element element) {
		super(element);
		this.geometry = element.geometry.clone();
		this.symbol = element.symbol.copy();
	}

	private Geometry geometry;

	public Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
		dWebView.callHandler("Element_setGeometry", new Object[] { getId(), stringfy(geometry) });
	}

	private Symbol symbol;

	public Symbol getSymbol() {
		return this.symbol;
	}

	public void setSymbol(Symbol symbol) {
		dWebView.callHandler("Element_setSymbol", new Object[] { getId(), stringfy(symbol) });
		this.symbol = symbol;
	}

	@Override
	public ElementBase copy() {
		return new Element(this);
	}

	@Override
	public void reset() {

	}

	@Override
	public void accept(ElementVisitor visitor) {
		visitor.visit(this);
	}
}
