/*
 * Runs a frog drill on a full-screen ConstraintLayout. Two lanes of pooled sprites scroll across
 * the middle of the screen in opposite directions, while a frog sprite that starts at the bottom
 * centre moves and is checked for collisions against them. Body key points from each pose result
 * are handed to the drill on the UI thread. findViews must run before startDrill, because
 * startDrill builds its sprites on the image views findViews creates; startDrill then fills
 * per-type pools, places fixed decorations, builds the frog and seeds each lane with one sprite.
 * Each onValueUpdated step moves, spawns and recycles lane sprites and drives the frog, while
 * endDrill empties both lanes back into their pools.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import graphics.CameraStateHelper;
import app.drill.anim.ScaledSize;
import tracking.AimTracker;

import java.util.LinkedList;
import java.util.Random;

/**
 * Left-lane sprites start just past the right edge and move left; right-lane sprites start just
 * past the left edge and move right. A lane sprite is either idle in the pool for its type and
 * lane or in play in leftLane or rightLane, and the recycle methods move it from the lane back to
 * its pool.
 */
public class FrogJumpingActivity extends GameDrillBaseActivity {
    /** The callback the frog is built with: it reaches this activity for landings, combo and score. */
    public class FrogTimer {
        /**
         * Refers to the enclosing activity, so a holder of the callback can reach this activity's
         * fields.
         */
        public final FrogJumpingActivity activity = FrogJumpingActivity.this;
    }

    public static final int DEFAULT_LEVEL = 0;
    /**
     * Points each awardHits call starts from, before bonusScore and bonus items are added.
     */
    public final int baseScore = 5;
    public ImageView topBannerView;
    public ImageView bottomBannerView;
    public ImageView leftCornerView;
    public ImageView rightCornerView;
    public ImageView overlayView;
    public ImageView frogView;
    /**
     * Built in findViews with one ImageView per pooled sprite: five per array, or two for the
     * bonus arrays. startDrill indexes them up to exactly those counts.
     */
    public ImageView[] leftFirstViews;
    public ImageView[] leftSecondViews;
    public ImageView[] leftThirdViews;
    public ImageView[] leftSpecialViews;
    public ImageView[] leftWideViews;
    public ImageView[] leftBonusViews;
    public ImageView[] rightFirstViews;
    public ImageView[] rightSecondViews;
    public ImageView[] rightThirdViews;
    public ImageView[] rightSpecialViews;
    public ImageView[] rightWideViews;
    public ImageView[] rightBonusViews;
    public ViewDrillSprite topBannerIcon;
    public ViewDrillSprite bottomBannerIcon;
    public ViewDrillSprite leftCornerIcon;
    public ViewDrillSprite rightCornerIcon;
    /**
     * Idle sprites, one list per type and lane. The poll methods take from the head and the
     * recycle methods append, so sprites are reused rather than re-created.
     */
    public LinkedList<ViewDrillSprite> leftFirstPool;
    public LinkedList<ViewDrillSprite> leftSecondPool;
    public LinkedList<ViewDrillSprite> leftThirdPool;
    public LinkedList<ViewDrillSprite> leftSpecialPool;
    public LinkedList<ViewDrillSprite> leftWidePool;
    public LinkedList<ViewDrillSprite> leftBonusPool;
    public LinkedList<ViewDrillSprite> rightFirstPool;
    public LinkedList<ViewDrillSprite> rightSecondPool;
    public LinkedList<ViewDrillSprite> rightThirdPool;
    public LinkedList<ViewDrillSprite> rightSpecialPool;
    public LinkedList<ViewDrillSprite> rightWidePool;
    public LinkedList<ViewDrillSprite> rightBonusPool;
    /**
     * Sprites in play, in spawn order. The head is the oldest and the one the recycle methods
     * remove; the tail is the newest, which onValueUpdated uses to decide when to spawn.
     */
    public LinkedList<ViewDrillSprite> leftLane;
    public LinkedList<ViewDrillSprite> rightLane;
    /**
     * Added to baseScore by awardHits; startDrill resets it to 0.
     */
    public int bonusScore = 0;
    /**
     * Bonus odds from 0 to 20, moved by adjustBonus. A spawn roll of 1..19 at or below it adds a
     * bonus item, so 0 skips the roll and 20 always wins.
     */
    public int bonusChance = 0;
    /**
     * Odds of drawing the special type, compared with a roll of 1..99 in randomIconType; 0 skips
     * the roll.
     */
    public int specialChance = 0;
    /**
     * Time left before the next spawn in each lane, in the units of the step passed to
     * onValueUpdated; refilled from randomSpawnDelay.
     */
    public float leftSpawnCountdown = 0.0F;
    public float rightSpawnCountdown = 0.0F;
    /**
     * Velocity given to lane sprites when created or taken from a pool: viewWidth divided by the
     * lane's speed factor, negative for the left lane because it moves toward x = 0.
     */
    public float leftLaneSpeed = 0.0F;
    public float rightLaneSpeed = 0.0F;
    /**
     * Divisors of viewWidth: a sprite crosses the screen in this many step units, so a smaller
     * factor means a faster lane. startDrill resets them to 7 and 6, replacing these starting
     * values.
     */
    public float leftSpeedFactor = 6.0F;
    public float rightSpeedFactor = 5.0F;
    public AimTracker spawnTimer;
    public FrogTimer frogTimer;
    /**
     * Built in startDrill. randomSpawnDelay reads its jumpKind, so it must exist before any spawn
     * delay is drawn.
     */
    public FrogJumper player;
    /**
     * Animator on overlayView; passed to the frog and advanced once per step.
     */
    public BallScaleAnimator overlayController;

    @Override
    public final void startDrill() {
        super.startDrill();
        this.frogTimer = new FrogTimer() {};
        // Counters start at zero on every run, so bonus odds and bonus score from an earlier run
        // do not carry over.
        this.bonusChance = 0;
        this.specialChance = 0;
        this.bonusScore = 0;
        this.leftSpeedFactor = 7.0F;
        this.rightSpeedFactor = 6.0F;
        // Computed before the pools because createLaneIcon copies these speeds into each sprite.
        // With viewWidth 1280, the left lane gets -182.9 and the right lane 213.3, so a left
        // sprite crosses the screen in 7 step units.
        this.leftLaneSpeed = -(this.viewWidth / this.leftSpeedFactor);
        this.rightLaneSpeed = this.viewWidth / this.rightSpeedFactor;
        this.leftFirstPool = new LinkedList<>();

        int i;

        // Five sprites per type and lane. The recycle methods switch on the type set here to pick
        // the return pool, and onValueUpdated checks it to skip bonus items beside wide (7) and
        // special (5) sprites.
        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz = this.createLaneIcon(this.leftFirstViews[i], this.createSize(240.0F, 227.0F), 2131689955, true);

            clazz.type = 2;
            this.leftFirstPool.add(clazz);
        }

        this.leftSecondPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz1 = this.createLaneIcon(this.leftSecondViews[i], this.createSize(240.0F, 227.0F), 2131689957, true);

            clazz1.type = 3;
            this.leftSecondPool.add(clazz1);
        }

        this.leftThirdPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz2 = this.createLaneIcon(this.leftThirdViews[i], this.createSize(193.0F, 191.0F), 2131689958, true);

            clazz2.type = 4;
            this.leftThirdPool.add(clazz2);
        }

        this.leftSpecialPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz3 = this.createLaneIcon(this.leftSpecialViews[i], this.createSize(240.0F, 227.0F), 2131689954, true);

            clazz3.type = 5;
            this.leftSpecialPool.add(clazz3);
        }

        this.leftWidePool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz4 = this.createLaneIcon(this.leftWideViews[i], this.createSize(569.0F, 188.0F), 2131689959, true);

            clazz4.type = 7;
            this.leftWidePool.add(clazz4);
        }

        this.rightFirstPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz5 = this.createLaneIcon(this.rightFirstViews[i], this.createSize(193.0F, 191.0F), 2131689966, false);

            clazz5.type = 2;
            this.rightFirstPool.add(clazz5);
        }

        this.rightSecondPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz6 = this.createLaneIcon(this.rightSecondViews[i], this.createSize(193.0F, 191.0F), 2131689977, false);

            clazz6.type = 3;
            this.rightSecondPool.add(clazz6);
        }

        this.rightThirdPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz7 = this.createLaneIcon(this.rightThirdViews[i], this.createSize(193.0F, 191.0F), 2131689967, false);

            clazz7.type = 4;
            this.rightThirdPool.add(clazz7);
        }

        this.rightSpecialPool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz8 = this.createLaneIcon(this.rightSpecialViews[i], this.createSize(193.0F, 191.0F), 2131689975, false);

            clazz8.type = 5;
            this.rightSpecialPool.add(clazz8);
        }

        this.rightWidePool = new LinkedList<>();

        for (i = 0; i < 5; ++i) {
            ViewDrillSprite clazz9 = this.createLaneIcon(this.rightWideViews[i], this.createSize(452.0F, 145.0F), 2131689968, false);

            clazz9.type = 7;
            this.rightWidePool.add(clazz9);
        }

        this.leftBonusPool = new LinkedList<>();

        // Only two bonus sprites per lane, hidden until a spawn puts one in play; awardHits looks
        // for their type 6.
        for (i = 0; i < 2; ++i) {
            ViewDrillSprite clazz10 = this.createLaneIcon(this.leftBonusViews[i], this.createSize(129.0F, 135.0F), 2131689956, true);

            clazz10.type = 6;
            clazz10.view.setVisibility(View.GONE);
            this.leftBonusPool.add(clazz10);
        }

        this.rightBonusPool = new LinkedList<>();

        for (i = 0; i < 2; ++i) {
            ViewDrillSprite clazz11 = this.createLaneIcon(this.rightBonusViews[i], this.createSize(110.0F, 114.0F), 2131689976, false);

            clazz11.type = 6;
            clazz11.view.setVisibility(View.GONE);
            this.rightBonusPool.add(clazz11);
        }

        this.leftLane = new LinkedList<>();
        this.rightLane = new LinkedList<>();
        this.spawnTimer = new AimTracker(this.viewHeight / 30.0F);
        ScaledSize size2 = this.createSize(1280.0F, 109.0F);

        // Positions are centres, as the half-size offsets show: the top banner's top edge sits at
        // y = 0, the bottom banner's bottom edge at viewHeight, and both are centred horizontally.
        this.topBannerIcon = this.createIcon(new PointF(this.viewWidth / 2.0F, size2.height / 2.0F), this.topBannerView, size2, 2131689971);
        ScaledSize size3 = this.createSize(1280.0F, 148.0F);

        this.bottomBannerIcon = this.createIcon(new PointF(this.viewWidth / 2.0F, this.viewHeight - size3.height / 2.0F), this.bottomBannerView, size3, 2131689962);
        ScaledSize size4 = this.createSize(116.0F, 135.0F);

        // The left corner icon touches the left edge with its bottom edge viewHeight/15 above the
        // screen bottom. The right corner icon ends viewWidth/5 from the right edge with its top
        // edge viewHeight/15 below the top.
        this.leftCornerIcon = this.createIcon(new PointF(size4.width / 2.0F, this.viewHeight - size4.height / 2.0F - this.viewHeight / 15.0F), this.leftCornerView, size4, 2131689965);
        ScaledSize size5 = this.createSize(107.0F, 103.0F);

        this.rightCornerIcon = this.createIcon(new PointF(this.viewWidth - size5.width / 2.0F - this.viewWidth / 5.0F, size5.height / 2.0F + this.viewHeight / 15.0F), this.rightCornerView, size5, 2131689972);
        DelegatingActivity clazz12 = this.getActivity();
        PointF pointf = new PointF(0.0F, 0.0F);
        PointF pointf1 = new PointF(0.0F, 0.0F);
        double d0 = (double) System.currentTimeMillis();
        ImageView imageview = this.overlayView;
        ScaledSize size6 = this.createSize(349.0F, 276.0F);
        float f = this.viewWidth;
        float f1 = this.viewHeight;
        ConstraintLayout ui = this.sceneLayout;

        this.overlayController = new BallScaleAnimator(clazz12, pointf, pointf1, d0, imageview, size6, f, f1, ui);
        ScaledSize size7 = this.createSize(152.0F, 132.0F);
        DelegatingActivity clazz13 = this.getActivity();
        // The frog starts centred horizontally with its bottom edge on the screen bottom.
        float f2 = this.viewWidth / 2.0F;
        float f3 = this.viewHeight - size7.height / 2.0F;
        PointF pointf2 = new PointF(f2, f3);
        int[] aint = new int[] { 2131689969, 2131689970 };
        double d1 = (double) System.currentTimeMillis();
        ImageView imageview1 = this.frogView;
        float f4 = this.viewWidth;
        float f5 = this.viewHeight;
        ConstraintLayout ui1 = this.sceneLayout;

        this.player = new FrogJumper(clazz13, pointf2, size7, aint, d1, imageview1, f4, f5, ui1, new int[] { 2131689969 }, new int[] { 2131689970 }, new int[] { 2131689961 }, new int[] { 2131689960 }, new int[] { 2131689964 }, new int[] { 2131689963 }, this.leftLane, this.rightLane, this.overlayController, this.topBannerIcon, this.frogTimer);
        // jumpKind is set here, before the randomSpawnDelay calls below read it.
        this.player.jumpKind = 1;
        this.player.setState(1);
        // Each lane starts with one sprite in play and a full random delay before the next.
        this.leftSpawnCountdown = this.randomSpawnDelay();
        this.rightSpawnCountdown = this.randomSpawnDelay();
        this.leftLane.add(this.pollNextLeftIcon());
        this.rightLane.add(this.pollNextRightIcon());
    }

    /**
     * Returns a delay from 0.51 to 1.09 when jumpKind is 1 or 2, and from 0.51 to 0.59 otherwise.
     * A draw of 58 from nextInt(60) gives 59/100 + 0.5 = 1.09, while a draw of 59 gives 59 % 59 =
     * 0, so 0.01 + 0.5 = 0.51. Because of that fold, the shortest delay is twice as likely as each
     * other value.
     */
    public final float randomSpawnDelay() {
        Random random = new Random();

        return (float) ((this.player.jumpKind == 1 || this.player.jumpKind == 2 ? random.nextInt(60) % 59 : random.nextInt(10) % 9) + 1) / 100.0F + 0.5F;
    }

    @Override
    public final void findViews() {
        super.findViews();
        this.sceneLayout.setBackground(this.getResources().getDrawable(2131689973));
        // Views are added to sceneLayout in the order of these calls, and a ConstraintLayout draws
        // later children over earlier ones unless elevation says otherwise. So the lanes cover the
        // banners, the overlay covers the lanes, and the frog is drawn last.
        this.topBannerView = this.createImageView();
        this.bottomBannerView = this.createImageView();
        this.leftCornerView = this.createImageView();
        this.rightCornerView = this.createImageView();
        this.leftFirstViews = this.createImageViews(5);
        this.leftSecondViews = this.createImageViews(5);
        this.leftThirdViews = this.createImageViews(5);
        this.leftSpecialViews = this.createImageViews(5);
        this.leftWideViews = this.createImageViews(5);
        this.leftBonusViews = this.createImageViews(2);
        this.rightFirstViews = this.createImageViews(5);
        this.rightSecondViews = this.createImageViews(5);
        this.rightThirdViews = this.createImageViews(5);
        this.rightSpecialViews = this.createImageViews(5);
        this.rightWideViews = this.createImageViews(5);
        this.rightBonusViews = this.createImageViews(2);
        this.overlayView = this.createImageView();
        this.frogView = this.createImageView();
    }

    /**
     * Takes the oldest left-lane sprite, hides it, puts it back at the left-lane start point with
     * the current lane speed, and appends it to the pool for its type, so the next poll can show
     * it without further setup. Special sprites also get full opacity back. The lane must not be
     * empty, because poll returns null on an empty LinkedList and the next line dereferences the
     * result.
     */
    public final void recycleLeftIcon() {
        ViewDrillSprite clazz = this.leftLane.poll();

        clazz.view.setVisibility(View.GONE);
        // Same start point as createLaneIcon: centre x = viewWidth + width/2 puts the left edge on
        // the right screen edge, and centre y = viewHeight/2 + height/2 puts the top edge on the
        // midline. For example, a 100-high sprite on a 720-high view gets y = 410.
        clazz.position = new PointF(clazz.size.width / 2.0F + this.viewWidth, clazz.size.height / 2.0F + this.viewHeight / 2.0F);
        clazz.velocity.x = this.leftLaneSpeed;
        // Icon types start at 2, so the zero-based ordinal 1 is type 2.
        switch (CameraStateHelper.ordinal(clazz.type)) {
            case 1:
                this.leftFirstPool.add(clazz);
                break;

            case 2:
                this.leftSecondPool.add(clazz);
                break;

            case 3:
                this.leftThirdPool.add(clazz);
                break;

            case 4:
                clazz.view.setAlpha(1.0F);
                this.leftSpecialPool.add(clazz);
                break;

            // Bonus sprites return here already hidden, the same state they were built in.
            case 5:
                this.leftBonusPool.add(clazz);
                break;

            case 6:
                this.leftWidePool.add(clazz);
                break;

            default:
                break;
        }

    }

    /**
     * Mirror of recycleLeftIcon for the right lane, with the same non-empty requirement and the
     * same pool choice per type.
     */
    public final void recycleRightIcon() {
        ViewDrillSprite clazz = this.rightLane.poll();

        clazz.view.setVisibility(View.GONE);
        // Right-lane start point: the right edge sits on the left screen edge, and the bottom edge
        // sits viewHeight/13 above the midline. For a 100-high sprite on a 720-high view, y = 360
        // - 50 - 55.4 = 254.6.
        clazz.position = new PointF(-(clazz.size.width / 2.0F), this.viewHeight / 2.0F - clazz.size.height / 2.0F - this.viewHeight / 13.0F);
        clazz.velocity.x = this.rightLaneSpeed;
        switch (CameraStateHelper.ordinal(clazz.type)) {
            case 1:
                this.rightFirstPool.add(clazz);
                break;

            case 2:
                this.rightSecondPool.add(clazz);
                break;

            case 3:
                this.rightThirdPool.add(clazz);
                break;

            case 4:
                clazz.view.setAlpha(1.0F);
                this.rightSpecialPool.add(clazz);
                break;

            case 5:
                this.rightBonusPool.add(clazz);
                break;

            case 6:
                this.rightWidePool.add(clazz);
                break;

            default:
                break;
        }

    }

    @Override
    public final boolean drawHumanAction(HumanResult humanresult, int i, int j, boolean flag) {
        // Only a non-null result with flag false is used, and only while the drill runs. The key
        // points go to a DrillActionRunnable posted to the UI thread, where views may be changed.
        // The base class is called in every case.
        if (humanresult != null && !flag) {
            PointF[] apointf = humanresult.getBodyKeyPoints();

            if (this.drillStarted()) {
                this.runOnUiThread(new DrillActionRunnable(4, this, apointf));
            }
        }

        return super.drawHumanAction(humanresult, i, j, flag);
    }

    /**
     * Advances the scene by one step of size f: decorations animate, each lane moves, spawns and
     * recycles, and then the frog moves and runs the check for its state. Lanes go first, so the
     * frog's checks see this step's sprite positions.
     */
    @Override
    public final void onValueUpdated(float f) {
        this.topBannerIcon.advance(f);
        this.bottomBannerIcon.advance(f);
        this.leftCornerIcon.advance(f);
        this.rightCornerIcon.advance(f);
        int i;

        if (this.leftLane.size() > 0) {
            for (i = 0; i < this.leftLane.size(); ++i) {
                this.leftLane.get(i).move(f);
                this.leftLane.get(i).advance(f);
                // Only the newest sprite gates spawning. Once its right edge (x + width/2) is
                // inside the right screen edge it has fully entered, and only then does the
                // countdown run, so each new sprite enters behind the previous one.
                if (i == this.leftLane.size() - 1) {
                    float f1 = this.leftLane.get(i).position.x;

                    if (this.leftLane.get(i).size.width / 2.0F + f1 < this.viewWidth) {
                        this.leftSpawnCountdown -= f;
                        if (this.leftSpawnCountdown <= 0.0F) {
                            this.leftSpawnCountdown = this.randomSpawnDelay();
                            ViewDrillSprite clazz = this.pollNextLeftIcon();

                            // The new sprite joins the end of the list, so this same loop reaches
                            // it and moves it in this step.
                            this.leftLane.add(clazz);
                            int j = clazz.type;

                            if (j != 7 && j != 5) {
                                boolean flag = false;

                                if (this.bonusChance != 0) {
                                    // Roll of 1..19: nextInt(20) % 19 folds 19 onto 0, so 1 is
                                    // twice as likely. With bonusChance 4, rolls 1 to 4 win on 5
                                    // of the 20 draws.
                                    int k = (new Random().nextInt(20) % 19) + 1;

                                    if (k <= this.bonusChance) {
                                        flag = true;
                                    }
                                }

                                // A bonus item travels along with the icon just spawned.
                                if (flag && this.leftBonusPool.size() > 1) {
                                    // Requiring more than one sprite in the pool leaves at least
                                    // one behind. With two built per lane, at most one bonus item
                                    // is in play per lane at a time.
                                    ViewDrillSprite clazz1 = this.leftBonusPool.poll();

                                    // Copying the spawned sprite's centre and velocity makes the
                                    // bonus item travel on top of it.
                                    clazz1.position.x = clazz.position.x;
                                    clazz1.position.y = clazz.position.y;
                                    clazz1.velocity.x = clazz.velocity.x;
                                    clazz1.view.setVisibility(View.VISIBLE);
                                    this.leftLane.add(clazz1);
                                }
                            }
                        }
                    }
                }

                float f2 = this.leftLane.get(i).position.x;

                // Once sprite i's right edge passes x = 0 it is off-screen; recycleLeftIcon then
                // removes the head of the list, the oldest sprite.
                if (this.leftLane.get(i).size.width / 2.0F + f2 < 0.0F) {
                    this.recycleLeftIcon();
                }
            }
        }

        if (this.rightLane.size() > 0) {
            for (i = 0; i < this.rightLane.size(); ++i) {
                this.rightLane.get(i).move(f);
                this.rightLane.get(i).advance(f);
                // Mirrors the left lane: the newest sprite's left edge must be past x = 0 before
                // the countdown runs, and a sprite leaves once its left edge passes viewWidth.
                if (i == this.rightLane.size() - 1 && this.rightLane.get(i).position.x - this.rightLane.get(i).size.width / 2.0F > 0.0F) {
                    this.rightSpawnCountdown -= f;
                    if (this.rightSpawnCountdown <= 0.0F) {
                        this.rightSpawnCountdown = this.randomSpawnDelay();
                        ViewDrillSprite clazz2 = this.pollNextRightIcon();

                        this.rightLane.add(clazz2);
                        int l = clazz2.type;

                        if (l != 7 && l != 5) {
                            boolean flag1 = false;

                            if (this.bonusChance != 0) {
                                int i1 = (new Random().nextInt(20) % 19) + 1;

                                if (i1 <= this.bonusChance) {
                                    flag1 = true;
                                }
                            }

                            if (flag1 && this.rightBonusPool.size() > 1) {
                                ViewDrillSprite clazz3 = this.rightBonusPool.poll();

                                clazz3.position.x = clazz2.position.x;
                                clazz3.position.y = clazz2.position.y;
                                clazz3.velocity.x = clazz2.velocity.x;
                                clazz3.view.setVisibility(View.VISIBLE);
                                this.rightLane.add(clazz3);
                            }
                        }
                    }
                }

                if (this.rightLane.get(i).position.x - this.rightLane.get(i).size.width / 2.0F > this.viewWidth) {
                    LogUtils.error("FrogJumpingActivity", "recycleSmallIcon:  " + i);
                    this.recycleRightIcon();
                }
            }
        }

        FrogJumper frog = this.player;

        frog.move(f);
        // The state picks which y the frog's centre is compared with. checkCollisions runs once
        // the frog is at or above that sprite's centre, since a smaller y is higher on screen. The
        // leaf and water lists are checked by their first element, so an empty list skips the
        // check.
        int state = CameraStateHelper.ordinal(frog.state);

        if (state == 3) {
            LinkedList<ViewDrillSprite> list = frog.leafItems;

            if (list.size() > 0 && frog.position.y <= list.get(0).position.y) {
                frog.checkCollisions();
            }
        } else if (state == 4) {
            LinkedList<ViewDrillSprite> list1 = frog.waterItems;

            if (list1.size() > 0 && frog.position.y <= list1.get(0).position.y) {
                frog.checkCollisions();
            }
        } else if (state == 5) {
            if (frog.position.y <= frog.target.position.y) {
                frog.checkCollisions();
            }
        } else if (state == 7) {
            // landingRatio counts down by f. When it reaches zero, a new jumpKind and its frames
            // are chosen and the frog returns to state 1.
            float f3 = frog.landingRatio - f;

            if (f3 > 0.0F) {
                frog.landingRatio = f3;
            } else {
                // Pick one of the two other jump kinds at random.
                Random random = new Random();
                int kind = CameraStateHelper.ordinal(frog.jumpKind);

                if (kind == 0) {
                    if (random.nextBoolean()) {
                        frog.jumpKind = 2;
                        frog.setFrameIds(frog.rightFrames);
                    } else {
                        frog.jumpKind = 3;
                        frog.setFrameIds(frog.fallFrames);
                    }
                } else if (kind == 1) {
                    if (random.nextBoolean()) {
                        frog.jumpKind = 1;
                        frog.setFrameIds(frog.idleFrames);
                    } else {
                        frog.jumpKind = 3;
                        frog.setFrameIds(frog.fallFrames);
                    }
                } else if (kind == 2) {
                    if (random.nextBoolean()) {
                        frog.jumpKind = 1;
                        frog.setFrameIds(frog.idleFrames);
                    } else {
                        frog.jumpKind = 2;
                        frog.setFrameIds(frog.rightFrames);
                    }
                }

                frog.setState(1);
            }
        }

        float x = frog.position.x;
        float halfWidth = frog.size.width / 2.0F;

        // A frog that has moved fully off either side is reset: its right edge is at or left of 0,
        // or its left edge is at or past its own viewWidth.
        if (halfWidth + x <= 0.0F || x - halfWidth >= frog.viewWidth) {
            frog.reset();
        }

        // Frame refresh and the overlay step run every step, whatever the frog's state.
        frog.refreshFrame((ImageView) frog.view, System.currentTimeMillis());
        frog.removeView();
        this.overlayController.advance(f);
    }

    @Override
    public final void endDrill() {
        // Returns every in-play sprite to its pool, hidden and at its start point, before the base
        // class ends the drill.
        while (!this.leftLane.isEmpty()) {
            this.recycleLeftIcon();
        }

        while (!this.rightLane.isEmpty()) {
            this.recycleRightIcon();
        }

        super.endDrill();
    }

    /**
     * Draws types with randomIconType until a draw names a non-empty pool, then takes that pool's
     * head, gives it the current left-lane speed and shows it. Its position is not set here; it
     * relies on createLaneIcon or recycleLeftIcon having left it at the start point. Draws 1 to 3
     * pick the first three pools, 4 the wide pool (type 7) and 5 the special pool (type 5).
     */
    public final ViewDrillSprite pollNextLeftIcon() {
        ViewDrillSprite clazz = null;

        while (clazz == null) {
            int i = this.randomIconType();

            switch (i) {
                case 1:
                    if (this.leftFirstPool.size() == 0) {
                        continue;
                    }

                    clazz = this.leftFirstPool.poll();
                    break;

                case 2:
                    if (this.leftSecondPool.size() == 0) {
                        continue;
                    }

                    clazz = this.leftSecondPool.poll();
                    break;

                case 3:
                    if (this.leftThirdPool.size() == 0) {
                        continue;
                    }

                    clazz = this.leftThirdPool.poll();
                    break;

                case 4:
                    if (this.leftWidePool.size() == 0) {
                        continue;
                    }

                    clazz = this.leftWidePool.poll();
                    break;

                case 5:
                    if (this.leftSpecialPool.size() == 0) {
                        continue;
                    }

                    clazz = this.leftSpecialPool.poll();
                    break;

                default:
                    break;
            }
        }

        clazz.velocity.x = this.leftLaneSpeed;
        clazz.view.setVisibility(View.VISIBLE);
        return clazz;
    }

    /**
     * Same selection as pollNextLeftIcon for the right lane, with each draw also logged.
     */
    public final ViewDrillSprite pollNextRightIcon() {
        ViewDrillSprite clazz = null;

        while (clazz == null) {
            int i = this.randomIconType();

            LogUtils.error("FrogJumpingActivity", "getSmallIcon:  " + i);
            switch (i) {
                case 1:
                    if (this.rightFirstPool.size() == 0) {
                        continue;
                    }

                    clazz = this.rightFirstPool.poll();
                    break;

                case 2:
                    if (this.rightSecondPool.size() == 0) {
                        continue;
                    }

                    clazz = this.rightSecondPool.poll();
                    break;

                case 3:
                    if (this.rightThirdPool.size() == 0) {
                        continue;
                    }

                    clazz = this.rightThirdPool.poll();
                    break;

                case 4:
                    if (this.rightWidePool.size() == 0) {
                        continue;
                    }

                    clazz = this.rightWidePool.poll();
                    break;

                case 5:
                    if (this.rightSpecialPool.size() == 0) {
                        continue;
                    }

                    clazz = this.rightSpecialPool.poll();
                    break;

                default:
                    break;
            }
        }

        clazz.velocity.x = this.rightLaneSpeed;
        clazz.view.setVisibility(View.VISIBLE);
        return clazz;
    }

    /**
     * Returns 5 (special) when specialChance is set and a roll of 1..99 is at or below it.
     * Otherwise it returns 1..4, where nextInt(5) % 4 folds 4 onto 0, so 1 comes up 2 times in 5
     * and 2, 3 and 4 once each. With specialChance 10, rolls 1 to 10 win on 11 of 100 draws,
     * because 1 is doubled.
     */
    public final int randomIconType() {
        boolean flag = false;

        if (this.specialChance != 0) {
            int i = (new Random().nextInt(100) % 99) + 1;

            if (i <= this.specialChance) {
                flag = true;
                LogUtils.error("FrogJumpingActivity", "generateNewBiIcon:    ");
            }
        }

        return flag ? 5 : (new Random().nextInt(5) % 4) + 1;
    }

    /**
     * Stationary sprite: zero velocity, centred at pointf.
     */
    public final ViewDrillSprite createIcon(PointF pointf, ImageView imageview, ScaledSize size, int i) {
        return new ViewDrillSprite(this.getActivity(), pointf, new PointF(0.0F, 0.0F), System.currentTimeMillis(), imageview, size, this.sceneLayout, i);
    }

    /**
     * flag true gives the left-lane start point and speed, false the right-lane ones; both match
     * what the recycle methods restore. The lane speeds are read here, so they must be set before
     * this is called.
     */
    public final ViewDrillSprite createLaneIcon(ImageView imageview, ScaledSize size, int i, boolean flag) {
        BaseActivity clazz;
        PointF pointf;
        PointF pointf1;
        double d0;
        ImageView imageview1;
        ScaledSize size1;
        ConstraintLayout ui;

        if (flag) {
            pointf = new PointF(size.width / 2.0F + this.viewWidth, size.height / 2.0F + this.viewHeight / 2.0F);
            clazz = this.getActivity();
            pointf1 = new PointF(this.leftLaneSpeed, 0.0F);
            d0 = (double) System.currentTimeMillis();
            imageview1 = imageview;
            size1 = size;
            ui = this.sceneLayout;
        } else {
            pointf = new PointF(-(size.width / 2.0F), this.viewHeight / 2.0F - size.height / 2.0F - this.viewHeight / 13.0F);
            clazz = this.getActivity();
            pointf1 = new PointF(this.rightLaneSpeed, 0.0F);
            d0 = (double) System.currentTimeMillis();
            imageview1 = imageview;
            size1 = size;
            ui = this.sceneLayout;
        }

        return new ViewDrillSprite(clazz, pointf, pointf1, d0, imageview1, size1, ui, i);
    }

    /**
     * Pairs the given width and height with the current view size, so viewWidth and viewHeight
     * must already be set.
     */
    public final ScaledSize createSize(float f, float f1) {
        return new ScaledSize(f, f1, this.viewWidth, this.viewHeight, true);
    }

    public final ImageView[] createImageViews(int i) {
        ImageView[] aimageview = new ImageView[i];

        for (int j = 0; j < i; ++j) {
            aimageview[j] = this.createImageView();
        }

        return aimageview;
    }

    /**
     * Adds the new view to sceneLayout at once, so sceneLayout must exist; later views are drawn
     * over earlier ones.
     */
    public final ImageView createImageView() {
        ImageView imageview = new ImageView(this.getApplicationContext());

        imageview.setAdjustViewBounds(true);
        this.sceneLayout.addView(imageview);
        return imageview;
    }

    /**
     * Scores one hit: baseScore plus bonusScore, plus 10 for each visible bonus sprite in either
     * lane that the frog touches, plus 10 when jumpKind is 2. Touched bonus sprites are hidden at
     * once, so the visibility test keeps them from scoring twice while they stay in the lane until
     * recycled. With bonusScore 0, one touched bonus and jumpKind 2, the total is 5 + 10 + 10 =
     * 25.
     */
    public static void awardHits(FrogJumpingActivity FrogJumpingActivity_this) {
        int i = FrogJumpingActivity_this.baseScore + FrogJumpingActivity_this.bonusScore;

        int j;

        // Visible bonus items touched by the frog add to the score and disappear.
        for (j = 0; j < FrogJumpingActivity_this.leftLane.size(); ++j) {
            // A visibility of 0 is View.VISIBLE.
            if (FrogJumpingActivity_this.leftLane.get(j).type == 6 && FrogJumpingActivity_this.leftLane.get(j).view.getVisibility() == 0) {
                ViewDrillSprite clazz = FrogJumpingActivity_this.leftLane.get(j);

                if (FrogJumpingActivity_this.player.intersects(clazz.computeBounds())) {
                    i += 10;
                    FrogJumpingActivity_this.leftLane.get(j).view.setVisibility(View.GONE);
                }
            }
        }

        for (j = 0; j < FrogJumpingActivity_this.rightLane.size(); ++j) {
            if (FrogJumpingActivity_this.rightLane.get(j).type == 6 && FrogJumpingActivity_this.rightLane.get(j).view.getVisibility() == 0) {
                ViewDrillSprite clazz1 = FrogJumpingActivity_this.rightLane.get(j);

                if (FrogJumpingActivity_this.player.intersects(clazz1.computeBounds())) {
                    i += 10;
                    FrogJumpingActivity_this.rightLane.get(j).view.setVisibility(View.GONE);
                }
            }
        }

        if (FrogJumpingActivity_this.player.jumpKind == 2) {
            i += 10;
        }

        if (i >= 0) {
            // The total is reported, the score display refreshed, and a score animation and ring
            // shown at the frog's position.
            FrogJumpingActivity_this.onHit(false, i);
            FrogJumpingActivity_this.refreshDrillScore();
            FrogJumpingActivity_this.showScoreAnim(i, FrogJumpingActivity_this.player.position);
            FrogJumpingActivity_this.showRing(300, FrogJumpingActivity_this.player.position, false);
        }

    }

    /**
     * true raises bonusChance by 2 up to 20; false lowers it by 5 down to 0. For example, 19
     * becomes 20 because 21 is not below 20, and 3 becomes 0 with false.
     */
    public static void adjustBonus(FrogJumpingActivity FrogJumpingActivity_this, boolean flag) {
        if (flag) {
            if (FrogJumpingActivity_this.bonusChance + 2 < 20) {
                FrogJumpingActivity_this.bonusChance += 2;
            } else {
                FrogJumpingActivity_this.bonusChance = 20;
            }
        } else if (FrogJumpingActivity_this.bonusChance > 0) {
            FrogJumpingActivity_this.bonusChance = Math.max(0, FrogJumpingActivity_this.bonusChance - 5);
        } else {
            FrogJumpingActivity_this.bonusChance = 0;
        }

    }

    /**
     * true lowers each factor by 0.1 while it is above 6 (left) or 5 (right), making the lanes
     * faster. false raises it by 0.05 while it is below 8 or 7. A factor can pass its bound by one
     * step, for example 6.05 - 0.1 = 5.95. Every sprite already in a lane then gets the new speed,
     * and so does the frog in state ordinals 1 and 2, at the left or right lane's speed.
     */
    public static void adjustSpeed(FrogJumpingActivity FrogJumpingActivity_this, boolean flag) {
        if (flag) {
            if (FrogJumpingActivity_this.leftSpeedFactor > 6.0F) {
                FrogJumpingActivity_this.leftSpeedFactor -= 0.1F;
            }

            if (FrogJumpingActivity_this.rightSpeedFactor > 5.0F) {
                FrogJumpingActivity_this.rightSpeedFactor -= 0.1F;
            }
        } else {
            if (FrogJumpingActivity_this.leftSpeedFactor < 8.0F) {
                FrogJumpingActivity_this.leftSpeedFactor += 0.05F;
            }

            if (FrogJumpingActivity_this.rightSpeedFactor < 7.0F) {
                FrogJumpingActivity_this.rightSpeedFactor += 0.05F;
            }
        }

        for (int i = 0; i < FrogJumpingActivity_this.leftLane.size(); ++i) {
            FrogJumpingActivity_this.leftLane.get(i).velocity.x = -(FrogJumpingActivity_this.viewWidth / FrogJumpingActivity_this.leftSpeedFactor);
        }

        for (int j = 0; j < FrogJumpingActivity_this.rightLane.size(); ++j) {
            FrogJumpingActivity_this.rightLane.get(j).velocity.x = FrogJumpingActivity_this.viewWidth / FrogJumpingActivity_this.rightSpeedFactor;
        }

        switch (CameraStateHelper.ordinal(FrogJumpingActivity_this.player.state)) {
            case 1:
                FrogJumpingActivity_this.player.velocity.x = -(FrogJumpingActivity_this.viewWidth / FrogJumpingActivity_this.leftSpeedFactor);
                break;

            case 2:
                FrogJumpingActivity_this.player.velocity.x = FrogJumpingActivity_this.viewWidth / FrogJumpingActivity_this.rightSpeedFactor;
                break;

            default:
                break;
        }

    }
}
