/*
 * Runs a fruit-slicing drill on top of HumanDrillActivity. startDrill builds fixed pools of fruit,
 * half, juice, knife, bomb-hint and edge-marker sprites over image views added to the scene, and
 * updateProgress advances the active sprites each frame and calls spawnRound whenever its
 * countdown runs out. spawnRound draws fruits through spawnFromLeft and spawnFromRight, which rely
 * on the weighted draw in pickPooledFruit, and puts them in activeSprites, the same list the
 * player's knife holds as its sliceList. When a sprite reports removal, the SliceCallback built in
 * startDrill takes it out of its active list, scores knife combos, shifts the draw weights and
 * hands the sprite to recycle, which parks it and files it in the pool for its kind. endDrill
 * drains the active lists back into the pools, and initDataLater must set resourceLoader2 before
 * startDrill reads drawables from it.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.drill.anim.HumanDrillActivity;
import app.drill.anim.ScaledSize;
import graphics.CameraStateHelper;
import tracking.AimTracker;

import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.ui.base.DelegatingActivity;

import voice.DrillModel;

import java.io.File;
import java.util.LinkedList;
import java.util.Random;

public final class FruitSliceDrill extends HumanDrillActivity {
    /** Owner side of the bomb hints (BallHintView.tick): a hint shown long enough goes back to this drill's free pool. */
    public class BallHintOwner implements BallHintView.BallHintHost {
        /**
         * Holds the enclosing drill so a BallHintView given this host (effectFactory, built in
         * startDrill) can reach the drill's state.
         */
        public final FruitSliceDrill owner = FruitSliceDrill.this;
    }

    /** The sprites' remove callback; FruitSlicer reaches the drill through it (written from callers). */
    public abstract class SliceCallback implements SpriteCallback {
        /**
         * Gives the remove callback built in startDrill a direct reference to the drill whose
         * lists, weights and counters it changes.
         */
        public final FruitSliceDrill activity = FruitSliceDrill.this;
    }

    /**
     * Platform sprite, centered on the bottom edge in startDrill and moved every frame by
     * updateProgress.
     */
    public RotatingSprite platformSprite;
    /**
     * Knife controlled by the player; startDrill sets it on top of the platform and makes its
     * sliceList the activeSprites list, so every fruit spawnRound adds is in the list this knife
     * holds.
     */
    public FruitSlicer playerKnife;
    public AssetLoader resourceLoader2;
    public BallHintOwner effectFactory;
    public SpriteCallback spriteCallback;
    /**
     * Fruits in flight. The remove callback and endDrill take entries out. Because the player
     * knife holds this same list object, endDrill empties it in place rather than replacing it.
     */
    public LinkedList<RotatingSprite> activeSprites;
    /**
     * Knife sprites in play; the remove callback and endDrill hide them, zero their position and
     * velocity, and move them to freeKnives.
     */
    public LinkedList<FruitSlicer> activeKnives;
    public LinkedList<FruitSlicer> freeKnives;
    /**
     * Juice splashes in play; attachJuice adds to this list, and the remove callback and endDrill
     * recycle the entries.
     */
    public LinkedList<FadeOutAnimation> activeJuices;
    public LinkedList<ItemCollisionSprite> activeHalves;
    public LinkedList<BallHintView> activeBombs;
    /**
     * Spawn interval, in the units of deltaTime, used outside slow motion. The remove callback
     * raises it by 0.2 or 0.5, clamping it at 2.0, and startDrill resets it to 2.0.
     */
    public float speedBoost = 2;
    /**
     * Countdown to the next spawnRound; it is reloaded from speedBoost, or from 0.5 during slow
     * motion.
     */
    public float spawnTimer = 2;
    /**
     * While set, rounds come every 0.5, pickPooledFruit never returns a bomb, and removals leave
     * speedBoost unchanged; updateProgress clears it when slowMotionTimer runs out.
     */
    public boolean slowMotion;
    /**
     * Time left in slow motion. updateProgress counts it down only while slowMotion is set and
     * leaves it at 0 when slow motion ends.
     */
    public float slowMotionTimer = 5;
    /**
     * Countdown after which updateProgress shows the player knife. It is clamped at 0.
     */
    public float elapsedTime = 0;
    /**
     * Counts of knife combo levels 1, 2 and 3 seen by the remove callback. Each count stops at 20,
     * which caps the weight shift it drives at 20 steps.
     */
    public int cutCount;
    public int sliceCount;
    public int perfectCount;
    /**
     * Weights for pickPooledFruit's draw of 1 to 99, read as consecutive ranges in this order:
     * fruitChance picks watermelon, hamimelonChance picks hamimelon, bombChance picks orange and
     * knifeChance picks strawberry. Any draw above their sum falls to the bomb branch.
     */
    public int fruitChance;
    public int hamimelonChance;
    public int bombChance;
    public int knifeChance;
    /**
     * Built in startDrill from targetHeight / 40, which is 48 for a height of 1920.
     */
    public AimTracker scaleHelper;
    /**
     * Idle sprites, five per kind, created in startDrill. pickPooledFruit takes whole fruits and
     * bombs out of these pools, and recycle puts every pooled kind back, halves and juices
     * included.
     */
    public LinkedList<BouncingPassBall> bombPool;
    public LinkedList<BouncingPassBall> watermelonPool;
    public LinkedList<ItemCollisionSprite> watermelonLeftPool;
    public LinkedList<ItemCollisionSprite> watermelonRightPool;
    public LinkedList<FadeOutAnimation> watermelonJuice1Pool;
    public LinkedList<FadeOutAnimation> watermelonJuice0Pool;
    public LinkedList<BouncingPassBall> hamimelonPool;
    public LinkedList<ItemCollisionSprite> hamimelonLeftPool;
    public LinkedList<ItemCollisionSprite> hamimelonRightPool;
    public LinkedList<FadeOutAnimation> hamimelonJuice1Pool;
    public LinkedList<FadeOutAnimation> hamimelonJuice0Pool;
    public LinkedList<BouncingPassBall> orangePool;
    public LinkedList<ItemCollisionSprite> orangeLeftPool;
    public LinkedList<ItemCollisionSprite> orangeRightPool;
    public LinkedList<FadeOutAnimation> orangeJuice1Pool;
    public LinkedList<FadeOutAnimation> orangeJuice0Pool;
    public LinkedList<BouncingPassBall> strawberryPool;
    public LinkedList<ItemCollisionSprite> strawberryLeftPool;
    public LinkedList<ItemCollisionSprite> strawberryRightPool;
    public LinkedList<FadeOutAnimation> strawberryJuice1Pool;
    public LinkedList<FadeOutAnimation> strawberryJuice0Pool;
    /**
     * Idle bomb hints; startDrill makes two, each with six frames, and endDrill moves every entry
     * of activeBombs back here.
     */
    public LinkedList<BallHintView> freeBombs;
    /**
     * Views are added to sceneLayout only on the first startDrill and are reused by the sprites
     * that later calls rebuild. Each per-kind array holds five views, one for each pooled sprite
     * of that kind.
     */
    public ImageView platformView;
    public ImageView playerKnifeView;
    public ImageView[] knifeViews;
    public ImageView[] bombBodyViews;
    public ImageView[] watermelonViews;
    public ImageView[] watermelonLeftViews;
    public ImageView[] watermelonRightViews;
    public ImageView[] watermelonJuice1Views;
    public ImageView[] watermelonJuice0Views;
    public ImageView[] strawberryViews;
    public ImageView[] strawberryLeftViews;
    public ImageView[] strawberryRightViews;
    public ImageView[] strawberryJuice1Views;
    public ImageView[] strawberryJuice0Views;
    public ImageView[] orangeViews;
    public ImageView[] orangeLeftViews;
    public ImageView[] orangeRightViews;
    public ImageView[] orangeJuice1Views;
    public ImageView[] orangeJuice0Views;
    public ImageView[] hamimelonViews;
    public ImageView[] hamimelonLeftViews;
    public ImageView[] hamimelonRightViews;
    public ImageView[] hamimelonJuice1Views;
    public ImageView[] hamimelonJuice0Views;
    /**
     * Two views each: bombViews back the two BallHintViews, and edgeViews1 to 3 back the two
     * markers of each edge set.
     */
    public ImageView[] bombViews;
    public ImageView[] edgeViews1;
    public ImageView[] edgeViews2;
    public ImageView[] edgeViews3;
    /**
     * Two markers per set. pickEdgeSprite shows index 0 on the left quarter of the scene and index
     * 1 on the right quarter.
     */
    public EdgeSprite[] edgeSprites1;
    public EdgeSprite[] edgeSprites2;
    public EdgeSprite[] edgeSprites3;

    /**
     * Scores a hit on a fruit. It passes combo and the fruit's count to onHit and refreshes the
     * drill score, then shows a score animation and a ring, with 300 as the ring argument, at the
     * fruit's position.
     */
    public static void scoreHit(FruitSliceDrill fruitSlice, RotatingSprite fruit, boolean combo) {
        fruitSlice.onHit(combo, fruit.count);
        fruitSlice.refreshDrillScore();
        fruitSlice.showScoreAnim(fruit.count, fruit.position, true);
        fruitSlice.showRing(300, fruit.position, false);
    }

    /**
     * Advances one frame by deltaTime, synchronized on the drill. The order is platform, player
     * knife, flying knives, fruits, juices and halves, followed by spawning, slow motion, edge
     * markers and bomb hints.
     */
    @Override 
    public final synchronized void updateProgress(float deltaTime)
    {
        platformSprite.updateMovement(deltaTime);
        playerKnife.updateMovement(deltaTime);
        // When this step would take elapsedTime to 0 or below, it pins the value at 0 and shows
        // the player knife. For example, with elapsedTime 0.3 and deltaTime 0.5 the knife becomes
        // visible this frame, and it is set visible again on every later frame while the value
        // stays at 0.
        if ((elapsedTime - deltaTime) <= 0) {
            elapsedTime = 0;
            playerKnife.view.setVisibility(View.VISIBLE);
        }
        else{
            elapsedTime -= deltaTime;
        }
        for (int i = 0; i < activeKnives.size(); i++) {
            activeKnives.get(i).updateMovement(deltaTime);
        }
        for (int i = 0; i < activeSprites.size(); i++) {
            activeSprites.get(i).updateMovement(deltaTime);
        }
        for (int j = 0; j < activeJuices.size(); j++) {
            //juiceSprite
            FadeOutAnimation sprite2 = activeJuices.get(j);
            sprite2.updateMovement(deltaTime);
        }
        for (int k = 0; k < activeHalves.size(); k++) {
            //halfSprite
            ItemCollisionSprite sprite3 = activeHalves.get(k);
            sprite3.updateMovement(deltaTime);
        }
        // The countdown is reloaded before spawnRound runs, and any leftover time is dropped. With
        // spawnTimer 0.1, deltaTime 0.3 and speedBoost 2, the next round comes 2 later, not 1.8.
        if ((spawnTimer - deltaTime) <= 0) {
            if (!slowMotion) {
                spawnTimer = speedBoost;
            }
            else {
                spawnTimer = (float)0.5;
            }
            this.spawnRound();
        }
        else {
            spawnTimer -= deltaTime;
        }
        // Slow motion ends on the frame its timer would run out. spawnTimer is then reloaded from
        // speedBoost so the 0.5 spacing used during slow motion does not carry over.
        if (slowMotion && ((slowMotionTimer - deltaTime) <= 0)) {
            slowMotionTimer = 0;
            slowMotion = false;
            spawnTimer = speedBoost;
        }
        else if (slowMotion && ((slowMotionTimer - deltaTime) > 0)) {
            slowMotionTimer -= deltaTime;
        }
        // Each edge set has two entries, both built in startDrill.
        for (int i = 0; i < 2; i++) {
            this.edgeSprites1[i].updateMovement(deltaTime);
            this.edgeSprites2[i].updateMovement(deltaTime);
            this.edgeSprites3[i].updateMovement(deltaTime);
        }
        // Bomb hints advance through tick rather than updateMovement.
        for (int i = 0; i < activeBombs.size(); i++) {
            activeBombs.get(i).tick(deltaTime);
        }
    }

    /**
     * Scales a design size against targetWidth and targetHeight. Every sprite size in startDrill
     * goes through here, for example createSize(62, 215) for the knives.
     */
    @Override
    public final ScaledSize createSize(float width, float height) {
        return new ScaledSize(width, height, targetWidth,targetHeight, false);
    }

    /**
     * When a pose result is present and the call is not a rhythm one, it posts the body key points
     * to the UI thread in a DrillPayloadUiTask, but only if showPoints is set. The base class
     * handles the result afterward in every case, and its return value is passed on.
     */
    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int type, int landMarkCount, boolean isRhythm) {
        if (humanResult != null && !isRhythm) {
            PointF[] points = humanResult.getBodyKeyPoints();
            if (showPoints) {
                runOnUiThread(new DrillPayloadUiTask(6, this, points));
            }
        }
        return super.drawHumanAction(humanResult, type, landMarkCount, isRhythm);
    }

    /**
     * Empties every active list before the base class ends the drill. Fruits, juices and halves go
     * through recycle, knives are hidden, zeroed and moved to freeKnives, and bomb hints move to
     * freeBombs.
     */
    @Override
    public final void endDrill() {
        while (true) {
            if (!activeSprites.isEmpty()) {
                RotatingSprite sprite = activeSprites.poll();
                recycle(sprite);
                continue;
            }
            break;
        }
        while (true) {
            if (!activeKnives.isEmpty()) {
                // Applies the same reset that the remove callback gives a knife: hidden, at the
                // origin, with zero velocity.
                FruitSlicer sprite = activeKnives.poll();
                sprite.view.setVisibility(View.GONE);
                sprite.position = new PointF(0.0F, 0.0F);
                sprite.velocity = new PointF(0.0F, 0.0F);
                freeKnives.add(sprite);
                continue;
            }
            break;
        }
        while (true) {
            if (!activeJuices.isEmpty()) {
                FadeOutAnimation sprite = activeJuices.poll();
                recycle(sprite);
                continue;
            }
            break;
        }
        while (true) {
            if (!activeHalves.isEmpty()) {
                ItemCollisionSprite sprite = activeHalves.poll();
                recycle(sprite);
                continue;
            }
            break;
        }
        while (true) {
            if (!activeBombs.isEmpty()) {
                BallHintView sprite = activeBombs.poll();
                freeBombs.add(sprite);
                continue;
            }
            break;
        }
        super.endDrill();
    }

    /**
     * Builds an edge marker at the origin with zero velocity, stamped with the current time, on
     * the given view, using resId as its image resource.
     */
    public final EdgeSprite createEdgeSprite(ImageView view, ScaledSize size, int resId, SpriteCallback spriteCallback) {
        return new EdgeSprite(getActivity(), new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(), view, size, this.targetWidth, this.targetHeight, sceneLayout, resId, spriteCallback);
    }

    /**
     * Spawns one round. num1 comes from nextInt(100) % 99 + 1, so draws 0 and 99 both give 1. As a
     * result, each branch below receives exactly 25 of the 100 draws: 1 to 24 gives one fruit per
     * side, 25 to 49 two left and one right, 50 to 74 one left and two right, and 75 to 99 two per
     * side.
     */
    public final void spawnRound() {
        Random random = new Random();
        int num1 = (random.nextInt(100) % 99) + 1;
        // Every left spawn gets isCenter and every right spawn its negation, so pickPooledFruit's
        // bomb branch is open on only one side per round.
        boolean isCenter = random.nextBoolean();
        boolean isCenter2 = !isCenter;
        if (num1 < 25) {
            BouncingPassBall leftFruit = this.spawnFromLeft(isCenter);
            BouncingPassBall rightFruit = this.spawnFromRight(isCenter2);

            activeSprites.add(leftFruit);
            activeSprites.add(rightFruit);
        }
        else if (num1 < 50) {
            BouncingPassBall leftSprite1 = this.spawnFromLeft(isCenter);
            activeSprites.add(leftSprite1);
            BouncingPassBall leftSprite2 = this.spawnFromLeft(isCenter);
            activeSprites.add(leftSprite2);
            // Push the two fruits apart when they overlap vertically
            float overlap = Math.abs(leftSprite1.position.y - leftSprite2.position.y);
            float limit = (leftSprite1.currentSize.height / 2) + (leftSprite2.currentSize.height / 2);
            // The upper fruit (smaller y) is lifted until the centers are exactly the summed half
            // heights apart; the lower fruit never moves. With heights 189 and 163 the limit is
            // 176, so fruits at y 600 and 650 end with the first one at 474.
            if (overlap < limit) {
                if (leftSprite1.position.y > leftSprite2.position.y) {
                    leftSprite2.position.y -= limit - Math.abs(leftSprite1.position.y - leftSprite2.position.y);
                }
                else {
                    leftSprite1.position.y -= limit - Math.abs(leftSprite1.position.y - leftSprite2.position.y);
                }
            }
            BouncingPassBall fruit = this.spawnFromRight(isCenter2);
            activeSprites.add(fruit);
        }
        else if (num1 < 75) {
            BouncingPassBall fruit = this.spawnFromLeft(isCenter);
            activeSprites.add(fruit);
            BouncingPassBall rightSprite1 = this.spawnFromRight(isCenter2);
            activeSprites.add(rightSprite1);
            BouncingPassBall rightSprite2 = this.spawnFromRight(isCenter2);
            activeSprites.add(rightSprite2);
            // Applies the same separation as for the left pair, this time to the two fruits
            // entering from the right.
            float overlap = Math.abs(rightSprite1.position.y - rightSprite2.position.y);
            float limit = (rightSprite1.currentSize.height / 2) + (rightSprite2.currentSize.height / 2);
            if (overlap < limit) {
                if (rightSprite1.position.y > rightSprite2.position.y) {
                    rightSprite2.position.y -= limit - Math.abs(rightSprite1.position.y - rightSprite2.position.y);
                } else {
                    rightSprite1.position.y -= limit - Math.abs(rightSprite1.position.y - rightSprite2.position.y);
                }
            }
        }
        else {
            // Four fruits, two per side. Each same-side pair is separated as above before any
            // fruit is added, and they enter activeSprites in the order B, B, A, A.
            BouncingPassBall leftSpriteA = spawnFromLeft(isCenter);
            BouncingPassBall rightSpriteA = spawnFromRight(isCenter2);
            BouncingPassBall leftSpriteB = spawnFromLeft(isCenter);
            BouncingPassBall rightSpriteB = spawnFromRight(isCenter2);
            float overlapLeft = Math.abs(leftSpriteA.position.y - leftSpriteB.position.y);
            float limitLeft = (leftSpriteA.currentSize.height / 2) + (leftSpriteB.currentSize.height / 2);
            if (overlapLeft < limitLeft) {
                if (leftSpriteA.position.y > leftSpriteB.position.y) {
                    leftSpriteB.position.y -= limitLeft - Math.abs(leftSpriteA.position.y - leftSpriteB.position.y);
                } else {
                    leftSpriteA.position.y -= limitLeft - Math.abs(leftSpriteA.position.y - leftSpriteB.position.y);
                }
            }
            float overlapRight = Math.abs(rightSpriteA.position.y - rightSpriteB.position.y);
            float limitRight = (rightSpriteA.currentSize.height / 2) + (rightSpriteB.currentSize.height / 2);
            if (overlapRight < limitRight) {
                if (rightSpriteA.position.y > rightSpriteB.position.y) {
                    rightSpriteB.position.y -= limitRight - Math.abs(rightSpriteA.position.y - rightSpriteB.position.y);
                } else {
                    rightSpriteA.position.y -= limitRight - Math.abs(rightSpriteA.position.y - rightSpriteB.position.y);
                }
            }
            activeSprites.add(leftSpriteB);
            activeSprites.add(rightSpriteB);
            activeSprites.add(leftSpriteA);
            activeSprites.add(rightSpriteA);

        }
    }

    /**
     * Runs the base setup and builds a DrillModel for this drill's playing_type. It then roots
     * resourceLoader2 at "drill/<playing_type>" under the app cache root, sets the type and
     * prepares it. startDrill reads every drawable from this loader.
     */
    @Override
    public final void initDataLater() {
        super.initDataLater();
        DelegatingActivity activity = this.activity;
        new DrillModel(activity, getDrillData().playing_type);
        File cacheRoot = AppFileUtils.getCacheRoot(this.activity);
        this.resourceLoader2 = new AssetLoader(cacheRoot, "drill/" + getDrillData().playing_type);

        this.resourceLoader2.setPlayingType(getDrillData().playing_type);
        this.resourceLoader2.prepare();
    }

    /**
     * Returns a pooled fruit or null. num runs from 1 to 99, with 1 twice as likely, and is tested
     * against running sums of the weights. With the start weights 45, 45, 10 and 0, draws 1 to 45
     * pick watermelon, 46 to 90 hamimelon and 91 to 99 orange. If the chosen pool is empty, the
     * result is null.
     */
    public final BouncingPassBall pickPooledFruit(boolean inSlowMotion, boolean flag) {
        int num = new Random().nextInt(100) % 99 + 1;
        if (num <= fruitChance) {
            if (watermelonPool.size() > 0) {
                BouncingPassBall fruit = watermelonPool.poll();
                return fruit;
            }
        }
        else if (num <= (fruitChance + hamimelonChance)) {
            if (hamimelonPool.size() > 0) {
                BouncingPassBall fruit2 = hamimelonPool.poll();
                return fruit2;
            }
        }
        else if (num <= (fruitChance + hamimelonChance + bombChance)) {
            if (orangePool.size() > 0) {
                BouncingPassBall fruit3 = orangePool.poll();
                return fruit3;
            }
        }
        else if (num <= (fruitChance + hamimelonChance + bombChance + knifeChance)) {
            if (strawberryPool.size() > 0) {
                BouncingPassBall fruit4 = strawberryPool.poll();
                return fruit4;
            }
        }
        else {
            if (!inSlowMotion && flag) {
                if (bombPool.size() > 0) {
                    BouncingPassBall fruit5 = bombPool.poll();
                    return fruit5;
                }
            }
        }
        return null;
    }

    /**
     * Launches a fruit from just off the left edge. It retries pickPooledFruit, which returns null
     * for an empty pool or a blocked bomb draw. x is minus half the fruit's width, which puts it
     * fully off-screen.
     */
    public final BouncingPassBall spawnFromLeft(boolean flag){
        BouncingPassBall fruit = null;
        while (fruit == null) {
            fruit = pickPooledFruit(slowMotion, flag);
        }
        float spawnX = -(fruit.currentSize.width / 2);
        int min = (int)(targetHeight / 4.8F);
        int max = (int)(targetHeight / 1.6F);
        // With targetHeight 1920, min is 400 and max is 1200. nextInt(1200) % 800 + 400 gives 400
        // to 1199; a draw of 1000, for instance, becomes 600.
        float getY = new java.util.Random().nextInt(max) % (max - min) + min;
        fruit.position = new PointF(spawnX, getY);
        fruit.view.setVisibility(View.VISIBLE);
        // Resets per-launch state before the kind-specific velocity is set. spin(true) is used
        // here, and spawnFromRight passes false.
        fruit.verticalSpeed = 0.0F;
        fruit.pending = 2;
        fruit.spin(true);
        // Switches on the kind values that recycle routes to each pool. Case 3 (bombPool) and case
        // 4 (watermelonPool) get a horizontal speed of targetWidth / 2, cases 9 (strawberryPool)
        // and 14 (orangePool) get targetWidth, and case 19 (hamimelonPool) gets targetWidth / 1.5.
        // Every listed kind also gets a vertical speed of minus targetHeight / 54.857143, which is
        // -35 for a height of 1920.
        switch (CameraStateHelper.ordinal(fruit.kind)) {
            case 3:
                fruit.velocity = new PointF((targetWidth / 2.0F), -targetHeight / 54.857143F);
                break;
            case 4:
                fruit.velocity = new PointF((targetWidth / 2.0F), -targetHeight / 54.857143F);
                break;
            case 9:
                fruit.velocity = new PointF((targetWidth / 1.0F), -targetHeight / 54.857143F);
                break;
            case 14:
                fruit.velocity = new PointF((targetWidth / 1.0F), -targetHeight / 54.857143F);
                break;
            case 19:
                fruit.velocity = new PointF((targetWidth / 1.5F), -targetHeight / 54.857143F);
                break;
        }
        return fruit;
    }

    /**
     * Mirrors spawnFromLeft. The fruit starts half its width beyond the right edge, spins with
     * false, and uses the same speeds with the horizontal part negated, so it moves leftward.
     */
    public final BouncingPassBall spawnFromRight(boolean flag){
        BouncingPassBall fruit = null;
        while (fruit == null) {
            fruit = pickPooledFruit(slowMotion, flag);
        }
        float spawnX = targetWidth + (fruit.currentSize.width / 2);
        int min = (int)(targetHeight / 4.8F);
        int max = (int)(targetHeight / 1.6F);
        float getY = new java.util.Random().nextInt(max) % (max - min) + min;
        fruit.position = new PointF(spawnX, getY);
        fruit.view.setVisibility(View.VISIBLE);
        fruit.verticalSpeed = 0.0F;
        fruit.pending = 2;
        fruit.spin(false);
        switch (CameraStateHelper.ordinal(fruit.kind)) {
            case 3:
                fruit.velocity = new PointF(-(targetWidth / 2.0F), -targetHeight / 54.857143F);
                break;
            case 4:
                fruit.velocity = new PointF(-(targetWidth / 2.0F), -targetHeight / 54.857143F);
                break;
            case 9:
                fruit.velocity = new PointF(-(targetWidth / 1.0F), -targetHeight / 54.857143F);
                break;
            case 14:
                fruit.velocity = new PointF(-(targetWidth / 1.0F), -targetHeight / 54.857143F);
                break;
            case 19:
                fruit.velocity = new PointF(-(targetWidth / 1.5F), -targetHeight / 54.857143F);
                break;
        }
        return fruit;
    }

    /**
     * Builds a half sprite at the origin with zero velocity and the current time. startDrill
     * builds the pooled halves once, and recycle returns them for reuse.
     */
    public final ItemCollisionSprite createHalf(ImageView view, ScaledSize size, Drawable bitmap, int id, SpriteCallback spriteCallback) {
        return new ItemCollisionSprite(getActivity(), new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(), view, size, this.targetWidth, this.targetHeight, sceneLayout, bitmap, id, spriteCallback);
    }

    /**
     * Shows a juice splash at a copy of the fruit's current position, so later fruit movement
     * leaves the splash in place. It sets pending to 2, as the spawn methods do, and adds the
     * splash to activeJuices so updateProgress moves it.
     */
    public final void attachJuice(RotatingSprite fruit, FadeOutAnimation juice) {
        juice.view.setVisibility(View.VISIBLE);
        juice.position = new PointF(fruit.position.x, fruit.position.y);
        juice.pending = 2;
        activeJuices.add(juice);
    }

    /**
     * Builds a juice splash the same way createHalf builds a half, so startDrill fills every juice
     * pool through this method.
     */
    public final FadeOutAnimation createJuice(ImageView view, ScaledSize size, Drawable bitmap, int id, SpriteCallback spriteCallback) {
        return new FadeOutAnimation(getActivity(), new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(), view, size, this.targetWidth, this.targetHeight, sceneLayout, bitmap, id, spriteCallback);
    }

    /**
     * Passes id and flag straight to BouncingPassBall. startDrill uses ids 4, 5, 20, 15 and 10
     * with flags -20, 5, 10, 15 and 20 for bomb, watermelon, hamimelon, orange and strawberry.
     */
    public final BouncingPassBall createFruit(ImageView v, ScaledSize size2, Drawable drawable, int id, int flag, SpriteCallback spriteCallback){
        return new BouncingPassBall(getActivity(), new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(), v, size2, this.targetWidth, this.targetHeight, sceneLayout, drawable, id, flag, spriteCallback);
    }

    /**
     * Hides the sprite, parks it at minus its own width and height so it sits off-screen, stops
     * it, and files it into the pool matching its kind. Whole fruits and bombs also get
     * randomizeBounce before reuse. A kind with no case here is hidden and stopped but joins no
     * pool.
     */
    public final void recycle(RotatingSprite sprite){
        sprite.view.setVisibility(View.GONE);
        sprite.position = new PointF((-sprite.currentSize.width), (-sprite.currentSize.height));
        sprite.velocity = new PointF(0.0F,0.0F);
        switch (CameraStateHelper.ordinal(sprite.kind)) {
            case 3:
                ((BouncingPassBall) sprite).randomizeBounce();
                bombPool.add((BouncingPassBall) sprite);
                break;
            case 4:
                ((BouncingPassBall) sprite).randomizeBounce();
                watermelonPool.add((BouncingPassBall) sprite);
                break;
            case 5:
                watermelonLeftPool.add((ItemCollisionSprite) sprite);
                break;
            case 6:
                watermelonRightPool.add((ItemCollisionSprite) sprite);
                break;
            case 7:
                watermelonJuice1Pool.add((FadeOutAnimation) sprite);
                break;
            case 8:
                watermelonJuice0Pool.add((FadeOutAnimation) sprite);
                break;
            case 9:
                ((BouncingPassBall) sprite).randomizeBounce();
                strawberryPool.add((BouncingPassBall) sprite);
                break;
            case 10:
                strawberryLeftPool.add((ItemCollisionSprite) sprite);
                break;
            case 11:
                strawberryRightPool.add((ItemCollisionSprite) sprite);
                break;
            case 12:
                strawberryJuice1Pool.add((FadeOutAnimation) sprite);
                break;
            case 13:
                strawberryJuice0Pool.add((FadeOutAnimation) sprite);
                break;
            case 14:
                ((BouncingPassBall) sprite).randomizeBounce();
                orangePool.add((BouncingPassBall) sprite);
                break;
            case 15:
                orangeLeftPool.add((ItemCollisionSprite) sprite);
                break;
            case 16:
                orangeRightPool.add((ItemCollisionSprite) sprite);
                break;
            case 17:
                orangeJuice1Pool.add((FadeOutAnimation) sprite);
                break;
            case 18:
                orangeJuice0Pool.add((FadeOutAnimation) sprite);
                break;
            case 19:
                ((BouncingPassBall) sprite).randomizeBounce();
                hamimelonPool.add((BouncingPassBall) sprite);
                break;
            case 20:
                hamimelonLeftPool.add((ItemCollisionSprite) sprite);
                break;
            case 21:
                hamimelonRightPool.add((ItemCollisionSprite) sprite);
                break;
            case 22:
                hamimelonJuice1Pool.add((FadeOutAnimation) sprite);
                break;
            case 23:
                hamimelonJuice0Pool.add((FadeOutAnimation) sprite);
                break;
            default:
                break;
         }
    }

    // Shows the marker on the left when no marker is visible there, otherwise on the right
    public final EdgeSprite pickEdgeSprite(int i) {
        boolean flag = false;
        // When no left marker is showing, the left slot is used and every right marker is hidden.
        // Otherwise the right slot is used and the left markers are left as they are.
        if ((this.edgeSprites1[0].view.getVisibility() != View.VISIBLE) && (this.edgeSprites2[0].view.getVisibility() != View.VISIBLE) && (this.edgeSprites3[0].view.getVisibility() != View.VISIBLE)) {
            flag = true;
            this.edgeSprites1[1].view.setVisibility(View.GONE);
            this.edgeSprites2[1].view.setVisibility(View.GONE);
            this.edgeSprites3[1].view.setVisibility(View.GONE);
        }
        // An i of 0 throws a NullPointerException through throw null.
        if (i == 0) {
            throw null;
        }
        // The switch uses i - 1, so i of 2, 3 and 4 selects sets 1, 2 and 3; any other nonzero i
        // returns null and shows nothing. Markers sit at three quarters of the height, on the left
        // or right quarter of the width. For a 1080 by 1920 scene that is (270, 1440) or (810,
        // 1440).
        switch (i - 1) {
            case 1:
                if (flag) {
                    edgeSprites1[0].showAt(new PointF(this.targetWidth / 4.0F, this.targetHeight / 4.0F * 3.0F));
                    return edgeSprites1[0];
                } else {
                    edgeSprites1[1].showAt(new PointF(this.targetWidth - this.targetWidth / 4.0F, this.targetHeight / 4.0F * 3.0F));
                    return edgeSprites1[1];
                }
            case 2:
                if (flag) {
                    edgeSprites2[0].showAt(new PointF(this.targetWidth / 4.0F, this.targetHeight / 4.0F * 3.0F));
                    return edgeSprites2[0];
                } else {
                    edgeSprites2[1].showAt(new PointF(this.targetWidth - this.targetWidth / 4.0F, this.targetHeight / 4.0F * 3.0F));
                    return edgeSprites2[1];
                }
            case 3:
                if (flag) {
                    edgeSprites3[0].showAt(new PointF(this.targetWidth / 4.0F, this.targetHeight / 4.0F * 3.0F));
                    return edgeSprites3[0];
                } else {
                    edgeSprites3[1].showAt(new PointF(this.targetWidth - this.targetWidth / 4.0F, this.targetHeight / 4.0F * 3.0F));
                    return edgeSprites3[1];
                }
        }
        return null;
    }

    /**
     * Prepares play after the base start. Views are added only once, but callbacks, sprites,
     * pools, lists, timers and weights are rebuilt on every call, and the first round is spawned
     * at the end.
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        // platformView stays non-null after the first call, so later calls reuse the views already
        // in sceneLayout instead of adding more.
        if (platformView == null) {
            this.sceneLayout.setBackground(resourceLoader2.drawable("bg"));

            this.platformView = this.addImageView();
            this.playerKnifeView = this.addImageView();
            this.knifeViews = this.addImageViews(5);
            this.bombBodyViews = this.addImageViews(5);
            this.watermelonViews = this.addImageViews(5);
            this.watermelonLeftViews = this.addImageViews(5);
            this.watermelonRightViews = this.addImageViews(5);
            this.watermelonJuice1Views = this.addImageViews(5);
            this.watermelonJuice0Views = this.addImageViews(5);
            this.strawberryViews = this.addImageViews(5);
            this.strawberryLeftViews = this.addImageViews(5);
            this.strawberryRightViews = this.addImageViews(5);
            this.strawberryJuice1Views = this.addImageViews(5);
            this.strawberryJuice0Views = this.addImageViews(5);
            this.orangeViews = this.addImageViews(5);
            this.orangeLeftViews = this.addImageViews(5);
            this.orangeRightViews = this.addImageViews(5);
            this.orangeJuice1Views = this.addImageViews(5);
            this.orangeJuice0Views = this.addImageViews(5);
            this.hamimelonViews = this.addImageViews(5);
            this.hamimelonLeftViews = this.addImageViews(5);
            this.hamimelonRightViews = this.addImageViews(5);
            this.hamimelonJuice1Views = this.addImageViews(5);
            this.hamimelonJuice0Views = this.addImageViews(5);
            // Two views for each edge set and for the bomb hints, matching the two-entry loops
            // below.
            this.edgeViews1 = this.addImageViews(2);
            this.bombViews = this.addImageViews(2);
            this.edgeViews2 = this.addImageViews(2);
            this.edgeViews3 = this.addImageViews(2);

        }
        // Host handed to every BallHintView built below.
        this.effectFactory = new BallHintOwner() {
        };
        this.spriteCallback = new SliceCallback() {
            // Called when a sprite leaves play. A type of 0 throws a NullPointerException;
            // otherwise the case is type - 1, so a type of 5 lands on case 4. In every case the
            // sprite's image is reapplied and its view removed at the end.
            public final void onRemove(int type, RotatingSprite sprite) {
                FruitSlicer knifeSprite;
                if (type == 0) {
                    throw null;
                }
                switch (type - 1) {
                    // Knife case: it scores the combo level the knife reached, then resets the
                    // knife and returns it to freeKnives.
                    case 1:
                        activeKnives.remove(sprite);
                        knifeSprite = (FruitSlicer) sprite;
                        // Level 1 moves one point from fruitChance to bombChance. Level 2 moves
                        // one point from hamimelonChance to knifeChance and scores 5. Level 3
                        // takes one point from both fruitChance and hamimelonChance and scores 10.
                        // Each shift stops after 20 combos of its level, and levels 2 and 3 also
                        // show an edge marker from set 2 or 3 and play a sound.
                        switch (CameraStateHelper.ordinal(knifeSprite.comboLevel)) {
                            case 1:
                                if (cutCount < 20) {
                                    cutCount++;
                                    fruitChance--;
                                    bombChance++;
                                }
                                break;
                            case 2:
                                if (sliceCount < 20) {
                                    sliceCount++;
                                    hamimelonChance--;
                                    knifeChance++;
                                }
                                pickEdgeSprite(3);
                                onHit(false, 5);
                                refreshDrillScore();
                                playSoundEffect("kill_fruit_nice.mp3");
                                break;
                            case 3:
                                if (perfectCount < 20) {
                                    perfectCount++;
                                    fruitChance--;
                                    hamimelonChance--;
                                }
                                pickEdgeSprite(4);
                                onHit(false, 10);
                                refreshDrillScore();
                                playSoundEffect("kill_fruit_perfect.mp3");
                                break;
                        }
                        // Clearing the slice count before updateComboLevel returns the knife to
                        // its base level before it goes back to the pool.
                        knifeSprite.sliceCount = 0;
                        knifeSprite.updateComboLevel();
                        knifeSprite.view.setVisibility(View.GONE);
                        knifeSprite.position = new PointF(0.0F, 0.0F);
                        knifeSprite.velocity = new PointF(0.0F, 0.0F);
                        freeKnives.add(knifeSprite);
                        break;
                    // Whole fruits: outside slow motion, removal raises speedBoost by 0.2 but
                    // never above 2.0, so 1.9 becomes 2.0 rather than 2.1.
                    case 4:
                    case 9:
                    case 14:
                    case 19:
                        activeSprites.remove(sprite);
                        if (!slowMotion) {
                            if (speedBoost + 0.2 < 2.0) {
                                speedBoost = (float) (speedBoost + 0.2);
                            } else {
                                speedBoost = 2.0F;
                            }
                        }
                        recycle(sprite);
                        break;
                    // Uses the same clamp as for whole fruits, with a step of 0.5.
                    case 3:
                        activeSprites.remove(sprite);
                        if (!slowMotion) {
                            if (speedBoost + 0.5 < 2.0) {
                                speedBoost = (float) (speedBoost + 0.5);
                            } else {
                                speedBoost = 2.0F;
                            }
                        }
                        recycle(sprite);
                        break;
                    // Halves only leave activeHalves and go back to their pools.
                    case 5:
                    case 6:
                    case 10:
                    case 11:
                    case 15:
                    case 16:
                    case 20:
                    case 21:
                        activeHalves.remove(sprite);
                        recycle(sprite);
                        break;
                    // Juices also cancel their spinSet, so the animation is stopped before the
                    // sprite is pooled.
                    case 7:
                    case 8:
                    case 12:
                    case 13:
                    case 17:
                    case 18:
                    case 22:
                    case 23:
                        activeJuices.remove(sprite);
                        sprite.spinSet.cancel();
                        recycle(sprite);
                        break;
                    default:
                        break;
                }
                // Restores the sprite's image from its resource id when that id is positive,
                // otherwise from its drawable when one is set.
                if (sprite.imageResId > 0) {
                    sprite.applyImageResource();
                } else if (sprite.drawable != null) {
                    sprite.applyDrawable();
                }
                sprite.removeView();
            }
        };

        // The platform is sized with createSize(143, 120). Its y is targetHeight minus half its
        // height, which puts its bottom edge on the bottom of the scene.
        this.platformSprite = new RotatingSprite(this.getActivity(), new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(), this.platformView, this.createSize(143.0F, 120.0F), this.targetWidth, this.targetHeight, this.sceneLayout, this.resourceLoader2.drawable("plateform"), 3, this.spriteCallback);
        this.platformSprite.position = new PointF(this.targetWidth / 2.0F, this.targetHeight - this.platformSprite.currentSize.height / 2.0F);
        // Two bomb hints, each given the six frames bomb_0 to bomb_5 from the loader and one of
        // the two bombViews.
        this.freeBombs = new LinkedList<>();

        int i;
        for (i = 0; i < 2; ++i) {
            Drawable[] drawables = new Drawable[6];
            for (int j = 0; j < 6; j++) {
                String frameName = "bomb_" + j;
                drawables[j] = this.resourceLoader2.drawable(frameName);
            }
            this.freeBombs.add(new BallHintView(this.getActivity(), drawables, System.currentTimeMillis(), this.bombViews[i], this.targetWidth, this.targetHeight, this.sceneLayout, this.effectFactory));
        }

        // Each edge set gets two 300 by 300 markers, and each set uses its own image resource id.
        this.edgeSprites1 = new EdgeSprite[2];

        for (i = 0; i < 2; ++i) {
            this.edgeSprites1[i] = this.createEdgeSprite(this.edgeViews1[i], this.createSize(300.0F, 300.0F), 2131690220, this.spriteCallback);
        }

        this.edgeSprites2 = new EdgeSprite[2];

        for (i = 0; i < 2; ++i) {
            this.edgeSprites2[i] = this.createEdgeSprite(this.edgeViews2[i], this.createSize(300.0F, 300.0F), 2131690285, this.spriteCallback);
        }

        this.edgeSprites3 = new EdgeSprite[2];

        for (i = 0; i < 2; ++i) {
            this.edgeSprites3[i] = this.createEdgeSprite(this.edgeViews3[i], this.createSize(300.0F, 300.0F), 2131690296, this.spriteCallback);
        }
        // Five idle knives, one for each knife view, all sharing the remove callback.
        this.freeKnives = new LinkedList<>();
            for (i = 0; i < 5; ++i) {
                this.freeKnives.add(new FruitSlicer(this.getActivity(), new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(), this.knifeViews[i], this.createSize(62.0F, 215.0F), this.targetWidth, this.targetHeight, this.sceneLayout, this.resourceLoader2.drawable("knife"), this.spriteCallback));
            }
        ScaledSize knifeSize = createSize(62.0f, 215.0f);
        RotatingSprite sprite = this.platformSprite;
        // The player's knife rests on top of the platform
        this.playerKnife = new FruitSlicer(this.getActivity(), new PointF(this.targetWidth / 2.0F, sprite.position.y - sprite.currentSize.height / 2.0f - knifeSize.height / 2.0f), new PointF(0.0F, 0.0F), System.currentTimeMillis(), this.playerKnifeView, knifeSize, this.targetWidth, this.targetHeight, this.sceneLayout, this.resourceLoader2.drawable("knife"), this.spriteCallback);

        // Each whole-fruit and bomb pool gets five sprites. Halves and juices follow with their
        // own sizes, drawables and ids.
        this.bombPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.bombPool.add(this.createFruit(this.bombBodyViews[i], this.createSize(169.0F, 248.0F), this.resourceLoader2.drawable("bomb"), 4, -20, this.spriteCallback));
        }

        this.watermelonPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.watermelonPool.add(this.createFruit(this.watermelonViews[i], this.createSize(261.0F, 189.0F), this.resourceLoader2.drawable("watermelon"), 5, 5, this.spriteCallback));
        }

        this.watermelonLeftPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
                this.watermelonLeftPool.add(this.createHalf(this.watermelonLeftViews[i], this.createSize(148.0F, 190.0F), this.resourceLoader2.drawable("watermelon_left"), 6, this.spriteCallback));
        }

        this.watermelonRightPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.watermelonRightPool.add(this.createHalf(this.watermelonRightViews[i], this.createSize(155.0F, 190.0F), this.resourceLoader2.drawable("watermelon_right"), 7, this.spriteCallback));
        }

        this.watermelonJuice1Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.watermelonJuice1Pool.add(this.createJuice(this.watermelonJuice1Views[i], this.createSize(218.0F, 236.0F), this.resourceLoader2.drawable("watermelon_juice_1"), 8, this.spriteCallback));
        }

        this.watermelonJuice0Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.watermelonJuice0Pool.add(this.createJuice(this.watermelonJuice0Views[i], this.createSize(121.0F, 131.0F), this.resourceLoader2.drawable("watermelon_juice_0"), 9, this.spriteCallback));
        }

        this.hamimelonPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.hamimelonPool.add(this.createFruit(this.hamimelonViews[i], this.createSize(222.0F, 163.0F), this.resourceLoader2.drawable("hamimelon"), 20, 10, this.spriteCallback));
        }

        this.hamimelonLeftPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.hamimelonLeftPool.add(this.createHalf(this.hamimelonLeftViews[i], this.createSize(128.0F, 148.0F), this.resourceLoader2.drawable("hamimelon_left"), 21, this.spriteCallback));
        }

        this.hamimelonRightPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.hamimelonRightPool.add(this.createHalf(this.hamimelonRightViews[i], this.createSize(162.0F, 142.0F), this.resourceLoader2.drawable("hamimelon_right"), 22, this.spriteCallback));
        }

        this.hamimelonJuice1Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.hamimelonJuice1Pool.add(this.createJuice(this.hamimelonJuice1Views[i], this.createSize(160.0F, 173.0F), this.resourceLoader2.drawable("hamimelon_juice_1"), 23, this.spriteCallback));
        }

        this.hamimelonJuice0Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
                this.hamimelonJuice0Pool.add(this.createJuice(this.hamimelonJuice0Views[i], this.createSize(128.0F, 138.0F), this.resourceLoader2.drawable("hamimelon_juice_0"), 24, this.spriteCallback));
        }

        this.orangePool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.orangePool.add(this.createFruit(this.orangeViews[i], this.createSize(142.0F, 144.0F), this.resourceLoader2.drawable("orange"), 15, 15, this.spriteCallback));
        }

        this.orangeLeftPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.orangeLeftPool.add(this.createHalf(this.orangeLeftViews[i], this.createSize(102.0F, 153.0F), this.resourceLoader2.drawable("orange_left"), 16, this.spriteCallback));
        }

        this.orangeRightPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.orangeRightPool.add(this.createHalf(this.orangeRightViews[i], this.createSize(83.0F, 135.0F), this.resourceLoader2.drawable("orange_right"), 17, this.spriteCallback));
        }

        this.orangeJuice1Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.orangeJuice1Pool.add(this.createJuice(this.orangeJuice1Views[i], this.createSize(150.0F, 163.0F), this.resourceLoader2.drawable("orange_juice_1"), 18, this.spriteCallback));
        }

        this.orangeJuice0Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.orangeJuice0Pool.add(this.createJuice(this.orangeJuice0Views[i], this.createSize(84.0F, 92.0F), this.resourceLoader2.drawable("orange_juice_0"), 19, this.spriteCallback));
        }
        this.strawberryPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.strawberryPool.add(this.createFruit(this.strawberryViews[i], this.createSize(104.0F, 89.0F), this.resourceLoader2.drawable("strawberry"), 10, 20, this.spriteCallback));
        }

        this.strawberryLeftPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.strawberryLeftPool.add(this.createHalf(this.strawberryLeftViews[i], this.createSize(65.0F, 93.0F), this.resourceLoader2.drawable("strawberry_left"), 11, this.spriteCallback));
        }

        this.strawberryRightPool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.strawberryRightPool.add(this.createHalf(this.strawberryRightViews[i], this.createSize(48.0F, 83.0F), this.resourceLoader2.drawable("strawberry_right"), 12, this.spriteCallback));
        }

        this.strawberryJuice1Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.strawberryJuice1Pool.add(this.createJuice(this.strawberryJuice1Views[i], this.createSize(113.0F, 106.0F), this.resourceLoader2.drawable("strawberry_juice_1"), 13, this.spriteCallback));
        }

        this.strawberryJuice0Pool = new LinkedList<>();
        for (i = 0; i < 5; ++i) {
            this.strawberryJuice0Pool.add(this.createJuice(this.strawberryJuice0Views[i], this.createSize(64.0F, 69.0F), this.resourceLoader2.drawable("strawberry_juice_0"), 14, this.spriteCallback));
        }

        // The active lists must exist before spawnRound below adds to activeSprites.
        this.activeSprites = new LinkedList<>();
        this.activeKnives = new LinkedList<>();
        this.activeJuices = new LinkedList<>();
        this.activeHalves = new LinkedList<>();
        this.activeBombs = new LinkedList<>();
        this.scaleHelper = new AimTracker(this.targetHeight / 40.0F);
        // Resets the timers so a restarted drill begins with a 2.0 spawn interval and no slow
        // motion.
        this.speedBoost = 2.0F;
        this.spawnTimer = 2.0F;
        this.slowMotion = false;
        this.elapsedTime = 0.0F;
        this.slowMotionTimer = 5.0F;
        this.playerKnife.view.setVisibility(View.VISIBLE);
        // Aliases the knife's sliceList to activeSprites, which is why endDrill and the remove
        // callback change that list in place.
        this.playerKnife.sliceList = this.activeSprites;
        this.cutCount = 0;
        this.sliceCount = 0;
        this.perfectCount = 0;
        // The start weights 45, 45, 10 and 0 sum to 100 and cover every draw from 1 to 99.
        // pickPooledFruit therefore yields no bombs until level 3 combos lower the sum.
        this.fruitChance = 45;
        this.hamimelonChance = 45;
        this.bombChance = 10;
        this.knifeChance = 0;
        // The first round spawns at once rather than after the 2.0 countdown.
        this.spawnRound();

        // Edge markers start hidden. pickEdgeSprite checks this hidden state to decide when to use
        // the left slot.
        for (i = 0; i < 2; ++i) {
            this.edgeViews1[i].setVisibility(View.GONE);
            this.edgeViews2[i].setVisibility(View.GONE);
            this.edgeViews3[i].setVisibility(View.GONE);
        }
    }
}
