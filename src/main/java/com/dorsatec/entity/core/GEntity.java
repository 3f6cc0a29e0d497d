/*
 * A base for entities with Long object ids and Property values; it adds a field search by a data
 * type test, and identity access at a position that each subclass chooses through
 * getIdentityIndex.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.function.Predicate;

/**
 * EGIS entity class base
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GEntity,http://www.Gs.com")
public abstract class GEntity extends Entity<Long, Property>{
	public static final long serialVersionUID = 900663225492815955L;

	public GEntity() {
		super();
	}
	
	public GEntity(Fields fields) {
		super(fields);
	}
	
	/**
	 * Returns the index of the first field whose data type passes the test, or -1; with types 0, 5
	 * and 102 and isGeometryType as the test, the result is 2.
	 */
	public int indexOf(Predicate<Integer> pre) {
		Fields fields = getFields();
		for(int i=0; i<fields.size(); i++) {
			Field f = fields.get(i);
			if(pre.test(f.getDataType())) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns null when getIdentityIndex gives -1; the cast to T is unchecked.
	 */
	protected <T> T getIdentity(Class<T> clazz) {
        int index = getIdentityIndex();
        if(index != -1){
	        Property p = getProperty(index);
	        return (T)p.getValue();
        }
        return null;
    }
    protected <T> void setIdentity(T identity){
        int index = getIdentityIndex();
        if(index != -1){
	        Property p = getProperty(index);
	        p.setValue(identity);
        }
        return;
    }
    
	@Override
	public Long getOId() {
		int index = getFields().findOIDIndex();
		if(index != -1) {
			var p = getProperty(index);
			return Long.parseLong(p.getValue().toString());
		}
		return null;
	}

	/**
	 * Gives the position of the identity field in the schema, or -1 when the subclass has none.
	 */
	protected abstract int getIdentityIndex();
}
