/*
 * Shows a course plan's detail page and drives its apply, share, intro and QR-code actions.
 * initData takes the plan id from the intent, then requests the plan status and the intro text;
 * the objects passed to subscribe handle the replies on the main thread. findViews must run before
 * setStatus, because setStatus changes the visibility of the buttons that findViews looks up.
 * planStatus and qrCodeUrl are shared between the network replies and the click handlers. When the
 * event bus delivers a TextPair with a non-null second field, such as the one
 * PlanPlayActivity.postCourseExit posts, the intro is loaded again with manual set to true.
 */
package com.bravevik.app.ui.play;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ActivityClickRouter;
import org.greenrobot.eventbus.Subscribe;
import app.dispatch2.AccountResultCallbacks;
import app.camera2.CallbackAdapter;
import app.competition.ui.PlanLoadConsumer;
import app.dispatch.PlanInfoConsumer;
import app.dispatch.TextPair;
import app.honor.ResultCallback;
import app.dispatch4.DispatchListener;
import app.login.MultiCallback;
import app.platform.DebugLog;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CoursePlanApplyReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.BitmapUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.PermissionDialog;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class PlanInfoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Required: initData finishes the activity when this is null or empty, so the request methods
     * below never see an empty id from the intent.
     */
    public String planId;
    public String qrCodeUrl;
    public String shareUrl;
    public String courseName;
    public boolean isLoaded = false;

    public ImageView backImage;
    public TextView titleView;
    public TextView priceView;
    public ImageView coverImage;
    public TextView dateView;
    public TextView countView;
    public TextView introView;
    public TextView detailView;
    public TextView applyButton;
    public TextView playButton;
    public View qrButton;
    public View receivedArea;

    public CoursePlanAdapter adapter;

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_plan_info;
    }

    @Override
    public final void findViews() {
        super.findViews();

        findViewById(R.id.plan_info_back).setOnClickListener(new ActivityClickRouter(this, 19));

        backImage = findViewById(R.id.back_image);
        titleView = findViewById(R.id.title);
        priceView = findViewById(R.id.price);

        coverImage = findViewById(R.id.course_cover);

        dateView = findViewById(R.id.date);
        countView = findViewById(R.id.drill_count);

        introView = findViewById(R.id.intro);

        detailView = findViewById(R.id.detail);

        // The intro link, the share button and the list are only used inside findViews, so they
        // stay local and are not kept as fields.
        TextView mViewintro = findViewById(R.id.view_intro);
        RecyclerView courseRecyclerView = findViewById(R.id.plan_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        courseRecyclerView.setLayoutManager(layoutManager);
        courseRecyclerView.setNestedScrollingEnabled(false);
        adapter = new CoursePlanAdapter(this);
        courseRecyclerView.setAdapter(adapter);

        applyButton = findViewById(R.id.apply);
        playButton = findViewById(R.id.play);

        applyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // planStatus is set only by setStatus. Until a status arrives it is null, so the
                // sold-out check passes and the apply request is sent.
                if ("sold_out".equals(planStatus)) {
                    toastShort("课程领完了，请等待下次开放");
                    return;
                }

                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(PlanInfoActivity.this)) {
                    toastShort("无网络连接！");
                    return;
                }

                // The disposable is tied to the activity through addDisposable. The consumer and
                // the error callback handle the reply on the main thread.
                addDisposable(NetworkApi.getInstance()
                        .applyCoursePlan(new CoursePlanApplyReq(planId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PlanInfoConsumer(PlanInfoActivity.this, 1),
                                new ResultCallback(PlanInfoActivity.this, 4)));
            }
        });

        qrButton = findViewById(R.id.qr);
        qrButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                showAssistQrCode();
            }
        });

        receivedArea = findViewById(R.id.received_area);

        TextView shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // String.format turns a null courseName into the literal text "null" in the title.
                String title = String.format(Locale.CHINA, "我在家上%s", courseName);
                // The local shareUrl hides the field. When the field is null or empty, the H5 base
                // URL from NetworkApi is shared instead.
                String shareUrl = TextUtils.isEmpty(PlanInfoActivity.this.shareUrl) ? NetworkApi.getInstance().getH5BraveVikBaseUrl() : PlanInfoActivity.this.shareUrl;
                String content = "免费在家学，几十种互动训练感觉棒棒哒！";
                // The share thumbnail is decoded from a bundled drawable each time the share
                // button is clicked.
                Bitmap shareImageData = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_image);
                ShareUtils.shareWebpageToWeChat(
                        shareImageData,
                        shareUrl,
                        title,
                        content,
                        false);
            }
        });

        mViewintro.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // The same shareUrl field doubles as the "more info" page. With no URL, a toast is
                // shown instead of opening an empty WebActivity.
                if (TextUtils.isEmpty(shareUrl)) {
                    toastShort("没有其他信息了");
                    return;
                }
                WebActivity.startWebActivity(PlanInfoActivity.this, shareUrl, "");
            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // getStringExtra returns null when the extra is absent, so a missing extra takes the same
        // finish path as an empty id.
        if (getIntent() != null) {
            planId = getIntent().getStringExtra("plan.info.id");
        }
        DebugLog.appendAndLog(new StringBuilder("initData plan info id: "), planId, "CourseInfoActivity");
        if (TextUtils.isEmpty(planId)) {
            finish();
            return;
        }

        // The status request is skipped when offline, with no toast, and its errors are only
        // logged. The toast for the offline case comes from loadPlanIntro on the next line.
        if (com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            addDisposable(NetworkApi.getInstance()
                    .getCoursePlanStatus(planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlanInfoConsumer(this, 0), throwable -> com.fenratia.gkid.utils.LogUtils.exception("PlanInfoActivity", throwable)));
        }

        // The intro always loads at start-up with manual = false. onDrillGroupExit passes true for
        // reloads.
        loadPlanIntro(false);
    }

    /**
     * manual is passed through unchanged to PlanLoadConsumer, so that consumer can tell an
     * automatic load from an event-driven reload.
     */
    public final void loadPlanIntro(boolean manual) {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }

        addDisposable(NetworkApi.getInstance()
                .getPlanIntroV2(planId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlanLoadConsumer(1, this, manual),
                        new AccountResultCallbacks(this, 23)));
    }

    public final void showQrDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.dailog_assist_qr_dialog, null);
        View cancelTv = mView.findViewById(R.id.cancel);
        View confirmTv = mView.findViewById(R.id.confirm);
        ImageView qrCode = mView.findViewById(R.id.qr_code);
        // The QR image is loaded from qrCodeUrl into the dialog's image view before the dialog is
        // shown.
        GlideImageUtil.loadUrl(qrCode, qrCodeUrl);
        AlertDialog dialog = builder.create();
        // A touch outside the dialog does not close it, so the dialog closes only through its own
        // buttons or the dismiss calls here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancelTv.setOnClickListener(new ActivityClickRouter(dialog, 20));
        // The window is checked only after show(). With no window there is nothing to set content
        // on, so the dialog is dismissed at once.
        if (dialog.getWindow() == null) {
            dialog.dismiss();
            return;
        }
        confirmTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // The bitmap is captured at scale 1.0 when confirm is clicked, so it holds
                // whatever QR image Glide has drawn by then.
                Bitmap bitmap = BitmapUtils.captureView(1.0F, qrCode);
                // storage permission is only requested below Android 10
                PermissionDialog.requestPermission(PlanInfoActivity.this,
                        Build.VERSION.SDK_INT >= 29 ? new String[]{} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new DispatchListener(9, PlanInfoActivity.this, bitmap));
                // The dialog is dismissed right after the permission request is made, whatever the
                // request's result.
                dialog.dismiss();
            }
        });
        // The inflated layout becomes the whole window content after show(), in place of the
        // builder's default layout.
        dialog.getWindow().setContentView(mView);
    }

    public final void showAssistQrCode() {
        // qrCodeUrl works as a cache. When it is non-empty the dialog opens at once; otherwise a
        // request for the assist QR code is sent first.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            showQrDialog();
        } else {
            addDisposable(NetworkApi.getInstance()
                    .getAssistQrCode(planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiCallback(this, 1),
                            new CallbackAdapter(this, 24)));
        }
    }

    public String planStatus;

    /**
     * Maps the status string onto four button layouts. "received" shows the received area and the
     * QR button and hides both action buttons. "sold_out" keeps apply visible but grey with the
     * sold-out text, and its click only shows a toast. "on_sell" shows apply in blue plus the play
     * button. Any other value, null included, hides all four views. The value is stored first so
     * the apply click handler can test it.
     */
    public final void setStatus(String status) {
        this.planStatus = status;
        if ("received".equals(status)) {
            applyButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            receivedArea.setVisibility(View.VISIBLE);
            qrButton.setVisibility(View.VISIBLE);
        } else if ("sold_out".equals(status)) {
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setText(getString(R.string.plan_sold_out));
            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_deep_grey_btn_bg));
            playButton.setVisibility(View.GONE);

            receivedArea.setVisibility(View.GONE);
            qrButton.setVisibility(View.GONE);
        } else if ("on_sell".equals(status)) {
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setText("免费报名领取");
            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_blue_btn_bg));
            playButton.setVisibility(View.VISIBLE);

            receivedArea.setVisibility(View.GONE);
            qrButton.setVisibility(View.GONE);
        } else {
            applyButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            receivedArea.setVisibility(View.GONE);
            qrButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillGroupExit(TextPair info) {
        // A null event is logged as "null"; otherwise the pair's second value is logged.
        DebugLog.appendAndLog(new StringBuilder("onDrillGroupExit data: "), info == null ? "null" : DebugLog.appendToString(new StringBuilder(), info.second, " finish: true"), "CourseInfoActivity");
        // Only a pair whose second value is non-null triggers a reload. For example,
        // postCourseExit with a null drillGroupId leaves the page as it is.
        if (info != null && info.second != null) {
            loadPlanIntro(true);
        }
    }
}
