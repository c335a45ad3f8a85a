/*
 * Checks an 18-character ID number in three stages: pattern, birth date, then check character. The
 * first stage that fails returns false.
 */
package com.telvivo.side.android.jd_core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位身份证号校验：格式、出生日期、校验位
 */
public class IDCardValidate {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validate_effective(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Strict parsing rejects impossible dates such as month 13 or February 30 instead of
            // rolling them over.
            format.setLenient(false);
            // Indices 6 to 13 hold the birth date as yyyyMMdd; a date later than now fails.
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, selects the expected check
        // character. For example, a remainder of 2 requires X, in either case.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK[sum % 11];
    }
}
