package com.bravevik.app.unity

/**
 * Level of the Unity host chain between the native bridge (UnityNativeBindActivity) and the ad
 * callbacks (UnityAdvertiseActivity). Whether the screen is recorded is decided by isCloseVideo().
 */
open class UnityScreenCapActivity : UnityNativeBindActivity()
