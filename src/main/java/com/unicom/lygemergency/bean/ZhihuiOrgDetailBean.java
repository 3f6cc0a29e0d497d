/*
 * Holds an organisation detail record inside an outer object that also carries an int result code
 * and a result message. Every property is a private field with a plain getter and setter that
 * store and return the value unchanged. Nothing is validated or derived, and no field depends on
 * another, so setters may be called in any order and any reference field may stay null. Only the
 * nested DataBeans class overrides toString, which builds a one-line text form from most of its
 * fields.
 */
package com.unicom.lygemergency.bean;

public class ZhihuiOrgDetailBean {

    /**
     * data holds a single DataBeans, not a list, so one outer object carries exactly one
     * organisation record or none.
     */
    private DataBeans data;
    /**
     * resultCode is a primitive int, so it reads as 0 until it is set, while data and
     * resultMessage read as null.
     */
    private int resultCode;
    private String resultMessage;

    public DataBeans getData() {
        return data;
    }

    public void setData(DataBeans data) {
        // The caller's DataBeans reference is kept itself, so later changes made through that
        // reference also show up through getData.
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * A static nested class, so a DataBeans can be created and filled without any outer
     * ZhihuiOrgDetailBean instance.
     */
    public static class DataBeans {

        /**
         * Fields typed Object accept a value of any runtime type, so code reading them through
         * their getters must check or cast the type itself; the String fields take only text or
         * null.
         */
        private Object pid;
        private Object planLevel;
        private Object planId;
        private Object unitId;
        private Object orgId;
        private Object orgType;
        private String orgName;
        private String officeTelephone;
        private String officeFax;
        private String dutyTelephone;
        private Object dutyFax;
        private String contactsPhone;
        private Object duty;
        private Object parentId;
        private Object contacts;
        private Object isFromReservePlan;
        private String reserveUnitName;
        /**
         * phoneCode and scooperUserId are declared among the accessors rather than with the other
         * fields, and neither appears in the toString output.
         */
        private String phoneCode;

        public String getPhoneCode() {
            return phoneCode;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        private String scooperUserId;

        public String getScooperUserId() {
            return scooperUserId;
        }

        public void setScooperUserId(String scooperUserId) {
            this.scooperUserId = scooperUserId;
        }

        public Object getPid() {
            return pid;
        }

        public void setPid(Object pid) {
            // Like every setter here, this stores the value as given, with no null check and no
            // type check on the Object parameter.
            this.pid = pid;
        }

        public Object getPlanLevel() {
            return planLevel;
        }

        public void setPlanLevel(Object planLevel) {
            this.planLevel = planLevel;
        }

        public Object getPlanId() {
            return planId;
        }

        public void setPlanId(Object planId) {
            this.planId = planId;
        }

        public Object getUnitId() {
            return unitId;
        }

        public void setUnitId(Object unitId) {
            this.unitId = unitId;
        }

        public Object getOrgId() {
            return orgId;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public Object getOrgType() {
            return orgType;
        }

        public void setOrgType(Object orgType) {
            this.orgType = orgType;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOfficeTelephone() {
            return officeTelephone;
        }

        public void setOfficeTelephone(String officeTelephone) {
            this.officeTelephone = officeTelephone;
        }

        public String getOfficeFax() {
            return officeFax;
        }

        public void setOfficeFax(String officeFax) {
            this.officeFax = officeFax;
        }

        public String getDutyTelephone() {
            return dutyTelephone;
        }

        public void setDutyTelephone(String dutyTelephone) {
            this.dutyTelephone = dutyTelephone;
        }

        public Object getDutyFax() {
            return dutyFax;
        }

        public void setDutyFax(Object dutyFax) {
            // dutyFax is typed Object while officeFax is a String, so the two fax values may hold
            // different kinds of value.
            this.dutyFax = dutyFax;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public Object getDuty() {
            return duty;
        }

        public void setDuty(Object duty) {
            this.duty = duty;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getContacts() {
            return contacts;
        }

        public void setContacts(Object contacts) {
            // contacts is typed Object while contactsPhone is a String, so these two are set and
            // read independently.
            this.contacts = contacts;
        }

        public Object getIsFromReservePlan() {
            return isFromReservePlan;
        }

        public void setIsFromReservePlan(Object isFromReservePlan) {
            this.isFromReservePlan = isFromReservePlan;
        }

        public String getReserveUnitName() {
            return reserveUnitName;
        }

        public void setReserveUnitName(String reserveUnitName) {
            this.reserveUnitName = reserveUnitName;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and Object fields are not, so a null
            // orgName prints as orgName='null' while a null pid prints as pid=null. For example,
            // with pid 7 and orgName Depot the text starts DataBeans{pid=7, and later contains
            // orgName='Depot'.
            return "DataBeans{" +
                    "pid=" + pid +
                    ", planLevel=" + planLevel +
                    ", planId=" + planId +
                    ", unitId=" + unitId +
                    ", orgId=" + orgId +
                    ", orgType=" + orgType +
                    ", orgName='" + orgName + '\'' +
                    ", officeTelephone='" + officeTelephone + '\'' +
                    ", officeFax='" + officeFax + '\'' +
                    ", dutyTelephone='" + dutyTelephone + '\'' +
                    ", dutyFax=" + dutyFax +
                    ", contactsPhone='" + contactsPhone + '\'' +
                    ", duty=" + duty +
                    ", parentId=" + parentId +
                    ", contacts=" + contacts +
                    ", isFromReservePlan=" + isFromReservePlan +
                    ", reserveUnitName='" + reserveUnitName + '\'' +
                    '}';
        }
    }
}
