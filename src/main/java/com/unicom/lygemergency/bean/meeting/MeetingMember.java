/*
 * Describes one person as a flat set of fields covering account, contact, organisation, role,
 * device and audit data, each reached through a plain setter and getter that store and return the
 * value unchanged. Nothing is validated or derived, and no field depends on another, so setters
 * may be called in any order and any field may stay unset. The class does not override equals,
 * hashCode or toString, so two instances holding the same pid are still unequal under equals and
 * print with the default Object text.
 */
package com.unicom.lygemergency.bean.meeting;

import java.util.Date;

public class MeetingMember {

    /**
     * Every field except sort is a reference and starts as null; sort is an int and starts at 0.
     */
    private String pid;
    private String deviceVersion;
    private String deviceModel;
    private String deviceToken;
    private String accessToken;
    private String zdId;
    private String zdUserId;
    private String isSoftDel;
    private String updateBy;
    /**
     * updateTime and createTime are java.util.Date while deleteTime and dateOfBirth are Strings,
     * so these time values come in two different forms and code reading them must handle each
     * form.
     */
    private Date updateTime;
    private String deleteBy;
    private String deleteTime;
    private String userName;
    private String syncIm;
    private String isCancelled;
    private String createBy;
    private Date createTime;
    private String groupName;
    private String isOnDuty;
    private String isOperation;
    /**
     * age is a String, so no numeric range is checked here and any arithmetic on it needs parsing
     * first.
     */
    private String age;
    private String headAttachmentUrl;
    private String post;
    private String imHasFriend;
    private String roleList;
    private String orgIdArr;
    /**
     * password, oldPassword and confirmPassword are three independent fields; this class never
     * compares them, so values that differ are stored without any error.
     */
    private String confirmPassword;
    private String sparePhone;
    private String userType;
    private String isHost;
    private String bbcount;
    private String zcount;
    private String ylist1;
    private String officePhone;
    /**
     * sort is the only primitive field in the class.
     */
    private int sort;
    private String orgName;
    private String dateOfBirth;
    private String isInitPassword;
    private String deptName;
    private String roleIds;
    private String isDisabled;
    private String sex;
    private String isContactOnly;
    private String orgId;
    private String roleType;
    private String password;
    private String ybcount;
    private String parentOrgId;
    private String rolenames;
    private String isDutyPerson;
    private String realName;
    private String roleIdList;
    private String houseNumber;
    private String scooperUserId;
    private String isDefault;
    private String phone;
    private String oldPassword;
    private String permissions;
    private String createOrgId;
    private String companyId;
    private String phoneCode;
    /**
     * pid is stored as given; nothing here checks its format or its uniqueness across members.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getPid() {
        return pid;
    }
    /**
     * phoneCode is separate from phone, sparePhone and officePhone, so setting one of these leaves
     * the others unchanged.
     */
    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
    public String getPhoneCode() {
        return phoneCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

    /**
     * The password is held as a plain String for as long as this instance lives, and getPassword
     * returns exactly the stored value.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    public String getPassword() {
        return password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
    public String getOldPassword() {
        return oldPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * Accepts any int, including negative values and zero, with no range check.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }
    public int getSort() {
        return sort;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getRealName() {
        return realName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    public String getOrgId() {
        return orgId;
    }

    /**
     * orgIdArr is a single String kept alongside orgId; this class neither splits it into parts
     * nor keeps it consistent with orgId.
     */
    public void setOrgIdArr(String orgIdArr) {
        this.orgIdArr = orgIdArr;
    }
    public String getOrgIdArr() {
        return orgIdArr;
    }

    /**
     * orgName, deptName and groupName are set independently, so changing orgId does not refresh
     * any of these names.
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
    public String getOrgName() {
        return orgName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
    public String getDeptName() {
        return deptName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getSex() {
        return sex;
    }

    /**
     * age and dateOfBirth are set independently, so nothing recomputes age when dateOfBirth
     * changes.
     */
    public void setAge(String age) {
        this.age = age;
    }
    public String getAge() {
        return age;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setPost(String post) {
        this.post = post;
    }
    public String getPost() {
        return post;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }
    public String getHouseNumber() {
        return houseNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
    }
    public String getSparePhone() {
        return sparePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }
    public String getOfficePhone() {
        return officePhone;
    }

    public void setIsDutyPerson(String isDutyPerson) {
        this.isDutyPerson = isDutyPerson;
    }
    public String getIsDutyPerson() {
        return isDutyPerson;
    }

    public void setHeadAttachmentUrl(String headAttachmentUrl) {
        this.headAttachmentUrl = headAttachmentUrl;
    }
    public String getHeadAttachmentUrl() {
        return headAttachmentUrl;
    }

    public void setIsOnDuty(String isOnDuty) {
        this.isOnDuty = isOnDuty;
    }
    public String getIsOnDuty() {
        return isOnDuty;
    }

    /**
     * accessToken, deviceToken and the device fields are plain Strings stored as passed in, with
     * no expiry or format check.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public String getAccessToken() {
        return accessToken;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
    public String getDeviceToken() {
        return deviceToken;
    }

    public void setZdId(String zdId) {
        this.zdId = zdId;
    }
    public String getZdId() {
        return zdId;
    }

    /**
     * isSoftDel is only stored here; setting it does not hide or filter the member anywhere in
     * this class.
     */
    public void setIsSoftDel(String isSoftDel) {
        this.isSoftDel = isSoftDel;
    }
    public String getIsSoftDel() {
        return isSoftDel;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
    public String getCreateBy() {
        return createBy;
    }

    /**
     * The Date reference is stored itself rather than copied, so mutating the passed Date
     * afterwards also changes what getCreateTime returns.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public Date getCreateTime() {
        return createTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }
    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    /**
     * The stored Date itself is returned, so a caller that mutates it also alters this member's
     * updateTime.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setDeleteBy(String deleteBy) {
        this.deleteBy = deleteBy;
    }
    public String getDeleteBy() {
        return deleteBy;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }
    public String getDeleteTime() {
        return deleteTime;
    }

    public void setCreateOrgId(String createOrgId) {
        this.createOrgId = createOrgId;
    }
    public String getCreateOrgId() {
        return createOrgId;
    }

    public void setIsContactOnly(String isContactOnly) {
        this.isContactOnly = isContactOnly;
    }
    public String getIsContactOnly() {
        return isContactOnly;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getGroupName() {
        return groupName;
    }

    /**
     * roleIds, rolenames, roleList and roleIdList are four separate Strings; setting one does not
     * update the others.
     */
    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }
    public String getRoleIds() {
        return roleIds;
    }

    public void setRolenames(String rolenames) {
        this.rolenames = rolenames;
    }
    public String getRolenames() {
        return rolenames;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }
    public String getRoleList() {
        return roleList;
    }

    public void setRoleIdList(String roleIdList) {
        this.roleIdList = roleIdList;
    }
    public String getRoleIdList() {
        return roleIdList;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * bbcount, ybcount and zcount are Strings, so no numeric check is made and any arithmetic on
     * them needs parsing first.
     */
    public void setBbcount(String bbcount) {
        this.bbcount = bbcount;
    }
    public String getBbcount() {
        return bbcount;
    }

    public void setYbcount(String ybcount) {
        this.ybcount = ybcount;
    }
    public String getYbcount() {
        return ybcount;
    }

    public void setZcount(String zcount) {
        this.zcount = zcount;
    }
    public String getZcount() {
        return zcount;
    }

    public void setScooperUserId(String scooperUserId) {
        this.scooperUserId = scooperUserId;
    }
    public String getScooperUserId() {
        return scooperUserId;
    }

    public void setIsDisabled(String isDisabled) {
        this.isDisabled = isDisabled;
    }
    public String getIsDisabled() {
        return isDisabled;
    }

    public void setIsCancelled(String isCancelled) {
        this.isCancelled = isCancelled;
    }
    public String getIsCancelled() {
        return isCancelled;
    }

    public void setZdUserId(String zdUserId) {
        this.zdUserId = zdUserId;
    }
    public String getZdUserId() {
        return zdUserId;
    }

    public void setIsInitPassword(String isInitPassword) {
        this.isInitPassword = isInitPassword;
    }
    public String getIsInitPassword() {
        return isInitPassword;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
    public String getUserType() {
        return userType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getCompanyId() {
        return companyId;
    }

    public void setSyncIm(String syncIm) {
        this.syncIm = syncIm;
    }
    public String getSyncIm() {
        return syncIm;
    }

    public void setImHasFriend(String imHasFriend) {
        this.imHasFriend = imHasFriend;
    }
    public String getImHasFriend() {
        return imHasFriend;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
    public String getPermissions() {
        return permissions;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
    public String getRoleType() {
        return roleType;
    }

    /**
     * parentOrgId and createOrgId are separate from orgId, and nothing here checks that they refer
     * to different or existing organisations.
     */
    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }
    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setIsOperation(String isOperation) {
        this.isOperation = isOperation;
    }
    public String getIsOperation() {
        return isOperation;
    }

    /**
     * isHost, like each is-prefixed flag in this class, is a String rather than a boolean, so any
     * text, including an empty string, is accepted.
     */
    public void setIsHost(String isHost) {
        this.isHost = isHost;
    }
    public String getIsHost() {
        return isHost;
    }

    /**
     * Stored with no check, as with every other setter in this class.
     */
    public void setYlist1(String ylist1) {
        this.ylist1 = ylist1;
    }
    public String getYlist1() {
        return ylist1;
    }
}
