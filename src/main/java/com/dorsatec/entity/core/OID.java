/*
 * Holds an object identifier whose Serializable type each caller picks.
 */
package com.dorsatec.entity.core;

import java.io.Serializable;

public interface OID {

    <T extends Serializable> T get();

    <T extends Serializable> void set(T oid);

}
