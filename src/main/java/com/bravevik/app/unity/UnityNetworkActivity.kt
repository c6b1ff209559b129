package com.bravevik.app.unity

/**
 * Level of the Unity host chain between the model set-up (UnityModelActivity) and the upload
 * signing (UnitySignActivity). It adds no members of its own; subclasses reach the network through
 * NetworkApi and the BaseActivity disposables.
 */
abstract class UnityNetworkActivity : UnityModelActivity() {
    companion object {
        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `onSuccess$lambda35$lambda34`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `onFailure$lambda37$lambda36`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun invokePostSuccess(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun invokePostError(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }
    }
}
