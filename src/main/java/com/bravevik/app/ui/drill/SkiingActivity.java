/*
 * Runs a downhill skiing game built from image views laid over a scene. findViews creates every
 * sprite hidden or off-screen, and startDrill sizes them against the laid-out scene and resets the
 * run. onValueUpdated takes a time delta and advances distance and score, spawns pickups and
 * hazards into five reusable obstacle slots, scrolls trees and items, and resolves collisions.
 * onKeyPointsUpdated steers the skier horizontally from the midpoint of two pose keypoints. Speed,
 * distance, the boost timer and the shield flag are shared by these callbacks, and obstacle and
 * tree helpers keep this activity as their activity field so the code can read distance and player
 * through it.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import com.fenratia.gsport.utils.pose.MathUtils;
import app.detect.ViewScaler.ScaleSpec;

import com.bravevik.app.R;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.util.Random;

/**
 * Fields are public because the obstacle and tree helpers keep this activity as their activity
 * field, and the update code reads distance, player and viewWidth back through that reference.
 */
public class SkiingActivity extends GameDrillBaseActivity {
    /**
     * speed is distance units per delta unit and is kept within [3, 10]. distance is the run's
     * total travel, and it places every spawned item and tree.
     */
    public float speed, distance;
    /**
     * coins, rocks, bumps, shieldProps, scoreCoins and bigRocks each hold five views, matching the
     * five obstacle slots, because collision handling reads the i-th view of these arrays for slot
     * i.
     */
    public ImageView[] coins, rocks, bumps, shieldProps, scoreCoins, bigRocks, snowdrifts, icePatches, stumps, logs, mounds;
    public ImageView player, shield, background, hitEffect, boostIcon;
    /**
     * obstacles are the five slots that onValueUpdated spawns into and checks for collisions.
     * sideItems are six items spawned once with kind 0 in startDrill and only moved after that.
     */
    public SkiObstacle[] obstacles, sideItems;
    /**
     * lastSpawnDistance is the distance of the last spawn attempt. boostTimer counts down from 2
     * while the double-speed boost runs. scoreProgress gathers travel and turns each full unit
     * into one point.
     */
    public float frameTimer, lastSpawnDistance, boostTimer, scoreProgress;
    /**
     * bonusMillis grows by 5000 for each time pickup (kind 2). coinCount counts time-pickup rolls
     * so that the seventh and later ones become plain obstacles.
     */
    public int bonusMillis, coinCount;
    /**
     * True while a shield is held; it absorbs the next kind 1 or kind 7 hit.
     */
    public boolean shieldActive;
    public SkiingSprite[] trees;

    /**
     * Returns the drill length in milliseconds, which grows with each time pickup. For example,
     * play_seconds 60 with two pickups gives 60000 + 10000 = 70000.
     */
    @Override
    public final long getTimeOneDrill() {
        return getDrillData().play_seconds * 1000 + bonusMillis;
    }

    /**
     * Adds every sprite to the scene hidden or off-screen. The order of addView calls sets the
     * drawing order: the background is at the back, obstacles come next, the hit effect and player
     * are above them, and the shield and boost icon are in front.
     */
    @Override
    public final void findViews() {
        super.findViews();
        background = new ImageView(this.getApplicationContext());
        background.setImageResource(R.drawable.img_drill_skiing_bg);
        sceneLayout.addView(background);

        // 从后面，往前面添加
        mounds = new ImageView[8];
        // Counting down means index 0 is added last, so it draws above the other entries of its
        // own array; the same holds for each array loop below.
        for (int i = mounds.length - 1; i >= 0; i--) {
            mounds[i] = new ImageView(this.getApplicationContext());
            mounds[i].setVisibility(View.INVISIBLE);
            mounds[i].setImageResource(R.drawable.img_drill_skiing_mound);
            sceneLayout.addView(mounds[i]);
        }

        snowdrifts = new ImageView[6];
        for (int i = snowdrifts.length - 1; i >= 0; i--) {
            snowdrifts[i] = new ImageView(this.getApplicationContext());
            snowdrifts[i].setVisibility(View.INVISIBLE);
            snowdrifts[i].setImageResource(R.drawable.img_drill_skiing_snowdrift);
            sceneLayout.addView(snowdrifts[i]);
        }

        icePatches = new ImageView[6];
        for (int i = icePatches.length - 1; i >= 0; i--) {
            icePatches[i] = new ImageView(this.getApplicationContext());
            icePatches[i].setVisibility(View.INVISIBLE);
            icePatches[i].setImageResource(R.drawable.img_drill_skiing_ice_patch);
            sceneLayout.addView(icePatches[i]);
        }

        stumps = new ImageView[6];
        for (int i = stumps.length - 1; i >= 0; i--) {
            stumps[i] = new ImageView(this.getApplicationContext());
            stumps[i].setVisibility(View.INVISIBLE);
            stumps[i].setImageResource(R.drawable.img_drill_skiing_stump);
            sceneLayout.addView(stumps[i]);
        }

        logs = new ImageView[6];
        for (int i = logs.length - 1; i >= 0; i--) {
            logs[i] = new ImageView(this.getApplicationContext());
            logs[i].setVisibility(View.INVISIBLE);
            logs[i].setImageResource(R.drawable.img_drill_skiing_log);
            sceneLayout.addView(logs[i]);
        }

        bumps = new ImageView[5];
        for (int i = bumps.length - 1; i >= 0; i--) {
            bumps[i] = new ImageView(this.getApplicationContext());
            bumps[i].setVisibility(View.INVISIBLE);
            bumps[i].setImageResource(R.drawable.img_drill_skiing_bump);
            sceneLayout.addView(bumps[i]);
        }

        bigRocks = new ImageView[5];
        for (int i = bigRocks.length - 1; i >= 0; i--) {
            bigRocks[i] = new ImageView(this.getApplicationContext());
            bigRocks[i].setVisibility(View.INVISIBLE);
            bigRocks[i].setImageResource(R.drawable.img_drill_skiing_stump);
            sceneLayout.addView(bigRocks[i]);
        }

        rocks = new ImageView[5];
        for (int i = rocks.length - 1; i >= 0; i--) {
            rocks[i] = new ImageView(this.getApplicationContext());
            rocks[i].setVisibility(View.INVISIBLE);
            rocks[i].setImageResource(R.drawable.img_drill_skiing_rock);
            sceneLayout.addView(rocks[i]);
        }

        coins = new ImageView[5];
        for (int i = coins.length - 1; i >= 0; i--) {
            coins[i] = new ImageView(this.getApplicationContext());
            coins[i].setVisibility(View.INVISIBLE);
            coins[i].setImageResource(R.drawable.img_drill_skiing_coin);
            sceneLayout.addView(coins[i]);
        }

        shieldProps = new ImageView[5];
        for (int i = shieldProps.length - 1; i >= 0; i--) {
            shieldProps[i] = new ImageView(this.getApplicationContext());
            shieldProps[i].setVisibility(View.INVISIBLE);
            shieldProps[i].setImageResource(R.drawable.img_drill_skiing_shield);
            sceneLayout.addView(shieldProps[i]);
        }

        scoreCoins = new ImageView[5];
        for (int i = scoreCoins.length - 1; i >= 0; i--) {
            scoreCoins[i] = new ImageView(this.getApplicationContext());
            scoreCoins[i].setVisibility(View.INVISIBLE);
            scoreCoins[i].setImageResource(R.drawable.img_drill_skiing_score_coin);
            sceneLayout.addView(scoreCoins[i]);
        }

        // 撞击特效
        hitEffect = new ImageView(this.getApplicationContext());
        hitEffect.setImageResource(R.drawable.img_drill_skiing_hit_effect);
        hitEffect.setVisibility(View.INVISIBLE);
        sceneLayout.addView(hitEffect);

        // 人
        player = new ImageView(this.getApplicationContext());
        player.setImageResource(R.drawable.img_drill_skiing_17);
        // 屏幕外
        player.setX(-1000);
        sceneLayout.addView(player);

        // 盾牌图标
        shield = new ImageView(this.getApplicationContext());
        // Made visible while shieldActive is true and spun around the player by
        // onKeyPointsUpdated.
        shield.setVisibility(View.INVISIBLE);
        shield.setImageResource(R.drawable.img_drill_skiing_shield);
        sceneLayout.addView(shield);

        // 双倍速加速器
        boostIcon = new ImageView(this.getApplicationContext());
        // Shown while boostTimer is above 0; onValueUpdated swaps its drawable to make it blink.
        boostIcon.setVisibility(View.INVISIBLE);
        boostIcon.setImageResource(R.drawable.img_drill_skiing_dcf);
        sceneLayout.addView(boostIcon);
    }

    /**
     * Shows the impact sprite centred on (atX, atY), then grows it from 1 to 3 times its size over
     * 250 ms while alpha runs from 1 to 0, with the fade set behind a 150 ms delay. Scale and
     * alpha are reset first so that a new hit starts from full size even if the previous animation
     * left the sprite faded.
     */
    public final void showHitEffect(float atX, float atY) {
        hitEffect.setVisibility(View.VISIBLE);
        hitEffect.setScaleX(1F);
        hitEffect.setScaleY(1F);
        hitEffect.setAlpha(1F);
        // Centring uses the view's current width and height, so the sprite must already be laid
        // out for the impact to be centred.
        hitEffect.setX(atX - hitEffect.getWidth() / 2);
        hitEffect.setY(atY - hitEffect.getHeight() / 2);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(hitEffect, "scaleX", new float[]{1F, 3F});
        animator1.setDuration(250);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(hitEffect, "scaleY", new float[]{1F, 3F});
        animator2.setDuration(250);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(hitEffect, "alpha", new float[]{1F, 0F});
        AnimatorSet animator = AnimatorFactory.createSet(animator3, 100L);
        animator.play(animator3).after(150L).with(animator1).after(0L);
        animator.play(animator2).after(0L);
        animator.start();
    }

    /**
     * Resets the run. Each sprite kind is scaled from its size in a 667×375 base frame against the
     * scene's current size, the obstacle, side-item and tree helpers are rebuilt, and speed,
     * distance and counters are restored. The scene width and height are read here, so the layout
     * needs to have been measured before this call.
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        // Every spec uses the same 667×375 base frame; only the target size changes per sprite
        // kind.
        ScaleSpec iscaleSpec = new ScaleSpec();
        iscaleSpec.baseX = 667;
        iscaleSpec.baseY = 375;
        iscaleSpec.targetWidth = 667;
        iscaleSpec.targetHeight = 375;
        iscaleSpec.refWidth = sceneLayout.getWidth();
        iscaleSpec.refHeight = sceneLayout.getHeight();
        iscaleSpec.applyToImage(background);
        iscaleSpec.applyToImage(boostIcon);
        ScaleSpec ptorcSpec = new ScaleSpec();
        ptorcSpec.baseX = 667;
        ptorcSpec.baseY = 375;
        ptorcSpec.targetWidth = 126;
        ptorcSpec.targetHeight = 148;
        ptorcSpec.refWidth = sceneLayout.getWidth();
        ptorcSpec.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < rocks.length; i++) {
            ptorcSpec.applyToImage(rocks[i]);
            rocks[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec2 = new ScaleSpec();
        ptorcSpec2.baseX = 667;
        ptorcSpec2.baseY = 375;
        ptorcSpec2.targetWidth = 86;
        ptorcSpec2.targetHeight = 90;
        ptorcSpec2.refWidth = sceneLayout.getWidth();
        ptorcSpec2.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < coins.length; i++) {
            ptorcSpec2.applyToImage(coins[i]);
            coins[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec3 = new ScaleSpec();
        ptorcSpec3.baseX = 667;
        ptorcSpec3.baseY = 375;
        ptorcSpec3.targetWidth = 192;
        ptorcSpec3.targetHeight = 85;
        ptorcSpec3.refWidth = sceneLayout.getWidth();
        ptorcSpec3.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < bumps.length; i++) {
            ptorcSpec3.applyToImage(bumps[i]);
            bumps[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec4 = new ScaleSpec();
        ptorcSpec4.baseX = 667;
        ptorcSpec4.baseY = 375;
        ptorcSpec4.targetWidth = 130;
        ptorcSpec4.targetHeight = 128;
        ptorcSpec4.refWidth = sceneLayout.getWidth();
        ptorcSpec4.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < shieldProps.length; i++) {
            ptorcSpec4.applyToImage(shieldProps[i]);
            shieldProps[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec5 = new ScaleSpec();
        ptorcSpec5.baseX = 667;
        ptorcSpec5.baseY = 375;
        ptorcSpec5.targetWidth = 78;
        ptorcSpec5.targetHeight = 84;
        ptorcSpec5.refWidth = sceneLayout.getWidth();
        ptorcSpec5.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < scoreCoins.length; i++) {
            ptorcSpec5.applyToImage(scoreCoins[i]);
            scoreCoins[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec6 = new ScaleSpec();
        ptorcSpec6.baseX = 667;
        ptorcSpec6.baseY = 375;
        ptorcSpec6.targetWidth = 173;
        ptorcSpec6.targetHeight = 236;
        ptorcSpec6.refWidth = sceneLayout.getWidth();
        ptorcSpec6.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < snowdrifts.length; i++) {
            ptorcSpec6.applyToImage(snowdrifts[i]);
            snowdrifts[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec7 = new ScaleSpec();
        ptorcSpec7.baseX = 667;
        ptorcSpec7.baseY = 375;
        ptorcSpec7.targetWidth = 168;
        ptorcSpec7.targetHeight = 151;
        ptorcSpec7.refWidth = sceneLayout.getWidth();
        ptorcSpec7.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < icePatches.length; i++) {
            ptorcSpec7.applyToImage(icePatches[i]);
            icePatches[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec8 = new ScaleSpec();
        ptorcSpec8.baseX = 667;
        ptorcSpec8.baseY = 375;
        ptorcSpec8.targetWidth = 197;
        ptorcSpec8.targetHeight = 111;
        ptorcSpec8.refWidth = sceneLayout.getWidth();
        ptorcSpec8.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < stumps.length; i++) {
            ptorcSpec8.applyToImage(stumps[i]);
            stumps[i].setVisibility(View.INVISIBLE);
        }
        // bigRocks reuse the 197×111 spec that stumps use.
        for (int i = 0; i < bigRocks.length; i++) {
            ptorcSpec8.applyToImage(bigRocks[i]);
            bigRocks[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec9 = new ScaleSpec();
        ptorcSpec9.baseX = 667;
        ptorcSpec9.baseY = 375;
        ptorcSpec9.targetWidth = 288;
        ptorcSpec9.targetHeight = 237;
        ptorcSpec9.refWidth = sceneLayout.getWidth();
        ptorcSpec9.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < logs.length; i++) {
            ptorcSpec9.applyToImage(logs[i]);
            logs[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec10 = new ScaleSpec();
        ptorcSpec10.baseX = 667;
        ptorcSpec10.baseY = 375;
        ptorcSpec10.targetWidth = 77;
        ptorcSpec10.targetHeight = 21;
        ptorcSpec10.refWidth = sceneLayout.getWidth();
        ptorcSpec10.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < mounds.length; i++) {
            ptorcSpec10.applyToImage(mounds[i]);
            mounds[i].setVisibility(View.INVISIBLE);
        }
        ScaleSpec ptorcSpec11 = new ScaleSpec();
        ptorcSpec11.baseX = 667;
        ptorcSpec11.baseY = 375;
        ptorcSpec11.targetWidth = 90;
        ptorcSpec11.targetHeight = 89;
        ptorcSpec11.refWidth = sceneLayout.getWidth();
        ptorcSpec11.refHeight = sceneLayout.getHeight();
        ptorcSpec11.applyToImage(hitEffect);
        ScaleSpec ptorcSpec12 = new ScaleSpec();
        ptorcSpec12.baseX = 667;
        ptorcSpec12.baseY = 375;
        ptorcSpec12.targetWidth = 114;
        ptorcSpec12.targetHeight = 161;
        ptorcSpec12.refWidth = sceneLayout.getWidth();
        ptorcSpec12.refHeight = sceneLayout.getHeight();
        ptorcSpec12.applyToImage(player);
        ScaleSpec ptorcSpec13 = new ScaleSpec();
        ptorcSpec13.baseX = 667;
        ptorcSpec13.baseY = 375;
        ptorcSpec13.targetWidth = 156;
        ptorcSpec13.targetHeight = 153;
        ptorcSpec13.refWidth = sceneLayout.getWidth();
        ptorcSpec13.refHeight = sceneLayout.getHeight();
        ptorcSpec13.applyToImage(shield);
        shield.setVisibility(View.INVISIBLE);
        // Each slot is built with its index i, the same index the collision code uses into the
        // per-kind image arrays.
        obstacles = new SkiObstacle[5];
        for (int i = 0; i < obstacles.length; i++) {
            obstacles[i] = new SkiObstacle(this, i);
        }
        sideItems = new SkiObstacle[6];
        for (int i = 0; i < sideItems.length; i++) {
            sideItems[i] = new SkiObstacle(this, i);
        }
        trees = new SkiingSprite[8];
        for (int i = 0; i < trees.length; i++) {
            trees[i] = new SkiingSprite(this, i);
        }
        // speed starts at 4.5 and rises by delta/6 per update up to 10. With lastSpawnDistance at
        // -5, the first spawn happens once distance reaches 1, because a spawn needs distance ≥
        // lastSpawnDistance + 6.
        speed = 4.5F;
        distance = 0F;
        lastSpawnDistance = -5F;
        bonusMillis = 0;
        boostTimer = 0F;
        scoreProgress = 0F;
        coinCount = 0;
        shieldActive = false;
        // Side items start at distances 8, 11.5, 15, 18.5, 22 and 25.5. Their first spawn argument
        // alternates between -2.5 and 8.5, and all of them get kind 0.
        for (int i = 0; i < sideItems.length; i++) {
            float slideClock = i % 2 == 0 ? -2.5f : 8.5f;
            float distance = 8 + 3.5f * i;
            sideItems[i].spawn(slideClock, distance, 0);
        }
        // Trees start at distances 10, 15, … 45. Even indices get x from 6 to 8 and odd ones from
        // 2 to 4; the drawing code below treats x 5 as the screen centre.
        for (int i = 0; i < trees.length; i++) {
            float slideClock = i % 2 == 0 ? 6 : 2;
            slideClock += new java.util.Random().nextInt(3);
            float distance = 10 + 5 * i;
            trees[i].position = new PointF(slideClock, distance);
        }
    }

    /**
     * Runs in this order for each delta: travel and scoring, spawning, tree placement, moving
     * items, the speed ramp, collisions, then the boost countdown. Collisions are checked after
     * the items have been moved in the same update.
     */
    @Override
    public final void onValueUpdated(float delta) {
        // A running boost doubles the effective speed for both distance and score. For example,
        // speed 5 and delta 0.1 add 0.5 normally and 1.0 under boost.
        distance += (boostTimer > 0 ? speed * 2 : speed) * delta;
        scoreProgress += (boostTimer > 0 ? speed * 2 : speed) * delta;
        // Only one unit becomes a point per update; any remainder above 1 stays in scoreProgress.
        if (scoreProgress > 1f) {
            scoreProgress -= 1f;
            onHit(false, 1);
            refreshDrillScore();
        }
        // A spawn is tried every 6 distance units. lastSpawnDistance moves even when all five
        // slots are busy, so that attempt is skipped rather than retried. The first free slot
        // takes the new item, and break ends the search.
        if (distance >= lastSpawnDistance + 6f) {
            lastSpawnDistance = distance;
            for (int i = 0; i < obstacles.length; i++) {
                if (!obstacles[i].active) {
                    // 每种类型的生成概率（满 100）：2 加时，3 加速，4 盾牌，5 +10 分，6 +50 分，7 大障碍；其余为 1
                    int coinWeight = 0;
                    int boostWeight = 0;
                    int shieldWeight = 0;
                    int scoreWeight = 0;
                    int starWeight = 0;
                    int bigRockWeight = 0;
                    // Weights are percent bands checked in the order coin, boost, shield, score,
                    // star, big rock, and whatever is left of 100 becomes kind 1. At distance 250,
                    // rolls 0–9 give a time pickup, 10–19 boost, 20–24 shield, 25–44 +10, 45–46
                    // +50, 47–50 big obstacle, and 51–99 a plain obstacle. Up to distance 20 every
                    // weight is 0, so only kind 1 spawns.
                    if (distance > 400) {
                        coinWeight = 5;
                        boostWeight = 10;
                        shieldWeight = 2;
                        scoreWeight = 15;
                        starWeight = 5;
                        bigRockWeight = 10;
                    } else if (distance > 300) {
                        coinWeight = 5;
                        boostWeight = 10;
                        shieldWeight = 5;
                        scoreWeight = 20;
                        starWeight = 4;
                        bigRockWeight = 6;
                    } else if (distance > 200) {
                        coinWeight = 10;
                        boostWeight = 10;
                        shieldWeight = 5;
                        scoreWeight = 20;
                        starWeight = 2;
                        bigRockWeight = 4;
                    } else if (distance > 100) {
                        coinWeight = 5;
                        boostWeight = 10;
                        shieldWeight = 10;
                        scoreWeight = 25;
                        starWeight = 0;
                        bigRockWeight = 2;
                    } else if (distance > 50) {
                        coinWeight = 5;
                        boostWeight = 10;
                        shieldWeight = 0;
                        scoreWeight = 30;
                    } else if (distance > 20) {
                        coinWeight = 0;
                        boostWeight = 15;
                        shieldWeight = 0;
                        scoreWeight = 35;
                    }
                    // The generator is seeded again from the clock on every spawn.
                    long Seed = System.currentTimeMillis();
                    Random random = new Random(Seed);
                    int kind;
                    int randomChance = random.nextInt(100);
                    if (randomChance < coinWeight) {
                        // 每次生成一图金币的时候，累加一下计数器
                        // 计数器满 6 之后，改为生成障碍
                        if (coinCount < 6) {
                            kind = 2;
                        } else {
                            kind = 1;
                        }
                        coinCount += 1;
                    } else if (randomChance < coinWeight + boostWeight) {
                        kind = 3;
                    } else if (randomChance < coinWeight + boostWeight + shieldWeight) {
                        // If a shield is already held, a shield roll becomes a +10 pickup instead
                        // of a second shield.
                        if (!shieldActive) {
                            kind = 4;
                        } else {
                            kind = 5;
                        }
                    } else {
                        if (randomChance < coinWeight + boostWeight + shieldWeight + scoreWeight) {
                            kind = 5;
                        } else if (randomChance < coinWeight + boostWeight + shieldWeight + scoreWeight + starWeight) {
                            kind = 6;
                        } else if (randomChance < coinWeight + boostWeight + shieldWeight + scoreWeight + starWeight + bigRockWeight) {
                            kind = 7;
                        } else {
                            kind = 1;
                        }
                    }
                    Seed = System.currentTimeMillis();
                    Seed += i;
                    random = new Random(Seed);
                    // slideClock falls between 0.00 and 5.99 in steps of 0.01. Big obstacles (kind
                    // 7) use 0.50 to 5.49 instead.
                    float slideClock = random.nextInt(600) / 100F;
                    if (kind == 7) {
                        Seed = System.currentTimeMillis();
                        Seed += i;
                        random = new Random(Seed);
                        slideClock = 0.5f + random.nextInt(500) / 100F;
                    }
                    // New items appear 20 units ahead of the current distance.
                    obstacles[i].spawn(slideClock, distance + 20, kind);
                    break;
                }
            }
        }
        // frameTimer goes back to 0 once it passes 0.3.
        frameTimer += delta;
        if (frameTimer > 0.3F) {
            frameTimer = 0F;
        }
        // 树以一半的速度移动
        for (int i = 0; i < trees.length; i++) {
            SkiingSprite tree = trees[i];
            float y = tree.position.y;
            SkiingActivity activity = tree.activity;
            float halfDistance = activity.distance / 2F;
            // Trees more than 20 units beyond half the distance are left untouched; only trees
            // inside that 20-unit window are drawn or recycled.
            if (!(y - 20F > halfDistance)) {
                ImageView view = tree.view;
                if (y < halfDistance) {
                    // 已经滑过：隐藏，并移到前方 40 处的另一侧
                    view.setVisibility(View.INVISIBLE);
                    int offset = new java.util.Random().nextInt(3);
                    PointF position = tree.position;
                    // On recycling, a tree with x below 5 moves to 6–8 and any other tree moves to
                    // 2–4.
                    float x = offset + (position.x < 5F ? 6 : 2);
                    float nextY = position.y + 40F;
                    tree.position = new PointF(x, nextY);
                } else {
                    view.setVisibility(View.VISIBLE);
                    PointF position = tree.position;
                    // closeness is 0 at the far edge of the window (y = half distance + 20) and 1
                    // at y = half distance, and squaring it makes trees grow slowly at first. For
                    // example, a tree 10 units past half the distance gives closeness 0.5, percent
                    // 0.25, X scale 0.4375 and Y scale 0.415.
                    float closeness = 1F - (position.y - activity.distance / 2F) / 20F;
                    float percent = closeness * closeness;
                    float screenY = MathUtils.interpolate(tree.nearY, tree.farY, percent, tree.farY);
                    float spread = MathUtils.interpolate(tree.nearSpread, tree.farSpread, percent, tree.farSpread);
                    float halfWidth = activity.viewWidth / 2F;
                    // x 5 maps to the screen centre, and each unit away from it shifts the tree by
                    // a tenth of spread; half the view width is then subtracted to centre the
                    // sprite. For example, x 7 with spread 800 places the tree 160 px right of
                    // centre.
                    float screenX = (position.x - 5F) / 10F * spread + halfWidth - view.getWidth() / 2F;
                    // As percent goes from 0 to 1, X scale runs from 0.25 to 1 and Y scale from
                    // 0.22 to 1.
                    view.setScaleX(0.75F * percent + 0.25F);
                    view.setScaleY(percent * 0.78F + 0.22F);
                    view.setX(screenX);
                    view.setY(screenY);
                }
            }
        }
        for (int i = 0; i < sideItems.length; i++) {
            // Side items move with this update's delta like obstacles, but the collision loop
            // below checks only obstacles.
            sideItems[i].updatePosition(delta);
        }
        for (int i = 0; i < obstacles.length; i++) {
            obstacles[i].updatePosition(delta);
        }
        // The speed ramp adds one unit every 6 delta units, clamped to [3, 10]. Starting from 4.5
        // with no hits, it reaches the cap after 33 units.
        speed += delta / 6F;
        if (speed < 3F) {
            speed = 3F;
        } else if (speed > 10F) {
            speed = 10F;
        }
        for (int i = 0; i < obstacles.length; i++) {
            boolean physicalCollision = false;
            if (obstacles[i].active) {
                SkiingActivity activity = obstacles[i].activity;
                // A hit needs the slot to be active, its distance below the run's distance + 1.6,
                // and horizontal centres closer than half the obstacle width plus a sixteenth of
                // the player width. For example, a 90 px obstacle and a 114 px player give 45 + 7
                // = 52 px, because the int divisions drop fractions.
                if (obstacles[i].position.y < activity.distance + 1.6F) {
                    float distanceX = activity.player.getX() + activity.player.getWidth() / 2;
                    distanceX = Math.abs(distanceX - (obstacles[i].view.getWidth() / 2F + obstacles[i].view.getX()));
                    if (distanceX < (obstacles[i].view.getWidth() / 2 + activity.player.getWidth() / 16)) {
                        physicalCollision = true;
                    }
                }
            }
            if (physicalCollision) {
                // Kinds 1 and 7 are hazards. A running boost, or a held shield (which is then used
                // up), turns the hit into a miss effect; otherwise speed drops by 0.5, still
                // clamped to [3, 10], and a warning ring is shown.
                if (obstacles[i].kind == 1 || obstacles[i].kind == 7) {
                    // The impact centre is taken from the slot's own image in rocks, or in
                    // bigRocks for kind 7, at index i.
                    float hitX = rocks[i].getX() + rocks[i].getWidth() / 2;
                    float hitY = rocks[i].getY() + rocks[i].getHeight() / 2;
                    if (obstacles[i].kind == 7) {
                        hitX = bigRocks[i].getX() + bigRocks[i].getWidth() / 2;
                        hitY = bigRocks[i].getY() + bigRocks[i].getHeight() / 2;
                    }
                    if (boostTimer > 0F) {
                        SoundPoolHelper.getInstance().play(SkiingActivity.this.getApplicationContext(), "sound/effect/miss.wav");
                        showHitEffect(hitX, hitY);
                    } else if (shieldActive) {
                        shieldActive = false;
                        SoundPoolHelper.getInstance().play(SkiingActivity.this.getApplicationContext(), "sound/effect/miss.wav");
                        shield.setVisibility(View.INVISIBLE);
                        showHitEffect(hitX, hitY);
                    } else {
                        speed += -0.5F;
                        if (speed < 3F) {
                            speed = 3F;
                        } else if (speed > 10F) {
                            speed = 10F;
                        }
                        SoundPoolHelper.getInstance().play(SkiingActivity.this.getApplicationContext(), "sound/effect/warning.mp3");
                        showRing(200, new PointF(hitX, hitY), true);
                    }
                } else if (obstacles[i].kind == 2) {
                    // getTimeOneDrill reads bonusMillis, so each time pickup lengthens the drill
                    // by 5 seconds.
                    bonusMillis += 5000;
                    float hitX = coins[i].getX() + coins[i].getWidth() / 2;
                    float hitY = coins[i].getY() + coins[i].getHeight() / 2;
                    showRing(200, new PointF(hitX, hitY), false);
                    SoundPoolHelper.getInstance().play(SkiingActivity.this.getApplicationContext(), "sound/effect/great.mp3");
                } else if (obstacles[i].kind == 3) {
                    // Picking up a boost resets the countdown to 2, even if a boost is already
                    // running.
                    boostTimer = 2F;
                    boostIcon.setVisibility(View.VISIBLE);
                    SoundPoolHelper.getInstance().play(SkiingActivity.this.getApplicationContext(), "sound/effect/eatprop.mp3");
                } else if (obstacles[i].kind == 4) {
                    shieldActive = true;
                    shield.setVisibility(View.VISIBLE);
                    float hitX = shieldProps[i].getX() + shieldProps[i].getWidth() / 2;
                    float hitY = shieldProps[i].getY() + shieldProps[i].getHeight() / 2;
                    showRing(200, new PointF(hitX, hitY), false);
                    SoundPoolHelper.getInstance().play(SkiingActivity.this.getApplicationContext(), "sound/effect/prop.mp3");
                } else if (obstacles[i].kind == 5) {
                    // Kinds 5 and 6 add 10 and 50 points, and both take their animation origin
                    // from scoreCoins[i].
                    onHit(false, 10);
                    refreshDrillScore();
                    float hitX = scoreCoins[i].getX() + scoreCoins[i].getWidth() / 2;
                    float hitY = scoreCoins[i].getY() + scoreCoins[i].getHeight() / 2;
                    showScoreAnim(10, new PointF(hitX, hitY));
                    playSound("flappy_bird_hit_coin_1.mp3");
                } else if (obstacles[i].kind == 6) {
                    onHit(false, 50);
                    refreshDrillScore();
                    float hitX = scoreCoins[i].getX() + scoreCoins[i].getWidth() / 2;
                    float hitY = scoreCoins[i].getY() + scoreCoins[i].getHeight() / 2;
                    showScoreAnim(50, new PointF(hitX, hitY));
                    playSound("cake_battle_star.mp3");
                }
                // The collided view is hidden immediately, whatever its kind.
                obstacles[i].view.setVisibility(View.INVISIBLE);
                if (obstacles[i].kind == 0) { // 类型 0 不回收，移到更远处并重新随机类型
                    obstacles[i].position.y += 7 * 3;
                    obstacles[i].randomizeType();
                } else {
                    // A freed slot can take the next spawn attempt.
                    obstacles[i].active = false;
                }
            }
        }
        // boostTimer counts down by delta, and the icon swaps drawables every 0.1 units by the
        // parity of boostTimer × 10. For example, 1.95 gives 19 and dcf1, while 1.85 gives 18 and
        // dcf. The icon is hidden once the timer is no longer above 0.
        if (boostTimer > 0F) {
            boostTimer -= delta;
            int blinkPhase = (int) (boostTimer * 10F);
            if ((blinkPhase & 1) == 0) {
                boostIcon.setImageResource(R.drawable.img_drill_skiing_dcf);
            } else {
                boostIcon.setImageResource(R.drawable.img_drill_skiing_dcf1);
            }
        } else {
            boostIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Steers the skier from pose keypoints. A null array or fewer than 14 points leaves everything
     * unchanged.
     */
    @Override
    public final void onKeyPointsUpdated(PointF[] keyPoints) {
        if (keyPoints == null || keyPoints.length < 14) return;
        // The skier's centre follows the midpoint of keypoints 8 and 9. The sprite's left edge is
        // then clamped to [0, viewWidth − player width].
        float centerX = (keyPoints[8].x + keyPoints[9].x) / 2F;
        float x = centerX - player.getWidth() / 2;
        if (x < 0F) {
            x = 0F;
        } else {
            if (x > viewWidth - player.getWidth()) {
                x = viewWidth - player.getWidth();
            }
        }
        player.setX(x);
        // The player sits on the bottom edge. The shield is centred on the player and turns 3
        // degrees on each call.
        player.setY(viewHeight - player.getHeight());
        shield.setX(x + player.getWidth() / 2 - shield.getWidth() / 2);
        shield.setY(viewHeight - player.getHeight() / 2 - shield.getHeight() / 2);
        shield.setRotation(shield.getRotation() + 3F);
        // The sprite is chosen by horizontal band: below 25 %, 25–40 %, 40–60 %, 60–75 %, and 75 %
        // or more of the view width. For example, viewWidth 1000 and centerX 300 pick
        // img_drill_skiing_16.
        if (centerX < viewWidth * 0.25F) {
            player.setImageResource(R.drawable.img_drill_skiing_15);
        } else if (centerX < viewWidth * 0.4F) {
            player.setImageResource(R.drawable.img_drill_skiing_16);
        } else if (centerX < viewWidth * 0.6F) {
            player.setImageResource(R.drawable.img_drill_skiing_17);
        } else if (centerX < viewWidth * 0.75F) {
            player.setImageResource(R.drawable.img_drill_skiing_18);
        } else {
            player.setImageResource(R.drawable.img_drill_skiing_19);
        }
    }
}
