package com.bravevik.app.unity

/**
 * Last shared level of the Unity host chain, under the speech handling (UnitySpeechActivity).
 * Memory is logged through MemInfoUtil at the points UnityBaseActivity and UnityInitExitActivity
 * already mark (onCreate, LaunchSuccessed, exit).
 */
open class UnityMemTraceActivity : UnitySpeechActivity()
