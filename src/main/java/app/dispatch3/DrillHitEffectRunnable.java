/*
 * Queues one deferred UI update for a sports drill screen. The opcode picks the action, the target
 * is the screen or view to change, and the argument carries that action's data. run() casts target
 * and argument to the types its case expects, then moves views, stops or starts animations, plays
 * sounds, updates scores or checks boxing hits. Case 28 scores each foreground punch target
 * against the latest body result and then appends that result to the screen's history. Because
 * every case touches views or animators, run() has to run on the thread that owns those views.
 */
package app.dispatch3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.fenratia.gsport.ui.base.HideOnAnimationEndListener;
import com.fenratia.gsport.ui.base.DrillHintActivity;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;
import com.fenratia.gsportuibase.R;
import com.bravevik.app.ui.drill.BarrierJumpActivity;
import com.bravevik.app.ui.drill.BoxingCombatActivity;
import com.bravevik.app.ui.drill.BoxingSwingActivity;
import com.bravevik.app.ui.drill.HumanHitDrill;

import app.geometry.AppUtils;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import app.ui.ViewUtils;
import androidx.core.view.ViewGroupKt;

/**
 * Each instance does one action once. All state is fixed in the final fields, so an instance can
 * be posted more than once and repeats the same action each time.
 */
public final class DrillHitEffectRunnable implements Runnable {
    /**
     * Selects the case in run(), and with it the runtime types that target and argument must have.
     */
    public final int opcode;
    /**
     * Cast without a check in every case, so an object of the wrong type for the opcode throws
     * ClassCastException when run() executes.
     */
    public final Object target;
    /**
     * Per-opcode payload such as a PointF, PointF[], AnimationDrawable, Interaction or
     * HumanResult; cast the same unchecked way as target.
     */
    public final Object argument;

    /**
     * Stores the three values as given and does no validation; any mismatch only shows up later in
     * run().
     */
    public DrillHitEffectRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Dispatches on opcode, and every case returns after its own work, so no case falls through
     * into another.
     */
    @Override
    public final void run() {
        // Any opcode without its own case, such as 8 or a negative value, reaches the default
        // branch and is handled as a BoxingSwingActivity with a HumanResult.
        // Kinds 19 and 25 were taken out because nothing creates them.
        switch (this.opcode) {
            // Slides the view horizontally toward a touch or tracked point.
            case 18: {
                GaltaRenImageView target = (GaltaRenImageView) this.target;
                PointF point = (PointF) this.argument;
                int defaultInt = GaltaRenImageView.DEFAULT_INT;
                // The end value is point.x minus half the width, using integer division of the
                // width. With width 101 and point.x 300, the end value is 300 - 50 = 250. The 50
                // ms duration keeps the view close to a point that is updated often.
                ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{target.getX(), point.x - ((float) (target.getWidth() / 2))}).setDuration(50L).start();
                return;
            }
            // Stops a center hint animation only if it is still the one the activity currently
            // holds.
            case 20: {
                DrillHintActivity target = (DrillHintActivity) this.target;
                AnimationDrawable drawable = (AnimationDrawable) this.argument;
                AnimationDrawable animationDrawable = target.centerHintDrawable;
                // The identity check stops a late runnable from stopping a newer drawable that has
                // since replaced this one. The field is cleared before stop() so it no longer
                // points at a stopped drawable.
                if (animationDrawable != null && drawable == animationDrawable) {
                    target.centerHintDrawable = null;
                    drawable.stop();
                }
                return;
            }
            // Shows the intro banner for an interaction, building it on first use and reusing it
            // afterwards.
            case 21: {
                InteractionDrillActivity target = (InteractionDrillActivity) this.target;
                Interaction action = (Interaction) this.argument;
                AnimatorSet set = target.animatorSet;
                // Cancels a banner animation that is still running so a new interaction can
                // restart it from the beginning.
                if (set != null && set.isRunning()) {
                    target.animatorSet.cancel();
                }
                View view = target.startLayout;
                if (view != null) view.setVisibility(View.GONE);
                // The layout, its child views and the AnimatorSet are created together only once.
                // Later calls skip this block and reuse all of them, which is why the text and
                // alpha must be reset below.
                if (target.startLayout == null) {
                    target.startLayout = (ConstraintLayout) LayoutInflater.from(target.getContext()).inflate(R.layout.layout_interaction_start, null, false);
                    // -1 is MATCH_PARENT for both width and height, so the banner covers the whole
                    // drill control view.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -1);
                    target.startLayout.setLayoutParams(params);
                    target.fullscreenLayout = (ConstraintLayout) target.startLayout.findViewById(R.id.cl_interaction_fullscreen);
                    target.hintView = (TextView) target.startLayout.findViewById(R.id.tv_interaction_hint);
                    target.nameView = (TextView) target.startLayout.findViewById(R.id.tv_interaction_name);
                    target.repeatView = (TextView) target.startLayout.findViewById(R.id.tv_interaction_repeat);
                    target.getDrillCtrlView().addView(target.startLayout);
                    // Timeline: the name drops in and the repeat count rises from 60dp over 0 to
                    // 500 ms. The fullscreen layer fades out and the hint fades in over 1000 to
                    // 1500 ms. The hint fades out again over 3000 to 3500 ms.
                    AnimatorSet animatorSet = new AnimatorSet();
                    int toPx = com.fenratia.gkid.utils.DensityUtils.dpToPx(target.getContext(), 60.0F);
                    ObjectAnimator animation1 = ObjectAnimator.ofFloat(target.nameView, "translationY", new float[]{(float) (-toPx), 0.0F});
                    animation1.setDuration(500);
                    animatorSet.play(animation1);
                    ObjectAnimator animation2 = ObjectAnimator.ofFloat(target.repeatView, "translationY", new float[]{(float) toPx, 0.0F});
                    animation2.setDuration(500);
                    animatorSet.play(animation2);
                    ObjectAnimator animation3 = ObjectAnimator.ofFloat(target.fullscreenLayout, "alpha", new float[]{1.0F, 0.0F});
                    animation3.setDuration(500);
                    // Builder.after(long) delays this animation by the given number of
                    // milliseconds from the start of the set.
                    animatorSet.play(animation3).after(1000);
                    ObjectAnimator animation5 = ObjectAnimator.ofFloat(target.hintView, "alpha", new float[]{0.0F, 1.0F});
                    animation5.setDuration(500);
                    animatorSet.play(animation5).after(1000);
                    ObjectAnimator animation6 = ObjectAnimator.ofFloat(target.hintView, "alpha", new float[]{1.0F, 0.0F});
                    animation6.setDuration(500);
                    animatorSet.play(animation6).after(3000);
                    animatorSet.addListener(new HideOnAnimationEndListener(target));
                    target.animatorSet = animatorSet;
                }
                // The layout was set to GONE above and is shown again here, so both the first call
                // and later calls end up visible.
                target.startLayout.setVisibility(View.VISIBLE);
                target.nameView.setText(action.getDisplay_name());
                // A null repeat gives empty text. A repeat of 10 gives "x10".
                target.repeatView.setText(action.getRepeat() == null ? "" : "x" + action.getRepeat());
                // With repeat 10 and the name "Jab" the hint reads "Jabx10". When repeat is null,
                // the format "%s" simply ignores the extra null argument.
                target.hintView.setText(String.format(Locale.CHINA, (action.getRepeat() == null) ? "%s" : "%sx%d", action.getDisplay_name(), action.getRepeat()));
                // The last run ended with the hint at alpha 0 and the fullscreen layer at alpha 0,
                // so both are reset to their starting values before the set is restarted.
                target.hintView.setAlpha(0.0F);
                target.fullscreenLayout.setAlpha(1.0F);
                target.animatorSet.start();
                return;
            }
            // Successful hit in the human hit drill: sound, score, hint state 0, then a ripple at
            // a body key point.
            case 26: {
                HumanHitDrill target = (HumanHitDrill) this.target;
                PointF[] keyPoints = (PointF[]) this.argument;
                int previousState = HumanHitDrill.DEFAULT_STATE;
                target.playSuccessSound();
                target.refreshDrillScore();
                target.switchHintState(0);
                // keyPoints must hold at least 13 entries, or this throws
                // ArrayIndexOutOfBoundsException.
                PointF handPoint = keyPoints[12];
                target.spawnHitRipple(handPoint.x, handPoint.y);
                return;
            }
            // Successful barrier jump. Feedback runs in a fixed order: sound, score, side effect,
            // score popup, then the hit animation.
            case 27: {
                BarrierJumpActivity target = (BarrierJumpActivity) this.target;
                PointF[] keyPoints = (PointF[]) this.argument;
                target.playSuccessSound();
                target.refreshDrillScore();
                target.showSideEffect(0);
                // Uses key point index 13, so the array must hold at least 14 points. The popup
                // shows the current hitCombo value.
                target.showScoreAnim(target.hitCombo, keyPoints[13], true);
                target.playHitAnimation(false);
                return;
            }
            // Scores one body-tracking frame against each punch or dodge target shown in the
            // foreground layout.
            case 28: {
                BoxingCombatActivity target = (BoxingCombatActivity) this.target;
                HumanResult humanBodyResult = (HumanResult) this.argument;
                // progressChecker/dodgeChecker are the activity's easeIn/easeOut progress windows.
                ConstraintLayout constraintLayout = target.lottieForeLayout;
                // Takes a snapshot of the children as a list, so the loop does not walk the live
                // child sequence.
                List<View> children = SequencesKt.toList(ViewGroupKt.getChildren(constraintLayout));
                // Children are visited from the last added to the first
                for (View view : CollectionsKt.asReversed(children)) {
                    if (view instanceof LottieAnimationView) {
                        // Views without a script entry are skipped, as are children that are not
                        // Lottie views.
                        BoxingCombatActivity.BoxingScript script = target.getScriptViews().get(view);
                        if (script != null) {
                            int nextAction;
                            int promptText;
                            // Each kind is checked only inside its progress window. A matching
                            // script whose progress is outside its window falls through to the
                            // next kind's check instead of continuing.
                            if (script.isStraight()) {
                                kotlin.ranges.ClosedFloatingPointRange<Float> straightChecker = target.getEaseIn();
                                LottieAnimationView lottieView = (LottieAnimationView) view;
                                if (straightChecker.contains(lottieView.getProgress())) {
                                    // A hit from the other side only shows a left or right hint
                                    // icon with priority 2000. Only a hit from the script's own
                                    // side counts as a hit.
                                    boolean isHit = target.isAngledHit(humanBodyResult, view, (float) target.getDp(90), !script.isLeftStraight());
                                    if (isHit) {
                                        nextAction = 2000;
                                        promptText = 0;
                                        target.showHintWithPriority(nextAction, promptText, script.isLeftStraight() ? R.drawable.ic_noti_left : R.drawable.ic_noti_right, "");
                                    }
                                    if (target.isAngledHit(humanBodyResult, view, (float) target.getDp(90), script.isLeftStraight())) {
                                        target.onHitView(lottieView);
                                    }
                                    // Skips the remaining kind checks for this view once the
                                    // straight window has been handled.
                                    continue;
                                }
                            }
                            // A swing counts only if the hand reaches the target, moves fast
                            // enough and moves in the script's direction.
                            if (script.isSwing()) {
                                kotlin.ranges.ClosedFloatingPointRange<Float> straightChecker = target.getEaseIn();
                                LottieAnimationView lottieView = (LottieAnimationView) view;
                                if (straightChecker.contains(lottieView.getProgress())) {
                                    float width = (float) target.getDp(90);
                                    boolean isLeft = script.isLeftSwing();
                                    PointF pointF = humanBodyResult.getHandPoint(isLeft, 0.16666667f);
                                    boolean isEffective = false;
                                    // Needs a current hand point and at least one earlier frame.
                                    // Otherwise isEffective stays false.
                                    if (pointF != null && !target.getResultHistory().isEmpty()) {
                                        // getLast() is the previous frame, because the current
                                        // result is only added to the history after the loop.
                                        PointF firstHandPoint = target.getResultHistory().getLast().getHandPoint(isLeft, 0.16666667f);
                                        if (firstHandPoint != null) {
                                            // The hand (now or in the last frame) or its path must reach the target
                                            if ((androidx.navigation.GeneralUtils.distanceTo(pointF, ViewUtils.getCenterPoint(view)) < width)
                                                    || (androidx.navigation.GeneralUtils.distanceTo(firstHandPoint, ViewUtils.getCenterPoint(view)) < width)
                                                    || AppUtils.isWithinSegmentRange(pointF, firstHandPoint, width, ViewUtils.getCenterPoint(view))) {
                                                isEffective = true;
                                            }
                                            if (isEffective) {
                                                // The speed baseline is the oldest frame in the
                                                // history, not the previous one.
                                                PointF secondHandPoint = target.getResultHistory().getFirst().getHandPoint(isLeft, 0.16666667f);
                                                if (secondHandPoint != null) {
                                                    // Hand speed in distance per second
                                                    float speed = (float) 1000 * (androidx.navigation.GeneralUtils.distanceTo(pointF, secondHandPoint) / (float) (humanBodyResult.getMills() - target.getResultHistory().getFirst().getMills()));
                                                    BoxingCombatActivity.BoxingScript currentScript = target.getScriptViews().get(view);
                                                    if (currentScript != null) {
                                                        float verticalDiff = humanBodyResult.getMainBodyHeight();
                                                        // The fast flag compares speed with body height
                                                        // times the perfect factor. With a height of 800 and
                                                        // a factor of 2, a speed of 2000 is not above 1600 ×
                                                        // ... it is above 1600, so it counts as fast.
                                                        currentScript.setFast(speed > verticalDiff * target.getGameConfig().getPerfect());
                                                    }
                                                    float fastThreshold = humanBodyResult.getMainBodyHeight();
                                                    // The minimum speed uses the normal factor instead.
                                                    // With a height of 800 and a factor of 1.5, the
                                                    // speed must exceed 1200.
                                                    boolean hasSpeed = speed > fastThreshold * target.getGameConfig().getNormal();
                                                    // Being within range is not enough on its own; from
                                                    // here isEffective becomes true only if the speed
                                                    // and direction checks both pass.
                                                    isEffective = false;
                                                    if (hasSpeed) {
                                                        boolean effective = false;
                                                        if (isLeft) {
                                                            // A left swing moves within 45 degrees of the positive x axis
                                                            float angle = (float) Math.atan2((double) (pointF.y - firstHandPoint.y), (double) (pointF.x - firstHandPoint.x));
                                                            // The bounds are ±π/4 and exclude the limits
                                                            // themselves. Moving from (100,200) to (300,250)
                                                            // gives atan2(50,200) ≈ 0.245, which passes.
                                                            if (angle < 0.7853981633974483 && angle > -0.7853981633974483) {
                                                                effective = true;
                                                            }
                                                            isEffective = effective;
                                                        } else {
                                                            // A right swing moves within 45 degrees of the negative x axis
                                                            float angle = (float) Math.atan2((double) (pointF.y - firstHandPoint.y), (double) (pointF.x - firstHandPoint.x));
                                                            // atan2 returns values in [-π, π], so only the ±3π/4
                                                            // bounds matter here. The ±5π/4 bounds can never be
                                                            // reached.
                                                            if ((angle > 2.356194490192345 && angle < 3.9269908169872414)
                                                                    || (angle > -3.9269908169872414 && angle < -2.356194490192345)) {
                                                                effective = true;
                                                            }
                                                            isEffective = effective;
                                                        }
                                                    }
                                                } else {
                                                    isEffective = false;
                                                }
                                            }
                                        }
                                    }
                                    // onHitView is reached for a swing only after range, speed and
                                    // angle all pass.
                                    if (isEffective) {
                                        target.onHitView(lottieView);
                                    }
                                    continue;
                                }
                            }
                            // Same flow as the straight check, but it uses isSwingHit with the
                            // uppercut side.
                            if (script.isUppercut()) {
                                kotlin.ranges.ClosedFloatingPointRange<Float> straightChecker = target.getEaseIn();
                                LottieAnimationView lottieView = (LottieAnimationView) view;
                                if (straightChecker.contains(lottieView.getProgress())) {
                                    // A hit from the other side only raises the side hint. The
                                    // same-side check below decides whether it is a hit.
                                    boolean isHit = target.isSwingHit(humanBodyResult, view, (float) target.getDp(90), !script.isLeftUppercut());
                                    if (isHit) {
                                        nextAction = 2000;
                                        promptText = 0;
                                        target.showHintWithPriority(nextAction, promptText, script.isLeftUppercut() ? R.drawable.ic_noti_left : R.drawable.ic_noti_right, "");
                                    }
                                    if (target.isSwingHit(humanBodyResult, view, (float) target.getDp(90), script.isLeftUppercut())) {
                                        target.onHitView(lottieView);
                                    }
                                    continue;
                                }
                            }
                            // A dodge that has already succeeded is skipped, so it is scored at
                            // most once through this path.
                            if (script.isDodge() && !script.getSuccess()) {
                                kotlin.ranges.ClosedFloatingPointRange<Float> straightChecker = target.getEaseOut();
                                LottieAnimationView lottieView = (LottieAnimationView) view;
                                if (straightChecker.contains(lottieView.getProgress())) {
                                    // Stays true when the key point array is empty, so an empty
                                    // array counts as a successful dodge.
                                    boolean isDodge = true;
                                    PointF[] keyPoints = humanBodyResult.getBodyKeyPoints();
                                    int totalPoint = keyPoints.length;
                                    int nextIndex = 0;

                                    // The dodge succeeds when no body key point lies inside the view
                                    while (true) {
                                        if (nextIndex >= totalPoint) {
                                            break;
                                        } else if (target.contains(view, keyPoints[nextIndex])) {
                                            isDodge = false;
                                            break;
                                        } else {
                                            nextIndex++;
                                        }
                                    }
                                    // The script is looked up again by the same view key, so the
                                    // flag is set on the entry the map holds.
                                    if (isDodge) {
                                        BoxingCombatActivity.BoxingScript dodgeScript = target.getScriptViews().get(view);
                                        if (dodgeScript != null) {
                                            dodgeScript.setSuccess(true);
                                        }
                                    }
                                    // Reads success after the update above, so a dodge that
                                    // succeeds in this frame is reported in this same frame.
                                    if (script.getSuccess()) {
                                        target.onHitView(lottieView);
                                    }
                                }
                            }
                        }
                    }
                }
                // Appended only after every view has been checked, so the swing logic in the next
                // frame sees this frame as the last entry.
                target.getResultHistory().add(humanBodyResult);
                return;
            }
            // Any opcode without its own case is passed to the boxing swing handler with both
            // values cast.
            default:
                BoxingSwingActivity.handleHumanResult((BoxingSwingActivity) this.target, (HumanResult) this.argument);
                return;
        }
    }
}
