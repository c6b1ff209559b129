/*
 * Runs one small UI update chosen by taskType against target, which is cast to the class that kind
 * expects. Each case reads and writes public fields or calls methods on that object, so a target
 * of the wrong class throws ClassCastException. Any kind not matched by a case, including gaps in
 * the numbering, falls to the default branch and is treated as a VolleyballViewProxy. Because
 * views are changed, an instance must run on the thread that owns those views, for example by
 * being posted to a view or handler.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.audio.SoundPoolHelper;
import app.gameview.VolleyballViewProxy;
import app.detect.ViewScaler;
import com.bravevik.app.R;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import com.bravevik.app.ui.drill.body.VitalCapacityDrill;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrillKindUiTask implements Runnable {
    public final int taskType;
    public final Object target;

    /**
     * Note the argument order: target first, then the kind.
     */
    public DrillKindUiTask(Object target, int type) {
        this.taskType = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // case 10 (JumpRopeCrossHandsDrill pendingWave/onCoincideHit) taken out: no file creates kind 10 (JumpRopeCrossHandsDrill.onHit does it inline) and it did not compile.
        // case 28 (VitalCapacityDrill.onBlowTimeout) taken out: no file creates kind 28 (VitalCapacityDrill posts its own timeoutTask) and that method exists nowhere.
        switch (taskType) {
            case 0:
                ((CanvasTargetDrill) target).secondTargetImage.setVisibility(View.INVISIBLE);
                return;
            // The pivot goes to the bottom-left corner when rotationStep is negative and to the
            // bottom-right corner otherwise, so the image tilts about the bottom corner on the
            // side matching the step's sign.
            case 1:
                DribbleCrossoverDrill rh2 = (DribbleCrossoverDrill) target;
                if (rh2.rotationStep < 0) {
                    rh2.targetImage.setPivotX(0.0f);
                } else {
                    rh2.targetImage.setPivotX((float) rh2.targetImage.getWidth());
                }
                rh2.targetImage.setPivotY((float) rh2.targetImage.getHeight());
                rh2.targetImage.setRotation(rh2.rotationAngle);
                return;
            case 2:
                ((JumpingJackDrill) target).heartEffectLayout.setVisibility(View.GONE);
                return;
            case 3:
                BarrierJumpActivity barrier = (BarrierJumpActivity) target;
                barrier.rightBarrierImage.setVisibility(View.VISIBLE);
                barrier.leftBarrierImage.setVisibility(View.INVISIBLE);
                return;
            case 4:
                HandFootHitDrill hf = (HandFootHitDrill) target;
                // Loads the on_ground file into the normal view, then posts a DispatchRunnable of
                // kind 11 to that same view, so it runs on a later pass of the view's message
                // queue.
                GlideImageUtil.loadFileWithModifiedTime(hf.getNormalView(), hf.getResourceLoader().getFile("on_ground"));
                hf.getNormalView().post(new com.ss.bytertc.engine.video.impl.DispatchRunnable(hf, 11));
                return;
            case 5:
                TileBallDrill tb = (TileBallDrill) target;
                tb.launchBigBalls();
                return;
            case 6:
                // Plays the bomb effect, refreshes the score, then shows a -5 score animation at
                // the special ball's position.
                DrillSpawnHost ball = (DrillSpawnHost) target;
                SoundPoolHelper.getInstance().play(ball.getApplicationContext(), "sound/effect/bomb.mp3");
                ball.refreshDrillScore();
                ball.showScoreAnim(-5, ball.specialBall.position, true);
                return;
            case 7:
                // Elapsed time since the last run is clamped to 33..100 ms and passed on in
                // seconds. For example, 20 ms becomes 0.033 and 250 ms becomes 0.1. A first run
                // with lastDrillTime still 0 gives a huge gap that clamps to 0.1. The timestamp is
                // taken after onValueUpdated, so the callback's own time is left out of the next
                // interval.
                GameDrillBaseActivity gb = (GameDrillBaseActivity) target;
                long l = System.currentTimeMillis() - gb.lastDrillTime;
                if (l < 33) {
                    l = 33;
                }
                if (l > 100) {
                    l = 100;
                }
                gb.onValueUpdated(((float) l) / 1000.0f);
                gb.lastDrillTime = System.currentTimeMillis();
                return;
            case 8:
                HighKneesClappingActivity hk = (HighKneesClappingActivity) target;
                // Runs only while the hint is not visible. Setting hintVisible makes later runs do
                // nothing until other code clears it. Any earlier animator is cancelled first so
                // two fades never fight over the alpha.
                if (!hk.hintVisible) {
                    Animator objectAnimator = hk.animator;
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                        hk.animator = null;
                    }
                    hk.hintVisible = true;
                    hk.animator = ObjectAnimator.ofFloat(hk.backgroundImage, "alpha", hk.backgroundImage.getAlpha(), 1.0f);
                    hk.animator.setDuration(300);
                    hk.animator.start();
                    return;
                }
                return;
            case 9:
                HipBridgeHoldActivity hb = (HipBridgeHoldActivity) target;
                // The hold ends when the time since the last hit exceeds the hold duration.
                if (System.currentTimeMillis() - hb.getLastHitTime() > hb.getHoldDurationMillis()) {
                    hb.updateHoldState(false);
                    return;
                }
                return;
            case 11:
                JumpRopeNoRopeDrill jr = (JumpRopeNoRopeDrill) target;
                // The cycle shrinks on every run, even while animating, and the long cast
                // truncates. For example, 1000 ms becomes 700, then 490, then 343.
                jr.setCycleMillis((long) ((float) jr.cycleMillis * 0.7f));
                // A new fade starts only when not already animating. The old set is cancelled, the
                // frame counter and next frame time are reset, and both images fade to full alpha
                // over 300 ms.
                if (!jr.animating) {
                    AnimatorSet animatorSet = jr.fadeSet;
                    if (animatorSet != null) {
                        animatorSet.cancel();
                        jr.fadeSet = null;
                    }
                    jr.frameIndex = 0;
                    jr.nextFrameTime = System.currentTimeMillis();
                    jr.animating = true;
                    jr.fadeSet = new AnimatorSet();
                    jr.fadeSet.play(ObjectAnimator.ofFloat((Object) jr.leftImage, "alpha", jr.leftImage.getAlpha(), 1.0f).setDuration(300));
                    jr.fadeSet.play(ObjectAnimator.ofFloat((Object) jr.rightImage, "alpha", jr.rightImage.getAlpha(), 1.0f).setDuration(300));
                    jr.fadeSet.start();
                    return;
                }
                return;
            case 12:
                KangarooDrillView kangaroo = (KangarooDrillView) target;
                // Every obstacle is hidden and its bonus cleared while the list is only being
                // read. The field is then replaced with a new empty list instead of being edited
                // during iteration.
                Iterator<LineDrawableSprite> it = kangaroo.obstacles.iterator();
                while (it.hasNext()) {
                    LineDrawableSprite e = it.next();
                    // hide(true) marks the sprite hidden and detaches its view (DrillUiDispatchTask kind 17).
                    e.hide(true);
                    kangaroo.clearBonusFor(e);
                }
                kangaroo.obstacles = new ArrayList<>();
                Iterator<DrillBonusItem> it2 = kangaroo.bonusItems.iterator();
                while (it2.hasNext()) {
                    it2.next().hide(true);
                }
                kangaroo.bonusItems = new ArrayList<>();
                return;
            case 13:
                DrillResultScreen ds2 = (DrillResultScreen) target;
                ds2.lightView.setVisibility(View.VISIBLE);
                ds2.hiddenLightView.setVisibility(View.INVISIBLE);
                // The arrow is hidden only once more than 500 ms have passed since the last hit.
                // The light views switch on every run.
                if (System.currentTimeMillis() - ds2.lastHitTime > 500) {
                    ds2.arrowView.setVisibility(View.INVISIBLE);
                }
                ds2.fieldView.setAlpha(0.4f);
                // A scaleX of -1 mirrors the field view horizontally, and it is also dimmed to
                // 40%.
                ds2.fieldView.setScaleX(-1.0f);
                return;
            case 14:
                DrillTarget dt = (DrillTarget) target;
                // Repeat count 4 with mode 2 (REVERSE) gives five 250 ms passes,
                // 1→0.3→1→0.3→1→0.3, about 1250 ms in all. Nothing happens when the view is null.
                Animation aa = new AlphaAnimation(1.0f, 0.3f);
                aa.setDuration(250);
                aa.setRepeatCount(4);
                aa.setRepeatMode(2);
                if (dt.view != null) {
                    dt.view.startAnimation(aa);
                    return;
                }
                return;
            case 15:
                DrillPanel ss = (DrillPanel) target;
                ss.boardView.setRotation(ss.currentAngle);
                return;
            case 16:
                ShuttleRunDrill sr = (ShuttleRunDrill) target;
                // Centres the ball on the first target point using integer halves of its size,
                // then shifts it down by ballOffsetY.
                sr.ballView.setX(sr.targetPoints[0].x - (sr.ballView.getWidth() / 2));
                sr.ballView.setY((sr.targetPoints[0].y - (sr.ballView.getHeight() / 2)) + sr.ballOffsetY);
                return;
            case 17:
                ArmSwingDrillActivity md = (ArmSwingDrillActivity) target;
                // From 5 milestones on, the end marker image changes. For 1 to 4, marker
                // milestoneCount−1 changes; for example, 3 updates markerViews[2]. At 0 only the
                // layout runs.
                md.layoutMarkers(md.leftSide);
                if (md.milestoneCount >= 5) {
                    md.endMarker.setImageResource(2131690612);
                    return;
                } else if (md.milestoneCount > 0) {
                    md.markerViews[md.milestoneCount - 1].setImageResource(2131690614);
                    return;
                } else {
                    return;
                }
            case 18:
                SingleLegHardPullActivity sl = (SingleLegHardPullActivity) target;
                // The status message is shown when the notice view is INVISIBLE or GONE, never
                // while it is VISIBLE.
                if (!(sl.getNoticeView().getVisibility() == View.VISIBLE)) {
                    sl.showStatusMessage(sl.getDrillModel(), "model");
                    return;
                }
                return;
            case 19:
                SitReachDrill sd = (SitReachDrill) target;
                // SitReachDrill's names: segmentViews are the trail views, markerViews the effect views, shoulderPoint
                // the anchor, accumulatedHoldTime the elapsed hold; the trail is mirrored when not facing right.
                // Every trail and effect view is hidden each run and then at most one is re-shown.
                // This does nothing until anchorPoint is set.
                int i8 = sd.accumulatedHoldTime;
                // Y is re-centred on the anchor on every run, but X and mirroring are set only at
                // or below 3000 ms, so above that the trail keeps its last X. At or below 3000 ms
                // every view stays hidden.
                if (sd.shoulderPoint != null) {
                    for (int idx = 0; idx < sd.segmentViews.length; idx++) {
                        sd.segmentViews[idx].setVisibility(View.INVISIBLE);
                        sd.segmentViews[idx].setY(sd.shoulderPoint.y - (sd.segmentViews[idx].getHeight() / 2));
                        // Below 3 s the trail follows the anchor, mirrored when facing the other way
                        if (i8 <= 3000) {
                            if (!sd.facingRight) {
                                sd.segmentViews[idx].setScaleX(-1.0f);
                                sd.segmentViews[idx].setX(sd.shoulderPoint.x - ((float) sd.segmentViews[idx].getWidth()));
                            } else {
                                sd.segmentViews[idx].setScaleX(1.0f);
                                sd.segmentViews[idx].setX(sd.shoulderPoint.x);
                            }
                        }
                    }
                    for (int idx2 = 0; idx2 < sd.markerViews.length; idx2++) {
                        sd.markerViews[idx2].setVisibility(View.INVISIBLE);
                    }
                    // The faster the cycle, the longer the hold. With six trail views, 18300 ms
                    // shows view (18300/60)%6 = 5, and 12000 ms shows (12000/100)%6 = 0. Above
                    // 18000 ms one effect view also cycles every 150 ms. The 3000–10000 band shows
                    // its view at alpha 0.8.
                    if (i8 > 18000) {
                        int index_time = (i8 / 60) % sd.segmentViews.length;
                        sd.segmentViews[index_time].setVisibility(View.VISIBLE);
                        sd.segmentViews[index_time].setAlpha(1.0f);
                        sd.markerViews[(i8 / 150) % sd.markerViews.length].setVisibility(View.VISIBLE);
                        return;
                    } else if (i8 > 10000) {
                        int index_time2 = (i8 / 100) % sd.segmentViews.length;
                        sd.segmentViews[index_time2].setVisibility(View.VISIBLE);
                        sd.segmentViews[index_time2].setAlpha(1.0f);
                        return;
                    } else if (i8 > 3000) {
                        int index_time3 = (i8 / 200) % sd.segmentViews.length;
                        sd.segmentViews[index_time3].setVisibility(View.VISIBLE);
                        sd.segmentViews[index_time3].setAlpha(0.8f);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 20:
                SitUpDrill sb = (SitUpDrill) target;
                // One spec sizes all six hint views from the scene layout's current size, so each
                // array needs at least three entries. Case 25 uses the swapped base pair 375/667.
                ViewScaler.ScaleSpec b = new ViewScaler.ScaleSpec();
                b.baseX = 667.0f;
                b.baseY = 375.0f;
                b.targetWidth = 150.0f;
                b.targetHeight = 51.0f;
                b.refWidth = sb.sceneLayout.getWidth();
                b.refHeight = sb.sceneLayout.getHeight();
                b.applyToImage(sb.hipHintViews[0]);
                b.applyToImage(sb.hipHintViews[1]);
                b.applyToImage(sb.hipHintViews[2]);
                b.applyToImage(sb.handHintViews[0]);
                b.applyToImage(sb.handHintViews[1]);
                b.applyToImage(sb.handHintViews[2]);
                return;
            case 21:
                FruitDrillSquat fd = (FruitDrillSquat) target;
                fd.playAppearSound();
                return;
            case 22:
                // Here the target is a RetryPostListener, and the work goes to its activity.
                // Nothing happens once that activity is finishing or while its drill is inactive.
                SquatActivity sqa = ((RetryPostListener) target).activity;
                if (sqa.isFinishing()) {
                    return;
                }
                if (sqa.drillActive) {
                    SquatActivity.refreshSquatImage(sqa);
                    sqa.positionSquatImage(); // written from callers: resetState/startNextRound both re-show the squat image
                    return;
                }
                return;
            case 23:
                ComboPopup p = (ComboPopup) target;
                // Levels 1 and 2 get different icons but the same formatted label with the level
                // number. Any other level leaves the popup unchanged.
                if (p.level == 1) {
                    p.icon.setImageResource(2131690685);
                    p.label.setText(p.host.getString(R.string.drill_watermelon_popup_combo1, new Object[]{Integer.valueOf(p.level)}));
                    return;
                } else if (p.level == 2) {
                    p.icon.setImageResource(2131690687);
                    p.label.setText(p.host.getString(R.string.drill_watermelon_popup_combo1, new Object[]{Integer.valueOf(p.level)}));
                    return;
                } else {
                    return;
                }
            case 24:
                TempoJumpActivity tm = (TempoJumpActivity) target;
                // Recording is not started on an activity that is already finishing.
                if (!tm.isFinishing()) {
                    tm.startVideoRecording();
                    return;
                }
                return;
            case 25:
                PoseHoldDrill h2 = (PoseHoldDrill) target;
                ViewScaler.ScaleSpec b2 = new ViewScaler.ScaleSpec();
                b2.baseX = 375.0f;
                b2.baseY = 667.0f;
                b2.targetWidth = 36.0f;
                b2.targetHeight = 36.0f;
                b2.refWidth = h2.sceneLayout.getWidth();
                b2.refHeight = h2.sceneLayout.getHeight();
                ViewScaler.ScaleSpec fe = new ViewScaler.ScaleSpec();
                fe.baseX = 375.0f;
                fe.baseY = 667.0f;
                fe.targetWidth = 150.0f;
                fe.targetHeight = 142.0f;
                fe.refWidth = h2.sceneLayout.getWidth();
                fe.refHeight = h2.sceneLayout.getHeight();
                ViewScaler.ScaleSpec se = new ViewScaler.ScaleSpec();
                se.baseX = 375.0f;
                se.baseY = 667.0f;
                se.targetWidth = 142.0f;
                se.targetHeight = 142.0f;
                se.refWidth = h2.sceneLayout.getWidth();
                se.refHeight = h2.sceneLayout.getHeight();
                ViewScaler.ScaleSpec fa = new ViewScaler.ScaleSpec();
                fa.baseX = 375.0f;
                fa.baseY = 667.0f;
                fa.targetWidth = 172.0f;
                fa.targetHeight = 142.0f;
                fa.refWidth = h2.sceneLayout.getWidth();
                fa.refHeight = h2.sceneLayout.getHeight();
                // All grid maths is integer. For a 750×1334 scene: hs = 2 and pitch be =
                // 750*36/375+2 = 74. Column 0 gets x = 375−5*74+1 = 6 and column 9 gets 672. Row 0
                // gets y = 1307−14*74 = 271, and each later row sits 74 px lower, so row 14 would
                // reach 98% of the height.
                int hs = (int) (0.003f * ((float) h2.sceneLayout.getWidth()));
                int be = ((h2.sceneLayout.getWidth() * 36) / 375) + hs;
                // Lay the cells out as a grid of 10 columns anchored to the bottom of the screen
                for (int idx3 = 0; idx3 < h2.cellViews.length; idx3++) {
                    b2.applyToImage(h2.cellViews[idx3]);
                    int row = idx3 / 10;
                    int col = idx3 % 10;
                    h2.cellViews[idx3].setX((float) ((h2.sceneLayout.getWidth() / 2) - ((5 - col) * be) + (hs / 2)));
                    h2.cellViews[idx3].setY((float) ((h2.sceneLayout.getHeight() * 98) / 100 - ((14 - row) * be)));
                }
                // Each icon is sized from its own spec; only the cells are repositioned.
                fe.applyToImage(h2.countdownIcon);
                se.applyToImage(h2.successIcon);
                fa.applyToImage(h2.failIcon);
                return;
            case 26:
                LegRaiseDrill le = (LegRaiseDrill) target;
                // Plays the success sound, then refreshes the score.
                le.playSuccessSound();
                le.refreshDrillScore();
                return;
            case 27:
                VolleyballHoldUpActivity hu = (VolleyballHoldUpActivity) target;
                // A new target is picked only once the elapsed time since startTimeMillis exceeds
                // the reset duration; otherwise this does nothing.
                if (hu.getElapsedMills() - hu.startTimeMillis > hu.resetPositionDurationMillis) {
                    hu.pickNextTarget();
                    return;
                }
                return;
            default:
                // Removes the ball and shadow views from their parent and nulls every reference.
                // Because parent ends up null, a second run does nothing.
                VolleyballViewProxy vp = (VolleyballViewProxy) target;
                if (vp.parent != null) {
                    if (vp.ballView != null) {
                        vp.parent.removeView(vp.ballView);
                        vp.ballView = null;
                    }
                    if (vp.shadowView != null) {
                        vp.parent.removeView(vp.shadowView);
                        vp.shadowView = null;
                    }
                    vp.parent = null;
                    return;
                }
                return;
        }
    }
}
