/*
 * Packs one of many small UI actions for drill screens into a single Runnable, so a caller can
 * hand it to anything that runs one. The constructor stores an integer kind with a target and an
 * argument, whose types depend on the kind. run casts both and does that kind's work: hit effects
 * and sounds, moving or removing views, passing pose results to drills, hover-selection in a quiz,
 * clamping a foot anchor, or building volleyball views. Only the three final fields live in the
 * object itself, but several branches read and change state on the target, such as the quiz's
 * selected option.
 */
package com.bravevik.app.ui.drill;

import app.drill3.DrillBaseActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import pose.BodyPointUtils;
import app.detect.ViewScaler;
import app.drill.anim.HumanDrillActivity;
import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;
import app.geometry.AppUtils;
import app.gameview.VolleyballViewProxy;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.GreenBall;
import com.fenratia.gsport.model.object.Volleyball;
import com.fenratia.gsport.ui.base.BgmActivity;
import com.bravevik.app.unity.UnityHybridBaseActivity;
import com.bravevik.app.unity.UnitySportShowActivity;

import java.util.Map;

/**
 * A single class stands in for many small tasks; the kind picks the branch, and target and
 * argument must have the types that branch casts to.
 */
public final class ActivityRunnable implements Runnable {
    /**
     * Cast in run to the activity, sprite, script or action that the kind needs; its members are
     * read or changed there.
     */
    public final Object target;
    /**
     * Second input for the branch, such as a hit point, a pose result, a view, a string or a game
     * object; some branches accept null here.
     */
    public final Object argument;
    public final int kind;

    /**
     * The types are not checked here, so a wrong pairing only shows up in run, as a
     * ClassCastException.
     */
    public ActivityRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every branch touches views, so run has to execute on the thread that owns them. Any kind
        // that has no case of its own falls to default and must carry the Unity pair.
        switch (kind) {
            // Kinds 14 (ConstraintActivity layout update), 17 (VUpDynamicActivity, which handles its frames itself) and 20 (Unity message) were taken out: no file creates them.
            // Kinds 16 (StretchShoulderRotateOutActivity arm/hand stages) and 19 (WarmUpSmallStepActivity.applyHumanResult) were taken out: no file creates them, both activities score frames in their own drawHumanAction, and the members they used exist nowhere.
            case 0: {
                // Miss feedback: an error sound, then a ring at the point for 500 with the flag
                // true, whereas the hit branches use 300 and false.
                BodyTouchDrillActivity activity = (BodyTouchDrillActivity) target;
                PointF point = (PointF) argument;
                activity.playErrorSound();
                activity.showRing(500, point, true);
                break;
            }
            case 1: {
                FencingEpeeLungeActivity activity = (FencingEpeeLungeActivity) target;
                HumanResult result = (HumanResult) argument;
                // Null results and frames that arrive before the drill starts are dropped without
                // a call.
                if (activity.isDrillStarted() && result != null) {
                    activity.processHumanResult(result);
                    break;
                }
                break;
            }
            case 2: {
                DrillSpawnHost activity = (DrillSpawnHost) target;
                PointF point = (PointF) argument;
                // Hit feedback: a sound, a score refresh, a glow pop at the hit point and a
                // smaller ring.
                SoundPoolHelper.getInstance().play(activity.getApplicationContext(), "sound/effect/fruit2.mp3");
                activity.refreshDrillScore();
                float x = point.x;
                float y = point.y;
                activity.glowView.setVisibility(View.VISIBLE);
                View effectView = activity.glowView;
                // Centres the glow on the point by taking half its size, with integer division.
                // For a 100×60 view at (400, 300), that gives x 350 and y 270. A view that has not
                // been laid out has size 0, so its corner lands on the point.
                effectView.setX(x - effectView.getWidth() / 2);
                View effectView2 = activity.glowView;
                effectView2.setY(y - effectView2.getHeight() / 2);
                // The glow starts at 1.5× and shrinks to its normal size over 200 ms while its
                // alpha rises from 0.5. fadeOut later takes the alpha to 0, so the view stays
                // VISIBLE but can no longer be seen.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.glowView, "scaleX", 1.5f, 1.0f);
                scaleX.setDuration(200L);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.glowView, "scaleY", 1.5f, 1.0f);
                scaleY.setDuration(200L);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(activity.glowView, "alpha", 0.5f, 1.0f);
                fadeIn.setDuration(200L);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.glowView, "alpha", 1.0f, 0.0f);
                AnimatorSet set = AnimatorFactory.createSet(fadeOut, 100L);
                set.play(fadeIn).after(100L).with(fadeOut).after(1000L);
                set.play(scaleX).after(100L).with(scaleY).after(100L);
                set.start();
                activity.showRing(300, point, false);
                break;
            }
            case 3: {
                BombDrillActivity activity = (BombDrillActivity) target;
                PointF point = (PointF) argument;
                SoundPoolHelper.getInstance().play(activity.getApplicationContext(), "sound/success/succeed_2_6.mp3");
                activity.refreshDrillScore();
                activity.refreshDrillScoreB(); // as FruitSpawnTask/WhackMole2pActivity: refreshDrillScore then the B side
                float x = point.x;
                float y = point.y;
                activity.bonusImage.setVisibility(View.VISIBLE);
                View effectView = activity.bonusImage;
                effectView.setX(x - effectView.getWidth() / 2);
                View effectView2 = activity.bonusImage;
                effectView2.setY(y - effectView2.getHeight() / 2);
                // Same effect as kind 2, but it scales from 1.2× down to 0.8×, so the bonus image
                // ends smaller than its laid-out size.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.bonusImage, "scaleX", 1.2f, 0.8f);
                scaleX.setDuration(200L);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.bonusImage, "scaleY", 1.2f, 0.8f);
                scaleY.setDuration(200L);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(activity.bonusImage, "alpha", 0.5f, 1.0f);
                fadeIn.setDuration(200L);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.bonusImage, "alpha", 1.0f, 0.0f);
                AnimatorSet set = AnimatorFactory.createSet(fadeOut, 100L);
                set.play(fadeIn).after(100L).with(fadeOut).after(1000L);
                set.play(scaleX).after(100L).with(scaleY).after(100L);
                set.start();
                activity.showRing(300, point, false);
                break;
            }
            case 4: {
                HumanDrillActivity activity = (HumanDrillActivity) target;
                break;
            }
            case 5: {
                Sprite sprite = (Sprite) target;
                View view = (View) argument;
                // Matches the view to the sprite's current scaled size and top-left corner; the
                // float sizes are truncated to whole pixels.
                ScaledSize size2 = sprite.currentSize;
                view.setLayoutParams(new ConstraintLayout.LayoutParams((int) size2.width, (int) size2.height));
                view.setX(sprite.getLeft());
                view.setY(sprite.getTop());
                break;
            }
            case 6: {
                HipBridgeTempoActivity activity = (HipBridgeTempoActivity) target;
                String str = (String) argument;
                TextView textView = activity.getCountTextView();
                textView.setVisibility(View.VISIBLE);
                textView.setText(str);
                // The background is looked up in the hint map by the same string that is shown. A
                // string with no entry gives null from Map.get, which clears the background.
                textView.setBackground((Drawable) ((Map) activity.getHintItems()).get(str));
                break;
            }
            case 7: {
                DrillBaseActivity activity = (DrillBaseActivity) target;
                ImageView child = (ImageView) argument;
                // The view is removed only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    activity.sceneLayout.removeView(child);
                    break;
                }
                break;
            }
            case 8: {
                ArrowHost activity = (ArrowHost) target;
                PointF point = (PointF) argument;
                activity.powerView.setVisibility(View.INVISIBLE);
                activity.playSoundPoolAsserts("sound/effect/eatprop.mp3");
                activity.showRing(300, point, false);
                break;
            }
            case 9: {
                QaQuickActivity activity = (QaQuickActivity) target;
                HumanResult result = (HumanResult) argument;
                // The hover logic runs only while the drill is running, a pose exists, a question
                // is shown and answers are not locked.
                if (activity.isDrillStarted() && result != null && activity.getQuestionShown() && !activity.getAnswerLocked()) { // answerEnabled: written from callers
                    PointF hand = BodyPointUtils.getHand(result, true);
                    PointF otherHand = BodyPointUtils.getHand(result, false);
                    // The loop bound comes from the size of getSelectedIndexesCopy, not from the
                    // option view list, so both must hold at least that many entries.
                    int size = activity.getSelectedIndexesCopy().size();
                    for (int index = 0; index < size; index++) {
                        View view = (View) activity.getOptionViews().get(index);
                        // An option counts as hovered if either hand point lies inside its view.
                        boolean contains = activity.contains(view, hand);
                        kotlin.Lazy hoverAnimator = activity.progressAnimator;
                        if (!contains) {
                            View view2 = (View) activity.getOptionViews().get(index);
                            if (!activity.contains(view2, otherHand)) {
                                // Neither hand is on the option that is currently selected: its
                                // background is reset, the selection is cleared and the hover
                                // progress animator is cancelled.
                                if (activity.selectedOption == index) {
                                    ((TextView) activity.getOptionViews().get(activity.selectedOption)).setBackground(DrawableUtils.createBackground(activity.optionCornerRadius, -1308622848));
                                    activity.selectedOption = -1;
                                    if (((ObjectAnimator) hoverAnimator.getValue()).isRunning()) {
                                        ((ObjectAnimator) hoverAnimator.getValue()).cancel();
                                    }
                                    // Each branch that changes the selection returns at once, so
                                    // one pose frame makes at most one change.
                                    return;
                                }
                                continue;
                            }
                        }
                        // From here a hand is inside option index.
                        int current = activity.selectedOption;
                        // With nothing selected (-1), this option is selected, the progress view
                        // is shown and the hover animator starts.
                        if (current < 0) {
                            activity.selectedOption = index;
                            activity.getProgressView().setVisibility(View.VISIBLE);
                            ((ObjectAnimator) hoverAnimator.getValue()).start();
                            return;
                        }
                        // A hand moved to a different, valid option: the old option's scale and
                        // background are reset and the animator restarts for the new one. If the
                        // hovered option is already selected, nothing changes and the loop goes
                        // on, so the running animator is left alone.
                        if (current < activity.getSelectedIndexesCopy().size() && activity.selectedOption != index) {
                            TextView textView2 = (TextView) activity.getOptionViews().get(activity.selectedOption);
                            textView2.setScaleX(1.0f);
                            textView2.setScaleY(1.0f);
                            textView2.setBackground(DrawableUtils.createBackground(activity.optionCornerRadius, -1308622848));
                            activity.selectedOption = index;
                            ((ObjectAnimator) hoverAnimator.getValue()).start();
                            return;
                        }
                    }
                    break;
                }
                break;
            }
            case 10: {
                // Only playMissSound is needed, so the cast activity is held as its BgmActivity
                // supertype.
                BgmActivity activity = (QuickJumpingJackActivity) target;
                Action action = (Action) argument;
                // A miss sound plays only when the action's first target object is a GreenBall;
                // other objects do nothing.
                if (action.getTarget_object().get(0) instanceof GreenBall) {
                    activity.playMissSound();
                    break;
                }
                break;
            }
            case 11: {
                RhythmDrillActivity.Companion.spawnTarget((RhythmBaseActivity.DanceScript) target, (RhythmDrillActivity) argument);
                break;
            }
            case 12: {
                RunDrillActivity activity = (RunDrillActivity) target;
                HumanResult result = (HumanResult) argument;
                // The result, its key points and its foot centre are each checked for null. Any
                // exception is logged under the RunActivity tag, so a bad frame is skipped rather
                // than crashing.
                if (result != null) {
                    try {
                        if (result.getBodyKeyPoints() != null) {
                            PointF footCenter = result.getFootCenter();
                            if (footCenter != null) {
                                int height = activity.sceneLayout.getHeight();
                                // A scene height of 0 means no layout has happened yet, so the
                                // anchor is left where it is.
                                if (height != 0) {
                                    // Keep the anchored view between 66% and 90% of the screen height
                                    float footY = footCenter.y;
                                    // For a height of 1000, a foot at y 950 is capped to 900 and a
                                    // foot at 500 is raised to 660. Since 0.66 is below 0.9, the
                                    // two bounds never conflict.
                                    float maxY = 0.9f * height;
                                    if (footY > maxY) {
                                        footY = maxY;
                                    }
                                    float minY = height * 0.66f;
                                    if (footY < minY) {
                                        footY = minY;
                                    }
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.findViewById(R.id.run_foot_anchor).getLayoutParams();
                                    layoutParams.topMargin = (int) footY;
                                    // Clearing the bottom constraint (-1, unset) lets the top
                                    // margin alone fix the vertical position; a bias of 0.5 keeps
                                    // the anchor centred across the screen.
                                    layoutParams.bottomToBottom = -1;
                                    layoutParams.horizontalBias = 0.5f;
                                    activity.findViewById(R.id.run_foot_anchor).setLayoutParams(layoutParams);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.exception("RunActivity", e);
                    }
                }
                break;
            }
            case 13: {
                SnowSportSpeedSkatingSquatActivity activity = (SnowSportSpeedSkatingSquatActivity) target;
                HumanResult result = (HumanResult) argument;
                if (activity.isDrillStarted() && result != null) {
                    activity.processHumanResult(result);
                    break;
                }
                break;
            }
            case 15: {
                SquatVActivity activity = (SquatVActivity) target;
                PointF point = (PointF) argument;
                activity.onHit(false, 5);
                activity.refreshDrillScore();
                activity.playSuccessSound();
                activity.showScoreAnim(5, point, false);
                break;
            }
            case 18: {
                VolleyballPassDrill drill = (VolleyballPassDrill) target;
                Volleyball volleyball = (Volleyball) argument;
                // Builds the proxy for a new volleyball: a pulsing target view at the ball's rect
                // and a ball view centred on its point, both faded in.
                VolleyballViewProxy view = new VolleyballViewProxy(volleyball);
                View screenView = drill.sceneLayout;
                ConstraintLayout gameView = drill.sceneLayout;
                view.parent = gameView;
                // The on-screen ball size is the ball diameter multiplied by a scale that
                // ViewScaler.pythagoras derives from the scene's width and height.
                double scale = ViewScaler.pythagoras(screenView.getWidth(), screenView.getHeight());
                int width = (int) (volleyball.getDiameter() * scale);
                PointF point = volleyball.getPoint();
                // width / 2 is integer division done before the conversion to float, so a width of
                // 55 gives a half of 27.
                float half = width / 2;
                RectF ballRect = new RectF(point.x - half, point.y - half, point.x + half, point.y + half);
                RectF rect = volleyball.getRect();
                LogUtils.info("VolleyballViewProxy", "createView: ballHeight = " + width);
                // When the computed width is 0, no views are made, yet the proxy is still attached
                // to the ball.
                if (width != 0) {
                    // The view is inflated without a parent, so its layout params are set here. A
                    // value of 0 for topToTop and startToStart is the parent id, which pins the
                    // view to the scene's top-left corner with margins.
                    view.shadowView = LayoutInflater.from(gameView.getContext()).inflate(R.layout.layout_volleyball_pass_target, null, false);
                    ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams((int) rect.width(), (int) rect.height());
                    param.topToTop = 0;
                    param.topMargin = (int) rect.top;
                    param.startToStart = 0;
                    param.setMarginStart((int) rect.left);
                    view.shadowView.setLayoutParams(param);
                    // Starts fully transparent so that the 300 ms fade-in is the first thing seen.
                    view.shadowView.setAlpha(0.0f);
                    view.animatorSet = new AnimatorSet();
                    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view.shadowView, "alpha", 0.0f, 1.0f);
                    fadeInAnimator.setDuration(300L);
                    view.animatorSet.play(fadeInAnimator);
                    ObjectAnimator normalAnimation = ObjectAnimator.ofFloat(view.shadowView, "scaleX", 1.0f, 0.9f, 1.0f);
                    normalAnimation.setDuration(1000L);
                    // A repeat count of -1 repeats forever, so the 1.0→0.9→1.0 pulse, 1000 ms per
                    // cycle, continues until the set is cancelled elsewhere.
                    normalAnimation.setRepeatCount(-1);
                    ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(view.shadowView, "scaleY", 1.0f, 0.9f, 1.0f);
                    scaleAnimator2.setDuration(1000L);
                    scaleAnimator2.setRepeatCount(-1);
                    // Both pulse axes begin after a 300 ms delay, once the fade-in has ended.
                    view.animatorSet.play(normalAnimation).after(300L);
                    view.animatorSet.play(scaleAnimator2).after(300L);
                    // The shadow is added before the ball, so the ball draws on top of it.
                    gameView.addView(view.shadowView);
                    view.ballView = LayoutInflater.from(gameView.getContext()).inflate(R.layout.layout_volleyball_pass_ball, null, false);
                    // The ball layout is scaled by the ratio of the target width to 55 dp in
                    // pixels. At density 3, 55 dp is 165 px, so a width of 165 gives 1.0 and a
                    // width of 82 gives about 0.5.
                    ViewScaler.scaleViewByDensity((float) width / DensityUtils.dpToPx(gameView.getContext(), 55.0f), view.ballView);
                    // -2 is WRAP_CONTENT, so the ball keeps its inflated size and only the margins
                    // place it.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
                    params.topToTop = 0;
                    params.topMargin = (int) ballRect.top;
                    params.startToStart = 0;
                    params.setMarginStart((int) ballRect.left);
                    view.ballView.setLayoutParams(params);
                    ObjectAnimator ballFadeInAnimator = ObjectAnimator.ofFloat(view.ballView, "alpha", 0.0f, 1.0f);
                    ballFadeInAnimator.setDuration(300L);
                    view.animatorSet.play(ballFadeInAnimator);
                    view.animatorSet.start();
                    gameView.addView(view.ballView);
                }
                // The proxy is attached in every case, with or without views, so that later code
                // can reach this ball's views through the volleyball.
                volleyball.setViewProxy(view);
                break;
            }
            default: {
                // Every kind without its own case arrives here, so its target must be a U2NAction
                // and its argument a UnitySportShowActivity.
                UnitySportShowActivity.broadcastBgColorDelegate((UnityHybridBaseActivity.U2NAction) target, (UnitySportShowActivity) argument);
                break;
            }
        }
    }
}
