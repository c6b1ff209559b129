/*
 * Hosts a web page and connects it to native features through named bridge handlers. The page
 * calls a handler, and the native side answers by calling a page-side handler such as
 * preloadDrillsResourceCallback or recordTextCallback through webView.callHandler. Drill
 * preloading runs in stages: the JS handler launches preloadDrillsResource under
 * ExceptionLogHandler, the intros are fetched in parallel, the user is asked to confirm, and
 * preloadDrillAt then downloads the drills one at a time. preloadingDrills tracks whether that run
 * is in progress. Speech view-model flows, WebSocket events, EventBus drill results and the saved
 * rtcOpened flag are all relayed to the page in the same way.
 */
package com.bravevik.app.ui.base

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import app.dispatch2.PlayerEventCallbackDispatcher
import app.dispatch2.EventDispatcher
import app.dispatch2.MultiCallback
import app.dispatch2.AccountResultCallbacks
import app.drill3.CameraBridgeHandler
import app.drill3.DeviceBridgeHandler
import bridge.DrillPlayFlows
import app.drill3.DrillWebsocketManager
import app.drill3.SchoolLoginBridgeHandler
import app.drill3.SpeechFlowHolder
import app.drill3.WebActivityActionHandler
import app.drill3.WebActivityBridgeHandler
import app.drill3.WebSocketBridgeHandler
import app.drill3.WebSpeechBridgeHandler
import app.drill3.WebSpeechViewModel
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.homeService
import com.fenratia.gkid.network.base.requireData
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.manager.ManagerService
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.ui.base.DrillSession
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity
import com.bravevik.app.widegt.DownloadDialog
import download.DrillDownloadConfirm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import app.sensor.OrientationSensor
import okhttp3.WebSocket
import okhttp3.WebSocketListener

open class WebActivity : WebActivity2() {

    @Keep
    data class PreloadDrillResParams(val drill_ids: List<String>)

    /**
     * Survives activity recreation through onSaveInstanceState and onRestoreInstanceState under
     * the key "isRtcOpened". onResume consumes it once.
     */
    @JvmField
    var rtcOpened = false
    /**
     * Replaced on every openFileChooser call. Only the latest chooser request is held.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The `as?` cast hands OrientationSensor a null SensorManager instead of throwing when the
     * service is unavailable.
     */
    val sensorService by lazy { OrientationSensor(getSystemService(Context.SENSOR_SERVICE) as? SensorManager) }

    private val speechViewModel: WebSpeechViewModel by viewModels()

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is STARTED, as the Activity Result API requires.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            @Suppress("UNCHECKED_CAST") (EventDispatcher(this, 11) as ActivityResultCallback<Boolean>)
        )

    /**
     * Relays WebSocket events to the page. onDestroy detaches it from
     * DrillWebsocketManager.listeners, so a destroyed activity's webView is not called.
     */
    @JvmField
    val socketListener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // The page always receives code 0 here, whatever close code the server sent.
            webView.callHandler("socketCloseCallback", gson.toJson(mapOf("code" to 0)), null)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Text frames go to the page unchanged, without JSON wrapping.
            webView.callHandler("socketMsgReceiveCallback", text, null)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            webView.callHandler("socketOpenCallback", gson.toJson(mapOf("code" to 0)), null)
        }
    }

    /**
     * Built on first access from the shared NetworkApi instance, against its managerHost.
     */
    private val managerService by lazy {
        NetworkApi.getInstance().buildService(
            NetworkApi.getInstance().managerHost,
            ManagerService::class.java
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The "horizontal" extra comes from start(). Landscape is requested before super.initData
        // runs, so the base setup starts with the orientation already set.
        if (intent.getBooleanExtra("horizontal", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        super.initData(savedInstanceState)
    }

    /**
     * Base headers are added first, then the device id from the speech view model. `final` stops
     * subclasses such as LandWebActivity from changing this.
     */
    final override fun addDeviceHeaders(headers: HashMap<String, String>) {
        super.addDeviceHeaders(headers)
        headers.put("X-Gkid-wakeup-id", getViewModel().obtainDeviceId())
    }

    // Downloads the resources of the drill at [index], then continues with the next one.
    fun preloadDrillAt(index: Int, drills: List<BaseDrill>) {
        // An out-of-range index ends the chain and reports success. With 3 drills, success at
        // index 2 calls index 3, which sends {"code":0}. An empty list reports success at once.
        if (index < 0 || index >= drills.size) {
            preloadingDrills = false
            val result = JSONObject().put("code", 0)
            webView.callHandler("preloadDrillsResourceCallback", result.toString(), null)
        } else {
            val drill = drills[index]
            // Each step runs in its own main-thread coroutine. Success recurses with index + 1, so
            // downloads are strictly sequential, and Loading emissions are ignored.
            lifecycleScope.launch(Dispatchers.Main) {
                DrillSubFlow.handleDrillResDownloadAndModelCreate(
                    this@WebActivity,
                    "",
                    "",
                    drill,
                    false
                ).collect {
                    when (it) {
                        is ModelWrapper.Success -> preloadDrillAt(index + 1, drills)

                        is ModelWrapper.Failure -> {
                            preloadingDrills = false
                            // Stops the chain at the first failure. For example, drill 1 failing
                            // with errCode 5 sends {"index":1,"code":5}, and later drills are not
                            // attempted.
                            val json = JSONObject().put("index", index).put("code", it.errCode)
                            webView.callHandler("preloadDrillsResourceCallback", json.toString(), null)
                        }

                        is ModelWrapper.Loading -> Unit
                    }
                }
            }
        }
    }

    // Fetches the intros of the drills named in [data] (PreloadDrillResParams JSON), asks once,
    // then downloads them one by one through preloadDrillAt.
    suspend fun preloadDrillsResource(data: String?) {
        // Set before any work starts. Each terminal path clears it: chain end, drill failure,
        // refusal, or an exception caught by ExceptionLogHandler.
        preloadingDrills = true
        // Duplicates are removed before fetching, so ["a","b","a"] costs two intro requests. A
        // parse or request failure throws up to the launching coroutine.
        val drillIds = gson.fromJson(data, PreloadDrillResParams::class.java).drill_ids.distinct()
        // coroutineScope waits for all requests. If one fails, the rest are cancelled and the
        // exception is rethrown, so the dialog is never shown.
        val drills = coroutineScope {
            drillIds.map { id ->
                async { homeService.getDrillIntro(id).requireData() }
            }.awaitAll()
        }.toMutableList()
        // The dialog sees every fetched drill. Both the first lambda and a negative answer send
        // {"code":1}.
        DrillDownloadConfirm.show(this@WebActivity, drills, {
            preloadingDrills = false
            val result = JSONObject().put("code", 1)
            webView.callHandler("preloadDrillsResourceCallback", result.toString(), null)
        }) { confirmed ->
            if (confirmed) {
                // Filtering by playing_type happens only after confirmation. If nothing passes the
                // filter, preloadDrillAt(0, empty) reports code 0 immediately.
                preloadDrillAt(0, drills.filter { DownloadDialog.isSupportPlayingType(it.playing_type) })
            } else {
                preloadingDrills = false
                val result = JSONObject().put("code", 1)
                webView.callHandler("preloadDrillsResourceCallback", result.toString(), null)
            }
        }
    }

    /** Clears preloadingDrills and logs whatever a preload coroutine throws. */
    class ExceptionLogHandler(private val host: WebActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Registered under the CoroutineExceptionHandler key, so a `launch` given this element
         * finds it for uncaught exceptions. registerJsHandlers passes it to the preload launch.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            host.preloadingDrills = false
            LogUtils.exception(TAG, exception)
        }
    }

    /** The preloadDrillsResource steps as a coroutine body for Java callers of launch. */
    class PreloadDrillsCoroutine(
        private val host: WebActivity,
        private val data: String?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope is ignored. The whole preload runs inside the caller's coroutine.
         */
        override suspend fun invoke(scope: CoroutineScope) = host.preloadDrillsResource(data)
    }

    /** Told which drill of a preload failed and with which ModelWrapper.Failure code. */
    fun interface PreloadFailCallback {
        fun onPreloadFail(index: Int, errCode: Int)
    }

    /**
     * isLandscape comes from the current pixel size, not the request. For example, 1080x2340 gives
     * false even while landscape is requested. "orientation" is the raw ActivityInfo constant, and
     * sensorDegrees is passed through.
     */
    fun replyOrientation(function: CallBackFunction, sensorDegrees: Int) {
        val dm = resources.displayMetrics
        val json = JSONObject().apply {
            put("isLandscape", dm.widthPixels > dm.heightPixels)
            put("orientation", requestedOrientation)
            put("sensorDegrees", sensorDegrees)
        }.toString()
        LogUtils.debug(TAG, "getOrientation:$json")
        function.onCallBack(json)
    }

    final override fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // The callback is stored before the launch, so the chooser result can find it.
        this.filePathCallback = filePathCallback
        // The intent is built from the page's file-input settings by
        // FileChooserParams.createIntent.
        val intent = fileChooserParams.createIntent()
        fileChooserLauncher.launch(intent)
    }

    override fun registerJsHandlers() {
        // The base handlers are registered first. Several page actions share one handler class and
        // differ only in the second constructor argument.
        super.registerJsHandlers()
        webView.registerHandler("openBrowser", WebActivityBridgeHandler(this, INDEX_DEFAULT))
        // The JS callback function is unused. The result arrives later through the separate
        // preloadDrillsResourceCallback call.
        webView.registerHandler("preloadDrillsResource") { data, _ ->
            lifecycleScope.launch(ExceptionLogHandler(this)) {
                preloadDrillsResource(data)
            }
        }
        webView?.registerHandler("recordOpen", WebSpeechBridgeHandler(this, INDEX_DEFAULT + 2))
        // The raw page data is emitted into a shared flow. Replies come back through
        // drillPlayCallbackFlow, which setListeners forwards as drillPlayCallback.
        webView.registerHandler("drillPlay") { data, _ ->
            lifecycleScope.launch {
                DrillPlayFlows.drillPlayFlow.emit(data)
            }
        }
        webView?.registerHandler("wakeupStart", WebSocketBridgeHandler(this, INDEX_DEFAULT + 2))
        webView?.registerHandler("wakeupStop", SchoolLoginBridgeHandler(this, INDEX_DEFAULT + 2))
        webView?.registerHandler("recordStart", CameraBridgeHandler(this, INDEX_DEFAULT + 2))
        webView?.registerHandler("recordStop", DeviceBridgeHandler(this, INDEX_DEFAULT + 2))
        webView?.registerHandler("audioSet", WebActivityBridgeHandler(this, INDEX_DEFAULT + 3))
        webView?.registerHandler("audioStart", WebSpeechBridgeHandler(this, INDEX_DEFAULT + 3))
        webView?.registerHandler("audioAdd", WebSpeechBridgeHandler(this, INDEX_DEFAULT))
        webView?.registerHandler("audioResume", WebActivityActionHandler(this, INDEX_DEFAULT))
        webView?.registerHandler("audioPause", WebSocketBridgeHandler(this, INDEX_DEFAULT))
        webView?.registerHandler("audioStop", SchoolLoginBridgeHandler(this, INDEX_DEFAULT))
        webView.registerHandler("uploadStudentPhoto", CameraBridgeHandler(this, INDEX_DEFAULT))
        webView.registerHandler("openCompetitionFaceCapture", DeviceBridgeHandler(this, INDEX_DEFAULT))
        webView.registerHandler("startRtcRoom", WebActivityBridgeHandler(this, INDEX_DEFAULT + 1))
        webView.registerHandler("socketOpen", WebSpeechBridgeHandler(this, INDEX_DEFAULT + 1))
        webView.registerHandler("socketClose", WebActivityActionHandler(this, INDEX_DEFAULT + 1))
        webView.registerHandler("socketMsgSend", WebSocketBridgeHandler(this, INDEX_DEFAULT + 1))
        webView.registerHandler(
            "startSkeletonVideo",
            CameraBridgeHandler(this, INDEX_DEFAULT + 1)
        )
        webView.registerHandler("setOrientation", DeviceBridgeHandler(this, INDEX_DEFAULT + 1))
        webView.registerHandler("getOrientation", WebActivityBridgeHandler(this, INDEX_DEFAULT + 2))
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The shared socket is disconnected before this activity's listener is removed from the
        // manager's list.
        DrillWebsocketManager.disconnect()
        DrillWebsocketManager.listeners.remove(socketListener)
    }

    companion object WebActivityLauncher {

        private const val TAG = "WebActivity"

        private const val INDEX_DEFAULT = 0

        /** Bundle key for a "key=value" query that startWebActivity appends to the url. */
        const val CUSTOM_QUERY_PARAMS = "custom_query_params"

        @JvmStatic
        fun startWebActivity(context: Context, url: String?, title: String?) =
            start(context, url, title)

        @JvmStatic
        fun startWebActivity(context: Context, url: String?, title: String?, params: Bundle?) {
            // The query goes after an existing "?" with "&", otherwise it opens one.
            val query = params?.getString(CUSTOM_QUERY_PARAMS)
            // A null or empty url or query leaves the url unchanged. "page?x=1" with "y=2" gives
            // "page?x=1&y=2", and "page" with "y=2" gives "page?y=2".
            val fullUrl = if (url.isNullOrEmpty() || query.isNullOrEmpty()) url
            else url + (if (url.contains("?")) "&" else "?") + query
            start(context, fullUrl, title)
        }

        /**
         * horizontal chooses LandWebActivity and is also stored as the extra that initData turns
         * into landscape. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
         */
        fun start(
            context: Context,
            url: String?,
            title: String? = null,
            canExit: Boolean = true,
            horizontal: Boolean = false
        ) {
            val intent =
                if (horizontal) Intent(context, LandWebActivity::class.java) else Intent(
                    context, WebActivity::class.java
                )
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isBaseWebActivity", true)
            intent.putExtra("horizontal", horizontal)
            intent.putExtra("can_exit", canExit)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Always opens the WebActivity class, with no title or orientation extras, and marks the
         * launch with the "unity" extra.
         */
        fun startUnityWebActivity(context: Context, url: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("can_exit", true)
            intent.putExtra("unity", true)

            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onDrillExit(exitEvent: DrillSession) {
        LogUtils.debug(TAG, "onDrillExit() called with: exitEvent = [$exitEvent]")
        super.onDrillExit(exitEvent)

        val movementType = exitEvent.drill?.playing_type
        // Only a completed drill of this playing_type produces a result.
        if (movementType == "movement_compare_skeleton_video_shoot" && exitEvent.isCompleted) {
            val sign = exitEvent.signBatchRsp
            // The first scene with the matching name wins. A missing scene leaves the file path
            // null instead of failing.
            val skeletonFile = sign?.data?.scenes?.firstOrNull { it?.scene == "drill_skeleton" }?.file_path
            val videoFile = sign?.data?.scenes?.firstOrNull { it?.scene == "drill_video" }?.file_path
            val record = exitEvent.record
            val canvasWidth = record?.canvas_width
            val canvasHeight = record?.canvas_height
            val skeletonBeginTime = record?.begin_time
            sendSkeletonVideoResult(
                "drill", skeletonFile, videoFile, canvasWidth, canvasHeight, skeletonBeginTime, exitEvent.uploadToken
            )
        }
    }

    fun sendSkeletonVideoResult(
        type: String?,
        skeletonFile: String?,
        videoFile: String?,
        canvasWidth: Int?,
        canvasHeight: Int?,
        skeletonBeginTime: Long?,
        recordId: String?
    ) {
        // Produces the skeletonVideoResult payload for both sources: type "drill" from onDrillExit
        // and "video" from onEvent.
        val map = mapOf(
            "type" to type,
            "record_id" to recordId,
            "skeleton_file" to skeletonFile,
            "video_file" to videoFile,
            "canvas_width" to canvasWidth,
            "canvas_height" to canvasHeight,
            "skeleton_begin_time" to skeletonBeginTime
        )
        val json = gson.toJson(map)
        LogUtils.debug(TAG, "skeleton_video_result: json = $json")
        webView?.callHandler("skeletonVideoResult", json, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SkeletonVideoAnalyzeActivity.SkeletonVideoEvent) {
        LogUtils.debug(TAG, "onEvent: event = $event")
        sendSkeletonVideoResult(
            "video",
            event.skeleton_file,
            event.video_file,
            event.canvas_width,
            event.canvas_height,
            null,
            null
        )
    }

    override fun onPause() {
        super.onPause()
        // Stopping here pairs with the conditional restart in onResume.
        getViewModel().engine.stop()
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        rtcOpened = savedInstanceState.getBoolean("isRtcOpened")
    }

    override fun onResume() {
        super.onResume()
        // The engine restarts with the stored params only when its state reads 2 and params is
        // non-null.
        if (getViewModel().engine.state.get() == 2) {
            getViewModel().params?.let {
                getViewModel().engine.start3(it)
            }
        }
        // Cleared before notifying, so the page hears rtcRoomCloseCallback once per recorded open.
        if (rtcOpened) {
            rtcOpened = false
            webView.callHandler("rtcRoomCloseCallback", null, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isRtcOpened", rtcOpened)
    }

    fun getViewModel() = speechViewModel

    @JvmField
    var preloadingDrills = false

    /**
     * Each collector runs in lifecycleScope and stops when the activity is destroyed.
     * collectLatest drops a slow callback when a newer value arrives.
     */
    override fun setListeners() {
        super.setListeners()
        lifecycleScope.launch {
            DrillPlayFlows.drillPlayCallbackFlow.collectLatest {
                webView.callHandler("drillPlayCallback", it, null)
            }
        }

        lifecycleScope.launch {
            // The emitted value is ignored. The page always gets {"isSuccess":true} as its
            // audio-start signal.
            getViewModel().speakFlow.collectLatest {
                webView?.callHandler(
                    "audioStartCallback",
                    gson.toJson(mapOf("isSuccess" to true)),
                    null
                )
            }
        }

        lifecycleScope.launch {
            // The TTS flow lives in the shared SpeechFlowHolder, not in the view model, and
            // signals audio end.
            SpeechFlowHolder.ttsFlow.collectLatest {
                webView?.callHandler(
                    "audioEndCallback",
                    gson.toJson(mapOf("isSuccess" to true)),
                    null
                )
            }
        }

        lifecycleScope.launch {
            // Three flows share recordTextCallback. This one sends only isFinal, ttsTextFlow adds
            // msg with isCertain, and textFlow sends msg alone.
            getViewModel().startFlow.collectLatest {
                webView?.callHandler(
                    "recordTextCallback",
                    gson.toJson(mapOf("isSuccess" to true, "isFinal" to true)),
                    null
                )
            }
        }

        lifecycleScope.launch {
            getViewModel().ttsTextFlow.collectLatest {
                webView?.callHandler(
                    "recordTextCallback",
                    gson.toJson(mapOf("isSuccess" to true, "msg" to it, "isCertain" to true)),
                    null
                )
            }
        }

        lifecycleScope.launch {
            getViewModel().textFlow.collectLatest {
                webView?.callHandler("recordTextCallback", gson.toJson(mapOf("isSuccess" to true, "msg" to it)), null)
            }
        }

        lifecycleScope.launch {
            getViewModel().audioFlow.collectLatest {
                webView?.callHandler("wakeupCallback", it, null)
            }
        }
    }

    /**
     * Like the other launchers, this is registered during construction. Its result callback
     * receives the activity and 10.
     */
    @JvmField
    val exitResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        @Suppress("UNCHECKED_CAST") (MultiCallback(this, 10) as ActivityResultCallback<ActivityResult>)
    )

    @JvmField
    val cameraResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        @Suppress("UNCHECKED_CAST") (PlayerEventCallbackDispatcher(this, 10) as ActivityResultCallback<ActivityResult>)
    )

    /**
     * openFileChooser starts this launcher after storing filePathCallback.
     */
    val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        @Suppress("UNCHECKED_CAST") (AccountResultCallbacks(this, 10) as ActivityResultCallback<ActivityResult>)
    )
}
