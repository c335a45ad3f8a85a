/*
 * Declares no requests, so a Retrofit proxy made from it offers no calls.
 */
package com.telvivo.side.android.service.services;

public interface PublishService {
}
