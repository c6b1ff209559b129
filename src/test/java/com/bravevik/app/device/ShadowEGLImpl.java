/*
 * Stand-in for the device's EGL library under Robolectric (com.google.android.gles_jni.EGLImpl is
 * native code that the host JVM does not have). Only the class set-up runs here: the drill screen's
 * GLTextureView touches the EGL constants when it builds its render thread, and that thread makes no
 * EGL call until the camera preview's surface exists, which Robolectric never hands out.
 * Registered for all tests in robolectric.properties (with its package among the instrumented ones).
 */
package com.bravevik.app.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {
    @Implementation
    protected static void _nativeClassInit() {
    }
}
