/*
 * Runs the live football overlay on top of the camera push screen inherited from
 * AbsVideoPushActivity. findViews inflates the score overlay and a hidden end-of-match panel, and
 * setListeners collects FootballMatchViewModel flows (detail, clock text, ended flag, loading,
 * MQTT credentials, event list) into those views. Each new set of credentials rebuilds and
 * connects an MQTT client, whose messages reach onMqttMessage and feed the clock, the event
 * timeline, the score and the ended flag back through the view model. When matchEnded turns true,
 * bindDetail fills the end panel and disconnects the streams. onResume re-checks the RTC and MQTT
 * configuration at most once every five seconds.
 */
package com.bravevik.app.ui.video.football

import android.Manifest
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.clazz.ErrorCallback
import camera.preview.RendererPreview
import com.fenratia.gkid.network.manager.MatchLiveDetailRsp
import com.fenratia.gkid.network.manager.MatchLiveEvent
import com.fenratia.gkid.network.manager.MqttCredentialsRsp
import com.fenratia.gkid.network.manager.VideoLiveMqttMessage
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.launchCatching
import com.bravevik.app.ui.drill.SpawnBonusScrollRunnable
import com.bravevik.app.ui.drill.DrillTask
import com.bravevik.app.utils.LinearScrollLayoutManager
import com.bravevik.app.widegt.PermissionDialog
import databinding.ActivityFootballVideoPushBinding
import databinding.LayoutFootballVideoEndBinding
import football.match.AddMessageCoroutine
import football.match.CameraFrameListener
import football.match.CheckConfigMqttCoroutine
import football.match.CheckConfigRtcCoroutine
import football.match.FootballMatchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.camera3.PreviewCameraController
import app.camera4.Camera2Manager
import runnables.ViewBindingRunnable
import tls.TlsSettings
import app.video2.AbsVideoPushActivity
import app.video2.FrameSnapshot
import app.video2.FboTextureRenderer
import app.video2.VideoMsgAdapter
import app.video2.MqttConnectCallback
import app.video2.TrustAllManager
import app.ui.setDebouncedClickListenerWithDelay
import java.security.SecureRandom
import java.util.Properties
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class FootballVideoPushActivity : AbsVideoPushActivity() {

    /**
     * Last positive width applied as the minimum width of both team flows; updateTeamWidth
     * compares each new width against it to skip repeats.
     */
    var teamWidth = 0
    @JvmField var leftPadding = 0
    @JvmField var rightPadding = 0
    var lastHeight = 0

    /**
     * The overlay binding goes into contentFrame, and the header binding is the end-of-match panel
     * added over the base root, kept GONE until bindDetail.
     */
    private val bindingLazy = lazy { ActivityFootballVideoPushBinding.inflate(layoutInflater) }
    val matchBinding: ActivityFootballVideoPushBinding get() = bindingLazy.value
    private val headerBindingLazy = lazy { LayoutFootballVideoEndBinding.inflate(layoutInflater) }
    private val headerBinding: LayoutFootballVideoEndBinding get() = headerBindingLazy.value
    private val adapterLazy = lazy { VideoMsgAdapter() }
    val adapter: VideoMsgAdapter get() = adapterLazy.value
    private val layoutManagerLazy = lazy { LinearScrollLayoutManager(this) }
    private val layoutManager: LinearScrollLayoutManager get() = layoutManagerLazy.value

    /**
     * Holds a frame pair whose second element onDestroy recycles.
     */
    private val stateHolderLazy = lazy { FrameSnapshot() }
    private val stateHolder: FrameSnapshot get() = stateHolderLazy.value

    private val viewModelDelegate = ViewModelLazy(FootballMatchViewModel::class, { this.viewModelStore }, { this.defaultViewModelProviderFactory }, { this.defaultViewModelCreationExtras })
    val viewModel: FootballMatchViewModel get() = viewModelDelegate.value

    /**
     * Pending delayed width update; it is cancelled whenever a newer width arrives, so only the
     * latest width is applied.
     */
    var teamWidthJob: Job? = null
    var lastWidth = 0

    /**
     * Ignores widths of zero or less and unchanged widths; otherwise the last width wins after 200
     * ms. For example, 240 from flowLeft and then 260 from flowRight within 200 ms cancels the
     * first job, and 260 becomes the minimum width of both flows.
     */
    fun updateTeamWidth(c: Int) {
        if (c != teamWidth) {
            if (c > 0) {
                teamWidth = c
                teamWidthJob?.cancel()
                // Waits briefly so that both flows have settled before the shared width is applied.
                teamWidthJob = lifecycleScope.launch {
                    delay(200)
                        val cSlot: Int = c
                        matchBinding.flowLeft.apply {
                            (layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
                                matchConstraintMinWidth = cSlot;
                                layoutParams = this;
                            }
                        }
                        matchBinding.flowRight.apply {
                            (layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
                                matchConstraintMinWidth = cSlot;
                                layoutParams = this;
                            }
                        }
                }
            }
        }
    }

    /**
     * The header panel is added last with MATCH_PARENT (-1) in both directions, so it draws over
     * everything already in the root.
     */
    override fun findViews() {
        super.findViews()
        (binding.root as ViewGroup).addView(headerBinding.root, ViewGroup.LayoutParams(-1, -1))
        binding.contentFrame.addView(matchBinding.root, ViewGroup.LayoutParams(-1, -1))
        headerBinding.apply {
            root.visibility = View.GONE
            // Giving the panel a click listener makes it consume taps, so nothing underneath the
            // end panel reacts while it is shown.
            root.setOnClickListener { /* 空实现：啥也不干 */ }
            btnBack.setDebouncedClickListenerWithDelay(1000L) {
                finish()
            }
        }
        matchBinding.apply {
            rvList.isEnabled = false
            rvList.apply {
                // With no item animator, each submitted list replaces rows without change
                // animations.
                itemAnimator = null
                layoutManager = this@FootballVideoPushActivity.layoutManager
            }
            rvList.adapter = adapter
            // Both flow listeners share lastWidth, so a layout pass only forwards a width that
            // differs from whichever flow reported last; equal widths on both sides trigger a
            // single update.
            flowLeft.viewTreeObserver.addOnGlobalLayoutListener { 
                val cSlot: Int
                if (matchBinding.flowLeft.width != lastWidth) {
                    cSlot = matchBinding.flowLeft.width
                    lastWidth = cSlot
                    updateTeamWidth(cSlot)
                }
            }
            flowRight.viewTreeObserver.addOnGlobalLayoutListener { 
                val cSlot: Int
                if (matchBinding.flowRight.width != lastWidth) {
                    cSlot = matchBinding.flowRight.width
                    lastWidth = cSlot
                    updateTeamWidth(cSlot)
                }
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        // launchWhenResumed suspends this collection while the activity is below RESUMED; null
        // details are skipped.
        lifecycleScope.launchWhenResumed {
            viewModel.matchDetail.collectLatest { detail: MatchLiveDetailRsp? ->
                if (detail == null) return@collectLatest
                matchBinding.apply {
                    root.visibility = View.VISIBLE
                    // Tournament names longer than 10 characters are cut to their first 10
                    // characters plus "…"; a 14-character name shows 10 of them.
                    tvTournament.text = detail.tournament_name.let { if (it != null && it.length > 10) it.subSequence(0, 10).toString() + "…" else it }
                    // A null match name sets the text to null, which leaves the view empty;
                    // otherwise the name follows a " | " separator.
                    tvMatch.text = detail.match_name.let { if (it != null) " | $it" else null }
                    detail.side_a?.let { team ->
                        GlideImageUtil.loadUrl(ivLogoLeft, team.logo_url)
                        tvNameLeft.text = team.name 
                        tvClassLeft.text = team.class_name
                    }
                    detail.side_b?.let { team ->
                        GlideImageUtil.loadUrl(ivLogoRight, team.logo_url)
                        tvNameRight.text = team.name 
                        tvClassRight.text = team.class_name
                    }
                    GlideImageUtil.loadUrl(ivWatermark, detail.watermark_url)

                    // Missing side scores count as 0, and null penalty scores are left out of the
                    // text.
                    val score = formatScore(detail.side_a?.score?: 0, detail.side_b?.score?: 0, detail.side_a?.penalty_score, detail.side_b?.penalty_score)
                    tvScore.text = score
                }
                // Detail arriving after the match has ended refreshes the end panel with it.
                if(viewModel.matchEnded.value) {
                    bindDetail(this@FootballVideoPushActivity, detail)
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.timeText.collectLatest { s ->
                matchBinding.tvElapsed.text = s
            }
        }
        lifecycleScope.launchWhenResumed {
            // The ended flag sets needCameraPermission to its opposite; while the match runs, the
            // camera permission is requested only if the activity is at least RESUMED.
            viewModel.matchEnded.collectLatest { ended: Boolean ->
                needCameraPermission = ended.not()
                if (ended) {
                    viewModel.matchDetail.value?.let { detail: MatchLiveDetailRsp -> 
                        bindDetail(this@FootballVideoPushActivity, detail)
                    }
                } else {
                    if(lifecycle.currentState >= Lifecycle.State.RESUMED) {
                        PermissionDialog.requestPermission(this@FootballVideoPushActivity, arrayOf(Manifest.permission.CAMERA), app.video2.CameraPermissionListener(this@FootballVideoPushActivity, false))
                    }
                }
            }
        }
        // The progress bar follows isLoading only while the activity is at least STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collectLatest { loading: Boolean ->
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            viewModel.mqttCredentials.collectLatest { creds: MqttCredentialsRsp? ->
                if (creds != null) {
                    if (viewModel.matchEnded.value.not()) {
                        val mqtt = mqttViewModel
                        val callback = mqttCallback
                        // The old client is disconnected first so it cannot keep delivering
                        // messages alongside the new one.
                        mqtt.disconnect()
                        // urlBuilder is shared and reused, so it must be cleared before each URL
                        // is built.
                        mqtt.urlBuilder.clear()
                        if (creds.use_tls) {
                            mqtt.urlBuilder.append("wss://")
                        } else {
                            mqtt.urlBuilder.append("ws://")
                        }
                        mqtt.urlBuilder.append(creds.host)
                        if (creds.ws_port > 0) {
                            mqtt.urlBuilder.append(":")
                            mqtt.urlBuilder.append(creds.ws_port)
                        }
                        mqtt.urlBuilder.append("/mqtt")
                        val url = mqtt.urlBuilder.toString()
                        LogUtils.error("LiveVideoPush", "VideoMqttViewModel connect: $url")
                        // A null client_id becomes an empty string.
                        val client = info.mqtt.android.service.MqttAndroidClient(mqtt.getApplication<android.app.Application>(), url, creds.client_id ?: "")
                        if (callback != null) {
                            client.setCallback(callback)
                        }
                        // Clean session, automatic reconnect, a 30 s connect timeout and a 60 s
                        // keep-alive; in Paho, mqttVersion 4 selects MQTT 3.1.1.
                        val options = org.eclipse.paho.client.mqttv3.MqttConnectOptions()
                        options.isCleanSession = true
                        options.isHttpsHostnameVerificationEnabled = true
                        options.isAutomaticReconnect = true
                        options.connectionTimeout = 30
                        options.keepAliveInterval = 60
                        options.mqttVersion = 4
                        options.userName = creds.username
                        // The password is handed over as a cloned char array; a null password
                        // stays null.
                        options.password = creds.password?.toCharArray()?.clone()
                        // When TlsSettings.useCustomTrustManager() is true, the socket factory
                        // comes from a TLS SSLContext initialised with TrustAllManager.
                        if (TlsSettings.useCustomTrustManager()) {
                            val managers = arrayOf<TrustManager>(TrustAllManager())
                            val sslContext = SSLContext.getInstance("TLS")
                            sslContext.init(null, managers, SecureRandom())
                            options.socketFactory = sslContext.socketFactory
                        }
                        // Sends mqtt as the Sec-WebSocket-Protocol header on the WebSocket
                        // handshake.
                        val properties = Properties()
                        properties.put("Sec-WebSocket-Protocol", "mqtt")
                        options.customWebSocketHeaders = properties
                        // connect is asynchronous: MqttConnectCallback receives the view model,
                        // credentials and client, and mqttManager is set right after the call,
                        // before the connection completes.
                        client.connect(options, null, MqttConnectCallback(mqtt, creds, client))
                        mqtt.mqttManager = client
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Each pair carries a scroll position and the full list; the item count is read before
            // submitList so SpawnBonusScrollRunnable can compare it with the committed list.
            viewModel.messageFlow.collectLatest { pair ->
                val position = pair.first
                val oldItemCount = adapter.itemCount
                adapter.submitList(pair.second, SpawnBonusScrollRunnable(position, this@FootballVideoPushActivity, oldItemCount))
            }
        }
        // First detail load; onResume repeats it while the detail is still missing.
        viewModel.loadMatchDetail(matchId)
    }

    /**
     * Throttled check, for example: a resume at t sets the window to t+5 s, a resume at t+3 s does
     * nothing, and one at t+6 s checks again. With no detail yet, it only reloads and sets no
     * throttle. With a detail, it starts RTC and MQTT configuration checks only for the parts
     * still null.
     */
    override fun onResume() {
        super.onResume()
            viewModel.apply {
                val id = matchId
                val now = System.currentTimeMillis()
                if (now >= throttleUntilMillis.get()) {
                    val detail = matchDetail.value
                    if (detail == null) {
                        loadMatchDetail(id)
                    } else {
                        throttleUntilMillis.set(System.currentTimeMillis() + 5000L)
                        if (rtcRoom.value == null) {
                            viewModelScope.launchCatching {
                                CheckConfigRtcCoroutine(this@apply, detail).execute()
                            }
                        }
                        if (mqttCredentials.value == null) {
                            viewModelScope.launchCatching {
                                CheckConfigMqttCoroutine(this@apply, id).execute()
                            }
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared before recycling so it no longer points at the recycled object.
        stateHolder.frame?.let { frame ->
            stateHolder.frame = null
            frame.second.recycle()
        }
    }

    /**
     * Builds the camera preview pipeline. The renderer notifies CameraFrameListener, which shares
     * lastFrameTime, and reports errors through ErrorCallback. The controller is released before
     * configuration, then driven by Camera2Manager, with RendererPreview drawing into surfaceView
     * through the renderer at a frame rate of 30.
     */
    override fun createPipeline(): PreviewCameraController {
        val lastFrameTime = AtomicLong(0L)
        val processor = FboTextureRenderer()
        processor.frameListeners.add(CameraFrameListener(this, processor, lastFrameTime))
        processor.callback = ErrorCallback(this, 12)
        return PreviewCameraController().apply {
            release()
            config = Camera2Manager(this@FootballVideoPushActivity)
            transitionTo(1)
            setListener(RendererPreview(binding.surfaceView).apply {
                renderPolicy = processor
                frameRate = 30
            })
        }
    }

    /**
     * Dispatches on the action string; a null action and any unlisted action are ignored.
     */
    override fun onMqttMessage(message: VideoLiveMqttMessage) {
        val action = message.action ?: return
        when (action) {
            "match_live_time_update" -> {
                // Clock updates need playing_duration_sec; a missing counting flag counts as
                // false.
                if (message.playing_duration_sec != null) {
                    viewModel.updateTimeDisplay(message.playing_duration_sec ?: 0L, message.stoppage_time_in_sec_tag, message.is_counting ?: false)
                }
            }
            "match_live_new_event" -> {
                val eventNote = message.event_note
                // Null or empty event notes add nothing to the timeline.
                if (eventNote != null && eventNote.length > 0) {
                    val vm = viewModel
                    val event = MatchLiveEvent(message.rel_match_time_in_sec ?: 0L, message.event_note, message.icon_url)
                    val events = vm.messageList
                    events.add(vm.toTimelineItem(event))
                    // Only the newest maxVisibleEvents entries stay highlighted.
                    val fadedCount = events.size - vm.placeholderCount
                    // The submitted list starts with the placeholder entries, followed by copies
                    // of every event.
                    val list = ArrayList(vm.placeholderEvents)
                    events.forEachIndexed { index, item ->
                        item.hide = index < fadedCount
                        list.add(item.copy())
                    }
                    vm.viewModelScope.launch {
                        AddMessageCoroutine(vm, list).execute()
                    }
                }
            }
            "match_live_match_ended" -> {
                // Setting matchEnded triggers the matchEnded collector, which calls bindDetail
                // with the current detail.
                needCameraPermission = false
                viewModel.matchEnded.value = true
            }
            "match_live_score_update" -> {
                if (message.side_a_score != null || message.side_b_score != null) {
                    val score = formatScore(message.side_a_score ?: 0, message.side_b_score ?: 0, message.side_a_penalty_score, message.side_b_penalty_score)
                    // Posting to the overlay root runs the score update on the main thread after
                    // queued view work.
                    matchBinding.root.post(DrillTask(23, this, score))
                }
            }
        }
    }

    companion object {
        // written from callers: the Java helpers in football.match only read it into unused locals
        const val INITIAL_INDEX = 0

        /**
         * Shows the end panel. The side spaces appear only on screens at least 1080 px wide. The
         * title joins the displayed, possibly truncated, tournament text with " · " and the match
         * name, painted with the gradient. The score summary copies tvScore so it matches the last
         * shown score. Elapsed seconds, for example 754, become "12分钟34秒". Then both view models
         * disconnect, and an active push pipeline is moved to state 3.
         */
        fun bindDetail(activity: FootballVideoPushActivity, detail: MatchLiveDetailRsp) {
            activity.headerBinding.apply {
                root.visibility = View.VISIBLE
                val c: Boolean = activity.resources.displayMetrics.widthPixels >= 1080
                spaceLeft.visibility = if (c) View.VISIBLE else View.GONE
                spaceRight.visibility = if (c) View.VISIBLE else View.GONE

                val match_name = activity.matchBinding.tvTournament.text.toString() + (detail.match_name?.let { " · $it" } ?: "")
                tvMatchName.apply {
                    text = match_name
                    paint.shader = activity.gradient
                }
                GlideImageUtil.loadUrl(ivLogoLeft, detail.side_a?.logo_url)
                tvNameLeft.text = detail.side_a?.name
                tvClassLeft.text = detail.side_a?.class_name
                GlideImageUtil.loadUrl(ivLogoRight, detail.side_b?.logo_url)
                tvNameRight.text = detail.side_b?.name
                tvClassRight.text = detail.side_b?.class_name
                tvScoreSummary.text = activity.matchBinding.tvScore.text
                val elapsed = activity.viewModel.elapsedSeconds.get()
                tvTime.text = (elapsed / 60L).toString() + "分钟" + (elapsed % 60L).toString() + "秒"

                root.post(ViewBindingRunnable(this, 3))
            }

            activity.mainViewModel.disconnect() // written from callers: pushTimer.stop() had no declared match; the RTC push is the stream left running
            activity.mqttViewModel.disconnect()
            activity.pushPipeline?.let { rtcController ->
                if (rtcController.isActive) {
                    rtcController.transitionTo(3)
                }
            }
        }

        /**
         * Formats as A(penA)-B(penB), leaving out any null penalty; 2, 2, 4, 3 give "2(4)-2(3)",
         * and 1, 0 with null penalties give "1-0". The spans are built, but the result is taken
         * with toString().
         */
        fun formatScore(scoreA: Int, scoreB: Int, penA: Int?, penB: Int?): String {
            val ssb = SpannableStringBuilder()
            // 28 dp converted to pixels for the penalty digits' size span.
            val textSize = androidx.navigation.GeneralUtils.dpToPx(28f).toInt()

            ssb.append(scoreA.toString())
            if (penA != null) {
                ssb.append("(")
                ssb.append(penA.toString(), AbsoluteSizeSpan(textSize), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(")")
            }
            ssb.append("-").append(scoreB.toString())
            if (penB != null) {
                ssb.append("(")
                ssb.append(penB.toString(), AbsoluteSizeSpan(textSize), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(")")
            }
            return ssb.toString()
        }
    }

    /**
     * Match id from the "matchId" intent extra, or empty when the extra is absent.
     */
    val matchId: String by lazy { intent.getStringExtra("matchId") ?: "" }

    /**
     * Vertical gradient spanning 28 dp from the top; with null positions the five colours are
     * spread evenly, and CLAMP repeats the edge colours beyond that height.
     */
    private val gradient: LinearGradient by lazy {
        LinearGradient(0f, 0f, 0f, androidx.navigation.GeneralUtils.dpToPx(28f), intArrayOf(Color.parseColor("#FFD503"), Color.parseColor("#FDE04D"), Color.parseColor("#FFD609"), Color.parseColor("#FFE563"), Color.parseColor("#FFF7CD")), null, Shader.TileMode.CLAMP)
    }
}
