/*
 * Runs a two-player drill on one screen. There is a court in the middle, a player sprite and a hit
 * sprite on each half, and a ball sprite that holds references to all of them. findViews creates
 * the empty image views. startDrill measures the scene and builds every sprite on those views. The
 * position methods then slide each player sideways within its own half, using body key points.
 * Pose results reach the UI thread through MixedUiCallbackTask and frame drawing through
 * ClearUiTask, and empty overrides silence most voice prompts.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;

public final class DualPlayerDrill extends DrillBaseActivity {
	public Hoop leftPlayer; 
	public ImageView leftPlayerImage;
	public Hoop rightPlayer;
	public ImageView rightPlayerImage;
	public DrillItemSprite leftHit;
	public ImageView leftHitImage;
	public DrillItemSprite rightHit;
	public ImageView rightHitImage;
	public BouncyBall battleController;
	public ImageView battleImage;


	public long startTime;
	public long lastFrameTime; // frame clock of ClearUiTask 7's loop (written from callers)
	/**
	 * Static, so every instance of this drill shares one value; startDrill sets it back to true
	 * each time a drill begins.
	 */
	public static boolean isReady = true;
	public boolean hasStarted = false;



	public RotatingDrillSprite bottomSprite;
	public ImageView bottomImage;
	public Court centerSprite;
	public ImageView centerImage;


	@Override
	public void findViews() {
		super.findViews();
		
		View v2 = new View (getContext());
		// A translucent black overlay in the foreground layer, full width (-1 is MATCH_PARENT)
		// with WRAP_CONTENT height (-2).
		v2.setBackgroundColor(0x70000000);
		v2.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
		this.foregroundLayout.addView(v2);
		// Views added to sceneLayout later draw above earlier ones. This order puts the bottom
		// sprite lowest, then the court, the players and the hit effects, with the ball view on
		// top.
		bottomImage=new ImageView(getApplicationContext());
		sceneLayout.addView(bottomImage);

		centerImage=new ImageView(getApplicationContext());
		sceneLayout.addView(centerImage);

		// 两个玩家和我方的打击效果
		leftPlayerImage=new ImageView(getApplicationContext());
		sceneLayout.addView(leftPlayerImage);

		rightPlayerImage=new ImageView(getApplicationContext());
		sceneLayout.addView(rightPlayerImage);

		leftHitImage = new ImageView(getApplicationContext());
		leftHitImage.setVisibility(View.INVISIBLE);
		sceneLayout.addView(leftHitImage);

		rightHitImage = new ImageView(getApplicationContext());
		rightHitImage.setVisibility(View.INVISIBLE);
		sceneLayout.addView(rightHitImage);


		battleImage = new ImageView(getApplicationContext());
		sceneLayout.addView(battleImage);
	}


	public float screenWidth = 0.0f;
	public float screenHeight = 0.0f;

	public PointF[] leftPoints;
	public PointF[] rightPoints;

	public void playEffectSound(String filename) {
		filename = "sound/effect/".concat(filename);
		SoundPoolHelper.getInstance().play(getApplicationContext(), filename);

	}

	/**
	 * Centres the left player on the midpoint of key points 8 and 9. Its left edge stays between 0
	 * and half the screen minus its width and a quarter of the court width. Example: screenWidth
	 * 1000, player 200 and court 400 give a limit of 500 - 200 - 100 = 200. A midpoint of 450
	 * gives a left edge of 350, clamped to 200, so position.x becomes 300. Needs the sprites from
	 * startDrill.
	 */
	public void positionLeftPlayer(PointF[] keyPoints) {
		float middlePoint;
		// With no points, or fewer than 14, the player falls back to the middle of the left half.
		if (keyPoints != null && keyPoints.length >= 14) {
			middlePoint = (keyPoints[8].x + keyPoints[9].x) / 2.0f;
		} else {
			middlePoint = screenWidth / 4.0f;
		}
		float leftPlayerSize = leftPlayer.size.width;
		float targetPos = middlePoint - leftPlayerSize / 2.0f;
		if (targetPos < 0) {
			targetPos = 0;
		} else {
			float maxRight = (screenWidth / 2.0f  - leftPlayerSize - centerSprite.size.width / 4.0f); 
			if (targetPos > maxRight) {
				targetPos = maxRight;
			} 
		}
		leftPlayer.position.x = targetPos + leftPlayerSize / 2.0f;
		// A new PointF, so later moves of the player's position object do not carry over to the
		// hit sprite.
		leftHit.position = new PointF(leftPlayer.position.x, leftPlayer.position.y);

		leftPlayer.refreshFrame(leftPlayerImage, System.currentTimeMillis());
		leftPlayer.removeView();
		leftHit.applyImageResource();
		leftHit.removeView();

	}


	/**
	 * Mirror of positionLeftPlayer for the right half. The left edge stays between half the screen
	 * plus a quarter of the court width and the screen width minus the player width. With 1000,
	 * 200 and 400 that range is 600 to 800. A midpoint of 950 gives 850, clamped to 800, so
	 * position.x is 900.
	 */
	public void positionRightPlayer(PointF[] keyPoints) {
		float middlePoint;
		if (keyPoints != null && keyPoints.length >= 14) {
			middlePoint = (keyPoints[8].x + keyPoints[9].x) / 2.0f;
		} else {
			middlePoint = screenWidth - screenWidth / 4.0f; //随便生成了一个锚点，使得后续不用考虑锚点不存在的情况。
		}
		float rightPlayerSize = rightPlayer.size.width;
		float targetPos = middlePoint - rightPlayerSize / 2.0f;
		float maxLeft = screenWidth / 2.0f + centerSprite.size.width / 4.0f;
		if (targetPos < maxLeft) {
			targetPos = maxLeft;
		} else {
			float maxRight = screenWidth - rightPlayerSize;
			if (targetPos > maxRight) {
				targetPos = maxRight;
			}
		}
		rightPlayer.position.x = targetPos + rightPlayerSize / 2.0f;
		rightHit.position = new PointF(rightPlayer.position.x, rightPlayer.position.y);

		rightPlayer.refreshFrame(rightPlayerImage, System.currentTimeMillis());
		rightPlayer.removeView();
		rightHit.applyImageResource();
		rightHit.removeView();
	}

	@Override
	public void playHumanVoiceHint() {
	}

	@Override
	public ModelPara getModelPara() {
		ModelPara modelPara = super.getModelPara();
		modelPara.setMultiCentMove(true);
		return modelPara;
	}

	@Override
	public void startDrill() {
		super.startDrill();
		// Sizes are read after super.startDrill and before any sprite is built, because every
		// sprite position below derives from them.
		screenWidth = this.sceneLayout.getWidth();
        screenHeight = this.sceneLayout.getHeight();

        isReady = true;

		// Built first, because both players, both hit sprites and their starting y all use
		// bottomSprite.size.height.
		bottomSprite = new RotatingDrillSprite(
				this.activity,
				new PointF(screenWidth / 2, screenHeight - AppUtils.scaleToScreen(133.0f, screenHeight, true) / 2),
				new PointF(0.0f,
						0.0f),
				System.currentTimeMillis(),
				bottomImage,
				screenWidth,
				screenHeight, sceneLayout);

		// Its width also limits how close each player may get to the centre line in the position
		// methods.
		centerSprite = new Court(
				activity,
				new PointF(screenWidth / 2, screenHeight - screenHeight / 5),
				new PointF(0.0f,
						0.0f),
				System.currentTimeMillis(),
				centerImage,
				screenWidth,
				screenHeight,
				sceneLayout);


		int[] images = {2131689642};
		leftPlayer = new Hoop(activity,images, System.currentTimeMillis(),
				leftPlayerImage,
				screenWidth,
				screenHeight,
				new PointF(0.0f, 0.0f),
				new PointF(screenWidth / 4.0f, screenHeight - bottomSprite.size.height), sceneLayout);

		int[] images2 = {2131689643};
		rightPlayer = new Hoop(activity,images2, System.currentTimeMillis(),
				rightPlayerImage,
				screenWidth,
				screenHeight,
				new PointF(0.0f, 0.0f),
				new PointF(screenWidth - screenWidth / 4.0f, screenHeight - bottomSprite.size.height), sceneLayout);

		leftHit = new DrillItemSprite(activity,new PointF(screenWidth / 4.0f, screenHeight - bottomSprite.size.height),
				new PointF(0.0f,
						0.0f),
				System.currentTimeMillis(),
				leftHitImage,
				screenWidth,
				screenHeight,
				sceneLayout);
		rightHit = new DrillItemSprite(activity,new PointF(screenWidth - screenWidth / 4.0f, screenHeight - bottomSprite.size.height),
				new PointF(0.0f,
						0.0f),
				System.currentTimeMillis(),
				rightHitImage,
				screenWidth,
				screenHeight,
				sceneLayout);

		// Created last. It starts half a player height above the left player's centre, moves at
		// maximum speed on both axes, and receives the court, both players, both hit sprites and
		// this activity.
		battleController = new BouncyBall(activity,
				new PointF(leftPlayer.position.x, leftPlayer.position.y - leftPlayer.size.height / 2),
				new PointF(BouncyBall.MAX_SPEED_X, BouncyBall.MAX_SPEED_Y),
				System.currentTimeMillis(),
				battleImage,
				screenWidth,
				screenHeight,
				sceneLayout,
				this.centerSprite,
				this.leftPlayer, this.rightPlayer,
				this.leftHit, this.rightHit,
				this);

		battleController.state = 1;
	}


	public void onReset() {

	}


	@Override
	public boolean playHeadTipSound() {
		return false;
	}

	public void onDrillPause() {
	}


	@Override
	public void playHalfTimeVoice() {
	}

	@Override
	public void playLastTenSecondVoice() {
	}

	@Override
	public void playEncourageVoice() {
	}


	@Override
	public void playTooNearSound() {

	}


	@Override
	public boolean is2PlayerPK() {
		return true;
	}

	public boolean usesSingleHand() {
		return false;
	}


	@Override
	public boolean drawHumanAction(HumanResult result, int i, int totalPlayBackTime, boolean humanDetectHasPause) {
		// Skips null results and paused detection. Otherwise, once the drill has started, it posts
		// the result to the UI thread as a MixedUiCallbackTask of kind 4. The base handling runs
		// in every case.
		if (result != null && !humanDetectHasPause) {
			result.getBodyKeyPoints();
			if (this.drillStarted()) {
				runOnUiThread(new MixedUiCallbackTask(4, this, result));
			}
		}
		return super.drawHumanAction(result, i, totalPlayBackTime, humanDetectHasPause);
	}

	@Override
	public void drawObject(boolean z) {
		super.drawObject(z);
		// Only when the flag is false and the drill has started is a ClearUiTask of kind 7 posted
		// to the UI thread.
		if (!z) {
			if (this.drillStarted()){
				runOnUiThread(new ClearUiTask(this,7));
			}
		}
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
	}
}
