package com.dorsatec.geom;

/**
 * 构造几何对象的工厂.
 * 
 */
public class GeometryFactory {
	
}
