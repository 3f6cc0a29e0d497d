/*
 * Builds an empty property object for a numeric type code by testing the primitive, geometry and
 * element ranges in that order.
 */
package com.dorsatec.entity.property;

import com.dorsatec.entity.core.PrimitiveProperty;
import com.dorsatec.entity.core.Property;
import com.dorsatec.entity.core.PropertyCreator;

/**
 * 实体属性构造器类
 */
public class EntityPropertyCreator implements PropertyCreator {

    /**
     * 创建一个Property属性
     *
     * @param type 属性类型
     * @return Property属性
     */
    @Override
    public Property create(int type) {
        if (EntityPropertyTypes.isPrimitiveType(type)) {
            return PrimitiveProperty.create();
        } else if (EntityPropertyTypes.isGeometryType(type)) {
            return GeometryProperty.create();
        } else if (EntityPropertyTypes.isElementType(type)) {
            return ElementProperty.create();
        }

        // Codes outside those three ranges get null, for example 201 (DEM), 330 (GLTF) or the
        // boundary value 100.
        return null;
    }
}
