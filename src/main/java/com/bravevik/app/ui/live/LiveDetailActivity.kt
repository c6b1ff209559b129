/*
 * Shows one live course's detail screen. On every resume, and again when a DrillSession event
 * arrives, it fetches the course named by the "liveId" extra and redraws the cover, meta line,
 * coach, drills, class records, inline player and action button. Two modes are chosen by the
 * "isLiveTask" extra: task mode branches on task_status, and the normal mode branches on status.
 * The loaded course is kept in courseDetail; the share, help, reminder and QR code paths read it
 * and skip their work while it is null. elapsedTimer holds the live-time ticker so each reload can
 * stop the old one first.
 */
package com.bravevik.app.ui.live

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.ui.base.DrillSession
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.widegt.ShareData
import app.databinding.LiveDetailBinding
import app.live.action.AppointClick
import app.live.action.ClassRecordAdapter
import app.live.action.CourseEndedToast
import app.live.action.DrillAdapter
import app.live.action.EnterLiveClick
import app.live.action.EnterLiveFromCardClick
import app.live.action.EnterLiveFromDetailClick
import app.live.action.ErrorToast
import app.live.action.HideViewAction
import app.live.action.LeaveClick
import app.live.action.LiveEntryUtils
import app.live.action.LiveTimerUpdater
import app.live.action.NotStartedToast
import app.live.action.ReplayCheckClick
import app.live.action.ReplayOrWaitClick
import app.live.action.ShareDataProvider
import app.live.action.StartLiveClick
import app.ui.setDebouncedClickListener
import app.ui.setDebouncedClickListenerWithDelay
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveDetailActivity : BindingActivity<LiveDetailBinding>() {
    private var courseDetail: CourseDetailRsp.CourseDetail? = null
    private var elapsedTimer: Disposable? = null

    /**
     * This runs when the activity object is constructed, before onCreate and before
     * loadCourseDetail can create any LiveVideoPlayer.
     */
    init {
        // 加载 RTS 直播 SDK 的原生库
        System.loadLibrary("RtsSDK")
    }

    private val drillAdapter = DrillAdapter()
    private val recordAdapter = ClassRecordAdapter()


    override fun getLayoutId(): Int = R.layout.activity_live_detail
    override fun busRegister() = true
    override fun setListeners() = with(binding) {
        ivBack.setDebouncedClickListener { finish() }
        // Opening the share panel happens even before the course has loaded. In that case no share
        // or cancel listener is attached, and only a tap on the backdrop hides the panel.
        ivShare.setDebouncedClickListener {
            shareLayout.visibility = View.VISIBLE
            shareLayout.setOnClickListener { HideViewAction(this@with).invoke() }
            // A null listener still marks shareView clickable, so taps inside the panel are
            // consumed there and do not reach shareLayout's hide handler behind it.
            shareView.setOnClickListener(null)
            courseDetail?.let { course ->
                val link = course.share_url.orEmpty()
                val description = "直播公园丨${course.title}"
                val thumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                val shareData = ShareData(
                    2,
                    link,
                    "livedetail",
                    description,
                    "快来体智云运动直播，教练带你练起来！",
                    thumb
                )
                shareView.shareListener = ShareDataProvider(shareData)
                shareView.cancelListener = HideViewAction(this@with)
            }
        }
        btnHelp.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The help button does nothing until a course has loaded. showQrCodeDialog also
                // returns early in that case and shows a dialog only for a non-ended course with a
                // QR code.
                if (courseDetail != null) {
                    showQrCodeDialog(this@LiveDetailActivity)
                }
            }
        })
        btnRules.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                // This opens a fixed H5 page under the configured h5BaseUrl. It does not depend on
                // the loaded course.
                val url = "${NetworkApi.getInstance().h5BaseUrl}app/img?cfg=d150189c-81b4-44a5-85d5-1e413e249dcb.json"
                WebActivity.start(this@LiveDetailActivity, url, "适用人群和免责声明")
            }
        })
    }

    override fun findViews() = with(binding) {
        drillList.layoutManager = LinearLayoutManager(this@LiveDetailActivity)
        drillList.adapter = drillAdapter
        rvRecord.adapter = recordAdapter
    }

    /**
     * The detail is reloaded on every resume, so returning from a drill, replay or another screen
     * shows fresh status, counts and button state.
     */
    override fun onResume() {
        super.onResume()
        loadCourseDetail()
    }

    fun loadCourseDetail() {
        // Without a "liveId" extra nothing is requested, and the screen keeps whatever it showed
        // before.
        val id = intent.getStringExtra("liveId")
        id?.let {
            // The response is handled on the main thread. A failed response (isSuccess false)
            // changes nothing, and a thrown error only shows its localized message as a toast.
            val disposable = NetworkApi.getInstance().courseDetail(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    if (rsp.isSuccess) {
                        courseDetail = rsp.data
                        // A reload may rebuild the "processing" ticker. The previous ticker is
                        // stopped first so two timers never update the countdown text at once.
                        elapsedTimer?.dispose()
                        elapsedTimer = null
                        with(binding) {
                            courseDetail?.let { course ->
                                GlideImageUtil.loadUrl(coverImage, course.intro_image)
                                titleText.text = course.title
                                course.viewer_avatars?.let { avatars ->
                                    viewUsers.config(
                                        width = 28f,
                                        gap = 20f,
                                        maxShow = 5
                                    ).bind(avatars)
                                }
                                // A missing viewer count shows as "0人参加". Later branches may
                                // overwrite this text: task_being_open forces "0人参加", and
                                // being_open switches to an "已预约" count.
                                viewerCountText.text = "${AppCommonUtils.formatCount(course.viewer_number ?: 0)}人参加"
                                // start_time is parsed with the pattern "yyyy-MM-dd HH:mm:ss".
                                // Only the month and day of the result are shown below.
                                val date = DateUtil.parseTime(course.start_time, "yyyy-MM-dd HH:mm:ss")
                                // With duration 30 the line reads "<level> · 30分钟 · <M>月<d>日".
                                // When the "hideStartTime" extra is true, the last " · " and the
                                // date are left out.
                                metaText.text = buildString {
                                    append(course.difficult_level)
                                    append(" · ")
                                    append(course.duration)
                                    append("分钟")
                                    if (!intent.getBooleanExtra(
                                            "hideStartTime",
                                            false
                                        )
                                    ) {
                                        append(" · ")
                                        append(DateUtil.format2(date, "M月d日"))
                                    }
                                }
                                introText.text = course.intro
                                GlideImageUtil.loadRoundedUrl(coachAvatar, course.coach_head_url)
                                coachNameText.text = course.coach_name

                                // The punch-in area is shown only when qr_code is non-blank. This
                                // is the same condition showQrCodeDialog needs before it opens a
                                // dialog.
                                clPunch.visibility =
                                    if (!course.qr_code.isNullOrBlank()) View.VISIBLE else View.GONE

                                // The drills are copied into a new list and the whole adapter is
                                // refreshed. A null drill list leaves the previous contents in
                                // place.
                                course.course_drills?.let {
                                    drillAdapter.drills = ArrayList(it)
                                    drillAdapter.notifyDataSetChanged()
                                }

                                // 上课记录
                                course.user_take_class_records?.let {
                                    // An empty record list hides the title, divider and list
                                    // together. A null list leaves their visibility as it was.
                                    if (it.isEmpty()) {
                                        tvRecordTitle.visibility = View.GONE
                                        recordDivider.visibility = View.GONE
                                        rvRecord.visibility = View.GONE
                                    } else {
                                        tvRecordTitle.visibility = View.VISIBLE
                                        recordDivider.visibility = View.VISIBLE
                                        rvRecord.visibility = View.VISIBLE
                                        recordAdapter.submitList(it)
                                    }
                                }
                            }
                            // 直播视频
                            val isLiveTask = intent.getBooleanExtra("isLiveTask", false)
                            // In task mode the player decision uses task_status rather than
                            // status.
                            if (isLiveTask) {
                                courseDetail?.let { course ->
                                    if ((course.task_status == "task_processing" || course.task_status == "task_being_open") && course.ready != true && com.fenratia.gkid.utils.NetworkUtils.isWifiConnected(
                                            this@LiveDetailActivity
                                        )
                                    ) {
                                        // A new player is built on every load that meets the
                                        // conditions. Its stream URL is the course's
                                        // pull_stream_rts, and prepare is called only after the
                                        // view and URL are set.
                                        val livePlayer = LiveVideoPlayer(this@LiveDetailActivity)
                                        livePlayer.clickListener = LiveLoadingOverlayListener(this@with)
                                        livePlayer.videoView = lvvVideoView
                                        lvvVideoView.player = livePlayer.player
                                        livePlayer.url = course.pull_stream_rts
                                        livePlayer.prepare()
                                        lvvVideoView.setOnClickListener(
                                            EnterLiveFromCardClick(
                                                course,
                                                this@LiveDetailActivity
                                            )
                                        )
                                    }
                                }
                            } else {
                                courseDetail?.let { course ->
                                    when (course.status) {
                                        "processing" -> {
                                            // 直播中的可以播放直播视频
                                            if (course.ready != true && com.fenratia.gkid.utils.NetworkUtils.isWifiConnected(this@LiveDetailActivity)) {
                                                val livePlayer = LiveVideoPlayer(this@LiveDetailActivity)
                                                livePlayer.clickListener = LiveStatusOverlayListener(this@with)
                                                livePlayer.videoView = lvvVideoView
                                                lvvVideoView.player = livePlayer.player
                                                livePlayer.url = course.pull_stream_rts
                                                livePlayer.prepare()
                                                lvvVideoView.setOnClickListener(
                                                    EnterLiveFromDetailClick(
                                                        course,
                                                        this@LiveDetailActivity
                                                    )
                                                )
                                            }
                                        }
                                        "ending" -> {
                                            // For an ended course the play overlay appears, and
                                            // both the cover and the overlay share one
                                            // ReplayCheckClick for this course.
                                            ivPlayOverlay.visibility = View.VISIBLE
                                            val playOverlayListener =
                                                ReplayCheckClick(
                                                    course,
                                                    this@LiveDetailActivity
                                                )
                                            coverImage.setOnClickListener(playOverlayListener)
                                            ivPlayOverlay.setOnClickListener(playOverlayListener)
                                        }
                                        else -> {}
                                    }
                                }
                            }

                            // 直播时长、参加人数、操作按钮
                            val isLiveTaskStatus = intent.getBooleanExtra("isLiveTask", false)
                            courseDetail?.let { it ->
                                val courseCountDown = countdownText
                                // Each branch sets only what it needs. A background, text color or
                                // listener set on an earlier load stays until a later branch
                                // replaces it.
                                if (isLiveTaskStatus) {
                                    when (it.task_status) {
                                        "task_being_open" -> {
                                            clStatus.visibility = View.GONE
                                            viewerCountText.text = "0人参加"
                                            actionButton.text = "未开课"
                                            actionButton.setBackgroundResource(R.drawable.bg_c9cbd0_round8)
                                            // Before the task opens, a tap on the button shows
                                            // NotStartedToast through the delayed debounced
                                            // listener, with 1000 passed as the delay.
                                            actionButton.setDebouncedClickListenerWithDelay(1000, NotStartedToast(this@LiveDetailActivity))
                                        }
                                        "task_processing" -> {
                                            // A missing excise_number counts as 0. For example, 3
                                            // gives "已完成3次" and 0 gives "开始练习".
                                            val repCount = it.excise_number?.toInt() ?: 0
                                            actionButton.text = if (repCount > 0) "已完成${it.excise_number}次" else "开始练习"
                                            actionButton.setOnClickListener(EnterLiveClick(it, this@LiveDetailActivity))
                                        }
                                        "task_ending" -> {
                                            clStatus.visibility = View.GONE
                                            actionButton.text = "已结束"
                                            actionButton.setBackgroundResource(R.drawable.bg_c9cbd0_round8)
                                            actionButton.setDebouncedClickListenerWithDelay(1000, CourseEndedToast(this@LiveDetailActivity))
                                        }
                                    }
                                } else {
                                    // Outside task mode, statuses other than the three below leave
                                    // the button as it was.
                                    val status = it.status
                                    when (status) {
                                        "being_open" -> {
                                            clStatus.visibility = View.GONE
                                            viewerCountText.text =
                                                "${AppCommonUtils.formatCount(it.viewer_number ?: 0)}已预约"

                                            // Only an explicit true counts as booked; a null
                                            // appointment_status shows the "立即预约" state.
                                            if (it.appointment_status == true) {
                                                actionButton.text = "已预约 · 提醒我上课"
                                                actionButton.setOnClickListener(LeaveClick(this@LiveDetailActivity))
                                            } else {
                                                actionButton.setBackgroundResource(R.drawable.bg_btn_appointment)
                                                actionButton.text = "立即预约"
                                                actionButton.setTextColor(ContextCompat.getColor(this@LiveDetailActivity, R.color.active))
                                                actionButton.setOnClickListener(AppointClick(it, this@LiveDetailActivity))
                                            }
                                        }
                                        "processing" -> {
                                            // 直播时间
                                            if (it.ready == true) {
                                                courseCountDown.text = "课前准备中"
                                            } else
                                                it.past_time?.let { time ->
                                            val passedSeconds = time.toInt()
                                            // past_time is taken as elapsed seconds. For example,
                                            // 125 gives "直播中 2:05".
                                            courseCountDown.text = "直播中 ${passedSeconds.toLong().formatElapsed()}"
                                            // The ticker fires every second on the computation
                                            // scheduler and is delivered on the main thread.
                                            // LiveTimerUpdater receives each tick along with the
                                            // starting offset, and ErrorToast handles any error.
                                            val disposable = Observable.interval(1L, TimeUnit.SECONDS)
                                                .subscribeOn(Schedulers.computation())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                    LiveTimerUpdater(this@with, this@LiveDetailActivity, passedSeconds),
                                                    ErrorToast(this@LiveDetailActivity)
                                                )
                                            // The ticker is kept here so that the next reload
                                            // disposes it (see the start of the success handler).
                                            // It is also registered through addDisposable.
                                            elapsedTimer = disposable
                                            addDisposable(disposable)
                                        }

                                            // The enter action is attached whether or not ready is
                                            // true.
                                            actionButton.setOnClickListener(
                                                StartLiveClick(
                                                    it,
                                                    this@LiveDetailActivity
                                                )
                                            )
                                        }

                                        "ending" -> {
                                            clStatus.visibility = View.GONE
                                            // 结束直播
                                            val repCount = it.excise_number?.toInt() ?: 0
                                            var drillInRepsText = "开始练习"
                                            if (intent.getStringExtra("entrance") == "homework") {
                                                // 作业直播入口
                                                if (repCount > 0) {
                                                    drillInRepsText = "已完成${it.excise_number}次"
                                                }
                                            }
                                            actionButton.text = drillInRepsText
                                            actionButton.setOnClickListener(
                                                ReplayOrWaitClick(
                                                    it,
                                                    this@LiveDetailActivity
                                                )
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            // The extra is removed before the dialog opens, so later reloads from
                            // onResume or onDrillExit do not show it again.
                            if (intent.getBooleanExtra("showDialog", false)) {
                                intent.removeExtra("showDialog")
                                showQrCodeDialog(this@LiveDetailActivity)
                            }
                        }
                    }
                }) { e ->
                    toastShort(e.getLocalizedMessage())
                }
            addDisposable(disposable)
        }
    }

    companion object Launcher {
        /**
         * Every option is written as an intent extra that loadCourseDetail reads on each load. A
         * null entrance is stored as null, and it never matches "homework".
         */
        fun start(
            context: Context,
            liveIdString: String,
            showDialog: Boolean = false,
            hideStartTime: Boolean = false,
            isLiveTask: Boolean = false,
            entrance: String? = null
        ) {
            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("liveId", liveIdString)
            intent.putExtra("showDialog", showDialog)
            intent.putExtra("hideStartTime", hideStartTime)
            intent.putExtra("isLiveTask", isLiveTask)
            intent.putExtra("entrance", entrance)
            context.startActivity(intent)
        }

        /** Formats elapsed seconds as "m:ss". Used by the live-elapsed timer. */
        fun Long.formatElapsed(): String =
            "%d:%02d".format(this / 60, this % 60)

        /** Creates a reminder for the course start time. */
        fun addStartReminder(activity: LiveDetailActivity) {
            // A reminder is created only when the course, its start_time and its live_id are all
            // present. The confirmation toast appears only when scheduleLiveReminder returns true.
            val course = activity.courseDetail ?: return
            val startTime = course.start_time
            if (startTime == null || course.live_id == null) return
            if (LiveEntryUtils.scheduleLiveReminder(
                    activity,
                    startTime,
                    course.title,
                    course.coach_name
                )
            ) {
                activity.toastShort("已创建提醒")
            }
        }

        /** Shows the QR code arrival dialog, or a toast when the live has ended. */
        fun showQrCodeDialog(activity: LiveDetailActivity) {
            val course = activity.courseDetail ?: return
            // The "ending" check uses status, not task_status, and shows the toast whether or not
            // a QR code exists. A non-ended course with a blank qr_code does nothing.
            if (course.status == "ending") {
                activity.toastShort("该直播已结束，请前往其他直播加群")
            } else if (!course.qr_code.isNullOrBlank()) {
                val dialog = ReportArrivalDialog(activity)
                dialog.showReport(course.title, course.qr_code)
                dialog.show()
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onDrillExit(event: DrillSession) {
        loadCourseDetail()
    }
}
