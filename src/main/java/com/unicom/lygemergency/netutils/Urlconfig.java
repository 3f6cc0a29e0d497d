/*
 * Holds the server addresses and request paths for the app's HTTP calls as string constants. Most
 * values are paths relative to BASEURL, and callers join the two by concatenation, as WuziFragment
 * does with getDispatchRecord and getTeamDispatchRecordList. A few constants are full addresses
 * and are used as they stand. Several paths carry a fixed query string or end in "id=" so the
 * caller can append a value. AUTHORIZATION and Bearer form the authorization header together with
 * a stored token.
 */
package com.unicom.lygemergency.netutils;

/**
 * No instance is needed; every member is a public static final String read directly through the
 * class name.
 */
public class Urlconfig {

    //平台地址
    public static final String BASEURL = "https://emergency-platform.example/gxyz_api/";
    /**
     * The host root without the API path segment that BASEURL adds.
     */
    public static final String IMAGE_URL = "https://emergency-platform.example/";
    /**
     * The header name; WuziFragment pairs it with Bearer plus the access_token read through
     * SPUtil.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * The trailing space separates the scheme from the token when the two are concatenated, giving
     * "Bearer " followed by the token.
     */
    public static final String Bearer = "Bearer ";

    //下载地址
    public static final String GET_DOWNLOAD_INFO = "https://emergency-platform.example/gxyz_api/instruction/api/appManage/getDownLoadInfo";
    //登录 post
    public static final String CHECKTOKEN = "oauth/checkToken";
    /**
     * Login and CHECKTOKEN sit under the oauth prefix, while most other paths sit under
     * instruction/api.
     */
    public static final String LOGININ = "oauth/auth/login";
    //重置密码 get
    public static final String getVerifyCode = "oauth/auth/getVerifyCode";
    //指挥体系 get
    public static final String getCommandSystem = "instruction/api/app/commandSystem";
    //指挥体系组织详情查询 get
    public static final String getCommandOrgDetails = "instruction/api/app/commandSystem/orgDetails";
    //指挥体系人员详情查询 get
    public static final String getCommandUserDetails = "instruction/api/app/commandSystem/userDetails";
    //组织架构
    public static final String getOrgStructure = "instruction/api/app/orgStructure";
    //物资调拨详情查询 get
    public static final String getDispatchRecordDetail = "instruction/api/icrMaterialDispatchRecord/get";
    //总体统计（小卡片）get
    public static final String getUnreadCount = "instruction/api/app/unreadCount";
    //物资调拨列表 get
    public static final String getDispatchRecord = "instruction/api/icrMaterialDispatchRecord/page";
    //工作通知查询列表 get
    public static final String WORK_NOTICE = "instruction/api/icrNotice/pageForHome?page=1&limit=1000000";
    //工作通知详情 get
    public static final String NOTICE_DETAIL = "instruction/api/icrNotice/get?id=";
    //信息发布详情查询 get
    public static final String getInformationShowDetail = "instruction/api/icrInformationPublish/get";
    //信息发布列表查询 get
    public static final String getInformationShowList = "instruction/api/icrInformationPublish/page";
    //文件收发查询 get
    public static final String getDocList = "instruction/api/icrGroupAttachment/page";
    //历史记录查询 get
    public static final String geticrHandlingHistory = "instruction/api/icrHandlingHistory/page";
    //待处理事件列表查询 get
    public static final String GETEVENTLIST = "instruction/api/icrEvent/page";
    /**
     * A second event list path next to GETEVENTLIST; the two point at different endpoints.
     */
    public static final String GETEVENTLISTNew = "instruction/api/app/eventList";
    //事件统计查询 get
    public static final String getEventStatistics = "instruction/api/app/eventStatistics";
    //事件基本信息/指挥体系事件 get
    public static final String GetEventDetailInfo = "instruction/api/icrEvent/get";
    //待处理事件下拉列表查询 get
    public static final String COMPANY_REPORT_EVENT = "instruction/api/icrEvent/page?page=1&limit=20&eventStatus=0&eventLevel=00";
    //专家意见 get
    public static final String GETExpertProposal = "instruction/api/icrExpertProposal/get/app";
    //查看附件
    public static final String SHOWFILE = "instruction/api/icrAttachment/show/file?id=";
    //上传图片 post 资源
    public static final String UPLOAD_FILE = "https://emergency-platform.example/gxyz_api/instruction/api/icrAttachment/uploadFile";
    /**
     * A full address like UPLOAD_FILE above, so adding BASEURL in front would repeat the host.
     */
    public static final String UPDATE_AVATAR = "https://emergency-platform.example/gxyz_api/instruction/api/icrUser/updateAvatar";
    //上传文件
    public static final String UploadFile = "instruction/api/icrAttachment/api/uploadfiles/minio";
    //督办 post
    public static final String ADD_SUPERVISE = "instruction/api/icrEventMission/supervise";

    //事件跟进
    public static final String GetventFollowReport = "instruction/api/icrEventFollowReport/page";
    //领导批示
    public static final String LeaderSuggest = "instruction/api/icrLeaderInstruction/get/app";
    //领导批示详情
    public static final String LeaderSuggestDetail = "instruction/api/icrLeaderInstruction/get";
    //事件跟进上报
    public static final String GetFollowReportsave = "instruction/api/icrEventFollowReport/save";

    //应急专业队伍
    public static final String GetOrgPage = "instruction/api/icrOrg/page";
    public static final String GetOrgDetailInfo = "instruction/api/icrOrg/get";
    public static final String GetEventRelatedOrg = "instruction/api/icrEvent/getEventRelatedOrg";
    //组织树
    public static final String ORGAN_TREE = "instruction/api/icrOrg/orgTree/communication";

    //人员详情
    public static final String GetUserInfo = "instruction/api/icrUser/get";
    public static final String UserPage = "instruction/api/icrUser/page";
    /**
     * The same path as GetOrgPage, so either name reaches the same endpoint.
     */
    public static final String GetOrgPager = "instruction/api/icrOrg/page";

    //任务详情信息
    public static final String GetEventMissionDetail = "instruction/api/icrEventMission/get";
    //任务列表
    public static final String GetEventMissionpage = "instruction/api/icrEventMission/page";
    //任务执行记录
    public static final String GetEventMissionExeState = "instruction/api/icrEventMission/getMissionHistory";
    //现场指挥
    public static final String GetEvenEventOnsite = "instruction/api/icrEventOnsite/page";
    //文件接收 / 任务接收
    public static final String filereceive = "instruction/api/icrFilePublish/pageReceive?page=1&limit=10000";
    /**
     * Both receive paths fix page 1 and limit 10000, so a single request asks for up to 10000
     * rows. taskreceive also filters on executeStatus=1.
     */
    public static final String taskreceive = "instruction/api/icrTaskExecute/page?page=1&limit=10000&executeStatus=1";
    //直播
    public static final String GET_USER_SIGN = "instruction/api/icrEventMeeting/getUserSign";

    public static final String MissionFeedbackSave = "instruction/api/icrEventMission/feedback";
    public static final String TASKRECEIVE = "instruction/api/icrEventMission/receive";

    public static final String getmMterialList = "instruction/api/app/materialList";
    public static final String getReportAddrInfo = "instruction/api/icrMaterialDispatchRecord/getReportAddrInfo";
    /**
     * The single-record get for team dispatch, matching getDispatchRecordDetail for materials.
     */
    public static final String getPowerRecordDetail = "instruction/api/icrTeamDispatchRecord/get";
    /**
     * The page endpoint WuziFragment calls for team records when the type code is not 0–2, sent
     * with an eventId parameter.
     */
    public static final String getTeamDispatchRecordList = "instruction/api/icrTeamDispatchRecord/page";
    /**
     * The same path as getCommandSystem.
     */
    public static final String getZhihuiListNew = "instruction/api/app/commandSystem";
    public static final String getByUnitId = "instruction/api/app/getByUnitId";
    public static final String TASKEND = "instruction/api/icrEventMission/endTask";

    /**
     * This and GETMYTASKDETAIL are mission page and detail paths ending in /app, separate from
     * GetEventMissionpage and GetEventMissionDetail.
     */
    public static final String GETMYTASKLIST = "instruction/api/icrEventMission/page/app";
    public static final String GETMYTASKDETAIL = "instruction/api/icrEventMission/details/app";
    /**
     * The same path as GetEventMissionDetail.
     */
    public static final String GET_EVENT_UNIT = "instruction/api/icrEventMission/get";
    //获取反馈记录
    public static final String getFeedbackHistory = "instruction/api/icrEventMission/getFeedbackHistory";
    /**
     * An attachment info path under icrAttachment/show, next to SHOWFILE; unlike SHOWFILE it
     * carries no query suffix.
     */
    public static final String GETFILEINFO = "instruction/api/icrAttachment/show/attInfo";


    //任务处理
    public static final String GETMYTASKCOUNT = "instruction/api/icrEventMission/status/app";
    public static final String ZhuanAndDuLeaderForward = "instruction/api/icrLeaderForward/save";


    /**
     * oa 待办/在办/办结/抄送
     */
    public static final String RECEIVE_FILE_COUNT = "instruction/api/icrFilePublish/pageReceive?page=1&limit=10&receiveStatus=0";
    //文件接收状态
    public static final String UPDATE_FILE_RECEIVE_STATUS = "instruction/api/icrFilePublish/get";

    public static final String OA_TASK_DETAIL = "instruction/api/icrTaskExecute/get";
    public static final String OA_TASK_FEEDBACK = "instruction/api/icrTaskRecord/saveIcrTaskRecord";


    /**
     * These four task queries differ only in their status and executeStatus filters. DUBAN_COUNT
     * and NEW_TASK_COUNT both require executeStatus=1, and they differ only in status 1 versus 0.
     */
    public static final String DUBAN_COUNT = "instruction/api/icrTaskExecute/page?page=1&limit=1&status=1&executeStatus=1";
    /**
     * Like DUBAN_COUNT and NEW_TASK_COUNT, it asks for a page size of one, so a response carries
     * at most one record.
     */
    public static final String HANDLING_COUNT = "instruction/api/icrTaskExecute/page?page=1&limit=1&status=2";
    public static final String NEW_TASK_COUNT = "instruction/api/icrTaskExecute/page?page=1&limit=1&status=0&executeStatus=1";
    /**
     * Unlike the three queries above it, this one asks for up to 20 rows per page.
     */
    public static final String OVERDUE_COUNT = "instruction/api/icrTaskExecute/page?page=1&limit=20&status=6";
    /**
     * Fixes isEmergency=0 and a page size of 20000 on page 1.
     */
    public static final String EXCEPTION_EVENT = "instruction/api/icrDuplexEvent/page?page=1&limit=20000&isEmergency=0";


    //获取直播SDKAppId
    public static final String getSdkAppId = "instruction/api/icrEventMeeting/getSdkAppId";
    //会议接口
    //获取会议id
    public static final String GET_MEETING_ID = "instruction/api/icrEventMeeting/getMeetingId";
    //加会接口
    public static final String JOIN_MEETING = "instruction/api/icrEventMeeting/join";
    //预约会议接口
    public static final String SCHEDULE_MEETING = "instruction/api/icrEventMeeting/reserve";
    //预约会议更新状态接口
    public static final String UPDATE_MEETING_STATUS = "instruction/api/icrEventMeeting/updateStatus";
    //获取预约会议列表接口
    public static final String MEETING_LIST = "instruction/api/icrEventMeeting/list";
    //预约会议人员列表
    public static final String MEETING_MEMBER_LIST = "instruction/api/icrEventMeeting/meetingUsers";
    //当前状态未加会的会议数量
    public static final String NEED_JOIN_MEETING_COUNT = "instruction/api/icrEventMeeting/listPageForUnJoin?page=1&limit=1&status=0";
    //快速会议获取SDK信息
    public static final String GET_SDK_INFO = "instruction/api/icrEventMeeting/getSdkInfo";
    //快速会议接口
    public static final String QUICK_MEETING_CREATE = "instruction/api/icrEventMeeting/create";
    //快速会议加会接口(同之前的加会接口)
    public static final String ENTER_MEETING = "instruction/api/icrEventMeeting/join";


    //责任单位督办
    public static final String GET_SUPERVISE_LIST = "/instruction/api/icrEventMission/superviseList";



}
