/*
 * Runs a score or lane follow-up on a drill activity, chosen by kind. The kind picks the
 * DrillBaseActivity subclass the host is cast to and the payload type. Kinds 0 to 4 take a PointF
 * and treat value as the score shown. Depending on the kind, they refresh the score, pick a sound
 * from value and animate at the point. Any other kind takes an ImageView and treats value as a
 * lane index, storing that view's centre and the judge line into the lane state.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch2.TaskRunnable;
import app.drill3.DrillBaseActivity;
import app.ui.ViewUtils;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.DensityUtils;

public final class ScoreAnimRunnable implements Runnable {

    public final int kind;
    public final DrillBaseActivity host;
    /**
     * Score points in kinds 0 to 4, and an index into getLaneStates in the default branch.
     */
    public final int  value;
    public final Object payload;

    public ScoreAnimRunnable(DrillBaseActivity host, int value, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.payload;
        DrillBaseActivity hostActivity = this.host;
        switch (i) {
            case 0:
                BallThrowCatchDrill ballDrill = (BallThrowCatchDrill) hostActivity;
                PointF pointF = (PointF) obj;
                ballDrill.setCurrentRound(ballDrill.getCurrentRound() + 1);
                // Detection is switched off only when the round becomes exactly 10.
                if (ballDrill.getCurrentRound() == 10) {
                    ballDrill.setDetect(false);
                }
                // value 1 picks the red background, 8 the green one and anything else the blue
                // one.
                int i4 = i2 != 1 ? (i2 != 8 ? R.drawable.bg_drill_throw_catch_blue : R.drawable.bg_drill_throw_catch_green) : R.drawable.bg_drill_throw_catch_red;
                ballDrill.getFadeView().setBackgroundResource(i4);
                ballDrill.getHitAnimator().start();
                ballDrill.onHit(false, i2);
                ballDrill.refreshDrillScore();
                ballDrill.playSuccessSound();
                ballDrill.showScoreAnim(i2, pointF, true);
                return;
            case 1:
                HighKneesDrill highKneesDrill = (HighKneesDrill) hostActivity;
                PointF trajectory = (PointF) obj;
                // This kind only shows the score animation, without refreshing the score or
                // playing a sound.
                highKneesDrill.showScoreAnim(i2, trajectory, true);
                return;
            case 2:
                BurpeeDrill burpeeDrill = (BurpeeDrill) hostActivity;
                PointF trajectory2 = (PointF) obj;
                burpeeDrill.refreshDrillScore();
                burpeeDrill.playSuccessSound();
                burpeeDrill.showScoreAnim(i2, trajectory2, true);
                return;
            case 3:
                CrunchesActivity crunchesActivity = (CrunchesActivity) hostActivity;
                PointF pointF2 = (PointF) obj;
                crunchesActivity.refreshDrillScore();
                // Sound mapping: 4 calls playSuccessSound(1), 5 calls playLevelSound(1), 7 calls
                // playSuccessSound(2), 10 calls playSuccessSound(4), and any other value calls
                // playSuccessSound().
                if (i2 == 4) {
                    crunchesActivity.playSuccessSound(1);
                } else if (i2 == 5) {
                    crunchesActivity.playLevelSound(1);
                } else if (i2 != 7) {
                    if (i2 != 10) {
                        crunchesActivity.playSuccessSound();
                    } else {
                        crunchesActivity.playSuccessSound(4);
                    }
                } else {
                    crunchesActivity.playSuccessSound(2);
                }
                int color = crunchesActivity.getResources().getColor(R.color.white);
                if (pointF2 != null) {
                    TextView textView = new TextView(crunchesActivity.getApplicationContext());
                    textView.setTextColor(color);
                    crunchesActivity.setTypeface(textView, crunchesActivity.getScoreTypeface());
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 60 sp.
                    textView.setTextSize(2, 60.0f);
                    // Non-negative values get a plus sign: 5 shows "+5", 0 shows "+0", and -3
                    // shows "-3".
                    textView.setText((i2 >= 0 ? "+" : "") + i2);
                    // Both -2 values mean WRAP_CONTENT, and the constraint id 0 is the parent. The
                    // text is anchored to the layout's top-left corner, 20 px above the point and
                    // 20 dp to its left.
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
                    layoutParams.topToTop = 0;
                    layoutParams.topMargin = (int) (pointF2.y - 20.0f);
                    layoutParams.startToStart = 0;
                    layoutParams.setMarginStart(((int) pointF2.x) - DensityUtils.dp2px(crunchesActivity.getApplicationContext(), 20.0f));
                    textView.setLayoutParams(layoutParams);
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(textView, "translationY", 0.0f, -DensityUtils.dp2px(crunchesActivity.getContext(), 15.0f));
                    objectAnimatorOfFloat.setDuration(300L);
                    animatorSet.play(objectAnimatorOfFloat);
                    // After the first 300 ms rise of 15 dp, the text keeps rising to 45 dp and
                    // fades out over 600 ms, so the animation ends at 900 ms.
                    ObjectAnimator duration2 = ObjectAnimator.ofFloat(textView, "translationY", -DensityUtils.dp2px(crunchesActivity.getContext(), 15.0f), -DensityUtils.dp2px(crunchesActivity.getContext(), 45.0f));
                    duration2.setDuration(600L);
                    animatorSet.play(duration2).after(300L);
                    ObjectAnimator duration3 = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
                    duration3.setDuration(600L);
                    animatorSet.play(duration3).after(300L);
                    crunchesActivity.sceneLayout.addView(textView);
                    animatorSet.start();
                    // Posted at 1000 ms, after the 900 ms animation has finished.
                    textView.postDelayed(new TaskRunnable(22, crunchesActivity, textView), 1000L);
                }
                // The ring call runs even when pointF2 is null, and receives that null.
                crunchesActivity.showRingAnimWithDrawable(1000, R.drawable.ring_white_8, pointF2);
                return;
            case 4:
                ArmSwingDrillActivity armSwingActivity = (ArmSwingDrillActivity) hostActivity;
                PointF markerPosition = (PointF) obj;
                // A value of exactly 30 plays the level sound instead of the success sound.
                if (i2 == 30) {
                    armSwingActivity.playLevelSound(1);
                } else {
                    armSwingActivity.playSuccessSound();
                }
                armSwingActivity.refreshDrillScore();
                armSwingActivity.showScoreAnim(i2, markerPosition, true);
                return;
            default:
                TempoJumpActivity tempoActivity = (TempoJumpActivity) hostActivity;
                ImageView lineView = (ImageView) obj;
                // value must be a valid lane index, or the array access throws.
                TempoJumpActivity.LaneState laneState = tempoActivity.getLaneStates()[i2];
                laneState.setCenterX(ViewUtils.getCenterX(lineView));
                laneState.setCenterY(tempoActivity.getJudgeLineY());
                return;
        }
    }
}
