package com.dorsatec.entity.core;

import java.util.ArrayList;

/**
 * 实体的字段定义集合
 */
public class Fields extends ArrayList<Field> {
    private static final long serialVersionUID = 1L;

    /** Index of the field with that name, -1 when there is none. */
    public int findIndex(String name) {
        // Matching is exact and case-sensitive. The first of duplicate names wins, and fields
        // without a name never match.
        for (int i = 0; i < size(); i++) {
            if (get(i).getName() != null && get(i).getName().equals(name)) return i;
        }
        return -1;
    }

    /** Index of the object id field (data type 0), -1 when there is none. */
    public int findOIDIndex() {
        // When several fields have this type, the first one wins.
        for (int i = 0; i < size(); i++) {
            if (get(i).getDataType() == Field.oidType) return i;
        }
        return -1;
    }
}
