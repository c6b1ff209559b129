/*
 * Forwards speech recognition results and errors from AliSpeechManager to a UnitySpeechActivity,
 * posting each onto the UI thread and dropping it once the activity is finishing.
 */
package com.bravevik.app.unity

import speech.AliSpeechManager

class SpeechResultCallback : AliSpeechManager.ResultListener {
    private val activity: UnitySpeechActivity

    constructor(activity: UnitySpeechActivity) {
        this.activity = activity
    }

    override fun onResult(result: String) {
        if (!activity.isFinishing) {
            activity.runOnUiThread { activity.NuiAudioCallback(result) }
        }
    }

    override fun onError(err: String) {
        if (!activity.isFinishing) {
            activity.runOnUiThread { activity.NuiAudioError(err) }
        }
    }

}
