/*
 * Screen for choosing who can see a user's drill videos: public, school only, private, or no
 * video. initData reads the stored choice from the "user.setting" preference, and findViews builds
 * the four option rows, hides the school option for users without a school and marks the current
 * choice through selectAuthority. Each option tap updates the marks and rankAuthority, then
 * submitAuthority sends the choice to the server and caches it once the server accepts it. When
 * started from a drill with a stored public choice, the screen opens the report straight away
 * instead.
 */
package com.bravevik.app.ui.settings;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.AllRecordsRsp;
import com.fenratia.gkid.network.gsport.CZRankOpReq;
import com.fenratia.gkid.network.gsport.CZUserSettingsRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.widegt.TitleBar;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SetRankOpActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startWithDrill and initData.
     */
    private static final String EXTRA_RECORD_NAME = "drill.record";
    private static final String EXTRA_CLOSE_DRILL = "drill.close";
    public static final int DEFAULT_TYPE = 0;

    public View publicOptionView;
    public View schoolPublicOptionView;
    public View privateOptionView;
    public View closeVideoOptionView;
    public ImageView publicCheck;
    public ImageView schoolPublicCheck;
    public ImageView privateCheck;
    public ImageView closeVideoCheck;
    public TextView ruleTextView;

    /**
     * After selectAuthority runs, rankAuthority is one of "public", "school_public", "private" or
     * "close_video"; it starts as "private" before any stored value is read.
     */
    public String recordJson;
    public boolean closeAfterDrill = true;
    public String rankAuthority = "private";
    public Bitmap selectedBitmap;
    public String reportUrl;
    public String recordId;

    /**
     * NEW_TASK is added so the screen can be started from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SetRankOpActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Passes the drill record as JSON and whether to close the drill page; initData reads both and
     * defaults the close flag to true.
     */
    public static void startWithDrill(Context context, String record, boolean closeDrillPage) {
        Intent starter = new Intent(context, SetRankOpActivity.class);
        starter.putExtra(EXTRA_RECORD_NAME, record);
        starter.putExtra(EXTRA_CLOSE_DRILL, closeDrillPage);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public final void findViews() {
        super.findViews();
        View ruleView = findViewById(R.id.cantielever_video);
        // Opens the video storage rule page at the URL NetworkApi supplies, under a fixed title.
        ruleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                String ruleUrl = NetworkApi.getInstance().getVideoStoreRuleUrl();
                WebActivity.startWebActivity(SetRankOpActivity.this, ruleUrl, "示例平台");
            }
        });
        TitleBar titleBar = findViewById(R.id.rank_op_titlebar);
        titleBar.setLeftClickListener(v -> finish());
        //public
        publicOptionView = findViewById(R.id.public_option);
        // All four option rows reuse one layout, so each check icon is looked up inside its own
        // row by the same id.
        publicCheck = publicOptionView.findViewById(R.id.iv_mentor);
        //school_public
        schoolPublicOptionView = findViewById(R.id.school_public_option);
        schoolPublicCheck = schoolPublicOptionView.findViewById(R.id.iv_mentor);
        //private
        privateOptionView = findViewById(R.id.private_option);
        privateCheck = privateOptionView.findViewById(R.id.iv_mentor);
        //close_video
        closeVideoOptionView = findViewById(R.id.close_video_option);
        closeVideoCheck = closeVideoOptionView.findViewById(R.id.iv_mentor);

        // Only three titles are set here; the public row keeps the title from its layout.
        TextView publicTitle = schoolPublicOptionView.findViewById(R.id.tv_title);
        publicTitle.setText("对校内公开");
        TextView privateTitle = privateOptionView.findViewById(R.id.tv_title);
        privateTitle.setText("私人视频");
        TextView closeVideoTitle = closeVideoOptionView.findViewById(R.id.tv_title);
        closeVideoTitle.setText("不开启视频");
        closeVideoOptionView.findViewById(R.id.tv_statement).setVisibility(View.GONE);

        ruleTextView = findViewById(R.id.notice);
        LoginRsp.User data = NetworkApi.getInstance().getLoginRsp().data;
        if (data != null) {
            UserSchoolInfo userSchoolInfo = data.user_school_info;
            // A school id above zero shows the school option; otherwise the option is hidden and a
            // stored school_public choice is shown as public, because the hidden row cannot be
            // picked.
            if (userSchoolInfo != null && userSchoolInfo.getSchool_id() > 0) {
                schoolPublicOptionView.setVisibility(View.VISIBLE);
            } else {
                schoolPublicOptionView.setVisibility(View.GONE);
                if ("school_public".equals(rankAuthority)) {
                    rankAuthority = "public";
                }
            }
        } else {
            schoolPublicOptionView.setVisibility(View.GONE);
            if ("school_public".equals(rankAuthority)) {
                rankAuthority = "public";
            }
        }
        // selectAuthority needs the check views found above, so it runs last.
        selectAuthority(rankAuthority);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set_rank_op;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This bitmap is shown in the selected option's check icon, and the other icons are
        // cleared to null.
        selectedBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_lecture);
        if (getIntent() != null) {
            recordJson = getIntent().getStringExtra(EXTRA_RECORD_NAME);
            closeAfterDrill = getIntent().getBooleanExtra(EXTRA_CLOSE_DRILL, true);
        }
        // A missing or empty setting keeps the current value; JSON that fails to parse resets the
        // choice to private.
        String dataJson = PrefsUtil.getString(this, "user.setting", null);
        LogUtils.error("SetRankOpActivity", "init user setting from share data: " + " " + dataJson + " recordJson: " + recordJson + " finish: " + closeAfterDrill);
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                CZUserSettingsRsp.DataBean finished = new Gson().fromJson(dataJson, CZUserSettingsRsp.DataBean.class);
                rankAuthority = finished.getRank_authority();
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SetRankOpActivity", "init user setting from share err ", e);
                rankAuthority = "private";
            }
        }

        // Only a drill launch carries a record. Its report URL and id are kept, and the id is sent
        // with the next submission as last_record_id.
        if (recordJson != null) {
            try {
                AllRecordsRsp.DataBean.RecordsBean record = new Gson().fromJson(recordJson, AllRecordsRsp.DataBean.RecordsBean.class);
                reportUrl = record.getReport_url();
                recordId = record.getRecord_id();
                LogUtils.info("SetRankOpActivity", "init rank setting recordId: " + recordId + " url: " + reportUrl);
                // With a stored public choice the report opens at once and this screen finishes,
                // and the return ends initData there; a record that fails to parse is logged and
                // the screen stays open.
                if ("public".equals(rankAuthority)) {
                    ReportActivity.startReport(this, reportUrl, true);
                    finish();
                    return;
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SetRankOpActivity", "init record from drill err ", e);
            }
        }
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        // MultiCallback type 7 fills the four option labels from the VideoPermissionIntro texts when
        // the response succeeds with data, and toasts its msg otherwise. Errors are ignored, leaving
        // the layout text.
        Disposable d = NetworkApi.getInstance().getVideoPermissionIntro()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new app.login.MultiCallback(this, 7), error -> {

                });
        addDisposable(d);
    }

    /**
     * Selects exactly one option with the check bitmap, clears the other three, then records the
     * choice in rankAuthority. Any value other than the three named ones, null included, falls to
     * public. Example: "close_video" selects the last row and stores "close_video"; "abc" selects
     * the public row and stores "public".
     */
    public final void selectAuthority(String authority) {
        if ("close_video".equals(authority)) {
        publicCheck.setSelected(false);
        publicCheck.setImageBitmap(null);
            schoolPublicCheck.setSelected(false);
            schoolPublicCheck.setImageBitmap(null);
        privateCheck.setImageBitmap(null);
        privateCheck.setSelected(false);
            closeVideoCheck.setSelected(true);
            closeVideoCheck.setImageBitmap(selectedBitmap);
            rankAuthority = "close_video";
        } else if ("school_public".equals(authority)) {
            publicCheck.setSelected(false);
            publicCheck.setImageBitmap(null);
            schoolPublicCheck.setSelected(true);
            schoolPublicCheck.setImageBitmap(selectedBitmap);
            privateCheck.setSelected(false);
            privateCheck.setImageBitmap(null);
            closeVideoCheck.setSelected(false);
            closeVideoCheck.setImageBitmap(null);
            rankAuthority = "school_public";
        } else if ("private".equals(authority)) {
            publicCheck.setSelected(false);
            publicCheck.setImageBitmap(null);
            schoolPublicCheck.setSelected(false);
            schoolPublicCheck.setImageBitmap(null);
            privateCheck.setSelected(true);
            privateCheck.setImageBitmap(selectedBitmap);
            closeVideoCheck.setSelected(false);
            closeVideoCheck.setImageBitmap(null);
            rankAuthority = "private";
        }else {
            publicCheck.setSelected(true);
            publicCheck.setImageBitmap(selectedBitmap);
            schoolPublicCheck.setSelected(false);
            schoolPublicCheck.setImageBitmap(null);
            privateCheck.setImageBitmap(null);
            privateCheck.setSelected(false);
        closeVideoCheck.setSelected(false);
        closeVideoCheck.setImageBitmap(null);
        rankAuthority = "public";
    }
    }


    /**
     * Sends the chosen rankAuthority to the server and, once it is kept there, caches it under
     * "user.setting", where the drills read it. A refusal shows the server's message.
     */
    // written from callers: NetworkApi.submitCZRankOpSetting and CZRankOpRsp ("no caller reads
    // more than the shared code and msg") had lost their caller; the choice is sent as it is made.
    public final void submitAuthority() {
        // The choice is copied first, so the cached setting matches what was sent even if another
        // tap changes rankAuthority before the reply arrives.
        final String authority = rankAuthority;
        CZRankOpReq request = new CZRankOpReq(authority);
        // recordId stays null unless the screen was started with a drill record.
        request.last_record_id = recordId;
        addDisposable(NetworkApi.getInstance().submitCZRankOpSetting(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        // A fresh DataBean holding only the rank authority replaces whatever was
                        // cached under the key.
                        CZUserSettingsRsp.DataBean setting = new CZUserSettingsRsp.DataBean();
                        setting.setRank_authority(authority);
                        PrefsUtil.saveString(this, "user.setting", new Gson().toJson(setting));
                    } else {
                        toastShort(rsp.getMsg());
                    }
                }, error -> toastShort(error.getMessage())));
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        // Each option tap updates the marks at once, then submits the new choice; throttleFirst
        // drops further taps on the same row for one second.
        addDisposable(app.geometry.ViewClicksKt.clicks(publicOptionView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    selectAuthority("public");
                    submitAuthority();
                }));
        addDisposable(app.geometry.ViewClicksKt.clicks(schoolPublicOptionView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    selectAuthority("school_public");
                    submitAuthority();
                }));
        addDisposable(app.geometry.ViewClicksKt.clicks(privateOptionView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                selectAuthority("private");
                submitAuthority();
            }));
        addDisposable(app.geometry.ViewClicksKt.clicks(closeVideoOptionView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    selectAuthority("close_video");
                    submitAuthority();
                }));
        // The notice text opens the app privacy page, not the video rule page that the rule view
        // set up in findViews opens.
        addDisposable(app.geometry.ViewClicksKt.clicks(ruleTextView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    String privacyPolicyUrl = NetworkApi.getInstance().getAppPrivacy();
                    WebActivity.startWebActivity(this, privacyPolicyUrl, null);
                }));
    }
}
