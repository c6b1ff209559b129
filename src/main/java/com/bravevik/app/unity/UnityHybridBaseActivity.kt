package com.bravevik.app.unity

import androidx.annotation.Keep

/**
 * Level of the Unity host chain after the sports-show handling. Holds the action messages
 * exchanged with Unity: N2UAction goes native to Unity, U2NAction comes back from Unity. Both are
 * (de)serialised with Gson, so the field names are the JSON keys.
 */
open class UnityHybridBaseActivity : UnitySportShowActivity() {

    @Keep
    data class N2UAction(val actionType: Int, val value: String? = null)

    @Keep
    data class U2NAction(val actionType: Int, val value: String? = null)

    companion object {
        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `unityGet$lambda5$lambda3`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `unityGet$lambda4$lambda2`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun invokeHybrid(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun invokeCallback(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }
    }
}
