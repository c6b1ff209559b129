/*
 * Base activity that drives a drill's timer and score display. It places the time and score
 * panels, formats either a countdown or an elapsed clock, and animates score changes: a gain makes
 * the number grow and fade back, and a loss makes it shake. refreshDrillScore and refreshDrillTime
 * feed updateScore and updateTimeText. Each compares the new value with the last one shown (the
 * record's last score, or lastRemainTime), so work happens only on change. A gain can call
 * playBreakEffect, which uses recordBroken so the record pulse plays only once. A later loss
 * clears that state and takes the record markers down again.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.SettingsCache;

import com.fenratia.gkid.network.pelvenex.AiCourseChallengeType;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.widget.RunHalfView;
import com.fenratia.gsportuibase.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * 计时与计分界面的基类：倒计时、得分动画、最佳纪录提示
 */
public abstract class DrillTimeScoreActivity extends DualPlayerAlignBase {
    public ConstraintLayout timeLayout;
    public ConstraintLayout scoreLayout;
    public ConstraintLayout scoreLayoutB;
    public TextView timeText;
    public TextView scoreText;
    public TextView scoreUnitText;
    public TextView scoreTextB;
    public TextView scoreBackgroundText;
    public TextView scoreBackgroundTextB;
    public TextView maxScoreText;
    public TextView bestRecordText;
    public ConstraintLayout bestRecordLayout;
    public ImageView bestRecordIcon;
    public ConstraintLayout breakRecordLayout;
    public ImageView yunTestIcon;

    /**
     * Combo border views for side A and side B. showComboHint and onHitB show or hide them,
     * resetScoreBackground hides them at start, and onDestroy releases them.
     */
    public RunHalfView scoreBackgroundView;
    public RunHalfView scoreBackgroundViewB;

    /**
     * defaultTypeface is loaded in initData, while aiTypeface is loaded there only when
     * isPelveNex() is true. Otherwise aiTypeface stays null, and getScoreTypeface returns it only
     * in the case where it was loaded.
     */
    public Typeface defaultTypeface;
    public Typeface aiTypeface;
    /**
     * Last remaining time handed to updateTimeText, already cut down to a multiple of
     * getTimeDivisor(). startDrill resets it to 0.
     */
    public long lastRemainTime;
    /**
     * Copied from scoreBackgroundView's outer radii the first time setBackgroundRadius runs while
     * that view exists. While it is null, drawables keep the corners from their own resource.
     */
    public float[] cornerRadii;

    public final String TAG = "DrillTimeScoreActivity";
    /**
     * Lets the full record pulse in playBreakEffect run only once. startDrill clears it, and so
     * does a score drop that takes the record status away.
     */
    public boolean recordBroken = false;
    /**
     * Per-TextView animator caches. Each set is built on first use and restarted on later changes,
     * and removeScoreAnimation cancels both of a view's sets before a new one starts.
     */
    public final HashMap<TextView, AnimatorSet> scoreAnimators = new HashMap<>();
    public final HashMap<TextView, AnimatorSet> penaltyAnimators = new HashMap<>();

    /**
     * Side B hit. After the base handling runs, side B's combo border is shown when getRecordB()'s
     * combo count reaches getComboToColorOrDefault() and hidden otherwise. The count is read on
     * the calling thread, and only the visibility change is posted to the UI thread.
     */
    @Override
    public final void onHitB(boolean isSuperGoodAction) {
        super.onHitB(isSuperGoodAction);
        if (getRecordB().getCombo_count() >= getComboToColorOrDefault()) {
            runOnUiThread(() -> {
                //连击达到阈值，显示连击边框
                if (scoreBackgroundViewB != null) {
                    scoreBackgroundViewB.setVisibility(View.VISIBLE);
                }
            });
        } else {
            runOnUiThread(() -> {
                if (scoreBackgroundViewB != null) {
                    scoreBackgroundViewB.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Every hit or timeout handler for side A, in both the boolean form and the interaction form,
     * checks the combo border again after the base handler has run.
     */
    @Override
    public final void onHit(boolean isSuperGoodAction) {
        super.onHit(isSuperGoodAction);
        showComboHint();
    }

    @Override
    public final void onTimeout() {
        super.onTimeout();
        showComboHint();
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel model) {
        super.onHit(interaction, action, model);
        showComboHint();
    }

    @Override
    public void onTimeout(Interaction interaction, Action action) {
        super.onTimeout(interaction, action);
        showComboHint();
    }

    /**
     * Reads record's combo count on the calling thread and posts only the visibility change. With
     * the default threshold of 10, a combo of 9 hides the border and a combo of 10 shows it.
     */
    public final void showComboHint() {
        if (record.getCombo_count() >= getComboToColorOrDefault()) {
            runOnUiThread(() -> {
                //连击达到阈值，显示连击边框
                if (scoreBackgroundView != null) {
                    scoreBackgroundView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            runOnUiThread(() -> {
                if (scoreBackgroundView != null) {
                    scoreBackgroundView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Falls back to 10 when there is no drill or combo_to_color is 0. Any other configured value
     * is used as it is.
     */
    public int getComboToColorOrDefault() {
        //连击变色阈值，未配置时默认为10
        return getDrill() == null || getDrill().getCombo_to_color() == 0 ? 10 : getDrill().getCombo_to_color();
    }

    /**
     * 播放最佳纪录相关脉冲效果
     */
    public void playBreakEffect() {
        // Two tiers. When isRecordBroke(1.0f, false) holds, the full pulse runs, at most once
        // until recordBroken is cleared. Otherwise, when isRecordBroke(0.9f, false) holds, the
        // best-record badge slides in showing the stored best. The 0.9 branch is reached only when
        // the 1.0 check fails.
        if (isRecordBroke(1.0f, false)) {
            if (recordBroken) {
                return;
            }
            recordBroken = true;
            //纪录达成后缩放出现
            if (bestRecordIcon != null && !isMove()) {
                bestRecordIcon.setVisibility(View.VISIBLE);
                // pivotY is given the icon's getY() value. The two scale animators then run
                // together over 300 ms, shrinking the icon from 2x to 1x.
                bestRecordIcon.setPivotY(bestRecordIcon.getY());
                AnimatorSet iconShow = new AnimatorSet();
                iconShow.play(ObjectAnimator.ofFloat(bestRecordIcon, "scaleX", 2, 1));
                iconShow.play(ObjectAnimator.ofFloat(bestRecordIcon, "scaleY", 2, 1));
                iconShow.setDuration(300);
                iconShow.start();
            }

            //背景光环的扩大
            if (scoreBackgroundText != null) {
                // The background is replaced first, so the GradientDrawable read on the next line
                // is the animation drawable set here.
                setBackgroundRadius(R.drawable.bg_black_radius_16_anim, scoreBackgroundText);
                GradientDrawable drawable = (GradientDrawable) scoreBackgroundText.getBackground();
                if (drawable != null) {
                    int from = Color.parseColor("#FFFFFFFF");
                    int to = Color.parseColor("#E51257D6");

                    AnimatorSet animatorSet = new AnimatorSet();
                    // The "Color" property drives the drawable's setColor. ArgbEvaluator blends
                    // the two colors channel by channel over 600 ms.
                    ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "Color", from, to);
                    animator.setEvaluator(new ArgbEvaluator());
                    animator.setDuration(600);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The final background is chosen by checking the record again at the
                            // end, because a score drop within the 600 ms may have changed the
                            // record status.
                            setBackgroundRadius(isRecordBroke(1.0f, false) ?
                                    R.drawable.bg_blue_radius_16_gradient :
                                    R.drawable.bg_black_radius_16, scoreBackgroundText);
                        }
                    });
                    animatorSet.play(animator);
                    animatorSet.start();

                    // Two rings use the same drawable. The first grows over 300 ms at once, and
                    // the second grows over 600 ms after a 150 ms delay, so the two overlap. Each
                    // ring removes its own view when it finishes.
                    int bgRes = R.drawable.bg_blue_radius_16_gradient;
                    showExpandingRing(getDrillCtrlView(), scoreBackgroundText, bgRes,
                            300, 0);
                    showExpandingRing(getDrillCtrlView(), scoreBackgroundText, bgRes,
                            600, 150);
                }
            }

            //隐藏最佳纪录提示
            if (bestRecordLayout != null && !isMove()) {
                // The badge fades out and is set to GONE only when the fade ends. Until then it
                // still counts as VISIBLE.
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(bestRecordLayout, "alpha", 1, 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bestRecordLayout.setVisibility(View.GONE);
                    }
                });
                animator.setDuration(300);
                animator.start();
            }
            //播放破纪录音效
            playBreakSound(1);
        } else if (isRecordBroke(0.9f, false)) {
            // The badge is shown only when it is not already visible and isMove() is false, so
            // further gains above the 0.9 mark don't replay the slide-in.
            if (bestRecordLayout != null && bestRecordLayout.getVisibility() != View.VISIBLE && !isMove()) {
                //分数-TextBackground-显示
                BaseDrill drillData = getDrillData();

                // The text depends on metric_type, and an unlisted type leaves string null.
                // Example for duration: best_milliseconds 83450 gives 83 s, which is 1 min and 23
                // s, and tenths (450 / 100 = 4), so the badge reads 1:23.4.
                String string = null;
                switch (drillData.metric_type) {
                    case "duration":
                        long duration = drillData.best_milliseconds / 1000;
                        string = String.format(Locale.CHINA, "%d:%02d.%d",
                                duration / 60, duration % 60, (drillData.best_milliseconds % 1000) / 100);
                        break;
                    // The amount is divided by 1000 when playing_type is "running" and by 10
                    // otherwise. A null playing_type takes the divide-by-10 path because the
                    // literal is the receiver of equals.
                    case "distance":
                        string = "" + (drillData.best_metric_amount / ("running".equals(drillData.playing_type)
                                ? 1000 : 10));
                        break;
                    case "count":
                    case "score":
                        string = "" + drillData.best_metric_amount;
                        break;
                }
                // The badge uses the default typeface, not the score typeface.
                setTypeface(bestRecordText, getTypeface());
                bestRecordText.setText(string);
                bestRecordLayout.setVisibility(View.VISIBLE);
                AnimatorSet showAnimators = new AnimatorSet();
                showAnimators.play(ObjectAnimator.ofFloat(bestRecordLayout, "alpha", 0, 1));
                // The badge slides in from 130 dp to the left with a bounce while it fades in, and
                // both animations last 300 ms.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(bestRecordLayout, "translationX",
                        DensityUtils.dpToPx(getContext(), -130f), 0);
                translationX.setInterpolator(new BounceInterpolator());
                showAnimators.play(translationX);
                showAnimators.setDuration(300);
                showAnimators.start();
            }
        }
    }

    @Override
    public final Typeface getTypeface() {
        return defaultTypeface;
    }

    public final Typeface getScoreTypeface() {
        // Returns defaultTypeface whenever isPelveNex() is false. Both values are null until
        // initData has run.
        return isPelveNex() ? aiTypeface : defaultTypeface;
    }

    /**
     * 单位,默认为空
     */
    public String getScoreUnit() {
        // A non-null value makes findViews show the unit label and set the score text's right
        // padding to zero.
        return null;
    }

    /**
     * 格式化得分
     */
    @Override
    public String getFormatScore(int score) {
        // updateScore renders every changed score through this method. The default output is the
        // plain integer, so 42 becomes "42".
        return String.format(Locale.CHINA, "%d", score);
    }

    /**
     * Cancels the running animators for this view in both caches, while the sets stay cached for
     * reuse. Cancelling leaves animated properties wherever they stopped, which is why the penalty
     * path resets the scale afterwards.
     */
    public final void removeScoreAnimation(TextView textView) {
        AnimatorSet updateTextAnimatorSet = scoreAnimators.get(textView);
        if (updateTextAnimatorSet != null && updateTextAnimatorSet.isRunning()) {
            updateTextAnimatorSet.cancel();
        }
        AnimatorSet penaltyAnimatorSet = penaltyAnimators.get(textView);
        if (penaltyAnimatorSet != null && penaltyAnimatorSet.isRunning()) {
            penaltyAnimatorSet.cancel();
        }
    }

    /**
     * 更新时间
     */
    public void updateTimeText(long millis) {
        // The minutes:seconds text comes from resolveDisplayTime, but the background is chosen
        // from the raw millis argument. Example: 75400 ms gives 75 s, which is minute 1 and second
        // "15" passed to drill_ctrl_format_time. Any value under 10000 ms switches to the red
        // gradient background.
        if (timeText != null) {
            //多种运动类型的处理
            long retTime = resolveDisplayTime(millis);
            setTypeface(timeText, getScoreTypeface());
            retTime /= 1000;
            // Minutes are not capped at 59, so 3700 s shows minute 61.
            String minuteStr = String.valueOf(retTime / 60);
            String secondStr = String.format(Locale.CHINA, "%02d", (int) (retTime % 60));
            String retStr = getString(R.string.drill_ctrl_format_time, minuteStr, secondStr);
            timeText.setText(retStr);
            setTimeBackground(millis < 10 * 1000 ?
                    R.drawable.bg_red_radius_16_gradient : R.drawable.bg_black_radius_16);
        }
    }

    /**
     * Time drills and free drills show the elapsed time instead of the remaining time passed in.
     */
    public long resolveDisplayTime(long millis) {
        return isTimeDrill() || isFreeDrill() ?
                getElapsedMills() : millis;
    }

    /**
     * 更新得分
     *
     * @param textView 得分控件
     * @param record   积分对应的Record对象
     * @param hitSuper 是否触发破纪录相关效果
     */
    public final void updateScore(TextView textView, Record record, boolean hitSuper) {
        // A null record is ignored. textView is used without a null check, so callers must pass a
        // bound view.
        if (record == null) {
            return;
        }

        // Scores are truncated to int. A lastScore of -1 means nothing has been shown yet, so the
        // first render sets the text without any animation.
        int score = (int) record.getScore();
        int lastScore = (int) record.getLastScore();

        // Equal values skip everything, so repeated refreshes do no work and animations fire only
        // on a real change.
        if (score != lastScore) {
            String retStr = getFormatScore(score);
            setTypeface(textView, getScoreTypeface());
            textView.setText(retStr);
            updateMaxScore();
            if (lastScore != -1) {
                if (score > lastScore) {
                    // Cancelling first means a second gain inside the 700 ms run restarts from the
                    // start values instead of overlapping the running animation.
                    removeScoreAnimation(textView);
                    //得分增加：文字变色并放大，然后恢复白色和原大小
                    AnimatorSet updateTextAnimatorSet = scoreAnimators.get(textView);
                    if (updateTextAnimatorSet == null) {
                        updateTextAnimatorSet = new AnimatorSet();
                        int from = Color.parseColor("#FFFFFF");
                        int to = Color.parseColor("#CEF950");

                        ObjectAnimator whiteText = ObjectAnimator.ofInt(textView, "textColor", from, to);
                        whiteText.setEvaluator(new ArgbEvaluator());
                        whiteText.setDuration(100);
                        updateTextAnimatorSet.play(whiteText);

                        ObjectAnimator scaleBig = ObjectAnimator.ofFloat(textView, "scaleX", 1, 1.16f);
                        scaleBig.setDuration(100);
                        updateTextAnimatorSet.play(scaleBig);
                        scaleBig = ObjectAnimator.ofFloat(textView, "scaleY", 1, 1.16f);
                        scaleBig.setDuration(100);
                        updateTextAnimatorSet.play(scaleBig);

                        ObjectAnimator graduallyWhite = ObjectAnimator.ofInt(textView, "textColor", to, from);
                        graduallyWhite.setEvaluator(new ArgbEvaluator());
                        graduallyWhite.setDuration(600);
                        updateTextAnimatorSet.play(graduallyWhite).after(100);
                        scaleBig = ObjectAnimator.ofFloat(textView, "scaleX", 1.16f, 1f);
                        scaleBig.setDuration(600);
                        updateTextAnimatorSet.play(scaleBig).after(100);
                        scaleBig = ObjectAnimator.ofFloat(textView, "scaleY", 1.16f, 1f);
                        scaleBig.setDuration(600);
                        updateTextAnimatorSet.play(scaleBig).after(100);

                        // The set is cached per view and restarted on later gains without being
                        // rebuilt.
                        scoreAnimators.put(textView, updateTextAnimatorSet);
                    }
                    updateTextAnimatorSet.start();

                    // Only a gain with hitSuper set runs playBreakEffect.
                    if (hitSuper) {
                        playBreakEffect();
                    }
                } else {
                    removeScoreAnimation(textView);
                    // The scale is reset to 1 because a cancelled gain animation may leave the
                    // text enlarged.
                    textView.setScaleX(1f);
                    textView.setScaleY(1f);
                    AnimatorSet penaltyAnimatorSet = penaltyAnimators.get(textView);

                    //错误惩罚的动画，白色变红色后恢复白色，并左右抖动
                    if (penaltyAnimatorSet == null) {
                        int from = Color.parseColor("#FFFFFFFF");
                        int to = Color.parseColor("#FFDB1514");

                        // The color keyframes hold the second color through the middle of the run.
                        // The shake moves to -10, 15 and -5 px around the current translation and
                        // then back. Both run together over 300 ms with deceleration.
                        ObjectAnimator glareColor = ObjectAnimator.ofInt(textView, "textColor", from, to, to, from);
                        glareColor.setEvaluator(new ArgbEvaluator());

                        // The start translation is captured once, when the set is built, so every
                        // later run returns to that value.
                        float translationX = textView.getTranslationX();
                        ObjectAnimator translation = ObjectAnimator.ofFloat(textView, "translationX",
                                translationX, -10, 15, -5, translationX);

                        penaltyAnimatorSet = new AnimatorSet();
                        penaltyAnimatorSet.playTogether(translation, glareColor);
                        penaltyAnimatorSet.setDuration(300);
                        penaltyAnimatorSet.setInterpolator(new DecelerateInterpolator());
                        penaltyAnimators.put(textView, penaltyAnimatorSet);
                    }
                    penaltyAnimatorSet.start();

                    // Loss with hitSuper set. If even the 0.9 check fails, the code clears
                    // recordBroken, hides the badge and the icon, and restores the plain
                    // background. If only the 1.0 check fails, the badge stays, but recordBroken
                    // is cleared, the icon is hidden and the background is restored, so a later
                    // gain can replay the pulse. If the 1.0 check still holds, nothing changes.
                    if (hitSuper) {
                        if (!isRecordBroke(0.9f, false)) {
                            recordBroken = false;

                            //打错之后，破纪录显示移除
                            if (bestRecordLayout != null && bestRecordLayout.getVisibility() == View.VISIBLE) {
                                bestRecordLayout.setVisibility(View.GONE);
                            }
                            if (bestRecordIcon != null && bestRecordIcon.getVisibility() == View.VISIBLE) {
                                bestRecordIcon.setVisibility(View.GONE);
                            }
                            //成绩黑色背景恢复
                            if (scoreBackgroundText != null) {
                                setBackgroundRadius(R.drawable.bg_black_radius_16, scoreBackgroundText);
                            }
                        } else if (!isRecordBroke(1.0f, false)) {
                            //打错之后，破纪录标识移除
                            recordBroken = false;
                            if (bestRecordIcon != null && bestRecordIcon.getVisibility() == View.VISIBLE) {
                                bestRecordIcon.setVisibility(View.GONE);
                            }
                            //成绩黑色背景恢复
                            if (scoreBackgroundText != null) {
                                setBackgroundRadius(R.drawable.bg_black_radius_16, scoreBackgroundText);
                            }
                        }
                    }
                }
            }
            // Stored only when the score changed, including on the first render. That first store
            // is what ends the -1 first-render case.
            record.setLastScore(score);
        }
    }

    /**
     * 更新 B 侧分数
     */
    public final void updateScoreB() {
        // Always passes hitSuper as true, so a side B gain can run playBreakEffect, which works on
        // the side A views scoreBackgroundText, bestRecordLayout and bestRecordIcon.
        updateScore(scoreTextB, getRecordB(), true);
    }

    /**
     * B-side counterpart of refreshDrillScore, for two-player drills.
     */
    public void refreshDrillScoreB() {
        // By default this only refreshes side B's score through updateScoreB.
        updateScoreB();
    }

    /**
     * 更新最大分数，如时间控制选择的课程
     */
    public final void updateMaxScore() {
        // The label is shown only when getFormatMaxScore returns non-empty text. Null or empty
        // text hides it.
        if (maxScoreText != null) {
            String retStr = getFormatMaxScore();
            if (!TextUtils.isEmpty(retStr)) {
                setTypeface(maxScoreText, getTypeface());
                maxScoreText.setVisibility(View.VISIBLE);
                maxScoreText.setText(retStr);
            } else {
                maxScoreText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getFormatMaxScore() {
        // For time drills the text is a target suffix: a finish_amount of 30 shows "/30". Other
        // drills use the base result.
        if (isTimeDrill()) {
            return String.format(Locale.CHINA, "/%d",
                    getDrillData().finish_amount);
        }
        return super.getFormatMaxScore();
    }

    @Override
    public void findViews() {
        // Pins the time panel to the top-left and the score panel to the top-right. In these
        // constraint fields 0 is the parent id and -1 means unset, so the bottom constraints are
        // cleared.
        super.findViews();
        timeLayout = findViewById(R.id.cl_drill_time);
        scoreLayout = findViewById(R.id.cl_drill_score);
        ConstraintLayout.LayoutParams timeLp = (ConstraintLayout.LayoutParams) timeLayout.getLayoutParams();
        timeLp.leftToLeft = 0;
        timeLp.topToTop = 0;
        timeLp.bottomToBottom = -1;
        // setMargins takes raw pixels, so these margins are 12 px rather than 12 dp.
        timeLp.setMargins(12, 12, 0, 0);
        timeLayout.setLayoutParams(timeLp);
        ConstraintLayout.LayoutParams scoreLp = (ConstraintLayout.LayoutParams) scoreLayout.getLayoutParams();
        scoreLp.rightToRight = 0;
        scoreLp.topToTop = 0;
        scoreLp.bottomToBottom = -1;
        scoreLp.setMargins(0, 12, 12, 0);
        scoreLayout.setLayoutParams(scoreLp);
        timeText = findViewById(R.id.tv_time);
        yunTestIcon = findViewById(R.id.iv_yun_test);

        if (isExam() && yunTestIcon != null) {
            yunTestIcon.setVisibility(View.VISIBLE);
        }

        scoreText = scoreLayout.findViewById(R.id.tv_score);
        scoreUnitText = scoreLayout.findViewById(R.id.tv_score_unit);
        // getScoreUnit is called twice. With a unit, the score text's right padding drops to zero
        // so the unit sits right next to it. Without one, a visible unit label is hidden and the
        // right padding is made equal to the left padding.
        if (getScoreUnit() != null) {
            scoreUnitText.setVisibility(View.VISIBLE);
            scoreUnitText.setText(getScoreUnit());
            scoreText.setPadding(scoreText.getPaddingLeft(), scoreText.getPaddingTop(),
                    0, scoreText.getPaddingBottom());
        } else if (scoreUnitText.getVisibility() == View.VISIBLE) {
            scoreUnitText.setVisibility(View.GONE);
            scoreText.setPadding(scoreText.getPaddingLeft(), scoreText.getPaddingTop(),
                    scoreText.getPaddingLeft(), scoreText.getPaddingBottom());
        }

        scoreBackgroundText = scoreLayout.findViewById(R.id.tv_score_background);
        scoreBackgroundView = scoreLayout.findViewById(R.id.rhv_score_background);
        maxScoreText = scoreLayout.findViewById(R.id.tv_score_max);
        bestRecordText = scoreLayout.findViewById(R.id.tv_best_record);
        bestRecordLayout = scoreLayout.findViewById(R.id.cl_best_record);
        bestRecordIcon = scoreLayout.findViewById(R.id.iv_best_record);

        breakRecordLayout = findViewById(R.id.layout_drill_end_break_record);

        // In two-player PK mode, the time panel's end is also tied to the parent with a mirrored
        // margin, so it is constrained on both sides. The score panel gains a start-to-parent
        // constraint and has its end constraint unset.
        if (is2PlayerPK()) {
            timeLp = (ConstraintLayout.LayoutParams) timeLayout.getLayoutParams();
            timeLp.endToEnd = 0;
            timeLp.setMarginEnd(timeLp.getMarginStart());

            scoreLp = (ConstraintLayout.LayoutParams) scoreLayout.getLayoutParams();
            scoreLp.startToStart = 0;
            scoreLp.setMarginStart(scoreLp.getMarginEnd());
            scoreLp.endToEnd = -1;

            // Side B views are looked up only in PK mode and stay null otherwise. The null checks
            // in onHitB, onDestroy and resetScoreBackground depend on that.
            scoreLayoutB = findViewById(R.id.cl_drill_score_b);
            scoreTextB = scoreLayoutB.findViewById(R.id.tv_score);
            scoreBackgroundTextB = scoreLayoutB.findViewById(R.id.tv_score_background);
            scoreBackgroundViewB = scoreLayoutB.findViewById(R.id.rhv_score_background);
        }
    }

    @Override
    public void setTv_time(TextView tv_time) {
        // Points timeText at another view, so later updateTimeText and background calls act on
        // that view.
        this.timeText = tv_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Fonts are loaded from assets each time initData runs. The second font is loaded only
        // when isPelveNex() is true.
        defaultTypeface = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Black.ttf");
        if (isPelveNex()) {
            aiTypeface = Typeface.createFromAsset(getAssets(), "fonts/Nice-Regular.ttf");
        }
    }

    @Override
    public void initViewStub() {
        super.initViewStub();
        // Inflates the score and time stubs, plus side B's score stub in PK mode, which provide
        // the layouts that findViews looks up.
        inflateViewStub(R.id.vs_drill_score);
        inflateViewStub(R.id.vs_drill_time);
        if (is2PlayerPK()) {
            inflateViewStub(R.id.vs_drill_score_b);
        }
    }

    @Override
    public void endDrill() {
        // The record badge and icon are hidden before the base endDrill runs. The warning icon,
        // looked up without a null check, is hidden afterwards.
        if (bestRecordLayout != null) {
            bestRecordLayout.setVisibility(View.GONE);
        }
        if (bestRecordIcon != null) {
            bestRecordIcon.setVisibility(View.GONE);
        }
        super.endDrill();
        findViewById(R.id.iv_drill_score_warning).setVisibility(View.GONE);
    }

    @Override
    public final void onFinalShowCheatHint() {
        super.onFinalShowCheatHint();
        // The cheat warning icon is shown only while the score panel is visible.
        if (scoreLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        View warningView = findViewById(R.id.iv_drill_score_warning);
        warningView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshDrillScore() {
        super.refreshDrillScore();
        // Side A always uses getRecord() with hitSuper set to true.
        updateScore(scoreText, getRecord(), true);
    }

    @Override
    public void refreshDrillTime() {
        super.refreshDrillTime();

        // Truncates to the divisor: with 1000, 12345 ms becomes 12000, so the text changes once
        // per second. With a divisor of 100 the text changes every tenth of a second. The two
        // second callbacks still fire only when the whole-second value changes, for example from
        // 13000 to 12000.
        long remainTimeMills = (getRemainTimeMills() / getTimeDivisor()) * getTimeDivisor();
        if (remainTimeMills != lastRemainTime) {
            //整秒变化时才回调秒数
            if (lastRemainTime / 1000 != remainTimeMills / 1000) {
                int elapsedSeconds = (int) (getElapsedMills() / 1000), remainSeconds =
                        (int) (remainTimeMills / 1000);
                onElapsedSeconds(elapsedSeconds);
                onRemainSeconds(remainSeconds);
            }
            // Stored before the UI update, so a repeat call before a posted update runs sees no
            // change and posts nothing more.
            lastRemainTime = remainTimeMills;

            // Updates directly when already on the main looper and posts the update otherwise.
            boolean isOnMainThread = Looper.getMainLooper() == Looper.myLooper();
            if (isOnMainThread) {
                updateTimeText(remainTimeMills);
            } else {
                runOnUiThread(() -> updateTimeText(remainTimeMills));
            }
        }
    }

    /**
     * Must be positive, because refreshDrillTime divides by it and 0 would throw
     * ArithmeticException.
     */
    public int getTimeDivisor() {
        return 1000;
    }

    @Override
    public void startDrill() {
        // Cleared before super.startDrill runs. Because lastRemainTime is 0, the first
        // refreshDrillTime below updates the text unless the remaining time truncates to 0.
        lastRemainTime = 0;
        recordBroken = false;
        super.startDrill();
        resetTimeBackground();
        resetScoreBackground(scoreBackgroundText, scoreBackgroundView);
        refreshDrillScore();
        // The begin time is set after the first score refresh and before the first time refresh.
        // Side B then repeats the same steps in PK mode.
        getRecord().setBegin_time(System.currentTimeMillis());
        refreshDrillTime();

        if (is2PlayerPK()) {
            resetScoreBackground(scoreBackgroundTextB, scoreBackgroundViewB);
            updateScoreB();
            getRecordB().setBegin_time(System.currentTimeMillis());
        }
    }

    public void resetTimeBackground() {
        // While isInLive() is true, both this method and setTimeBackground leave the time
        // background as it is.
        if (isInLive()) {
            return;
        }
        if (timeText != null) {
            setBackgroundRadius(R.drawable.bg_black_radius_16, timeText);
        }
    }

    /**
     * Restores the plain score background. The border view gets four fixed border colors and a
     * fully transparent inner color, and is hidden until the combo threshold shows it again.
     */
    public final void resetScoreBackground(TextView backgroundText, RunHalfView runHalfView) {
        if (backgroundText != null) {
            setBackgroundRadius(R.drawable.bg_black_radius_16, backgroundText);
        }
        if (runHalfView != null) {
            runHalfView
                    .setBorderColors(new int[]{0xffff5d2f, 0xfff7c22b, 0xff437fec, 0xffff5d2f})
                    .setInnerColor(0x00000000);
            runHalfView.setVisibility(View.GONE);
        }
    }

    public void setTimeBackground(@DrawableRes int resId) {
        if (isInLive()) {
            return;
        }
        if (timeText != null) {
            setBackgroundRadius(resId, timeText);
        }
    }

    /**
     * The inflated drawable is cast to GradientDrawable, so resId must be a shape drawable.
     * Corners come from cornerRadii once it is known. Until then the drawable's own radii are
     * kept.
     */
    public final void setBackgroundRadius(@DrawableRes int resId, View view) {
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(resId);
        if (cornerRadii == null && scoreBackgroundView != null) {
            cornerRadii = scoreBackgroundView.getOuterRadii();
        }
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        }
        view.setBackground(drawable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Border views are released after the base onDestroy. Side B's view exists only in PK
        // mode.
        if (scoreBackgroundView != null) {
            scoreBackgroundView.release();
        }
        if (scoreBackgroundViewB != null) {
            scoreBackgroundViewB.release();
        }
    }

    /**
     * The view the time layout moves below when isLayoutAnchored() is true; null when a drill has
     * none.
     */
    public View anchorLayout;

    /**
     * Defaults to false, so adjustTimeLayout does nothing unless a subclass returns true and sets
     * anchorLayout.
     */
    public boolean isLayoutAnchored() {
        return false;
    }

    /**
     * 锚定布局时，将时间控件移到锚点下方
     */
    public final void adjustTimeLayout() {
        // Skipped when the layout is not anchored, when there is no anchor, in PK mode, or when
        // timeText is not inside a ConstraintLayout. It moves timeText itself, not timeLayout,
        // placing its top 12 dp below the anchor.
        if (!isLayoutAnchored() || anchorLayout == null) {
            return;
        }
        if (is2PlayerPK()) {
            return;
        }
        if (!(timeText.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        ConstraintLayout.LayoutParams timeLp = (ConstraintLayout.LayoutParams) timeText.getLayoutParams();
        timeLp.topToTop = -1;
        timeLp.topToBottom = anchorLayout.getId();
        timeLp.topMargin = dpToPx(12.0f);
        timeText.setLayoutParams(timeLp);

        // The icon is then pinned to its parent's top-start corner with no top margin.
        if (yunTestIcon == null || !(yunTestIcon.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams iconLp = (ConstraintLayout.LayoutParams) yunTestIcon.getLayoutParams();
        iconLp.topToBottom = -1;
        iconLp.startToStart = 0;
        iconLp.topToTop = 0;
        iconLp.topMargin = 0;
        yunTestIcon.setLayoutParams(iconLp);
    }

    @Override
    public final void setTypeface(TextView view, Typeface typeface) {
        // A null view or null typeface is logged and ignored, and an exception from setTypeface is
        // logged instead of thrown. Callers can therefore pass getScoreTypeface() before initData
        // has loaded any font.
        if (view == null) {
            LogUtils.error(TAG, "setTypeface() called with: view == null");
            return;
        }
        if (typeface == null) {
            LogUtils.error(TAG, "setTypeface() called with: typeface == null");
            return;
        }
        try {
            view.setTypeface(typeface);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    @Override
    public void onRecordUpload(RecordRsp record) {
        // After the base upload handling, the four listed AI-course event types return without a
        // banner. For the others, the banner plays if isRecordBroke(1f, true) holds, if challenge
        // mode reports isChallengeSuccess(true) of 0 or more, or in PK mode.
        super.onRecordUpload(record);

        if (AiCourseChallengeType.AI_COURSE_PK.getType().equals(getDrillData().event_type) ||
                AiCourseChallengeType.AI_COURSE_MULTI_PK.getType().equals(getDrillData().event_type) ||
                AiCourseChallengeType.AI_COURSE_PK_FRIEND.getType().equals(getDrillData().event_type) ||
                AiCourseChallengeType.AI_COURSE_CALL_FRIEND.getType().equals(getDrillData().event_type)) {
            return;
        }

        if (!isRecordBroke(1f, true) &&
                (!isChallengeMode()
                        || isChallengeSuccess(true) < 0)
                && !is2PlayerPK()) {
            return;
        }
        // Both views are looked up inside breakRecordLayout, which findViews must have bound.
        ImageView imageView = breakRecordLayout.findViewById(R.id.record_break_iv);
        TextView textView = breakRecordLayout.findViewById(R.id.record_break_tv);

        // Challenge mode uses the red background for the banner.
        if (isChallengeMode()){
            breakRecordLayout.setBackgroundColor(getResources().getColor(R.color.red));
        }

        // Timeline: the banner slides up from screen height over 300 ms. Then the icon scales from
        // 0 to 1 while the text fades in, together over 300 ms. The slide-out starts 2100 ms after
        // the set starts and lasts 300 ms.
        ObjectAnimator gameViewTransIn = ObjectAnimator.ofFloat(breakRecordLayout, "translationY", getScreenHeight(), 0f);
        gameViewTransIn.addListener(new ShowOnStartListener(this));
        gameViewTransIn.setDuration(300);

        ObjectAnimator imageTransX = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1);
        imageTransX.setDuration(300);
        ObjectAnimator imageTransY = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1);
        imageTransY.setDuration(300);
        ObjectAnimator textTrans = ObjectAnimator.ofFloat(textView, "alpha", 0, 1);
        textTrans.setDuration(300);
        textTrans.addListener(new ResultRevealListener(this, imageView, textView));

        ObjectAnimator gameViewTransOut = ObjectAnimator.ofFloat(breakRecordLayout, "translationY", 0f, getScreenHeight());
        gameViewTransOut.setDuration(300);
        gameViewTransOut.addListener(new HideOnEndListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(gameViewTransIn).after(0L);
        animatorSet.play(textTrans).with(imageTransX).with(imageTransY).after(gameViewTransIn);
        animatorSet.play(gameViewTransOut).after(2100);
        animatorSet.start();
    }

    /**
     * Adds a temporary view with targetView's current size at targetView's offset, grows it to 2x
     * while fading it out, and removes it at the end. Offsets are always measured against
     * getDrillCtrlView() while the ring is added to layout, so the ring lines up only when the two
     * are the same view, as in playBreakEffect. A target that has not been laid out yet gives a
     * 0x0 ring.
     */
    public final void showExpandingRing(ConstraintLayout layout, TextView targetView, int bgRes, long duration,
                                        long startDelay) {
        // 1. 提前获取偏移量
        float startMarginStart = SettingsCache.getViewOffset(getDrillCtrlView(), targetView, true);
        float startMarginTop = SettingsCache.getViewOffset(getDrillCtrlView(), targetView, false);

        // 2. 创建并配置环形View
        View ringView = new View(getContext());
        setBackgroundRadius(bgRes, ringView);

        // 3. 设置布局参数
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                targetView.getWidth(),
                targetView.getHeight()
        );
        params.startToStart = 0;
        params.setMarginStart((int) startMarginStart);
        params.topToTop = 0;
        params.topMargin = (int) startMarginTop;
        ringView.setLayoutParams(params);

        // 4. 添加到布局
        layout.addView(ringView);

        // 5. 创建并启动动画
        AnimatorSet animatorSet = new AnimatorSet();

        // 缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ringView, "scaleX", 1, 2);
        scaleX.setDuration(duration);
        // The delay is applied through after(long), so the scale and alpha animators all start
        // together once startDelay has passed.
        animatorSet.play(scaleX).after(startDelay);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ringView, "scaleY", 1, 2);
        scaleY.setDuration(duration);
        animatorSet.play(scaleY).after(startDelay);

        // 透明度动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ringView, "alpha", 1, 0);
        alpha.setDuration(duration);
        animatorSet.play(alpha).after(startDelay);

        // 添加动画结束监听
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after every child animator has ended, so the ring leaves the layout only
                // once it is fully faded.
                layout.removeView(ringView);
            }
        });

        // 6. 启动动画
        animatorSet.start();
    }

}
