/*
 * Combines a fill, a marker and a text symbol into one symbol. Jackson reads and writes it with a
 * "$type" property naming this type. Both constructors leave all three parts non-null. The copy
 * constructor deep-copies each part that exists in the source and falls back to a fresh default
 * part otherwise. copy() returns such an independent duplicate.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Unknown JSON properties are skipped on reading. The subtype is chosen from the "$type" property
 * by its type name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CurrencySymbol,http://www.Gs.com")
public class CurrencySymbol extends Symbol {
    private static final long serialVersionUID = 1L;
    private FillSymbol fillSymbol;
    private MarkerSymbol markerSymbol;
    private TextSymbol textSymbol;

    /**
     * Starts each part as a default instance and replaces it with a copy of the source's part when
     * that part is non-null. The result never shares a part with the source. The casts hold
     * because each part's copy() returns its own runtime type for the types shown here.
     */
    public CurrencySymbol(CurrencySymbol currency) {
        super(currency);
        this.fillSymbol = new SimpleFillSymbol();

        if (currency.fillSymbol != null) {
            this.fillSymbol = (FillSymbol) currency.fillSymbol.copy();
        }
        this.markerSymbol = new SimpleMarkerSymbol();
        if (currency.markerSymbol != null) {
            this.markerSymbol = (MarkerSymbol) currency.markerSymbol.copy();
        }
        this.textSymbol = new TextSymbol();
        if (currency.textSymbol != null) {
            this.textSymbol = currency.textSymbol.copy();
        }
    }

    public CurrencySymbol() {
        this.fillSymbol = new SimpleFillSymbol();
        this.markerSymbol = new SimpleMarkerSymbol();
        this.textSymbol = new TextSymbol();
    }

    public FillSymbol getFillSymbol() {
        return this.fillSymbol;
    }

    /**
     * The setters accept null, so a copy of a symbol with a null part gets a default part instead.
     */
    public void setFillSymbol(FillSymbol fillSymbol) {
        this.fillSymbol = fillSymbol;
    }

    public MarkerSymbol getMarkerSymbol() {
        return this.markerSymbol;
    }

    public void setMarkerSymbol(MarkerSymbol markerSymbol) {
        this.markerSymbol = markerSymbol;
    }

    public TextSymbol getTextSymbol() {
        return this.textSymbol;
    }

    public void setTextSymbol(TextSymbol textSymbol) {
        this.textSymbol = textSymbol;
    }

    /**
     * Returns a deep copy built by the copy constructor.
     */
    public Symbol copy() {
        return new CurrencySymbol(this);
    }
}
