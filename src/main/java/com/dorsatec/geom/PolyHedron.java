/*
 * Extends Polygon with two height values. Both heights are plain stored doubles with getters and
 * setters, and clone copies them along with the polygon data through the copy constructor.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A 3D polygon with an extrude height and a per-position height.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("PolyHedron,http://www.Gs.com")
public class PolyHedron extends Polygon {
    private static final long serialVersionUID = 1L;
    /**
     * Both height fields start at 0.0 unless a setter or the copy constructor assigns them.
     */
    private double extrudeHeight;
    private double perPositionHeight;

    /**
     * The default constructor fixes the layout to XYZ and no other layout can be chosen.
     */
    public PolyHedron() {
        super(GeometryLayoutEnum.XYZ);
    }

    /**
     * Polygon copies its own state first, and then the two height values are copied.
     */
    public PolyHedron(PolyHedron polyhedron) {
        super(polyhedron);
        this.extrudeHeight = polyhedron.extrudeHeight;
        this.perPositionHeight = polyhedron.perPositionHeight;
    }

    public double getExtrudeHeight() {
        return extrudeHeight;
    }

    public void setExtrudeHeight(double extrudeHeight) {
        this.extrudeHeight = extrudeHeight;
    }

    public double getPerPositionHeight() {
        return perPositionHeight;
    }

    public void setPerPositionHeight(double perPositionHeight) {
        this.perPositionHeight = perPositionHeight;
    }

    @Override
    public PolyHedron clone() {
        return new PolyHedron(this);
    }

}
