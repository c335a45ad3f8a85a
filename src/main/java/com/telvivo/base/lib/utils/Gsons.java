/*
 * Holds one shared Gson instance; Gson is thread-safe, so callers may share it.
 */
package com.telvivo.base.lib.utils;

import com.google.gson.Gson;

public final class Gsons {

    private static final Gson GSON = new Gson();

    private Gsons() {
    }

    public static Gson get() {
        return GSON;
    }
}
