/*
 * Contract for filters that carry a sub-field string and a where clause.
 */
package com.dorsatec.entity.filter;

public interface QueryFilter extends Filter{

    String getSubFields();

    void setSubFields(String subFields);

    String getWhere();

    void setWhere(String where);
}
