/*
 * Carries one dynamic item as strings: a time, text content, image and video URLs and their sizes,
 * each with a getter and setter.
 */
package com.unicom.lygemergency.entity;

/**
 * 动态实体类
 */
public class EventNewsEntity {
    private String time; //业务时间

    /**
     * The argument order is time, content, image URL, video URL, video size, image size, so the
     * two sizes come in the opposite order to the two URLs.
     */
    public EventNewsEntity(String time, String context, String imngurl, String videoUrl, String vierosize, String imgsize) {
        this.time = time;
        this.context = context;
        this.imngurl = imngurl;
        this.videoUrl = videoUrl;
        this.vierosize = vierosize;
        this.imgsize = imgsize;
    }

    /**
     * Leaves all six fields null for later setter calls.
     */
    public EventNewsEntity() {
        super();
    }

    private String context; //业务内容
    private String imngurl;//图片url
    private String videoUrl;// 视频url
    /**
     * Sizes are stored as text, with no unit and no numeric check.
     */
    private String vierosize;// 视频大小
    private String imgsize;//图片大小

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getImngurl() {
        return imngurl;
    }

    public void setImngurl(String imngurl) {
        this.imngurl = imngurl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVierosize() {
        return vierosize;
    }

    public void setVierosize(String vierosize) {
        this.vierosize = vierosize;
    }

    public String getImgsize() {
        return imgsize;
    }

    public void setImgsize(String imgsize) {
        this.imgsize = imgsize;
    }
}
