/*
 * Integer codes for field data types, grouped by range: numbers from 1 to 6, characters and text
 * from 11 to 13, date and time 21 and 22, large objects 31 and 32, boolean 41, with OID at 0.
 */
package com.dorsatec.entity.core;

public class PrimitiveTypes {

    /**
     * Minus one lies below every real code, so it cannot clash with one.
     */
    public static final int None = -1;
    /**
     * OID
     */
    public static final int OID = 0;
    /**
     * 整型
     */
    public static final int Int = 1;
    /**
     * 长整型
     */
    public static final int Long = 2;
    /**
     * 浮点型
     */
    public static final int Float = 5;
    /**
     * 双精度浮点型
     */
    public static final int Double = 6;
    /**
     * 字符
     */
    public static final int Char = 11;
    /**
     * 字符串
     */
    public static final int String = 12;
    /**
     * 文本
     */
    public static final int Text = 13;
    /**
     * 日期
     */
    public static final int Date = 21;
    /**
     * 时间
     */
    public static final int Time = 22;
    /**
     * 多媒体
     */
    public static final int Blob = 31;
    /**
     * 超文本
     */
    public static final int Clob = 32;
    /**
     * 布尔
     */
    public static final int Boolean = 41;
}
