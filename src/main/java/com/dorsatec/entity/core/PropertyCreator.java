/*
 * Factory that builds a Property for a data type code.
 */
package com.dorsatec.entity.core;

public interface PropertyCreator {

    Property create(int datatype);
}
