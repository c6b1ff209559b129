/*
 * Runs a drill that moves a plate by the x of the midpoint of keypoints 8 and 9, which is sent to
 * BallPositionTask on each pose frame. It manages up to 36 tile markers and 3 big balls. Each
 * frame, drawObject posts a TileBallFrameTask with a clamped time delta. onBallHit clears a tile,
 * reports the hit and may flag a new spawn. Assets come from an AssetLoader built in
 * initDataLater, and the first startDrill uses that loader to create every view.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.drill3.DrillBaseActivity;
import effects.ComboScoreTask;
import tracking.BallPositionTask;
import com.fenratia.gkid.utils.AppFileUtils;

import com.fenratia.gsport.human.HumanResult;

import java.io.File;
import java.util.Random;

public final class TileBallDrill extends DrillBaseActivity {
    public final void onDrillSetup() {}

    public float canvasWidth;
    public float canvasHeight;
    public long lastAnimTime;
    public ImageView[] tileViews;
    public ImageView[] ballViews;
    public ImageView plateView;
    /**
     * Slot i pairs with tileViews[i]; a null slot means that tile is gone.
     */
    public final HitMarker[] balls = new HitMarker[36];
    public DrillObstacle[] bigBalls = new DrillObstacle[3];
    public ImageView bonusView;
    public long slowUntilTime;
    public ScorePopup levelTimer;
    public boolean roundActive, spawnPending;
    public float spawnProgress, offsetX, offsetY;
    public long lastDrawTime;
    public static final int INITIAL_STATE = 0;
    public AssetLoader assetLoader;
    public int lives;


    public final void onBallHit(int index) {
        // balls[index] must be non-null, because its position is read before the slot is cleared.
        HitMarker[] localBalls = balls;

        // 记录命中点，回调并播放动画
        PointF hitPoint = new PointF(
                localBalls[index].position.x + tileViews[index].getWidth() / 2,
                localBalls[index].position.y + tileViews[index].getHeight() / 2
        );
        onHit(false, 1);
        runOnUiThread(new ComboScoreTask(this, index, hitPoint, 1));
        localBalls[index] = null;

        // 统计剩余数量，决定是否触发新一轮
        int remaining = 0;
        for (int i = 0; i < localBalls.length; i++) {
            if (localBalls[i] != null) remaining++;
        }

        // When no tiles remain, a spawn is always flagged. Otherwise the spawn chance rises as
        // fewer tiles remain: 70% below 3, 50% below 6, 30% below 10, 15% below 15, 5% below 20,
        // and none from 20 up.
        if (remaining <= 0) {
            spawnPending = true;
        } else if (remaining < 20) {
            int chance;
            if (remaining < 3) chance = 70;
            else if (remaining < 6) chance = 50;
            else if (remaining < 10) chance = 30;
            else if (remaining < 15) chance = 15;
            else if (remaining < 20) chance = 5;
            else chance = 0;

            // 如果大球存活超过1个，再减半概率
            int bigBallAlive = 0;
            for (int i = 0; i < bigBalls.length; i++) {
                if (bigBalls[i] != null) bigBallAlive++;
            }
            // Integer halving applies, so 15 becomes 7. For example, 4 tiles left with 2 big balls
            // alive gives a 25% chance.
            if (bigBallAlive > 1) chance /= 2;

            if (new Random(System.currentTimeMillis()).nextInt(100) < chance) {
                spawnPending = true;
            }
        }
    }

    /**
     * While slowUntilTime is in the future, the reported plate x shifts left by a quarter of the
     * plate width.
     */
    public final float getPlateX() {
        float px = plateView.getX();
        if (slowUntilTime - System.currentTimeMillis() > 0L) {
            px -= plateView.getWidth() * 0.25f;
        }
        return px;
    }

    public final void launchBigBalls() {
        for (int i = 0; i < bigBalls.length; i++) {
            DrillObstacle obs = bigBalls[i];
            if (obs != null && obs.mirrored) { // written from callers: the ctor flag (always true) is the ready-to-launch flag
                int baseSpeed = 60;
                // The angle is 60 to 119 degrees. Adding i to the seed gives each ball a different
                // Random within the same millisecond.
                double angleDeg = new Random(System.currentTimeMillis() + i).nextInt(60) + baseSpeed;
                double angleRad = angleDeg * Math.PI / 180.0;
                obs.updateOffset(angleRad);
                // Clearing the flag means each ball launches once until a caller sets it again,
                // with one appear sound per launch.
                obs.mirrored = false;
                playAppearSound();
            }
        }
    }


    @Override
    public final void startDrill() {
        // Views are built only on the first start, with tileViews as the guard, and assetLoader
        // must already be set.
        if (tileViews == null) {
            // 半透明黑色背景
            View background = new View(this.getContext());
            background.setBackgroundColor(0x60000000);
            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            background.setLayoutParams(bgParams);
            sceneLayout.addView(background);

            // 托盘
            plateView = new ImageView(this.getApplicationContext());
            plateView.setImageDrawable(assetLoader.drawable("plate"));
            sceneLayout.addView(plateView);

            // 初始化方块视图
            tileViews = new ImageView[36];
            for (int i = 0; i < tileViews.length; i++) {
                tileViews[i] = new ImageView(this.getApplicationContext());
                // Tiles are grouped in rows of six by i/6, so i = 14 gives group 2 and image
                // tile3.
                switch (i / 6) {
                    case 0:
                        tileViews[i].setImageDrawable(assetLoader.drawable("tile1"));
                        break;
                    case 1:
                        tileViews[i].setImageDrawable(assetLoader.drawable("tile2"));
                        break;
                    case 2:
                        tileViews[i].setImageDrawable(assetLoader.drawable("tile3"));
                        break;
                    case 3:
                        tileViews[i].setImageDrawable(assetLoader.drawable("tile4"));
                        break;
                    case 4:
                        tileViews[i].setImageDrawable(assetLoader.drawable("tile5"));
                        break;
                    default:
                        tileViews[i].setImageDrawable(assetLoader.drawable("tile6"));
                        break;
                }
                tileViews[i].setVisibility(View.INVISIBLE);
                sceneLayout.addView(tileViews[i]);
            }

            // 初始化球视图
            ballViews = new ImageView[3];
            for (int i = 0; i < ballViews.length; i++) {
                ballViews[i] = new ImageView(this.getApplicationContext());
                ballViews[i].setImageDrawable(assetLoader.drawable("bigball"));
                sceneLayout.addView(ballViews[i]);
            }

            bonusView = new ImageView(this.getApplicationContext());
            bonusView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(bonusView);
        }

        this.runOnUiThread(new DrillTaskRunnable(this, 10));
        canvasWidth = this.sceneLayout.getWidth();
        canvasHeight = this.sceneLayout.getHeight();
        // Round state and lives, set to 5, reset on every start, even when views are reused.
        roundActive = false;
        spawnPending = false;
        spawnProgress = 0f;
        lives = 5;
        super.startDrill();
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();

        // The loader is built once, rooted at the cache directory with the path drill/ plus the
        // playing type, and prepared right away.
        if (assetLoader == null) {
            String path = "drill/" + getDrillData().playing_type;
            File cacheRoot = AppFileUtils.getCacheRoot(activity);
            assetLoader = new AssetLoader(cacheRoot, path);
            assetLoader.setPlayingType(getDrillData().playing_type);
            assetLoader.prepare();
        }
    }

    @Override
    public final void playEncourageVoice() {}

    @Override
    public final void playHalfTimeVoice() {}

    @Override
    public final void playLastTenSecondVoice() {}

    @Override
    public final void playHumanVoiceHint() {}

    @Override
    public final void playTooNearSound() {}

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void drawObject(boolean stop) {
        super.drawObject(stop);

        if (stop || !this.drillActive) {
            return;
        }

        // The delta is clamped to [30, 100] ms, so the first frame, with lastDrawTime still 0,
        // counts as 100 ms.
        long timeDelta = System.currentTimeMillis() - lastDrawTime;

        if (timeDelta < 30) {
            timeDelta = 30;
        } else if (timeDelta > 100) {
            timeDelta = 100;
        }

        runOnUiThread(new com.google.android.exoplayer2.audio.TileBallFrameTask(this, timeDelta, 1));
        lastDrawTime = System.currentTimeMillis();

    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int w, int h,
                                         boolean onlyRegression) {
        if (humanResult != null && !onlyRegression) {
            PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();

            // Only the x midpoint of points 8 and 9 is used, and only when at least 14 keypoints
            // exist.
            if (this.drillActive && bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                float midX = (bodyKeyPoints[8].x + bodyKeyPoints[9].x) / 2.0f;
                runOnUiThread(new BallPositionTask(midX, 1, this));
            }
        }

        return super.drawHumanAction(humanResult, w, h, onlyRegression);
    }
}
