/*
 * Holds one Geometry value as an entity property, read and written through the Property value
 * contract and tagged in JSON by a "$type" name. A field counts as geometry-typed when
 * GEntityPropertyTypes.isGeometryType accepts its code, and the property is null only while no
 * geometry is set.
 */
package com.dorsatec.entity.core;

import com.dorsatec.geom.Geometry;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GeometryProperty,http://www.Gs.com")
public class GeometryProperty extends Property {
    public static final long serialVersionUID = 1L;
    @JsonProperty
    private Geometry geometry;
    public static GeometryProperty create(){
        return new GeometryProperty();
    }
    public GeometryProperty() {
    }

    public GeometryProperty(Geometry geometry) {
        this.geometry = geometry;
    }



    /**
     * The compiler picks this overload when the argument is statically a Geometry, so the cast
     * below always succeeds.
     */
    public void setValue(Geometry value)
    {
        geometry = (Geometry)value;
    }
    @Override
    public void setValue(Object value){
        geometry = (Geometry)value;
    }
    @Override
    public Geometry getValue() {
        return geometry;
    }

    @Override
    public boolean typeOf(int type) {
        return GEntityPropertyTypes.isGeometryType(type);

    }



    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isNull() {
        return geometry==null;
    }
}
