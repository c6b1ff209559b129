/*
 * Carries one piece of UI work as a kind code, a target object and a payload. On run it casts the
 * target and payload to the types that kind expects and acts on them. The caller picks the kind,
 * so target and payload must match it or run throws ClassCastException. Many kinds update a drill
 * screen by refreshing scores, placing icons or sprites at body keypoints, or playing sounds and
 * animations. Others share a captured score image, start a surface video recording or prepare a
 * video source. A kind with no case does nothing.
 */
package com.bravevik.app.ui.drill;


import ai.ll.unityrecord.RecordInfo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bravevik.app.ui.drill.FootballStopActivity.BallSprite;
import app.audio.SoundPoolHelper;
import app.camera.AnimatorFactory;
import app.databinding.HomeBinding;
import app.drill.anim.ImageSprite;
import app.drill3.ShareImageTask;
import app.privoria.ListPageActivity;
import app.privoria.LiveMessageAdapter;
import com.fenratia.gkid.utils.BitmapUtils;
import app.gl.video.GlRenderer;
import render.SurfaceVideoRecorder;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.network.live.LiveCmdMsg;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.GreenBall;
import com.fenratia.gsport.model.object.JumpRope;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.R;
import com.bravevik.app.ui.draretec.DrareTecMyScoreDialog;
import com.bravevik.app.utils.ScreenRecorder;
import com.bravevik.app.widegt.DrillVideoView;
import com.melveren.org.chromium.net.ProxyChangeListener;

public final  class  MixedUiCallbackTask implements Runnable {
    /**
     * Selects the switch branch in run, and so fixes what target and payload must be.
     */
    public final int kind;
    public final Object target;

    /**
     * The per-kind argument, such as keypoints, a HumanResult, a score string or an animator. It
     * may be null only where a case checks for it, as kind 1 does.
     */
    public final Object payload;

    public MixedUiCallbackTask(int id, Object instance, Object args) {
        this.kind = id;
        this.target = instance;
        this.payload = args;
    }



    @Override
    public final void run() {
        int id = this.kind;
        Object args = payload;
        Object instance = target;
        switch (id){
            // The default branch (Chromium ProxyChangeListener's native proxy forwarding, a library lambda) was taken out: no file creates it.
            // Kind 14 (MountainClimbersActivity.processHumanResult) was taken out: no file creates it (MountainClimbersActivity.drawHumanAction scores frames inline) and that method exists nowhere.
            case 0:
            {
                ScaleDrillActivity activity = (ScaleDrillActivity) instance;
                PointF originalKey = (PointF) args;
                // The score is refreshed before the animation, which is anchored at the payload
                // point with the value 9.
                activity.refreshDrillScore();
                activity.showScoreAnim(9, originalKey, true);
                break;
            }

            case 1:
                HumanHitDrill humanHitDrill = (HumanHitDrill) instance;

                PointF[] kps = (PointF[]) args;
                // A null payload or fewer than 14 keypoints skips the whole update; icon i is
                // placed at keypoint 12 + i.
                if (kps != null && kps.length >= 14) {
                    // The icon views are built once, on the first valid frame, with one per level
                    // added to sceneLayout; later calls only move them.
                    if (humanHitDrill.icons == null) {
                        humanHitDrill.icons = new ImageView[humanHitDrill.levelCount];
                        for (int i = 0; i < humanHitDrill.levelCount; i++) {
                            humanHitDrill.icons[i] = new ImageView(humanHitDrill.getApplicationContext());
                            humanHitDrill.icons[i].setImageResource(R.drawable.shouye_youyi);
                            humanHitDrill.sceneLayout.addView(humanHitDrill.icons[i]);
                        }
                    }
                    int w = DensityUtils.dpToPx(humanHitDrill.getApplicationContext(), 40.0f);
                    for (int i = 0; i < humanHitDrill.levelCount; i++) {
                        // Fresh params pinned to the parent's bottom and start edges are built
                        // each frame, so the start margin alone sets the horizontal position.
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.bottomToBottom = 0;
                        layoutParams.startToStart = 0;
                        // The margin is the keypoint x minus half of 40 dp, with w / 2 in integer
                        // division. Where w is 120 px, a keypoint x of 300 gives a margin of 240.
                        layoutParams.setMarginStart((int) (kps[12 + i].x - w / 2));
                        humanHitDrill.icons[i].setLayoutParams(layoutParams);
                        humanHitDrill.icons[i].setVisibility(View.VISIBLE);
                    }
                }
                break;


            case 2:
            {
                BarrierJumpActivity barrierJump = (BarrierJumpActivity) instance;

                PointF[] keyPoints = (PointF[]) args;

                barrierJump.playSuccessSound();
                barrierJump.refreshDrillScore();
                barrierJump.showSideEffect(1);
                // Keypoint 12 anchors the score animation, so the payload needs at least 13
                // points; the current hitCombo is the value shown.
                barrierJump.showScoreAnim(barrierJump.hitCombo, keyPoints[12], true);
                barrierJump.playHitAnimation(true);
                break;
            }

            case 3:
            {
                BasketballDribbleActivity basketballActivity = (BasketballDribbleActivity) instance;
                String scoreText = (String) args;

                basketballActivity.scoreText.setText(scoreText);
                break;
            }

            case 4:
            {
                DualPlayerDrill dualPlayer = (DualPlayerDrill) instance;
                HumanResult result = (HumanResult) args;
                // hasStarted is set for any result, even when no person lands on either side.
                dualPlayer.hasStarted = true;
                for (HumanResult human : result.getAllHumanResults()) {
                    PointF[] keyPoints = human.getBodyKeyPoints();
                    PointF p2 = keyPoints[2];
                    PointF p3 = keyPoints[3];
                    PointF p8 = keyPoints[8];

                    PointF p9 = keyPoints[9];
                    // 1 = player stands fully on the left half, 2 = fully on the right half
                    int side = 0;
                    // A person counts for a side only when keypoints 2, 3, 8 and 9 all lie on the
                    // same side of the screen's middle. A person straddling the line, or exactly
                    // on it, is ignored, and that side keeps its previous points. With a width of
                    // 1080 the split is at x 540.
                    if (p2.x < (dualPlayer.screenWidth / 2.0f) && p3.x < (dualPlayer.screenWidth / 2.0f) && p8.x < (dualPlayer.screenWidth / 2.0f) && p9.x < (dualPlayer.screenWidth / 2.0f)) {
                        side = 1;
                    } else if (p2.x > (dualPlayer.screenWidth / 2.0f) && p3.x > (dualPlayer.screenWidth / 2.0f) && p8.x > (dualPlayer.screenWidth / 2.0f) && p9.x > (dualPlayer.screenWidth / 2.0f)) {
                        side = 2;
                    }
                    if (side == 1) {
                        // clone copies only the array; the PointF objects inside are still shared
                        // with the HumanResult.
                        dualPlayer.leftPoints = keyPoints.clone();
                        dualPlayer.positionLeftPlayer(dualPlayer.leftPoints);
                    } else if (side == 2) {
                        dualPlayer.rightPoints = keyPoints.clone();
                        dualPlayer.positionRightPlayer(dualPlayer.rightPoints);

                    }
                }

                break;
            }

            case 5:
                // Kinds 5, 9 and 15 hand the HumanResult straight to the target's own handler.
                BoxingSideStraightActivity.onHumanResult((BoxingSideStraightActivity) instance, (HumanResult) args);
                break;

            case 6:
            {
                JumpRopeCooperationDrill jumpRope = (JumpRopeCooperationDrill) instance;
                HumanResult result = (HumanResult) args;

                jumpRope.refreshDrillScore();
                // The score animation shows 1 at the result's knee center.
                jumpRope.showScoreAnim(1, result.getKneeCenter(), false);
                break;
            }


            case 7:
                BallSprite ballSprite = (BallSprite) instance;
                ValueAnimator animation = (ValueAnimator) args;

                // The ValueAnimator is passed back to the sprite that ran it.
                ballSprite.finishAnimation(animation);
                break;

            case 8:
            {
                DrillView targetDrill = (DrillView) instance;
                PointF targetPoint = (PointF) args;

                SoundPoolHelper.getInstance().play(targetDrill.getApplicationContext(), "sound/success/succeed_2_6.mp3");

                targetDrill.refreshDrillScore();
                float targetX = targetPoint.x;
                float targetY = targetPoint.y;
                targetDrill.countdownIcon.setVisibility(View.VISIBLE);
                View icon = targetDrill.countdownIcon;

                // setX and setY position the top-left corner, so half the icon's size is
                // subtracted to center it on the target. A target at (500, 300) with a 100 x 80
                // icon puts the corner at (450, 260). Before layout the icon's size is 0, so the
                // corner lands on the point itself.
                icon.setX(targetX - icon.getWidth() / 2);
                View icon2 = targetDrill.countdownIcon;
                icon2.setY(targetY - icon2.getHeight() / 2);
                View icon3 = targetDrill.countdownIcon;

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon3, "scaleX", 1.2f, 0.8f);
                scaleX.setDuration(200);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon3, "scaleY", 1.2f, 0.8f);
                scaleY.setDuration(200);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(icon3, "alpha", 0.5f, 1.0f);
                alpha.setDuration(200);
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(icon3, "alpha", 1.0f, 0.0f);
                AnimatorSet anim = AnimatorFactory.f(alpha2, 100);
                // The fade-in starts after 100 ms and the fade-out after 1100 ms, so the icon
                // stays fully opaque from about 300 ms to 1100 ms.
                anim.play(alpha).after(100);
                anim.play(alpha2).after(1100);
                anim.play(scaleX).after(100).with(scaleY).after(100);
                anim.start();
                targetDrill.showRing(300, targetPoint, false);
                break;
            }

            case 9:
                HighKneesRopeDrill.onWaveResult((HighKneesRopeDrill) instance, (HumanResult) args);
                break;

            case 10:
            {
                BaseHitOrderDrill hitBall = (BaseHitOrderDrill) instance;
                Action action = (Action) args;

                // Only the first target object is checked, and only a GreenBall plays the miss
                // sound; other targets do nothing here.
                if (action.getTarget_object().get(0) instanceof GreenBall) {
                    hitBall.playMissSound();
                }

                break;
            }

            case 11:
            {
                JumpRopeDrillActivity jumpRope = (JumpRopeDrillActivity) instance;
                ObjectModel ropeObject = (ObjectModel) args;

                // The payload is declared as ObjectModel but must be a JumpRope, whose foot center
                // places the flash.
                PointF flashPosition = ((JumpRope) ropeObject).getFootCenter();
                jumpRope.showHitFlash(flashPosition);
                break;
            }

            case 12:
            {
                JumpingJackActivity.HeartEffect heartEffect = (JumpingJackActivity.HeartEffect) instance;
                ImageView iconView = (ImageView) args;
                // Removing the view from the heart effect's container ends that icon's display.
                heartEffect.container.removeView(iconView);

                break;
            }

            case 13:
            {
                ScatterDrillActivity galaxianDrill = (ScatterDrillActivity) instance;
                ImageSprite sprite = (ImageSprite) args;
                // A new FIT_XY image view showing the sprite's drawable is added to sceneLayout,
                // then linked to the sprite along with that layout.
                ImageView imageView = new ImageView(galaxianDrill.getApplicationContext());
                imageView.setImageResource(sprite.imageResId);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                galaxianDrill.sceneLayout.addView(imageView);
                sprite.view = imageView;
                sprite.layout = galaxianDrill.sceneLayout;
                sprite.removeViewFromLayout(imageView);
                break;
            }



            case 15:
            {
                ScoredPushUpDrill pushUpDrill = (ScoredPushUpDrill) instance;
                HumanResult result = (HumanResult) args;
                pushUpDrill.onWaveResult(result);
                break;
            }
            case 16:
            {
                LottieAnimationView car = (LottieAnimationView) instance;
                TempoJumpActivity.LaneState lane = (TempoJumpActivity.LaneState) args;
                // setX and setY place the top-left corner, so half the view's size is subtracted
                // to center the car on the lane. A lane center x of 500 and a car width of 200
                // give x 400.
                car.setX(lane.getCenterX() - car.getWidth() / 2.0f);
                car.setY(lane.getCenterY() - car.getHeight() / 2.0f);
                break;
            }

            case 17:
            {
                ListPageActivity listPage = (ListPageActivity) instance;
                LiveCmdMsg liveCmdMsg = (LiveCmdMsg) args;

                LiveMessageAdapter.LiveMessage message = new LiveMessageAdapter.LiveMessage();
                message.setType(liveCmdMsg.getCmd());
                message.setCommand(liveCmdMsg);

                break;

            }

            case 18:
            {
                DrareTecMyScoreDialog scoreDialog = (DrareTecMyScoreDialog) instance;
                HomeBinding binding = (HomeBinding) args;
                int style = androidx.fragment.app.DialogFragment.STYLE_NORMAL;

                FragmentActivity activity = scoreDialog.requireActivity();
                // RGB_565 has no alpha channel and uses 2 bytes per pixel, so any transparent
                // areas come out opaque.
                // The captured view is statsRow, the row the dialog posts this task on.
                Bitmap shareBitmap = BitmapUtils.captureView(binding.statsRow, Bitmap.Config.RGB_565);
                // The share task runs in the activity's lifecycleScope, which is cancelled when
                // the activity is destroyed.
                new ShareImageTask(activity, shareBitmap).launchIn(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity));
                break;
            }

            case 19:
                ScreenRecorder recorder = (ScreenRecorder) instance;

                RecordInfo recordInfo = (RecordInfo) args;

                // The render size is copied from the record info, so the renderer matches the
                // recording's dimensions, and rendering is switched on.
                GlRenderer.RenderParams renderParams = new GlRenderer.RenderParams();
                renderParams.width = recordInfo.width;
                renderParams.height = recordInfo.height;
                renderParams.enabled = true;
                // Each run installs a new SurfaceVideoRecorder, replacing any recorder already in
                // frameHandler, and starts it with the debug context.
                recorder.frameHandler = new SurfaceVideoRecorder();
                recorder.frameHandler.startRecord2(debug.DebugConfig.context, recordInfo, renderParams);
                break;


            case 20:
                // Delegates to the view's static prepareSource, with the payload as the source
                // string.
                DrillVideoView.prepareSource((DrillVideoView) instance, (String) args);
                break;

        }

    }

}
