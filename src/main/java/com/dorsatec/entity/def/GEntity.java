/*
 * Base for entities keyed by Long object ids whose values are Property objects. Subclasses choose
 * the identity field by overriding getIdentityIndex, and getIdentity and setIdentity then reach
 * that field's property. A field's index is passed straight to getProperty, so properties are
 * addressed by the same position as their fields.
 */
package com.dorsatec.entity.def;

import com.dorsatec.entity.core.Entity;
import com.dorsatec.entity.core.Field;
import com.dorsatec.entity.core.Fields;
import com.dorsatec.entity.core.Property;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.function.Predicate;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        @JsonSubTypes.Type(GFeature.class),
        @JsonSubTypes.Type(GElement.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GEntity,http://www.Gs.com")
public  abstract class GEntity extends Entity<Long, Property> {
    private static final long serialVersionUID = 900663225492815955L;
    public GEntity(){

    }
    public GEntity(Fields fields) {
        super(fields);
    }

    // Returns the first index whose data type passes the test, or -1 if none does; with fields
    // typed OID (0), String (12), then a geometry type, the geometry test gives 2.
    public int indexOf(Predicate<Integer> pre){
        Fields fields = getFields();
        for(int i=0;i<fields.size();++i){
            Field f = fields.get(i);
            if(pre.test(f.getDataType())){
                return i;
            }
        }
        return -1;
    }

    @JsonIgnore
    protected <T> T getIdentity(Class<T> clazz){
        int index = getIdentityIndex();
        if(index!=-1){
            Property p = getProperty(index);
            // The clazz argument is never checked against the value, so the cast is unchecked and
            // a mismatch only fails where the caller uses the result.
            return (T)p.getValue();
        }
        return null;
    }

    protected <T> void setIdentity(T identitiy){
        int index = getIdentityIndex();
        if(index!=-1){
            Property p = getProperty(index);
            // When no field matches, the value is dropped without an error.
            p.setValue(identitiy);
        }
    }

    @JsonIgnore
    protected abstract int getIdentityIndex();

    @Override
    @JsonIgnore
    public Long getOId(){
        int index = getFields().findOIDIndex();
        if(index!=-1){
            Property p = getProperty(index);
            // Parses the value's string form, so an Integer 42 or a String "42" both give 42L; a
            // null value throws NullPointerException, and non-numeric text throws
            // NumberFormatException.
            return Long.parseLong(p.getValue().toString());
        }
        return null;
    }
}
