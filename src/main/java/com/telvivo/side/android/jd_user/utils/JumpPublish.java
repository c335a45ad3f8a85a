/*
 * Turns a publish-category number into a route path under /publish. Each number from 2 to 12 has
 * its own path. Any other value, including 0 and 1, returns an empty string, so callers get no
 * route for it.
 */
package com.telvivo.side.android.jd_user.utils;

public class JumpPublish {
    public static String getJumpPath(int case_num) {
        switch (case_num) {
            case 2:
                return "/publish/hotel_recruitment";
            case 3:
                return "/publish/cook_applyjob";
            case 4:
                return "/publish/cook_generation";
            case 5:
                return "/publish/contracts_kitchen";
            case 6:
                return "/publish/food_transfer";
            case 7:
                return "/publish/cook_enlightening";
            case 8:
                return "/publish/hotel_sublet";
            case 9:
                return "/publish/characteristics_join";
            case 10:
                return  "/publish/hotel_equipment";
            case 11:
                return   "/publish/leaflets_issued";
            case 12:
                return "/publish/other_publish";
            default:
                return "";
        }
    }
}
