/*
 * Runs a squat-driven fruit-merging game on a JBox2D world whose y axis points down the screen,
 * scaled by targetHeight / 4 per unit. startDrill builds the views, the squat detector, the world
 * with its ground and two walls, and the first fruit, so it must run before updateProgress or
 * drawHumanAction. joinFruits turns a contact between two fruit bodies into an ItemPair.
 * updateProgress steps the world and syncs sprites, ends the game when a resting fruit reaches the
 * top band, and after 0.3 s merges each pair into the next level, with score, combo and effects.
 * fruits, fruitsToAdd, fruitsToRemove, fruitPairs and effects are shared by these methods.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatDetect;
import com.fenratia.gsport.model.Drill;
import debug.DebugConfig;
import app.drill.anim.ScaledSize;
import app.drill.anim.HumanDrillActivity;
import graphics.CameraStateHelper;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.common.Vec2;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import java.util.ArrayList;
import java.util.LinkedList;

public final class WatermelonDrill extends HumanDrillActivity {
    static final int INITIAL_LEVEL = 4;
    /**
     * Sets the game-over line: a resting fruit whose top is above targetHeight / 5 ends the game.
     */
    private static final float BASKET_HEIGHT_RATIO = 5;
    /**
     * The first fruit drops from targetHeight / 5, the same height the blade line starts at.
     */
    private static final float DROP_BOTTOM_RATIO = 5f;
    private static final float FIRST_LAYOUT_DENSITY = 0.5f;
    private static final float LAYOUT_RESTITUTION = 0.2f;
    private static final float LAYOUT_FRICTION = 0.2f;
    /**
     * The world is 4 units tall, whatever the screen height.
     */
    private static final float WORLD_HEIGHT_RATION = 4;

    public World physicsWorld;
    /**
     * Once this is set, updateProgress returns at once, which freezes the world, the merges and
     * the effects.
     */
    public boolean gameOver;
    public Body groundBody;
    public Body secondaryBody;
    public PointF[] bladePoints;
    public DashedPathView bladeView;
    /**
     * updateProgress changes this list only through fruitsToAdd and fruitsToRemove, after its
     * loops over the list finish.
     */
    public LinkedList<WatermelonSprite> fruits;
    public ImageView overlayView;

    /**
     * Holds deferred edits to fruits, applied at the end of updateProgress so the list is never
     * changed while it is being indexed.
     */
    public LinkedList<WatermelonSprite> fruitsToAdd;
    public LinkedList<WatermelonSprite> fruitsToRemove;
    /**
     * Holds touching fruits waiting to merge; joinFruits fills it and updateProgress drains it
     * once 0.3 s have passed.
     */
    public LinkedList<ItemPair> fruitPairs;
    /**
     * Holds merge burst effects; each is advanced every step until its remaining value drops to 0
     * or below.
     */
    public LinkedList<DecayingMover> effects;
    public int comboCount = 0;
    /**
     * Counts seconds since the last merge and grows on every updateProgress step; a merge less
     * than 1 s after the previous one continues the combo.
     */
    public float comboTimer = 0;

    public ImageView basketView;
    /**
     * updateProgress moves the basket only while basket.holder is set, and this class never
     * assigns it.
     */
    public WatermelonSprite basket;

    /**
     * Tracks the highest fruit id reached so far; it starts at INITIAL_LEVEL and rises when a
     * merge yields a higher id in CameraStateHelper.mapSlot order.
     */
    public int maxFruitLevel;
    public ImageView bonusView;
    public WatermelonSprite initialFruit;
    /**
     * Recreated on each startDrill from the chosen config, so each session gets a fresh detector.
     */
    public SquatDetect squatDetector;

    /**
     * Built lazily on the first startDrill that has no configured squat setup, then reused after
     * that.
     */
    public Drill.SquatConfig defaultSquatConfig = null;

    /**
     * Scales world units to pixels at targetHeight / 4 per unit; with targetHeight 1600, 2.5 units
     * become 1000 px. targetHeight must be nonzero, both here and in screenToWorld.
     */
    public final float worldToScreen(float value) {
        return ((float) targetHeight / WORLD_HEIGHT_RATION) * value;
    }

    /**
     * Inverse of worldToScreen; with targetHeight 1600, 800 px become 2.0 units.
     */
    public final float screenToWorld(float value) {
        return value / ((float) targetHeight / WORLD_HEIGHT_RATION);
    }

    @Override
    public final void findViews() {
        super.findViews();
        sceneLayout.setBackground(getResources().getDrawable(2131690784));
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int totalUser, int userIndex, boolean needCloseCamera) {
        // The parent's result is computed first and returned unchanged; the squat handling below
        // only posts work to the UI thread.
        boolean uiUpdated = super.drawHumanAction(humanResult, totalUser, userIndex, needCloseCamera);
        if (drillActive && humanResult != null) {
            // Every non-null frame feeds the detector, which then judges the squat against the
            // threshold from getBody_drill_visible.
            squatDetector.add(humanResult);
            float threshold = getBody_drill_visible();
            SquatDetect.SquatInfo squatInfo = squatDetector.isSquat(threshold);
            if (DebugConfig.isDebug() && isShowPoints()) {
                drawDetectView.draw(squatDetector, squatInfo);
            }

            // A null SquatInfo, or one that is not both squat and stand, takes the
            // DrillDispatchTask branch.
            if (squatInfo != null && squatInfo.isSquat() && squatInfo.isStand()) {
                DrillTask task = new DrillTask(20, this, humanResult);
                runOnUiThread(task);
            } else {
                DrillDispatchTask task = new DrillDispatchTask(9, this, humanResult);
                runOnUiThread(task);
            }

        }
        return uiUpdated;
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        // Clearing sceneLayout drops views left from a previous session before the new scene is
        // built.
        sceneLayout.removeAllViews();
        bladeView = new DashedPathView(getApplicationContext());
        sceneLayout.addView(bladeView);
        bladePoints = new PointF[2];
        // The blade is a vertical line down the middle, from the drop height to the bottom; a 1080
        // by 1920 target gives (540, 384) to (540, 1920).
        bladePoints[0] = new PointF(targetWidth / 2f, targetHeight / 5f);
        bladePoints[1] = new PointF(targetWidth / 2f, targetHeight);
        bladeView.updatePath(bladePoints);

        maxFruitLevel = INITIAL_LEVEL;
        gameOver = false;
        comboCount = 0;
        comboTimer = 0;
        fruitsToAdd = new LinkedList<>();
        fruitsToRemove = new LinkedList<>();
        fruitPairs = new LinkedList<>();
        effects = new LinkedList<>();

        basketView = addImageView();
        // The basket view stays hidden, and its sprite is created with id 4 at a zero position.
        basketView.setVisibility(View.GONE);
        basket = new WatermelonSprite(getActivity(), new PointF(0, 0),
                new PointF(0, 0), System.currentTimeMillis(),
                basketView, createSize(85, 126), sceneLayout, 2131690792, 4);

        fruits = new LinkedList<>();

        Drill.SquatConfig squatConfig;
        // A drill's own squat config wins; otherwise the default one tracks both buttocks points
        // with setMainBodyCenter(false).
        if (currentDrill != null && currentDrill.getSquatConfig() != null) {
            squatConfig = currentDrill.getSquatConfig();
        } else {
            if (defaultSquatConfig == null) {
                defaultSquatConfig = new Drill.SquatConfig();
                ArrayList<HumanResult.BodyIndex> indexs = new ArrayList<>();
                indexs.add(HumanResult.BodyIndex.left_buttocks);
                indexs.add(HumanResult.BodyIndex.right_buttocks);
                defaultSquatConfig.setBodyIndexs(indexs);
                defaultSquatConfig.setMainBodyCenter(false);
            }
            squatConfig = defaultSquatConfig;
        }
        squatDetector = new SquatDetect(squatConfig);

        // Positive y gravity pulls bodies down the screen, because world y maps straight to screen
        // y without any flip.
        physicsWorld = new World(new Vec2(0, 18));
        physicsWorld.setContactListener(new FruitMergeListener(this));

        // Ground
        float groundWidth = DensityUtils.dpToPx(getContext(), targetWidth);
        float groundHeight = DensityUtils.dpToPx(getContext(), 1);
        // The ground is centred horizontally on the bottom edge of the screen; with density 0 and
        // the default BodyDef type, it stays static.
        float groundX = screenToWorld(targetWidth / 2f);
        float groundY = screenToWorld(targetHeight);
        BodyDef progressGroundDef = new BodyDef();
        Vec2 fruitGroundPos = new Vec2(groundX, groundY);
        progressGroundDef.position.x = fruitGroundPos.x;
        progressGroundDef.position.y = fruitGroundPos.y;
        groundBody = physicsWorld.createBody(progressGroundDef);

        PolygonShape progressGroundShape = new PolygonShape();
        progressGroundShape.setAsBox(screenToWorld(groundWidth / 2f), screenToWorld(groundHeight));
        groundBody.setTransform(new Vec2(groundX, groundY), (float) Math.toRadians(0));
        FixtureDef groundFixtureDef = new FixtureDef();
        groundFixtureDef.shape = progressGroundShape;
        groundFixtureDef.density = 0f;
        groundBody.createFixture(groundFixtureDef).setRestitution(0.35f);
        // The ground's user data is ActionState(3); walls use 2, and createFruitBody uses the
        // fruit id.
        ActionState state = new ActionState(3);
        groundBody.setUserData(state);

        // Walls at the left and right edges
        createWall(1);
        // Walls sit at x = 1 and x = targetWidth at full height, which keeps fruits inside the
        // screen.
        createWall(targetWidth);

        new WatermelonDrillStub();

        float fruitX = targetWidth / 2f;
        float fruitY = targetHeight / DROP_BOTTOM_RATIO;
        // The first fruit is level 4 at the drop point and has no body yet, so updateProgress
        // neither syncs it from physics nor tests it for game over.
        initialFruit = createFruit(INITIAL_LEVEL, new PointF(fruitX, fruitY));
        fruits.add(initialFruit);
    }

    /**
     * Builds a sprite for fruit ids 4 to 10, each with its own size and image. count is the points
     * a merge of that fruit awards; it doubles per level from 2 to 64, and id 10 keeps the
     * sprite's default. Any other id removes the freshly added view and returns null, and
     * updateProgress only asks for ids 5 to 10.
     */
    public final WatermelonSprite createFruit(int fruitId, PointF position) {
        ImageView drillSpriteView = addImageView();
        switch (fruitId) {
            case 4:
                WatermelonSprite fruitOne = new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(93, 93), sceneLayout, 2131690790, fruitId);
                fruitOne.count = 2;
                return fruitOne;
            case 5:
                WatermelonSprite fruitTwo = new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(143, 145), sceneLayout, 2131690794, fruitId);
                fruitTwo.count = 4;
                return fruitTwo;
            case 6:
                WatermelonSprite fruitThree = new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(182, 182), sceneLayout, 2131690796, fruitId);
                fruitThree.count = 8;
                return fruitThree;
            case 7:
                WatermelonSprite fruitFour = new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(221, 221), sceneLayout, 2131690799, fruitId);
                fruitFour.count = 16;
                return fruitFour;
            case 8:
                WatermelonSprite fruitFive = new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(260, 261), sceneLayout, 2131690785, fruitId);
                fruitFive.count = 32;
                return fruitFive;
            case 9:
                WatermelonSprite fruitSix = new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(302, 302), sceneLayout, 2131690802, fruitId);
                fruitSix.count = 64;
                return fruitSix;
            case 10: {
                return new WatermelonSprite(getActivity(), position,
                        new PointF(0, 0), System.currentTimeMillis(),
                        drillSpriteView, createSize(323, 323), sceneLayout, 2131690789, fruitId);
            }
        }
        sceneLayout.removeView(drillSpriteView);
        return null;
    }

    /**
     * Adds a static thin box centred at wallPosX and at mid-height. Its half-width is 1 dp and its
     * half-height is half of dpToPx(targetHeight), both converted to world units.
     */
    public final void createWall(float wallPosX) {
        float wallWidth = DensityUtils.dpToPx(getContext(), 1);
        float wallHeight = DensityUtils.dpToPx(getContext(), targetHeight);
        float wallX = screenToWorld(wallPosX);
        float wallY = screenToWorld(targetHeight / 2f);
        BodyDef def = new BodyDef();
        Vec2 wallPos = new Vec2(wallX, wallY);
        def.position.x = wallPos.x;
        def.position.y = wallPos.y;
        Body wallLayout = physicsWorld.createBody(def);

        PolygonShape wallShape = new PolygonShape();
        wallShape.setAsBox(screenToWorld(wallWidth), screenToWorld(wallHeight / 2f));
        wallLayout.setTransform(new Vec2(wallX, wallY), (float) Math.toRadians(0));
        FixtureDef wallFixtureDef = new FixtureDef();
        wallFixtureDef.shape = wallShape;
        wallFixtureDef.density = 0f;
        wallLayout.createFixture(wallFixtureDef).setRestitution(0.35f);

        ActionState state = new ActionState(2);
        wallLayout.setUserData(state);
    }

    /**
     * Creates an awake dynamic circle at a screen point, so it starts falling at once. Its radius
     * is half the sprite width in world units; a sprite 200 px wide at targetHeight 1600 gets 100
     * / 400 = 0.25 units.
     */
    public final Body createFruitBody(float x, float y, ScaledSize fruitSize, int fruitId) {
        BodyDef fruitDef = new BodyDef();
        fruitDef.type = BodyType.DYNAMIC;
        float worldX = screenToWorld(x);
        float worldY = screenToWorld(y);
        fruitDef.position.x = worldX;
        fruitDef.position.y = worldY;
        fruitDef.awake = true;
        Body fruitBody = physicsWorld.createBody(fruitDef);
        Shape shape = new CircleShape();
        shape.m_radius = screenToWorld(fruitSize.width / 2f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = FIRST_LAYOUT_DENSITY;
        fixtureDef.friction = LAYOUT_FRICTION;
        fixtureDef.restitution = LAYOUT_RESTITUTION;
        fruitBody.createFixture(fixtureDef);
        ActionState state = new ActionState(fruitId);
        fruitBody.setUserData(state);
        return fruitBody;
    }

    @Override
    public final void updateProgress(float timeStepSeconds) {
        if (gameOver) return;
        comboTimer += timeStepSeconds;
        // Always steps 1/30 s with 5 velocity and 15 position iterations and ignores
        // timeStepSeconds, so physics speed follows how often this method is called.
        physicsWorld.step(1.0f / 30.0f, 5, 15);
        // Paired fruits lose their bodies only after step returns, because JBox2D does not allow
        // destroying bodies while the world is stepping. Nulling holder stops a body from being
        // destroyed twice while its pair waits.
        for (int i = 0; i < fruitPairs.size(); i++) {
            if (fruitPairs.get(i).first.holder != null) {
                physicsWorld.destroyBody(fruitPairs.get(i).first.holder);
                fruitPairs.get(i).first.holder = null;
            }
            if (fruitPairs.get(i).second.holder != null) {
                physicsWorld.destroyBody(fruitPairs.get(i).second.holder);
                fruitPairs.get(i).second.holder = null;
            }
        }

        if (basket.holder != null) {
            float baX = worldToScreen(basket.holder.getPosition().x);
            float baY = worldToScreen(basket.holder.getPosition().y);
            // The body position is the centre, so the basket sprite is placed half its height
            // higher.
            basket.position = new PointF(baX, baY - basket.currentSize.height / 2f);
            basket.advance(timeStepSeconds);
        }

        for (int i = 0; i < fruits.size(); i++) {
            // Fruits marked started by joinFruits are left to their slide animation instead of
            // following physics.
            if (fruits.get(i).holder != null && !fruits.get(i).started) {
                float fX = worldToScreen(fruits.get(i).holder.getPosition().x);
                float fY = worldToScreen(fruits.get(i).holder.getPosition().y);
                fruits.get(i).position = new PointF(fX, fY);
            }

            fruits.get(i).advance(timeStepSeconds);
            WatermelonSprite fruit = fruits.get(i);
            boolean gameOverBreak = false;
            if (fruit.holder != null) {
                boolean active = ((ActionState) fruit.holder.getUserData()).active;
                float fruitHeight = fruit.position.y - fruit.currentSize.height / 2f;
                // A resting fruit reaching the top area ends the game
                if (!active && fruitHeight < targetHeight / BASKET_HEIGHT_RATIO && getRemainTimeMills() > 2000) {
                    gameOver = true;
                    PointF bonusPointF = new PointF(targetWidth / 2f, targetHeight / 2f);
                    ScaledSize overSize = createSize(574, 514);
                    overlayView = new ImageView(getApplicationContext());
                    // A semi-transparent black overlay covers the whole scene, and the result
                    // image pops in above it, scaling 0 to 1.2 to 1 over 400 ms.
                    int color = Color.parseColor("#BF000000");
                    overlayView.setBackgroundColor(color);
                    overlayView.setX(0);
                    overlayView.setY(0);
                    overlayView.setLayoutParams(new ConstraintLayout.LayoutParams((int) targetWidth, (int) targetHeight));
                    sceneLayout.addView(overlayView);

                    bonusView = new ImageView(getApplicationContext());
                    bonusView.setImageResource(2131690788);
                    bonusView.setX(bonusPointF.x - overSize.width / 2f);
                    bonusView.setY(bonusPointF.y - overSize.height / 2f);
                    bonusView.setLayoutParams(new ConstraintLayout.LayoutParams((int) overSize.width, (int) overSize.height));
                    sceneLayout.addView(bonusView);

                    AnimatorSet scaleAnimSet = new AnimatorSet();
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(bonusView, "scaleX", 0f, 1.2f, 1f);
                    anim1.setDuration(400);
                    anim1.setInterpolator(new android.view.animation.DecelerateInterpolator());
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(bonusView, "scaleY", 0f, 1.2f, 1f);
                    anim2.setDuration(400);
                    anim2.setInterpolator(new android.view.animation.DecelerateInterpolator());
                    scaleAnimSet.play(anim1).with(anim2);
                    scaleAnimSet.start();

                    // The drill ends 2 s later on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new EndDrillTask(this, sceneLayout), 2000);
                    gameOverBreak = true;
                }
            }
            // Returning here skips merges, the deferred list edits and the effect updates for this
            // frame.
            if (gameOverBreak) return;
        }


        for (int x = 0; x < fruitPairs.size(); x++) {
            // A pair merges once the first fruit's waiting time reaches 0.3 s; until then, the
            // else branch grows the elapsed time of both fruits.
            if (fruitPairs.get(x).first.elapsed + timeStepSeconds >= 0.3) {
                ItemPair itemPair = fruitPairs.get(x);
                PointF hitPoint = new PointF(0, 0);
                // The merged fruit appears at the lower of the two fruits, the one with the larger
                // screen y.
                if (itemPair.first.position.y > itemPair.second.position.y) {
                    hitPoint.x = itemPair.first.position.x;
                    hitPoint.y = itemPair.first.position.y;
                } else {
                    hitPoint.x = itemPair.second.position.x;
                    hitPoint.y = itemPair.second.position.y;
                }
                int nextId = 0;
                // The first fruit's slot, through CameraStateHelper.mapSlot, gives the next id
                // from 5 to 10. Any other result leaves 0, and the pair stays queued and is
                // checked again every frame.
                switch (CameraStateHelper.mapSlot(itemPair.first.slot)) {
                    case 3:
                        nextId = 5;
                        break;
                    case 4:
                        nextId = 6;
                        break;
                    case 5:
                        nextId = 7;
                        break;
                    case 6:
                        nextId = 8;
                        break;
                    case 7:
                        nextId = 9;
                        break;
                    case 8:
                        nextId = 10;
                        break;
                }
                boolean removePair = false;
                if (nextId != 0) {
                    if (CameraStateHelper.mapSlot(maxFruitLevel) < CameraStateHelper.mapSlot(nextId))
                        maxFruitLevel = nextId;
                    WatermelonSprite fruitSprite3 = createFruit(nextId, new PointF(hitPoint.x, hitPoint.y));
                    Body fwd = createFruitBody(fruitSprite3.position.x, fruitSprite3.position.y,
                            fruitSprite3.currentSize, fruitSprite3.slot);
                    ((ActionState) fwd.getUserData()).ready = false;
                    fruitSprite3.holder = fwd;
                    fruitSprite3.applyImageResource();
                    fruitSprite3.removeView();

                    LogUtils.info("Watermelon", "merge fruit = " + fruitSprite3);
                    AnimatorSet nda = new AnimatorSet();

                    // The new fruit pops in over 500 ms, scaling from 0 to 1, down to 0.1 and back
                    // to 1.
                    ObjectAnimator anim1x = ObjectAnimator.ofFloat(fruitSprite3.view, "scaleX",
                            0f, 1f, 0.1f, 1f);
                    anim1x.setDuration(500);

                    ObjectAnimator anim2x = ObjectAnimator.ofFloat(fruitSprite3.view, "scaleY",
                            0f, 1f, 0.1f, 1f);
                    anim2x.setDuration(500);
                    nda.play(anim1x).with(anim2x);
                    nda.start();
                    nda.addListener(new MergeFruitAnimatorListener(this, fruitSprite3));

                    // Merges less than 1 s apart build the combo. At 0.5 s intervals the count
                    // runs 1, 2, 3 (the nice image and sound), 4, then 5 (perfect, then reset to
                    // 0). A slower merge restarts the count at 1.
                    if (comboTimer < 1) {
                        comboTimer = 0;
                        comboCount += 1;
                        if (comboCount == 3) {
                            showFeedbackImage(2, new PointF(targetWidth / 2f, targetHeight / 2f), new ScaledSize(375, 306, targetWidth, targetHeight, true)
                                    , sceneLayout);
                            playSoundEffect("kill_fruit_nice.mp3");
                        }
                        if (comboCount == 5) {
                            showFeedbackImage(1, new PointF(targetWidth / 2f, targetHeight / 2f), new ScaledSize(375, 306, targetWidth, targetHeight, true)
                                    , sceneLayout);
                            playSoundEffect("kill_fruit_perfect.mp3");
                            comboCount = 0;
                        }
                    } else {
                        comboTimer = 0;
                        comboCount = 1;
                    }

                    ImageView effectView = addImageView();
                    DecayingMover effect = null;
                    // Picks a burst effect by the new id; when nothing matches, the spare view is
                    // removed again.
                    switch (CameraStateHelper.mapSlot(nextId)) {
                        case 3:
                            effect = new DecayingMover(getActivity(), hitPoint, new PointF(0, 0),
                                    System.currentTimeMillis(), effectView, createSize(123, 113), targetWidth, targetHeight, sceneLayout, 2131690791, nextId);
                            break;
                        case 4:
                            effect = new DecayingMover(getActivity(), hitPoint, new PointF(0, 0),
                                    System.currentTimeMillis(), effectView, createSize(184, 197), targetWidth, targetHeight, sceneLayout, 2131690795, nextId);
                            break;
                        case 5:
                            effect = new DecayingMover(getActivity(), hitPoint, new PointF(0, 0),
                                    System.currentTimeMillis(), effectView, createSize(211, 194), targetWidth, targetHeight, sceneLayout, 2131690797, nextId);
                            break;
                        case 6:
                            effect = new DecayingMover(getActivity(), hitPoint, new PointF(0, 0),
                                    System.currentTimeMillis(), effectView, createSize(255, 234), targetWidth, targetHeight, sceneLayout, 2131690800, nextId);
                            break;
                        case 7:
                            effect = new DecayingMover(getActivity(), hitPoint, new PointF(0, 0),
                                    System.currentTimeMillis(), effectView, createSize(276, 254), targetWidth, targetHeight, sceneLayout, 2131690786, nextId);
                            break;
                        case 8:
                            effect = new DecayingMover(getActivity(), hitPoint, new PointF(0, 0),
                                    System.currentTimeMillis(), effectView, createSize(317, 291), targetWidth, targetHeight, sceneLayout, 2131690803, nextId);
                            break;
                        default:
                            sceneLayout.removeView(effectView);
                            break;
                    }
                    if (effect != null) effects.add(effect);
                    // The score comes from the first fruit's count, not the new fruit's; a first
                    // fruit of id 5 awards 4.
                    onHit(false, itemPair.first.count);
                    refreshDrillScore();
                    showScoreAnim(itemPair.first.count, hitPoint, true);
                    int bonusScore = 300;
                    showRing(bonusScore, hitPoint, false); // the (300, point, false) ring after a score, as DrillTask 3 / ActivityRunnable 3
                    playSoundEffect("watermelon_synthsis.mp3");

                    // Both old sprites are queued for removal and their views dropped now; the
                    // list itself changes after the loop.
                    fruitsToRemove.add(itemPair.first);
                    sceneLayout.removeView(itemPair.first.view);

                    fruitsToRemove.add(itemPair.second);
                    sceneLayout.removeView(itemPair.second.view);

                    fruitsToAdd.add(fruitSprite3);
                    removePair = true;
                }
                if (removePair) {
                    // Stepping x back keeps the pair that shifts into this index from being
                    // skipped.
                    fruitPairs.remove(x);
                    x -= 1;
                }
            } else {
                fruitPairs.get(x).first.elapsed = fruitPairs.get(x).first.elapsed + timeStepSeconds;
                fruitPairs.get(x).second.elapsed = fruitPairs.get(x).second.elapsed + timeStepSeconds;
            }
        }

        // The queued changes are applied only now, after the loops that index fruits.
        fruits.removeAll(fruitsToRemove);
        fruitsToRemove.clear();
        fruits.addAll(fruitsToAdd);
        fruitsToAdd.clear();

        for (int z = 0; z < effects.size(); z++) {
            // Spent effects leave the view tree, and z steps back so none is skipped. An effect is
            // not advanced on the frame it is removed.
            if (effects.get(z).remaining <= 0) {
                sceneLayout.removeView(effects.get(z).view);
                effects.remove(effects.get(z));
                z -= 1;
            } else {
                effects.get(z).advance(timeStepSeconds);
            }
        }
    }

    /**
     * Turns a contact into a pending merge. A contact that touches any fruit already in a pair is
     * ignored, so a waiting fruit cannot join a second pair. Both bodies must belong to sprites in
     * fruits; a contact with the ground or a wall leaves one side null and adds nothing.
     */
    public final void joinFruits(Contact contact) {
        for (int x = 0; x < fruitPairs.size(); x++) {
            if (fruitPairs.get(x).first.holder != null && (fruitPairs.get(x).first.holder.equals(contact.getFixtureA().getBody()) || fruitPairs.get(x).first.holder.equals(contact.getFixtureB().getBody()))) {
                return;
            }
            if (fruitPairs.get(x).second.holder != null && (fruitPairs.get(x).second.holder.equals(contact.getFixtureA().getBody()) || fruitPairs.get(x).second.holder.equals(contact.getFixtureB().getBody()))) {
                return;
            }
        }
        WatermelonSprite first = null;
        WatermelonSprite second = null;
        for (int x = 0; x < fruits.size(); x++) {
            if (fruits.get(x).holder != null && fruits.get(x).holder.equals(contact.getFixtureA().getBody())) {
                first = fruits.get(x);
            }
            if (fruits.get(x).holder != null && fruits.get(x).holder.equals(contact.getFixtureB().getBody())) {
                second = fruits.get(x);
            }
        }

        if (first != null && second != null) {
            ItemPair pair = new ItemPair();
            // started stops updateProgress from moving these sprites to their body positions.
            first.started = true;
            second.started = true;
            pair.first = first;
            pair.second = second;
            // The upper fruit slides onto the lower one
            if (!(first.position.y > second.position.y)) {
                pair.first.view.bringToFront();
                slideFruit(pair.first, first.position, second.position);
            } else {
                pair.second.view.bringToFront();
                slideFruit(pair.second, second.position, first.position);
            }

            fruitPairs.add(pair);
        }
    }

    /**
     * Animates a sprite from one centre point to another over 400 ms, with both axes running
     * together. Half the sprite size is subtracted from each centre to get the view's translation
     * offset.
     */
    public static void slideFruit(WatermelonSprite fruit, final PointF start, final PointF end) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                fruit.view, "translationX", start.x - fruit.currentSize.width / 2f, end.x - fruit.currentSize.width / 2f);
        animatorX.setDuration(400);
        animatorX.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animatorX);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                fruit.view, "translationY", start.y - fruit.currentSize.height / 2f, end.y - fruit.currentSize.height / 2f);
        animatorY.setDuration(400);
        animatorY.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animatorY).with(animatorX);
        animatorSet.start();
    }

}
