/*
 * Keeps an ordered list of entities together with one Fields schema for all of them, and Jackson
 * writes both with "$type" tags. reset hands the set's Fields to each entity, and unReset sets
 * each one back to null. Name-based access on the entities therefore depends on a reset having
 * happened, unless the entities got their Fields some other way.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * entity collection class base
 *
 * @param <ID> identity property type
 * @param <P> entity property type
 * @param <T> entity type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EntitySet,http://www.Gs.com")
public class EntitySet <ID extends Serializable, P extends Property, T extends Entity<ID, P>> implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The "$type" tag on each element lets a mixed list come back as the right Entity subclasses.
	 */
	@JsonProperty
	@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
	private List<T> entities;
	/**
	 * This is null until a constructor or setFields supplies one, and a reset while it is null
	 * clears every entity's fields.
	 */
	@JsonProperty
	private Fields fields = null;
	
	public EntitySet() {
		entities = new ArrayList<>();
	}
	
	public EntitySet(Fields _fields) {
		entities = new ArrayList<>();
		fields = _fields;
	}
	
	/**
	 * Keeps the given list itself, so a null list makes add, size and the other list calls throw
	 * NullPointerException.
	 */
	public EntitySet(Fields _fields, List<T> entities) {
		this.fields = _fields;
		this.entities = entities;
	}
	
	public void setFields(Fields _fields) {
		fields = _fields;
	}
	
	public Fields getFields() {
		return this.fields;
	}
	
	public void add(T t) {
		entities.add(t);
	}
	
	public void addAll(List<T> list) {
		this.entities.addAll(list);
	}
	
	public void remove(T t) {
		entities.remove(t);
	}
	
	@JsonIgnore
	public int size() {
		return entities.size();
	}
	
	@JsonIgnore
	public T get(int index) {
		return (T)entities.get(index);
	}
	
	@JsonIgnore
	public boolean isEmpty() {
		return entities.size() == 0;
	}
	
	public void clear() {
		entities.clear();
	}
	
	/**
	 * Returns the live list, so changes made through it change the set.
	 */
	public List<T> getEntities(){
		return entities;
	}

	public void setEntities(List<T> _entities) {
		this.entities = _entities;
	}
	
	/**
	 * Afterwards every entity shares the very same Fields object as the set.
	 */
	public void reset() {
		for(var entity : entities) {
			entity.setFields(fields);
		}
	}

	public void unReset() {
		for(var entity : entities) {
			entity.setFields(null);
		}
	}
	
}
