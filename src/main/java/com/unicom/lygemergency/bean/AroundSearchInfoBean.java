/*
 * Gson target for a search of rescue resources around an event: a result code plus a list of rows.
 * Each row is one resource with its unit, count, contact, distance and coordinates.
 */
package com.unicom.lygemergency.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Rescue resources around an event; each row travels to the result screen in the extra "infoBean".
 */
public class AroundSearchInfoBean {
    private int resultCode;
    private List<DataBeans> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBeans> getData() {
        return data;
    }

    /**
     * Serializable so a row can go into an Intent extra; every field is a String, so nothing else
     * needs to be serializable.
     */
    public static class DataBeans implements Serializable {
        private String pid;
        private String type;
        private String name;
        private String unitName;
        /**
         * Count, distance and coordinates are kept as strings exactly as received; callers parse
         * them when they need numbers.
         */
        private String num;
        private String contacts;
        private String contactsPhone;
        private String distance;
        private String lon;
        private String lat;

        public String getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getNum() {
            return num;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getDistance() {
            return distance;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
