/*
 * Attribute query filter holding a sub-field list and a where clause as plain strings, tagged in
 * JSON by a "$type" name that can also resolve to GSpatialFilter.
 */
package com.dorsatec.entity.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        @JsonSubTypes.Type(GSpatialFilter.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GQueryFilter,http://www.Gs.com")
public class GQueryFilter implements QueryFilter{

    // Both stay null until set, and the setters store the text as given, with no parsing or
    // checks.
    private String subFields,where;
    @Override
    public String getSubFields() {
        return subFields;
    }

    @Override
    public void setSubFields(String subFields) {
         this.subFields = subFields;
    }

    @Override
    public String getWhere() {
        return where;
    }

    @Override
    public void setWhere(String where) {
        this.where = where;
    }
}
