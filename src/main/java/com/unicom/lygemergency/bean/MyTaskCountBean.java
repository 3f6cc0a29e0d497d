/*
 * Holds a result code and one DataBeans with three int counters, read through getYwc, getZxz and
 * getDjs.
 */
package com.unicom.lygemergency.bean;

/**
 * 本单位在事件上的任务数：已完成、执行中、待接收
 */
public class MyTaskCountBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        /**
         * These are primitive ints, so a counter missing from the reply reads as 0 rather than
         * null.
         */
        private int ywc;
        private int zxz;
        private int djs;

        public int getYwc() {
            return ywc;
        }

        public int getZxz() {
            return zxz;
        }

        public int getDjs() {
            return djs;
        }
    }
}
