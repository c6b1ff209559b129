/*
 * Runs one UI update for a drill screen or widget, chosen by an integer kind that is fixed at
 * construction along with an untyped target and argument. run() switches on the kind and casts
 * target and argument to the types that branch expects. It then drives progress, scoring, sounds,
 * icon placement or frame changes on the target. A mismatched pair throws ClassCastException at
 * the cast, before that branch changes anything.
 */
package app.dispatch3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import app.camera.AnimatorFactory;
import app.detect.HitTestUtils;
import app.drill.anim.FrameAnimatedSprite;
import app.audio.SoundPoolHelper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.CakeBattlePKActivity;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.FootballGoalKeepDrill;
import com.bravevik.app.ui.drill.HipBridgeActivity;
import com.bravevik.app.ui.drill.JumpRopeDrill;
import com.bravevik.app.ui.drill.DribbleCrossoverDrill;
import com.bravevik.app.ui.drill.WaveLiftDrill;

import java.util.Iterator;
import java.util.Objects;

public final class DrillUiTaskRunnable implements Runnable {

	public final int taskId;
	/**
	 * Only the cast in the chosen branch reads target and argument, so their runtime types must
	 * match that branch; kind 28, for example, needs a FrameAnimatedSprite and an ImageView.
	 */
	public final Object target;
	public final Object argument;
	public DrillUiTaskRunnable(int taskId,Object target,Object argument){
		this.taskId=taskId;
		this.target=target;
		this.argument=argument;
	}
	
	@Override
	public final void run() {
		// points for a protect hit in case 19 when no lower tier applies
		int points=4;
		// Any id not listed below, including negative ids or ids above 28, falls to the default
		// case and is treated as a HipBridgeActivity task.
		// Kinds 18, 19, 22 and 26 were taken out because nothing creates them.
		switch (taskId) {
		case 10:
			BreakProgressBar progressBar = (BreakProgressBar) target;
            Long tick = (Long) argument;
            // argument is a Long tick. Progress is (durationSeconds * 10 - tick) * 10 /
            // durationSeconds with integer division: for durationSeconds 30 and tick 100, 300 -
            // 100 = 200 and 2000 / 30 gives 66, while tick 0 gives 100 and tick 300 gives 0. A
            // durationSeconds of 0 throws ArithmeticException.
            long startTime = progressBar.durationSeconds * 10;
            long remainingTime = startTime - tick.longValue();
            long totalTime = progressBar.durationSeconds;
            progressBar.setProgress((int)((remainingTime * 10) / totalTime));
            // Notifies on every multiple of 10, and on the other multiples of 5 only from 10
            // upward: tick 5 is skipped while 15 and 20 notify. The listener gets tick / 10
            // truncated, so 10 and 15 both report 1.
            boolean shouldNotify = tick.longValue() % 10 == 0 || (tick.longValue() % 5 == 0 && tick.longValue() >= 10);
            if (progressBar.listener != null && shouldNotify) {
                progressBar.listener.onProgressUpdate(tick.intValue() / 10);
            }
            // Tick 0 clears running only after progress has been set to 100 and, since 0 % 10 is
            // 0, after the listener has been told 0.
            if (tick.longValue() == 0) {
                progressBar.running = false;
            }
			break;
		case 17:
			BridgeWebView webView = (BridgeWebView) target;
            String str1 = (String) argument;
            int requestCode = WebActivity2.REQUEST_CODE_DRILL;
            // Passes the string argument to the page's recordCallback handler, with no response
            // callback.
            webView.callHandler("recordCallback", str1, null);
			break;
		case 20:
			DribbleCrossoverDrill poseDrillActivity2 = (DribbleCrossoverDrill) target;
			PointF[] pointArray = (PointF[]) argument;
            int idleState = DribbleCrossoverDrill.IDLE_STATE;
            // The sound, score refresh and feedback all run before pointArray[12] is read, so with
            // a short array they stay applied even though the exception stops the hit effect.
            poseDrillActivity2.playSuccessSound();
            poseDrillActivity2.refreshDrillScore();
            poseDrillActivity2.showFeedback(1);
            // The score animation is placed at pointArray[12], so the array must hold at least 13
            // points. Otherwise ArrayIndexOutOfBoundsException is thrown before playHitEffect runs.
            poseDrillActivity2.showScoreAnim(poseDrillActivity2.comboCount, pointArray[12], true);
            poseDrillActivity2.playHitEffect(true);
			break;
		case 21:
			WaveLiftDrill waveLiftDrill = (WaveLiftDrill) target;
			HumanResult humanResult = (HumanResult) argument;
            int waveInitialState = WaveLiftDrill.INITIAL_STATE;
            // Only the icon's Y follows the buttocks center and its X is left unchanged; a null
            // center leaves the icon where it was.
            if (humanResult.getButtocksCenter() != null) {
                waveLiftDrill.hintIcon.setY(humanResult.getButtocksCenter().y);
            }
			break;
		case 23:
			com.bravevik.app.ui.drill.CakeBattlePKActivity cakeBattlePKActivity = (com.bravevik.app.ui.drill.CakeBattlePKActivity) target;
			HumanResult humanResult3 = (HumanResult) argument;
            int cakeInitialState = CakeBattlePKActivity.INITIAL_STATE;
            // The argument is used only for getAllHumanResults(). Each person in that list goes to
            // one of two jump detectors, depending on which half of the canvas holds their key
            // points 2, 3, 8 and 9, so every array needs at least 10 points.
            Iterator<HumanResult> iterator = humanResult3.getAllHumanResults().iterator();
            while (iterator.hasNext()) {
                HumanResult human = iterator.next();
                PointF[] bodyKeyPoints = human.getBodyKeyPoints();
                PointF bodyPoint2 = bodyKeyPoints[2];
                PointF bodyPoint3 = bodyKeyPoints[3];
                PointF bodyPoint8 = bodyKeyPoints[8];
                PointF bodyPoint9 = bodyKeyPoints[9];
                float halfWidth = cakeBattlePKActivity.getCanvasWidth() / 2.0f;
                // 1: player fully on the left half, 2: fully on the right half
                int side;
                // The comparisons are strict. With canvas width 1080 the split is 540, and points
                // at x 100, 200, 300 and 400 give side 1. A single point at exactly 540, or a
                // person across the middle, gives 0 and feeds neither detector.
                if (bodyPoint2.x < halfWidth && bodyPoint3.x < halfWidth && bodyPoint8.x < halfWidth && bodyPoint9.x < halfWidth) {
                    side = 1;
                } else if (bodyPoint2.x > halfWidth && bodyPoint3.x > halfWidth && bodyPoint8.x > halfWidth && bodyPoint9.x > halfWidth) {
                    side = 2;
                } else {
                    side = 0;
                }
                if (side == 1) {
                    // Each detector gets its own copy of the array, but the clone is shallow, so
                    // the PointF objects are still shared with the HumanResult.
                    cakeBattlePKActivity.leftJumpDetector.update((PointF[]) bodyKeyPoints.clone());
                } else if (side == 2) {
                    cakeBattlePKActivity.rightJumpDetector.update((PointF[]) bodyKeyPoints.clone());
                }
            }
			break;
		case 24:
			JumpRopeDrill jumpRopeDrill = (JumpRopeDrill) target;
			HumanResult humanResult4 = (HumanResult) argument;
            // A null target throws NullPointerException here, before the score is refreshed.
            Objects.requireNonNull(jumpRopeDrill);
            jumpRopeDrill.refreshDrillScore();
            jumpRopeDrill.showScoreAnim(1, humanResult4.getKneeCenter(), false);
			break;
		case 25:
			FootballGoalKeepDrill footballGoalKeepDrill = (FootballGoalKeepDrill) target;
			PointF[] bodyPoints = (PointF[]) argument;
            int goalKeepState = FootballGoalKeepDrill.DEFAULT_STATE;
            // getOrNull returns null instead of throwing when the array is too short, so any of
            // these four locals can be null.
            PointF keyPoint7 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 7);
            PointF keyPoint8 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 8);
            PointF keyPoint5 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 5);
            PointF keyPoint6 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 6);
            // Builds the bounding box of all points; its width is compared with half the screen to
            // choose the lowest score tier.
            float maxX = Float.MIN_VALUE;
            float maxY = Float.MIN_VALUE;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            for (PointF bodyPoint : bodyPoints) {
                minX = Math.min(minX, bodyPoint.x);
                minY = Math.min(minY, bodyPoint.y);
                maxX = Math.max(maxX, bodyPoint.x);
                maxY = Math.max(maxY, bodyPoint.y);
            }
            RectF bodyRect = new RectF(minX, minY, maxX, maxY);
            // Scoring runs only while the main sprite is visible (0 is View.VISIBLE) and its
            // hitCount is 4.
            if (footballGoalKeepDrill.mainSprite.view.getVisibility() == 0 && footballGoalKeepDrill.mainSprite.hitCount == 4) {
                // two of the key points near the ball give the higher score
                if ((HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint7) <= 200.0f && HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint8) <= 200.0f)
                        || (HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint7) <= 200.0f && HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint6) <= 200.0f)
                        || (HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint8) <= 200.0f && HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint5) <= 200.0f)) {
                    LogUtils.info("FootballGoalKeepActivity", "Body width:  " + bodyRect.width());
                    // Tiers for a paired-point hit: a body wider than half the screen earns 1;
                    // otherwise the current score gives 10 below 50, 20 below 150 and 50 above
                    // that. With score 120, width 400 and screen 1080, 400 is not above 540 and
                    // 120 is below 150, so 20 is added.
                    if (bodyRect.width() > footballGoalKeepDrill.screenWidth / 2.0f) {
                        footballGoalKeepDrill.onHit(false, 1);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(1, footballGoalKeepDrill.mainSprite.position, true);
                    } else if (footballGoalKeepDrill.getScore() < 50) {
                        footballGoalKeepDrill.onHit(false, 10);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(10, footballGoalKeepDrill.mainSprite.position, true);
                    } else if (footballGoalKeepDrill.getScore() < 150) {
                        footballGoalKeepDrill.onHit(false, 20);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(20, footballGoalKeepDrill.mainSprite.position, true);
                    } else {
                        footballGoalKeepDrill.onHit(false, 50);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(50, footballGoalKeepDrill.mainSprite.position, true);
                    }
                    // Each successful hit makes a second showScoreAnim call, with 300 and false,
                    // after the tiered one.
                    footballGoalKeepDrill.showScoreAnim(300, footballGoalKeepDrill.mainSprite.position, false);
                    footballGoalKeepDrill.mainSprite.view.setVisibility(View.GONE);
                    footballGoalKeepDrill.mainSprite.ballView.setVisibility(View.GONE);
                    footballGoalKeepDrill.leftSprite.view.setVisibility(View.GONE);
                    // 8 is View.GONE. Both hit branches hide the main, shadow and left sprites and
                    // set finished (blocked), which ends this ball for the frame.
                    footballGoalKeepDrill.mainSprite.finished = true;
                    footballGoalKeepDrill.playSuccessSound();
                } else {
                    // Fallback when no pair matched: any single body point within 200 of the left
                    // sprite counts, with the lower tiers 1, 5, 15 and 25. If no point is that
                    // close, this block changes nothing.
                    boolean nearBall = false;
                    for (PointF bodyPoint : bodyPoints) {
                        if (HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, bodyPoint) <= 200.0f) {
                            nearBall = true;
                            break;
                        }
                    }
                    if (nearBall) {
                        if (bodyRect.width() > footballGoalKeepDrill.screenWidth / 2.0f) {
                            footballGoalKeepDrill.onHit(false, 1);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(1, footballGoalKeepDrill.mainSprite.position, true);
                        } else if (footballGoalKeepDrill.getScore() < 50) {
                            footballGoalKeepDrill.onHit(false, 5);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(5, footballGoalKeepDrill.mainSprite.position, true);
                        } else if (footballGoalKeepDrill.getScore() < 150) {
                            footballGoalKeepDrill.onHit(false, 15);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(15, footballGoalKeepDrill.mainSprite.position, true);
                        } else {
                            footballGoalKeepDrill.onHit(false, 25);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(25, footballGoalKeepDrill.mainSprite.position, true);
                        }
                        footballGoalKeepDrill.showScoreAnim(300, footballGoalKeepDrill.mainSprite.position, false);
                        footballGoalKeepDrill.mainSprite.view.setVisibility(View.GONE);
                        footballGoalKeepDrill.mainSprite.ballView.setVisibility(View.GONE);
                        footballGoalKeepDrill.leftSprite.view.setVisibility(View.GONE);
                        footballGoalKeepDrill.mainSprite.finished = true;
                        footballGoalKeepDrill.playSuccessSound();
                    }
                }
            }
            // This check is independent of the block above and reads mainSprite.hitCount (its stage) rather than
            // its visibility. A goal and this -10 penalty can therefore both apply in one call.
            if (footballGoalKeepDrill.rightSprite.view.getVisibility() == 0 && footballGoalKeepDrill.mainSprite.hitCount == 4 && (footballGoalKeepDrill.spinTarget.computeBounds().contains(keyPoint7.x, keyPoint7.y) || footballGoalKeepDrill.spinTarget.computeBounds().contains(keyPoint8.x, keyPoint8.y))) {
				// The condition above reads keyPoint7.x once the visibility and hitCount checks
				// pass, so an array of fewer than 8 points then throws NullPointerException;
				// keyPoint8 is read only when point 7 lies outside the bounds. Unlike a goal, the
				// penalty leaves mainSprite.finished unset.
				footballGoalKeepDrill.onHit(true, -10);
            footballGoalKeepDrill.refreshDrillScore();
            footballGoalKeepDrill.showScoreAnim(-10, footballGoalKeepDrill.rightSprite.position, true);
            footballGoalKeepDrill.rightSprite.view.setVisibility(View.GONE);
            footballGoalKeepDrill.spinTarget.view.setVisibility(View.GONE);
            SoundPoolHelper.getInstance().play(footballGoalKeepDrill.getApplicationContext(), "sound/effect/foot_ball_shoe.mp3");
			}
			break;
		case 27:
			DrillView drillView = (DrillView) target;
			PointF point3 = (PointF) argument;
            int drillIdleState = DrillView.STATE_IDLE;
            // argument is the hit point. The sound and score refresh run first, and then the
            // banner icon is shown centered on that point.
            SoundPoolHelper.getInstance().play(drillView.getApplicationContext(), "sound/effect/fruit2.mp3");
            drillView.refreshDrillScore();
            float x = point3.x;
            float y = point3.y;
            drillView.bannerIcon.setVisibility(View.VISIBLE);
            // Centering uses integer halves of the icon size, so a 101-pixel-wide icon at x 300 is
            // placed at 300 - 50 = 250.
            drillView.bannerIcon.setX(x - (drillView.bannerIcon.getWidth() / 2));
            drillView.bannerIcon.setY(y - (drillView.bannerIcon.getHeight() / 2));
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "scaleX", 1.5f, 1.0f);
            scaleXAnimator.setDuration(200L);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "scaleY", 1.5f, 1.0f);
            scaleYAnimator.setDuration(200L);
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "alpha", 0.5f, 1.0f);
            fadeInAnimator.setDuration(200L);
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "alpha", 1.0f, 0.0f);
            AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOutAnimator, 100L);
            animatorSet.play(fadeInAnimator).after(100L).with(fadeOutAnimator).after(1000L);
            animatorSet.play(scaleXAnimator).after(100L).with(scaleYAnimator).after(100L);
            animatorSet.start();
            drillView.showScoreAnim(300, point3, false);
			break;
		case 28:
			FrameAnimatedSprite frameAnimatedSprite = (FrameAnimatedSprite) target;
			ImageView imageView = (ImageView) argument;
			// frameIndex must lie within frameIds or ArrayIndexOutOfBoundsException is thrown.
			// This branch only reads the index and never advances it.
			imageView.setImageResource(frameAnimatedSprite.frameIds[frameAnimatedSprite.frameIndex]);
			break;
		default:
			// Kinds without a case of their own arrive here, so their target must be a
			// HipBridgeActivity and their argument a PointF, or these casts throw
			// ClassCastException.
			HipBridgeActivity hipBridgeActivity = (HipBridgeActivity) target;
			PointF point4 = (PointF) argument;
			hipBridgeActivity.playSuccessSound();
			// The score added comes from getScore(hitTarget), but the animation always shows 1.
			hipBridgeActivity.onHit(false, hipBridgeActivity.getScore(hipBridgeActivity.hitTarget));
			hipBridgeActivity.refreshDrillScore();
			hipBridgeActivity.showScoreAnim(1, point4, false);
			break;
		}
		
	}

}
