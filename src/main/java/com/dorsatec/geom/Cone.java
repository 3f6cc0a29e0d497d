package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Cone,http://www.Gs.com")
public class Cone extends Geometry {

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
     * 高度
     */
    private double height;

    /**
     * 细分块数
     */
    private int slices;

    /**
     * 构造器函数
     */
    public Cone() {
        // Always three-dimensional (XYZ).
        super(GeometryLayoutEnum.XYZ);
    }

    /**
     * 构造器函数
     *
     * @param cone 圆锥对象
     */
    public Cone(Cone cone) {
        super(cone);
        // The source must have a center, or the copy fails.
        this.center = new Point(cone.center);
        this.radius = cone.radius;
        this.height = cone.height;
        this.slices = cone.slices;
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
        this.center = center;
    }

    /**
     * 获得底面半径
     *
     * @return 半径
     */
    public double getRadius() {
        return this.radius;
    }

    /**
     * 设置底面半径
     *
     * @param radius 半径
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * 获得高度
     *
     * @return 高度
     */
    public double getHeight() {
        return this.height;
    }

    /**
     * 设置高度
     *
     * @param height 高度
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * 获得细分块数
     *
     * @return 细分块数
     */
    public int getSlices() {
        return this.slices;
    }

    /**
     * 设置细分块数
     *
     * @param slices 细分块数
     */
    public void setSlices(int slices) {
        this.slices = slices;
    }

    /**
     * 设置空间参考
     *
     * @param srid 空间参考值
     */
    @Override
    public void setSrid(int srid) {
        super.setSrid(srid);
        // Throws NullPointerException if center is unset.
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
        // No geometry type is defined for cones, so this returns null for every layout.
        return null;
    }

    /**
     * 获得地理对象副本
     *
     * @return 对象副本
     */
    @Override
    public Cone clone() {
        return new Cone(this);
    }

    /**
     * 是否包含指定点
     *
     * @param point 指定点
     * @return 是否包含指定点
     */
    @Override
    protected boolean contains(Point point) {
        // Containment is unsupported; calling it throws.
        throw new UnsupportedOperationException();
    }


    /**
     * 用访问者访问地理数据
     *
     * @param visitor 访问者对象
     */
    @Override
    public void accept(GeometryVisitor visitor) {
    }

    /**
     * 获得地理数据的包络矩形
     *
     * @return 地理数据的包络矩形
     */
    @Override
    public Envelope envelope() {
        // Envelope is unsupported and throws, so no caller can bound a cone.
        throw new UnsupportedOperationException();
    }

    /**
     * 获得地理数据的内包络矩形
     *
     * @return 内包络矩形
     */
    @Override
    public Envelope inscribedEnvelope() {
        // Throws UnsupportedOperationException for every cone.
        throw new UnsupportedOperationException();
    }

    /**
     * 是否为空
     *
     * @return 是否为空
     */
    @JsonIgnore
    @Override
    public boolean isEmpty() {
        // Always false, whatever the fields hold.
        return false;
    }

}
