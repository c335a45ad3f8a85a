/*
 * Checks that StringUtils.isMobileNO accepts eleven-digit numbers starting 139, 147, 166, 177 and
 * 199, and rejects one starting 129 and a ten-digit number.
 */
package com.telvivo.side.android.jd_core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvivo.side.android.jd_core.utils.StringUtils;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void mobileNumbersOfEveryCurrentRangeAreValid() {
        for (String number : new String[]{"13912345678", "14712345678", "16612345678", "17712345678", "19912345678"}) {
            assertTrue(number, StringUtils.isMobileNO(number));
        }
        assertFalse(StringUtils.isMobileNO("12912345678"));
        assertFalse(StringUtils.isMobileNO("1991234567"));
    }
}
