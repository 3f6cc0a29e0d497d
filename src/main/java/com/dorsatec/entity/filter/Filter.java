/*
 * Marker interface grouping filter types, with no methods.
 */
package com.dorsatec.entity.filter;

public interface Filter {}
