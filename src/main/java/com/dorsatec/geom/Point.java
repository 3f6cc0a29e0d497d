package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Implementation of the ISO MLA (Map Library Architecture) Specification concept of Point. As represented in the ISO GCT (Geographic Classification Taxonomy)
 * Specification, a 0-dimensional primitive defined by a position in space.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("Point,http://www.Gs.com")
public class Point extends Geometry {
    /**
     * Coordinates default to 0.0; z is held whatever the layout, and equality checks compare it
     * too.
     */
    private static final long serialVersionUID = 1L;
    private double x;
    private double y;
    private double z;

    public Point() {
        this(GeometryLayoutEnum.XY);
    }

    public Point(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public Point(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    /**
     * Copies the geometry base state and all three coordinates, including z even for XY points.
     */
    public Point(Point point) {
        super(point);
        this.x = point.x;
        this.y = point.y;
        this.z = point.z;
    }

    /**
     * Does not pass a layout, so the layout is whatever Geometry's no-argument constructor sets.
     */
    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Constructs a new 3D Coordinate.
     *
     * @param x The x-coord.
     * @param y The y-coord.
     * @param z The z-coord.
     */
    public Point(double x, double y, double z) {
        super(GeometryLayoutEnum.XYZ);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Gets the x-coord.
     *
     * @return The x-coord.
     */
    public double getX() {
        return x;
    }

    /**
     * Sets the x-coord.
     *
     * @param x The x-coord.
     */
    public void setX(double x) {
        this.x = x;
    }

    /**
     * Gets the y-coord.
     *
     * @return The y-coord.
     */
    public double getY() {
        return y;
    }

    /**
     * Sets the y-coord.
     *
     * @param y The y-coord.
     */
    public void setY(double y) {
        this.y = y;
    }

    /**
     * Gets the z-coord.
     *
     * @return The z-coord.
     */
    public double getZ() {
        return z;
    }

    /**
     * Sets the z-coord.
     *
     * @param z The z-coord.
     */
    public void setZ(double z) {
        this.z = z;
    }

    @Override
    public Point clone() {
        return new Point(this);
    }

    @Override
    protected boolean contains(Point point) {
        // Exact match on x, y and z, so two XY points with different leftover z values do not
        // contain each other.
        if ((x == point.x) && (y == point.y) && (z == point.z)) {
            return true;
        }
        return false;
    }

    @Override
    @JsonIgnore
    protected GeometryTypeEnum getGeometryType(int enumType) {
        // Layout index 0 to 3 maps onto Point, PointZ, PointM and PointZM; other values throw.
        GeometryTypeEnum[] geometries = { GeometryTypeEnum.Point, GeometryTypeEnum.PointZ, GeometryTypeEnum.PointM, GeometryTypeEnum.PointZM };
        return geometries[enumType];
    }

    @Override
    public void accept(GeometryVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Envelope envelope() {
        // A degenerate envelope with min equal to max, which LineString.envelope grows by union.
        Envelope envelope = new Envelope(this.x, this.y, this.x, this.y);
        envelope.setSrid(getSrid());
        return envelope;
    }

    @Override
    public Envelope inscribedEnvelope() {
        // A point has no interior, so its inscribed envelope is its own zero-size envelope.
        return this.envelope();
    }

    @Override
    @JsonIgnore
    public boolean isEmpty() {
        // A point is never empty, even at (0,0).
        return false;
    }
}
