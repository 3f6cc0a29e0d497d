/*
 * A collection of GEntity items with Long ids, built on EntitySet and written by Jackson under the
 * "GentityCollection" type name; it only forwards constructors.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

/**
 * entity collection class base
 *
 * @param <T> entity type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GentityCollection,http://www.Gs.com")
public class GentityCollection<T extends GEntity> extends EntitySet<Long, Property, GEntity> {
	public static final long serialVersionUID = 900663225492815955L;
	
	public GentityCollection() {
		super();
	}

	public GentityCollection(Fields _fields) {
		super(_fields);
	}
	
	/**
	 * The given list is kept as the set's own list, so the caller and the set see the same
	 * changes.
	 */
	public GentityCollection(Fields _fields, List<GEntity> entities) {
		super(_fields, entities);
	}
}
