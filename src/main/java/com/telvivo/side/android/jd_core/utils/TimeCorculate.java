/*
 * Turns a millisecond timestamp into a Chinese relative-time label by measuring its distance from
 * the current clock in whole minutes and taking the first band that fits, from minutes through
 * hours, days and month groups to years.
 */
package com.telvivo.side.android.jd_core.utils;

/**
 * @description 根据时间距离今天，判断不同的时间跨度，
 */
public class TimeCorculate {
    public static String TimeUtils(long cr_time) {
        long currentTime = System.currentTimeMillis();
        String timeCorculate = "";

        // Integer division drops partial minutes, so 59999 ms counts as 0, and a cr_time 5 minutes
        // in the future gives -5 and shows "-5分钟前".
        long differentToMinuts = (currentTime - cr_time) / (1000 * 60);

        if(differentToMinuts == 0 ){
            timeCorculate = "刚刚";
        }else if(differentToMinuts < 60) {
            int minite = (int) Math.ceil(differentToMinuts);
            timeCorculate = minite + "分钟前";
        }else if(differentToMinuts < (60 * 24)) {
            int hours = (int) Math.floor(differentToMinuts/60);
            timeCorculate = hours + "小时前";
        }else if(differentToMinuts < (60 * 24 * 15)) {
            int day = (int) Math.floor(differentToMinuts/60/24);
            timeCorculate = day + "天前";
        }else if(differentToMinuts < (60 * 24 * 30)) {
            timeCorculate = "一月前";
        }else if(differentToMinuts < (60 * 24 * 30 * 3)) {
            timeCorculate = "三月前";
        }else if(differentToMinuts < (60 * 24 * 30 * 6)) {
            timeCorculate = "半年前";
        }else if(differentToMinuts < (60 * 24 * 30 * 12)) {
            // Months count as 30 days, and this band of 180 to 359 days rounds up, so 200 days is
            // 0.56 of a year and shows "1年前".
            int year = (int) Math.ceil(differentToMinuts / 60.0 / 24 / 360);
            timeCorculate = year + "年前";
        }else {
            // 360 days or more gives the count of whole 360-day years.
            int year = (int) Math.floor(differentToMinuts / 60.0 / 24 / 360);
            timeCorculate = year + "年前";
        }
        return timeCorculate;
    }
}
