/*
 * Handles actions Unity sends to the native side during a sports show and sends one back.
 * TriggerNativeWelvoDexAction parses the JSON into a U2NAction and posts UI-thread work by
 * actionType. Types 1 and 2 act only for one specific drill, while type 3 broadcasts a background
 * color value. TriggerWelvoDexAction serializes an N2UAction and sends it to Unity's
 * ApplicationManager.
 */
package com.bravevik.app.unity

import android.content.Intent
import com.fenratia.gkid.utils.LogUtils
import com.unity3d.player.UnityPlayer

open class UnitySportShowActivity : UnityInitExitActivity() {

    /**
     * True only when drillData is non-null and its name equals this fixed drill name; a null drill
     * gives false.
     */
    private fun isSwitchCloth(): Boolean {
        val drill = drillData
        return drill?.name == "welvodex_test_2209"
    }

    fun TriggerWelvoDexAction(action: UnityHybridBaseActivity.N2UAction) {
        val json = gson.toJson(action)
        LogUtils.info(TAG, "TriggerWelvoDexAction(): $json")
        UnityPlayer.UnitySendMessage("ApplicationManager", "TriggerWelvoDexAction", json)
    }

    fun TriggerNativeWelvoDexAction(json: String) {
        val action = gson.fromJson(json, UnityHybridBaseActivity.U2NAction::class.java)
        // Example: actionType 1 on the matching drill answers Unity with N2UAction(3); on any
        // other drill nothing happens. Types other than 1 to 3 are only logged.
        if (action.actionType == 1) {
            runOnUiThread{
                if (isSwitchCloth()) {
                    TriggerWelvoDexAction(UnityHybridBaseActivity.N2UAction(3))
                }
            }
        } else if (action.actionType == 2) {
            runOnUiThread{
                if (isSwitchCloth()) {
                    HideUnityView()
                }
            }
        }else if (action.actionType == 3) {
            runOnUiThread{
                // Sent with no receiver permission, to any receiver registered for SaveBGColor.
                sendBroadcast(Intent("SaveBGColor").apply { putExtra("value", action.value) }, null)
            }
        }

        LogUtils.debug(TAG, "TriggerNativeWelvoDexAction: $json")
    }

    companion object {
        private const val TAG = "UnitySportShowActivity"

        /** Action 1 of TriggerNativeWelvoDexAction, run on the UI thread. */
        @JvmStatic
        fun triggerSportsActionDelegate(activity: UnitySportShowActivity) {
            if (activity.isSwitchCloth()) {
                activity.TriggerWelvoDexAction(UnityHybridBaseActivity.N2UAction(3))
            }
        }

        /** Action 2 of TriggerNativeWelvoDexAction, run on the UI thread. */
        @JvmStatic
        fun hideUnityViewDelegate(activity: UnitySportShowActivity) {
            if (activity.isSwitchCloth()) {
                activity.HideUnityView()
            }
        }

        /** Action 3 of TriggerNativeWelvoDexAction, run on the UI thread. */
        @JvmStatic
        fun broadcastBgColorDelegate(action: UnityHybridBaseActivity.U2NAction, activity: UnitySportShowActivity) {
            activity.sendBroadcast(Intent("SaveBGColor").apply { putExtra("value", action.value) }, null)
        }
    }
}
