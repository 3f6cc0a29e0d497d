/*
 * A collection of GFeature entities that Jackson writes under its own "$type" name; it only
 * forwards constructors to GEntityCollection.
 */
package com.dorsatec.entity.coll;

import com.dorsatec.entity.core.Fields;
import com.dorsatec.entity.def.GFeature;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GFeatureCollection,http://www.Gs.com")
public class GFeatureCollection extends GEntityCollection<GFeature>{
	private static final long serialVersionUID = -6366863665023830279L;

	public GFeatureCollection() {}
	
	/**
	 * Entities start empty, and the fields object is kept by reference for the set and for any
	 * later reset().
	 */
	public GFeatureCollection(Fields fields) {
		super(fields);
	}
}
