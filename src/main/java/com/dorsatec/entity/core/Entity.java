/*
 * Holds one record as a list of Property objects that line up by position with a Fields schema,
 * plus an edit state of none, add, edit or delete. When built with Fields, it asks a shared
 * PropertyCreator for one property per field data type. Name-based calls resolve the name through
 * Fields.findIndex and then use the index-based ones. Replacing a property by index also sends it
 * through the inherited dWebView handler. The Fields object comes from outside, and
 * EntitySet.reset and unReset may swap it or clear it.
 */
package com.dorsatec.entity.core;

import com.dorsatec.core.EGISObject;
import com.dorsatec.entity.property.EntityPropertyCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.OnReturnValue;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
	@JsonSubTypes.Type(com.dorsatec.entity.def.GEntity.class),
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Entity,http://www.Gs.com")
public class Entity <ID extends Serializable, P extends Property> extends EGISObject implements Serializable {
	// These are the state values; the constructors that take no state start at none.
	public static final int none = 0, add = 1, edit = 2, delete = 3;
	private static final long serialVersionUID = 1L;
	// One creator serves every entity; it maps a field data type to a new property, or to null,
	// which the constructor skips.
	private static PropertyCreator creator = new EntityPropertyCreator();
	@JsonProperty
	private List<P> properties;
	@JsonProperty
	private Fields fields;
	private int state;
	
	// Leaves fields null, so name lookups need setFields or EntitySet.reset before use.
	public Entity() {
		state = none;
		properties = new ArrayList<>();
	}

	public Entity(Fields fields) {
		this.fields = fields;
		this.state = none;
		initiazlize(creator);
	}
	
	public Entity(Fields fields, int _state) {
		this.fields = fields;
		this.state = _state;
		initiazlize(creator);
	}
	
	private void initiazlize(PropertyCreator creator) {
		properties = new ArrayList<>();
		// A field whose type gets no property from the creator takes no slot, so name-based
		// indexes match the properties only when every field yields one.
		for(int i=0; i<fields.size(); i++) {
			var f = fields.get(i);
			var p = creator.create(f.getDataType());
			if (p != null) {
				properties.add((P)p);
			}
		}
	}
	
	
	@JsonIgnore
	public void setProperty(int index, P p) {
		// Replaces the property locally first, then sends the entity id, the index and the
		// property's string form to the "Entity_setPropertyByIndex" handler, and ignores the
		// reply. An index outside the list throws before anything is sent.
		properties.set(index, p);
		var methodName = String.format("Entity_setPropertyByIndex");
		String param = stringfy(p);
		Object[] args = new Object[]{getId(),index,param};
		dWebView.callHandler(methodName, args, new OnReturnValue<Object>(){
			@Override
			public void onValue(Object retValue) {
			}
		});
	}
	
	@JsonIgnore
	public P getProperty(int index) {
		return (P)properties.get(index);
	}
	
	// Clears the slot instead of removing it, so later indexes stay in line with fields.
	@JsonIgnore
	public void removeProperty(String field) {
		var index = fields.findIndex(field);
		if(index != -1) {
			this.properties.set(index, null);
		}
	}
	
	@JsonIgnore
	public void setProperty(String field, P p) {
		// An unknown name is ignored, and nothing is sent to the handler.
		var index = fields.findIndex(field);
		if(index != -1) {
			this.setProperty(index, p);
		}
	}
	
	@JsonIgnore
	public P getProperty(String field) {
		var index = fields.findIndex(field);
		if(index != -1) {
			return this.getProperty(index);
		}
		return null;
	}
	
	public int size() {
		return properties.size();
	}
	
	@JsonIgnore
	public Object getValue(String field) {
		var p = getProperty(field);
		if(p != null) {
			return p.getValue();
		}
		return null;
	}
	
	@JsonIgnore
	public void setValue(String field, Object value) {
		var p = getProperty(field);
		if(p != null) {
			p.setValue(value);
		}
	}
	
	@JsonIgnore
	public Object getValue(int index) {
		var p = getProperty(index);
		if(p != null) {
			return p.getValue();
		}
		return null;
	}
	
	@JsonIgnore
	public void setValue(int index, Object value) {
		var p = getProperty(index);
		if(p != null) {
			p.setValue(value);
		}
	}
	
	@JsonIgnore
	public void setId(ID id) {
		int index = fields.findOIDIndex();
		if(index != -1) {
			var p = this.getProperty(index);
			p.setValue(id);
		}
	}
	
	@JsonIgnore
	public ID getOId() {
		int index = fields.findOIDIndex();
		if(index != -1) {
			var p = this.getProperty(index);
			return (ID)p.getValue();
		}
		return null;
	}

	public int getState() {
		return state;
	}

	public void setState(int _state) {
		this.state = _state;
	}
	
	@JsonIgnore
	public Fields getFields() {
		return fields;
	}
	
	@JsonIgnore
	public void setFields(Fields fields) {
		this.fields = fields;
	}
	
	// Copies only the edit state; properties and fields stay as they are.
	public void replace(Entity<ID, P> data) {
		this.state = data.state;
	}

	// Needs an exact class match, so an instance of a GEntity subclass tested against Entity.class
	// gives false.
	public boolean isKindOf(Class<?> cls) {
		return getClass().equals(cls);
	}
}
