/*
 * Holds a result code and one DataBeans with an int total and a list of categories, each with a
 * name and a proportion string.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * Event statistics for a year: the total and each category's share ("35%").
 */
public class TongjiBean {
    private int resultCode;
    private DataBeans data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private int total;
        private List<ListBeans> list;

        public int getTotal() {
            return total;
        }

        public List<ListBeans> getList() {
            return list;
        }

        public static class ListBeans {
            private String name;
            /**
             * proportion stays a string with its percent sign, so the sign must be stripped before
             * the value can be parsed as a number.
             */
            private String proportion;

            public String getName() {
                return name;
            }

            public String getProportion() {
                return proportion;
            }
        }
    }
}
