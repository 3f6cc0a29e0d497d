/*
 * Mirrors a single-symbol renderer held in the web view. The constructor registers it through the
 * handler from getConstructorHandlerName and sends the label field, the label flag and the
 * stringified symbol. Each setter stores its value locally and then forwards it to a matching
 * SimpleRenderer_ handler, keyed by this object's id, so the local getters and the web side stay
 * in step.
 */
package com.dorsatec.render;

import com.dorsatec.symbol.Symbol;

public class SimpleRenderer extends FeatureRenderer {
    private String labelField;
    private boolean showLabel;
    private Symbol symbol;

    public SimpleRenderer(String labelField, boolean showLabel, Symbol symbol) {
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{getId(),labelField,showLabel,stringfy(symbol)});
    }

    public String getLabelField() {
        return labelField;
    }

    public void setLabelField(String labelField) {
        this.labelField = labelField;
        dWebView.callHandler("SimpleRenderer_setLabelField", new Object[]{this.getId(),labelField});
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        dWebView.callHandler("SimpleRenderer_setShowLabel", new Object[]{this.getId(),showLabel});
    }

    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * The symbol travels as a stringfy snapshot. Mutating the object afterwards needs another
     * setSymbol call before the web view sees it.
     */
    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        dWebView.callHandler("SimpleRenderer_setSymbol", new Object[]{this.getId(),stringfy(symbol)});
    }
}
