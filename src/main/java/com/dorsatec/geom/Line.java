package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Implementation of the ISO MLA (Map Library Architecture) Specification concept of Line. As represented in the ISO GCT (Geographic Classification Taxonomy)
 * Specification, A curve defined by parametric equations of order 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("Line,http://www.Gs.com")
public class Line extends LineString {
    /**
     * Changing this value breaks Java deserialization of previously serialized Line objects.
     */
    private static final long serialVersionUID = 1L;

    public Line() {
        super();
    }

    /**
     * Delegates to the LineString copy constructor, so every point of the source is copied into a
     * new Point.
     */
    public Line(Line line) {
        super(line);
    }

    public Line(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public Line(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    /**
     * Covariant override, so callers get a Line without casting; the copy is deep down to the
     * points.
     */
    @Override
    public Line clone() {
        return new Line(this);
    }
}
