/*
 * Drives the end-of-drill result panel: it binds the widgets of an already inflated root view,
 * fills them from a drill record and, when present, a server record response, and gives the
 * hosting screen buttons, countdowns and a recommendation list. The constructor looks up the
 * widgets, loads two asset fonts and calls reset, which picks the button set and the right-column
 * label from the metric type. getLeftValue and getRightValue later format values by that stored
 * metric type. fillViewData prefers server figures over the local record and wires the share
 * button to a poster built from whatever text is on screen at click time. The host then calls
 * listener setters, hide and show helpers and countdown starters, and setVisibility recentres the
 * panel on show and cancels running countdowns on hide.
 */
package com.fenratia.gsport.widget;

import app.geometry.AppUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.gsport.AllRecordsRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.SmallSortDrillBean;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.ui.base.DrillApi;
import com.fenratia.gsportuibase.R;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;

import span.SpanBuilder;

import bridge.CompetitionEvent;

import kotlin.jvm.functions.Function1;

public class DrillEndView {
    /**
     * The lambda reads this.callback when a recommendation is clicked, not when the field
     * initializer runs, so the callback assigned later in the constructor is the one used; with no
     * callback the click yields null.
     */
    protected final DrillEndRecommendAdapter adapter = new DrillEndRecommendAdapter(bean -> {
        if (null != this.callback) {
            return this.callback.invoke(bean);
        }
        return null;
    });
    protected Context context;
    protected View llRecommend;
    protected Function1<SmallSortDrillBean, Unit> callback;

    /**
     * Forwards a picked recommendation to the callback, as the adapter's click lambda does; null
     * when there is no callback.
     */
    public static Unit onRecommendClick(DrillEndView view, SmallSortDrillBean bean) {
        return view.callback == null ? null : view.callback.invoke(bean);
    }
    protected ImageView ivClose;
    protected TextView tvLeftTitle;
    protected TextView tvLeftValue;
    protected TextView tvRecordDesc;
    protected TextView tvNewRecord;
    protected TextView tvExpReward;
    protected ConstraintLayout clRetry;
    protected ConstraintLayout clReport;
    protected ImageView drill_end_panel_iv_report;
    protected TextView drill_end_panel_tv_report;
    protected ConstraintLayout clNext;
    protected BreakProgressBar progressBar;
    protected BiProgressBar2 progressBar2;
    public View rootView;
    protected ImageView drill_end_iv_share_video;
    protected ImageView drill_end_iv_share_friend;
    protected TextView tvNextDesc;
    protected boolean isBoxing = false;
    private ImageView ivScoreWarning;
    protected TextView tvHint;
    protected View drill_end_panel_divider;
    protected View drill_end_panel_divider_2;
    protected TextView tv_grade;
    protected TextView tvRightValue3;
    protected TextView tvRightValue2;
    protected TextView tvRightValue1;
    protected TextView tvRightTitle2;
    protected DrillApi apiActivity;
    protected String metric_type;
    protected Typeface typefaceBlack;
    protected Typeface typefaceBold;
    protected TextView tvRightTitle3;
    protected TextView tvRightTitle1;
    /**
     * Kept as given to the constructor; reset receives it as a parameter and only uses it to
     * decide whether progressBar2 starts visible.
     */
    protected long progress_mills;
    protected ImageView ivShare;
    protected String drillName;

    /**
     * Leaves every view field and the callback null; only the adapter is created, by its field
     * initializer.
     */
    public DrillEndView() {
    }

    /**
     * Every view except drill_end_panel_divider_2 must exist in rootView, since only that one is
     * null-checked.
     */
    public DrillEndView(DrillApi apiActivity, View rootView, String metric_type, boolean isContinue, long progress_mills, Function1<SmallSortDrillBean, Unit> callback, String drillName, boolean isBoxing) {
        // Fields are assigned first because reset and the two-player branch below read
        // apiActivity, context and the looked-up views.
        this.drillName = drillName;
        this.isBoxing = isBoxing;
        this.callback = callback;
        this.apiActivity = apiActivity;
        context = apiActivity.getContext();
        this.rootView = rootView;
        this.progress_mills = progress_mills;
        // Black is used for the main left score and ExtraBold for the three right-hand values;
        // both are loaded from assets on each construction.
        typefaceBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Black.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-ExtraBold.ttf");
        ivClose = rootView.findViewById(R.id.drill_end_iv_close);
        tvLeftTitle = rootView.findViewById(R.id.drill_end_panel_score_title);
        tvLeftValue = rootView.findViewById(R.id.drill_end_panel_tv_score);
        tvNewRecord = rootView.findViewById(R.id.drill_end_panel_new_record);
        tvRecordDesc = rootView.findViewById(R.id.drill_end_panel_score_desc);
        tvExpReward = rootView.findViewById(R.id.drill_end_panel_exp_reward);
        drill_end_panel_divider = rootView.findViewById(R.id.drill_end_panel_divider);
        drill_end_panel_divider_2 = rootView.findViewById(R.id.drill_end_panel_divider_2);
        tvRightTitle1 = rootView.findViewById(R.id.drill_end_panel_grade_title);
        tv_grade = rootView.findViewById(R.id.tv_grade);
        tvRightValue1 = rootView.findViewById(R.id.drill_end_panel_tv_grade);
        tvRightTitle2 = rootView.findViewById(R.id.drill_end_panel_count_title);
        tvRightValue2 = rootView.findViewById(R.id.drill_end_panel_tv_count);
        tvRightTitle3 = rootView.findViewById(R.id.drill_end_panel_calorie_title);
        tvRightValue3 = rootView.findViewById(R.id.drill_end_panel_tv_calorie);
        ivShare = rootView.findViewById(R.id.iv_share);
        tvLeftValue.setTypeface(typefaceBlack);
        tvRightValue1.setTypeface(typefaceBold);
        tvRightValue2.setTypeface(typefaceBold);
        tvRightValue3.setTypeface(typefaceBold);
        ivScoreWarning = rootView.findViewById(R.id.iv_score_warning);
        tvHint = rootView.findViewById(R.id.drill_end_panel_tv_hint);
        clRetry = rootView.findViewById(R.id.drill_end_panel_cl_retry);
        clReport = rootView.findViewById(R.id.drill_end_panel_cl_report);
        drill_end_panel_iv_report = rootView.findViewById(R.id.drill_end_panel_iv_report);
        drill_end_panel_tv_report = rootView.findViewById(R.id.drill_end_panel_tv_report);
        clNext = rootView.findViewById(R.id.drill_end_panel_cl_next);
        progressBar = rootView.findViewById(R.id.drill_end_continue_pb);
        tvNextDesc = rootView.findViewById(R.id.drill_end_next_description);
        progressBar2 = rootView.findViewById(R.id.drill_end_continue_pb_2);
        // Must come after clNext, clReport, clRetry, progressBar2 and tvRightTitle2 are found,
        // since reset sets their visibility and text; the share icons looked up afterwards are not
        // touched by it.
        reset(metric_type, isContinue, progress_mills);
        drill_end_iv_share_friend = rootView.findViewById(R.id.drill_end_iv_share_friend);
        drill_end_iv_share_video = rootView.findViewById(R.id.drill_end_iv_share_video);
        // In two-player PK mode the left title becomes the shared player name with A and B
        // suffixes, e.g. a name of "Player" gives "PlayerA : PlayerB". The grade column is made
        // INVISIBLE rather than GONE, so it still holds its layout space.
        boolean is2PlayerPK = apiActivity.is2PlayerPK();
        if (is2PlayerPK) {
            tvLeftTitle.setCompoundDrawables(null, null, null, null);
            final String playerCommonName = apiActivity.getPlayerCommonName();
            tvLeftTitle.setText(String.format("%sA : %sB", playerCommonName, playerCommonName));
            drill_end_panel_divider.setVisibility(View.INVISIBLE);
            if (drill_end_panel_divider_2 != null) {
                drill_end_panel_divider_2.setVisibility(View.VISIBLE);
            }
            tvRightTitle1.setVisibility(View.INVISIBLE);
            tv_grade.setVisibility(View.INVISIBLE);
            tvRightValue1.setVisibility(View.INVISIBLE);
        }
        // llRecommend is the container that showRecommend, setMarginEnd and setFromH5Style later
        // show, hide or shift.
        RecyclerView rvRecommend = rootView.findViewById(R.id.rv_recommend);
        rvRecommend.setAdapter(adapter);
        llRecommend = rootView.findViewById(R.id.ll_recommend);
    }

    /**
     * Null-safe at each step; startNextCountDown2 uses it to choose exam wording over training
     * wording in the countdown text.
     */
    private boolean isTxpExam() {
        return apiActivity != null && apiActivity.getDrillData() != null && "txp_exam".equals(apiActivity.getDrillData().event_type);
    }

    /**
     * isContinue shows only the Next button and the second progress bar; otherwise Report and
     * Retry are shown, and progressBar2 appears only when progress_mills is above zero.
     */
    private void reset(String metric_type, boolean isContinue, long progress_mills) {
        this.metric_type = metric_type;
        if (isContinue) {
            clNext.setVisibility(View.VISIBLE);
            clReport.setVisibility(View.GONE);
            clRetry.setVisibility(View.GONE);
            progressBar2.setVisibility(View.VISIBLE);
        } else {
            clNext.setVisibility(View.GONE);
            clReport.setVisibility(View.VISIBLE);
            clRetry.setVisibility(View.VISIBLE);
            if (progress_mills <= 0) {
                progressBar2.setVisibility(View.GONE);
            } else {
                progressBar2.setVisibility(View.VISIBLE);
            }
        }
        // Only "duration" labels the right column as a count, matching getRightValue, which then
        // shows succ_count; every other metric type, including null, gets the time label.
        if ("duration".equals(metric_type)) {
            // 时长
            tvRightTitle2.setText("次数");
        } else if ("count".equals(metric_type) || "free".equals(metric_type)) {
            tvRightTitle2.setText("时间");
        } else if ("distance".equals(metric_type)) {
            tvRightTitle2.setText("时间");
        } else {
            tvRightTitle2.setText("时间");
        }
    }

    public void animateOnShow() {
        // The scale is set before the delayed start so the icon does not appear at full size
        // during the 20 ms delay; it then grows from 10% to 100% over 300 ms.
        drill_end_iv_share_video.setScaleX(0.1f);
        drill_end_iv_share_video.setScaleY(0.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator
                .ofFloat(drill_end_iv_share_video, View.SCALE_X, 0.1f, 1))
                .with(ObjectAnimator
                        .ofFloat(drill_end_iv_share_video, View.SCALE_Y, 0.1f, 1));
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setStartDelay(20);
        animatorSet.start();
    }

    /**
     * record must be non-null, since its drill id is read on every path, and apiActivity must be
     * set. Server data, when present, supplies the grade, calories, rank, experience, success
     * count and score; otherwise the local record supplies the count and score.
     */
    public void fillViewData(Record record, Record opponentRecord, RecordRsp recordRsp, boolean isNew) {
        int succ_count;
        int score;

        if (recordRsp != null && recordRsp.getData() != null) {
            AllRecordsRsp.DataBean.RecordsBean rspBean = recordRsp.getData();
            // An empty grade leaves whatever text the grade view already had.
            if (!TextUtils.isEmpty(rspBean.getScore_grade())) {
                tvRightValue1.setText(rspBean.getScore_grade());
                String scoreGrade = rspBean.getScore_grade();
                // a grade written in Chinese characters gets the smaller text size
                boolean hasChinese = !TextUtils.isEmpty(scoreGrade) && Pattern.compile("[\u4e00-\u9fa5]").matcher(scoreGrade).find();
                tvRightValue1.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasChinese ? 24 : 32);
            }
            if (rspBean.isShow_user_grade_info()) {
                tv_grade.setVisibility(View.VISIBLE);
                tv_grade.setText(CompetitionEvent.instance.getLabel(rspBean.getUser_grade_no(), context));
            } else {
                tv_grade.setVisibility(View.GONE);
            }
            if (rspBean.getBurned_calories() > 0) {
                // Calories are divided by 1000 and rounded, e.g. 12600 gives 12.6, then "13"; zero
                // or negative leaves the calorie text unchanged.
                int calories = Math.round(rspBean.getBurned_calories() / 1000f);
                tvRightValue3.setText(String.format(Locale.CHINA, "%1d", calories));
            }
            if (rspBean.getRank_percent() > 0) {
                // The rank percent is shown to one decimal, e.g. 87.26 becomes "87.3", inside a
                // string resource.
                tvRecordDesc.setText(context.getString(R.string.drill_end_record_desc, String.format(Locale.CHINA, "%.1f", rspBean.getRank_percent())));
            }
            succ_count = rspBean.getSuccess_count();
            // The cast truncates toward zero, e.g. 98.7 becomes 98.
            score = (int) rspBean.getScore();
            // This method only ever hides the reward view; a positive reward sets its text but
            // relies on the view already being visible.
            if (rspBean.getExp_rewards() > 0) {
                tvExpReward.setText(String.format(Locale.CHINA, "经验+%d", rspBean.getExp_rewards()));
            } else {
                tvExpReward.setVisibility(View.GONE);
            }
        } else {
            // Without server data the experience reward is always hidden.
            succ_count = record.getSucc_count();
            score = (int) record.getScore();
            tvExpReward.setVisibility(View.GONE);
        }
        if (isNew) {
            tvNewRecord.setVisibility(View.VISIBLE);
        } else {
            tvNewRecord.setVisibility(View.GONE);
        }
        // These two drill ids override metric-based formatting with a score in tenths of a
        // centimetre. Sit-and-reach keeps one decimal, e.g. 235 gives "23.5cm"; long jump uses
        // integer division, e.g. 1987 gives "198cm".
        if ("sit_and_reach_physical_test_2103".equals(record.getDrill_id())) {
            tvLeftValue.setText(String.format(Locale.CHINA, "%.1fcm", score / 10f));
            tvLeftValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
            tvRightValue2.setText(getFormatTime(record.getTake_time()));
        } else if ("long_jump_physical_test_2103".equals(record.getDrill_id())) {
            tvLeftValue.setText(String.format(Locale.CHINA, "%dcm", score / 10));
            tvLeftValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
            tvRightValue2.setText(getFormatTime(record.getTake_time()));
        } else {
            // This path formats from the local record by metric type, so the server score computed
            // above is not used here.
            tvLeftValue.setText(getLeftValue(record));
            tvRightValue2.setText(getRightValue(record));
        }
        // In PK mode with an opponent record, the left value becomes "mine : opponent", each
        // formatted by getLeftValue from the local records.
        boolean is2PlayerPK = apiActivity.is2PlayerPK();
        if (is2PlayerPK && opponentRecord != null) {
            tv_grade.setVisibility(View.INVISIBLE);
            tvLeftValue.setText(String.format("%s : %s", getLeftValue(record), getLeftValue(opponentRecord)));
        }
        // The poster texts are read from the views when the click happens, so later edits to the
        // panel are reflected. The activity is finished right after opening the poster.
        ivShare.setOnClickListener(v -> {
            CompetitionEvent.instance.openPoster(apiActivity.getActivity(), drillName, tvNewRecord.getVisibility() == View.VISIBLE, tvLeftValue.getText().toString(), tvRightValue1.getText().toString(), tvRecordDesc.getText().toString(), isBoxing, succ_count, DateUtil.format2(record.getEnd_time(), "yyyy年M月d日"));
            apiActivity.getActivity().finish();
        });
    }

    public ImageView getDrill_end_iv_share_video() {
        return drill_end_iv_share_video;
    }

    /**
     * The input is in millimetres. Below 1000 it shows tenths of a cm (850 gives "85.0cm"), below
     * 10000 metres to one decimal (2500 gives "2.5m"), below 10,000,000 whole metres (123456 gives
     * "123m"), and beyond that km (12,345,678 gives "12.3km"); negatives fall into the cm branch.
     */
    public String getFormatDistance(int distance) {
        String formatValue;
        if (distance < 1000) {
            formatValue = String.format(Locale.CHINA, "%.1fcm", distance / 10f);
        } else if (distance < 10000) {
            formatValue = String.format(Locale.CHINA, "%.1fm", distance / 1000f);
        } else if (distance < 10000000) {
            formatValue = String.format(Locale.CHINA, "%dm", distance / 1000);
        } else {
            formatValue = String.format(Locale.CHINA, "%.1fkm", distance / 1000000f);
        }
        return formatValue;
    }

    public String getFormatTime(long takeTime) {
        // Milliseconds are rounded to the nearest second, then shown as m:ss with uncapped
        // minutes, e.g. 125400 gives "2:05", 59500 gives "1:00" and 3725000 gives "62:05".
        int second = (int) Math.round(takeTime / 1000.0);
        return String.format(Locale.CHINA, "%d:%02d", second / 60, second % 60);
    }

    public ImageView getIvScoreWarning() {
        return ivScoreWarning;
    }

    /**
     * Depends on the metric_type stored by reset. A negative duration is clamped to zero; count
     * shows succ_count, distance treats the score as millimetres, and any other type shows the
     * truncated score.
     */
    public String getLeftValue(Record record) {
        String leftValue;
        if ("duration".equals(metric_type)) {
            // 时长
            long durationTime = record.getTake_time();
            if (durationTime < 0) {
                durationTime = 0;
            }
            leftValue = AppUtils.formatDuration(durationTime);
        } else if ("count".equals(metric_type)) {
            leftValue = String.valueOf(record.getSucc_count());
        } else if ("distance".equals(metric_type)) {
            leftValue = getFormatDistance((int) record.getScore());
        } else {
            leftValue = String.valueOf((int) record.getScore());
        }
        return leftValue;
    }

    /**
     * Pairs with the column label set in reset: a count for "duration", a formatted take time
     * otherwise.
     */
    public String getRightValue(Record record) {
        String rightValue;
        if ("duration".equals(metric_type)) {
            // 时长
            rightValue = String.valueOf(record.getSucc_count());
        } else {
            rightValue = getFormatTime(record.getTake_time());
        }
        return rightValue;
    }

    public TextView getTvNextDesc() {
        return tvNextDesc;
    }

    public TextView getTvRightTitle1() {
        return tvRightTitle1;
    }

    public TextView getTvRightTitle2() {
        return tvRightTitle2;
    }

    public TextView getTvRightTitle3() {
        return tvRightTitle3;
    }

    public TextView getTvRightValue1() {
        return tvRightValue1;
    }

    public TextView getTvRightValue2() {
        return tvRightValue2;
    }

    public TextView getTvRightValue3() {
        return tvRightValue3;
    }

    public int getVisibility() {
        return rootView.getVisibility();
    }

    public void hideClose() {
        ivClose.setVisibility(View.INVISIBLE);
    }

    /**
     * INVISIBLE keeps the Next button's space, while hideReport and hideRetry use GONE and
     * collapse theirs.
     */
    public void hideNext() {
        clNext.setVisibility(View.INVISIBLE);
    }

    public void hideProgressBar2() {
        progressBar2.setVisibility(View.INVISIBLE);
        tvNextDesc.setVisibility(View.INVISIBLE);
    }

    public void hideReport() {
        clReport.setVisibility(View.GONE);
    }

    public void hideRetry() {
        clRetry.setVisibility(View.GONE);
    }

    /**
     * The icon shows whether the screen was recorded; the label is fixed to the view-report text
     * either way.
     */
    public void refreshReportButton(Record record) {
        if (record.isRecord_screen()) {
            drill_end_panel_iv_report.setImageResource(R.mipmap.icn_video_report);
        } else {
            drill_end_panel_iv_report.setImageResource(R.mipmap.icon_recordnovideo);
        }
        drill_end_panel_tv_report.setText("查看报告");
    }

    /**
     * A null listener is ignored, so these setters cannot clear a listener set earlier; the other
     * click setters below follow the same rule.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (listener != null) {
            ivClose.setOnClickListener(listener);
        }
    }

    /**
     * Turns the panel into a single finish action: the share, retry, report and recommend entries
     * are hidden, the finish container is shown with the listener, its icon is hidden and only its
     * "end" text shows. progressBar2 stays visible while its description is hidden.
     */
    public void setFromH5Style(DebouncedClickListener listener) {
        ivShare.setVisibility(View.GONE);
        drill_end_iv_share_friend.setVisibility(View.GONE);
        drill_end_iv_share_video.setVisibility(View.GONE);

        hideRetry();
        clReport.setVisibility(View.GONE);

        View viewFinish = rootView.findViewById(R.id.drill_end_panel_cl_finish);
        viewFinish.setVisibility(View.VISIBLE);
        viewFinish.setOnClickListener(listener);
        rootView.findViewById(R.id.drill_end_panel_iv_finish).setVisibility(View.GONE);
        TextView tvFinish = rootView.findViewById(R.id.drill_end_panel_tv_finish);
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setText("结束");
        llRecommend.setVisibility(View.GONE);
        tvNextDesc.setVisibility(View.GONE);
        progressBar2.setVisibility(View.VISIBLE);
    }

    public void setMarginEnd() {
        // Posted so the widths are read after the pending layout pass rather than at call time.
        // The end margin is half the unused width, e.g. a root of 1920 and a list of 600 give 660;
        // a list wider than the root gives a negative margin.
        rootView.post(() -> {
            int widthOffset = (rootView.getWidth() - llRecommend.getWidth()) / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llRecommend.getLayoutParams();
            params.setMarginEnd(widthOffset);
            llRecommend.setLayoutParams(params);
        });
    }

    public void setMarginStart() {
        // Same centring as setMarginEnd, but for the panel's start margin, e.g. a root of 1920 and
        // a panel of 1000 give 460.
        rootView.post(() -> {
            View clDrillEndPanel = rootView.findViewById(R.id.cl_drill_end_panel);
            int widthOffset = (rootView.getWidth() - clDrillEndPanel.getWidth()) / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clDrillEndPanel.getLayoutParams();
            params.setMarginStart(widthOffset);
            clDrillEndPanel.setLayoutParams(params);
        });
    }

    public void setNextClickListener(DebouncedClickListener listener) {
        if (listener != null) {
            clNext.setOnClickListener(listener);
        }
    }

    public void setRecommends(List<SmallSortDrillBean> recommends) {
        // The margin is recomputed after each new list, since the container's width may change
        // with its content.
        adapter.submitList(recommends);
        setMarginEnd();
    }

    public void setReportClickListener(DebouncedClickListener listener) {
        if (listener != null) {
            clReport.setOnClickListener(listener);
        }
    }

    public void setRetryClickListener(DebouncedClickListener listener) {
        if (listener != null) {
            clRetry.setOnClickListener(listener);
        }
    }

    public void setShareFriendClickListener(DebouncedClickListener listener) {
        if (listener != null) {
            drill_end_iv_share_friend.setOnClickListener(listener);
        }
    }

    public void setShareVideoClickListener(DebouncedClickListener listener) {
        if (listener != null) {
            drill_end_iv_share_video.setOnClickListener(listener);
        }
    }

    public void setVisibility(int visibility) {
        // Showing recentres the panel. Hiding with GONE, but not INVISIBLE, cancels whichever
        // countdown bar is currently visible.
        rootView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setMarginStart();
        }

        if (visibility == View.GONE) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.cancel();
            }
        }

        if (progressBar2 != null) {
            if (visibility == View.GONE) {
                if (progressBar2.getVisibility() == View.VISIBLE) {
                    progressBar2.cancelAnimIfNeed();
                }
            }
        }
    }

    public void showClose() {
        ivClose.setVisibility(View.VISIBLE);
    }

    public void showContinue(long countDownInterval) {
        tvHint.setText("即将继续...");
        // Each cycle pulses alpha 0.2 to 1 to 0.2 over one second. The repeat count is whole
        // seconds with a floor of 1, so 3000 gives 3 repeats (4 cycles, 4 s) and 500 gives 1
        // repeat (2 cycles). The hint text is cleared when it ends.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvHint, "alpha", 0.2f, 1.0f, 0.2f).setDuration(1000);
        objectAnimator.setRepeatCount(Math.max(1, (int) (countDownInterval / 1000)));
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvHint.setText("");
            }
        });
        objectAnimator.start();
    }

    public void showRecommend(boolean show) {
        llRecommend.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSpeed(float success_count_avg, int succ_count) {
        // The average is rounded, e.g. 42.6 gives "43", followed by the per-minute unit in white
        // at 18 dp; the right column is relabelled as a quantity.
        tvLeftTitle.setText("平均速度");
        SpanBuilder spanBuilder = new SpanBuilder(String.valueOf(Math.round(success_count_avg)));
        spanBuilder.appendWithSpans("（个/分钟）", new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                new AbsoluteSizeSpan(18, true));
        tvLeftValue.setText(spanBuilder);
        tvRightTitle2.setText("数量");
        tvRightValue2.setText(String.valueOf(succ_count));
    }

    public void startNextCountDown(int second, BreakProgressBar.ProgressListener listener) {
        // Each tick is forwarded to the caller's listener before the description is updated with
        // the remaining seconds.
        progressBar.start(second, progress -> {
            listener.onProgressUpdate(progress);
            tvNextDesc.setText(String.format(Locale.CHINA, "%d秒后开始下一次训练", progress));
        });
    }

    public void startNextCountDown2(int second, BiProgressBar2.Listener listener) {
        // Same as startNextCountDown but on progressBar2, with exam wording when the drill's event
        // type is txp_exam.
        progressBar2.startAnimProgress(second, progress -> {
            listener.onProgressUpdate(progress);
            tvNextDesc.setText(String.format(Locale.CHINA, isTxpExam() ? "%d秒后开始下一个测评内容" : "%d秒后开始下一次训练", progress));
        });
    }

    public void startRoomCountDown(int remainTime, BiProgressBar2.Listener listener) {
        // The format has no placeholder, so the progress argument is ignored and the text stays
        // constant while the listener still gets every tick.
        progressBar2.startAnimProgress(remainTime, progress -> {
            listener.onProgressUpdate(progress);
            tvNextDesc.setText(String.format(Locale.CHINA, "实时排名中...", progress));
        });
    }
}
