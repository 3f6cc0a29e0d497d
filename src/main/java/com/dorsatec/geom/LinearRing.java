/*
 * Adds a point-in-ring test and a signed area to the inherited point list, reading the points
 * through get and size. Edge loops pair each point with the next one, so the edge from the last
 * point back to the first is only visited when the ring repeats its first point at the end.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Implementation of the ISO MLA (Map Library Architecture) Specification concept of LinearRing. As represented in the OGC SFA (Simple Features Access) Specification, a
 * LineString that is both closed and simple.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName("LinearRing,http://www.Gs.com")
@JsonSubTypes({ @JsonSubTypes.Type(value = Ring.class) })
public class LinearRing extends LineString {

    private static final long serialVersionUID = 1L;

    public LinearRing() {
        super();
    }

    public LinearRing(GeometryLayoutEnum geometryLayout) {
        super(geometryLayout);
    }

    public LinearRing(LinearRing ring) {
        super(ring);
    }

    public LinearRing(int srid, GeometryLayoutEnum geometryLayout) {
        super(srid, geometryLayout);
    }

    @Override
    public LinearRing clone() {
        return new LinearRing(this);
    }

    // Casts a horizontal ray to the right of every vertex and counts the edges it crosses; an odd
    // count means inside, and a point on an edge returns true at once. Edges flatter than esp are
    // skipped, and a vertex on the ray counts only for the edge whose other end is lower, so a
    // shared vertex is not counted twice. Example: (0.5, 0.5) in the closed unit square crosses
    // only the edge at x = 1, so count is 1 and the result is true.
    @Override
    public boolean contains(Point point) {
        double esp = 0.000000001;
        int count = 0;
        // End point of the horizontal ray cast from the tested point
        double maxX = point.getX();
        for (int index = 0; index < size(); index++) {
            maxX = Math.max(maxX, get(index).getX());
        }
        Point point0 = new Point(maxX + 1, point.getY());

        for (int index = 0; index < size() - 1; index++) {
            Point point1 = get(index);
            Point point2 = get(index + 1);
            if (contains(point, point1, point2)) {
                return true;
            }
            if (Math.abs(point2.getY() - point1.getY()) < esp) {
                continue;
            }
            if (contains(point1, point, point0)) {
                if (point1.getY() > point2.getY()) {
                    count++;
                }
            } else if (contains(point2, point, point0)) {
                if (point2.getY() > point1.getY()) {
                    count++;
                }
            } else if (intersect(point1, point2, point0, point)) {
                count++;
            }
        }
        if (count % 2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    // Signed shoelace sum, positive for counterclockwise order. The unit square
    // (0,0),(1,0),(1,1),(0,1) sums 0+1+1+0 = 2, giving 1. A repeated closing point adds a zero
    // term, and an empty ring returns 0.
    public double area() {
        double y = 0;
        int z = this.size();
        for (int i = 0; i < z; i++)
            y += get(i).getX() * get((i + 1) % z).getY() - get(i).getY() * get((i + 1) % z).getX();
        return y / 2;
    }
}
