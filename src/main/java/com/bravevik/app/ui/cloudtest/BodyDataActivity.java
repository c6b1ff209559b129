/*
 * Screen where a user sets gender, height and weight and gets a BMI verdict, in one of two modes
 * picked by whether the intent carried an exam item id. Without an id, the gender row is hidden,
 * values start from the logged-in profile and the server computes a BMI label at once; submitting
 * posts a BodyRecord on the EventBus and closes. With an id, the stored record is fetched for
 * display and submitting sends an update to the server. Each row opens the shared BasicDataDialog,
 * whose listener writes the picked value back into that row's text, and submit parses those texts.
 */
package com.bravevik.app.ui.cloudtest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.BodyBmiComputeReq;
import com.fenratia.gkid.network.gsport.ObneTiaBmiReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.widegt.TitleBar;

import app.obnetia.BodyRecord;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BodyDataActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    private static final String TAG = "BodyDataActivity";

    public ConstraintLayout genderLayout;

    public TextView genderText;

    public ConstraintLayout heightLayout;

    public TextView heightText;

    public ConstraintLayout weightLayout;

    public TextView weightText;

    public TextView submitButton;

    public ProgressBar progressBar;

    public BasicDataDialog dataDialog;

    /**
     * Set from the intent in initData. A null or empty value selects the standalone mode
     * throughout the screen, and anything else selects the exam mode.
     */
    public String examId;

    /**
     * Standard-score page address. In exam mode it ends with an empty gender parameter, and the
     * question link appends M or F when it is opened.
     */
    public String standardUrl;

    public TextView standardLabel;

    public TextView questionView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_body_data;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            examId = dataIntent.getStringExtra("body.exam.item.id");
        }
    }

    @Override
    public final void findViews() {
        super.findViews();

        TitleBar titleBar = findViewById(R.id.title_bar_body_data);
        titleBar.setLeftClickListener(v -> finish());

        genderLayout = findViewById(R.id.sl_body_data_gender);
        genderText = findViewById(R.id.tv_body_data_gender);

        heightLayout = findViewById(R.id.sl_body_data_height);
        heightText = findViewById(R.id.tv_body_data_height);

        weightLayout = findViewById(R.id.sl_body_data_weight);
        weightText = findViewById(R.id.tv_body_data_weight);

        standardLabel = findViewById(R.id.tv_bmi_standard_label);

        submitButton = findViewById(R.id.tv_body_data_submit);
        questionView = findViewById(R.id.tv_body_data_standard_question);
        progressBar = findViewById(R.id.pb_body_data_loading);

        // The login response's user data may be null. Then the rows keep their layout text, while
        // the BMI request still uses the defaults below.
        LoginRsp.User user = NetworkApi.getInstance().getLoginRsp().data;
        LoginRsp.UserInfo userInfo = user == null ? null : NetworkApi.getInstance().getLoginRsp().data.user_info;
        // year holds the height in centimetres and month the weight in kilograms, defaulting to
        // 150 and 40 when the profile has no positive value.
        int year = 150;
        int month = 40;
        String gender = "M";
        if (userInfo != null) {
            if (userInfo.getHeight() > 0) {
                year = userInfo.getHeight();
            }

            if (userInfo.getWeight() > 0) {
                month = userInfo.getWeight();
            }
            heightText.setText(String.valueOf(year));
            weightText.setText(String.valueOf(month));

            // Only "F" shows "女", and any other or missing gender shows "男". The gender sent to
            // the server stays "M" unless the profile holds a non-empty value.
            if ("F".equals(userInfo.getGender())) {
                genderText.setText("女");
            } else {
                genderText.setText("男");
            }

            if (!TextUtils.isEmpty(userInfo.getGender())) {
                gender = userInfo.getGender();
            }
        }

        UserSchoolInfo schoolInfo = NetworkApi.getInstance().getLoginRsp().data == null ? null : NetworkApi.getInstance().getLoginRsp().data.user_school_info;
        // Grade defaults to 19 when there is no school info or its grade number is not positive,
        // and it goes into the standard page URL.
        int grade = 19;
        if (schoolInfo != null && schoolInfo.getGrade_no() > 0) {
            grade = schoolInfo.getGrade_no();
        }

        // Standalone mode takes gender only from the profile, so its row is hidden. The BMI label
        // is requested right away from the profile or default values, for example M, 150 and 40.
        if (TextUtils.isEmpty(examId)) {
            genderLayout.setVisibility(View.GONE);
            standardUrl = NetworkApi.getInstance().getH5BaseUrl(this) + "about/standard-score/Index?drill=bmi&grade=" + grade + "&gender=" + gender;

            BodyBmiComputeReq req = new BodyBmiComputeReq();
            req.gender = gender;
            req.height = year;
            req.weight = month;
            computeBmi2(req);
        } else {
            genderLayout.setVisibility(View.VISIBLE);
            // Exam mode ends the URL at "gender=" because the gender is chosen on this screen and
            // is appended when the question link is opened.
            standardUrl = NetworkApi.getInstance().getH5BaseUrl(this) + "about/standard-score/Index?drill=bmi&grade=" + grade + "&gender=";

            // 查询现有的计算结果和判定标准
            if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
                toastShort("无网络连接！");
            } else {
                // Fetches the record already stored for this exam item. Errors go to
                // handleBmiError, and an unsuccessful reply shows the server message.
                addDisposable(NetworkApi.getInstance().getUserBmi(examId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rsp -> {
                            if (rsp.isSuccess() && rsp.getData() != null) {
                                new app.dispatch2.EventDispatcher(this, 19).accept(rsp); // shows the kept gender, height, weight and BMI
                                if (TextUtils.isEmpty(standardUrl)) {
                                    standardUrl += rsp.getData().getGender();
                                }
                            } else {
                                toastShort(rsp.getMsg());
                            }
                        }, this::handleBmiError));
            }
        }
        LogUtils.info(TAG, "init body exam id: " + examId + " baseUrl : " + standardUrl);
    }

    @Override
    public final void setListeners() {
        super.setListeners();

        // Each row passes its type (1 gender, 2 height, 3 weight) and its current text, so the
        // dialog can preselect that value.
        genderLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBasicDataDialog(BodyDataActivity.this, 1, genderText.getText().toString());
            }
        });
        heightLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBasicDataDialog(BodyDataActivity.this, 2, heightText.getText().toString());
            }
        });
        weightLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBasicDataDialog(BodyDataActivity.this, 3, weightText.getText().toString());
            }
        });
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String height = heightText.getText().toString();
                String weight = weightText.getText().toString();
                // Gender starts as "M". Standalone mode replaces it from the profile, and exam
                // mode sets it to "F" whenever the row text is not "男".
                String gender = "M";

                if (TextUtils.isEmpty(examId)) {
                    // 获取个人信息的性别
                    LoginRsp.UserInfo userInfo = NetworkApi.getInstance().getLoginRsp().data == null ? null
                            : NetworkApi.getInstance().getLoginRsp().data.user_info;
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getGender())) {
                        gender = userInfo.getGender();
                    }
                } else {
                    if (!"男".equals(genderText.getText().toString())) {
                        gender = "F";
                    }
                }
                LogUtils.info(TAG, "select data gender: " + gender + ",height: " + height + ",weight: " + weight);

                // Gender cannot be empty here, because it starts as "M" and is only replaced by
                // non-empty values, so in practice this stops on empty height or weight text.
                if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                    toastShort("请填写性别/身高/体重数据");
                    return;
                }

                // Parsing failures, such as row text that is not a whole number, are caught,
                // logged and shown as a toast with the exception message.
                try {
                    int bodyHeight = Integer.parseInt(height);
                    int bodyWeight = Integer.parseInt(weight);

                    // Standalone mode sends only height and weight to listeners for BodyRecord on
                    // the default EventBus, then closes without contacting the server.
                    if (TextUtils.isEmpty(examId)) {
                        // 通知考试补充基础信息
                        BodyRecord bodyRecord = new BodyRecord();
                        bodyRecord.height = bodyHeight;
                        bodyRecord.weight = bodyWeight;
                        org.greenrobot.eventbus.EventBus.getDefault().post(bodyRecord);
                        finish();
                    } else {
                        // 更新身高/体重
                        ObneTiaBmiReq examReq = new ObneTiaBmiReq(examId);
                        // For example, exam mode with rows "女", "160" and "45" sends gender F,
                        // height 160 and weight 45 for this exam id.
                        examReq.gender = gender;
                        examReq.height = bodyHeight;
                        examReq.weight = bodyWeight;
                        updateBmi(examReq);
                    }
                } catch (Exception e) {
                    LogUtils.exception(TAG, e);
                    toastShort(e.getMessage());
                }
            }
        });

        questionView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(standardUrl)) {
                    LogUtils.error(TAG, "standard url is null!!!");
                    return;
                }
                if (TextUtils.isEmpty(examId)) {
                    WebActivity.startWebActivity(BodyDataActivity.this, standardUrl, null);
                } else {
                    // 获取性别
                    String g = "男".equals(genderText.getText().toString()) ? "M" : "F";
                    // Appends M when the row shows "男" and F otherwise, completing the gender
                    // parameter left empty in exam mode.
                    String url = standardUrl + g;
                    LogUtils.info(TAG, "bmi question url: " + url);
                    WebActivity.startWebActivity(BodyDataActivity.this, url, null);
                }
            }
        });
    }

    /**
     * Keeps one dialog per activity. The first call builds it with this type and value and
     * attaches a listener that routes each result by type to the gender, height or weight text.
     * Later calls only overwrite type and currentValue on that same dialog before showing it.
     */
    public static void showBasicDataDialog(BodyDataActivity activity, int type, String currentValue) {
        if (activity.dataDialog == null) {
            activity.dataDialog = new BasicDataDialog(activity, type, currentValue);
            activity.dataDialog.listener = (t, v) -> {
                switch (t) {
                    case 1:
                        activity.genderText.setText(v);
                        break;
                    case 2:
                        activity.heightText.setText(v);
                        break;
                    case 3:
                        activity.weightText.setText(v);
                        break;
                    default:
                        break;
                }
            };
        } else {
            // The wheel items were built in the constructor, so these assignments do not rebuild
            // them here. type is still what the confirm button reports back, and it picks which
            // row the listener updates.
            activity.dataDialog.type = type;
            activity.dataDialog.currentValue = currentValue;
        }
        if (!activity.dataDialog.isShowing()) {
            activity.dataDialog.show();
        }
    }

    /**
     * Error handler for the fetch in findViews and the update in updateBmi. It logs a fixed
     * message rather than the throwable itself.
     */
    private void handleBmiError(Throwable t) {
        LogUtils.error(TAG, "get BMI error!");
        toastShort(getString(R.string.request_failed_tip));
    }

    /**
     * Exam-mode submit path. Offline it only shows a toast; on success the reply goes to
     * ObneTiaConsumer, and on failure the server message is shown and the screen stays open.
     */
    private void updateBmi(ObneTiaBmiReq examReq) {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }
        addDisposable(NetworkApi.getInstance().updateUserBmi(examReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        new app.obnetia.ObneTiaConsumer(this, 0).accept(rsp); // tells the exam list (BodyRecord tagged with the item id), then finishes

                    } else {
                        toastShort(rsp.getMsg());
                    }
                }, this::handleBmiError));
    }

    /**
     * Asks the server for a BMI verdict and shows it in standardLabel, with the progress bar
     * visible until the reply or error arrives. Unlike updateBmi, being offline returns silently
     * with no toast and no label change.
     */
    public final void computeBmi2(BodyBmiComputeReq req) {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        addDisposable(NetworkApi.getInstance().computeBmi(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    progressBar.setVisibility(View.GONE);
                    if (result.isSuccess() && result.data != null) {
                        if (TextUtils.isEmpty(standardUrl)) {
                            standardUrl += result.data.gender;
                        }

                        // Status 1 shows "正常" and 2 shows "肥胖". Any other value, including 0 or
                        // unknown codes, shows "偏瘦".
                        switch (result.data.status) {
                            case 1:
                                standardLabel.setText("正常");
                                break;
                            case 2:
                                standardLabel.setText("肥胖");
                                break;
                            default:
                                standardLabel.setText("偏瘦");
                                break;
                        }
                    } else {
                        toastShort(result.getMsg());
                    }
                }, t -> {
                    progressBar.setVisibility(View.GONE);
                    LogUtils.errorWithThrowable(TAG, "computer bmi error!", t);

                    toastShort(getString(R.string.request_failed_tip));
                }));
    }
}
