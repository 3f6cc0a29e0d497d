package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Vector;

/**
 * Implementation of the ISO MLA (Map Library Architecture) Specification concept of LineString. As represented in the ISO GCT (Geographic Classification Taxonomy)
 * Specification, A curve defined by parametric equations of order 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("LineString,http://www.Gs.com")
@JsonSubTypes({ @JsonSubTypes.Type(value = Line.class), @JsonSubTypes.Type(value = LinearRing.class), @JsonSubTypes.Type(value = Path.class),
        @JsonSubTypes.Type(value = ExtrutedLine.class) })
public class LineString extends Curve {
    // Must stay in step with the serialized form; changing it makes older serialized LineStrings
    // unreadable.
    private static final long serialVersionUID = 1L;
    // Final and created inline, so the list is never null while an instance exists, and Jackson
    // fills it in place on reading.
    @JsonProperty
    private final Vector<Point> points = new Vector<Point>();

    public LineString() {
        this(GeometryLayoutEnum.XY);
    }

    public LineString(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    // Copies each point into a new Point, so moving a point in the copy never affects the source.
    public LineString(LineString linestring) {
        super(linestring);
        for (Point point : linestring.points) {
            this.points.add(new Point(point));
        }
    }

    public LineString(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    /**
     * Adds the new element <code>geo</code> to the end of this <code>LineString</code>.
     *
     * @param geo The Point.
     */
    public void add(Point geo) {
        // Stores the given instance without copying, so later changes to that Point show up in
        // this LineString.
        points.add(geo);
    }

    /**
     * Returns the element at the specified position in this <code>LineString</code>.
     *
     * @param index The index.
     * @return the element at the specified position in this <code>LineString</code>.
     */
    public Point get(int index) {
        // Throws ArrayIndexOutOfBoundsException when index is negative or not less than size().
        return points.get(index);
    }

    /**
     * Removes the element at the specified position in this <code>LineString</code>. Shifts any subsequent elements to the left (subtracts one from their indices).
     *
     * @param index The index.
     */
    public void remove(int index) {
        points.remove(index);
    }

    /**
     * Removes the first occurrence of the specified element in this <code>LineString</code>.
     *
     * @param geo The Point.
     */
    public void remove(Point geo) {
        // Uses Point.equals, so it removes by whatever equality Point inherits, not by comparing
        // coordinates.
        points.remove(geo);
    }

    /**
     * Returns the number of elements in this <code>LineString</code>.
     *
     * @return The count.
     */
    public int size() {
        return points.size();
    }

    @Override
    public LineString clone() {
        return new LineString(this);
    }

    @Override
    protected boolean contains(Point point) {
        // Tests each consecutive pair of points as a segment; with fewer than two points there is
        // no segment and the result is false.
        for (int index = 0; index < size() - 1; index++) {
            Point point1 = points.get(index);
            Point point2 = points.get(index + 1);
            if (contains(point, point1, point2)) {
                return true;
            }
        }
        return false;
    }

    protected boolean contains(Point point, Point point1, Point point2) {
        // A vertical segment has no finite slope, so it is handled apart: x must match and y must
        // lie between the two endpoints, inclusive.
        if (point1.getX() - point2.getX() == 0) {
            return (point.getX() == point1.getX() && (point1.getY() - point.getY()) * (point2.getY() - point.getY()) <= 0);
        }
        // Slope and intercept of the segment's line, for example (0,0) to (2,4) gives k = 2 and b
        // = 0.
        double k = (point1.getY() - point2.getY()) / (point1.getX() - point2.getX());
        double b = point1.getY() - k * point1.getX();
        // Exact comparison of doubles, and x must lie between the two endpoints, inclusive.
        return k * point.getX() + b - point.getY() == 0 && (point1.getX() - point.getX()) * (point2.getX() - point.getX()) <= 0;
    }

    protected boolean intersect(Point p1, Point p2, Point p3, Point p4) {
        // Cross product of the two direction vectors; zero means the segments are parallel or
        // collinear, which returns false.
        double denominator = (p2.getX() - p1.getX()) * (p4.getY() - p3.getY()) - (p2.getY() - p1.getY()) * (p4.getX() - p3.getX());

        if (denominator != 0) {
            // r and s are the parameters along p1-p2 and p3-p4 of the crossing point, and both
            // must lie in [0, 1] for the segments to meet.
            double r = ((p1.getY() - p3.getY()) * (p4.getX() - p3.getX()) - (p1.getX() - p3.getX()) * (p4.getY() - p3.getY())) / denominator;
            double s = ((p1.getY() - p3.getY()) * (p2.getX() - p1.getX()) - (p1.getX() - p3.getX()) * (p2.getY() - p1.getY())) / denominator;
            return (r >= 0 && r <= 1) && (s >= 0 && s <= 1);
        } else
            return false;
    }

    @Override
    public void setSrid(int srid) {
        // Propagates the SRID to every point, so an envelope built later from the points carries
        // the same reference system.
        super.setSrid(srid);
        for (Point point : points) {
            point.setSrid(srid);
        }
    }

    @Override
    @JsonIgnore
    protected GeometryTypeEnum getGeometryType(int enumType) {
        // The index is the layout number: 0 XY, 1 XYZ, 2 XYM, 3 XYZM; any other value throws
        // ArrayIndexOutOfBoundsException.
        GeometryTypeEnum[] geometries = { GeometryTypeEnum.LineString, GeometryTypeEnum.LineStringZ, GeometryTypeEnum.LineStringM, GeometryTypeEnum.LineStringZM };
        return geometries[enumType];
    }

    @Override
    public void accept(GeometryVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Envelope envelope() {
        // Grows the first point's envelope by each later point's envelope; an empty LineString
        // returns null rather than an empty envelope.
        if (size() > 0) {
            Envelope envelope = points.get(0).envelope();
            for (int index = 1; index < size(); index++) {
                envelope.union(points.get(index).envelope());
            }
            envelope.setSrid(getSrid());
            return envelope;
        }
        return null;
    }

    @Override
    public Envelope inscribedEnvelope() {
        throw new UnsupportedOperationException();
    }

    @Override
    @JsonIgnore
    public boolean isEmpty() {
        // The null check covers the window during deserialization or construction before the field
        // is set.
        return points == null || points.size() == 0;
    }

}
