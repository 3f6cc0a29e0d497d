/*
 * Mirrors a class-break renderer that lives in the web view. Every method forwards to
 * dWebView.callHandler with this object's id as the first argument, so the web side can find its
 * counterpart. The constructor registers the renderer under the handler name from
 * getConstructorHandlerName. addClassfication then appends value ranges, each with its own symbol.
 * Setters keep a local value before forwarding it, so getters return what was last set through
 * them. Symbols cross the bridge as strings produced by stringfy.
 */
package com.dorsatec.render;

import com.dorsatec.symbol.Symbol;

public class ClassifyRender extends FeatureRenderer {
    private String fieldName;
    private String labelField;
    private boolean showLabel;
    private Symbol symbol;

    public ClassifyRender(String fieldName, String labelField, boolean showLabel, Symbol symbol) {
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{this.getId(),fieldName,labelField,showLabel,stringfy(symbol)});
    }


    /**
     * The range is sent as given. Nothing here checks that from is below to, or that ranges do not
     * overlap.
     */
    public void addClassfication(double from, double to, Symbol classifySymbol) {
        dWebView.callHandler("ClassifyRender_addClassfication", new Object[]{this.getId(),from,to, stringfy(classifySymbol)});
    }

    /**
     * Always reports that this renderer can draw.
     */
    public boolean canRender() {
        return true;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Updates the local copy first, then tells the web-side renderer to classify by the new field.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    dWebView.callHandler("ClassifyRender_setFieldName", new Object[]{this.getId(),fieldName});
    }

    public String getLabelField() {
        return labelField;
    }

    public void setLabelField(String labelField) {
     this.labelField = labelField;
        dWebView.callHandler("ClassifyRender_setLabelField", new Object[]{this.getId(),labelField});
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
     this.showLabel = showLabel;
        dWebView.callHandler("ClassifyRender_setShowLabel", new Object[]{this.getId(),showLabel});
    }

    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * The symbol is stored by reference locally and sent as a stringified snapshot. Later changes
     * to the object do not reach the web view unless setSymbol is called again.
     */
    public void setSymbol(Symbol symbol) {
     this.symbol = symbol;
        dWebView.callHandler("ClassifyRender_setSymbol", new Object[]{this.getId(),stringfy(symbol)});
    }
}
