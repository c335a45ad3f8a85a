/*
 * Declares no request methods, so a proxy built from it offers no calls.
 */
package com.telvivo.side.android.service.api;

public interface PublishApi {
}
