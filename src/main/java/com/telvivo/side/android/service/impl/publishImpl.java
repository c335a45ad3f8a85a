/*
 * An empty class that implements PublishService and adds no members.
 */
package com.telvivo.side.android.service.impl;

import com.telvivo.side.android.service.services.PublishService;

public class publishImpl implements PublishService {

}
