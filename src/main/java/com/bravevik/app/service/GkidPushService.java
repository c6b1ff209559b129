/*
 * Subclasses the push SDK's PushService without changes, giving the app its own service class.
 */
package com.bravevik.app.service;

import com.igexin.sdk.PushService;

public class GkidPushService extends PushService {
}
