/*
 * Models a planar ellipse as a center point plus two half-axis lengths along x and y, with no
 * rotation. Geometry supplies the SRID and coordinate layout. envelope, inscribedEnvelope and
 * contains read the center and half-axes directly, so the center must be set before they are used.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 表示空间平面的椭圆
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Ellipse,http://www.Gs.com")
public class Ellipse extends Geometry {

	private static final long serialVersionUID = 1L;

	private Point center;

	private double axisX;
	
	private double axisY;
	
	public Ellipse() {
		
	}
	
	public Ellipse(GeometryLayoutEnum layout) {
		super(layout);
	}

	public Ellipse(Ellipse ellipse) {
		super(ellipse);
		// Builds a new Point from the source center, so a clone never shares its center with the
		// original.
		this.center = new Point(ellipse.center);
		this.axisX = ellipse.axisX;
		this.axisY = ellipse.axisY;
	}

	/**
	 * 获取中心点
	 * @return
	 */
	public Point getCenter() {
		return center;
	}

	public void setCenter(Point center) {
		this.center = center;
	}

	/**
	 * 半径 获取
	 * @return
	 */
	public double getAxisX() {
		return axisX;
	}

	public void setAxisX(double axisX) {
		this.axisX = axisX;
	}

	/**
	 * 半径 获取
	 * @return
	 */
	public double getAxisY() {
		return axisY;
	}

	public void setAxisY(double axisY) {
		this.axisY = axisY;
	}

	@Override
	public void setSrid(int srid) {
		super.setSrid(srid);
		// Keeps the center point's SRID in step with the ellipse's own.
		this.center.setSrid(srid);
	}
	
	@Override
	protected GeometryTypeEnum getGeometryType(int index) {
		// Indexed by Geometry.getGeometryType: 0 XY, 1 XYZ, 2 XYM, 3 XYZM.
		GeometryTypeEnum[] types = new GeometryTypeEnum[] {
			GeometryTypeEnum.Ellipse,
			GeometryTypeEnum.EllipseZ,
			GeometryTypeEnum.EllipseM,
			GeometryTypeEnum.EllipseZM,
		};
		return types[index];
	}

	@Override
	public Ellipse clone() {
		return new Ellipse(this);
	}

	@Override
	protected boolean contains(Point point) {
		// Tests the ellipse equation with the boundary included; with center (0,0), axisX 2 and
		// axisY 1, the point (1, 0.5) gives 0.25 + 0.25 = 0.5, so it lies inside.
		return Math.pow((point.getX() - this.center.getX()) / this.axisX, 2) + Math.pow((point.getY() - this.center.getY()) / this.axisY, 2) <= 1;
	}
	
	@Override
	public void accept(GeometryVisitor visitor) {
		visitor.visit(this);
	}
	
	@Override
	public Envelope envelope() {
		if (this.center != null) {
			double x = this.center.getX();
			double y = this.center.getY();
			// The box extends one half-axis to each side of the center; center (10,5), axisX 3 and
			// axisY 2 give (7,3)-(13,7).
			Envelope envelopre = new Envelope(x - this.axisX, y - this.axisY, x + this.axisX, y + this.axisY);
			envelopre.setSrid(this.getSrid());
			return envelopre;
		}
		return null;
	}
	
	@Override
	public Envelope inscribedEnvelope() {
		if (this.center != null) {
			double x = this.center.getX();
			double y = this.center.getY();
			// half-extent of the rectangle inscribed at 45 degrees
			double dx = Math.sin(Math.PI / 4);
			// The corner (axisX·0.7071, axisY·0.7071) lies on the ellipse because 0.5 + 0.5 = 1;
			// axisX 2 gives a half-width of about 1.414.
			double reduceX = this.axisX * dx;
			double reduceY = this.axisY * dx;
			Envelope envelopre = new Envelope(x - reduceX, y - reduceY, x + reduceX, y + reduceY);
			envelopre.setSrid(this.getSrid());
			return envelopre;
		}
		return null;
	}

	@JsonIgnore
	@Override
	public boolean isEmpty() {
		// Reports non-empty in every state, even with no center.
		return false;
	}

}
