/*
 * Runs a fruit-slicing drill from half-body pose frames. Each active frame turns two arm key
 * points per side into 8-point trails, posts a hit check when either arm moves fast, and draws the
 * recent trail as lines. It then decides whether to spawn fruit (single, bursts, a row of six, or
 * the index-18 target) from spawnIntervalMs, and spawns the 15–17 prop bananas when their
 * spawnDeadlines pass. initData must fill the trail arrays and findViews must build the image
 * views before any pose frame. endDrill reports every prop whose propCounts entry is positive.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.camera.AnimatorFactory;
import com.bytedance.realx.video.HitRunnable;
import com.fenratia.gkid.network.funsport.GameData;
import com.fenratia.gsport.human.HumanResult;
import com.ss.bytertc.base.media.BonusFruitOrFootScoreTask;
import kotlin.Triple;
import app.drill3.DrillBaseActivity;
import app.detect.HitTestUtils;
import com.fenratia.gsport.utils.pose.MathUtils;

import java.util.ArrayList;
import java.util.Random;

public final class CrazyFruitDrill extends DrillBaseActivity {

    public static final int DEFAULT_MODE;
    /**
     * Time of the last single fruit or index-18 target spawn; drawHumanAction compares it with
     * spawnIntervalMs divided by the spawn count.
     */
    public long lastSpawnTime;
    /**
     * Reset to 0 with sessionMisses in startDrill.
     */
    public int sessionScore;
    public int sessionMisses;
    public long eventTime;
    /**
     * Compared in spawnFruitBurst: the extra bonus task needs more than 9000 ms since this time.
     */
    public long lastBonusTime;
    /**
     * Extra percentage points for the index-18 target roll, which wins when 45 <= roll < 45 +
     * difficultyBonus. startDrill sets 10 (rolls 45–54). Spawning the target sets -10, so the
     * window becomes roll < 35, which the earlier roll < 45 branch always catches first.
     */
    public int difficultyBonus;
    public long lastFrameTime;
    /**
     * Milliseconds for the current render frame, clamped by drawObject to 33–60 and halved while
     * prop 15 is active.
     */
    public long frameDelta;
    public ImageView finishBadge;
    /**
     * 显示击中效果
     */
    public ImageView hitEffectView;
    /**
     * Four views created in findViews, all with the same image.
     */
    public ImageView[] bonusViews;
    /**
     * 0-13 普通水果，15-17 道具香蕉，18 特殊目标
     */
    public ImageView[] fruitViews;
    /**
     * Indexed like fruitViews 0–17; pickBananaView picks the left or right array at random for the
     * same index.
     */
    public ImageView[] bananaLeftViews;
    public ImageView[] bananaRightViews;
    /**
     * At most one such target exists; drawHumanAction spawns it only while this is null.
     */
    public CrazyFruitTarget bonusSprite;
    /**
     * Ten sprite slots where null means free; spawnFruit takes the first null slot and drops the
     * fruit if all ten are taken.
     */
    public final CrazyFruitTarget[] fruitSprites = new CrazyFruitTarget[10];
    /**
     * Five slots for prop bananas, filled the same way by spawnBanana.
     */
    public final CrazyFruitTarget[] bananaSprites = new CrazyFruitTarget[5];
    /**
     * Index 0 is the newest point; each pose frame shifts older points toward index 7. initData
     * must replace the null entries first, because drawHumanAction writes into the existing PointF
     * objects.
     */
    public final PointF[] leftArmTrail = new PointF[8];
    public final PointF[] rightArmTrail = new PointF[8];
    /**
     * Per-point visibility copied from the pose result; the trail is drawn only up to the first
     * point below 0.5.
     */
    public final float[] leftArmVisible = new float[8];
    public final float[] rightArmVisible = new float[8];
    /**
     * Replaced in initData by a green stroke paint.
     */
    public Paint linePaint = new Paint();
    /**
     * 出水果的间隔(毫秒)
     */
    public int spawnIntervalMs = 2000;
    /**
     * 三个道具: 15 冻结香蕉, 16 神奇香蕉, 17 双倍香蕉
     */
    public final long[] lastSpawnTimes = new long[19];
    /**
     * Next time each prop index 15–17 may spawn. In the shown code only scheduleEffect writes it,
     * so while an entry is still 0 the first active pose frame tries to spawn that prop.
     */
    public final long[] spawnDeadlines = new long[19];
    /**
     * End time of each prop effect; isEffectActive is true only before this time.
     */
    public final long[] effectEndTimes = new long[19];
    /**
     * Read by endDrill: a positive count at 15, 16 or 17 marks that prop as achieved in the
     * record.
     */
    public final int[] propCounts = new int[19];

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Picks a free fruit view and fills a free sprite slot with it. The sprite starts at (spawnX,
     * spawnY), which the callers shown set to the bottom edge of the canvas.
     */
    public final void spawnFruit(int spawnX, int spawnY) {
        // Only indices 0–13 are ordinary fruit; 14–18 are never chosen here.
        int index = new java.util.Random().nextInt(14);
        int attempt = 0;
        while (true) {
            // After 1000 tries without a free view, index becomes -1 and the spawn is abandoned.
            if (attempt >= 1000) {
                index = -1;
                break;
            }
            // A view counts as free when it is fully transparent, invisible, or has fallen below
            // the scene layout's height.
            if (this.fruitViews[index].getAlpha() <= 0.0F || this.fruitViews[index].getVisibility() == View.INVISIBLE
                    || this.fruitViews[index].getY() > this.sceneLayout.getHeight()) {
                break;
            }
            // The seed adds the attempt number to the clock, so retries inside the same
            // millisecond still draw different indices.
            index = new Random(System.currentTimeMillis() + attempt).nextInt(14);
            attempt++;
        }
        if (index < 0) {
            return;
        }

        // Only the first null slot is used. If all ten slots are busy, the chosen view is left
        // untouched and lastSpawnTime is not updated.
        for (int slot = 0; slot < this.fruitSprites.length; ++slot) {
            if (this.fruitSprites[slot] == null) {
                this.fruitSprites[slot] = new CrazyFruitTarget(this.sceneLayout, this.fruitViews[index], this.pickBananaView(index),
                        new Point(spawnX, spawnY), false, false, index);
                // Updating this restarts the interval that drawHumanAction waits before the next
                // regular spawn.
                this.lastSpawnTime = System.currentTimeMillis();
                this.mHandler.postDelayed(new DelayedSoundTask(this, 0), 0L);
                return;
            }
        }
    }

    /**
     * 水果随机出现
     */
    public final void spawnRandomFruit(PointF[] keyPoints) {
        // Needs at least 14 key points; otherwise nothing spawns and lastSpawnTime stays
        // unchanged.
        if (keyPoints != null && keyPoints.length >= 14) {
            int canvasWidth = this.getCanvasWidth();
            int canvasHeight = this.getCanvasHeight();
            // The spawn x lies in the middle 80% of the width. For width 1000 this is nextInt(800)
            // + 100, giving 100..899.
            int spawnX = (new Random()).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;

            // Rerolls up to 100 times until x is more than a tenth of the width from both newest
            // arm points. If every try fails, the last candidate is used anyway.
            for (int attempt = 0; attempt < 100; ++attempt) {
                if (!(Math.abs(this.leftArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 10))
                        || !(Math.abs(this.rightArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 10))) {
                    // Seeding with the attempt number alone makes the candidate sequence the same
                    // on every call.
                    spawnX = (new Random((long) attempt)).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;
                } else {
                    break;
                }
            }

            this.spawnFruit(spawnX, canvasHeight);
        }
    }

    /**
     * 一次随机出现 count 个水果
     */
    public final void spawnFruitBurst(PointF[] keyPoints, int count) {
        if (keyPoints != null && keyPoints.length >= 14) {
            int canvasWidth = this.getCanvasWidth();
            int canvasHeight = this.getCanvasHeight();

            // Each burst fruit gets its own seed offset n * 12345, so fruits in one burst differ
            // even within one millisecond.
            for (int n = 0; n < count; ++n) {
                int spawnX = (new Random(System.currentTimeMillis() + (long) (n * 12345))).nextInt(canvasWidth * 8 / 10) + canvasWidth
                        / 10;

                for (int attempt = 0; attempt < 100; ++attempt) {
                    if (!(Math.abs(this.leftArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 10))
                            || !(Math.abs(this.rightArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 10))) {
                        spawnX = (new Random(System.currentTimeMillis() + (long) (n * 12345) + (long) (attempt * 100))).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;
                    } else {
                        break;
                    }
                }

                // Fruits are posted 200 ms apart; for count = 4 the delays are 0, 200, 400 and 600
                // ms.
                this.mHandler.postDelayed(new HitRunnable(spawnX, canvasHeight, 1, this), (long) (n * 200));
            }

            // The extra BonusFruitOrFootScoreTask runs only when the spawn interval is down to 1300 ms or less,
            // more than 9 s have passed since lastBonusTime, and the new java.util.Random().nextInt(10) check passes. It is
            // posted 500 ms after the last burst fruit, for example at 1100 ms when count = 3.
            if (this.spawnIntervalMs <= 1300 && System.currentTimeMillis() - this.lastBonusTime > 9000L
                    && new java.util.Random().nextInt(10) < 6) {
                this.mHandler.postDelayed(new BonusFruitOrFootScoreTask(canvasHeight, canvasWidth, 1, this), (long) (count * 200 + 500));
            }
        }
    }

    /**
     * Spawns prop banana index (15, 16 or 17) and uses a wider clearance from the hands, an eighth
     * of the width (125 px for width 1000).
     */
    public final void spawnBanana(PointF[] keyPoints, int index) {
        if (keyPoints != null && keyPoints.length >= 14) {
            int canvasWidth = this.getCanvasWidth();
            int canvasHeight = this.getCanvasHeight();
            int spawnX = (new Random()).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;

            for (int attempt = 0; attempt < 100; ++attempt) {
                if (!(Math.abs(this.leftArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 8))
                        || !(Math.abs(this.rightArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 8))) {
                    spawnX = (new Random(attempt)).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;
                } else {
                    break;
                }
            }

            // If all five banana slots are busy, nothing is spawned and the deadline is not
            // rescheduled, so the next pose frame tries again.
            for (int slot = 0; slot < this.bananaSprites.length; ++slot) {
                if (this.bananaSprites[slot] == null) {
                    this.bananaSprites[slot] = new CrazyFruitTarget(this.sceneLayout, this.fruitViews[index], this.pickBananaView(index),
                            new Point(spawnX, canvasHeight), false, false, index);
                    this.lastSpawnTimes[index] = System.currentTimeMillis();
                    // Pushes spawnDeadlines[index] into the future; without this the prop would
                    // qualify again on every frame.
                    this.scheduleEffect(index);
                    this.mHandler.postDelayed(new DrillTaskRunnable(this, 12), 0L);
                    return;
                }
            }
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int imageWidth, int imageHeight, boolean slowDrawFrame) {
        // Slow frames and missing results skip all drill logic, but super.drawHumanAction still
        // runs below.
        if (humanResult != null && !slowDrawFrame) {
            PointF[] keyPoints = humanResult.getBodyKeyPoints();
            if (this.drillActive) {
                float[] visibles = humanResult.getBodyVisibles();
                if (keyPoints != null && keyPoints.length >= 14) {
                    // Points 6 and 7 are blended with points 4 and 5 by MathUtils.interpolate at
                    // 0.7 to form the new trail head for each side.
                    PointF leftHand = keyPoints[6];
                    PointF rightHand = keyPoints[7];
                    PointF leftElbow = keyPoints[4];
                    PointF rightElbow = keyPoints[5];

                    // 轨迹整体后移一位，腾出第 0 位给当前帧
                    for (int i = this.leftArmTrail.length - 1; i > 0; --i) {
                        this.leftArmTrail[i].x = this.leftArmTrail[i - 1].x;
                        this.leftArmTrail[i].y = this.leftArmTrail[i - 1].y;
                        this.rightArmTrail[i].x = this.rightArmTrail[i - 1].x;
                        this.rightArmTrail[i].y = this.rightArmTrail[i - 1].y;
                        this.leftArmVisible[i] = this.leftArmVisible[i - 1];
                        this.rightArmVisible[i] = this.rightArmVisible[i - 1];
                    }

                    this.leftArmTrail[0].x = MathUtils.interpolate(leftHand.x, leftElbow.x, 0.7F, leftHand.x);
                    this.leftArmTrail[0].y = MathUtils.interpolate(leftHand.y, leftElbow.y, 0.7F, leftHand.y);
                    this.rightArmTrail[0].x = MathUtils.interpolate(rightHand.x, rightElbow.x, 0.7F, rightHand.x);
                    this.rightArmTrail[0].y = MathUtils.interpolate(rightHand.y, rightElbow.y, 0.7F, rightHand.y);
                    this.leftArmVisible[0] = visibles[6];
                    this.rightArmVisible[0] = visibles[7];
                    // Motion is the sum of the two newest trail segments. For example, 25 + 20 =
                    // 45 exceeds 40 and counts as a touch.
                    float leftMove = HitTestUtils.distance(this.leftArmTrail[1], this.leftArmTrail[0]);
                    leftMove = HitTestUtils.distance(this.leftArmTrail[1], this.leftArmTrail[2]) + leftMove;
                    float rightMove = HitTestUtils.distance(this.rightArmTrail[1], this.rightArmTrail[0]);
                    rightMove = HitTestUtils.distance(this.rightArmTrail[1], this.rightArmTrail[2]) + rightMove;
                    boolean leftTouch;
                    if (leftMove > 40.0F) {
                        leftTouch = true;
                    } else {
                        leftTouch = false;
                    }

                    boolean rightTouch;
                    if (rightMove > 40.0F) {
                        rightTouch = true;
                    } else {
                        rightTouch = false;
                    }

                    if (leftTouch || rightTouch) {
                        // The hit test runs on the UI thread and receives which side moved and the
                        // left motion value.
                        this.runOnUiThread(new CrazyFruitHitTask(this, leftTouch, rightTouch, leftMove));
                    }
                }

                // Sums all seven segments of each trail, truncating to int after every addition.
                int leftLength = 0;
                int rightLength = 0;
                for (int i = 1; i < this.leftArmTrail.length; ++i) {
                    int prev = i - 1;
                    leftLength = (int) (HitTestUtils.distance(this.leftArmTrail[prev], this.leftArmTrail[i]) + leftLength);
                    rightLength = (int) (HitTestUtils.distance(this.rightArmTrail[prev], this.rightArmTrail[i]) + rightLength);
                }

                ArrayList segments = new ArrayList<>();
                // A trail is drawn only when its length passes a tenth of the canvas width, for
                // example 100 px at width 1000.
                if (leftLength > this.getCanvasWidth() / 10) {
                    // Walks from the newest segment and stops at the first point with visibility
                    // below 0.5. The width value 25 - 2i goes from 23 at i = 1 down to 11 at i =
                    // 7.
                    for (int i = 1; i < this.leftArmTrail.length && !(this.leftArmVisible[i] < 0.5F); ++i) {
                        int prev = i - 1;
                        if (this.leftArmVisible[prev] < 0.5F) {
                            break;
                        }

                        segments.add(new Triple<>(this.leftArmTrail[i], this.leftArmTrail[prev], Float.valueOf(25.0F - i * 2)));
                    }
                }

                if (rightLength > this.getCanvasWidth() / 10) {
                    for (int i = 1; i < this.rightArmTrail.length && !(this.rightArmVisible[i] < 0.5F); ++i) {
                        int prev = i - 1;
                        if (this.rightArmVisible[prev] < 0.5F) {
                            break;
                        }

                        segments.add(new Triple<>(this.rightArmTrail[i], this.rightArmTrail[prev], Float.valueOf(25.0F - i * 2)));
                    }
                }

                if (segments.size() > 0) {
                    this.drawDetectView.drawLines(segments, this.linePaint);
                }

                int spawnCount;
                // While prop 16 is active, two fruits spawn at half the interval. At 2000 ms that
                // means two fruits every 1000 ms.
                if (this.isEffectActive(16)) {
                    spawnCount = 2;
                } else {
                    spawnCount = 1;
                }

                if (System.currentTimeMillis() - this.lastSpawnTime > this.spawnIntervalMs / spawnCount) {
                    for (int n = 0; n < spawnCount; ++n) {
                        // Above 1600 ms only single fruits spawn; the burst and target branches
                        // open as the interval shrinks.
                        if (this.spawnIntervalMs <= 1600) {
                            // roll is 0..99, and the branches are tested in order. At interval
                            // 1500 a roll of 2 fails the first three interval checks and falls
                            // into roll < 45, giving a burst of two.
                            int roll = (new Random()).nextInt(10000) % 100;
                            if (roll < 3 && this.spawnIntervalMs <= 1000) {
                                if (keyPoints != null && keyPoints.length >= 14) {
                                    int canvasWidth = this.getCanvasWidth();
                                    int canvasHeight = this.getCanvasHeight();

                                    for (int k = 0; k < 6; ++k) {
                                        int unit = canvasWidth / 10;
                                        // Six fruits at tenths 1, 2, 3 and 7, 8, 9 of the width,
                                        // leaving the middle empty. At width 1000: 100, 200, 300,
                                        // 700, 800, 900, posted 50 ms apart.
                                        int spawnX = unit * k + (k >= 3 ? canvasWidth * 3 / 10 : 0) + unit;
                                        this.mHandler.postDelayed(new HitRunnable(spawnX, canvasHeight, 1, this), k * 50);
                                    }
                                }
                            } else if (roll < 10 && this.spawnIntervalMs <= 1000) {
                                this.spawnFruitBurst(keyPoints, 4);
                            } else if (roll < 20 && this.spawnIntervalMs <= 1300) {
                                this.spawnFruitBurst(keyPoints, 3);
                            } else if (roll < 45) {
                                this.spawnFruitBurst(keyPoints, 2);
                            } else if (roll < this.difficultyBonus + 45 && this.bonusSprite == null) {
                                if (keyPoints != null && keyPoints.length >= 14) {
                                    int canvasWidth = this.getCanvasWidth();
                                    int canvasHeight = this.getCanvasHeight();
                                    int spawnX = (new Random()).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;

                                    for (int attempt = 0; attempt < 100; ++attempt) {
                                        if (!(Math.abs(this.leftArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 8))
                                                || !(Math.abs(this.rightArmTrail[0].x - (float) spawnX) > (float) (canvasWidth / 8))) {
                                            spawnX = (new Random(attempt)).nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;
                                        } else {
                                            break;
                                        }
                                    }

                                    // The target uses fruitViews[18] with no banana view and
                                    // passes true where ordinary fruit pass false.
                                    this.bonusSprite = new CrazyFruitTarget(this.sceneLayout, this.fruitViews[18], null, new Point(spawnX, canvasHeight), true, false,
                                            18);
                                    this.lastSpawnTime = System.currentTimeMillis();
                                    this.mHandler.postDelayed(new ClearUiTask(this, 10), 0L);
                                    this.difficultyBonus = -10;
                                }
                            } else {
                                this.spawnRandomFruit(keyPoints);
                            }
                        } else {
                            this.spawnRandomFruit(keyPoints);
                        }
                    }
                }

                // Each prop is tried whenever its deadline has passed. Prop 16 is skipped while
                // its own effect is still running.
                long now = System.currentTimeMillis();
                if (now > this.spawnDeadlines[15]) {
                    this.spawnBanana(keyPoints, 15);
                }

                if (now > this.spawnDeadlines[16] && !this.isEffectActive(16)) {
                    this.spawnBanana(keyPoints, 16);
                }

                if (now > this.spawnDeadlines[17]) {
                    this.spawnBanana(keyPoints, 17);
                }
            }
        }

        // The base class always gets the frame, including skipped and slow ones.
        return super.drawHumanAction(humanResult, imageWidth, imageHeight, slowDrawFrame);
    }

    @Override
    public final void drawObject(boolean slowDrawFrame) {
        super.drawObject(slowDrawFrame);
        if (!slowDrawFrame && this.drillActive) {
            // Clamps the frame delta into 33–60 ms. A 20 ms gap becomes 33, and a 100 ms gap
            // becomes 60.
            long delta = System.currentTimeMillis() - this.lastFrameTime;
            this.frameDelta = delta;
            if (delta < 33L) {
                this.frameDelta = 33L;
            } else if (delta > 60L) {
                this.frameDelta = 60L;
            }

            this.lastFrameTime = System.currentTimeMillis();
            this.getCanvasWidth();
            int canvasHeight = this.getCanvasHeight();
            if (this.isEffectActive(15)) {
                // Prop 15 halves the delta after clamping, so 60 becomes 30.
                this.frameDelta /= 2L;
            }

            // The background resource is set only while neither prop 15 nor prop 16 is active.
            if (!this.isEffectActive(15) && !this.isEffectActive(16)) {
                View background = this.backgroundLayout;
                if (background != null) {
                    background.setBackgroundResource(2131689741);
                }
            }

            // The per-frame update is posted to the UI thread with the canvas height.
            this.runOnUiThread(new ClearTask(this, canvasHeight, 0));
        }
    }

    /**
     * Adds delta and clamps the result to 1000–2500 ms. For example, 1100 - 300 = 800 becomes
     * 1000.
     */
    public final void adjustSpawnInterval(int delta) {
        this.spawnIntervalMs += delta;
        int interval = this.spawnIntervalMs;
        if (interval > 2500) {
            this.spawnIntervalMs = 2500;
        } else if (interval < 1000) {
            this.spawnIntervalMs = 1000;
        }
    }

    @Override
    public final void endDrill() {
        super.endDrill();
        // Resource 0 clears the background set during the drill.
        View background = this.backgroundLayout;
        if (background != null) {
            background.setBackgroundResource(0);
        }

        int[] counts = this.propCounts;
        // Each prop with a positive count sets its record flag and adds one entry. submitData is
        // called only when at least one entry was added.
        if (counts[15] > 0 || counts[16] > 0 || counts[17] > 0) {
            ArrayList<GameData.Data> props = new ArrayList<>();
            if (counts[15] > 0) {
                this.record.setFrozen_success(true);
                props.add(new GameData.Data(this.getDrillData().name, "prop_crazy_fruit_frozen_banana"));
            }

            if (counts[16] > 0) {
                this.record.setFantastic_success(true);
                props.add(new GameData.Data(this.getDrillData().name, "prop_crazy_fruit_fantastic_banana"));
            }

            if (counts[17] > 0) {
                this.record.setDouble_success(true);
                props.add(new GameData.Data(this.getDrillData().name, "prop_crazy_fruit_double_banana"));
            }

            if (props.size() > 0) {
                this.submitData(new GameData(props));
            }
        }
    }

    /**
     * 设置每个道具下次出现的时间：15 为 25~40 秒后，16 为 35~60 秒后，17 为 25~30 秒后
     */
    public final void scheduleEffect(int index) {
        switch (index) {
            case 15:
                // nextInt(15000) yields 0..14999, so prop 15 returns after 25000–39999 ms.
                this.spawnDeadlines[index] = System.currentTimeMillis() + 25000L + (long) this.random.nextInt(15000);
                break;
            case 16:
                this.spawnDeadlines[index] = System.currentTimeMillis() + 35000L + (long) this.random.nextInt(25000);
                break;
            case 17:
                this.spawnDeadlines[index] = System.currentTimeMillis() + 25000L + (long) this.random.nextInt(5000);
                break;
            // Any other index leaves its deadline unchanged.
            default:
                break;
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        // 19 fruit views and 18 views per banana side are all created invisible and added to
        // sceneLayout.
        this.fruitViews = new ImageView[19];

        for (int i = 0; i < this.fruitViews.length; ++i) {
            this.fruitViews[i] = new ImageView(this.getApplicationContext());
            this.fruitViews[i].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.fruitViews[i]);
        }

        this.bananaLeftViews = new ImageView[18];

        for (int i = 0; i < this.bananaLeftViews.length; ++i) {
            this.bananaLeftViews[i] = new ImageView(this.getApplicationContext());
            this.bananaLeftViews[i].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.bananaLeftViews[i]);
        }

        this.bananaRightViews = new ImageView[18];

        for (int i = 0; i < this.bananaRightViews.length; ++i) {
            this.bananaRightViews[i] = new ImageView(this.getApplicationContext());
            this.bananaRightViews[i].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.bananaRightViews[i]);
        }

        // Indices 0–6 and 7–13 use the same seven images in the same order. Two ordinary fruits of
        // one kind can therefore be on screen at once.
        this.fruitViews[0].setImageResource(2131689739);
        this.fruitViews[1].setImageResource(2131689758);
        this.fruitViews[2].setImageResource(2131689759);
        this.fruitViews[3].setImageResource(2131689761);
        this.fruitViews[4].setImageResource(2131689745);
        this.fruitViews[5].setImageResource(2131689740);
        this.fruitViews[6].setImageResource(2131689743);
        this.fruitViews[7].setImageResource(2131689739);
        this.fruitViews[8].setImageResource(2131689758);
        this.fruitViews[9].setImageResource(2131689759);
        this.fruitViews[10].setImageResource(2131689761);
        this.fruitViews[11].setImageResource(2131689745);
        this.fruitViews[12].setImageResource(2131689740);
        this.fruitViews[13].setImageResource(2131689743);
        this.fruitViews[14].setImageResource(2131689760);
        this.fruitViews[15].setImageResource(2131689749);
        this.fruitViews[16].setImageResource(2131689747);
        this.fruitViews[17].setImageResource(2131689744);
        this.fruitViews[18].setImageResource(2131689742);

        this.bananaLeftViews[0].setImageResource(2131689754);
        this.bananaLeftViews[1].setImageResource(2131689750);
        this.bananaLeftViews[2].setImageResource(2131689750);
        this.bananaLeftViews[3].setImageResource(2131689756);
        this.bananaLeftViews[4].setImageResource(2131689752);
        this.bananaLeftViews[5].setImageResource(2131689750);
        this.bananaLeftViews[6].setImageResource(2131689754);
        this.bananaLeftViews[7].setImageResource(2131689754);
        this.bananaLeftViews[8].setImageResource(2131689750);
        this.bananaLeftViews[9].setImageResource(2131689750);
        this.bananaLeftViews[10].setImageResource(2131689756);
        this.bananaLeftViews[11].setImageResource(2131689752);
        this.bananaLeftViews[12].setImageResource(2131689750);
        this.bananaLeftViews[13].setImageResource(2131689754);
        this.bananaLeftViews[14].setImageResource(2131689754);
        this.bananaLeftViews[15].setImageResource(2131689752);
        this.bananaLeftViews[16].setImageResource(2131689754);
        this.bananaLeftViews[17].setImageResource(2131689752);

        this.bananaRightViews[0].setImageResource(2131689755);
        this.bananaRightViews[1].setImageResource(2131689751);
        this.bananaRightViews[2].setImageResource(2131689751);
        this.bananaRightViews[3].setImageResource(2131689757);
        this.bananaRightViews[4].setImageResource(2131689753);
        this.bananaRightViews[5].setImageResource(2131689751);
        this.bananaRightViews[6].setImageResource(2131689755);
        this.bananaRightViews[7].setImageResource(2131689755);
        this.bananaRightViews[8].setImageResource(2131689751);
        this.bananaRightViews[9].setImageResource(2131689751);
        this.bananaRightViews[10].setImageResource(2131689757);
        this.bananaRightViews[11].setImageResource(2131689753);
        this.bananaRightViews[12].setImageResource(2131689751);
        this.bananaRightViews[13].setImageResource(2131689755);
        this.bananaRightViews[14].setImageResource(2131689755);
        this.bananaRightViews[15].setImageResource(2131689753);
        this.bananaRightViews[16].setImageResource(2131689755);
        this.bananaRightViews[17].setImageResource(2131689753);

        this.bonusViews = new ImageView[4];

        for (int i = 0; i < this.bonusViews.length; ++i) {
            this.bonusViews[i] = new ImageView(this.getApplicationContext());
            this.bonusViews[i].setImageResource(2131690220);
            this.bonusViews[i].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.bonusViews[i]);
        }

        this.hitEffectView = new ImageView(this.getApplicationContext());
        this.hitEffectView.setImageResource(2131690296);
        this.hitEffectView.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.hitEffectView);
        this.finishBadge = new ImageView(this.getApplicationContext());
        this.finishBadge.setImageResource(2131690285);
        this.finishBadge.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.finishBadge);
    }

    /**
     * Chooses the left or right banana view for the same index at random.
     */
    public final ImageView pickBananaView(int index) {
        return this.random.nextBoolean() ? this.bananaLeftViews[index] : this.bananaRightViews[index];
    }

    /**
     * 道具是否仍在生效
     */
    public final boolean isEffectActive(int index) {
        return System.currentTimeMillis() < this.effectEndTimes[index];
    }

    /**
     * Centers the effect on the point using the view's current size, then starts scale and alpha
     * animations.
     */
    public final void showHitEffect(float centerX, float centerY) {
        this.hitEffectView.setVisibility(View.VISIBLE);
        this.hitEffectView.setX(centerX - (float) (this.hitEffectView.getWidth() / 2));
        this.hitEffectView.setY(centerY - (float) (this.hitEffectView.getHeight() / 2));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.hitEffectView, "scaleX", 1.5F, 1.0F);
        scaleX.setDuration(200L);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.hitEffectView, "scaleY", 1.5F, 1.0F);
        scaleY.setDuration(200L);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.hitEffectView, "alpha", 0.5F, 1.0F);
        fadeIn.setDuration(200L);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.hitEffectView, "alpha", 1.0F, 0.0F);
        AnimatorSet set = AnimatorFactory.createSet(fadeOut, 100L);
        // Builder.after(long) adds a start delay to the chained animations. fadeIn, scaleX and
        // scaleY each last 200 ms.
        set.play(fadeIn).after(100L).with(fadeOut).after(1000L);
        set.play(scaleX).after(100L).with(scaleY).after(100L);
        set.start();
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);

        // Gives every trail point a PointF at (-1, -1) before any frame arrives, because
        // drawHumanAction copies into these objects instead of creating new ones.
        for (int i = this.leftArmTrail.length - 1; i >= 0; --i) {
            this.leftArmTrail[i] = new PointF(-1.0F, -1.0F);
            this.rightArmTrail[i] = new PointF(-1.0F, -1.0F);
        }

        this.linePaint = new Paint();
        this.linePaint.setColor(Color.rgb(100, 255, 0));
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final boolean isHalfBody() {
        // Reports that this drill only needs the upper body.
        return true;
    }

    @Override
    public final void playBgMusic() {
        this.playBgMusicAssert("sound/crazy_fruit/bgm.mp3");
    }

    /**
     * Overridden with empty bodies, so none of these voice and proximity hooks does anything in
     * this drill.
     */
    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void showTooNear(boolean tooNear) {
    }

    /**
     * Resets the pacing before super.startDrill: a 2000 ms interval, difficultyBonus 10 (target
     * rolls 45–54), no target, and all ten fruit slots free.
     */
    @Override
    public final void startDrill() {
        this.spawnIntervalMs = 2000;
        this.sessionScore = 0;
        this.sessionMisses = 0;
        this.difficultyBonus = 10;
        this.bonusSprite = null;

        for (int i = 0; i < this.fruitSprites.length; ++i) {
            this.fruitSprites[i] = null;
        }

        // Posted to the UI thread before the base class starts the drill.
        this.runOnUiThread(new CrazyFruitRunnable(this, 0));
        super.startDrill();
    }
}
