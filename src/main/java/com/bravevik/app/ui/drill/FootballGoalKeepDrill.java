/*
 * Runs a goalkeeping drill scene. findViews adds a tint layer and the image views to sceneLayout.
 * startDrill needs those views and a laid-out scene: it picks a first target in the left half and
 * a second one farther right, then launches a ball sprite from the bottom edge toward the first
 * target, which gets a flashing icon. A spinning sprite and a second icon at the second target are
 * prepared but hidden. While drillActive, tracked body key points and non-first drawObject calls
 * are handed to tasks run on the UI thread.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.ui.base.LevelProgressDrillActivity;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dispatch3.DrillUiTaskRunnable;
import app.drill.anim.ScaledSize;
import app.drill3.DrillBaseActivity;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;

import java.util.Random;

public final class FootballGoalKeepDrill extends LevelProgressDrillActivity {
    public static final int DEFAULT_STATE = 0;

    public final int spawnMargin = 200;

    public ImageView hintImage;
    public ImageView mainImage;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView playerImage;
    public RectF spawnArea;

    public PointF startPoint;
    public PointF targetPoint;
    public PointF secondPoint;

    public MovingBallAnimation mainSprite;

    public FlashingTarget leftSprite;
    public FlashingTarget rightSprite;

    public SpinningTarget spinTarget;

    public float screenWidth = 0.0f;
    public float screenHeight = 0.0f;

    public long startTime = 0;

    public float minSpeed = 0.0f;
    public float speedFactor = 1.5f;

    /**
     * x lies between 300 and half the width minus 200, and y between 300 and the height minus 500,
     * so a 1920x1080 scene gives x in 300..759 and y in 300..579. If a range is empty, an even
     * random int picks a quarter of that dimension and an odd one a fifth.
     */
    public final PointF randomSpawnPoint() {
        Random rnd = new Random();
        int sideMargin = 100;
        int minX = spawnMargin + sideMargin;
        int maxX = (int) screenWidth / 2 - spawnMargin;
        int randomX = (maxX > minX)
                ? (rnd.nextInt(maxX) % (maxX - minX) + minX)
                : (int) (rnd.nextInt() % 2 == 0 ? screenWidth / 4 : screenWidth / 5);
        int minY = spawnMargin + sideMargin;
        int maxY = (int) (screenHeight - spawnMargin - (long) 300);
        int randomY = (maxY > minY)
                ? (rnd.nextInt(maxY) % (maxY - minY) + minY)
                : (int) (rnd.nextInt() % 2 == 0 ? screenHeight / 4 : screenHeight / 5);
        return new PointF(randomX, randomY);
    }

    public final PointF randomPointIn(RectF rect) {
        // random.nextInt(1001) gives 0..1000 thousandths of the span, so both edges can be chosen.
        // With the zero-height spawnArea, y always equals rect.top.
        float x = rect.left + (random.nextInt(1001) * rect.width() / 1000);
        float y = rect.top + (random.nextInt(1001) * rect.height() / 1000);
        return new PointF(x, y);
    }

    /**
     * x falls between 40% of the width right of center.x and the width minus 200, so center.x 500
     * on a 1920 scene gives 1268..1719. When that range is empty, x falls back to a quarter or a
     * fifth of the width in from the right edge; y uses the same rule as randomSpawnPoint.
     */
    public final PointF randomPointNear(PointF center) {
        Random rnd = new Random();
        int minX = (int) (center.x + (screenWidth * 0.4));
        int maxX = (int) (screenWidth - spawnMargin);
        int randomX = (maxX > minX)
                ? (rnd.nextInt(maxX) % (maxX - minX) + minX)
                : (int) (screenWidth - (rnd.nextInt() % 2 == 0 ? screenWidth / 4 : screenWidth / 5));
        int sideMargin = 100;
        int minY = spawnMargin + sideMargin;
        int maxY = (int) (screenHeight - spawnMargin - (long) 300);
        int randomY = (maxY > minY)
                ? (rnd.nextInt(maxY) % (maxY - minY) + minY)
                : (int) (rnd.nextInt() % 2 == 0 ? screenHeight / 4 : screenHeight / 5);
        return new PointF(randomX, randomY);
    }

    /**
     * These voice and sound hooks do nothing in this drill, and playHeadTipSound reports false.
     */
    @Override
    public final void playStartHint() {}

    @Override
    public final void playEncourageVoice() {
        return;
    }

    @Override
    public final void playTooNearSound() {
        return;
    }

    @Override
    public final void playCountdownSound() {
        return;
    }

    @Override
    public final void playHumanVoiceHint() {
        return;
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void playHalfTimeVoice() {
        return;
    }

    @Override
    public final void playLastTenSecondVoice() {
        return;
    }

    @Override
    public final boolean showLevelBar() {
        return false;
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean trackLost) {
        // Key points are forwarded only when a result exists and tracking is not lost; the base
        // implementation runs in every case.
        if (humanResult != null && !trackLost) {
            PointF[] pts = humanResult.getBodyKeyPoints();
            if (drillActive) {
                runOnUiThread(new DrillUiTaskRunnable(25, this, pts));
            }
        }
        return super.drawHumanAction(humanResult, width, height, trackLost);
    }

    @Override
    public final void drawObject(boolean first) {
        super.drawObject(first);
        // Calls flagged first are skipped; otherwise a UI task is posted, but only while the drill
        // is active.
        if (!first && drillActive) {
            runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 12));
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        LogUtils.debug("FootballGoalKeepActivity", "findViews");
        View filter = new View(activity);
        filter.setBackgroundColor(0x20000000);
        filter.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        foregroundLayout.addView(filter);
        sceneLayout.setBackground(getResources().getDrawable(2131690244));
        // Views added later draw above earlier ones, so the hint, ball and player images sit above
        // the two target icons.
        leftIcon = new ImageView(getApplicationContext());
        leftIcon.setAdjustViewBounds(true);
        leftIcon.setImageResource(2131690245);
        sceneLayout.addView(leftIcon);
        rightIcon = new ImageView(getApplicationContext());
        rightIcon.setAdjustViewBounds(true);
        rightIcon.setImageResource(2131690247);
        sceneLayout.addView(rightIcon);
        hintImage = new ImageView(getApplicationContext());
        hintImage.setAdjustViewBounds(true);
        hintImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        hintImage.setVisibility(View.GONE);
        mainImage = new ImageView(getApplicationContext());
        mainImage.setAdjustViewBounds(true);
        sceneLayout.addView(hintImage);
        sceneLayout.addView(mainImage);
        playerImage = new ImageView(getApplicationContext());
        playerImage.setAdjustViewBounds(true);
        sceneLayout.addView(playerImage);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        LogUtils.debug("FootballGoalKeepActivity", "initData");
        // startDrill replaces this with a rectangle in canvas pixels, so these fractions hold only
        // until then.
        spawnArea = new RectF(0.2f, 1.0f, 0.8f, 1.0f);
        RectF rectF = new RectF(0.1f, 0.2f, 0.9f, 0.8f);
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        LogUtils.debug("FootballGoalKeepActivity", "startDrill");
        // Both sizes read 0 until sceneLayout has been laid out, which would push every random
        // range onto its fallback.
        screenWidth = sceneLayout.getWidth();
        screenHeight = sceneLayout.getHeight();
        int cw = getCanvasWidth();
        int ch = getCanvasHeight();
        speedFactor = 1.5f;
        // This is a zero-height line along the bottom edge, from 20% to 80% of the width. On a
        // 1920x1080 canvas the ball starts between x 384 and 1536, at y 980 after the 100-pixel
        // lift.
        spawnArea = new RectF(cw * 0.2f * 1, ch * 1, cw * 0.8f, ch * 1);
        targetPoint = randomSpawnPoint();
        startPoint = randomPointIn(spawnArea);
        startPoint.y -= 100.0f;
        mainSprite = new MovingBallAnimation(activity, new int[]{2131690236}, System.currentTimeMillis(), mainImage, screenWidth, screenHeight, startPoint, targetPoint, new PointF(0.0f, 0.0f), sceneLayout, hintImage, speedFactor);
        mainSprite.setStage(1);
        leftSprite = new FlashingTarget(activity, targetPoint, new PointF(0.0f, 0.0f), System.currentTimeMillis(), leftIcon, screenWidth, screenHeight, sceneLayout, 2131690245);
        // The second target is placed relative to the first, so targetPoint must be chosen before
        // this call.
        secondPoint = randomPointNear(targetPoint);
        ScaledSize targetSize = new ScaledSize(132.0f, 64.0f);
        spinTarget = new SpinningTarget(activity, new int[]{2131690246}, System.currentTimeMillis(), playerImage, screenWidth, screenHeight, startPoint, secondPoint, new PointF(0.0f, 0.0f), sceneLayout, speedFactor, targetSize);
        spinTarget.setState(1);
        spinTarget.view.setVisibility(View.GONE);
        rightSprite = new FlashingTarget(activity, secondPoint, new PointF(0.0f, 0.0f), System.currentTimeMillis(), rightIcon, screenWidth, screenHeight, sceneLayout, 2131690247);
        rightSprite.view.setVisibility(View.GONE);
        PointF targetPoint2 = new PointF(0.0f, screenHeight + 100);
    }
}
