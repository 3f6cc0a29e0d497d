/*
 * Mirrors a unique-value renderer held in the web view. Each distinct attribute value can get its
 * own symbol, with a default symbol passed at construction. Calls are forwarded through
 * dWebView.callHandler with this object's id first. Setters record their value locally before
 * forwarding it. The infos array is the exception: it is held only on the Java side and is never
 * sent.
 */
package com.dorsatec.render;

import com.dorsatec.symbol.Symbol;

import java.util.Map;

public class UniqueValueRenderer extends FeatureRenderer {
    /**
     * Only setInfos and getInfos touch this array. It never reaches the web view.
     */
    private Map[] infos;
    private String fileName;
    private String labelField;
    private boolean showLabel;
    private Symbol symbol;

    public UniqueValueRenderer(String fileName, String labelField, boolean showLabel, Symbol symbol) {
        super();
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{getId(),fileName,labelField,showLabel,stringfy(symbol)});
    }


    /**
     * The value is passed to the bridge unconverted, while the symbol is stringified. Adding the
     * same value twice sends two separate calls, and the outcome is left to the web side.
     */
    public void addValue(Object value, Symbol classifySymbol) {
        dWebView.callHandler("UniqueValueRenderer_addValue", new Object[]{getId(),value, stringfy(classifySymbol)});
    }

    public Map[] getInfos() {
        return infos;
    }

    /**
     * Stores the array by reference and makes no handler call.
     */
    public void setInfos(Map[] infos) {
     this.infos = infos;
    }

    public String getFielName() {
        return fileName;
    }

    /**
     * Writes the fileName field and forwards the same string to the web-side renderer.
     */
    public void setFielName(String fielName) {
     this.fileName = fielName;
        dWebView.callHandler("UniqueValueRenderer_setFielName", new Object[]{getId(),fielName});
    }

    public String getLabelField() {
        return labelField;
    }

    public void setLabelField(String labelField) {
     this.labelField = labelField;
        dWebView.callHandler("UniqueValueRenderer_setLabelField", new Object[]{getId(),labelField});
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
     this.showLabel = showLabel;
        dWebView.callHandler("UniqueValueRenderer_setShowLabel", new Object[]{getId(),showLabel});
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Symbol symbol) {
     this.symbol = symbol;
        dWebView.callHandler("SimpleRenderer_setSymbol", new Object[]{getId(),stringfy(symbol)});
    }
}
