/*
 * Circle geometry defined by a center point and a radius. The copy constructor builds a new center
 * Point, and setSrid pushes the spatial reference onto the center as well. getGeometryType maps
 * the layout number to one of four Circle variants. contains, envelope and inscribedEnvelope
 * compute their results from the center's X and Y and the radius.
 */
package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Circle,http://www.Gs.com")
public class Circle extends Geometry {

    /**
     * 序列化对象版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 圆心
     */
    private Point center;

    /**
     * 半径
     */
    private double radius;

    /**
     * 构造器函数
     */
    public Circle() {
    }

    /**
     * 构造器函数
     *
     * @param type 数据类型
     */
    public Circle(GeometryLayoutEnum type) {
        super(type);
    }

    /**
     * 构造器函数
     *
     * @param circle 圆对象
     */
    public Circle(Circle circle) {
        super(circle);
        // The copy gets a new Point built from the source center rather than sharing the source's
        // Point.
        this.center = new Point(circle.center);
        this.radius = circle.radius;
    }

    /**
     * 获得圆心
     *
     * @return 圆心
     */
    public Point getCenter() {
        return this.center;
    }

    /**
     * 设置圆心
     *
     * @param center 圆心
     */
    public void setCenter(Point center) {
        // Stores the given Point itself, so later changes to that Point move the circle.
        this.center = center;
    }

    /**
     * 获得半径
     *
     * @return 半径
     */
    public double getRadius() {
        return this.radius;
    }

    /**
     * 设置半径
     *
     * @param radius 半径
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * 设置空间参考
     *
     * @param srid 空间参考值
     */
    @Override
    public void setSrid(int srid) {
        super.setSrid(srid);
        // Requires a center; with none set, this line throws NullPointerException.
        this.center.setSrid(srid);
    }

    /**
     * 获取几何类型
     *
     * @param layoutNum 布局序号
     * @return 几何类型
     */
    @Override
    protected GeometryTypeEnum getGeometryType(int layoutNum) {
        // Indexes 0 to 3 select the plain, Z, M and ZM variants; any other layoutNum throws
        // ArrayIndexOutOfBoundsException.
        GeometryTypeEnum[] geometryTypeEnums = new GeometryTypeEnum[4];
        geometryTypeEnums[0] = GeometryTypeEnum.Circle;
        geometryTypeEnums[1] = GeometryTypeEnum.CircleZ;
        geometryTypeEnums[2] = GeometryTypeEnum.CircleM;
        geometryTypeEnums[3] = GeometryTypeEnum.CircleZM;
        return geometryTypeEnums[layoutNum];
    }

    /**
     * 获得地理对象副本
     *
     * @return 对象副本
     */
    @Override
    public Circle clone() {
        return new Circle(this);
    }

    /**
     * 是否包含指定点
     *
     * @param point 指定点
     * @return 是否包含指定点
     */
    @Override
    protected boolean contains(Point point) {
        // Compares squared distances on X and Y only, and a point on the boundary counts as
        // inside. For center (0,0), radius 5 and point (3,4): 9 + 16 = 25 <= 25, so the result is
        // true.
        return (Math.pow(point.getX() - this.center.getX(), 2) + Math.pow(point.getY() - this.center.getY(), 2)) <= Math.pow(this.radius, 2);
    }


    /**
     * 用访问者访问地理数据
     *
     * @param visitor 访问者对象
     */
    @Override
    public void accept(GeometryVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * 获得地理数据的包络矩形
     *
     * @return 地理数据的包络矩形
     */
    @Override
    public Envelope envelope() {
        // With center (10,20) and radius 5, the box spans (5,15) to (15,25). Without a center,
        // null is returned.
        if (this.center != null) {
            double cx = this.center.getX();
            double cy = this.center.getY();
            double r = this.radius;
            Envelope envelope =
                    new Envelope(cx - r, cy - r, cx + r, cy + r);
            envelope.setSrid(this.getSrid());
            return envelope;
        }
        return null;
    }

    /**
     * 获得地理数据的内包络矩形
     *
     * @return 内包络矩形
     */
    @Override
    public Envelope inscribedEnvelope() {
        if (this.center != null) {
            double cx = this.center.getX();
            double cy = this.center.getY();
            // sin(π/4) ≈ 0.7071 gives the half side of the square inscribed in the circle. Radius
            // 10 yields about 7.071, and a corner at that offset lies at distance 10 from the
            // center.
            double reduce = Math.sin(Math.PI / 4) * this.radius;
            Envelope envelope =
                    new Envelope(cx - reduce, cy - reduce, cx + reduce, cy + reduce);
            envelope.setSrid(this.getSrid());
            return envelope;
        }
        return null;
    }

    /**
     * 是否为空
     *
     * @return 是否为空
     */
    @JsonIgnore
    @Override
    public boolean isEmpty() {
        // Reports false even when no center is set.
        return false;
    }

}
