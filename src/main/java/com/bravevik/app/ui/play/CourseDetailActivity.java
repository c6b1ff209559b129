/*
 * Shows the detail screen for one course, whose id comes from the "course.detail.id" intent extra.
 * initData reads the id and finishes at once when it is empty; otherwise loadCourseIntro requests
 * the course intro on the main thread. findViews wires the screen: a share overlay, a toggle for
 * the description, a horizontal list of related drills, a report area that opens
 * AiCourseReportActivity, and a try button that fetches play info before playback. The click
 * handlers all read the shared courseIntro field and skip or warn while it is null. A TextPair
 * event on the bus triggers a reload of the intro.
 */
package com.bravevik.app.ui.play;

import app.platform.DebugLog;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ActivityClickListener;


import app.dispatch.CallbackDispatcher;
import app.dispatch.DrillAdapter;
import app.dispatch.ShareDataSupplier;
import app.dispatch.HideVideoAction;
import app.dispatch.CourseLoadHandler;
import app.dispatch.TextPair;

import app.dispatch2.AccountResultCallbacks;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.record.AiCourseReportActivity;
import com.bravevik.app.widegt.ShareData;
import com.bravevik.app.widegt.ShareView;

import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseActivity {
    public static final int ZERO_FLAG = 0;

    public TextView countText;
    public ImageView backImage;
    public ImageView coverImage;
    public ImageView reportImage;
    public TextView reportText;
    public TextView titleText;
    public TextView priceText;
    public TextView levelText;
    public TextView timeText;
    public TextView descriptionView;

    public ImageView playImage;
    public ImageView expandImage;
    public ShareView shareView;
    /**
     * Starts false, so the first tap on the expand icon shows the description and switches the
     * icon to the "less" image.
     */
    public boolean showDescription = false;

    public String courseId;
    /**
     * Every click handler null-checks this field before it reads course data.
     */
    public CourseIntroRsp.DataBean courseIntro;
    public DrillAdapter relatedAdapter;

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void findViews() {
        super.findViews();

        ImageView shareHide = findViewById(R.id.course_share_hide);
        shareHide.setOnClickListener(new ActivityClickListener(this,21 ));
        shareView = findViewById(R.id.course_share_view);

        ImageView shareButton = findViewById(R.id.course_share_btn);
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Until the intro is present, taps on share are ignored.
                if (courseIntro != null) {
                    // The course id is appended to a fixed path and resolved against the
                    // environment base URL. For example, id "42" gives a URL ending in
                    // "courseId=42".
                    String courseIntroShareUrl = NetworkApi.getInstance()
                            .getEnvironmentUrl("apph5/#/crazyrope/combination-training-share?courseId=" + courseIntro.getCourse_id());

                    ShareData data = new ShareData(2, courseIntroShareUrl,
                            "trainingdetail",
                            "试试这门AI运动训练课",
                            "我刚刚完成了" + courseIntro.getDisplay_name() + "  来试试AI健身吧~",
                            BitmapFactory.decodeResource(getResources(), 2131689475));

                    // ShareDataSupplier hands the prepared data to the share view, and
                    // HideVideoAction handles cancel. The overlay only becomes visible after both
                    // listeners are set.
                    shareView.setShareListener(new ShareDataSupplier(data));
                    shareView.setCancelListener(new HideVideoAction(CourseDetailActivity.this));
                    shareView.setVisibility(View.VISIBLE);
                }
            }
        });

        coverImage = findViewById(R.id.course_intro_img);
        titleText = findViewById(R.id.course_title);
        priceText = findViewById(R.id.course_price);
        levelText = findViewById(R.id.course_level_tv);
        backImage = findViewById(R.id.course_back_iv);
        playImage = findViewById(R.id.course_play_iv);
        expandImage = findViewById(R.id.course_desc_expand_iv);
        timeText = findViewById(R.id.course_time_tv);
        descriptionView = findViewById(R.id.course_desc_tv);
        expandImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap flips both the visibility and the icon, so the flag, the view and the
                // icon stay in step.
                if (!showDescription) {
                    descriptionView.setVisibility(View.VISIBLE);
                    showDescription = true;
                    expandImage.setImageResource(R.mipmap.competition_rules_less);
                } else {
                    descriptionView.setVisibility(View.GONE);
                    showDescription = false;
                    expandImage.setImageResource(R.mipmap.competition_rules_more);
                }
            }
        });

        countText = findViewById(R.id.course_drill_count);

        RecyclerView relatedRecyclerView = (RecyclerView) findViewById(R.id.course_related_list);
        // Nested scrolling is turned off so this horizontal list does not take part in the
        // parent's vertical scroll.
        relatedRecyclerView.setNestedScrollingEnabled(false);
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Keeps the adapter in a field and installs it on the list in a single expression.
        relatedRecyclerView.setAdapter(relatedAdapter = new DrillAdapter(this));

        View reportContainer = findViewById(R.id.course_report_area);
        reportText = findViewById(R.id.course_report_text);
        reportImage = findViewById(R.id.course_report_img);

        reportContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The report opens only when the intro, its my_info and a non-empty report URL are
                // all present. Otherwise the tap does nothing.
                if (null != courseIntro && courseIntro.getMy_info() != null
                        && !TextUtils.isEmpty(courseIntro.getMy_info().getCourse_report_url())) {
                    String title = courseIntro.getDisplay_name();
                    String url = courseIntro.getMy_info().getCourse_report_url();
                    String intentId = courseIntro.getMy_info().getGroup_record_id();
                    int initFlag = AiCourseReportActivity.INIT_FLAG;
                    AiCourseReportActivity.Starter.start(CourseDetailActivity.this,
                            intentId, url, title);
                }
            }
        });

        TextView tryMoreButton = findViewById(R.id.course_try_btn);
        tryMoreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no intro yet, the user gets a short toast instead of a request.
                if (courseIntro == null) {
                    toastShort("数据异常，稍后再试");
                } else {
                    // Copies the intro's id, orientation, name, background image and time into a
                    // CourseListRsp.Data, which is passed to the success callback.
                    CourseListRsp.Data intro = new CourseListRsp.Data();
                    intro.course_id = courseIntro.getCourse_id();
                    intro.group_orientation = courseIntro.getGroup_orientation();
                    intro.display_name = courseIntro.getDisplay_name();
                    intro.picture = courseIntro.getBgimg();
                    intro.desc_time = courseIntro.getDesc_time();
                    int initFlag = CoursePlayActivity.INIT_FLAG;
                    // Fetch play info for the course before opening the player
                    if (!TextUtils.isEmpty(intro.course_id)) {
                        String playCourseId = intro.course_id;
                        // The success callback gets code 13 together with the built Data, and
                        // failures go to CourseLoadHandler. If course_id is empty, no request is
                        // sent and nothing is shown.
                        addDisposable(NetworkApi.getInstance().getCoursePlayInfo(playCourseId).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new camera.CallbackDispatcher(13, CourseDetailActivity.this, intro),
                                        new CourseLoadHandler(CourseDetailActivity.this)));
                    }
                }
            }
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // The custom transition is applied after super.finish so that it replaces the default exit
        // animation.
        overridePendingTransition(2130771998, 2130771996);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing intent leaves courseId null, and the empty check below then closes the screen.
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("course.detail.id");
        }

        DebugLog.appendAndLog(new StringBuilder("initData courseId : "), courseId, "CourseDetailActivity");
        // A null or empty id ends the activity without sending any network request.
        if (TextUtils.isEmpty(courseId)) {
            finish();
        } else {
            loadCourseIntro();
        }
    }

    public final void loadCourseIntro() {
        // When offline, the method shows a toast and returns, and it does not retry later.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }

        // Success goes to CallbackDispatcher and errors go to AccountResultCallbacks, both on the main
        // thread.
        addDisposable(NetworkApi.getInstance()
                .getCourseIntro(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 0),
                        new AccountResultCallbacks(this,22)));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextPair pair) {
        DebugLog.appendAndLog(new StringBuilder("onCourseExit id: "), pair == null ? "null"
                : pair.first + " finish: true", "CourseDetailActivity");
        if (pair != null) {
            loadCourseIntro();
        }
    }

    @Override
    public final void setLightStatusBar() {
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        // Light status bar mode is turned on in the builder before apply.
        builder.lightStatusBar = true;
        builder.apply();
    }


}
