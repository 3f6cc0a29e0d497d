/*
 * Holds the reply for one team dispatch record as a single nested DataBeans object, with read-only
 * string fields for the dispatching unit, destination, required arrival time, team, team leader
 * and on-site contact. Nothing in the class assigns these fields, so a reader sees null for any
 * key the reply did not carry. Callers should null-check data before reading its fields.
 */
package com.unicom.lygemergency.bean;

/**
 * 一条队伍调度记录的详情（instruction/api/icrTeamDispatchRecord/get）；距离的键名为 distatce
 */
public class LiliangDetailBean {

    /**
     * Stays null until filled from a reply; getData returns it unchanged.
     */
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        private String dispatchOrgName;
        private String destination;
        private String requireArriveTime;
        private String teamPrincipal;
        private String teamPrincipalPhone;
        private String teamName;
        private String teamTypeName;
        private String siteContactPerson;
        private String siteContactPhoneNo;
        private String address;
        private String teamNumber;
        /**
         * The field name must keep this exact spelling, because renaming the field alone would
         * stop it matching the reply key.
         */
        private String distatce;

        public String getDispatchOrgName() {
            return dispatchOrgName;
        }

        public String getDestination() {
            return destination;
        }

        public String getRequireArriveTime() {
            return requireArriveTime;
        }

        public String getTeamPrincipal() {
            return teamPrincipal;
        }

        public String getTeamPrincipalPhone() {
            return teamPrincipalPhone;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamTypeName() {
            return teamTypeName;
        }

        public String getSiteContactPerson() {
            return siteContactPerson;
        }

        public String getSiteContactPhoneNo() {
            return siteContactPhoneNo;
        }

        public String getAddress() {
            return address;
        }

        public String getTeamNumber() {
            return teamNumber;
        }

        public String getDistatce() {
            return distatce;
        }
    }
}
