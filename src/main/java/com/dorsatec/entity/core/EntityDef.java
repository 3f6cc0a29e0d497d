/*
 * Describes an entity type by its Fields plus a memo and an alias, and makes blank Entity
 * instances from that schema.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.UUID;

/**
 * egis entity definition class
 *
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EntityDef,http://www.Gs.com")
public class EntityDef {
	private static final long serialVersionUID = 1L;
	
	private Fields fields;
	private String memo;
	private String alias;
	
	public EntityDef() {
		fields = new Fields();
	}
	
	/**
	 * The new entity shares this definition's Fields object, so changes made inside it are seen by
	 * every entity created here; the state starts as none.
	 */
	public <T extends Serializable, P extends Property> Entity<T, P> createEntity(){
		Entity<T, P> entity = new Entity<>(fields);
		return entity;
	}
	
	public Fields getFields() {
		return fields;
	}
	
	public void setFields(Fields _fields) {
		this.fields = _fields;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	/**
	 * Returns a new random UUID in upper case, a different value on each call.
	 */
	public String generalID() {
		return UUID.randomUUID().toString().toUpperCase();
	}
}
