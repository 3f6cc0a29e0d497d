package com.dorsatec.geom;

/**
 * Defines an interface for the visitor of geometries as defined by the visitor pattern. Each visitor for geometries is required to implement the methods of this
 * interface.
 */
public interface GeometryVisitor {

    /**
     * Each geometry's accept calls the overload for its own static type, so adding a geometry type
     * means adding an overload here and in every visitor.
     */
    void visit(Circle circle);

    void visit(Ellipse ellipse);

    void visit(Envelope envelope);

    /**
     * Receives a Geometry only when its accept passes it with Geometry as the static type.
     */
    void visit(Geometry geo);

    void visit(GeometryCollection geoC);

    void visit(LineString line);

    void visit(MultiLineString multiLineString);

    void visit(MultiPoint mPoint);

    void visit(MultiPolygon multiPolygon);

    void visit(Point point);

    void visit(Polygon polygon);

    void visit(Polyline polyline);
}
