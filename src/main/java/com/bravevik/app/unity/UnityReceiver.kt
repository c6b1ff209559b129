package com.bravevik.app.unity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.ui.base.DrillSession
import com.fenratia.gsport.ui.base.H5NativeInteraction
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * Receives the broadcasts the Unity activities send to this class by explicit component. The
 * exit event ("drill.exit") carries a DrillSession as JSON and is posted on the EventBus, where
 * the pages that started the drill listen for it; the other actions are logged.
 */
class UnityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        LogUtils.debug(TAG, "onReceive: action = $action")
        when (action) {
            "drill.exit" -> {
                val json = intent.getStringExtra("exitEventJson") ?: return
                try {
                    val session = Gson().fromJson(json, DrillSession::class.java)
                    if (session != null) {
                        EventBus.getDefault().post(session)
                    }
                } catch (e: Exception) {
                    LogUtils.exception(TAG, e)
                }
            }
            "action.umeng.event" -> LogUtils.debug(
                TAG,
                "umeng event: ${intent.getStringExtra("extra.umeng.event.id")} ${intent.getStringExtra("extra.umeng.event.json")}"
            )
            "action.unity.android.method" -> LogUtils.debug(TAG, "method: ${intent.getStringExtra("extra.method.json")}")
            "action.jump" -> {
                // written from callers: OpenViewByKey's "jump" key carries a native-jump JSON,
                // which lands here in the app's own process and opens its screen.
                val json = intent.getStringExtra("extra.jump")
                LogUtils.debug(TAG, "jump: $json")
                if (context != null && !json.isNullOrEmpty()) {
                    H5NativeInteraction.parse(context, json)
                }
            }
        }
    }

    companion object {
        private const val TAG = "UnityReceiver"
    }
}
