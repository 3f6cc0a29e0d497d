/*
 * Keeps an ordered Vector of child geometries and derives collection-wide answers from them. add
 * admits a child only when its coordinate count equals the collection's and the canAdd hook
 * agrees. setSrid pushes the SRID to every child, and contains, envelope and isEmpty each walk the
 * children. The copy constructor clones every child, so subclasses get deep copies.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Vector;

/**
 * Geometry collection.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
	@JsonSubTypes.Type(GeometryBag.class), 
	@JsonSubTypes.Type(MultiCurve.class), 
	@JsonSubTypes.Type(MultiPoint.class), 
	@JsonSubTypes.Type(MultiSurface.class) })
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GeometryCollection,http://www.Gs.com")
public class GeometryCollection extends Geometry {

	private static final long serialVersionUID = 1L;

	// Final and created in every constructor, so it is never null; it is serialized as a property.
	@JsonProperty
	private final Vector<Geometry> geometries;

	/**
	 * Initialize a new instance of the GeometryCollection class.
	 */
	public GeometryCollection() {
		this(GeometryLayoutEnum.XY);
	}

	/**
	 * Initialize a new instance of the GeometryCollection class.
	 * 
	 * @param layout
	 *            The number of dimensions (GeometryLayoutEnum).
	 */
	public GeometryCollection(GeometryLayoutEnum layout) {
		super(layout);
		this.geometries = new Vector<Geometry>();
	}

	public GeometryCollection(GeometryCollection geometryCollection) {
		super(geometryCollection);
		this.geometries = new Vector<Geometry>();
		// Clones each child, so changes to the copy's children leave the source untouched.
		for (int i = 0; i < geometryCollection.size(); i++) {
			Geometry geometry = geometryCollection.get(i);
			this.geometries.add(geometry.clone());
		}
	}

	public GeometryCollection(int srid, GeometryLayoutEnum layout) {
		super(srid, layout);
		this.geometries = new Vector<Geometry>();
	}

	public void add(Geometry geo) {
		// A refused child is dropped without an error. Only coordinate counts are compared, so an
		// XYZ child (3) is refused by an XY collection (2) but accepted by an XYM one (3).
		if (this.coordinateDimension() == geo.coordinateDimension() && this.canAdd(geo)) {
			this.geometries.add(geo);
		}
	}

	// Subclass hook for extra admission rules; the base class accepts everything.
	protected boolean canAdd(Geometry geo) {
		return true;
	}

	public Geometry get(int index) {
		return this.geometries.get(index);
	}

	public void remove(int index) {
		this.geometries.remove(index);
	}

	public void remove(Geometry geo) {
		this.geometries.remove(geo);
	}

	public int size() {
		return this.geometries.size();
	}

	@Override
	public void setSrid(int srid) {
		super.setSrid(srid);
		// Every child takes the same SRID, which recurses into nested collections.
		for (Geometry geometry : this.geometries) {
			geometry.setSrid(srid);
		}
	}

	@Override
	public GeometryCollection clone() {
		return new GeometryCollection(this);
	}

	@Override
	protected boolean contains(Point point) {
		// Stops at the first child that contains the point; an empty collection returns false.
		for (int i = 0; i < this.geometries.size(); i++) {
			Geometry geometry = this.geometries.get(i);
			if (geometry.contains(point)) {
				return true;
			}
		}
		return false;
	}

	@JsonIgnore
	@Override
	protected GeometryTypeEnum getGeometryType(int index) {
		GeometryTypeEnum[] types = new GeometryTypeEnum[] {
			GeometryTypeEnum.GeometryCollection,
			GeometryTypeEnum.GeometryCollectionZ,
			GeometryTypeEnum.GeometryCollectionM,
			GeometryTypeEnum.GeometryCollectionZM
		};
		return types[index];
	}
	
	@Override
	public void accept(GeometryVisitor visitor) {
		visitor.visit(this);
	}
	
	@Override
	public Envelope envelope() {
		if (this.size() > 0) {
			// Starts from the first child's envelope and widens it with each later one, z
			// included; children (0,0)-(1,1) and (2,-1)-(3,0) give (0,-1)-(3,1).
			Envelope envelope = this.geometries.get(0).envelope();
			for (int i = 1; i < this.size(); i++) {
				envelope.union(this.geometries.get(i).envelope());
			}
			return envelope;
		}
		return null;
	}

	
	@Override
	public Envelope inscribedEnvelope() {
		throw new UnsupportedOperationException();
	}

	@JsonIgnore
	@Override
	public boolean isEmpty() {
		// True when there are no children or every child is empty; a single non-empty child makes
		// it false.
		if (this.geometries == null || this.geometries.size() == 0 || this.isAllEmpty()) {
			return true;
		}
		return false;
	}

	private boolean isAllEmpty() {
		boolean isEmpty = true;
		for (int i = 0; i < this.geometries.size(); i++) {
			Geometry geo = this.geometries.get(i);
			isEmpty &= geo.isEmpty();
		}
		return isEmpty;
	}

}
