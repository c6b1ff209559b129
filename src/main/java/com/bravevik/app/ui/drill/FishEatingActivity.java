/*
 * Runs a fish-eating game on a scene layout. The player steers a fish with tracked body key
 * points, eats smaller fish to score, and grows through three levels as the score rises.
 * startDrill builds or reuses fixed pools of views and sprites, resets the round's flags and
 * timers, and lays out a progress bar made of a line, a hook overlay and a moving light.
 * onKeyPointsUpdated only moves the player fish. onValueUpdated does all per-frame work: spawning
 * from the pools, collisions, scoring, level and progress updates, bubbles and the bonus phase.
 * Once the score passes 450 the field is cleared and a bonus fish crosses twice while coins spawn
 * at its position, and those coins can be collected until two seconds after it leaves.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.audio.SoundPoolHelper;

import com.fenratia.gkid.utils.AppFileUtils;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import geometry.PointUtils;

import java.util.Random;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;

/**
 * 吃鱼游戏
 */
public class FishEatingActivity extends GameDrillBaseActivity {

    //#region 鱼图片
    public float progress = 0;
    public ImageView backgroundView;
    /**
     * The line background, line, hook and light share one bar-sized box at the same height.
     * lineView's image changes with level, hookView covers the part of the bar not yet reached,
     * and lightView marks the current progress point.
     */
    public ImageView lineBgView;
    public ImageView lineView;
    public ImageView hookView;
    public ImageView lightView;
    /**
     * Set while the light's slide animation runs; setProgress uses it to keep at most one slide
     * going at a time.
     */
    public boolean isAnimating = false;

    /**
     * Slides the light to the point on the centred bar that matches progress, from 0 to 1, and
     * sizes the hook to cover what lies right of it. The bar's left edge is viewWidth / 2 - width
     * / 2. With viewWidth 1000, a bar 700 wide, a light 47 wide and progress 0.5, the light's
     * target translation is 150 + 350 - 23.5 = 476.5.
     */
    public final void setProgress(float progress) {
        this.progress = progress;

        // While a light animation is still running, the call only stores progress. The light move
        // and the hook resize are both applied with the stored value once the animation ends.
        if (isAnimating) return;
        isAnimating = true;

        // The design sizes are 700 by 60 for the bar and 47 by 60 for the light, scaled to the
        // view; startDrill uses the same sizes.
        ScaledSize lineSize = new ScaledSize(700, 60, viewWidth, viewHeight, true);
        ScaledSize lightSize = new ScaledSize(47, 60, viewWidth, viewHeight, true);

        ObjectAnimator translateX = ObjectAnimator.ofFloat(lightView, "translationX",
                lightView.getTranslationX(),
                (viewWidth / 2f - lineSize.width / 2) + lineSize.width * progress - lightSize.width / 2);
        translateX.setDuration(300);
        translateX.start();

        // 添加动画结束监听器
        translateX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false; // 动画结束时重置标志
                // progress here is the argument this slide started with. If newer calls stored a
                // different value meanwhile, the slide runs again toward it, so the light catches
                // up with the latest stored value.
                if (FishEatingActivity.this.progress != progress) {
                    setProgress(FishEatingActivity.this.progress);
                }
            }
        });

        // The hook spans from the light's point to the bar's right end. At progress 0.25 with a
        // bar 700 wide it is 525 wide and starts 175 past the bar's left edge. At 1 its width is 0
        // and it is hidden.
        hookView.setVisibility(progress == 1 ? View.INVISIBLE : View.VISIBLE);
        hookView.setLayoutParams(new ConstraintLayout.LayoutParams(
                (int) (lineSize.width * (1.0 - progress)), (int) lineSize.height));
        hookView.setX(viewWidth / 2f - lineSize.width / 2 + lineSize.width * progress);
    }
    //#endregion

    //#region 鱼
    public int level;

    /**
     * True while the bonus fish is on screen; normal fish neither spawn nor turn back during that
     * time.
     */
    public boolean bonusFishActive = false;
    /**
     * Set when the bonus fish first appears and cleared only by startDrill. While it is set, coins
     * keep spawning at the bonus fish's position.
     */
    public boolean bonusStarted = false;
    /**
     * Set when the bonus fish leaves on the left. Together with bonusEndTime it starts the
     * countdown that ends the coin rain.
     */
    public boolean coinRainReady = false;
    public long bonusEndTime = 0;
    public long lastCoinSpawnTime = 0;

    /**
     * Loads drawables by name from the drill's cache folder; it is created in initDataLater.
     */
    public AssetLoader assetLoader;

    /**
     * Minimum milliseconds between normal fish spawns, changed after each spawn in onValueUpdated.
     */
    public long fishSpawnDelay;
    public long lastFishSpawnTime = 0;
    /**
     * Set when the score first passes 450. It stops spawning and waits for every normal fish to be
     * hidden before the bonus fish appears.
     */
    public boolean bonusTriggered = false;

    /**
     * Applies the player fish's size and the bar's line image for level 1, 2 or 3; any other value
     * is treated as 3. The sound plays on every call with a level other than 1, so startDrill's
     * setLevel(1) stays silent.
     */
    public final void setLevel(int level) {
        this.level = level;

        if (level == 1) {
            playerFish.currentSize = new ScaledSize(167, 220, viewWidth, viewHeight, true);
            lineView.setImageDrawable(assetLoader.drawable("line_1"));
        } else if (level == 2) {
            playerFish.currentSize = new ScaledSize(195, 263, viewWidth, viewHeight, true);
            lineView.setImageDrawable(assetLoader.drawable("line_2"));
        } else {
            playerFish.currentSize = new ScaledSize(229, 316, viewWidth, viewHeight, true);
            lineView.setImageDrawable(assetLoader.drawable("line_3"));
        }

        if (level != 1) {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/eatprop.mp3");
        }
    }

    /**
     * Returns the chance, out of 100, that a new fish is of the given type at the current level.
     * Each level's table sums to 100, which matches the nextInt(100) roll in onValueUpdated, and
     * types 1 to 5 map to indexes 0 to 4. At level 2 the cumulative weights are 20, 60, 90 and
     * 100, so a roll of 65 gives type 3 and a roll of 95 gives type 4.
     */
    public final int getSpawnWeight(int fishType) {
        int index = fishType == 1 ? 0 : fishType == 2 ? 1 : fishType == 3 ? 2 : fishType == 4 ? 3 : fishType == 5 ? 4 : fishType == 6 ? 5 : 6;
        int[] weights;
        if (level == 1) {
            weights = new int[]{45, 45, 10, 0, 0};
        } else if (level == 2) {
            weights = new int[]{20, 40, 30, 10, 0};
        } else {
            weights = new int[]{10, 10, 40, 30, 10};
        }
        return weights[index];
    }

    /**
     * Callers use the returned point as a velocity, either as it is or with x mirrored, for a fish
     * that enters or turns back. Speed falls as the type rises: for viewWidth 1000, type 1 gets
     * 125 and type 5 gets 100. Type 7 shares type 1's speed, and any other type gets zero.
     */
    public final PointF getStartPosition(int fishType) {
        return switch (fishType) {
            case 1 -> new PointF(viewWidth / 8.0f, 0);
            case 2 -> new PointF(viewWidth / 8.5f, 0);
            case 3 -> new PointF(viewWidth / 9.0f, 0);
            case 4 -> new PointF(viewWidth / 9.5f, 0);
            case 5 -> new PointF(viewWidth / 10.0f, 0);
            case 7 -> new PointF(viewWidth / 8.0f, 0);
            default -> new PointF(0, 0);
        };
    }

    public ImageView playerView;
    public ImageView bonusView;

    /**
     * Fixed pools: a sprite is reused by hiding it and later showing it again, so at most 30 fish,
     * 10 bubbles and 25 coins are visible at once. Each sprite array is paired by index with its
     * view array below.
     */
    public final FishSprite[] fishSprites = new FishSprite[30];
    public final ImageSprite[] bubbles = new ImageSprite[10];
    public final FrameAnimatedSprite[] coins = new FrameAnimatedSprite[25];

    public FishSprite playerFish;
    public final ImageView[] bubbleViews = new ImageView[10];
    public final ImageView[] fishViews = new ImageView[30];
    public final ImageView[] coinViews = new ImageView[25];
    public FishSprite bonusFish;
    /**
     * The player's x at the last facing change; see onKeyPointsUpdated.
     */
    public float lastX = 0;

    //#region 气泡
    public long lastBubbleSpawnTime = 0;
    public long bubbleSpawnInterval; // 气泡生成间隔
    //#endregion

    //#region 吃到鱼
    public long lastHitTime = 0;
    /**
     * Milliseconds after a hit during which the player fish stays in its eating state.
     */
    public long hitCooldown; // 吃鱼状态持续时间（毫秒）
    //#endregion

    //#region 场景金币
    public long coinSpawnInterval;
    /**
     * Milliseconds the coin rain lasts after the bonus fish leaves.
     */
    public long coinRainDuration;
    public boolean coinRainActive = false;
    //#endregion
    @Override
    public final void startDrill() {
        // The views are created only on the first start; later starts reuse them and only reset
        // state and layout. Children added later draw over earlier ones, so fish, bubbles and
        // coins sit above the background, and the player and bonus fish sit above everything else.
        super.startDrill();

        if (lineBgView == null) {
            lineBgView = new ImageView(getApplicationContext());
            lineBgView.setImageDrawable(assetLoader.drawable("line_bg"));
            sceneLayout.addView(lineBgView);

            lineView = new ImageView(getApplicationContext());
            lineView.setImageDrawable(assetLoader.drawable("line_1"));
            sceneLayout.addView(lineView);

            hookView = new ImageView(getApplicationContext());
            hookView.setImageResource(2131689942);
            sceneLayout.addView(hookView);

            lightView = new ImageView(getApplicationContext());
            lightView.setImageDrawable(assetLoader.drawable("line_light"));
            sceneLayout.addView(lightView);

            backgroundView = new ImageView(getApplicationContext());
            backgroundView.setImageDrawable(assetLoader.drawable("bg"));
            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            sceneLayout.addView(backgroundView);

            for (int i = 0; i < fishSprites.length; i++) {
                ImageView fishView = new ImageView(getApplicationContext());
                fishView.setVisibility(View.INVISIBLE);
                sceneLayout.addView(fishView);
                this.fishViews[i] = fishView;
            }

            for (int i = 0; i < bubbles.length; i++) {
                ImageView bubbleView = new ImageView(getApplicationContext());
                bubbleView.setVisibility(View.INVISIBLE);
                sceneLayout.addView(bubbleView);
                this.bubbleViews[i] = bubbleView;
            }

            for (int i = 0; i < coins.length; i++) {
                ImageView coinView = new ImageView(getApplicationContext());
                coinView.setVisibility(View.INVISIBLE);
                sceneLayout.addView(coinView);
                this.coinViews[i] = coinView;
            }

            playerView = new ImageView(getApplicationContext());
            sceneLayout.addView(playerView);

            bonusView = new ImageView(getApplicationContext());
            bonusView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(bonusView);
        }

        // These flags and intervals are reset on every start, so a restarted round begins with no
        // bonus phase, a 150 ms spawn delay and the facing reference at x 0.
        bonusFishActive = false;
        bonusStarted = false;
        coinRainReady = false;
        bonusTriggered = false;

        coinRainActive = false;

        fishSpawnDelay = 150;

        bubbleSpawnInterval = 100;

        hitCooldown = 100;

        lastX = 0;


        coinSpawnInterval = 250;

        coinRainDuration = 2000;

        // The player fish gets type 6, which the spawn roll never produces. setLevel(1) below
        // replaces its size with the level-1 size.
        playerFish = new FishSprite(getActivity(), new int[]{}, System.currentTimeMillis());
        playerFish.frames4 = assetLoader;
        playerFish.size = createBounds();
        playerFish.setLevel(6);
        playerFish.view = playerView;
        playerFish.layout = sceneLayout;


        bonusFish = new FishSprite(getActivity(), new int[]{}, System.currentTimeMillis());
        bonusFish.frames4 = assetLoader;
        bonusFish.size = createBounds();
        bonusFish.setLevel(7);
        // The bonus fish waits half its width beyond the left edge at one third of the view
        // height, heading right at viewWidth / 2.5.
        bonusFish.position = new PointF(-bonusFish.currentSize.width / 2, viewHeight / 3.0f);
        bonusFish.velocity = new PointF(viewWidth / 2.5f, 0);
        bonusFish.flipped = true;
        // 初始化bonusFish
        bonusFish.hideView();
        bonusFish.view = bonusView;
        bonusFish.layout = sceneLayout;


        // 初始化普通鱼
        for (int i = 0; i < fishSprites.length; i++) {
            // Fish sprites are created only on the first start and survive restarts. Each one is
            // rebound to its view and hidden, and resetFish stops any blink left from the last
            // round.
            FishSprite fish = fishSprites[i];
            if (fish == null) {
                fish = new FishSprite(getActivity(), new int[]{}, System.currentTimeMillis());
                fish.frames4 = assetLoader;
            }
            fish.size = createBounds();


            fish.hideView();
            fish.view = fishViews[i];
            fish.layout = sceneLayout;

            fishSprites[i] = fish;
            resetFish(fish);
        }

        // 初始化气泡
        for (int i = 0; i < bubbles.length; i++) {
            // Unlike fish, bubbles and coins are rebuilt on every start.
            ImageSprite bubble = new ImageSprite(getActivity(), new PointF(0, 0), new PointF(0, 0), System.currentTimeMillis());
            bubble.size = createBounds();
            bubble.hideView();
            bubble.drawable = assetLoader.drawable("bubble");
            bubble.view = bubbleViews[i];
            bubble.layout = sceneLayout;

            bubbles[i] = bubble;
        }

        // 初始化金币
        for (int i = 0; i < coins.length; i++) {
            FrameAnimatedSprite coin = new FrameAnimatedSprite(getActivity(), new int[]{}, 1000 / 5, System.currentTimeMillis());
            coin.size = createBounds();

            // Coins have one fixed size and cycle through four frames.
            coin.currentSize = new ScaledSize(95, 100, viewWidth, viewHeight, true);

            coin.setFrames(new Drawable[]{
                    assetLoader.drawable("coin_0"),
                    assetLoader.drawable("coin_1"),
                    assetLoader.drawable("coin_2"),
                    assetLoader.drawable("coin_3")}
            );

            coin.hideView();
            coin.view = coinViews[i];
            coin.layout = sceneLayout;


            coins[i] = coin;

        }

        // Applies level 1 to the player fish and the line image, then moves the light to the bar's
        // start.
        setLevel(1);
        setProgress(0);

        // The background art is 1280 by 308 in design units, scaled to the view and pinned to the
        // bottom edge.
        ScaledSize bgSize = new ScaledSize(1280, 308, viewWidth, viewHeight, true);
        backgroundView.setLayoutParams(new ConstraintLayout.LayoutParams((int) bgSize.width, (int) bgSize.height));
        backgroundView.setX(0);
        backgroundView.setY(viewHeight - bgSize.height);


        // Views from a previous round may still be visible, so every pooled view is hidden. The
        // player view reappears with the first key points.
        for (ImageView fishView : fishViews) {
            fishView.setVisibility(View.INVISIBLE);
        }
        for (ImageView bubbleView : bubbleViews) {
            bubbleView.setVisibility(View.INVISIBLE);
        }
        for (ImageView coinView : coinViews) {
            coinView.setVisibility(View.INVISIBLE);
        }

        bonusView.setVisibility(View.INVISIBLE);
        playerView.setVisibility(View.INVISIBLE);

        // The line background, hook and line share one centred box at design y 18. The light is
        // then centred on the progress point using the same formula as setProgress's target.
        ScaledSize lineSize = new ScaledSize(700, 60, viewWidth, viewHeight, true);
        lineBgView.setLayoutParams(new ConstraintLayout.LayoutParams((int) lineSize.width, (int) lineSize.height));
        lineBgView.setX(viewWidth / 2.0F - lineSize.width / 2.0F);
        lineBgView.setY(mapY(18, true));

        hookView.setLayoutParams(new ConstraintLayout.LayoutParams((int) lineSize.width, (int) lineSize.height));
        hookView.setX(viewWidth / 2.0F - lineSize.width / 2.0F);
        hookView.setY(mapY(18, true));
        hookView.setScaleType(ImageView.ScaleType.FIT_XY);


        lineView.setLayoutParams(new ConstraintLayout.LayoutParams((int) lineSize.width, (int) lineSize.height));
        lineView.setX(viewWidth / 2.0F - lineSize.width / 2.0F);
        lineView.setY(mapY(18, true));


        ScaledSize lightSize = new ScaledSize(47, 60, viewWidth, viewHeight, true);
        lightView.setLayoutParams(new ConstraintLayout.LayoutParams((int) lightSize.width, (int) lightSize.height));
        lightView.setX(lineSize.width * progress + (viewWidth / 2.0F - lineSize.width / 2.0F) - lightSize.width / 2.0F);
        lightView.setY(mapY(18, true));
    }

    /**
     * Places the player fish at the midpoint of key points 3 and 4, shifted down by half its
     * height, then refreshes its image and facing.
     */
    @Override
    public final void onKeyPointsUpdated(PointF[] keyPoints) {

        // 控制捕获显示的鱼位置与身体位置重叠
        float headX = (PointUtils.idx(keyPoints, 3).x + PointUtils.idx(keyPoints, 4).x) / 2;
        float footY = (PointUtils.idx(keyPoints, 3).y + PointUtils.idx(keyPoints, 4).y) / 2;
        playerFish.position = new PointF(headX, footY + playerFish.currentSize.height / 2);

        // Facing changes only after x moves more than 50 from the last recorded x, so small jitter
        // does not flip the fish. With lastX 200, a new x of 260 sets flipped and records 260; a
        // later 230 differs by only 30 and changes nothing.
        if (Math.abs(lastX - headX) > 50) {
            playerFish.flipped = headX > lastX;
            lastX = headX;
        }

        if (playerView.getVisibility() == View.INVISIBLE) {
            playerView.setVisibility(View.VISIBLE);
        }
        playerFish.refreshFrameDeferred(playerView, System.currentTimeMillis());
        playerFish.removeView();
        flipFish(playerFish);
    }

    /**
     * Runs one step of the game, with delta passed to each sprite's move. The steps run in a fixed
     * order: end the eating state, spawn a fish, handle collisions, move and recycle fish, then
     * bubbles, the bonus fish and coins, and last the check that starts the bonus phase.
     */
    @Override
    public final void onValueUpdated(float delta) {

        if (playerFish.eating && System.currentTimeMillis() - lastHitTime > hitCooldown) {
            playerFish.setEating(false);
        }

        // No normal fish spawn while the bonus phase is pending or running, which lets the screen
        // empty.
        if (!bonusTriggered && !bonusFishActive) {
            // 普通鱼生成逻辑
            if (System.currentTimeMillis() - lastFishSpawnTime >= fishSpawnDelay) {
                // At most one fish spawns per call, into the first hidden slot. If all 30 are
                // visible, nothing spawns and the timer is not reset, so the next call tries
                // again.
                FishSprite fishToRecycle = null;
                for (FishSprite fish : fishSprites) {
                    if (fish.hidden) {
                        fishToRecycle = fish;
                        break;
                    }
                }
                if (fishToRecycle != null) {
                    fishToRecycle.show();
                    int roll = new Random().nextInt(100);
                    // The cumulative weights from getSpawnWeight pick the type. At level 1 a roll
                    // of 50 passes 45 but not 90, which gives type 2.
                    int fishType = roll < getSpawnWeight(1) ? 1 :
                            roll < getSpawnWeight(1) + getSpawnWeight(2) ? 2 :
                                    roll < getSpawnWeight(1) + getSpawnWeight(2) + getSpawnWeight(3) ? 3 :
                                            roll < getSpawnWeight(1) + getSpawnWeight(2) + getSpawnWeight(3) + getSpawnWeight(4) ? 4 : 5;

                    fishToRecycle.setLevel(fishType);
                    // y keeps the whole fish between 85 and the bottom edge. With viewHeight 720
                    // and a fish 100 high, the random bound is 720 - 135 - 50 = 535, so y runs
                    // from 135 to 669.
                    float y = 85 + fishToRecycle.currentSize.height / 2 + new Random().nextInt((int)
                            (viewHeight - (85 + fishToRecycle.currentSize.height / 2) - 0 - fishToRecycle.currentSize.height / 2));
                    float x;
                    // The fish starts half its width beyond the chosen edge, so it begins fully
                    // off screen.
                    if (new Random().nextBoolean()) { // 左侧参数
                        x = -fishToRecycle.currentSize.width / 2;
                    } else { // 右侧
                        x = viewWidth + fishToRecycle.currentSize.width / 2;
                    }
                    fishToRecycle.position = new PointF(x, y);
                    // A fish entering from the left is flipped and moves right. A fish entering
                    // from the right gets the mirrored velocity and moves left.
                    fishToRecycle.flipped = fishToRecycle.position.x < 0;

                    PointF pos = getStartPosition(fishToRecycle.level);
                    if (fishToRecycle.flipped) {
                        fishToRecycle.velocity = pos;
                    } else {
                        fishToRecycle.velocity = new PointF(-pos.x, pos.y);
                    }

                    fishToRecycle.view.setVisibility(View.VISIBLE);
                    ImageView view = (ImageView) fishToRecycle.view;
                    if (view != null) {
                        fishToRecycle.advanceFrame();
                        fishToRecycle.activity.runOnUiThread(new UiTask(6, fishToRecycle, view));
                    }
                    fishToRecycle.removeView();



                    fishToRecycle.animating = false;
                    fishToRecycle.reversed = false;

                    resetFish(fishToRecycle);

                    lastFishSpawnTime = System.currentTimeMillis();
                    // After a spawn, 150 - 100 = 50 is raised to the 700 floor, and each later 700
                    // - 100 = 600 is raised back again, so spawns settle at one per 700 ms.
                    fishSpawnDelay = Math.max(700, Math.min(10000, fishSpawnDelay - 100));
                }
            }
        }


        // 普通鱼逻辑
        for (FishSprite fish : fishSprites) {
            if (fish.hidden) {
                continue;
            }

            // 检测碰撞
            if (!fish.animating && fish.intersects(playerFish.getBounds())) {

                // The types the player can eat grow with level: 1 and 2 at level 1, 1 to 3 at
                // level 2, and all but type 5 at level 3. Fish marked animating are skipped above,
                // so a fish that was already missed cannot be hit again until resetFish clears the
                // mark.
                boolean iseat = level == 1 ? (fish.level == 1 || fish.level == 2)
                        : level == 2 ? (fish.level == 1 || fish.level == 2 || fish.level == 3)
                        : fish.level != 5;

                if (iseat) {
                    fish.hideView();
                    playerFish.setEating(true);
                    lastHitTime = System.currentTimeMillis();
                    onHit(false, fish.count);
                    showScoreAnim(fish.count, fish.position);
                    showRing(300, fish.position, false);
                    playSuccessSound();
                    refreshDrillScore();

                    // 提升等级逻辑
                    int newLevel = getScore() < 100 ? 1 : getScore() < 250 ? 2 : 3;

                    // Level follows the score: below 100 is level 1, below 250 is level 2,
                    // otherwise level 3. setLevel runs only when the level changes, so its sound
                    // plays once per rise.
                    if (level != newLevel) {
                        setLevel(newLevel);
                    }
                    updateProgress();

                    // The first eat that lifts the score past 450 clears the field. Every fish,
                    // hidden or not, is turned around and sped up threefold so the visible ones
                    // leave quickly.
                    if (!bonusStarted && !bonusFishActive && !bonusTriggered && getScore() > 450) { // 触发奖励鱼
                        bonusTriggered = true;
                        // 清场并准备触发奖励鱼逻辑
                        for (FishSprite f : fishSprites) {
                            f.reverseDirection();
                            f.velocity = new PointF(f.velocity.x * 3, f.velocity.y * 3);
                        }
                    }

                } else {
                    // An inedible fish triples its speed, starts blinking further down, and is
                    // reported through onHit(true, ...) with its speedOffset. Progress is
                    // recomputed only at level 3.
                    fish.velocity = new PointF(fish.velocity.x * 3, fish.velocity.y * 3);
                    fish.animating = true;
                    onHit(true, fish.speedOffset);
                    showScoreAnim(fish.speedOffset, fish.position);
                    showRing(300, fish.position, true);
                    playMissSound();
                    refreshDrillScore();
                    if (level == 3) {
                        updateProgress();
                    }
                }
            }

            fish.refreshFrameDeferred((ImageView) fish.view, System.currentTimeMillis());
            fish.removeView();
        }

        for (FishSprite fish : fishSprites) {
            if (fish.hidden) continue;

            // A fish that has fully left the screen on the side it is heading to either turns back
            // or is hidden. Turning back has a 50% chance and never happens for type 5 or during
            // the bonus phase; it restores the base speed from getStartPosition, which drops any
            // threefold boost. resetFish then stops any blink and clears animating, so a turned
            // fish can collide again.
            if (
                    (fish.isMovingLeft() && fish.getRight() < 0 ||
                            fish.isMovingRight() && fish.getLeft() > viewWidth)
            ) {
                int roll = new java.util.Random().nextInt(100);
                if (!bonusTriggered && !bonusFishActive && roll < 50 && fish.level != 5) {
                    boolean wasMovingRight = fish.isMovingRight();
                    fish.reverseDirection();
                    PointF speed = getStartPosition(fish.level);
                    fish.velocity = wasMovingRight ? new PointF(-speed.x, speed.y) : speed;
                    fish.flipped = !wasMovingRight;
                } else {
                    fish.hideView();
                }

                resetFish(fish);
            }

            // reversed marks that this miss's blink has started, so the looping alpha animation (1
            // to 0 to 1 every 200 ms) is created only once. It is kept in swimAnimator so
            // resetFish can cancel it.
            if (fish.animating && !fish.reversed) {
                fish.reversed = true;

                ObjectAnimator opacityAnim = ObjectAnimator.ofFloat(fish.view, "alpha", 1f, 0f, 1f);
                opacityAnim.setDuration(200);
                opacityAnim.setRepeatCount(ObjectAnimator.INFINITE);
                opacityAnim.start();
                fish.swimAnimator = opacityAnim;
            }

            fish.move(delta);
            fish.removeView();


            fish.refreshFrameDeferred((ImageView) fish.view, System.currentTimeMillis());
            flipFish(fish);
        }

        //#region 水泡相关
        if (System.currentTimeMillis() - lastBubbleSpawnTime >= bubbleSpawnInterval) {
            // Spawns at most one bubble per interval, into the first hidden slot.
            ImageSprite bubbleToRecycle = null;
            for (ImageSprite bubble : bubbles) {
                if (bubble.hidden) {
                    bubbleToRecycle = bubble;
                    break;
                }
            }

            if (bubbleToRecycle != null) {
                bubbleToRecycle.view.setVisibility(View.VISIBLE);
                bubbleToRecycle.show();
                bubbleToRecycle.velocity = new PointF(0, -viewHeight / 5.0f);

                // The scale runs from 0.50 to 0.99, since nextInt(50) gives 0 to 49. Each bubble
                // starts at the bottom edge at a random x and rises at viewHeight / 5.
                float scale = (new java.util.Random().nextInt(50) + 50.0f) / 100.0f;
                bubbleToRecycle.currentSize = new ScaledSize(scale * 63, scale * 73, viewWidth, viewHeight, false);

                bubbleToRecycle.position = new PointF(new Random().nextInt((int) viewWidth), viewHeight);
                bubbleToRecycle.applyDrawable();
                bubbleToRecycle.removeView();

                lastBubbleSpawnTime = System.currentTimeMillis();
            }
        }
        for (ImageSprite bubble : bubbles) {

            if (bubble.hidden) continue;

            // A bubble is hidden once its bottom edge passes above the top of the view.
            if (bubble.getBottom() < 0) {
                bubble.hideView();
            }

            bubble.move(delta);
            bubble.removeView();
        }
        //#endregion


        //#region 奖励鱼
        if (bonusFishActive) {
            // The bonus fish crosses twice. It first moves right at one third height; after it
            // leaves the right edge it turns and crosses back at two thirds height. Leaving the
            // left edge ends its run, marks the coin rain ready and starts the rain's countdown.
            if (bonusFish.isMovingRight() && bonusFish.getLeft() > viewWidth) {
                bonusFish.reverseDirection();
                bonusFish.position = new PointF(bonusFish.position.x, viewHeight * 2 / 3f);
            }

            if (bonusFish.isMovingLeft() && bonusFish.getRight() < 0) {
                bonusFish.hideView();
                bonusFishActive = false;
                coinRainReady = true;
                bonusEndTime = System.currentTimeMillis();
            }


            bonusFish.move(delta);
            bonusFish.removeView();
            bonusFish.refreshFrameDeferred((ImageView) bonusFish.view, System.currentTimeMillis());
            flipFish(bonusFish);
        }
        //#endregion

        //#region 场景金币
        if (coinRainActive) {
            // The rain ends coinRainDuration ms, 2000 by default, after the bonus fish leaves, and
            // on that call every visible coin is hidden. Until then, a coin touching the player is
            // hidden and scores 10.
            boolean shouldEndCoins = coinRainReady && System.currentTimeMillis() - bonusEndTime > coinRainDuration;
            for (FrameAnimatedSprite coin : coins) {
                if (coin.hidden) continue;

                if (shouldEndCoins) {
                    coin.hideView();
                } else if (coin.intersects(playerFish.getBounds())) {
                    coin.hideView();
                    onHit(false, 10);
                    showScoreAnim(10, coin.position);
                    showRing(300, coin.position, false);
                    refreshDrillScore();
                    playSound("flappy_bird_hit_coin_1.mp3");
                }
                coin.refreshFrameDeferred((ImageView) coin.view, System.currentTimeMillis());
                coin.removeView();
            }
            if (shouldEndCoins) coinRainActive = false;
        }

        // While bonusStarted is set, a coin appears at the bonus fish's position every
        // coinSpawnInterval ms, 250 by default, if a coin slot is free.
        if (bonusStarted && System.currentTimeMillis() - lastCoinSpawnTime >= coinSpawnInterval) {
            FrameAnimatedSprite coinToRecycle = null;
            for (FrameAnimatedSprite coin : coins) {
                if (coin.hidden) {
                    coinToRecycle = coin;
                    break;
                }
            }

            if (coinToRecycle != null) {
                coinToRecycle.view.setVisibility(View.VISIBLE);
                coinToRecycle.show();

                coinToRecycle.position = bonusFish.position;
                coinToRecycle.removeView();
                coinToRecycle.refreshFrameDeferred((ImageView) coinToRecycle.view, System.currentTimeMillis());

                lastCoinSpawnTime = System.currentTimeMillis();
            }
        }
        //#endregion

        // 检查是否需要触发奖励鱼
        if (bonusTriggered) {
            // The bonus fish appears only after every normal fish is hidden. Spawning and turning
            // back are blocked while bonusTriggered is set, so the check passes once the last
            // sped-up fish leaves.
            boolean allFishCleared = true;
            for (FishSprite fish : fishSprites) {
                if (!fish.hidden) {
                    allFishCleared = false;
                    break;
                }
            }

            if (allFishCleared) {
                bonusFish.view.setVisibility(View.VISIBLE);
                bonusFish.show();

                bonusFishActive = true;
                bonusStarted = true;
                coinRainReady = false;
                bonusTriggered = false;
                coinRainActive = true;

                SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/eatprop.mp3");
            }
        }
    }

    /**
     * Maps the score into the current level's band: 0 to 100, 100 to 250, or 250 to 450. At level
     * 2 a score of 175 gives (175 - 100) / 150 = 0.5. At level 3 the bar fills at 450, and a
     * higher score also starts the bonus phase.
     */
    public final void updateProgress() {
        float currentScore = getScore();
        float newProgress;
        if (level == 1) {
            newProgress = currentScore / 100f;
        } else if (level == 2) {
            newProgress = (currentScore - 100) / 150;
        } else {
            newProgress = (currentScore - 250) / 200;
        }

        // Both ends are clamped. A score below the start of the level's band gives 0.
        if (newProgress > 1) {
            newProgress = 1;
        }
        if (newProgress < 0) {
            newProgress = 0;
        }
        setProgress(newProgress);
    }

    /**
     * Stops a miss blink, restores full alpha and clears the collision flags. A fish that never
     * blinked is left unchanged.
     */
    public static void resetFish(FishSprite fish) {
        if (fish.swimAnimator != null) {
            fish.swimAnimator.cancel();
            fish.swimAnimator.end();
            fish.view.setAlpha(1);
            fish.animating = false;
            fish.reversed = false;
        }
    }

    /**
     * Turns the view a quarter turn and mirrors it by facing: rotation 90 with scaleX -1 when
     * flipped, otherwise rotation -90 with scaleX 1.
     */
    public static void flipFish(FishSprite fish) {
        fish.view.setRotation(fish.flipped ? 90 : -90);
        fish.view.setScaleX(fish.flipped ? -1 : 1);
    }

    /**
     * Builds the asset loader from the app's cache root and the drill's playing type. startDrill
     * and setLevel read assetLoader, so this must run before them.
     */
    @Override
    public final void initDataLater() {
        super.initDataLater();

        assetLoader = new AssetLoader(AppFileUtils.getCacheRoot(activity), "drill/" + getDrillData().playing_type);
        assetLoader.setPlayingType(getDrillData().playing_type);
    }
}
