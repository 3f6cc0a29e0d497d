/*
 * Response for one dispatch record's detail: a single data object with the dispatching unit,
 * destination, material, quantities, contacts and distance. Every field is a String, including the
 * count, arrival time and distance, so any arithmetic or date handling needs parsing first. A
 * missing key reads as null.
 */
package com.unicom.lygemergency.bean;

/**
 * 一条物资调度记录的详情（instruction/api/icrMaterialDispatchRecord/get）
 */
public class WuziDetailBean {

    /**
     * Null when the response carries no data object, so callers check it before using any getter
     * of the nested type.
     */
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String dispatchOrgName;
        private String destination;
        private String requireArriveTime;
        private String materialName;
        /**
         * Kept as the text that was sent; a value such as "12" must be parsed before it can be
         * summed or compared as a number.
         */
        private String dispatchCount;
        private String materialContactUser;
        private String materialContactPhone;
        private String onsiteUser;
        private String onsiteUserPhone;
        private String declarationUnitName;
        private String materialType;
        private String materialNumber;
        /**
         * Also text; this class adds no unit or format to it.
         */
        private String distance;

        public String getDispatchOrgName() {
            return dispatchOrgName;
        }

        public String getDestination() {
            return destination;
        }

        public String getRequireArriveTime() {
            return requireArriveTime;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getDispatchCount() {
            return dispatchCount;
        }

        public String getMaterialContactUser() {
            return materialContactUser;
        }

        public String getMaterialContactPhone() {
            return materialContactPhone;
        }

        public String getOnsiteUser() {
            return onsiteUser;
        }

        public String getOnsiteUserPhone() {
            return onsiteUserPhone;
        }

        public String getDeclarationUnitName() {
            return declarationUnitName;
        }

        public String getMaterialType() {
            return materialType;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }

        public String getDistance() {
            return distance;
        }
    }
}
