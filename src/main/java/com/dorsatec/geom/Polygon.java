/*
 * Models a polygon as one exterior ring plus an ordered list of interior rings, and derives
 * containment, bounds, emptiness and the type code from them. Rings can be set directly or passed
 * to add, where the first ring becomes the shell and later ones become holes. That lets get and
 * size treat the polygon as one list with the shell at index 0. Copying or changing the SRID walks
 * the shell and every hole.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Vector;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({ @JsonSubTypes.Type(value = PolyHedron.class) })
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Polygon,http://www.Gs.com")
public class Polygon extends Surface
{
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private final Vector<LinearRing> holes;

	@JsonProperty
	private LinearRing shell;

	public Polygon()
	{
		this(GeometryLayoutEnum.XY);
	}

	public Polygon(GeometryLayoutEnum layout)
	{
		super(layout);
		holes = new Vector<LinearRing>();
	}

	// Deep copy: the shell and each hole are rebuilt through the LinearRing copy constructor, so
	// editing the copy's rings leaves the source untouched.
	public Polygon(Polygon obj)
	{
		super(obj);
		this.shell = new LinearRing(obj.shell);
		this.holes = new Vector<LinearRing>();
		for (LinearRing hole : obj.holes)
			this.holes.add(new LinearRing(hole));
	}

	public Polygon(int srid, GeometryLayoutEnum layout)
	{
		super(srid, layout);
		this.holes = new Vector<LinearRing>();
	}

	/** 外环 */
	@JsonIgnore
	public LinearRing getExterorRing()
	{
		return shell;
	}

	public void setExterorRing(LinearRing shell)
	{
		this.shell = shell;
	}

	public int numInteriorRing()
	{
		return holes.size();
	}

	public LinearRing interiorRingN(int n)
	{
		return holes.get(n);
	}

	public void addInteriorRing(LinearRing holder)
	{
		this.holes.add(holder);
	}

	/** 获取元素 */
	public LinearRing get(int index)
	{
		// Index 0 is the shell, so index 2 maps to holes.get(1), the second hole.
		if (index == 0)
			return shell;
		return holes.get(index - 1);
	}

	/** 添加元素 */
	public void add(LinearRing geo)
	{
		if (shell == null)
			shell = geo;
		else
			holes.add(geo);
	}

	/** 元素数量 */
	public int size()
	{
		// The shell slot is counted even when no shell is set, so an empty polygon reports 1.
		return holes.size() + 1;
	}

	@Override
	public Polygon clone()
	{
		return new Polygon(this);
	}

	@Override
	protected boolean contains(Point pt)
	{
		// The cheap envelope test runs first, and a null envelope (no shell) means no point is
		// inside. A point in any hole is then excluded even though the shell contains it.
		Envelope env = envelope();
		if (env != null && env.contains(pt) && shell.contains(pt))
		{
			for (int i = 0; i < holes.size(); i++)
			{
				if (holes.get(i).contains(pt))
					return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setSrid(int srid)
	{
		super.setSrid(srid);
		if (this.shell != null)
			this.shell.setSrid(srid);
		for (LinearRing child : holes)
		{
			child.setSrid(srid);
		}
	}

	@Override
	@JsonIgnore
	protected GeometryTypeEnum getGeometryType(int index)
	{
		// The index picks the variant in the order plain, Z, M, ZM; values outside 0..3 throw
		// ArrayIndexOutOfBoundsException.
		GeometryTypeEnum[] types = new GeometryTypeEnum[] { GeometryTypeEnum.Polygon, GeometryTypeEnum.PolygonZ,
				GeometryTypeEnum.PolygonM, GeometryTypeEnum.PolygonZM };
		return types[index];
	}

	@Override
	public void accept(GeometryVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public Envelope envelope()
	{
		// Bounds come from the shell alone; holes are never consulted.
		if (shell != null)
			return shell.envelope();
		return null;
	}

	@Override
	public Envelope inscribedEnvelope()
	{
		return null;
	}

	@Override
	@JsonIgnore
	public boolean isEmpty()
	{
		// Holes play no part, so a polygon holding holes but no shell still counts as empty.
		return shell == null || shell.isEmpty();
	}
}
