/*
 * Getter and setter holder for the fields of an adviser publish form: name, self introduction,
 * solution, experience, available time, an introduce text and an integer offer. It has no logic
 * beyond storing and returning each value.
 */
package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 顾问发布提交参数
 */
public class AdviserReleaseBean{

    /**
     * introduce : 介绍价格
     * chefName : 名称
     * offer : 2200
     * selfIntroduction : 简介
     * solution : 方案
     * takeOffice : 从业经验
     * workTime : 可以投入工作的时间
     */

    private String introduce;
    /**
     * String fields stay null until their setters are called.
     */
    private String chefName;
    /**
     * An int, so an unset offer reads 0 rather than null, and fractional amounts cannot be stored.
     */
    private int offer;
    private String selfIntroduction;
    private String solution;
    private String takeOffice;
    private String workTime;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getChefName() {
        return chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public int getOffer() {
        return offer;
    }

    /**
     * There is no range check; negative values are stored as given.
     */
    public void setOffer(int offer) {
        this.offer = offer;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getTakeOffice() {
        return takeOffice;
    }

    public void setTakeOffice(String takeOffice) {
        this.takeOffice = takeOffice;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
