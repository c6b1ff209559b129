/*
 * Runs speech recognition for Unity through AliSpeechManager and reports results and errors back
 * via UnitySendMessage. NuiAudioStart fetches a token when no engine is running, then startDialog
 * sets up the recorder and NUI engine if needed and starts a dialog. Every step that touches
 * aliSpeechManager, including cancel and release, is submitted to one single-thread executor, so
 * they run one at a time in submission order. Results reach Unity through SpeechResultCallback,
 * which posts to the UI thread before calling NuiAudioCallback or NuiAudioError.
 */
package com.bravevik.app.unity

import android.media.AudioRecord
import android.util.Log
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.SensitiveDataRedactor
import com.unity3d.player.UnityPlayer
import debug.DebugConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import speech.AliSpeechManager
import speech.SpeechErrorCodes
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class UnitySpeechActivity : UnityAdvertiseActivity() {
    private var aliSpeechManager: AliSpeechManager? = null
    /**
     * Single worker thread that serializes start, cancel and release against the shared manager.
     */
    private val speechService: ExecutorService = Executors.newSingleThreadExecutor()
 
    fun NuiAudioStart() {
        LogUtils.debug(TAG, "NuiAudioStart() called")
        // Fails fast with error code 1, the same code the token failures below use, without
        // calling the network.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            runOnUiThread{ NuiAudioError(AliSpeechManager.SpeechErrorJson.buildErrorJson(1)) }
            return
        }
        // This check runs on the caller's thread. A running engine skips the token fetch, and
        // startDialog() goes straight to starting a dialog with the existing setup.
        if (aliSpeechManager == null || !aliSpeechManager!!.running) {
            addDisposable(
                NetworkApi.getInstance().aliSpeechToken
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.getSuccess()) {
                            val tokenData = response.data
                            if (tokenData != null && tokenData.token != null) {
                                startDialog(tokenData.token)
                            }
                        } else {
                            LogUtils.error(TAG, "aliSpeechToken unsuccessful response")
                            NuiAudioError(AliSpeechManager.SpeechErrorJson.buildErrorJson(1))
                        }
                    }, { throwable: Throwable ->
                        LogUtils.error(TAG, "aliSpeechToken failed: ${
                                SensitiveDataRedactor.redactSensitive(
                                        throwable.message ?: throwable.toString()
                                )
                        }")
                        val errorJson = AliSpeechManager.SpeechErrorJson.buildErrorJson(1)
                        NuiAudioError(errorJson)
                    }
                ))
        } else {
            startDialog()
        }
    }

    /**
     * Queued on speechService, so it runs after any start already submitted there. A start still
     * waiting for its token is submitted later and runs after this cancel. A failing cancelDialog
     * is only logged, and the listener set by startDialog is cleared either way.
     */
    fun NuiAudioCancel() {
        LogUtils.debug(TAG, "NuiAudioCancel() called")
        speechService.submit(Runnable {
            val manager = aliSpeechManager
            if (manager != null) {
                manager.dialogActive = false
                val cancelError = runCatching { manager.nuiClient?.cancelDialog() }.exceptionOrNull()
                if (cancelError != null) {
                    LogUtils.exception("AliSpeechManager", cancelError)
                }
                manager.resultListener = null
            }
        })
    }

    
    /**
     * With a token and no running engine, first rebuilds the recorder and engine. Then, whatever
     * happened, it tries to start a dialog, reporting error code 2 through SpeechResultCallback
     * when no engine is running or the start fails. Called with no token, it only performs the
     * dialog step.
     */
    private fun startDialog(token: String? = null) {
        speechService.submit(Runnable {
            if (aliSpeechManager == null) {
                aliSpeechManager = AliSpeechManager()
            }
            // Initialize the recorder and the NUI engine when a new token is available
            val manager = aliSpeechManager
            if (manager != null && !manager.running && token != null) {
                // Clears any recorder and engine left from a previous setup, since running is
                // false here.
                manager.releaseRecorder()
                manager.releaseNui()
                val recordError = runCatching<Unit> {
                    if (manager.audioRecord == null) {
                        manager.audioRecord = AudioRecord(0, 16000, 16, 2, 2560)
                    }
                }.exceptionOrNull()
                // On a recorder failure the engine is not initialized, running stays false and the
                // dialog step below reports error code 2.
                if (recordError != null) {
                    LogUtils.exception("AliSpeechManager", recordError)
                    manager.releaseRecorder()
                } else {
                    val initError = runCatching<Unit> {
                        manager.nuiClient = NativeNui()
                        val modelPath = CommonUtils.getModelPath(this)
                        LogUtils.info("AliSpeechManager", "init: use workspace $modelPath")
                        val debugPath = AppFileUtils.getOrCreateCacheDir(this, "/ali_speech/debug")
                        if (!CommonUtils.copyAssetsData(this)) {
                            Log.i("AliSpeechManager", "copy assets failed")
                            // Leaves the lambda without initializing, so running stays false and
                            // the dialog step reports error code 2.
                            return@runCatching
                        }
                        Log.i("AliSpeechManager", "copy assets data done")
                        val result = manager.nuiClient?.initialize(
                            manager.callback,
                            AliSpeechManager.buildTokenConfig(this, token, modelPath!!, debugPath!!),
                            Constants.LogLevel.LOG_LEVEL_VERBOSE,
                            DebugConfig.isDebug()
                        )
                        LogUtils.info("AliSpeechManager", "init: initialize result = $result")
                        // Zero means success. A null result (no client) or any other code is
                        // logged with its message and the engine is released, leaving running
                        // false.
                        if (result == null || result != 0) {
                            val message = SpeechErrorCodes.getErrorMessage(result ?: 0)
                            LogUtils.error("AliSpeechManager", "init: initialize fail ret = $result msg = $message")
                            manager.releaseNui()
                        } else {
                            manager.nuiClient?.setParams(AliSpeechManager.buildStartConfig())
                            // Set only after initialize returned 0 and the start parameters were
                            // applied; NuiAudioStart relies on this flag to skip the next token
                            // fetch.
                            manager.running = true
                        }
                    }.exceptionOrNull()
                    if (initError != null) {
                        LogUtils.exception("AliSpeechManager", initError)
                        manager.releaseNui()
                    }
                }
            }

            val dialogManager = aliSpeechManager
            if (dialogManager != null) {
                val callback = SpeechResultCallback(this)
                if (!dialogManager.running) {
                    callback.onError(AliSpeechManager.SpeechErrorJson.buildErrorJson(2))
                } else {
                    // A second start while a dialog is active is only logged and still proceeds.
                    if (dialogManager.dialogActive) {
                        LogUtils.error("AliSpeechManager", "call dialog when dialing")
                    }
                    dialogManager.resultListener = callback
                    val dialogError = runCatching<Unit> {
                        val result = dialogManager.nuiClient?.startDialog(Constants.VadMode.TYPE_P2T, "{}")
                        LogUtils.info("AliSpeechManager", "startDialog: result = $result")
                        if (result == null || result != 0) {
                            // This one result code also clears running, so the next NuiAudioStart
                            // fetches a fresh token and rebuilds the engine.
                            if (result != null && result == 144003) {
                                dialogManager.running = false
                            }
                            callback.onError(AliSpeechManager.SpeechErrorJson.buildErrorJson(2))
                        } else {
                            // Records when the dialog began and marks it active; NuiAudioCancel
                            // clears the flag.
                            dialogManager.pauseStartTime = System.currentTimeMillis()
                            dialogManager.dialogActive = true
                        }
                    }.exceptionOrNull()
                    if (dialogError != null) {
                        LogUtils.exception("AliSpeechManager", dialogError)
                        // An exception from startDialog also forces a fresh token and setup on the
                        // next NuiAudioStart.
                        dialogManager.running = false
                        callback.onError(AliSpeechManager.SpeechErrorJson.buildErrorJson(2))
                    }
                }
            }
        })
    }

    fun NuiAudioCallback(result: String) {
        LogUtils.debug(TAG, "NuiAudioCallback: arg = $result")
        // Delivered to the ApplicationManager object in Unity by method name.
        UnityPlayer.UnitySendMessage("ApplicationManager", "NuiAudioCallback", result)
    }

    fun NuiAudioError(error: String) {
        LogUtils.debug(TAG, "NuiAudioError: arg = $error")
        UnityPlayer.UnitySendMessage("ApplicationManager", "NuiAudioError", error)
    }

    override fun onDestroy() {
        // releaseSpeech is submitted before shutdown so the release still runs. Shutdown lets
        // queued tasks finish, but a submit after it would be rejected.
        super.onDestroy()
        releaseSpeech()
        speechService.shutdown()
    }

    fun releaseSpeech() {
        speechService.submit(Runnable {
            val manager = aliSpeechManager
            if (manager != null) {
                manager.releaseRecorder()
                manager.releaseNui()
            }
        })
    }

    companion object {
        private const val TAG = "UnitySpeechActivity"

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun nuiAudioStartDelegate1(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun nuiAudioStartDelegate2(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Posted form of NuiAudioStart(). */
        @JvmStatic
        fun startNuiAudio(activity: UnitySpeechActivity) {
            activity.NuiAudioStart()
        }

        /** Posted form of NuiAudioCancel(). */
        @JvmStatic
        fun nuiAudioCancelDelegate(activity: UnitySpeechActivity) {
            activity.NuiAudioCancel()
        }
    }
}
