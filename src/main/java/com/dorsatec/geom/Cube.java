package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Cube,http://www.Gs.com")
public class Cube extends Geometry {

    /**
     * 序列化对象版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 中心点
     */
    private Point center;

    /**
     * 长度
     */
    private double depth;

    /**
     * 高度
     */
    private double height;

    /**
     * 宽度
     */
    private double width;

    /**
     * 构造器函数
     */
    public Cube() {
        // Always three-dimensional (XYZ).
        super(GeometryLayoutEnum.XYZ);
    }

    /**
     * 构造器函数
     *
     * @param cube cube对象
     */
    public Cube(Cube cube) {
        super(cube);
        // The source cube needs a non-null center, or the copy fails.
        this.center = new Point(cube.center);
        this.depth = cube.depth;
        this.height = cube.height;
        this.width = cube.width;
    }

    /**
     * 获得中心点
     *
     * @return 中心点
     */
    public Point getCenter() {
        return this.center;
    }

    /**
     * 设置中心点
     *
     * @param center 中心点
     */
    public void setCenter(Point center) {
        this.center = center;
    }

    /**
     * 获得长度
     *
     * @return 长度
     */
    public double getDepth() {
        return this.depth;
    }

    /**
     * 设置长度
     *
     * @param depth 长度
     */
    public void setDepth(double depth) {
        this.depth = depth;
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
     * 获得宽度
     *
     * @return 宽度
     */
    public double getWidth() {
        return this.width;
    }

    /**
     * 设置宽度
     *
     * @param width 宽度
     */
    public void setWidth(double width) {
        this.width = width;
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
        // Returns null for every layout number.
        return null;
    }

    /**
     * 获得地理对象副本
     *
     * @return 对象副本
     */
    @Override
    public Cube clone() {
        return new Cube(this);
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
        // Unsupported for cubes; every call throws.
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
        // Always false.
        return false;
    }

}
