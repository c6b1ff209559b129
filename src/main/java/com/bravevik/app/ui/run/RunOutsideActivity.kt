/*
 * Runs the outdoor run or walk screen. It shows an AMap map of the user's position, counts down
 * three seconds, then starts the view model's run, and keeps the display and voice prompts in step
 * with the view model's flows. A started and bound LocationService sends locations to a
 * LocationUpdateHandler built for this activity, and a broadcast receiver pauses the run when GPS
 * is switched off. Taps to start, pause, lock and finish go through the view model and the switch
 * animator. checkGoalReached compares progress with the goal from the intent and queues kilometre
 * announcements built from asset sound clips.
 */
package com.bravevik.app.ui.run

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.GeneralUtils
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.fenratia.gkid.utils.NetworkUtils
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.ui.base.DialogClickListener
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gkid.utils.StatusBarUtils
import com.fenratia.gkid.utils.toHmsTime
import com.bravevik.app.R
import app.animation.DispatchingUpdateListener
import app.audio.SoundPoolHelper
import app.databinding.MapDetailBinding
import app.drill3.DialogConfirmListener
import app.run.ActivityCancelListener
import app.run.ElevationAnimatorListener
import app.run.EventData
import app.run.LockState
import app.run.playList
import app.run.RunExitDialogListener
import app.run.RunLocationViewModel
import app.run.RunOutSideFinalFragment
import app.run.RunSetting
import app.run.RunState
import app.run.ScanDismissListener
import app.run.SoundInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.hypot
import app.ui.setDebouncedClickListenerWithDelay
import ui.updateMargin
import androidx.lifecycle.lifecycleScope

/**
 * Helper objects such as the flow updaters, click actions and dialog listeners are constructed
 * with this activity. viewModel, runType, locationService and serviceConnection are visible
 * outside the class, and the companion functions also read its private fields.
 */
class RunOutsideActivity : BindingActivity<MapDetailBinding>() {

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Shared by the start button and the end of the countdown. GPS must be enabled and every
         * entry of locationPermissions granted before the run starts or resumes. In the other two
         * cases the run is paused, the switch animator plays forward, and a check dialog is shown
         * instead.
         */
        fun startRunning(activity: RunOutsideActivity) {
            val locationManager =
                activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            val valueExpression = activity.switchAnimator
            if (gpsEnabled) {
                // On API 29 and above the list includes background location, so a user who granted
                // only foreground access still takes the not-granted path.
                val allPermissionsGranted = activity.locationPermissions
                    .all { activity.packageManager.checkPermission(it, activity.packageName) == PackageManager.PERMISSION_GRANTED }
                if (!allPermissionsGranted) {
                    // pause(true) runs before the dialog, so the run never keeps counting while a
                    // permission is missing.
                    activity.viewModel.pause(true)
                    // Cancelling first stops any animation still in flight before the new one
                    // begins. ValueAnimator.cancel also calls onAnimationEnd, so the visibility
                    // listener set up in findViews runs here as well.
                    valueExpression.cancel()
                    valueExpression.start()

                    RunLocationCheckPermissionDialog.show(activity.supportFragmentManager, activity.viewModel.activityName)
                } else {
                    // isStarted tells the first start, start(false), apart from a resume,
                    // start(true). It is set only on this path, so every later call plays the
                    // continue clip for runs. Walks use the same start clip both times.
                    if (!activity.isStarted) {
                        activity.viewModel.start(false)
                        activity.isStarted = true
                        activity.playSound(
                            when {
                                activity.viewModel.isWalking -> "sound/sport/sport_start.mp3"
                                else -> "sound/run/run_start.mp3"
                            },
                        )
                    } else {
                        activity.viewModel.start(true)
                        activity.playSound(
                            when {
                                activity.viewModel.isWalking -> "sound/sport/sport_start.mp3"
                                else -> "sound/run/run_continue.mp3"
                            },
                        )
                    }
                    // Each successful start plays the switch animator backwards, from 1 to 0. Each
                    // pause path in this class plays it forwards.
                    valueExpression.cancel()
                    valueExpression.reverse()
                }
            } else {
                activity.viewModel.pause(true)
                valueExpression.cancel()
                valueExpression.start()

                RunGpsCheckPermissionDialog.show(activity.supportFragmentManager, activity.viewModel.activityName)
            }
        }

        inline val RunOutsideActivity.binding: MapDetailBinding
            get() = this.binding

        /**
         * Animates bottomLayout with a circular reveal centred on the map button. show grows the
         * circle from 0 to maxRadius, and hiding shrinks it back. ElevationAnimatorListener
         * receives the binding and the direction.
         */
        fun revealMap(activity: RunOutsideActivity, show: Boolean) {
            with(activity.binding) {
                val animationCenterX = fourthImage.left + fourthImage.width / 2
                val animationCenterY = fourthImage.top + fourthImage.height / 2
                // The screen diagonal is at least the distance from any on-screen centre to any
                // corner, so the circle covers the whole layout. For example, a 1080 x 2340 px
                // screen gives about 2577 px.
                val maxRadius = hypot(
                    DensityUtils.getScreenWidth(activity).toDouble(),
                    DensityUtils.getScreenHeight(activity).toDouble(),
                ).toFloat()
                val layoutTargetView = bottomLayout
                val revealAnimation = if (show) {
                    ViewAnimationUtils.createCircularReveal(
                        layoutTargetView, animationCenterX, animationCenterY, 0f, maxRadius,
                    )
                } else {
                    ViewAnimationUtils.createCircularReveal(
                        layoutTargetView, animationCenterX, animationCenterY, maxRadius, 0f,
                    )
                }
                revealAnimation.addListener(ElevationAnimatorListener(this, show))
                revealAnimation.duration = 500
                revealAnimation.start()
            }
        }
    }

    val viewModel: RunLocationViewModel by viewModels<RunLocationViewModel>()

    /**
     * Drives the transition between the running and paused layouts over 500 ms. Its update
     * listener and its end listener are attached in findViews, so it must not run before
     * findViews.
     */
    private val switchAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Runs once for 700 ms at the start of the countdown in initDataLater, through a
     * DispatchingUpdateListener.
     */
    private val countdownAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    // 0: time goal (minutes), 1: distance goal (metres), 2: calorie goal (kcal), 3: no goal
    internal var runType = 3
    /**
     * Goal amount in the unit chosen by runType: minutes, metres or kcal. It is read from the
     * intent in initData and is 0 when absent.
     */
    private var targetValue = 0

    /**
     * Set to true at most once, when the goal dialog is shown, or from the start for runType 3.
     * After that checkGoalReached only makes kilometre announcements.
     */
    private var goalReached = false
    private var isStarted = false
    /**
     * Time of the last provider broadcast that was acted on, in milliseconds. It is used only for
     * the one-second throttle in providerReceiver.
     */
    private var lastLocateTime = 0L
    // Split time of the most recently announced kilometre, in milliseconds
    private var lastKmSplit = 0L

    /**
     * startRunning checks every entry here, so adding a permission makes it required before a run
     * can start.
     */
    private val locationPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 29) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    internal var locationService: LocationService? = null

    /**
     * Registered in onCreate for PROVIDERS_CHANGED and unregistered in onDestroy. It only acts
     * when GPS has just become disabled. Enabling GPS does not resume the run here, because
     * resuming is left to startRunning.
     */
    private val providerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.info("cx", "action:" + intent.action)
            // Ignore bursts of provider change broadcasts within one second
            if (lastLocateTime + 1000 < System.currentTimeMillis()) {
                // The timestamp is updated before the provider check. Any broadcast within the
                // next second is dropped, even if GPS was still on for this one.
                lastLocateTime = System.currentTimeMillis()
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    viewModel.pause(true)
                    val valueExpression = switchAnimator
                    valueExpression.cancel()
                    valueExpression.start()
                    playSound(
                        when {
                            viewModel.isWalking -> "sound/sport/sport_pause.mp3"
                            else -> "sound/run/run_pause.mp3"
                        },
                    )

                    // launchWhenResumed holds the action until the activity is resumed, so a
                    // broadcast received in the background defers the action until the user
                    // returns.
                    this@RunOutsideActivity.lifecycleScope.launchWhenResumed(ShowRunSettingsDialogAction(this@RunOutsideActivity))
                }
            }
        }
    }

    /**
     * Connects the bound LocationService to this screen. On connect, location results go to a
     * LocationUpdateHandler for this activity.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            // A binder of any other type is ignored, and locationService stays null.
            if (service is LocationService.LocalBinder) {
                locationService = service.getService()
                locationService?.locationCallback = LocationUpdateHandler(this@RunOutsideActivity)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the callback is detached. The service reference is kept, so stopLocationService
            // can still reach it.
            locationService?.locationCallback = null
        }
    }

    /**
     * Sets up views, animator listeners, the goal label and click handlers. runType and
     * targetValue are read here, so their values must already be set when this runs.
     */
    override fun findViews() {
        super.findViews()
        with(binding) {
            // Both the title bar and the back icon are pushed below the status bar. The icon also
            // gets an extra 12 dp.
            titleBar.updateMargin(top = StatusBarUtils.getStatusBarHeight(this@RunOutsideActivity))
            titleBar.setTitleText(viewModel.activityName + "进行中")
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(this@RunOutsideActivity)
            iconImage.updateMargin(top = GeneralUtils.dpToPx(12).toInt() + statusBarHeight)

            switchAnimator.duration = 500
            switchAnimator.addUpdateListener(DispatchingUpdateListener(this, 9))
            switchAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The end listener fires after both forward and reverse plays and after a
                    // cancel. groupA is shown only if the status is RUN at that moment, and the
                    // other groups are left as they are otherwise.
                    if (viewModel.runStatus.value == RunState.RUN) {
                        groupA.visibility = View.VISIBLE
                        groupB.visibility = View.GONE
                        groupC.visibility = View.GONE
                    }
                }
            })

            // Builds the "目标 <value> <unit>" label. The span starts at 3 because "目标 " is three
            // characters long, so only the number is coloured. Time and calorie goals also change
            // a pair of icons and a unit text.
            when (runType) {
                0 -> {
                    val color = Color.parseColor("#437FEC")
                    val builder = SpannableStringBuilder("目标 ")
                    val value = targetValue.toString()
                    builder.append(value)
                    builder.setSpan(ForegroundColorSpan(color), 3, value.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" 分钟")
                    fifteenthText.text = builder
                    eighthImage.setImageResource(R.drawable.ic_run_outside_distance)
                    sixthImage.setImageResource(R.drawable.ic_run_outside_distance)
                    fourteenthText.text = "公里"
                }
                1 -> {
                    val color = Color.parseColor("#437FEC")
                    val builder = SpannableStringBuilder("目标 ")
                    val value = when {
                        // Goals under 1000 m show one decimal place in kilometres, so 500 becomes
                        // "0.5". Larger goals use integer division, so 2500 shows as "2".
                        targetValue < 1000 -> String.format("%.1f", targetValue / 1000f)
                        else -> (targetValue / 1000).toString()
                    }
                    builder.append(value)
                    builder.setSpan(ForegroundColorSpan(color), 3, value.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" 公里")
                    fifteenthText.text = builder
                }
                2 -> {
                    val color = Color.parseColor("#FF5D2F")
                    val builder = SpannableStringBuilder("目标 ")
                    val value = targetValue.toString()
                    builder.append(value)
                    builder.setSpan(ForegroundColorSpan(color), 3, value.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" 千卡")
                    fifteenthText.text = builder
                    secondImage.setImageResource(R.drawable.ic_run_outside_distance)
                    fifthImage.setImageResource(R.drawable.ic_run_outside_distance)
                    fourthText.text = "公里"
                }
                else -> {
                    fifteenthText.text = "公里"
                }
            }
            secondText.text = "准备开始" + viewModel.activityName

            countdownAnimator.duration = 700
            countdownAnimator.addUpdateListener(DispatchingUpdateListener(this, 8))

            // The pause button. Each button uses a 1000 ms debounce so that quick repeated taps
            // are ignored.
            topView.setDebouncedClickListenerWithDelay(1000L) {
                viewModel.pause(true)
                switchAnimator.cancel()
                switchAnimator.start()
                playSound(
                    when {
                        viewModel.isWalking -> "sound/sport/sport_pause.mp3"
                        else -> "sound/run/run_pause.mp3"
                    },
                )
            }
            bottomView.setDebouncedClickListenerWithDelay(1000L) {
                startRunning(this@RunOutsideActivity)
            }
            // The finish circle calls confirmFinish through its finish listener. Press-down and
            // press-up show and hide a stop notice through the two action objects.
            firstCircleView.setFinishListener { confirmFinish() }
            firstCircleView.setOnClickDownListener(ShowStopNoticeAction(this))
            firstCircleView.setOnClickUpListener(HideStopNoticeAction(this))
            // Locking and unlocking only write lockState. LockStateUpdater, collected in
            // initDataLater, applies the change to the views.
            thirdImage.setDebouncedClickListenerWithDelay(1000L) {
                viewModel.lockState.value = LockState.LOCK
            }
            secondCircleView.setFinishListener {
                viewModel.lockState.value = LockState.UNLOCK
            }
            // The settings screen writes the preferences that onResume reads back into
            // viewModel.settings.
            seventhImage.setDebouncedClickListenerWithDelay(1000L) {
                startActivity(
                    Intent(this@RunOutsideActivity, RunOutsideSettingActivity::class.java)
                        .putExtra("is_walk_type", viewModel.isWalking),
                )
            }
            fourthImage.setDebouncedClickListenerWithDelay(1000L) {
                revealMap(this@RunOutsideActivity, true)
            }
            iconImage.setDebouncedClickListenerWithDelay(1000L) {
                revealMap(this@RunOutsideActivity, false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_run_outside
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing type defaults to 1, the distance goal, although the field's initial value is
        // 3. goalReached is true only for runType 3, so a run with no goal never shows the goal
        // dialog.
        runType = intent.getIntExtra("OutsideRunActivity_type", 1)
        targetValue = intent.getIntExtra("OutsideRunActivity_data", 0)
        goalReached = runType == 3
    }

    override fun initDataLater() {
        super.initDataLater()
        // Event data is copied into the view model only when a BaseDrill extra is present.
        // Otherwise the view model keeps its existing eventData.
        intent.getParcelableExtra<BaseDrill>("OutsideRunActivity_base_drill")?.let {
            viewModel.eventData = EventData(
                it.event_type,
                it.event_id,
            )
        }

        // collectLatest cancels the previous collector block when a new value arrives. The
        // launchWhenResumed collectors pause while the screen is not resumed, and the
        // launchWhenCreated ones keep running in the background.
        this.lifecycleScope.launchWhenResumed {
            viewModel.runStatus.collectLatest(RunStateUpdater(this@RunOutsideActivity))
        }
        this.lifecycleScope.launchWhenResumed {
            viewModel.lockState.collectLatest(LockStateUpdater(this@RunOutsideActivity))
        }
        // The countdown shows 2, 1 and 0 one second apart, then hides the countdown views and
        // calls startRunning about 3 s after the screen first resumes. While the activity is not
        // resumed, the coroutine is suspended.
        this.lifecycleScope.launchWhenResumed {
            with(binding) {
                playSound("sound/run/run_count_down.mp3")
                countdownAnimator.start()
                // Counts down 3 seconds, showing 2, 1, 0
                for (i in 2 downTo 0) {
                    delay(1000L)
                    firstText.text = "$i"
                }

                secondText.visibility = View.GONE
                firstText.visibility = View.GONE
                eighthDivider.visibility = View.GONE
                startRunning(this@RunOutsideActivity)
            }
        }
        this.lifecycleScope.launchWhenResumed {
            viewModel.accuracyLevel.collectLatest(SignalIconUpdater(this@RunOutsideActivity))
        }
        this.lifecycleScope.launchWhenResumed {
            viewModel.settings.collectLatest(ScreenOnUpdater(this@RunOutsideActivity))
        }
        this.lifecycleScope.launchWhenResumed {
            viewModel.lastSpeed.collectLatest(PaceTextUpdater(this@RunOutsideActivity))
        }
        // Mode, elapsed time, speed and distance are collected from creation on, so they keep
        // updating while the activity is in the background.
        this.lifecycleScope.launchWhenCreated {
            viewModel.mode.collectLatest(IconStateUpdater(this@RunOutsideActivity)::update)
        }
        this.lifecycleScope.launchWhenCreated {
            viewModel.elapsedSeconds.collectLatest(ElapsedTimeUpdater(this@RunOutsideActivity)::update)
        }
        this.lifecycleScope.launchWhenCreated {
            viewModel.speed.collectLatest(DistanceUpdater(this@RunOutsideActivity)::update)
        }
        this.lifecycleScope.launchWhenCreated {
            viewModel.distance.collectLatest(DistanceTextUpdater(this@RunOutsideActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AMap privacy calls are made before MapsInitializer, the location service and the map
        // are used.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        try {
            MapsInitializer.initialize(this)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // MapView needs each lifecycle call forwarded to it: onCreate here, then onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        binding.mapView.onCreate(savedInstanceState)
        // The permission dialogs post "finish" only from their close button: the run screen closes.
        supportFragmentManager.setFragmentResultListener("key_permission", this) { _, result ->
            if (result.getBoolean("finish")) {
                finish()
            }
        }

        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(6);
        // Alpha 0 makes both the accuracy circle's stroke and its fill fully transparent, so only
        // the custom location icon is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.ic_run_point_location),
        );
        myLocationStyle.showMyLocation(true);
        binding.mapView.map.myLocationStyle = myLocationStyle
        binding.mapView.map.isMyLocationEnabled = true
        binding.mapView.map.uiSettings.isMyLocationButtonEnabled = false
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false
        // Setting the minimum zoom to 18 together with the initial zoomTo(18) keeps the map at
        // street level or closer.
        binding.mapView.map.minZoomLevel = 18f
        binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(18f));

        // The service is both started and bound, so it does not depend on the binding alone to
        // stay running. onDestroy undoes both, and the receiver is registered here and removed
        // there.
        startService(Intent(this, LocationService::class.java))
        bindService(
            Intent(this, LocationService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE,
        )
        with(IntentFilter()) {
            addAction("android.location.PROVIDERS_CHANGED")
            registerReceiver(providerReceiver, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The unbind comes first and the service is stopped after it. The receiver is unregistered
        // last.
        unbindService(serviceConnection)
        stopService(Intent(this, LocationService::class.java))
        binding.mapView.onDestroy()
        unregisterReceiver(providerReceiver)
    }

    // The back key is ignored on this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed by returning true. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Preferences are read again on every resume, so changes made in RunOutsideSettingActivity
        // apply when the user comes back. The arguments are auto stop, wakelock and sound, and
        // sound defaults to on.
        viewModel.settings.value = RunSetting(
            PrefsUtil.getBoolean(this, "run_outside_setting_auto_stop", false),
            PrefsUtil.getBoolean(this, "run_outside_wakelock", false),
            PrefsUtil.getBoolean(this, "run_outside_setting_sound", true),
        )
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Shows the goal dialog the first time the goal is met. On any other call it checks whether
     * the next whole kilometre has been passed and queues a spoken summary.
     */
    fun checkGoalReached() {
        var triggered = false
        var description = ""
        if (!goalReached) {
            when (runType) {
                0 -> {
                    // For a time goal of 30, this becomes true once elapsedSeconds reaches 1800.
                    triggered = viewModel.elapsedSeconds.value >= targetValue * 60
                    description = "${targetValue}分钟"
                    if (triggered) {
                        playSound("sound/run/complete_time.mp3")
                    }
                }
                2 -> {
                    // This branch compares the speed flow's value with targetValue and describes
                    // it in 千卡.
                    triggered = viewModel.speed.value >= targetValue
                    description = "${targetValue}千卡"
                    if (triggered) {
                        playSound("sound/run/complete_kcal.mp3")
                    }
                }
                1 -> {
                    triggered = viewModel.distance.value >= targetValue
                    description = StringBuilder()
                        .append(
                            when {
                                targetValue < 1000 -> {
                                    (String.format("%.1f", targetValue / 1000f))
                                }
                                else -> {
                                    (targetValue / 1000).toString()
                                }
                            },
                        )
                        .append("公里")
                        .toString()
                    if (triggered) {
                        playSound("sound/run/complete_distance.mp3")
                    }
                }
            }
        }
        // Because goalReached is set before the dialog, the dialog and its completion sound happen
        // only once per run. On that call no kilometre announcement is made.
        if (triggered && !goalReached) {
            goalReached = true
            AlertDialog.Builder(this)
                .setMessage(
                    buildString {
                        append("恭喜你达成了 ")
                        append(description)
                        append(" 跑步目标，是否结束")
                        append(viewModel.activityName)
                        append('？')
                    },
                )
                .setNegativeButton("继续", ActivityCancelListener(0))
                .setPositiveButton(
                    "结束",
                    RunExitDialogListener(this, 0),
                )
                .create()
                .show()
        } else {
            // Announce every completed kilometre with total time and the previous kilometre's time
            if (viewModel.distance.value >= viewModel.state * 1000) {
                val kilometer = viewModel.state
                val duration = viewModel.elapsedSeconds.value.toLong() * 1000L
                val lastTime = viewModel.lastTime
                val totalDuration = ArrayList<SoundInfo>()
                // Each clip is paired with its length from getAudioDuration, and the whole list is
                // handed to playList. The spoken order follows the list order.
                totalDuration.add(
                    getAudioDuration(
                        when {
                            viewModel.isWalking -> "sound/sport/you_have_sport.mp3"
                            else -> "sound/run/you_have_run.mp3"
                        },
                    ),
                )
                totalDuration.add(getAudioDuration(String.format("sound/count/num_%d.mp3", kilometer)))
                totalDuration.add(getAudioDuration("sound/run/kilometre.mp3"))
                totalDuration.add(getAudioDuration("sound/run/use_time.mp3"))
                if (duration > 0L) {
                    // Zero parts of the total time are left out of the announcement. A duration of
                    // 0 skips the whole time section.
                    with(duration.toHmsTime()) {
                        if (hours > 0) {
                            totalDuration.add(
                                getAudioDuration(String.format("sound/count/num_%d.mp3", hours)),
                            )
                            totalDuration.add(getAudioDuration("sound/run/hour.mp3"))
                        }
                        if (minutes > 0) {
                            totalDuration.add(
                                getAudioDuration(String.format("sound/count/num_%d.mp3", minutes)),
                            )
                            totalDuration.add(getAudioDuration("sound/run/min.mp3"))
                        }
                        if (seconds > 0) {
                            totalDuration.add(
                                getAudioDuration(String.format("sound/count/num_%d.mp3", seconds)),
                            )
                            totalDuration.add(getAudioDuration("sound/run/second.mp3"))
                        }
                    }
                }
                // Skipped while lastKmSplit is 0, so this part is only spoken once a split has
                // been stored by an earlier announcement.
                if (lastKmSplit > 0L) {
                    totalDuration.add(getAudioDuration("sound/run/last_km_use_time.mp3"))
                    with(lastKmSplit.toHmsTime()) {
                        if (hours > 0) {
                            totalDuration.add(
                                getAudioDuration(String.format("sound/count/num_%d.mp3", hours)),
                            )
                            totalDuration.add(getAudioDuration("sound/run/hour.mp3"))
                        }
                        if (minutes > 0) {
                            totalDuration.add(
                                getAudioDuration(String.format("sound/count/num_%d.mp3", minutes)),
                            )
                            totalDuration.add(getAudioDuration("sound/run/min.mp3"))
                        }
                        if (seconds > 0) {
                            totalDuration.add(
                                getAudioDuration(String.format("sound/count/num_%d.mp3", seconds)),
                            )
                            totalDuration.add(getAudioDuration("sound/run/second.mp3"))
                        }
                    }
                }
                totalDuration.add(getAudioDuration("sound/run/come_on.mp3"))
                // playList is launched in lifecycleScope and runs after checkGoalReached returns.
                this.lifecycleScope.launchWhenCreated { playList(totalDuration, this@RunOutsideActivity) }

                viewModel.state++
                lastKmSplit = duration - (lastTime ?: 0L)
                // lastTime is kept in milliseconds, the same unit as duration, so the next
                // subtraction gives the split of the kilometre just passed.
                viewModel.lastTime = viewModel.elapsedSeconds.value.toLong() * 1000L
            }
        }
    }

    // Reads the length of an asset sound in milliseconds, 0 if it cannot be read
    fun getAudioDuration(assetPath: String): SoundInfo {
        // Any failure while opening or preparing the asset is swallowed by runCatching, and the
        // duration is left at 0. The player is released in every case.
        var duration = 0L
        runCatching {
            val player = MediaPlayer()
            try {
                assets.openFd(assetPath).use { descriptor ->
                    player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                    player.prepare()
                    duration = player.duration.toLong()
                }
            } finally {
                player.release()
            }
        }
        return SoundInfo(assetPath, duration)
    }

    /**
     * Converts a speed in metres per second to a time per kilometre. For example, 2.5 gives 1000 /
     * 2.5 = 400 s, shown as 6’40”. Seconds are not zero-padded, so 365 s shows as 6’5”.
     */
    fun formatPace(pace: Float): String {
        return when {
            // The value -1 is matched first and shows 0’0”. Any other value that is zero or below
            // shows the 20-minute ceiling.
            pace == (-1F) -> {
                "0’0”"
            }
            pace <= 0 -> {
                "20’0”"
            }
            else -> {
                (1000 / pace).let {
                    // Slower paces are capped at 1200 s, so a speed of 0.5 m/s, which would be
                    // 2000 s, still shows 20’0”.
                    it.takeIf { pace -> pace < 1200 } ?: 1200F
                }.let {
                    val minutes = (it / 60).toInt()
                    val seconds = (it % 60).toInt()
                    "$minutes’$seconds”"
                }
            }
        }
    }

    fun getStopSoundPath(): String {
        return when {
            viewModel.isWalking -> "sound/sport/sport_stop.mp3"
            else -> "sound/run/run_stop.mp3"
        }
    }

    /**
     * Nothing plays when sound is off in the current settings. Every prompt in this class goes
     * through this check except playList.
     */
    fun playSound(path: String) {
        if (viewModel.settings.value.sound) {
            this.lifecycleScope.launchWhenCreated {
                SoundPoolHelper.getInstance().play(this@RunOutsideActivity, path)
            }
        }
    }

    /**
     * With a network, opens the final report with the goal type, the goal value and the walk flag.
     * Without one, it shows a dialog that cannot be cancelled and offers either exiting or
     * retrying.
     */
    fun showFinalReport() {
        if (NetworkUtils.isNetworkConnected(this)) {
            val isWalk = viewModel.isWalking
            val fragment = RunOutSideFinalFragment()
            fragment.arguments = bundleOf(
                "RunOutSideFinalFragment_type" to runType,
                "RunOutSideFinalFragment_data" to targetValue,
                "is_walk_type" to isWalk,
            )
            fragment.show(supportFragmentManager, "RunOutSideFinalFragment")
        } else {
            AlertDialog.Builder(this)
                .setMessage("无法上传报告，请检查网络")
                .setCancelable(false)
                .setNegativeButton(
                    "直接退出",
                    RunExitDialogListener(this@RunOutsideActivity, 1),
                )
                .setPositiveButton("再试一次", DialogConfirmListener(this@RunOutsideActivity, 3))
                .create()
                .show()
        }
    }

    /**
     * Ends location updates for the exit paths (RunExitDialogListener, DialogActionListener).
     * Written from callers: the binding itself is released in onDestroy, which unbinds
     * [connection]; unbinding here too would make that second unbind throw.
     */
    fun stopLocationService(connection: ServiceConnection) {
        // Clearing the callback first stops location results from reaching this screen, even
        // though the binding is left in place until onDestroy.
        locationService?.locationCallback = null
        stopService(Intent(this, LocationService::class.java))
    }

    /**
     * "再试一次" on showFinalReport's no-network dialog (DialogConfirmListener 3): checks the network
     * again and opens the report or the same dialog. Written from callers.
     */
    fun onRunDialogConfirm() {
        showFinalReport()
    }

    /** Keeps the run: shows the final report and plays the stop sound, as confirmFinish does. */
    fun finishRun() {
        showFinalReport()
        playSound(getStopSoundPath())
    }

    /**
     * Called from the finish circle. A run that passes both thresholds is paused, the map is
     * hidden, and the report opens together with the stop sound.
     */
    fun confirmFinish() {
        // Runs shorter than 100 m or 60 s are not recorded
        if (viewModel.distance.value < 100 || viewModel.elapsedSeconds.value < 60) {
            AlertDialog.Builder(this@RunOutsideActivity)
                .setMessage("现在退出将不会记录数据，是否结束${viewModel.activityName}？")
                .setNegativeButton(
                    "继续",
                    ScanDismissListener(0),
                )
                .setPositiveButton(
                    "结束",
                    DialogClickListener(this@RunOutsideActivity, 4),
                )
                .create()
                .show()
        } else {
            // Hiding the map happens only on the recorded path. The short-run dialog leaves the
            // screen unchanged until a button is pressed.
            binding.mapView.visibility = View.GONE
            viewModel.pause(false)
            showFinalReport()
            playSound(getStopSoundPath())
        }
    }
}
