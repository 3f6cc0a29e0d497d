/*
 * Contract for filters that add a spatial relation and a query geometry, each read and set as a
 * pair, to a query filter.
 */
package com.dorsatec.entity.filter;

import com.dorsatec.geom.Geometry;

public interface SpatialFilter extends QueryFilter {

    /**
     * 空间关系
     */
    SpatialRelationEnum getSpatialRelType();

    /**
     * 空间关系
     */
    void setSpatialRelType(SpatialRelationEnum type);

    /**
     * 查询几何
     */
    Geometry getGeometry();

    /**
     * 查询几何
     */
    void setGeometry(Geometry geometry);

}
