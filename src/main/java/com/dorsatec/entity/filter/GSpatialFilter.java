/*
 * Filter holding a spatial relation and a query geometry on top of the inherited attribute fields;
 * both stay null until set.
 */
package com.dorsatec.entity.filter;

import com.dorsatec.geom.Geometry;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Adds a spatial relation and a query geometry to the attribute filter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GSpatialFilter,http://www.Gs.com")
public class GSpatialFilter extends GQueryFilter implements SpatialFilter{

    /**
     * Null here means no relation was set, which differs from Undefined, whose code is 0.
     */
    private SpatialRelationEnum spatialRelType;
    private Geometry geometry;
    public  GSpatialFilter(){

    }
    @Override
    public SpatialRelationEnum getSpatialRelType() {
        return spatialRelType;
    }

    @Override
    public void setSpatialRelType(SpatialRelationEnum type) {
        spatialRelType = type;
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    @Override
    public void setGeometry(Geometry geometry) {
           this.geometry = geometry;
    }
}
