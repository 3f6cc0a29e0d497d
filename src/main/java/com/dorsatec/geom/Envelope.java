package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Spatial Envelope.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Envelope,http://www.Gs.com")
public class Envelope extends Geometry {

	private static final long serialVersionUID = 1L;

	private int demision;
	
	/**
	 * 最左侧x坐标
	 */
	private double minx;

	/**
	 * 最底部y坐标
	 */
	private double miny;

	/**
	 * 最右侧x坐标
	 */
	private double maxx;

	/**
	 * 最上方y坐标
	 */
	private double maxy;
	
	/**
	 * 最小z坐标
	 */
	private double minz;
	
	/**
	 * 最大z坐标
	 */
	private double maxz;
	
	/**
	 * 默认构造方法
	 */
	public Envelope() {
		// All six bounds are zero: a degenerate box at the origin.
		this(0, 0, 0, 0, 0, 0);
	}
	
	/**
	 * 构造方法
	 * 
	 * @param minx
	 * @param miny
	 * @param maxx
	 * @param maxy
	 */
	public Envelope(double minx, double miny, double maxx, double maxy) {
		// Leaves z at 0, with layout XY and srid 4326 from the Geometry default constructor.
		this.minx = minx;
		this.miny = miny;
		this.maxx = maxx;
		this.maxy = maxy;
	}

	/**
	 * 拷贝构造方法
	 * 
	 * @param envelope
	 */
	public Envelope(Envelope envelope) {
		// Layout and srid come through the superclass constructor.
		super(envelope);
		this.minx = envelope.minx;
		this.miny = envelope.miny;
		this.maxx = envelope.maxx;
		this.maxy = envelope.maxy;
		this.minz = envelope.minz;
		this.maxz = envelope.maxz;
	}

	public Envelope(double minx, double miny, double maxx, double maxy, double minz, double maxz) {
		this(minx, miny, maxx, maxy);
		this.minz = minz;
		this.maxz = maxz;
	}
	
	/**
	 * 获得最左侧x坐标
	 * 
	 * @return 最左侧x坐标
	 */
	public double getMinx() {
		return minx;
	}
	
	/**
	 * 设置最左侧x坐标
	 * 
	 * @param minx 最左侧x坐标
	 */
	public void setMinx(double minx) {
		this.minx = minx;
	}

	
	/**
	 * 获得最底部y坐标
	 * 
	 * @return 最底部y坐标
	 */
	public double getMiny() {
		return miny;
	}
	
	/**
	 * 设置最底部y坐标
	 * 
	 * @param miny 最底部y坐标
	 */
	public void setMiny(double miny) {
		this.miny = miny;
	}

	/**
	 * 获得最右侧x坐标
	 * 
	 * @return 最右侧x坐标
	 */
	public double getMaxx() {
		return maxx;
	}
	
	/**
	 * 设置最右侧x坐标
	 * 
	 * @param maxx 最右侧x坐标
	 */
	public void setMaxx(double maxx) {
		this.maxx = maxx;
	}

	/**
	 * 获得最上方y坐标
	 * 
	 * @return 最上方y坐标
	 */
	public double getMaxy() {
		return maxy;
	}
	
	/**
	 * 设置最上方y坐标
	 * 
	 * @param maxy 最上方y坐标
	 */
	public void setMaxy(double maxy) {
		this.maxy = maxy;
	}
	
	/**
	 * 获得最小z坐标
	 * 
	 * @return 最小z坐标
	 */
	public double getMinz() {
		return minz;
	}
	
	/**
	 * 设置最小z坐标
	 * 
	 * @param minz 最小z坐标
	 */
	public void setMinz(double minz) {
		this.minz = minz;
	}
	
	public double getMaxz() {
		return maxz;
	}

	public void setMaxz(double maxz) {
		this.maxz = maxz;
	}
	
	public int getDemision() {
		return demision;
	}

	public void setDemision(int demision) {
		this.demision = demision;
	}

	/**
	 * 获得宽度
	 * @return
	 */
	@JsonIgnore
	public double getWidth() {
		// Negative when minx exceeds maxx; bounds are never reordered.
		return this.maxx - this.minx;
	}
	
	/**
	 * 获得高度
	 * @return
	 */
	@JsonIgnore
	public double getHeight() {
		return this.maxy - this.miny;
	}

	@Override
	public Envelope clone() {
		return new Envelope(this);
	}
	
	@Override
	protected boolean contains(Point point) {
		return point.getX() >= this.minx && point.getX() <= this.maxx && point.getY() >= this.miny && point.getY() <= this.maxy;
	}
	
	@Override
	@JsonIgnore
	protected GeometryTypeEnum getGeometryType(int index) {
		GeometryTypeEnum[] types = new GeometryTypeEnum[] {
			GeometryTypeEnum.Envelope,
			GeometryTypeEnum.EnvelopeZ,
			GeometryTypeEnum.EnvelopeM,
			GeometryTypeEnum.EnvelopeZM
		};
		return types[index];
	}

	@Override
	public void accept(GeometryVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * 获取当前Envelope的中心点
	 * 
	 * @return 中心点
	 */
	@JsonIgnore
	public Point getCenter() {
		Point p = new Point();
		p.setSrid(this.getSrid());
		// Midpoint of each axis, e.g. minx 2 and maxx 6 give x 4; z is not set.
		p.setX((maxx + minx) / 2);
		p.setY((maxy + miny) / 2);
		return p;
	}
	
	/**
	 * Extend this envelope to also cover the given envelope.
	 * 
	 * @param envelope
	 *            Envelope to merge in
	 */
	public void union(Envelope envelope) {
		// Grows this envelope in place and leaves the argument unchanged. Z takes part too, so
		// joining z range [5, 8] with a box from the four-argument constructor (z 0) gives [0, 8].
		minx = Math.min(minx, envelope.minx);
		miny = Math.min(miny, envelope.miny);
		minz = Math.min(minz, envelope.minz);
		
		maxx = Math.max(maxx, envelope.maxx);
		maxy = Math.max(maxy, envelope.maxy);
		maxz = Math.max(maxz, envelope.maxz);
	}
	
	/**
	 * Whether the current Envelope and the input envelope intersect.
	 * 
	 * @param envelope
	 *            Envelope to be detected
	 * @return Whether intersect
	 */
	public boolean intersect(Envelope envelope) {
		// sum of both widths and heights
		double areax = Math.abs(this.minx - this.maxx) + Math.abs(envelope.minx - envelope.maxx);
		double areay = Math.abs(this.miny - this.maxy) + Math.abs(envelope.miny - envelope.maxy);
		// twice the distance between the centers
		double thisx = Math.abs(this.minx + this.maxx - envelope.minx - envelope.maxx);
		double thisy = Math.abs(this.miny + this.maxy - envelope.miny - envelope.maxy);
		// Boxes overlap when the center distance is at most half the summed sizes; both sides are
		// doubled to avoid dividing. Touching counts: [0,2] and [2,4] give 4 <= 4. Math.abs lets
		// min and max arrive in either order.
		return thisx <= areax && thisy <= areay;
	}

	/**
	 * Get intersection envelope.
	 * 
	 * @param envelope
	 *            Envelope to be intersect
	 * @return Intersection envelope, or null if they do not intersect
	 */
	public Envelope intersection(Envelope envelope) {
		if (this.intersect(envelope)) {
			double minx = Math.max(this.minx, envelope.minx);
			double miny = Math.max(this.miny, envelope.miny);
			double maxx = Math.min(this.maxx, envelope.maxx);
			double maxy = Math.min(this.maxy, envelope.maxy);
			// The result has z 0 and the default srid; touching boxes yield zero width, e.g. [0,2]
			// and [2,4] give [2,2].
			return new Envelope(minx, miny, maxx, maxy);
		} else {
			return null;
		}
	}
	
	/**
	 * Scale envelope
	 * 
	 * @param scale
	 *            Scale to be set
	 */
	public void scale(double scale) {
		// Scales about the origin, not the center, and leaves z alone: [1, 3] by 2 gives [2, 6]. A
		// negative scale leaves minx above maxx.
		this.minx *= scale;
		this.miny *= scale;
		this.maxx *= scale;
		this.maxy *= scale;
	}

	@Override
	public Envelope envelope() {
		// Returns this instance, not a copy, so changing the result changes this envelope.
		return this;
	}

	@Override
	public Envelope inscribedEnvelope() {
		return this;
	}

	@JsonIgnore
	@Override
	public boolean isEmpty() {
		return false;
	}

}
