/*
 * Runs a kangaroo jumping drill on top of DrillBaseActivity. initDataLater prepares the
 * AssetLoader that every later image lookup uses, so it has to run before startDrill. startDrill
 * builds the overlay views once, derives ground height, gap and jump height from the scene height,
 * creates the player on the ground and stacks four platform rows. spawnObstacles places each new
 * row one gap above the previous one, sometimes moving, as a twin pair or carrying a weighted
 * bonus. findLandingObstacle, restartJump and resetObstacleToCenter handle a landing,
 * onScoreMilestone awards points at set counts, and key points and per-frame drawing are handed to
 * UI-thread tasks.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.audio.SoundPoolHelper;
import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;
import app.drill.anim.ScaledSize;
import app.geometry.AppUtils;
import tracking.AimTracker;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gsport.human.HumanResult;
import com.ss.bytertc.engine.utils.DrillUiDispatchTask;
import graphics.CameraStateHelper;

import java.util.ArrayList;
import java.util.Random;

public final class KangarooDrillView extends DrillBaseActivity {
    public static final int startDelay = 0;
    /**
     * When true and jumpHeightCapped is false, currentJumpHeight doubles, and findLandingObstacle
     * raises its cut-off by jumpHeight while the player is in stage 2.
     */
    public boolean extendedReach;
    public boolean jumpHeightCapped;
    public ImageView scoreBanner;
    public ImageView bubbleView;

    public AimTracker gravityModel;
    public AssetLoader assetLoader;
    public KangarooPlayer player;
    public float groundHeight;
    public float jumpHeight;
    public float jumpSpeed;
    public float spawnGap;

    /**
     * Kept in spawn order, which runs from the bottom row upward, so the last element is the top
     * row that the next row is placed from.
     */
    public ArrayList<LineDrawableSprite> obstacles = new ArrayList<>();
    public ArrayList<DrillBonusItem> bonusItems = new ArrayList<>();
    public boolean noBonusSpawn;

    /**
     * Holds the last value passed to onScoreMilestone, including the 0 that startDrill passes.
     */
    public int lastHitCount;

    public long durationMs;

    public long startTime;

    public long elapsedMs;

    public int comboTarget;

    public int spawnedCount;

    /**
     * A 0-99 roll in spawnNextRow must reach this value to pick a moving row; 60 gives a 40%
     * chance.
     */
    public int coinThreshold;

    /**
     * Percent shares of the bonus roll in spawnObstacles; whatever the three leave of 100 is the
     * chance of no bonus.
     */
    public int rocketWeight;

    public int springWeight;

    public int coinWeight;
    /**
     * Multiplies the moving-platform speed and the player's jumpSpeed and originY.
     */
    public final float scaleFactor = 2.5f;

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playTooNearSound() {
    }

    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    public final void onDrillReset() {
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    /**
     * Row width by lane, always groundHeight tall. In a 1000-pixel scene lane 1 is 1000, lane 3 is
     * 400, lane 2 is 600, or 300 for each half of a twin pair; any other lane falls through to the
     * 600 width.
     */
    public final ScaledSize laneSize(int lane, boolean twin) {
        if (lane == 1) {
            return new ScaledSize(sceneLayout.getWidth(), groundHeight);
        } else if (lane == 3) {
            return new ScaledSize(sceneLayout.getWidth() * 2.0f / 5.0f, groundHeight);
        } else if (lane == 2 && twin) {
            return new ScaledSize(sceneLayout.getWidth() * 3.0f / 10.0f, groundHeight);
        }
        return new ScaledSize(sceneLayout.getWidth() * 3.0f / 5.0f, groundHeight);
    }

    /**
     * restartJump uses this value as the height of the next jump target.
     */
    public final float currentJumpHeight() {
        float h = jumpHeight;
        if (extendedReach && !jumpHeightCapped) {
            h *= 2.0f;
        }
        return h;
    }


    /**
     * Lane 3 or 2 comes up with equal odds. The first argument becomes 1, the moving kind, only
     * once spawnedCount reaches 10 and the roll is at least coinThreshold; otherwise it is 2, a
     * still row. spawnObstacles receives this value as n and the lane as stage.
     */
    public final void spawnNextRow() {
        int lane = new java.util.Random().nextInt(2) == 0 ? 3 : 2;

        int stage = spawnedCount >= 10 && new java.util.Random().nextInt(100) >= coinThreshold ? 1 : 2;
        spawnObstacles(stage, lane);
    }

    /**
     * Adds one row above the current top row: n == 1 makes it slide sideways, and stage is the
     * lane handed to laneSize. A moving lane 2 row becomes a twin pair half the time.
     */
    public final void spawnObstacles(int n, int stage) {
        // With no rows yet, the reference sits spawnGap below the bottom edge, so the first row's
        // center ends up groundHeight / 2 above that edge; height 750, gap 100 and ground 40 give
        // refY 850 and spawnY 730.
        float refY = obstacles.size() == 0
                ? sceneLayout.getHeight() + spawnGap :
                obstacles.get(obstacles.size() - 1).getTop();
        boolean twin = n == 1 && stage == 2 && new Random().nextBoolean();
        int rowCount = twin ? 2 : 1;

        ScaledSize s = laneSize(stage, twin);
        float spawnY = refY - spawnGap - groundHeight / 2;
        for (int i = 0; i < rowCount; i++) {
            boolean flipH;
            // Twin rows are built left first (i == 0, leftSide true) and right second;
            // findLandingObstacle relies on this order to find the partner.
            if (twin && i == 1) {
                flipH = false;
            } else if (twin) {
                flipH = true;
            } else {
                flipH = new Random().nextBoolean();
            }
            // The center x keeps the row flush with its edge: a 400-wide row in a 1000-wide scene
            // centers at 200 on the left or at 800 on the right.
            float spawnX = flipH ? s.width / 2f : sceneLayout.getWidth() - s.width / 2f;
            LineDrawableSprite item = new LineDrawableSprite(getActivity(), new PointF(spawnX, spawnY), new PointF(0, 0), System.currentTimeMillis());
            // The three ground images are loaded again for every row and wrapped in fresh
            // BitmapDrawables before pickDrawable(stage) is called.
            Bitmap b0 = ((BitmapDrawable) assetLoader.drawable("kangaroo_ground_0.png")).getBitmap();
            Bitmap b1 = ((BitmapDrawable) assetLoader.drawable("kangaroo_ground_2.png")).getBitmap();
            Bitmap b2 = ((BitmapDrawable) assetLoader.drawable("kangaroo_ground_4.png")).getBitmap();
            item.drawables[0] = new BitmapDrawable(activity.getResources(), b0);
            item.drawables[1] = new BitmapDrawable(activity.getResources(), b1);
            item.drawables[2] = new BitmapDrawable(activity.getResources(), b2);

            item.size = new ScaledSize(sceneLayout.getWidth(), sceneLayout.getHeight());
            item.currentSize = s;
            item.twin = twin;
            item.leftSide = flipH;
            item.pickDrawable(stage);
            if (n == 1) {
                // Moving platforms slide towards the opposite side
                float sign = flipH ? (float) sceneLayout.getWidth() : -sceneLayout.getWidth();
                // width / 10 * 2.5 equals a quarter of the scene width, so the speed is 250 for a
                // 1000-wide scene.
                float speed = sign / 10f * scaleFactor;
                item.velocity = new PointF(speed, 0.0f);
            }
            obstacles.add(item);
            ImageView iv = new ImageView(getApplicationContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            sceneLayout.addView((View) iv);
            item.view = iv;
            item.layout = sceneLayout;
            item.applyDrawable();
            item.removeViewFromLayout(iv);

            // Only the first platform of a row can carry a bonus, and only after spawnedCount
            // exceeds 1 and while noBonusSpawn is off.
            if (i == 0 && spawnedCount > 1 && !noBonusSpawn) {
                // Weighted roll: the remaining share spawns no bonus at all
                int roll = new java.util.Random().nextInt(100);
                // With the startDrill defaults the threshold is 100 - 40 - 10 - 0 = 50. Rolls 0-49
                // give nothing, 50-89 give type 1 and 90-99 give type 3; type 2 cannot occur while
                // springWeight is 0.
                int threshold = 100 - coinWeight - rocketWeight - springWeight;
                if (roll >= threshold) {
                    int bonusType = roll < threshold + coinWeight ? 1 :
                            roll < threshold + coinWeight + rocketWeight ? 3 : 2;

                    DrillBonusItem bonus = new DrillBonusItem(getActivity(), new PointF(0, 0), new PointF(0, 0), System.currentTimeMillis());

                    bonus.idleImage = assetLoader.drawable("kangaroo_coin.png");
                    bonus.hitImage = assetLoader.drawable("kangaroo_rocket.png");
                    bonus.missImage = assetLoader.drawable("kangaroo_spring.png");
                    bonus.size = new ScaledSize(sceneLayout.getWidth(), sceneLayout.getHeight());

                    bonus.parentItem = item;
                    bonus.state = bonusType;
                    // Size and image follow the index that CameraStateHelper.indexOf returns for
                    // the type. Index 0 gets 92 by 98 with idleImage, and indexes 1 and 2 get 81
                    // by 98.
                    switch (CameraStateHelper.indexOf(bonusType)) {
                        case 0:
                            bonus.currentSize = new ScaledSize(92.0f, 98.0f, bonus.size.width, bonus.size.height, false);
                            bonus.drawable = bonus.idleImage;
                            break;
                        case 1:
                            bonus.currentSize = new ScaledSize(81.0f, 98.0f, bonus.size.width, bonus.size.height, false);
                            bonus.drawable = bonus.hitImage;
                            break;
                        case 2:
                            bonus.currentSize = new ScaledSize(81.0f, 98.0f, bonus.size.width, bonus.size.height, false);
                            bonus.drawable = bonus.missImage;
                            break;
                    }
                    // The bonus is centered on its platform's x and lifted half its own height
                    // above the platform top.
                    bonus.position = new PointF(item.position.x, item.getTop() - bonus.currentSize.height / 2.0f);
                    bonusItems.add(bonus);
                    ImageView bIv = new ImageView(getApplicationContext());
                    bIv.setImageResource(bonus.imageResId);
                    bIv.setScaleType(ImageView.ScaleType.FIT_XY);
                    sceneLayout.addView((View) bIv);
                    bonus.view = bIv;
                    bonus.layout = sceneLayout;
                    bonus.removeViewFromLayout(bIv);
                    bonus.applyDrawable();
                }
            }
        }
    }

    /**
     * Scans from the bottom row upward and returns the first visible, raised platform that the
     * player can land on, or null if none qualifies.
     */
    public final LineDrawableSprite findLandingObstacle() {
        LineDrawableSprite hit = null;
        int hitIdx = 0;
        for (int i = 0; i < obstacles.size(); i++) {
            LineDrawableSprite o = obstacles.get(i);
            if (o.hidden) {
                continue;
            }
            // While extendedReach is on and the player is in stage 2, the cut-off rises by
            // jumpHeight, so platforms that close above the ground line are also skipped.
            float margin = extendedReach && player.stage == 2 ? jumpHeight : 0;
            if (!(o.getTop() >= sceneLayout.getHeight() - groundHeight - margin)) {
                // Stage 2 needs the player's bottom at or above the platform top, and stage 4
                // (only with extendedReach) needs it at or below. Both test horizontal overlap
                // with only the middle half of the player: center x plus or minus a quarter width
                // must fall between the platform's left and right.
                if (player.stage == 2
                        && player.position.x + player.currentSize.width / 4.0 > o.getLeft()
                        && player.position.x - player.currentSize.width / 4.0 < o.getRight()
                        && player.getBottom() <= o.getTop()
                        && player.getTop() < o.getTop()) {
                    hit = o;
                    hitIdx = i;
                    break;
                }
                if (extendedReach && player.stage == 4
                        && player.position.x + player.currentSize.width / 4.0 > o.getLeft()
                        && player.position.x - player.currentSize.width / 4.0 < o.getRight()
                        && player.getBottom() >= o.getTop()
                        && player.getTop() < o.getTop()) {
                    hit = o;
                    hitIdx = i;
                    break;
                }
            }
        }

        // Landing on one of a twin pair hides its partner
        if (hit != null && hit.twin) {
            // Twins are added left first, so the partner sits at the next index for a left
            // platform and the previous one for a right platform.
            int adj = hit.leftSide ? hitIdx + 1 : hitIdx - 1;
            // The bounds check covers a twin at either end of the list; the partner is hidden and
            // its bonus detached so it can no longer be landed on.
            if (adj >= 0 && adj < obstacles.size()) {
                obstacles.get(adj).hide(true);
                clearBonusFor(obstacles.get(adj));
            }
        }
        return hit;
    }

    /**
     * Puts the player in stage 3 at rest, aims it at currentJumpHeight above originX at its
     * current x, and centers the landed platform. It then posts DispatchRunnable code 23 after 200
     * ms.
     */
    public final void restartJump(LineDrawableSprite dead) {
        player.setStage(3);
        player.velocity = new PointF(0.0f, 0.0f);
        player.updateDirection(new PointF(player.position.x, player.originX - currentJumpHeight()));

        this.resetObstacleToCenter(dead);
        new Handler().postDelayed(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 23), 200L);
    }

    /**
     * Null or hidden rows never count. A row counts once its center y reaches half a groundHeight
     * above the bottom edge or lower; height 750 and ground 40 give a limit of 730.
     */
    public final boolean isBelowScreen(LineDrawableSprite o) {
        if (o == null) {
            return false;
        } else if (o.hidden) {
            return false;
        } else {
            return o.position.y >= (float) sceneLayout.getHeight() - this.groundHeight / 2.0F;
        }
    }

    /**
     * Turns a row into a still platform in the middle of the scene: its size is recomputed from
     * its own state and twin flag, and its y is kept.
     */
    public final void resetObstacleToCenter(LineDrawableSprite o) {
        o.pickDrawable(1);
        o.currentSize = this.laneSize(o.state, o.twin);
        o.position = new PointF(sceneLayout.getWidth() / 2f, o.position.y);
        o.velocity = new PointF(0.0F, 0.0F);
        o.applyDrawable();
    }

    public final void onDrillCountdownEnd() {

    }

    /**
     * Detaches only the first bonus linked to the row; that bonus stays in bonusItems.
     */
    public final void clearBonusFor(LineDrawableSprite o) {

        for (DrillBonusItem b : bonusItems) {
            if (b.parentItem == o) {
                b.parentItem = null;
                break;
            }
        }
    }

    /**
     * Records the count, then scores only at 3, 5 and multiples of 8. A count of 3 gives 5 points,
     * 5 gives 10, and 8, 16, 24 and so on give 20. A count of 0 only resets lastHitCount.
     */
    public final void onScoreMilestone(int stage) {
        lastHitCount = stage;
        if (stage == 0) {
            return;
        }
        if (stage != 3 && stage != 5 && stage % 8 != 0) {
            return;
        }
        int score = stage == 3 ? 5 : stage == 5 ? 10 : 20;
        this.onHit(false, score);
        refreshDrillScore();
        showScoreAnim(score, this.player.position, true);
        this.showRing(300, this.player.position, false);
        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/success/succeed_2_6.mp3");
        // The banner centers on the player's top, with its x never below the player's width.
        PointF pos = new PointF(Math.max(this.player.position.x, this.player.currentSize.width), this.player.getTop());
        // Counts up to 3, up to 5 and above 5 each pick their own banner image.
        int bannerId = stage <= 3 ? 2131690220 : stage <= 5 ? 2131690285 : 2131690296;
        this.scoreBanner.setImageResource(bannerId);

        float bannerHeight;
        ScaledSize s = new ScaledSize(AppUtils.scaleWidth(375.0f, sceneLayout.getWidth(), false), bannerHeight = AppUtils.scaleHeight(306.0f, sceneLayout.getHeight(), false));
        this.scoreBanner.setLayoutParams(new ConstraintLayout.LayoutParams((int) s.width, (int) bannerHeight));
        this.scoreBanner.setX(pos.x - s.width / 2.0F);
        this.scoreBanner.setY(pos.y - bannerHeight / 2.0F);
        this.scoreBanner.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ClearUiTask(this, 16), 500L);
    }

    /**
     * Shows a bubble of 300 by 300 reference units, centered on the player, while player.pressed
     * is set, and hides it otherwise. Its layout params are rebuilt on every call from the current
     * scene size.
     */
    public final void updateBubble() {
        KangarooPlayer current;
        if (this.player.pressed) {
            this.bubbleView.setVisibility(View.VISIBLE);
            float bubbleHeight;
            ScaledSize size = new ScaledSize(AppUtils.scaleWidth(300.0F, this.sceneLayout.getWidth(), false), bubbleHeight = AppUtils.scaleHeight(300.0F, this.sceneLayout.getHeight(), false));
            this.bubbleView.setLayoutParams(new ConstraintLayout.LayoutParams((int) size.width, (int) bubbleHeight));
            current = this.player;
            this.bubbleView.setX(current.position.x - size.width / 2.0F);
            current = this.player;
            this.bubbleView.setY(current.position.y - bubbleHeight / 2.0F);
        } else {
            this.bubbleView.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public final void startDrill() {
        super.startDrill();

        // scoreBanner serves as the created-once check: the tint, banner and bubble views are
        // added only on the first startDrill, and later starts reuse them.
        if (this.scoreBanner == null) {
            View tintView = new View(this.getContext());
            // 0x75000000 is translucent black, laid out full width with wrap-content height.
            tintView.setBackgroundColor(0x75000000);
            tintView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            this.sceneLayout.addView(tintView);

            this.scoreBanner = new ImageView(this.getApplicationContext());
            this.scoreBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            this.foregroundLayout.addView(this.scoreBanner);


            this.bubbleView = new ImageView(this.getApplicationContext());
            this.bubbleView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.bubbleView.setImageDrawable(this.assetLoader.drawable("kangaroo_bubble_2.png"));
            sceneLayout.addView(this.bubbleView);
        }

        // The gravity model is rebuilt on every start with one thirtieth of the scene height.
        this.gravityModel = new AimTracker(this.sceneLayout.getHeight() / 30.0F);

        startTime = System.currentTimeMillis();
        spawnedCount = 0;
        // The per-run tuning values are set again here on every start, so later rolls use these
        // defaults.
        coinThreshold = 60;
        durationMs = 5000;
        // Passing 0 resets lastHitCount without awarding points.
        onScoreMilestone(0);
        System.currentTimeMillis();
        coinWeight = 40;
        rocketWeight = 10;
        springWeight = 0;
        comboTarget = 10;

        groundHeight = AppUtils.scaleHeight(92.0F, sceneLayout.getHeight(), false);
        spawnGap = AnimatorFactory.computeGap(groundHeight, 4.0f, sceneLayout.getHeight(), 3.0f);
        // jumpHeight matches the groundHeight + spawnGap step between row centers that
        // spawnObstacles leaves, when a row's top lies half a groundHeight above its center.
        jumpHeight = groundHeight + spawnGap;

        // Detach the previous player's view before creating a new one
        if (player != null && player.layout != null && player.view != null) {
            player.layout.removeView(player.view);
            player.view = null;
            runOnUiThread(new DrillKindUiTask(this, 12));
        }

        player = new KangarooPlayer(getActivity(), new int[0], System.currentTimeMillis());
        player.normalFrames[0] = assetLoader.drawable("kangaroo_0.png");
        player.normalFrames[1] = assetLoader.drawable("kangaroo_1.png");
        player.normalFrames[2] = assetLoader.drawable("kangaroo_2.png");
        player.hitFrames[0] = assetLoader.drawable("kangaroo_jump_0.png");
        player.hitFrames[1] = assetLoader.drawable("kangaroo_jump_1.png");
        player.currentDrawable = assetLoader.drawable("kangaroo_rocket_0.png");
        player.size = new ScaledSize(sceneLayout.getWidth(), sceneLayout.getHeight());
        player.setStage(1);
        // The player starts at mid-width with its center half its currentSize height above the
        // ground line, so its bottom rests at height - groundHeight.
        player.updateDirection(new PointF(sceneLayout.getWidth() / 2f, sceneLayout.getHeight() - groundHeight - player.currentSize.height / 2));
        // Screen y grows downward: the jump starts upward (negative) and a missed landing falls back down.
        player.jumpSpeed = -sceneLayout.getHeight() * 0.3f * scaleFactor;
        // With scaleFactor 2.5, a scene height of 800 gives jumpSpeed -600 and originY 1000.
        player.originY = sceneLayout.getHeight() * 0.5f * scaleFactor;
        player.setStage(1);
        player.velocity = new PointF(0, 0);

        ImageView v = new ImageView(getApplicationContext());
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        foregroundLayout.addView(v);
        player.view = v;
        player.layout = foregroundLayout;
        player.removeViewFromLayout(v);
        player.refreshFrameDeferred(v, System.currentTimeMillis());
        // The first row is spawnObstacles(2, 1), a still, full-width lane 1 row. The next three
        // come from spawnNextRow, each stacked above the previous one.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                spawnObstacles(2, 1);
            } else {
                spawnNextRow();
            }
        }


    }

    @Override
    public final void drawObject(boolean mirror) {
        super.drawObject(mirror);
        // Per-frame UI work (DrillUiDispatchTask code 22) is posted only for the non-mirrored pass
        // while the drill is active.
        if (!mirror && drillActive) {
            runOnUiThread(new DrillUiDispatchTask(this, 22));
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int i, int i2, boolean z) {
        // Key points are forwarded only when a result exists, z is false and the drill is active.
        // The base class still receives every call.
        if (!(humanResult == null || z)) {
            PointF[] fingerTips = humanResult.getBodyKeyPoints();
            if (drillActive) {
                runOnUiThread(new DrillPayloadUiTask(5, this, fingerTips));
            }
        }
        return super.drawHumanAction(humanResult, i, i2, z);
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        // Assets come from drill/kangaroo_jump under the app cache root, and prepare runs here so
        // that startDrill's drawable lookups can use them.
        assetLoader = new AssetLoader(AppFileUtils.getCacheRoot(this.activity), "drill/kangaroo_jump");
        assetLoader.prepare();
    }
}
