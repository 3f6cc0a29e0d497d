/*
 * A LineString subtype with its own Jackson type name "Path" and no added state. All behavior,
 * including clone through the copy constructor, comes from LineString.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("Path,http://www.Gs.com")
public class Path extends LineString {
    private static final long serialVersionUID = 1L;

    /**
     * Delegates to the layout constructor, so a default Path uses the XY layout.
     */
    public Path() {
        this(GeometryLayoutEnum.XY);
    }

    public Path(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public Path(Path lineString) {
        super(lineString);
    }

    public Path(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    @Override
    public Path clone() {
        return new Path(this);
    }
}
