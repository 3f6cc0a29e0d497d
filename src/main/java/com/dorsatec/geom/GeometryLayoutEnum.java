package com.dorsatec.geom;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The code is what JSON holds; dimension is the coordinate count, which XYZ and XYM share.
 */
public enum GeometryLayoutEnum {
	/**
	 * Specifies a two-dimensional (x,y) coordinate system.
	 */
	XY(0, 2),

	/**
	 * Specifies a three-dimensional (x,y,z) coordinate system.
	 */
	XYZ(1, 3),
	
	/**
	 * Specifies a three-dimensional (x,y,m) coordinate system.
	 */
	XYM(2, 3),

	/**
	 * Specifies a four-dimensional (x,y,z,m) coordinate system.
	 */
	XYZM(3, 4);

	GeometryLayoutEnum(int code, int dimension) {
		this.setDimension(dimension);
		this.setCode(code);
	}

	/**
	 * Turns a serialized code back into a constant; getCode is the inverse.
	 */
	@JsonCreator
	public static GeometryLayoutEnum getItem(int code) {
		for (GeometryLayoutEnum item : GeometryLayoutEnum.values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		// Unknown codes give null rather than an exception.
		return null;
	}

	/**
	 * 维度
	 */
	private int dimension;

	/**
	 * 获取生成属性代码.
	 * 
	 * @return 属性代码.
	 */
	@JsonValue
	public int getCode() {
		return this.code;
	}

	/**
	 * 设置生成属性代码.
	 * 
	 * @param code
	 *            属性代码.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * 代码
	 */
	private int code;

	public int getDimension() {
		return dimension;
	}

	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

}
