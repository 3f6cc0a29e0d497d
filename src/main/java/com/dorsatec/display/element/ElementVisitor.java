/*
 * Lets each subclass's accept call the visit overload for its own class.
 */
package com.dorsatec.display.element;

public interface ElementVisitor {
	public void visit(ElementBase elementBase);
	public void visit(Element ele);
	public void visit(CompositeElement ele);
	public void visit(PlotElement ele);
}
