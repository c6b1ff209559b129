/*
 * Runs a two-player versus game on one screen. Each side has a player sprite that a ShotDetector
 * trigger launches toward an item standing on a central base. startDrill lays out both sides on
 * the views made in findViews, wires the detectors and builds the one item listener. Each
 * onValueUpdated tick advances every sprite, re-stretches the bars and decides which player, if
 * any, catches the item. Item events come back through itemListener to spawn a replacement or
 * apply a hit to the matching side (score, stun, bomb flash or launch boost), and endDrill frees
 * the bar bitmaps.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import detect.ShotDetector;
import app.dispatch3.DrillUiTaskRunnable;
import graphics.CameraStateHelper;

import java.util.Random;

/**
 * Lifecycle order matters: findViews creates and adds the views, startDrill builds every sprite on
 * those views, onValueUpdated reads those sprites each tick, and endDrill releases the bar bitmaps
 * before the base teardown.
 */
public class CakeBattlePKActivity extends GameDrillBaseActivity {
    /**
     * The one listener the players and items are built with (itemListener): a player reads the
     * activity from it, and players and items report item events to onItemEvent.
     */
    public abstract class PKEventListener implements CakeBattleCallback, ItemListener {
        /**
         * Fixed to the enclosing activity when startDrill creates the anonymous subclass, so any
         * holder of the listener reaches this same activity instance.
         */
        public final CakeBattlePKActivity activity = CakeBattlePKActivity.this;
    }

    /** Item events: kind 1 or 3 replaces the item, kind 2 is a player's hit (see itemListener). */
    public interface ItemListener {
        void onItemEvent(ItemData itemData);
    }

    public static final int INITIAL_STATE;

    public ImageView leftPlatformView;

    public ImageView leftCharacterView;

    public ImageView leftPlayerView;

    /**
     * Holds a bitmap loaded in startDrill and recycled in endDrill; onValueUpdated sets offsetX to
     * the bar's width on every tick.
     */
    public ClippedBitmapView leftBarView;

    public ImageView leftBaseView;

    /**
     * Placed at the left player's right edge in startDrill and handed to the left player's
     * constructor along with the platform and character.
     */
    public PivotRotateSprite leftUpperPaddle;

    public PivotRotateSprite leftLowerPaddle;

    public MovingIconAnimation leftPlatform;

    public ImageSequenceAnimation leftCharacter;

    /**
     * Its state is 1 after startDrill, meaning ready; launchPlayer acts only in state 1 and moves
     * it to 2.
     */
    public CakePairSprite leftPlayer;

    public MovingIconAnimation leftBar;

    public MovingIconAnimation leftBase;

    public ImageView rightUpperPaddleView;

    public ImageView rightLowerPaddleView;

    public ImageView rightPlatformView;

    public ImageView rightCharacterView;

    public ImageView rightPlayerView;

    public ClippedBitmapView rightBarView;

    public ImageView rightBaseView;

    public PivotRotateSprite rightUpperPaddle;

    public PivotRotateSprite rightLowerPaddle;

    public MovingIconAnimation rightPlatform;

    public ImageSequenceAnimation rightCharacter;

    public CakePairSprite rightPlayer;

    public MovingIconAnimation rightBar;

    public MovingIconAnimation rightBase;

    public ImageView itemBaseView;

    public MovingIconAnimation itemBase;

    /**
     * The item tested for collision in onValueUpdated. Every assignment here takes the return
     * value of spawnItem, so after each one it refers to the same sprite as spawnedItem.
     */
    public PopInSprite currentItem;

    /**
     * Created in startDrill before any player or item, because both are constructed with it; a
     * null here would reach those constructors.
     */
    public CakeBattleCallback itemListener;

    public ImageView flashView;

    /**
     * Restarted by onBombItemHit and timed by onValueUpdated, which hides it once fadeElapsed
     * passes 1.0.
     */
    public HintFadeView flash;

    public ImageView itemView;

    /**
     * Replaced on every spawnItem call; spawnItem resets the previous sprite first.
     */
    public PopInSprite spawnedItem;

    /**
     * Launch velocities given to launchPlayer. startDrill sets them, and a boost event multiplies
     * the matching side's pair by 1.5.
     */
    public float leftLaunchX;

    public float leftLaunchY;

    public float rightLaunchX;

    public float rightLaunchY;

    public ImageView leftUpperPaddleView;

    public ImageView leftLowerPaddleView;

    /**
     * One detector per side; startDrill gives each a listener whose onTriggered launches that
     * side's player.
     */
    public final ShotDetector leftJumpDetector = new ShotDetector();

    public final ShotDetector rightJumpDetector = new ShotDetector();

    public static void launchPlayer(CakeBattlePKActivity cakeBattlePKActivity, CakePairSprite cakePairSprite, float f, float f2) {
        // A launch is accepted only from state 1, so repeated triggers while the player is already
        // in state 2 are ignored.
        if (cakePairSprite.state == 1) {
            cakePairSprite.state = 2;
            // The x speed goes to the player and the y speed to its peerPiece. For example, with
            // viewWidth 1080 and viewHeight 1890, the left player gets (540, 0) and its peer gets
            // (0, 90); the right player gets (-540, 0).
            PointF pointF = new PointF(f, 0.0f);
            PointF pointF2 = new PointF(0.0f, f2);
            cakePairSprite.velocity = pointF;
            cakePairSprite.peerPiece.velocity = pointF2;
        }
    }

    public static void onGoalItemHit(CakeBattlePKActivity cakeBattlePKActivity, ItemData itemData, boolean z) {
        // z picks the side: true updates the first scoreboard through onHit and refreshDrillScore,
        // false updates the second through onHitB and refreshDrillScoreB. The animation, ring and
        // sound are shared by both sides.
        if (z) {
            cakeBattlePKActivity.onHit(false, itemData.row);
            cakeBattlePKActivity.refreshDrillScore();
        } else {
            cakeBattlePKActivity.onHitB(false, itemData.row);
            cakeBattlePKActivity.refreshDrillScoreB();
        }
        cakeBattlePKActivity.showScoreAnim(itemData.row, itemData.position);
        cakeBattlePKActivity.showRing(300, itemData.position, false);
        cakeBattlePKActivity.playSound("cake_battle_get_goal.mp3");
    }

    public static void onBombItemHit(CakeBattlePKActivity cakeBattlePKActivity, ItemData itemData, boolean z) {
        // Same side selection as onGoalItemHit, but onHit and onHitB receive true here instead of
        // false.
        if (z) {
            cakeBattlePKActivity.onHit(true, itemData.row);
            cakeBattlePKActivity.refreshDrillScore();
        } else {
            cakeBattlePKActivity.onHitB(true, itemData.row);
            cakeBattlePKActivity.refreshDrillScoreB();
        }
        cakeBattlePKActivity.showScoreAnim(itemData.row, itemData.position);
        cakeBattlePKActivity.showRing(300, itemData.position, false);
        // Restarts the flash at the item's position from frame 0 with zero elapsed time;
        // onValueUpdated then accumulates f and hides it once the total passes 1.0.
        HintFadeView reachDrillHelper = cakeBattlePKActivity.flash;
        reachDrillHelper.position = itemData.position;
        reachDrillHelper.fading = true;
        reachDrillHelper.fadeElapsed = 0.0f;
        reachDrillHelper.frameIndex = 0;
        reachDrillHelper.view.setVisibility(View.VISIBLE);
        cakeBattlePKActivity.playSound("graffit_pk_paint_bomb.mp3");
    }

    @Override
    public final boolean is2PlayerCooperation() { // written from callers: the hook this PK game turns off
        return false;
    }

    @Override
    public final void onValueUpdated(float f) {
        // Every sprite is advanced by the same f before the bars are measured, so each bar width
        // uses this tick's positions of the character and player.
        this.itemBase.updateProgress(f);
        this.leftBase.updateProgress(f);
        ImageSequenceAnimation character = this.leftCharacter;
        character.refreshFrame((ImageView) character.view, System.currentTimeMillis());
        character.removeView();
        this.leftPlayer.updateProgress(f);
        this.leftUpperPaddle.updateProgress(f);
        this.leftLowerPaddle.updateProgress(f);
        this.leftPlatform.updateProgress(f);
        // Stretch the left bar over the gap between the character and the player.
        MovingIconAnimation bar = this.leftBar;
        ScaledSize barSize = bar.currentSize;
        float playerEdge = this.leftPlayer.position.x - this.leftPlayer.currentSize.width / 2.0f;
        float characterX = this.leftCharacter.position.x;
        ScaledSize characterSize = this.leftCharacter.currentSize;
        float width = playerEdge - (characterSize.width / 4.0f + characterX);
        barSize.width = width;
        bar.position.x = width / 2.0f + (characterSize.width / 4.0f + characterX);
        this.leftBarView.offsetX = width;
        bar.updateProgress(f);
        this.rightBase.updateProgress(f);
        ImageSequenceAnimation character2 = this.rightCharacter;
        character2.refreshFrame((ImageView) character2.view, System.currentTimeMillis());
        character2.removeView();
        this.rightPlayer.updateProgress(f);
        this.rightUpperPaddle.updateProgress(f);
        this.rightLowerPaddle.updateProgress(f);
        this.rightPlatform.updateProgress(f);
        // Stretch the right bar over the gap between the player and the character.
        MovingIconAnimation bar2 = this.rightBar;
        ScaledSize barSize2 = bar2.currentSize;
        float characterX2 = this.rightCharacter.position.x;
        ScaledSize characterSize2 = this.rightCharacter.currentSize;
        float characterEdge = characterX2 - characterSize2.width / 4.0f;
        float playerX = this.rightPlayer.position.x;
        float width2 = characterEdge - (this.rightPlayer.currentSize.width / 2.0f + playerX);
        barSize2.width = width2;
        bar2.position.x = characterX2 - characterSize2.width / 4.0f - width2 / 2.0f;
        this.rightBarView.offsetX = width2;
        bar2.updateProgress(f);
        PopInSprite item = this.currentItem;
        // Collision runs only while the item is in phase 2, which spawnItem sets on a new item.
        // Moving it to phase 3 skips this block on later ticks unless the phase returns to 2.
        if (item.phase == 2) {
            boolean intersects = this.leftPlayer.intersects(item.computeBounds());
            boolean intersects2 = this.rightPlayer.intersects(this.currentItem.computeBounds());
            if (intersects || intersects2) {
                this.currentItem.phase = 3;
            }
            // Both players touch the item: one of them gets it at random.
            if (intersects && intersects2) {
                if (new Random().nextBoolean()) {
                    intersects = true;
                    intersects2 = false;
                } else {
                    intersects = false;
                    intersects2 = true;
                }
            }
            // The catching player stores the item as attachedBall and is flagged as linked.
            if (intersects) {
                CakePairSprite cakePairSprite = this.leftPlayer;
                PopInSprite popInSprite = cakePairSprite.attachedBall = this.currentItem;
                cakePairSprite.linked = true;
                // The item's speed takes the size of the player's x speed but a fixed sign,
                // leftward here. A left player moving at 540 or at -540 both give the item -540.
                popInSprite.velocity = new PointF(-Math.abs(this.leftPlayer.velocity.x), 0.0f);
            } else if (intersects2) {
                CakePairSprite cakePairSprite2 = this.rightPlayer;
                PopInSprite popInSprite2 = cakePairSprite2.attachedBall = this.currentItem;
                cakePairSprite2.linked = true;
                popInSprite2.velocity = new PointF(Math.abs(this.rightPlayer.velocity.x), 0.0f);
            } else {
                // When neither player touches a phase-2 item, both linked flags are cleared;
                // outside phase 2 the flags are left unchanged.
                this.leftPlayer.linked = false;
                this.rightPlayer.linked = false;
            }
        }
        // Advanced after the collision test. Because currentItem and spawnedItem refer to the same
        // sprite after each spawn, this is the update for the item tested above.
        this.spawnedItem.updateProgress(f);
        HintFadeView reachDrillHelper = this.flash;
        // While fading, the flash stays shown until accumulated f exceeds 1.0. For example, ticks
        // of 0.4 hide it on the third tick, when the total reaches 1.2.
        if (reachDrillHelper.fading) {
            reachDrillHelper.fadeElapsed += f;
            if (reachDrillHelper.fadeElapsed > 1.0f) {
                reachDrillHelper.view.setVisibility(View.GONE);
                reachDrillHelper.fading = false;
            }
        } else {
            reachDrillHelper.fadeElapsed = 0.0f;
            reachDrillHelper.view.setVisibility(View.GONE);
        }
        reachDrillHelper.refreshFrame((ImageView) reachDrillHelper.view, System.currentTimeMillis());
        reachDrillHelper.removeView();
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int i, int i2, boolean z) {
        // The runnable is posted only for a non-null result, with z false and the drill started.
        // The base call runs in every case and its return value is passed through.
        if (humanResult != null && !z && drillStarted()) {
            runOnUiThread(new DrillUiTaskRunnable(23, this, humanResult));
        }
        return super.drawHumanAction(humanResult, i, i2, z);
    }

    @Override
    public final void endDrill() {
        ClippedBitmapView leftBarView = this.leftBarView;
        Bitmap bitmap = leftBarView.bitmap;
        // Each bar bitmap is recycled at most once: the isRecycled check and the null reset make a
        // second endDrill call skip it. Both are released before super.endDrill runs.
        if (bitmap != null && !bitmap.isRecycled()) {
            leftBarView.bitmap.recycle();
            leftBarView.bitmap = null;
        }
        ClippedBitmapView rightBarView = this.rightBarView;
        Bitmap bitmap2 = rightBarView.bitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            rightBarView.bitmap.recycle();
            rightBarView.bitmap = null;
        }
        super.endDrill();
    }

    @Override
    public final void findViews() {
        super.findViews();
        // Each view is added to sceneLayout as it is created, so this sequence fixes their order
        // as children: the item base and item come first, then the left side, the right side, and
        // the flash last.
        this.itemBaseView = createImageView();
        this.itemView = createImageView();
        // The bar views are ClippedBitmapView rather than ImageView, because startDrill loads
        // their bitmaps and onValueUpdated sets their offsetX.
        ClippedBitmapView clippedBitmapView = new ClippedBitmapView(getApplicationContext());
        this.sceneLayout.addView(clippedBitmapView);
        this.leftBarView = clippedBitmapView;
        this.leftUpperPaddleView = createImageView();
        this.leftLowerPaddleView = createImageView();
        this.leftPlatformView = createImageView();
        this.leftPlayerView = createImageView();
        this.leftCharacterView = createImageView();
        this.leftBaseView = createImageView();
        ClippedBitmapView clippedBitmapView2 = new ClippedBitmapView(getApplicationContext());
        this.sceneLayout.addView(clippedBitmapView2);
        this.rightBarView = clippedBitmapView2;
        this.rightUpperPaddleView = createImageView();
        this.rightLowerPaddleView = createImageView();
        this.rightPlatformView = createImageView();
        this.rightPlayerView = createImageView();
        this.rightCharacterView = createImageView();
        this.rightBaseView = createImageView();
        this.flashView = createImageView();
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        // The base parameters are taken first and then have this one option switched on before
        // being returned.
        modelPara.setMultiCentMove(true);
        return modelPara;
    }

    @Override
    public final boolean is2PlayerPK() {
        return true;
    }

    public final ScaledSize newDrillSize(float f, float f2) {
        // Sizes given here are scaled by ScaledSize against the current view width and height, so
        // every layout number in this class goes through it.
        return new ScaledSize(f, f2, this.viewWidth, this.viewHeight, true);
    }

    public final PopInSprite spawnItem() {
        // Both old sprites are reset before the new one is built. After the usual currentItem =
        // spawnItem() assignment they are the same object, so it is reset twice.
        PopInSprite popInSprite = this.spawnedItem;
        if (popInSprite != null) {
            popInSprite.reset();
        }
        PopInSprite popInSprite2 = this.currentItem;
        if (popInSprite2 != null) {
            popInSprite2.reset();
        }
        Random random = new Random();
        // nextInt(100) yields 0 to 99, and % 99 folds 99 onto 0, so the result lies in 1 to 99
        // with 1 twice as likely as any other value. Every draw therefore matches one of the
        // branches below.
        int nextInt = (random.nextInt(100) % 99) + 1;
        ScaledSize newDrillSize = newDrillSize(184.0f, 191.0f);
        // This is the centre of the item base, matching itemBasePosition in startDrill because the
        // size 184 by 191 is the same; createItem stacks the item on top of it.
        PointF pointF = new PointF(this.viewWidth / 2.0f, this.viewHeight - (newDrillSize.height / 2.0f));
        // Out of 100 equally likely draws: 31 take this branch, 20 the next one (split by a coin
        // flip), 10 the one after (also split), 20 the one after that, 10 the one after that, and
        // 9 the last.
        if (nextInt <= 30) {
            ScaledSize newDrillSize2 = newDrillSize(108.0f, 110.0f);
            this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize2, 2131689714, 5, 1);
        } else if (nextInt <= 50) {
            if (random.nextBoolean()) {
                ScaledSize newDrillSize3 = newDrillSize(134.0f, 131.0f);
                this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize3, 2131689713, 10, 1);
            } else {
                ScaledSize newDrillSize4 = newDrillSize(146.0f, 162.0f);
                this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize4, 2131689710, 10, 1);
            }
        } else if (nextInt <= 60) {
            if (random.nextBoolean()) {
                ScaledSize newDrillSize5 = newDrillSize(176.0f, 153.0f);
                this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize5, 2131689712, 20, 1);
            } else {
                ScaledSize newDrillSize6 = newDrillSize(154.0f, 190.0f);
                this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize6, 2131689711, 20, 1);
            }
        } else if (nextInt <= 80) {
            ScaledSize newDrillSize7 = newDrillSize(116.0f, 156.0f);
            // This branch and the next two are the only ones that pass a second trailing int other
            // than 1 (3, 2 and 4); the first trailing int is -20 here and 0 in the last two.
            this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize7, 2131689709, -20, 3);
        } else if (nextInt <= 90) {
            ScaledSize newDrillSize8 = newDrillSize(142.0f, 135.0f);
            this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize8, 2131689726, 0, 2);
        } else if (nextInt <= 100) {
            ScaledSize newDrillSize9 = newDrillSize(150.0f, 166.0f);
            this.spawnedItem = createItem(pointF, newDrillSize, this.itemView, newDrillSize9, 2131689717, 0, 4);
        }
        PopInSprite popInSprite3 = this.spawnedItem;
        // The new item is activated, shown and moved to its start point before being returned, so
        // callers get an item ready for collision tests.
        popInSprite3.active = true;
        popInSprite3.view.setVisibility(View.VISIBLE);
        PointF startPosition = popInSprite3.startPoint;
        popInSprite3.position = new PointF(startPosition.x, startPosition.y);
        // State 2 makes the new item collidable in onValueUpdated, starting from startPosition.
        popInSprite3.phase = 2;
        // Each new item gets a countdown of 2.0; the phase and countdown are set here, not in
        // createItem.
        popInSprite3.countdown = 2.0f;
        return this.spawnedItem;
    }

    public final PopInSprite createItem(PointF pointF, ScaledSize size2, ImageView imageView, ScaledSize size22, int i, int i2, int i3) {
        // The item starts directly above the base: its y is the base centre minus half the base
        // height minus half the item height. For example, with base centre 1000, base height 190
        // and item height 110, the item starts at 850. It starts with zero velocity and reports
        // events to itemListener.
        return new PopInSprite(getActivity(), new PointF(pointF.x, pointF.y - (size2.height / 2.0f) - (size22.height / 2.0f)), new PointF(0.0f, 0.0f), System.currentTimeMillis(), imageView, size22, this.viewWidth, this.viewHeight, this.sceneLayout, i, i2, i3, this.itemListener);
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        // The two sides launch at equal speed in opposite x directions. For example, with
        // viewWidth 1080, left is 540 and right is -540.
        this.rightLaunchX = -(this.leftLaunchX = this.viewWidth / 2.0f);
        // Both sides share one y speed, a twenty-first of viewHeight. Together with the x values,
        // this resets any boost multiplier left over from a previous drill.
        this.rightLaunchY = this.leftLaunchY = this.viewHeight / 21.0f;
        // onReset does nothing on either side; only onTriggered acts, launching the player for
        // that side.
        this.leftJumpDetector.listener = new ShotDetector.Listener() {
            @Override
            public final void onReset() {
            }

            @Override
            public final void onTriggered() {
                CakeBattlePKActivity activity = CakeBattlePKActivity.this;
                CakeBattlePKActivity.launchPlayer(activity, activity.leftPlayer, activity.leftLaunchX, activity.leftLaunchY);
            }
        };
        this.rightJumpDetector.listener = new ShotDetector.Listener() {
            @Override
            public final void onReset() {
            }

            @Override
            public final void onTriggered() {
                CakeBattlePKActivity activity = CakeBattlePKActivity.this;
                CakeBattlePKActivity.launchPlayer(activity, activity.rightPlayer, activity.rightLaunchX, activity.rightLaunchY);
            }
        };
        // Must exist before players and items are built below, since their constructors receive
        // this field.
        this.itemListener = new PKEventListener() {
            @Override
            public void onItemEvent(ItemData itemData) {
                int i = itemData.kind;
                // Kind 1 or 3 spawns a replacement and makes it the current item. Kinds other than
                // 1, 2 and 3 are ignored.
                if (i != 2) {
                    if (i == 1 || i == 3) {
                        CakeBattlePKActivity.this.currentItem = CakeBattlePKActivity.this.spawnItem();
                        return;
                    }
                    return;
                }
                // Level 2 is handled for the left player and level 3 for the right, the same
                // values passed to their constructors below. The effect is chosen by the ordinal
                // CameraStateHelper.ordinal returns for col, and ordinals other than 0 to 3 do
                // nothing.
                int i2 = itemData.level;
                if (i2 == 2) {
                    int b = CameraStateHelper.ordinal(itemData.col);
                    if (b == 0) {
                        CakeBattlePKActivity.onGoalItemHit(CakeBattlePKActivity.this, itemData, true);
                        return;
                    }
                    if (b == 1) {
                        // Ordinal 1 adds 5 to the stun timer and stacks: two hits in a row give
                        // 10.
                        CakeBattlePKActivity.this.leftPlayer.stunTimer += 5.0f;
                        CakeBattlePKActivity.this.playSound("cake_battle_star.mp3");
                        return;
                    } else if (b == 2) {
                        // Ordinal 2 scores through onBombItemHit only while the player's stun
                        // timer is zero or below, so a stunned player ignores it.
                        if (CakeBattlePKActivity.this.leftPlayer.stunTimer <= 0.0f) {
                            CakeBattlePKActivity.onBombItemHit(CakeBattlePKActivity.this, itemData, true);
                            return;
                        }
                        return;
                    } else if (b == 3) {
                        // The 1.5 multiplier applies only when no boost is running, so a second
                        // hit during a boost adds 5 to the timer without compounding. For example,
                        // 540 becomes 810 once, not 1215.
                        if (CakeBattlePKActivity.this.leftPlayer.boostTimer <= 0.0f) {
                            CakeBattlePKActivity.this.leftLaunchX = (float) (CakeBattlePKActivity.this.leftLaunchX * 1.5d);
                            CakeBattlePKActivity.this.leftLaunchY = (float) (CakeBattlePKActivity.this.leftLaunchY * 1.5d);
                        }
                        CakeBattlePKActivity.this.leftPlayer.boostTimer += 5.0f;
                        CakeBattlePKActivity.this.playSound("cake_battle_mushroom.mp3");
                        return;
                    } else {
                        return;
                    }
                }
                // Same mapping as level 2, applied to the right player, the right launch values
                // and the second scoreboard.
                if (i2 == 3) {
                    int b2 = CameraStateHelper.ordinal(itemData.col);
                    if (b2 == 0) {
                        CakeBattlePKActivity.onGoalItemHit(CakeBattlePKActivity.this, itemData, false);
                        return;
                    }
                    if (b2 == 1) {
                        CakeBattlePKActivity.this.rightPlayer.stunTimer += 5.0f;
                        CakeBattlePKActivity.this.playSound("cake_battle_star.mp3");
                    } else if (b2 == 2) {
                        if (CakeBattlePKActivity.this.rightPlayer.stunTimer <= 0.0f) {
                            CakeBattlePKActivity.onBombItemHit(CakeBattlePKActivity.this, itemData, false);
                        }
                    } else if (b2 == 3) {
                        if (CakeBattlePKActivity.this.rightPlayer.boostTimer <= 0.0f) {
                            CakeBattlePKActivity.this.rightLaunchX = (float) (CakeBattlePKActivity.this.rightLaunchX * 1.5d);
                            CakeBattlePKActivity.this.rightLaunchY = (float) (CakeBattlePKActivity.this.rightLaunchY * 1.5d);
                        }
                        CakeBattlePKActivity.this.rightPlayer.boostTimer += 5.0f;
                        CakeBattlePKActivity.this.playSound("cake_battle_mushroom.mp3");
                    }
                }
            }
        };
        // The left side is laid out from the bottom-left base outward: character over the base,
        // platform at the edge, player right of the character, and paddles at the player's right
        // edge.
        ScaledSize baseSize = newDrillSize(363.0f, 140.0f);
        ScaledSize characterSize = newDrillSize(191.0f, 190.0f);
        ScaledSize playerSize = newDrillSize(79.0f, 84.0f);
        ScaledSize platformSize = newDrillSize(228.0f, 146.0f);
        ScaledSize barSize = newDrillSize(432.0f, 26.0f);
        // The base sits on the bottom edge, inset by a fortieth of the view width. For example, a
        // scaled width of 363 with viewWidth 1080 gives x = 181.5 + 27 = 208.5.
        this.leftBase = new MovingIconAnimation(getActivity(), new PointF(baseSize.width / 2.0f + this.viewWidth / 40.0f, this.viewHeight - baseSize.height / 2.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.leftBaseView, baseSize, this.viewWidth, this.sceneLayout, 2131689700);
        PointF basePosition = this.leftBase.position;
        // The character is centred on top of the base, shifted right by a sixth of its own width.
        PointF characterPosition = new PointF(characterSize.width / 6.0f + basePosition.x, basePosition.y - baseSize.height / 2.0f - characterSize.height / 2.0f);
        PointF platformPosition = new PointF(platformSize.width / 4.0f + this.viewWidth / 20.0f, characterPosition.y);
        // The player sits a third of the character's width right of the character's centre, and a
        // tenth of the character's height higher.
        PointF playerPosition = new PointF(playerSize.width / 2.0f + (characterSize.width / 3.0f + characterPosition.x), characterPosition.y - characterSize.height / 10.0f);
        this.leftPlatform = new MovingIconAnimation(getActivity(), platformPosition, new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.leftPlatformView, platformSize, this.viewWidth, this.sceneLayout, 2131689703);
        ScaledSize upperPaddleSize = newDrillSize(78.0f, 78.0f);
        ScaledSize lowerPaddleSize = newDrillSize(78.0f, 78.0f);
        ScaledSize itemBaseSize = newDrillSize(184.0f, 191.0f);
        PointF itemBasePosition = new PointF(this.viewWidth / 2.0f, this.viewHeight - itemBaseSize.height / 2.0f);
        // Both paddles share x at the player's right edge. The upper paddle has its pivot at its
        // bottom-left corner and uses angles 10 and 40; the lower paddle has its pivot at its
        // top-left corner and uses -10 and -40.
        this.leftUpperPaddle = new PivotRotateSprite(getActivity(), new PointF(playerSize.width / 2.0f + playerPosition.x, platformPosition.y - playerSize.height), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.leftUpperPaddleView, upperPaddleSize, this.viewWidth, this.viewHeight, this.sceneLayout, 2131689702, new PointF(0.0f, upperPaddleSize.height), 10.0f, 40.0f);
        this.leftLowerPaddle = new PivotRotateSprite(getActivity(), new PointF(playerSize.width / 2.0f + playerPosition.x, playerSize.height / 2.0f + platformPosition.y), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.leftLowerPaddleView, lowerPaddleSize, this.viewWidth, this.viewHeight, this.sceneLayout, 2131689701, new PointF(0.0f, 0.0f), -10.0f, -40.0f);
        this.leftCharacter = new ImageSequenceAnimation(getActivity(), characterPosition, characterSize, new int[]{2131689706}, System.currentTimeMillis(), this.leftCharacterView, this.viewWidth, this.viewHeight, this.sceneLayout, new int[]{2131689706}, new int[]{2131689704, 2131689705});
        this.leftCharacter.playSequence(1);
        // The point passed here lies half a player width left of the item base centre, at the same
        // height; the right player gets the matching point on the other side. The 2 is the level
        // that identifies this player in item events.
        this.leftPlayer = new CakePairSprite(getActivity(), playerPosition, new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.leftPlayerView, playerSize, this.viewWidth, this.viewHeight, this.sceneLayout, 2131689707, this.leftUpperPaddle, this.leftLowerPaddle, this.leftPlatform, this.leftCharacter, new PointF(itemBasePosition.x - playerSize.width / 2.0f, itemBasePosition.y), 2, this.itemListener);
        // State 1 lets the first trigger from leftJumpDetector launch this player.
        this.leftPlayer.state = 1;
        this.leftBarView.loadBitmap(getApplicationContext(), 2131689708, barSize.height, this.viewWidth, this.viewHeight);
        // The bar's starting width and position are replaced on the first onValueUpdated tick,
        // which re-measures the gap each time.
        this.leftBar = new MovingIconAnimation(getActivity(), new PointF(barSize.width / 2.0f + (characterSize.width / 2.0f + characterPosition.x) - playerSize.width / 2.0f, playerPosition.y), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.leftBarView, barSize, this.viewWidth, this.sceneLayout, 2131689708);
        this.itemBase = new MovingIconAnimation(getActivity(), itemBasePosition, new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.itemBaseView, itemBaseSize, this.viewWidth, this.sceneLayout, 2131689716);
        ScaledSize baseSize2 = newDrillSize(363.0f, 140.0f);
        ScaledSize characterSize2 = newDrillSize(191.0f, 190.0f);
        ScaledSize playerSize2 = newDrillSize(79.0f, 84.0f);
        ScaledSize platformSize2 = newDrillSize(228.0f, 147.0f);
        ScaledSize barSize2 = newDrillSize(478.0f, 26.0f);
        // The right base mirrors the left one from the right edge. For example, with viewWidth
        // 1080 and width 363, x = 1080 - 27 - 181.5 = 871.5.
        this.rightBase = new MovingIconAnimation(getActivity(), new PointF(this.viewWidth - this.viewWidth / 40.0f - baseSize2.width / 2.0f, this.viewHeight - baseSize2.height / 2.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.rightBaseView, baseSize2, this.viewWidth, this.sceneLayout, 2131689700);
        PointF basePosition2 = this.rightBase.position;
        PointF characterPosition2 = new PointF(basePosition2.x - characterSize2.width / 6.0f, basePosition2.y - baseSize2.height / 2.0f - characterSize2.height / 2.0f);
        PointF platformPosition2 = new PointF(this.viewWidth - this.viewWidth / 20.0f - platformSize2.width / 4.0f, characterPosition2.y);
        PointF playerPosition2 = new PointF(characterPosition2.x - characterSize2.width / 3.0f - playerSize2.width / 2.0f, characterPosition2.y - characterSize2.height / 10.0f);
        this.rightPlatform = new MovingIconAnimation(getActivity(), platformPosition2, new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.rightPlatformView, platformSize2, this.viewWidth, this.sceneLayout, 2131689720);
        ScaledSize upperPaddleSize2 = newDrillSize(78.0f, 78.0f);
        ScaledSize lowerPaddleSize2 = newDrillSize(78.0f, 78.0f);
        // Mirror of the left paddles, at the player's left edge. The pivots move to the right
        // corners and the angle signs flip.
        this.rightUpperPaddle = new PivotRotateSprite(getActivity(), new PointF(playerPosition2.x - playerSize2.width / 2.0f, platformPosition2.y - playerSize2.height), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.rightUpperPaddleView, upperPaddleSize2, this.viewWidth, this.viewHeight, this.sceneLayout, 2131689719, new PointF(upperPaddleSize2.width, upperPaddleSize2.height), -10.0f, -40.0f);
        this.rightLowerPaddle = new PivotRotateSprite(getActivity(), new PointF(playerPosition2.x - playerSize2.width / 2.0f, playerSize2.height / 2.0f + platformPosition2.y), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.rightLowerPaddleView, lowerPaddleSize2, this.viewWidth, this.viewHeight, this.sceneLayout, 2131689718, new PointF(lowerPaddleSize2.width, 0.0f), 10.0f, 40.0f);
        this.rightCharacter = new ImageSequenceAnimation(getActivity(), characterPosition2, characterSize2, new int[]{2131689723}, System.currentTimeMillis(), this.rightCharacterView, this.viewWidth, this.viewHeight, this.sceneLayout, new int[]{2131689723}, new int[]{2131689721, 2131689722});
        this.rightCharacter.playSequence(1);
        // Level 3 identifies this player in item events; its point lies half a player width right
        // of the item base centre.
        this.rightPlayer = new CakePairSprite(getActivity(), playerPosition2, new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.rightPlayerView, playerSize2, this.viewWidth, this.viewHeight, this.sceneLayout, 2131689724, this.rightUpperPaddle, this.rightLowerPaddle, this.rightPlatform, this.rightCharacter, new PointF(playerSize2.width / 2.0f + itemBasePosition.x, itemBasePosition.y), 3, this.itemListener);
        this.rightPlayer.state = 1;
        this.rightBarView.loadBitmap(getApplicationContext(), 2131689725, barSize2.height, this.viewWidth, this.viewHeight);
        this.rightBar = new MovingIconAnimation(getActivity(), new PointF(characterPosition2.x - characterSize2.width / 2.0f - barSize2.width / 2.0f, playerPosition2.y), new PointF(0.0f, 0.0f), System.currentTimeMillis(), this.rightBarView, barSize2, this.viewWidth, this.sceneLayout, 2131689725);
        // Called only after itemListener and both players exist, since the item is built with the
        // listener and collides with the players on the next tick.
        this.currentItem = spawnItem();
        // Created last; onBombItemHit and onValueUpdated both dereference it, so it must exist
        // before the first tick.
        this.flash = new HintFadeView(this.activity, new int[]{2131690008, 2131690009, 2131690010, 2131690011, 2131690012, 2131690013}, System.currentTimeMillis(), this.flashView, this.viewWidth, this.viewHeight, this.sceneLayout);
    }

    public final ImageView createImageView() {
        // Every plain view goes through here, so each one gets adjusted view bounds and is added
        // to sceneLayout the moment it is made.
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setAdjustViewBounds(true);
        this.sceneLayout.addView(imageView);
        return imageView;
    }

    static {
        INITIAL_STATE = 0;
    }
}
