/*
 * Paged response of dispatch records for an event. The records sit two levels down, at data.list,
 * and each entry is a flat set of String fields carrying a recordId plus display values.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件的物资调度记录（instruction/api/icrMaterialDispatchRecord/page）
 */
public class WuziDiaoduBean {

    /**
     * Either this object or its inner list can be null, so both levels need checking before
     * iterating.
     */
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private List<ListBeans> list;

        public List<ListBeans> getList() {
            return list;
        }

        /**
         * 一条物资调度记录；status "0" 未出发、"1" 在途中、"2" 已到达
         */
        public static class ListBeans {
            private String recordId;
            /**
             * A String, so compare it with equals against the status codes; == compares references
             * and would miss values parsed from JSON.
             */
            private String status;
            private String destination;
            /**
             * Kept as the sent text, with no parsing or time zone applied here.
             */
            private String dispatchTime;
            private String materialName;
            private String dispatchCount;
            private String declarationUnitName;
            private String materialContactUser;
            private String materialContactPhone;

            public String getRecordId() {
                return recordId;
            }

            public String getStatus() {
                return status;
            }

            public String getDestination() {
                return destination;
            }

            public String getDispatchTime() {
                return dispatchTime;
            }

            public String getMaterialName() {
                return materialName;
            }

            public String getDispatchCount() {
                return dispatchCount;
            }

            public String getDeclarationUnitName() {
                return declarationUnitName;
            }

            public String getMaterialContactUser() {
                return materialContactUser;
            }

            public String getMaterialContactPhone() {
                return materialContactPhone;
            }
        }
    }
}
