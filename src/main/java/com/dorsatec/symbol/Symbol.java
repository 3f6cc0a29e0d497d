/*
 * Roots the symbol type hierarchy: Jackson writes each symbol's type name to a "$type" property
 * and uses the listed subtypes to pick the class when reading. Every subclass implements copy(),
 * typically through a copy constructor that chains down to the protected Symbol(Symbol), which
 * holds no state to copy.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

/**
 * 符号抽象类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
	@JsonSubTypes.Type(value = com.dorsatec.symbol.CurrencySymbol.class),
	@JsonSubTypes.Type(value = com.dorsatec.symbol.FillSymbol.class),
	@JsonSubTypes.Type(value = com.dorsatec.symbol.LineCombinedSymbol.class),
	@JsonSubTypes.Type(value = com.dorsatec.symbol.LineSymbol.class),
	@JsonSubTypes.Type(value = com.dorsatec.symbol.MarkerSymbol.class),
	@JsonSubTypes.Type(value = com.dorsatec.symbol.MixSymbol.class) 
	})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Symbol,http://www.Gs.com")
public abstract class Symbol implements Serializable {
	
	private static final long serialVersionUID = 1L;

	protected Symbol ()
	{
		
	}
	
	protected Symbol(Symbol symbol) {
		
	}

	public abstract Symbol copy();
}
