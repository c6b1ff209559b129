package com.bravevik.app.unity

/**
 * Level of the Unity host chain between the hybrid actions (UnityHybridBaseActivity) and the
 * native bridge (UnityNativeBindActivity). The record itself is kept in UnityBaseActivity.recordRsp.
 */
open class UnityRecordActivity : UnityHybridBaseActivity() {
    companion object {
        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `onSuccess$lambda37$lambda36`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun invokeUploadError(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }
    }
}
