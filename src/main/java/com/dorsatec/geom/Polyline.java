/*
 * Holds an ordered list of paths and answers each query by combining its paths. Containment is
 * true if any path contains the point, and the envelope merges every path's envelope. The reported
 * type depends on the path count: it switches from the line-string family to the multi-line-string
 * family once there are two or more paths.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Vector;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "$type")
@JsonTypeName(value = "Polyline,http://www.Gs.com")
public class Polyline extends PolyCurve
{
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private final Vector<Path> paths;

	public Polyline()
	{
		this(GeometryLayoutEnum.XY);
	}

	public Polyline(GeometryLayoutEnum layout)
	{
		super(layout);
		this.paths = new Vector<Path>();
	}

	public Polyline(Polyline obj)
	{
		super(obj);
		this.paths = new Vector<Path>();
		for (Path path : obj.paths)
			this.paths.add(new Path(path));
	}

	/** 添加元素 */
	public void add(Path geo)
	{
		// A path whose coordinate dimension differs from this polyline's is dropped silently, with
		// no exception or return flag.
		if (this.coordinateDimension() == geo.coordinateDimension())
			this.paths.add(geo);
	}

	/** 获取元素 */
	public Path get(int index)
	{
		return this.paths.get(index);
	}

	/** 移除元素 */
	public void remove(int index)
	{
		// Later paths shift down one index.
		this.paths.remove(index);
	}

	/** 移除元素 */
	public void remove(Path geo)
	{
		// Removes only the first path equal to geo by equals; nothing happens if none matches.
		this.paths.remove(geo);
	}

	/** 元素数量 */
	public int size()
	{
		return this.paths.size();
	}

	@Override
	public void setSrid(int srid)
	{
		super.setSrid(srid);
		for (Path child : paths)
		{
			child.setSrid(srid);
		}
	}

	@Override
	protected GeometryTypeEnum getGeometryType(int index)
	{
		GeometryTypeEnum[] types = null;
		// Zero or one path reports a single line string. For example, 2 paths with index 1 give
		// MultiLineStringZ.
		if (paths.size() <= 1)
		{
			types = new GeometryTypeEnum[] { GeometryTypeEnum.LineString, GeometryTypeEnum.LineStringZ,
					GeometryTypeEnum.LineStringM, GeometryTypeEnum.LineStringZM };
			return types[index];
		}
		types = new GeometryTypeEnum[] { GeometryTypeEnum.MultiLineString, GeometryTypeEnum.MultiLineStringZ,
				GeometryTypeEnum.MultiLineStringM, GeometryTypeEnum.MultiLineStringZM };
		return types[index];
	}

	@Override
	public Polyline clone()
	{
		return new Polyline(this);
	}

	@Override
	protected boolean contains(Point pt)
	{
		for (int i = 0; i < paths.size(); i++)
		{
			Path path = paths.get(i);
			if (path.contains(pt))
				return true;
		}
		return false;
	}

	@Override
	public void accept(GeometryVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public Envelope envelope()
	{
		if (this.size() > 0)
		{
			// Starts from the first path's envelope and folds each later path's envelope into it
			// with union; with no paths the result is null.
			Envelope env = paths.get(0).envelope();
			for (int i = 1; i < paths.size(); i++)
			{
				env.union(paths.get(i).envelope());
			}
			return env;
		}
		return null;
	}

	@Override
	public Envelope inscribedEnvelope()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	@JsonIgnore
	public boolean isEmpty()
	{
		// True only when there are no paths, so a polyline holding one path without points is not
		// empty.
		return paths == null || paths.size() == 0;
	}
}
