/*
 * Counts or scores jumping jacks from pose frames on top of the dribble drill base. startDrill
 * builds the detector and a 60-entry history of whether a hand was near the ball. Then
 * drawHumanAction feeds every active frame into both. When the detector reports a pose, the hit is
 * accepted only if most recent frames had a hand near the ball. It must also pass the canHit time
 * gap. The hit is scored on a close pose that follows an open one. An optional heart overlay is
 * shown or hidden from onLastDetect, and its animation is stopped in onDestroy.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.collection.BoundedList;
import debug.DebugConfig;
import app.drill3.DribbleDrill;
import app.dispatch4.AnimRunnable;
import app.detect.ViewScaler;
import app.init.TaskRunner;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpingJackDetect;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.R;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class JumpingJackDrill extends DribbleDrill
{
	public JumpingJackDetect detector;
	public JumpingJackDetect.JumpingJackInfo lastInfo;

	public Drill.JumpingJackConfig defaultConfig = null;

	public static final int INITIAL_STATE = 0;

	/**
	 * Built for every drill in findViews, whether or not the heart overlay is enabled.
	 */
	public JumpingJackActivity.HeartEffect resourceReleaser;
	public ConstraintLayout heartEffectLayout;
	public ImageView heartImageLeft, heartImageRight,heartImageMiddle;

	public boolean wasOpen =false;

	/**
	 * Counts accepted poses in a row without footMeet. From the third one on, frames are passed
	 * straight to the superclass until a footMeet pose resets it.
	 */
	public int missCount =0;
	public BoundedList<Boolean> hitHistory;

	@Override
	public final void findViews() {
		super.findViews();

		resourceReleaser = new JumpingJackActivity.HeartEffect(sceneLayout);

		// The overlay is inflated and added only when the drill enables the heart effect. Its
		// three images stay null otherwise.
		if( currentDrill!=null && currentDrill.isHeart_effect() ){
			heartEffectLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_heart_effect, null, false);
			ViewScaler.setLayoutSize(heartEffectLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			sceneLayout.addView(heartEffectLayout);
			heartImageLeft = heartEffectLayout.findViewById(R.id.image_foot_left);
			heartImageRight = heartEffectLayout.findViewById(R.id.image_foot_right);
			heartImageMiddle = heartEffectLayout.findViewById(R.id.image_foot_middle);
		}
	}

	@Override
  public final boolean canHit() {
		// Math.abs keeps the gap positive even if the clock moves backward. The minimum gap comes
		// from the drill, or is 150 ms when no drill is set or it gives 0. A hit 120 ms after the
		// last one is refused under the default.
		long hitMills = Math.abs(System.currentTimeMillis() - getRecord().getLastHitMills());
		int upLimit = (currentDrill !=null&& currentDrill.getShortest_one_hit_mills()!=0) ? currentDrill.getShortest_one_hit_mills() : 150;
		if(hitMills < upLimit) return false;
		return super.canHit();
	}

	@Override
  public final boolean drawHumanAction(HumanResult humanResult, int drawFlag, int imageWidth, boolean needCheckRect) {
		// hitHistory and detector are created in startDrill, so this branch needs startDrill to
		// have run first.
		if( humanResult != null && !needCheckRect && drillActive ) {
			if (detectDribbleBall(humanResult) != null) {
				hitHistory.add(isHandNearBall(humanResult));
			} else {
				hitHistory.add(false);
			}
			float value = getBody_drill_visible();
			detector.add(humanResult, value);
			JumpingJackDetect.JumpingJackInfo pose = detector.isJumpingJack(value, wasOpen);
			if (DebugConfig.isDebug() && showPoints) {
				drawDetectView.draw(detector, pose);
			}
			if( pose != null ) {
				boolean flag = false;
				// hit only when more than half of the recent frames were in range
				AbstractCollection abstractcollection = hitHistory;
				if (abstractcollection != null) {
					float f = 0.0F;
					for( Iterator iterator1 = abstractcollection.iterator(); iterator1.hasNext(); ){
						boolean flag1 = ((Boolean) iterator1.next());
						if (flag1) {
							f += 1F;
						}
					}
					// With 60 entries, 31 true gives 0.517 and passes, while 30 gives exactly 0.5
					// and fails. An empty history divides 0 by 0, giving NaN, which also fails.
					// The history is cleared on every reported pose, pass or fail.
					f /= (float) hitHistory.size();
					hitHistory.clear();
					flag = f > 0.5F;
				}
				if (flag && canHit()) {
					if (!(pose.footMeet )) {
						// The early return skips updating wasOpen and lastInfo, so the next pose
						// is still compared with the last accepted one.
						if(++missCount >= 3){
							return super.drawHumanAction(humanResult, drawFlag, imageWidth, needCheckRect);
						}
					}else{
						missCount = 0;
					}
					wasOpen = (pose.postrue != JumpingJackDetect.Postrue.close) ;
					int score = (int) pose.score;
					// For duration and count, one rep is added only on a close pose directly after
					// an open one. For score, that same transition calls onHit with the pose
					// score, and any other pose adds the score through onHitScore.
					switch( getDrillData().metric_type ){
						case "duration":
						case "count":
							if (pose.postrue == JumpingJackDetect.Postrue.close) {
								if(lastInfo != null && lastInfo.postrue == JumpingJackDetect.Postrue.open)
									onHit(false, 1);
							}
							break;
						case "score":
							if (pose.postrue == JumpingJackDetect.Postrue.close && lastInfo!=null && lastInfo.postrue == JumpingJackDetect.Postrue.open) {
								onHit(false, score);
							} else {
								onHitScore(score);
							}
							if(lastHumanResult == null) break;
							PointF foot = lastHumanResult.getFootCenter();
							PointF head = lastHumanResult.getBodyPoint(HumanResult.BodyIndex.head);
							if(head == null) break;
							// The score animation runs from the foot centre to 50 dp above the
							// head, clamped to at least 20 dp from the top. A head at 40 dp goes
							// to 20 dp, not -10.
							float upY = dpToPx(50F), limitY = dpToPx(20F);
							head.y = Math.max(head.y - upY, limitY );
							runOnUiThread(new AnimRunnable(this, foot, score, head));
							break;
						default:
					}
					runOnUiThread(new ClearUiTask(this, 4));
					lastInfo = pose;
				}
			}

		return super.drawHumanAction(humanResult, drawFlag, imageWidth, needCheckRect);
	}
	return super.drawHumanAction(humanResult, drawFlag, imageWidth, needCheckRect);
}

    @Override
    public final void onDestroy() {
			super.onDestroy();
			if( resourceReleaser !=null){
				resourceReleaser.stopAnimation();
			}
    }

		@Override
		public final void onLastDetect(long timeMills) {
			super.onLastDetect(timeMills);
			if( currentDrill!=null && currentDrill.isHeart_effect() ){
				// Above the threshold, the overlay is hidden only if currently visible. Otherwise,
				// if a head point is known, a frame task anchored at the head is posted.
				if(timeMills > 2000L){ // 2 s off
					if(heartEffectLayout.getVisibility() == View.VISIBLE){
						runOnUiThread(new DrillKindUiTask(this, 2));
					}
				}else if( lastHumanResult != null ){
					 PointF p = lastHumanResult.getBodyPoint(HumanResult.BodyIndex.head);
					 if( p !=null )
						 runOnUiThread(new app.dispatch3.DrillFrameRunnable(24, this, p));
				}
			}
		}

	@Override
	public final void startDrill() {
		// The default config is created once and reused across later starts. A new detector and a
		// new history of capacity 60 are built on each start, before super.startDrill().
		Drill.JumpingJackConfig config = (currentDrill == null  || currentDrill.getJumping_jack_config() == null)? null: currentDrill.getJumping_jack_config();
		if(config == null ){
			if( defaultConfig == null )
				defaultConfig = new Drill.JumpingJackConfig();
			config = defaultConfig;
		}
		detector = new JumpingJackDetect( config );

		hitHistory = new BoundedList<>(60);

		super.startDrill();
	}
}
