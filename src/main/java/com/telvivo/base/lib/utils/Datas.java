/*
 * Builds an ordered form-parameter map from alternating keys and values.
 * paramsOf("a","1","b",null,"c") gives {a=1}: b is dropped for its null value, and the lone c has
 * no value. A repeated key keeps its first position but takes the later value.
 */
package com.telvivo.base.lib.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Datas {

    private Datas() {
    }

    /** k1, v1, k2, v2 … 组成表单参数；值为null的参数不发送 */
    public static Map<String, String> paramsOf(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }
}
