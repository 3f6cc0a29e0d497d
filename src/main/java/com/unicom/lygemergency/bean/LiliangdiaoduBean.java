/*
 * Models a paged list of team dispatch records for an event: data wraps list, and each ListBeans
 * entry carries the record id, status, destination, dispatch time and team details. Every value,
 * including teamNumber and dispatchTime, is a read-only string here, so any counting or date
 * handling is left to callers.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 事件的力量（队伍）调度记录（instruction/api/icrTeamDispatchRecord/page）
 */
public class LiliangdiaoduBean {

    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        /**
         * May be null or empty when the reply holds no records, so check it before iterating.
         */
        private List<ListBeans> list;

        public List<ListBeans> getList() {
            return list;
        }

        /**
         * 一条队伍调度记录；status "0" 或空 未出发、"1" 在途中、"2" 已到达
         */
        public static class ListBeans {
            private String recordId;
            /**
             * status is a string, so compare it with equals; a switch on a null string throws, so
             * a null value needs its own check first.
             */
            private String status;
            private String destination;
            private String dispatchTime;
            private String teamName;
            private String teamNumber;
            private String teamPrincipal;
            private String teamPrincipalPhone;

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

            public String getTeamName() {
                return teamName;
            }

            public String getTeamNumber() {
                return teamNumber;
            }

            public String getTeamPrincipal() {
                return teamPrincipal;
            }

            public String getTeamPrincipalPhone() {
                return teamPrincipalPhone;
            }
        }
    }
}
