package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Tagged with "$type" for Jackson. Unknown fields are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Cylinder,http://www.Gs.com")
public class Cylinder extends Geometry {

    /**
     * 序列化对象版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 圆心
     */
    private Point center;

    /**
     * 底面半径
     */
    private double bottomRadius;

    /**
     * 顶面半径
     */
    private double topRadius;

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
    public Cylinder() {
        // Always built with the XYZ layout.
        super(GeometryLayoutEnum.XYZ);
    }

    /**
     * 构造器函数
     *
     * @param cylinder 圆柱对象
     */
    public Cylinder(Cylinder cylinder) {
        super(cylinder);
        // Copying needs a non-null center in the source, or it fails.
        this.center = new Point(cylinder.center);
        // Top and bottom radii are stored separately and both copied, so they may differ.
        this.bottomRadius = cylinder.bottomRadius;
        this.topRadius = cylinder.topRadius;
        this.height = cylinder.height;
        this.slices = cylinder.slices;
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
     * @return 底面半径
     */
    public double getBottomRadius() {
        return this.bottomRadius;
    }

    /**
     * 设置底面半径
     *
     * @param bottomRadius 底面半径
     */
    public void setBottomRadius(double bottomRadius) {
        this.bottomRadius = bottomRadius;
    }

    /**
     * 获得顶面半径
     *
     * @return 顶面半径
     */
    public double getTopRadius() {
        return this.topRadius;
    }

    /**
     * 设置顶面半径
     *
     * @param topRadius 顶面半径
     */
    public void setTopRadius(double topRadius) {
        this.topRadius = topRadius;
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
        // Throws NullPointerException if center has not been set.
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
        // Returns null for every layout number.
        return null;
    }

    /**
     * 获得地理对象副本
     *
     * @return 对象副本
     */
    @Override
    public Cylinder clone() {
        return new Cylinder(this);
    }

    /**
     * 是否包含指定点
     *
     * @param point 指定点
     * @return 是否包含指定点
     */
    @Override
    protected boolean contains(Point point) {
        // Throws for every point.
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
        // Unsupported; every call throws.
        throw new UnsupportedOperationException();
    }

    /**
     * 获得地理数据的内包络矩形
     *
     * @return 内包络矩形
     */
    @Override
    public Envelope inscribedEnvelope() {
        // Throws UnsupportedOperationException on every call.
        throw new UnsupportedOperationException();
    }

    /**
     * 是否为空
     *
     * @return 是否为空
     */
    @Override
    public boolean isEmpty() {
        // Always false, whatever the fields hold.
        return false;
    }

}
