/*
 * A generic base for entity collections that stores GEntity items with Long ids in an EntitySet,
 * and tags them with a "$type" name for Jackson. The subtype list lets a document read as this
 * base type come back as a GFeatureCollection or a GElementCollection, chosen by the "$type"
 * value.
 */
package com.dorsatec.entity.coll;

import com.dorsatec.entity.core.EntitySet;
import com.dorsatec.entity.core.Fields;
import com.dorsatec.entity.core.Property;
import com.dorsatec.entity.def.GEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({@JsonSubTypes.Type(GFeatureCollection.class),@JsonSubTypes.Type(GElementCollection.class)})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GEntityCollection,http://www.Gs.com")
public class GEntityCollection<T extends GEntity> extends EntitySet<Long, Property, GEntity> {
	private static final long serialVersionUID = 4235793205721415434L;

	public GEntityCollection() {}

	public GEntityCollection(Fields fields) {
		super(fields);
	}

	// The list itself becomes the set's list rather than a copy, so the caller and the set see
	// each other's changes.
	public GEntityCollection(Fields fields, List<GEntity> entities) {
		super(fields, entities);
	}
}
