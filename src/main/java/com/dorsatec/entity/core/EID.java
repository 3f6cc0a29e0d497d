/*
 * Wraps an identifier value of any type and renders it as a long, as a string, or as a quoted or
 * numeric literal.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EID,http://www.Gs.com")
public class EID implements Serializable{
	private static final long serialVersionUID = 1L;

	private Object value;
	
	public EID() {}
	
	public EID(Object v) {
		value = v;
	}
	
	/**
	 * Parses the value's text, so 42 and "42" both give 42L; null gives 0, and non-numeric text
	 * throws NumberFormatException.
	 */
	public long asLong() {
		return value != null ? Long.parseLong(value.toString()) : 0L;
	}
	
	public String asString() {
		return value != null ? value.toString() : "";
	}
	
	@JsonIgnore
	public <T extends Serializable> void set(T t) {
		this.value = t;
	}
	
	@JsonIgnore
	public <T extends Serializable> T get() {
		return (T)value;
	}

	@Override
	public String toString() {
		// A String comes out quoted, so "abc" becomes 'abc'; any other value goes through asLong,
		// so null prints 0.
		if(value instanceof String) {
			return String.format("'%s'", asString());
		}
		return String.format("%d", asLong());
	}
}
