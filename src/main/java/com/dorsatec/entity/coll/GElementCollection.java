/*
 * A collection of GElement entities that Jackson reads and writes under its own "$type" name; it
 * adds no state and only passes fields on to GEntityCollection.
 */
package com.dorsatec.entity.coll;

import com.dorsatec.entity.core.Fields;
import com.dorsatec.entity.def.GElement;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GElementCollection,http://www.Gs.com")
public class GElementCollection extends GEntityCollection<GElement> {

	private static final long serialVersionUID = 1L;
	
	public GElementCollection() {}
	
	/**
	 * The set keeps this Fields object by reference and starts with no entities.
	 */
	public GElementCollection(Fields fields) {
		super(fields);
	}
}
