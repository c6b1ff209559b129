/*
 * Plays a course's drills one after another inside a single activity. The course arrives as JSON
 * in the intent or is fetched by course id, and an overlay with a progress bar, drill names and
 * back, pause and skip controls is inflated over it. launchDrill releases the current player,
 * requests a rotation if the drill needs one, makes sure move-type files exist, and then creates
 * and binds a per-drill player. Callbacks from that player through apiListener drive the titles
 * and the step to the following drill, while pausing, skipping and exit all act on the shared
 * drillIndex and drillPlayer. The end page draws the course report only once both its 400 ms delay
 * and the report request have completed.
 */
package com.bravevik.app.ui.play.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;

import app.audio.AudioPlayer;
import debug.DebugConfig;
import app.databinding.CircleProgressPageBase;
import app.drill3.DrillBaseActivity;
import app.animation.ActivityClickListener;
import app.animation.DispatchingClickListener;
import app.privoria.UiActionRunnable;
import app.ui.ViewUtils;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CourseFeedbackRequest;
import com.fenratia.gkid.network.gsport.CourseReportRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.network.home.DrillExtraInfo;
import com.fenratia.gkid.ui.base.DialogClickListener;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.ui.base.CanvasWidthSupplier;
import com.fenratia.gsport.ui.base.DrillSession;
import com.google.gson.Gson;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillDispatchRunnable;
import com.bravevik.app.ui.drill.DrillTickRunnable;
import com.bravevik.app.ui.drill.DrillViewRunnable;
import com.bravevik.app.ui.record.AiCourseReportActivity;
import com.bravevik.app.utils.AutoUpdateManager;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.widegt.DownloadDialog;
import com.bravevik.app.widegt.DownloadListenerUtils;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * 按顺序播放课程中的各个动作。
 */
public class DrillCourseActivity extends DrillBaseActivity {

    /**
     * 课程数据
     */
    public CourseListRsp.Data courseData;
    /**
     * RecordId
     */
    public String groupRecordId;
    /**
     * 课程播放数据
     */
    public CoursePlayingRsp coursePlaying;
    /**
     * 当前动作在drills中的索引
     */
    public int drillIndex = DEFAULT_INDEX;
    /**
     * 第一个drill的默认编号
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * 当前正在播放的动作
     */
    public DrillBaseActivity drillPlayer;
    /**
     * 控制条等view
     */
    public View overlayView;
    /**
     * 课程进度条
     */
    public BubbleSeekBar seekBar;
    /**
     * 当前动作名称文字
     */
    public TextView currentNameText;
    /**
     * 下一个动作名称文字
     */
    public TextView nextNameText;
    /**
     * 遮罩图层
     */
    public ConstraintLayout maskLayout;
    /**
     * 回退按钮
     */
    public TextView backButton;
    /**
     * 跳过
     */
    public TextView skipButton;
    /**
     * 暂停/播放按钮
     */
    public ImageView pauseButton;
    /**
     * 当前是否暂停了
     */
    public boolean isPaused;

    /** Set by releaseCurrentDrill once the player and its resources are let go. */
    public boolean drillReleased;
    /**
     * Set to true alongside drillReleased at the end of every releaseCurrentDrill call, whether or
     * not a player existed.
     */
    public boolean resourcesReleased;
    /**
     * 手动切换或恢复动作时置位，AI健身时启动不带上一个动作的信息
     */
    public boolean isPendingLaunch;
    /**
     * 课程最近一次的训练记录
     */
    public com.bravevik.app.ui.detail.DetailBean recentCourse;
    /**
     * 课程完成后的报告
     */
    public CircleProgressPageBase binding;

    /**
     * When true, exit goes straight to the end page instead of asking first, the end page shows
     * the completion title with the training count, and the progress bar is pinned at 100.
     */
    public boolean isCourseFinished;

    /**
     * Null until loadCourseReport succeeds; while it is null, the report button requests the
     * report again instead of opening it.
     */
    public CourseReportRsp reportRsp;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fresh start creates a new group record id, an upper-cased random UUID, which
        // startDrill2 stamps on every drill and which the report request uses; a restart reads the
        // saved id back, so the same id continues.
        if (savedInstanceState == null) {
            groupRecordId = UUID.randomUUID().toString().toUpperCase();
            // A non-empty course_rsp_json takes precedence; course_json list data is parsed only
            // when no course came from it, and the drills are then fetched later in initDataLater.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("course_rsp_json"))) {
                // 有下发的课程json
                coursePlaying = new Gson().fromJson(getIntent().getStringExtra("course_rsp_json"), CoursePlayingRsp.class);
            }
            if (coursePlaying != null) {
                // 赋值各个动作的bgm
                applyCourseBgm();
                if (coursePlaying.data != null) {
                    // A group_orientation of "landscape" leads to a landscape request; any other
                    // value, null included, leads to portrait.
                    boolean isLandscape = !"landscape".equals(coursePlaying.data.group_orientation);
                    checkOrientation2(isLandscape ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
                }
            } else {
                courseData = new Gson().fromJson(getIntent().getStringExtra("course_json"), CourseListRsp.Data.class);
                if (courseData != null) {
                    boolean isLandscape = !"landscape".equals(courseData.group_orientation);
                    checkOrientation2(isLandscape ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
                }
            }
        } else {
            // On restore, fields missing from the bundle come back as null, since Gson returns
            // null for a null string, or as 0 for drillIndex, which equals DEFAULT_INDEX.
            Gson gson = new Gson();
            courseData = gson.fromJson(savedInstanceState.getString("courseData"), CourseListRsp.Data.class);
            groupRecordId = savedInstanceState.getString("courseGroupId");
            coursePlaying = gson.fromJson(savedInstanceState.getString("coursePlayingRsp"), CoursePlayingRsp.class);
            drillIndex = savedInstanceState.getInt("drillIndex");
            recentCourse = gson.fromJson(savedInstanceState.getString("recentCourse"), com.bravevik.app.ui.detail.DetailBean.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Gson gson = new Gson();
        if (courseData != null) {
            outState.putString("courseData", gson.toJson(courseData));
        }
        if (groupRecordId != null) {
            outState.putString("courseGroupId", groupRecordId);
        }
        if (coursePlaying != null) {
            outState.putString("coursePlayingRsp", gson.toJson(coursePlaying));
        }
        // Index 0 is left out because getInt on a missing key returns 0, which is DEFAULT_INDEX
        // anyway.
        if (drillIndex != DEFAULT_INDEX) {
            outState.putInt("drillIndex", drillIndex);
        }
        if (recentCourse != null) {
            outState.putString("recentCourse", gson.toJson(recentCourse));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 赋值bgm对象
     */
    public final void applyCourseBgm() {
        // Each drill receives the course-wide bgm; when the course has none, the drills keep
        // whatever bgm they came with.
        if (coursePlaying != null && coursePlaying.data != null && coursePlaying.data.drills != null) {
            for (BaseDrill drill : coursePlaying.data.drills) {
                //bgm赋值
                if (coursePlaying.data.bgm != null) {
                    drill.bgm = coursePlaying.data.bgm;
                }
            }
        }
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        // Without a course from the intent or saved state, the play info is fetched by course id.
        // The overlay must be inflated before launchDrill because updateDrillUi writes to its
        // views.
        if (coursePlaying == null) {
            String courseId = (courseData == null) ? null : courseData.course_id;
            Log.i("DrillCourseActivity", "init data course id: " + courseId);
            if (!TextUtils.isEmpty(courseId)) {
                addDisposable(NetworkApi.getInstance().getCoursePlayInfo(courseId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(coursePlayingRsp -> {
                            coursePlaying = coursePlayingRsp;
                            if (coursePlaying.data != null && coursePlaying.data.drills != null) {
                                inflateOverlay(coursePlaying.data.drills.size());
                            }
                            launchDrill(drillIndex);
                        }, throwable -> {
                            // A failed fetch closes the activity, as a missing course id does
                            // below, since there is nothing to play.
                            showError(throwable);
                            finish();
                        }));
            } else {
                finish();
            }
        } else {
            if (coursePlaying.data != null && coursePlaying.data.drills != null) {
                inflateOverlay(coursePlaying.data.drills.size());
            }
            launchDrill(drillIndex);
        }
    }

    public void inflateOverlay(int totalCount) {
        // The ai_fitness entrance (isPelveNex) gets the dots layout; either layout is sized to
        // fill outForegroundLayout.
        overlayView = LayoutInflater.from(getContext())
                .inflate(isPelveNex() ? R.layout.drill_course_overlay_dots : R.layout.drill_course_overlay, null, false);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(layoutParams);
        outForegroundLayout.addView(overlayView);

        // setupSeekBar returns early while overlayView is null, so it has to run after the
        // inflation above.
        setupSeekBar(totalCount);

        currentNameText = overlayView.findViewById(R.id.course_current_name);
        nextNameText = overlayView.findViewById(R.id.course_next_name);
        maskLayout = overlayView.findViewById(R.id.course_next_mask);
        backButton = overlayView.findViewById(R.id.course_back);
        backButton.setOnClickListener(new DrillClickListener(this, 0));
        pauseButton = overlayView.findViewById(R.id.course_pause);
        pauseButton.setOnClickListener(new DispatchingClickListener(this, 16));
        skipButton = overlayView.findViewById(R.id.course_skip);
        skipButton.setOnClickListener(new ActivityClickListener(this, 22));
    }

    public void setupSeekBar(int totalCount) {
        if (overlayView == null) {
            return;
        }
        seekBar = overlayView.findViewById(R.id.course_progress);
        // One section per drill, so the bar has as many sections as the course has drills.
        seekBar.setSectionCount(totalCount);
        if (isPelveNex()) {
            try {
                // The seek bar's private mPaint field is read by reflection to give its strokes
                // flat ends; if the field is missing or inaccessible, the exception is only logged
                // and the bar keeps its default cap.
                Field field = seekBar.getClass().getDeclaredField("mPaint");
                field.setAccessible(true);
                Paint paint = (Paint) field.get(seekBar);
                paint.setStrokeCap(Paint.Cap.BUTT);
            } catch (Exception e) {
                LogUtils.exception("DrillCourseActivity", e);
            }
        }
    }

    @Override
    public final boolean isPelveNex() {
        // True only for list data whose entrance is "ai_fitness"; a course given only as
        // course_rsp_json has no courseData and so never counts.
        return courseData != null && "ai_fitness".equals(courseData.entrance);
    }

    /**
     * forward picks the title text and is passed on to the confirm listener; the cancel button
     * only closes the dialog.
     */
    public final void showSkipConfirm(boolean forward) {
        new AlertDialog.Builder(getActivity())
                .setTitle(forward ? "快进到下一动作？" : "回退到上一动作？")
                .setMessage("您会失去当前动作的进度！")
                .setPositiveButton("确定", new DialogConfirmListener(this, forward))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    public void skipToDrill(boolean forward) {
        // Walks from the neighbour of drillIndex in the chosen direction, stepping over null and
        // "rest" entries. For example, at index 2 going forward, with drill 3 a rest and drill 4 a
        // move, it lands on 4. If the walk runs off either end, nothing changes.
        int step = forward ? +1 : -1;
        int target = drillIndex + step;
        while (forward ? (target < coursePlaying.data.drills.size()) : (target >= 0)) {
            BaseDrill next = getDrillAt(target);
            // 休息不做跳转
            if (next == null || "rest".equals(next.playing_type)) {
                target += step;
                continue;
            }
            // 未暂停时直接启动，暂停时只切换索引并刷新界面
            if (!isPaused) {
                isPendingLaunch = true;
                launchDrill(target);
                // After the jump, the hint stays up for HIDE_DELAY ms before it fades.
                postHideHint(HIDE_DELAY);
            } else {
                // While paused, the player is released and only the index and overlay move;
                // togglePause then launches drillIndex on resume because drillPlayer is null.
                releaseCurrentDrill();
                drillIndex = target;
                updateDrillUi(drillIndex);
            }
            break;
        }
    }

    public final void submitFeedback() {
        // Needs both the current drill and list data; a course given only as course_rsp_json has
        // no course id here, so no sheet opens.
        BaseDrill drill = getDrillAt(drillIndex);
        if (drill == null || courseData == null) {
            return;
        }
        CourseFeedbackRequest feedbackRequest = new CourseFeedbackRequest(
                courseData.course_id, groupRecordId, drill.name);
        CourseFeedbackSheetFragment sheetFragment = new CourseFeedbackSheetFragment();
        sheetFragment.setArguments(BundleKt.bundleOf(new Pair<>("feedback_request", feedbackRequest)));
        sheetFragment.show(getActivity().getSupportFragmentManager(), "feedback");

        // Remembers, per user, which courses got feedback as a comma-joined id list. Wrapping both
        // sides in commas makes the match exact: with ids ",42" the check looks for ",42," in
        // ",,42," and finds it, while id 4 (",4,") does not match. The first entry is stored as
        // ",42" from the empty default.
        String key = "KEY_COURSE_FEEDBACK_" + NetworkApi.getInstance().getUserID();
        String ids = PrefsUtil.getString(getContext(), key, "");
        if (!("," + ids + ",").contains("," + courseData.course_id + ",")) {
            PrefsUtil.putString(getContext(), key, (new StringBuilder(ids).append(",")).append(courseData.course_id).toString());
        }
    }

    /**
     * Receives callbacks from the active drill player, wired in bindDrillToPlayer; only onCancel,
     * onDrillEnd, onResume2 and onPause2 do anything here.
     */
    public final com.fenratia.gsport.ui.base.DrillApi.ApiListener apiListener = new com.fenratia.gsport.ui.base.DrillApi.ApiListener() {

        @Override
        public void onRecordReady(RecordRsp record) {
        }

        @Override
        public void onCancel() {
            // 动作开始后，隐藏动作名称
            if (currentNameText != null) {
                currentNameText.setVisibility(View.GONE);
            }
            if (nextNameText != null) {
                nextNameText.setVisibility(View.GONE);
            }
            // Once dismissCount is above zero, updateDrillUi stops forcing quick alignment on
            // later drills.
            dismissCount++;
        }

        @Override
        public void onDrillStart() {
        }

        @Override
        public void onDrillEnd() {
            showDrillTitles();
        }

        @Override
        public void onFinish(boolean isResume, int resultCode, boolean isCourseFinish) {
        }

        @Override
        public void onResult(int resultCode, boolean isCourseFinished) {
        }

        @Override
        public void onProgress(int duration) {
        }

        @Override
        public void onResume2() {
            onCourseExit(null); // 不需要理会回调
        }

        @Override
        public void onPause2() {
            startDrillAfterDelay();
        }
    };

    /**
     * A drill has ended: after the delay the next drill starts (or, after the last, the course's end
     * page shows: UiActionRunnable 2), unless finishing was requested in the meantime.
     */
    public void startDrillAfterDelay() {
        // Registers this activity as the camera display's listener before the delayed step runs.
        getCameraDisplay().listener = this;
        // The delay is taken from the drill at drillIndex when this is called: 0 ms after a rest,
        // 500 ms otherwise.
        long delay = getDrillStartDelay();
        mHandler.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            new UiActionRunnable(this, 2).run();
        }, delay);
    }

    /**
     * @return 启动前延时时间，休息要快速一些，运动要慢一点
     */
    public long getDrillStartDelay() {
        long delay = 500;
        // An index with no drill keeps the 500 ms default.
        BaseDrill drill = getDrillAt(drillIndex);
        if (drill != null && "rest".equals(drill.playing_type)) {
            delay = 0;
        }
        return delay;
    }

    /** A failed course request is logged and reported to the user. */
    public void showError(Throwable throwable) {
        LogUtils.exception("DrillCourseActivity", throwable);
        // written from callers: the toast text is the error's own message when it has one.
        String message = throwable == null ? null : throwable.getMessage();
        // A null throwable, or one without a message, is only logged.
        if (!TextUtils.isEmpty(message)) {
            toastShort(message);
        }
    }

    /** Hook for subclasses that look at the drills already run (RunAdventureDrillActivity). */
    public void checkRunningDrill(DrillSession session) {
    }

    public void onCourseEndHook() {
    }

    /**
     * One course drill has ended (PelveNexDrillCourseActivity scores a PK drill first and calls this
     * after its overlay): the next drill starts, and after the last one the course counts as finished
     * and the end page shows (UiActionRunnable 2).
     */
    public void onCourseDrillEnd() {
        new UiActionRunnable(this, 2).run();
    }

    /** Hook: the course ends (isFinished: left before its last drill); PelveNex settles its PK grid here. */
    public void onDrillsFinished(boolean isFinished) {
    }

    /** Hook: the drill at index is shown as the next one; PelveNex hides the back button then. */
    public void onNextDrillShown(int index) {
    }

    /** Hook for subclasses that log the course type. */
    public void logCourseType() {
    }

    public void showCourseEndPage() {
        // reportReady and reportRsp gate updateReportView together: the request starts now, the
        // 400 ms delay below sets the flag, and whichever of the two finishes last draws the
        // report. The flag is reset here so that a repeated call waits again.
        reportReady = false;
        loadCourseReport();

        // Inflated straight into outForegroundLayout; from here on binding is non-null, which
        // onCourseExit reads as the end page being shown.
        binding = CircleProgressPageBase.inflate(LayoutInflater.from(getContext()), outForegroundLayout, true);
        ConstraintLayout layout = (ConstraintLayout) binding.getRoot();
        final ArrayList<View> views = new ArrayList<>(layout.getChildCount());
        // The fade-in is posted so that it runs after layout, when the children have screen
        // positions to sort by.
        binding.getRoot().post(new ViewFadeInRunnable(layout, views));
        binding.getRoot().postDelayed(() -> {
            reportReady = true;
            updateReportView();
        }, 400);
        ViewUtils.setDebouncedClickListenerWithDelay(binding.closeButton, 1000, new CanvasWidthSupplier(this, 1));
        binding.reportButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Until the report has loaded, a tap sends the request again instead of opening
                // the report.
                if (reportRsp != null) {
                    String courseName = courseData == null ? "" : courseData.display_name;
                    String recordId = reportRsp.getData().getGroup_record_id();
                    String courseReportUrl = reportRsp.getData().getCourse_report_url();
                    AiCourseReportActivity.Starter.start(getActivity(), recordId, courseReportUrl, courseName);
                    finishWithResult(isCourseFinished);
                } else {
                    loadCourseReport();
                }
            }
        });
        binding.feedbackButton.setOnClickListener(new DrillClickListener(this, 1));
        // A finished course shows its training count before the course name; an unfinished one
        // shows the name alone.
        if (isCourseFinished) {
            binding.titleText.setText("你已完成本次训练！");
            binding.courseNameText.setText(String.format(Locale.CHINA, "第 %d 次 %s", coursePlaying.data.my_training_count, coursePlaying.data.display_name));
        } else {
            binding.titleText.setText("已结束训练");
            binding.courseNameText.setText(coursePlaying.data.display_name);
        }
    }

    public void onCourseExit(DialogInterface.OnClickListener callback) {
        // binding marks whether the end page is up. Before it appears, an unfinished course at
        // index 0 closes at once, a later index asks first, and a finished course shows the end
        // page; once it is up, exit closes with the finished flag.
        if (binding == null) {
            // 结束页还未展示
            if (!isCourseFinished) {
                if (drillIndex == 0) {
                    finishWithResult(false);
                } else {
                    // callback is handed to the dialog's dismiss listener; the back key and
                    // onResume2 pass null, and a cancelled download passes a listener for its
                    // position.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("训练还没有结束，是否确认退出？")
                            .setNegativeButton("退出", new DialogClickListener(this, 3))
                            .setOnDismissListener(new DialogDismissListener(this, callback))
                            .setPositiveButton("再练练", null)
                            .show();
                }
            } else {
                showCourseEndPage();
            }
        } else {
            finishWithResult(isCourseFinished);
        }
    }

    @Override
    public final void onScreenClicked() {
        super.onScreenClicked();
        // In debug builds, a tap also toggles the player's point drawing.
        if (DebugConfig.isDebug()) {
            if (drillPlayer != null) {
                drillPlayer.switchDrawPoint();
            }
        }
        // A visible hint is hidden at once unless paused, in which case it stays. A hidden hint is
        // shown only when the player reports isPelveNex and its drill has started, and it hides
        // again after HIDE_DELAY.
        if (isHintVisible) {
            if (!isPaused) {
                postHideHint(0);
            }
        } else {
            if (drillPlayer != null && drillPlayer.isPelveNex() && drillPlayer.drillStarted()) {
                showHint();
                postHideHint(HIDE_DELAY);
            }
        }
    }

    /**
     * Holds the intended state and is set before the fade ends; onScreenClicked branches on it.
     */
    public boolean isHintVisible = false;
    /**
     * Milliseconds a shown hint stays up before hideHintTask fades it.
     */
    static final int HIDE_DELAY = 3300;

    public final void showHint() {
        if (maskLayout == null) {
            return;
        }
        // Cancelling a running hide fires its end listener, which sets the mask GONE, so VISIBLE
        // has to be set after the cancel.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        isHintVisible = true;
        maskLayout.setVisibility(View.VISIBLE);
        (fadeAnimator = new AnimatorSet()).play(ObjectAnimator.ofFloat(maskLayout, "alpha",
                maskLayout.getAlpha(), 1.0f));
        fadeAnimator.setDuration(300);
        fadeAnimator.start();
    }

    public final void postHideHint(long delay) {
        // Removing first keeps at most one hide pending, and the delay from the latest call wins.
        mHandler.removeCallbacks(hideHintTask);
        mHandler.postDelayed(hideHintTask, delay);
    }

    public final Runnable hideHintTask = new Runnable() {
        @Override
        public void run() {
            if (maskLayout == null) {
                return;
            }
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
                fadeAnimator = null;
            }
            isHintVisible = false;
            (fadeAnimator = new AnimatorSet()).play(ObjectAnimator.ofFloat(maskLayout, "alpha",
                    maskLayout.getAlpha(), 0.0f));
            fadeAnimator.setDuration(300);
            // The mask is set GONE only after the fade, so it stays visible while it fades out.
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    maskLayout.setVisibility(View.GONE);
                }
            });
            fadeAnimator.start();
        }
    };
    /**
     * The single fade running on maskLayout; every show or hide cancels it before starting its
     * own.
     */
    public AnimatorSet fadeAnimator;

    public void updateDrillUi(int position) {
        // 绑定当前的信息
        BaseDrill current = getDrillAt(position);
        if (current != null) {
            currentNameText.setText(String.format(Locale.CHINA, "%s", current.display_name));
        }
        // 更新下一个
        if (hasNextDrill(position)) {
            BaseDrill next = getDrillAt(position + 1);
            if (next != null) {
                nextNameText.setText(String.format(Locale.CHINA, "接下来：%s", next.display_name));
            }
        } else {
            nextNameText.setText("");
        }
        // 更新进度
        updateProgress(position);
        // 最后一个时隐藏
        skipButton.setVisibility(hasNextDrill(position) ? View.VISIBLE : View.GONE);
        // Back is offered from the second drill onward.
        backButton.setVisibility(position >= 1 ? View.VISIBLE : View.GONE);
        // 查找后面是否还有运动型动作
        boolean hasNext = false;
        if (coursePlaying != null && coursePlaying.data != null && coursePlaying.data.drills != null) {
            // dismissFirstTime holds while no drill start has yet been reported through onCancel.
            boolean isOver = false, dismissFirstTime = dismissCount == 0;
            // Scans from the current index. The current drill decides forced alignment and hint
            // hiding, and the loop stops at the first later drill that is neither rest nor
            // watch_video. For drills [move, rest, watch_video] at position 0, alignment is forced
            // on first entry, hasNext stays false and skip is hidden.
            for (int i = position; i < coursePlaying.data.drills.size(); i++) {
                BaseDrill drill = coursePlaying.data.drills.get(i);
                if (drill != null) {
                    isOver = "rest".equals(drill.playing_type) || "watch_video".equals(drill.playing_type);
                    if (i == position) {
                        DrillExtraInfo extraInfo = drill.extraInfo;
                        // 首次进入页面，且为运动型，才需要快速检测
                        if (!isOver && dismissFirstTime) {
                            // A drill without extra info gets a new one so the flag can be set; in
                            // the other case, the flag is cleared only on extra info that already
                            // exists.
                            if (extraInfo == null) {
                                extraInfo = new DrillExtraInfo();
                                drill.extraInfo = extraInfo;
                            }
                            extraInfo.setForceAlign(Boolean.TRUE);
                        } else {
                            if (extraInfo != null) {
                                extraInfo.setForceAlign(Boolean.FALSE);
                            }
                        }
                        // 休息或视频动作，立即隐藏提示
                        if (isOver) {
                            postHideHint(0);
                        }
                    } else if (!isOver) {
                        // 后面还有运动型动作
                        hasNext = true;
                        break;
                    }
                }
            }
            // 后面没有运动型动作时不可跳过
            if (skipButton != null) {
                // Whenever drills are present, this overrides the visibility set from hasNextDrill
                // above.
                skipButton.setVisibility(hasNext ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void bindDrillToPlayer(BaseDrill drill) {
        // startDrill2 calls this right before manualInit, so everything set here is in place when
        // the player initialises.
        drillPlayer.setInDrillCourse(true);
        drillPlayer.setParentApi(this);
        drillPlayer.setActivity(getActivity());
        drillPlayer.setApiListener(apiListener);
        drillPlayer.manualKeepResource(null);
        drillPlayer.setDrillData(drill);
        drillPlayer.setCameraDisplay(getCameraDisplay());
    }

    public final void loadCourseReport() {
        // Needs list data for the course id, plan instance and day. On failure the error is shown,
        // reportRsp stays null and the report button can try again.
        if (courseData == null) {
            return;
        }
        addDisposable(NetworkApi.getInstance().getCourseReport(courseData.course_id,
                groupRecordId, courseData.planInstId, courseData.dayPos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseReport -> {
                    reportRsp = courseReport;
                    updateReportView();
                }, throwable -> {
                    showError(throwable);
                }));
    }

    public boolean reportReady = false;

    public final void updateReportView() {
        // Draws nothing until the page exists, the 400 ms delay has passed and a report with data
        // has arrived; both callers end up here.
        if ((binding == null) || !reportReady || (reportRsp == null) || (reportRsp.getData() == null)) {
            return;
        }
        // Picks one of 13 quotes at random: floor(random * 13) falls between 0 and 12.
        String quote = new String[]{
                "汗水的味道，有时候比香水好闻。",
                "生命不息，运动不止。",
                "全力以赴，你会很酷。",
                "健身是最安全的整容手术。",
                "世界难改变，先改头换面。",
                "只要从骨子里热爱，在哪练都是王者。",
                "日复一日的坚持中，才有扭转乾坤的力量。",
                "爱自己，是终身浪漫的开始。",
                "人和机器一样，经常运动才不能生锈。",
                "哪有什么天生如此，只是我们天天坚持。",
                "你能做到的，绝对超乎所想。",
                "不积跬步，无以至千里。",
                "你独特的内在，需要一副配得上它的身材。"}[(int) Math.floor(Math.random() * 13)];
        binding.quoteText.setText(quote);
        final CourseReportRsp.DataBean data = reportRsp.getData();
        // Time completion is a percent of the course total, dividing by 1 when that total is 0 and
        // capping at 100. Values strictly between 97 and 100 are drawn 2 lower: 98.5 draws 96.5,
        // while exactly 100 stays full.
        float percentage = data.getSum_take_times() * 100f / (data.getCourse_times() == 0 ? 1 : data.getCourse_times());
        percentage = percentage > 100f ? 100f : percentage;
        float value = percentage;
        // 97 < value < 100 时减少2展示
        if (value > 97f && percentage < 100f) {
            value = percentage - 2f;
        }
        // Both rings animate from 0 over 500 ms with ease-in-out.
        ValueAnimator realInvokerAppAnimator = ValueAnimator.ofFloat(0, value);
        realInvokerAppAnimator.setDuration(500);
        realInvokerAppAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        realInvokerAppAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float realInvokerAppValue = (float) animation.getAnimatedValue();
                binding.timeProgress.setProgress(realInvokerAppValue);
            }
        });
        realInvokerAppAnimator.start();

        // The same rule applies to calories against the course calorie total.
        percentage = data.getSum_calories() * 100f / (data.getCourse_calories() == 0 ? 1 : data.getCourse_calories());
        percentage = percentage > 100f ? 100f : percentage;
        value = percentage;
        // 97 < value < 100 时减少2展示
        if (value > 97f && percentage < 100f) {
            value = percentage - 2f;
        }
        realInvokerAppAnimator = ValueAnimator.ofFloat(0, value);
        realInvokerAppAnimator.setDuration(500);
        realInvokerAppAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        realInvokerAppAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float realInvokerAppValue = (float) animation.getAnimatedValue();
                binding.calorieProgress.setProgress(realInvokerAppValue);
            }
        });
        realInvokerAppAnimator.start();

        // Five ticks numbered 1 to 5, 100 ms apart, count the figures up in fifths of their
        // totals. sum_take_times is split as milliseconds: 125000 at tick 5 gives 2 minutes 5
        // seconds, shown as 2'5''; under a minute, only seconds show.
        addDisposable(Observable.intervalRange(1, 5, 100, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int sum = data.getSum_take_times();
                    sum = Math.round(aLong.intValue() * sum / 5f);
                    int m = sum / 1000 / 60;
                    int s = sum / 1000 % 60;
                    binding.timeText.setText(m > 0 ? m + "'" + s + "''" : s + "''");
                    // At the last tick the calorie figure is sum_calories divided by 1000 (48000
                    // gives 48), with the kcal suffix drawn at 20 dp.
                    String calories = "" + Math.round(aLong.intValue() * data.getSum_calories() / 5000f);
                    SpannableString span = new SpannableString(calories + "kcal"); // kcal
                    span.setSpan(new AbsoluteSizeSpan(20, true), calories.length(), span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.calorieText.setText(span);
                }, throwable -> toastShort((new StringBuilder("error:")).append(throwable.getMessage()).toString())));

    }

    /**
     * Counts onCancel calls; updateDrillUi forces quick alignment only while it is 0.
     */
    public int dismissCount = 0;

    @Override
    public final void checkDirectionOnStart() {
    }

    /**
     * Any failure, such as no course, no drill list or an index out of range, is logged and
     * returns null, so callers check for null rather than bounds.
     */
    public final BaseDrill getDrillAt(int index) {
        try {
            return coursePlaying.data.drills.get(index);
        } catch (Exception e) {
            LogUtils.exception("DrillCourseActivity", e);
        }
        return null;
    }

    /**
     * True when another drill follows index: with 5 drills, index 3 gives true and index 4 false.
     * Expects the drill list to exist.
     */
    public final boolean hasNextDrill(int index) {
        return index < coursePlaying.data.drills.size() - 1;
    }

    public void updateProgress(int index) {
        if (isCourseFinished) {
            seekBar.setProgress(100);
        } else {
            // Progress is a share of the course by drill count: index 2 of 8 gives 3 * 100 / 8 =
            // 37.5. Without a drill list the divisor is 100, and the result is capped at 100.
            float progress = (index + 1) * 100f;
            int count = 100;
            if (coursePlaying != null && coursePlaying.data != null && coursePlaying.data.drills != null) {
                count = coursePlaying.data.drills.size();
            }
            progress = Math.min(100, progress / count);
            seekBar.setProgress(progress);
            seekBar.postDelayed(new DrillTickRunnable(progress, 2, this), 200);
            seekBar.postDelayed(new DrillViewRunnable(this, progress, 1), 500);
        }
    }

    @Override
    public void onDrillSession(DrillSession session) {
    }

    public static void togglePause(DrillCourseActivity self) {
        // Pausing is refused while the player's drill has not started; with no player at all, it
        // goes ahead.
        if (!self.isPaused) {
            if (self.drillPlayer != null && !self.drillPlayer.drillStarted()) {
                return;
            }
            self.isPaused = true;
            // The mask darkens to about 70% black while paused and returns to about 30% when
            // playing.
            self.maskLayout.setBackgroundColor(0xB3000000);
            self.pauseButton.setImageResource(R.drawable.course_play_icon);
            // A pending auto-hide is dropped so that the hint stays up for the whole pause.
            self.mHandler.removeCallbacks(self.hideHintTask);
            self.showHint();
            if (self.drillPlayer != null) {
                // The player, the shared audio and detection stop together here and resume
                // together below.
                self.drillPlayer.manualPause();
                AudioPlayer.getInstance().pause();
                self.drillPlayer.setDetect(false);
            }
        } else {
            self.isPaused = false;
            self.maskLayout.setBackgroundColor(0x4D000000);
            self.pauseButton.setImageResource(R.drawable.course_pause_icon);
            self.postHideHint(0);
            if (self.drillPlayer != null) {
                self.drillPlayer.manualResume();
                AudioPlayer.getInstance().resume();
                self.drillPlayer.setDetect(true);
            } else {
                self.isPendingLaunch = true;
                self.launchDrill(self.drillIndex);
            }
        }
    }


    public final void releaseCurrentDrill() {
        if (drillPlayer != null) {
            // Hides the player's end view and detaches the camera before stopping it, then drops
            // the reference.
            drillPlayer.getDrillEndView().setVisibility(View.GONE);
            drillPlayer.setCameraDisplay(null);
            setDetect(false);
            drillPlayer.manualPause();
            drillPlayer.manualRelease();
            drillPlayer = null;
            if (coursePlaying != null && (coursePlaying.data != null) && (coursePlaying.data.drills != null)) {
                // The shared AudioPlayer is paused and released, under its own lock, only when
                // leaving the last drill; otherwise it is left as it is.
                if (drillIndex == coursePlaying.data.drills.size() - 1) {
                    AudioPlayer.getInstance().pause();
                    AudioPlayer player = AudioPlayer.getInstance();
                    synchronized (player) {
                        player.release();
                    }
                }
            }
        }
        drillReleased = true;
        resourcesReleased = true;
    }

    public void showDrillTitles() {
        if (currentNameText != null)
            currentNameText.setVisibility(View.VISIBLE);
        if (nextNameText != null)
            nextNameText.setVisibility(View.VISIBLE);
    }

    public final void checkOrientation2(int orientation) {
        // Requests a change only when the current configuration differs; any value other than
        // landscape requests portrait.
        if (getResources().getConfiguration().orientation == orientation) {
            return;
        }
        boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLand) {
            LogUtils.debug("DrillCourseActivity", "checkOrientation() called with: orientation = [" + orientation + "]");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            LogUtils.debug("DrillCourseActivity", "checkOrientation() called with: orientation = [" + orientation + "]");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Lifecycle pause and resume pass straight through to the player without touching
        // isPaused.
        if (drillPlayer != null) {
            drillPlayer.manualPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (drillPlayer != null) {
            drillPlayer.manualResume();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; on the last drill, this also frees the shared audio
        // player.
        releaseCurrentDrill();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCourseExit(null);
            return false; // 不进行此事件的再次分发
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void launchDrill(int position) {
        // Releases first, so even a missing drill leaves no player behind.
        releaseCurrentDrill();
        BaseDrill drill = getDrillAt(position);
        if (drill == null) {
            return;
        }
        LogUtils.info("DrillCourseActivity", "launchDrill type: " + drill.playing_type + " name: " + drill.display_name);
        // Unless DebugConfig forces landscape, a drill whose orientation differs from the screen
        // requests a rotation and stops here. The index is kept in drillIndex, which
        // onSaveInstanceState writes and initData reads back.
        if (!DebugConfig.isForceLandscape()) {
            int checkOrientation = "landscape".equals(drill.orientation) ?
                    Configuration.ORIENTATION_LANDSCAPE :
                    Configuration.ORIENTATION_PORTRAIT;
            boolean needRotation = getResources().getConfiguration().orientation != checkOrientation;
            if (needRotation) {
                drillIndex = position;
                checkOrientation2(checkOrientation);
                return;
            }
        }
        // The overlay is updated before any download check, so the names show while waiting.
        updateDrillUi(position);
        // Only the three move types are checked for downloaded files; every other type starts at
        // once.
        if ("move".equals(drill.playing_type) || "move_landscape".equals(drill.playing_type) || "move_ar".equals(drill.playing_type)) {
            DownloadDialog.checkDownload(activity, drill, new DownloadDialog.MoveDownloadListener() {

                @Override
                public void onCancelDownload() {
                    // Cancelling the download goes through the exit flow, which is given a
                    // listener for this position.
                    onCourseExit(new DialogIndexClickListener(DrillCourseActivity.this, position));
                }

                @Override
                public void onDownloadSuccess(String filePath, File file) {
                    // A finished download starts the drill on the main thread, as onFilesExist does.
                    activity.runOnUiThread(() -> startDrill2(position, drill));
                }

                @Override
                public void onDownloadFailed(String url, Exception e) {
                    // written from callers: a failed download ends the course like onError below.
                    activity.runOnUiThread(new DrillDispatchRunnable(DrillCourseActivity.this, 9));
                }

                @Override
                public void onError(int errorType) {
                    LogUtils.debug("DrillCourseActivity", "onError() called with: cause = [" + errorType + "]");
                    activity.runOnUiThread(new DrillDispatchRunnable(DrillCourseActivity.this, 9));
                }

                @Override
                public void onDownloadSuccess() {
                    DownloadListenerUtils.notifyDownloadSucceeded(this);
                }

                @Override
                public void onFilesExist() {
                    // Files that are already present start the drill directly, without the
                    // runOnUiThread step used after a download.
                    startDrill2(position, drill);
                }
            });
        } else {
            startDrill2(position, drill);
        }
    }

    public void startDrill2(int position, BaseDrill drill) {
        // Every drill carries the course's group record id and, when list data exists, its
        // entrance.
        drill.group_record_id = groupRecordId;
        if (courseData != null) {
            drill.entrance = courseData.entrance;
        }
        // 带上前一个动作的信息
        if (!isPelveNex() || !isPendingLaunch) {
            if (position > 0) {
                BaseDrill lastDrill = getDrillAt(position - 1);
                if (lastDrill != null) {
                    drill.last_drill_id = lastDrill.name;
                    drill.last_playing_type = lastDrill.playing_type;
                    drill.last_orientation = lastDrill.orientation;
                }
            }
        }
        // Cleared on every launch, so only the launch right after a manual switch sees it.
        isPendingLaunch = false;
        getActivity();
        drillPlayer = DrillActivityHelper.createDrillInstance(drill);
        // When no player exists for the drill type, an update check runs and drillIndex is left
        // unchanged, with no player running.
        if (drillPlayer == null) {
            AutoUpdateManager.getInstance().checkUpdate(activity);
        } else {
            // drillIndex changes here only after a player has been created.
            drillIndex = position;
            bindDrillToPlayer(drill);
            drillPlayer.manualInit(null);
            // Rest drills show the following drill's name and run without detection; all other
            // players turn detection on.
            if (drillPlayer instanceof RestDrillActivity) {
                // 休息时显示下一个动作的名称
                if (hasNextDrill(drillIndex)) {
                    BaseDrill nextDrill = getDrillAt(position + 1);
                    if (nextDrill != null) {
                        // written from callers: the rest screen's lower text line carries the next drill.
                        ((RestDrillActivity) drillPlayer).bottomTextView.setText(String.format(Locale.CHINA, "接下来：%s", nextDrill.display_name));
                    }
                }
            } else {
                setDetect(true);
            }
            drillPlayer.manualStartCheckDirection();
        }
    }
}
