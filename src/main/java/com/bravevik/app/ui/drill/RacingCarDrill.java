/*
 * An endless three-lane racing scene driven by camera pose input. On each animation frame the
 * latest pose's shoulder tilt can move the car one lane left or right. The car then scrolls upward
 * in world coordinates, and the visible window moves with it. Items ahead of the window are
 * spawned from per-type pools, moved and recycled once they fall below it, and checked against the
 * car's hitbox to fire callbacks. Detected jumps spend stored nitrogen charges. initScene must run
 * first because it builds the shared SceneManager, and startDrill supplies the jump detector.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import app.detect.ViewScaler;
import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiCallback;
import app.dispatch4.CallbackAdapter;
import app.dispatch4.DispatchListener;
import app.callbacks2.ActionHandler;
import camera.CallbackDispatcher;
import debug.DebugConfig;
import com.bravevik.app.R;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.utils.ObjectPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class RacingCarDrill extends DrillBaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Replaced with a fresh detector on every startDrill, so pose history from an earlier run is
     * discarded; drawHumanAction feeds and queries it while the drill is active.
     */
    public JumpDetect jumpDetect;

    /**
     * Holds all shared scene state: the layouts, lane geometry, the moving view window, the spawn
     * and dash cursors, and for each item type a pair of lists. Of each pair, the first (the Pool
     * field) holds idle objects and the second holds objects currently on the track.
     */
    public static final class SceneManager {
        public ConstraintLayout trackLayout;// 赛道布局
        public ConstraintLayout overlayLayout;
        public RacingCarDrill activity;
        public Context context;
        public Random random;
        /**
         * World-space window: top and bottom decrease as the car scrolls, and placeView subtracts
         * left and top to turn world positions into screen positions.
         */
        public RectF viewBounds;// 当前可视区域
        /**
         * spawnY is the world y of the next item slot and gridY of the next dash row; both only
         * decrease, moving up the track. scrollUnit is the gap left before each spawned group.
         */
        public float  spawnY, sceneWidth, sceneHeight, gridY, scrollUnit;
        public float[] laneX;// 每条赛道的中心x坐标
        /**
         * Read by spawnNext to decide whether a hazard may follow; null after initScene.
         */
        public DrillItem lastItem;
        public final ObjectPool<DrillItem> dottedLinePool = new ObjectPool<>();
        public final ObjectPool<DrillItem> dottedLines = new ObjectPool<>();
        public final ObjectPool<DrillItem> coinPool = new ObjectPool<>();
        public final ObjectPool<DrillItem> coins = new ObjectPool<>();
        public final ObjectPool<DrillItem> accelerationPool = new ObjectPool<>();
        public final ObjectPool<DrillItem> accelerations = new ObjectPool<>();
        public final ObjectPool<DrillItem> decelerationPool = new ObjectPool<>();
        public final ObjectPool<DrillItem> decelerations = new ObjectPool<>();
        public final ObjectPool<DrillItem> roadblockPool = new ObjectPool<>();
        public final ObjectPool<DrillItem> roadblocks = new ObjectPool<>();
        public final ObjectPool<DrillItem> invincibilityPool = new ObjectPool<>();
        public final ObjectPool<DrillItem> invincibilities = new ObjectPool<>();
        public PlayerSprite player;

        // 将列表中的全部物品移入对象池
        public static void moveAll(ObjectPool fromPool, ObjectPool toPool) {
            if (fromPool.pool.size() > 0) {
                ArrayList toList = toPool.pool;
                ArrayList fromList = fromPool.pool;
                toList.addAll(fromList);
                fromList.clear();
            }
        }

        public final int pickLane(boolean newLane) {
            if (newLane) {
                // The offset is 1..length-1, so the result is always a different lane. With three
                // lanes and the car in lane 1: offset 1 gives 2 and offset 2 gives 0. laneX needs
                // at least two entries, since nextInt rejects a bound of 0.
                int offset = random.nextInt(laneX.length - 1) + 1;
                return (player.laneIndex + offset) % laneX.length;
            }
            return player.laneIndex;
        }

        /**
         * Fires onCollected once per active item whose bounds overlap the car's bounds, then marks
         * it collected so later frames skip it. With isDel false the item stays visible and listed
         * until recycleOffscreen reclaims it. Otherwise it is removed at once when duration is 0
         * or less, or faded out over duration milliseconds before removal.
         */
        public final <T extends DrillItem> void collectItems(
                ObjectPool<T> items, ObjectPool<T> pool, boolean isDel, int duration,
                ItemCallback<T> onCollected) {
            List<T> delList = new ArrayList<>();
            for (T item : (List<T>) items.pool) { // 遍历当前轨道所有物品
                if (item.collected || !RectF.intersects(player.getBounds(), item.getBounds())) {
                    continue;
                }
                // The callback runs before collected is set, so it still sees the item as
                // uncollected.
                onCollected.accept2(item);
                item.collected = true;
                if (isDel) {
                    if (duration <= 0) {
                        // Removal is deferred to delList because items.pool is being iterated and
                        // cannot be changed inside the loop.
                        delList.add(item);
                        trackLayout.removeView(item.image);
                    } else {
                        // While fading, the item stays in the active list but is already flagged
                        // collected, so it cannot trigger the callback again.
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(item.image, "alpha", item.image.getAlpha(), 0f);
                        fadeOut.setDuration(duration);
                        fadeOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                trackLayout.removeView(item.image);
                                // Reset because the same ImageView is reused when the item is
                                // acquired again, and it would otherwise stay transparent.
                                item.image.setAlpha(1f); // 复位透明度
                                items.pool.remove(item); // 从原列表中移除当前项
                                pool.pool.add(item); // 加入对象池复用
                            }
                        });
                        fadeOut.start();
                    }
                }
            }
            if (delList.size() > 0) {
                items.pool.removeAll(delList);
                pool.pool.addAll(delList);
            }
        }

        /**
         * Places one dash of a lane divider. rail 1 and 2 give x at one third and two thirds of
         * the width, between the lane centres at 1/6, 1/2 and 5/6. The dash is centred half a
         * segment above gridY. Errors are printed and the dash is skipped.
         */
        public final void addDottedLine(int rail) { // 添加虚线
            try {
                DrillItem DrillItem = dottedLinePool.acquire(DrillItem.class);
                DrillItem.init(ItemType.dottedLine, this);// 初始化虚线属性
                float x = sceneWidth * rail / 3, y = gridY - DrillItem.itemHeight / 2;
                DrillItem.positionX = x;
                DrillItem.positionY = y;
                DrillItem.placeView(viewBounds);
                trackLayout.addView(DrillItem.image); // 将虚线ImageView注册到赛道布局
                dottedLines.release(DrillItem);
                // gridY advances only after rail 2, so a call for rail 1 followed by rail 2 puts
                // both dashes on the same row. With a 720-wide scene each row uses 720*243/720 =
                // 243 units of height.
                if (rail == 2) {
                    gridY -= DrillItem.itemHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds a non-hazard group above spawnY after first leaving a scrollUnit gap.
         */
        public final void spawnPattern() { // 生成有规律物品
            // Values 0 and 1 pick invincibility and acceleration (10% each); 2 through 9 fall to
            // default and make coins (80%).
            int rnd = random.nextInt(10);
            switch (rnd) {
                default: //生成金币
                    spawnY -= scrollUnit;
                    // Coins per lane: 3 to 5, stacked upward.
                    int spacing = random.nextInt(3) + 3;
                    int count = random.nextInt(2) + 1;
                    int laneIndex = pickLane(true);
                    int laneIndex2 = -1;
                    // For two coin lanes the lanes are the car's lane plus 1 and plus 2 mod 3, so
                    // together they are exactly the two lanes the car is not in.
                    if (count == 2) {
                        laneIndex = (player.laneIndex + 1) % laneX.length;
                        laneIndex2 = (player.laneIndex + 2) % laneX.length;
                    }
                    for (int i = 0; i < spacing; i++) {
                        if (count == 2) {// 两条赛道时先在第二条赛道放置，不移动生成位置
                            // genNext is false so spawnY does not move; the coin in the paired
                            // lane then lands at the same height.
                            spawnItem(coinPool, coins, ItemType.coin, laneIndex2, false);
                        }
                        spawnItem(coinPool, coins, ItemType.coin, laneIndex, true);
                    }
                    break;
                case 0: //生成无敌药水
                    spawnY -= scrollUnit;
                    spawnItem(invincibilityPool, invincibilities, ItemType.invincible, pickLane(true), true);
                    break;
                case 1: //生成加速药水
                    spawnY -= scrollUnit;
                    int ln = pickLane(true);
                    for (int i = 0; i < 3; i++) {
                        spawnItem(accelerationPool, accelerations, ItemType.accelerate, ln, true);
                    }
                    break;
            }
        }

        /**
         * Chooses what to place at the next slot above spawnY. Hazards never directly follow a
         * hazard, the first spawn of a scene, or any active speed boost.
         */
        public final void spawnNext() { // 在当前赛道生成新的物品
            boolean patternOnly = true;// 上一个物品为空、路障或减速药水时，只生成有规律物品
            if (lastItem != null) {
                switch (lastItem.type) {
                    case roadblock:
                    case decelerate:
                        break;
                    default:
                        patternOnly = false;
                        break;
                }
            }
            if (!patternOnly) {// 加速中也只生成有规律物品
                patternOnly = player.currentItem != null && player.currentItem.speedMultiplier > 1
                        || player.secondaryItem != null && player.secondaryItem.speedMultiplier > 1;
            }
            if (!patternOnly) {
                // Outcome split: 80% pattern, then 20% × 70% = 14% roadblock, and the remaining 6%
                // is a column of eight decelerate items.
                if (random.nextInt(10) < 8) { //生成规律的
                    spawnPattern();
                } else if (random.nextInt(10) < 7) { //生成路障
                    spawnY -= scrollUnit;
                    // pickLane(false) returns the car's current lane at spawn time, so the
                    // roadblock is placed directly ahead of the car.
                    spawnItem(roadblockPool, roadblocks, ItemType.roadblock, pickLane(false), true);
                } else { // 生成减速药水, 阻碍路线
                    spawnY -= scrollUnit;
                    int ln = pickLane(false);
                    for (int i = 0; i < 8; i++) {
                        spawnItem(decelerationPool, decelerations, ItemType.decelerate, ln,true);
                    }
                }
            } else {
                spawnPattern();
            }
        }

        /**
         * Takes an object from pool, initialises it for type, and centres it in the given lane
         * half its itemHeight above spawnY. It adds the view to the track and puts the object in
         * the active list. Errors are printed, and then spawnY and lastItem stay unchanged.
         */
        public final <T extends DrillItem> void spawnItem(
                ObjectPool<T> pool, ObjectPool<T> list, ItemType type, int lane, boolean genNext) {
            try {
                DrillItem DrillItem = pool.acquire(DrillItem.class);// 从对象池中获取对象
                DrillItem.init(type, this);// 初始化各项属性
                float x = laneX[lane], y = spawnY - DrillItem.itemHeight / 2;
                DrillItem.positionX = x; // 在指定轨道生成物品
                DrillItem.positionY = y;
                DrillItem.placeView(viewBounds);
                trackLayout.addView(DrillItem.image);// 注册物品ImageView到赛道布局
                ((ObjectPool) list).release(DrillItem); // 将物品对象加入列表
                // Stacking example: three accelerate items at a 720-wide scene each use 128 units,
                // so spawnY ends 384 higher than where the column started.
                if (genNext) {//需要移动spawnY, 位置越来越高
                    spawnY -= DrillItem.itemHeight;
                }
                lastItem = DrillItem; // 记录最近生成的物品
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs once per frame per list: each item's update refreshes its screen position and
         * animation frame. Any item whose centre has passed below the window's bottom edge leaves
         * the layout and returns to its pool. Removal is batched after the loop because the list
         * is being iterated.
         */
        public final <T extends SpriteView> void recycleOffscreen(long elapsedTime, ObjectPool<T> items, ObjectPool<T> pool) {
            List<T> offscreenItems = new ArrayList<>();
            for (T item : (List<T>) items.pool) { // 遍历全部物品
                item.update(elapsedTime, viewBounds); // 更新物品位置及显示
                if (item.positionY > viewBounds.bottom) { // 如果物品位于屏幕下方（即已滚动出可视区域）
                    offscreenItems.add(item); // 添加到待回收列表
                    trackLayout.removeView(item.image);// 从布局中移除物品视图
                }
            }
            if (offscreenItems.size() > 0) {
                items.pool.removeAll(offscreenItems);
                pool.pool.addAll(offscreenItems);// 回收到对象池
            }
        }
    }

    /**
     * World coordinates of a sprite's centre; y grows downward and the track advances toward
     * smaller y.
     */
    public static class Position {
        public float positionX, positionY;
    }

    /**
     * A world-positioned sprite backed by an ImageView, with optional frame animation.
     */
    public static class SpriteView extends Position {
        public ImageView image;
        public float width, height, scaledWidth, scaledHeight;
        /**
         * Expressed as fractions of the scaled size around the centre; the default covers the
         * whole sprite, and getBounds turns it into world coordinates.
         */
        public RectF hitBox = new RectF(-0.5f, -0.5f, 0.5f, 0.5f);
        public List<Integer> frameResIds;
        public long frameIntervalMills, lastFrameMills;
        public int frameIndex;

        /**
         * Sizes the sprite relative to scene width: width = sceneWidth*xRatio and height =
         * width*hwRatio. For example, a coin at width 720 is 720*0.1236 ≈ 89 square. Creates the
         * ImageView once with those layout sizes.
         */
        public final void initView(Context context, float sceneWidth, float xRatio, float hwRatio) {
            this.width = sceneWidth * xRatio;
            this.height = width * hwRatio;
            this.image = new ImageView(context);
            // Scale factor of 1, so scaled size equals the base size.
            this.scaledWidth = width * 1;
            this.scaledHeight = height * 1;
            ConstraintLayout.LayoutParams playerLp = new ConstraintLayout.LayoutParams((int) scaledWidth, (int) scaledHeight);
            this.image.setLayoutParams(playerLp);
        }

        /**
         * Repositions the view, then advances the frame animation.
         */
        public void update(long elapsedTime, RectF viewBounds) {
            this.placeView(viewBounds);
            if (this.frameResIds != null && this.frameResIds.size() != 0) {
                long ms = System.currentTimeMillis();
                // Frame timing uses wall-clock time, not elapsedTime; a frame is advanced once at
                // least frameIntervalMills has passed, and frameIndex wraps around the list.
                if (ms - lastFrameMills >= frameIntervalMills) {
                    this.frameIndex = (this.frameIndex + 1) % frameResIds.size();
                    this.image.setImageResource(frameResIds.get(frameIndex));
                    lastFrameMills = ms;
                }
            }
        }

        /**
         * Converts the centre-based world position to the view's top-left in layout coordinates;
         * does nothing before initView has created the image.
         */
        public final void placeView(RectF viewBounds) {
            if (this.image == null) {
                return;
            }
            this.image.setX(this.positionX - this.scaledWidth / 2 - viewBounds.left);
            this.image.setY(this.positionY - this.scaledHeight / 2 - viewBounds.top);
        }

        /**
         * Returns a new rectangle on each call, so callers may keep it without aliasing.
         */
        public final RectF getBounds() {
            float left = this.positionX + scaledWidth * hitBox.left;
            float top = this.positionY + scaledHeight * hitBox.top;
            float right = this.positionX + scaledWidth * hitBox.right;
            float bottom = this.positionY + scaledHeight * hitBox.bottom;
            return new RectF(left, top, right, bottom);
        }
    }

    /**
     * A sprite that slides horizontally toward targetX at moveSpeed per unit of elapsed time.
     */
    public static class MovingSprite extends SpriteView {
        public float targetX, moveSpeed, tilt, stepX, fallSpeed ;//目标x坐标，左右移动速度，x坐标上限，本帧位移，x坐标下限

        @Override
        public void update(long elapsedTime, RectF viewBounds) {
            // Example at a 1280-high scene: moveSpeed = 1280/300 ≈ 4.27, so an elapsedTime of 16
            // moves about 68. A 240-wide lane change then takes about four frames.
            this.stepX = moveSpeed * elapsedTime; // 计算本次帧内要移动的距离
            // Within one step of the target it snaps exactly onto it, so it never overshoots or
            // oscillates.
            if (Math.abs(this.positionX - this.targetX) <= this.stepX) {
                this.stepX = this.targetX - this.positionX;
            } else if (this.targetX < this.positionX) {
                this.stepX = -stepX;
            } // 向目标位置逼近
            this.positionX += this.stepX;
            super.update(elapsedTime, viewBounds);
        }
    }

    public enum ItemType {
        dottedLine, coin, invincible, roadblock, accelerate, decelerate, nitrogen
    }

    /**
     * The nitrogen boost item: it stores up to four charges, each worth 500 ms of 4× speed, and
     * shows them as four coloured views in gaugeLayout.
     */
    public static final class NitrogenGauge extends DrillItem {
        public int gaugeCount;
        public ArrayList gaugeViews;
        public ConstraintLayout gaugeLayout;
        public AnimatorSet gaugeAnimator;

        @Override
        public final void setType(ItemType type) {
            this.type = type;
            this.speedMultiplier = 4;// 4倍加速
            // Duration follows the current charge count, e.g. 3 charges → 1500 ms;
            // onAnimationUpdate updates it again as charges are added.
            this.durationMills = this.gaugeCount * 500;
        }

        /**
         * Empties the gauge and greys all four views; gaugeViews must already be filled, which
         * initScene does before calling this.
         */
        public final void reset() {
            // The pulse animator is only started when the count reaches 4, so cancelling is needed
            // only in that case.
            if (gaugeCount == 4) {
                if (gaugeAnimator != null) {
                    gaugeAnimator.cancel();
                }
            }
            this.gaugeCount = 0;
            this.durationMills = 0;
            for (Object gaugeView : gaugeViews) {
                ((View)gaugeView).setBackgroundResource(R.drawable.rect_gray_r3);
            }
        }
    }

    /**
     * A track item. Pooled objects are reused, so init must fully refresh the per-spawn state.
     */
    static public class DrillItem extends SpriteView {
        public ItemType type;
        public float speedMultiplier, itemHeight;
        public long expireMills;
        public boolean collected;
        /**
         * setType does not change this field for coin, roadblock or invincible, so those items
         * keep the 3000 they start with.
         */
        public int durationMills = 3000;

        public final void init(ItemType type, SceneManager sceneManager) {
            // setType runs first so the speed and duration from a previous use of a pooled object
            // are overwritten.
            this.setType(type);
            // Reused objects come back with collected set from their last collision, so it is
            // cleared here.
            collected = false;
            switch (type) {
                case dottedLine:
                    if (this.image == null) {
                        this.initView(sceneManager.context, sceneManager.sceneWidth, 0.034722224f, 5.4f);
                    }
                    this.image.setImageResource(R.drawable.rect_white_r1);
                    // itemHeight is the vertical slot the item takes when spawning, scaled from a
                    // 720-wide reference; it can exceed the drawn height. For a coin at width 720
                    // the slot is 109 while the image is about 89.
                    this.itemHeight = sceneManager.sceneWidth * 243 / 720;
                    break;
                case coin:
                    if (this.image == null) {
                        this.initView(sceneManager.context, sceneManager.sceneWidth, 0.12361111f, 1.0f);
                    }
                    this.image.setImageResource(2131690498);
                    this.itemHeight = sceneManager.sceneWidth * 109 / 720;
                    break;
                case invincible:
                    if (this.image == null) {
                        this.initView(sceneManager.context, sceneManager.sceneWidth, 0.12361111f, 1.0f);
                    }
                    this.image.setImageResource(2131690499);
                    this.itemHeight = sceneManager.sceneWidth * 89 / 720;
                    break;
                case roadblock:
                    if (this.image == null) {
                        this.initView(sceneManager.context, sceneManager.sceneWidth, 0.30555555f, 0.5f);
                    }
                    this.image.setImageResource(2131690493);
                    this.itemHeight = sceneManager.sceneWidth * 110 / 720;
                    break;
                case accelerate:
                    if (this.image == null) {
                        this.initView(sceneManager.context, sceneManager.sceneWidth, 0.2638889f, 0.56842107f);
                    }
                    this.image.setImageResource(2131690492);
                    this.itemHeight = sceneManager.sceneWidth * 128 / 720;
                    break;
                case decelerate:
                    if (this.image == null) {
                        this.initView(sceneManager.context, sceneManager.sceneWidth, 0.2638889f, 0.15789473f);
                    }
                    this.image.setImageResource(2131690497);
                    this.itemHeight = sceneManager.sceneWidth * 70 / 720;
                    break;
                case nitrogen:
                // Nitrogen has no track image; its view is the gauge built in initScene.
                default:
                    break;
            }
        }

        /**
         * Sets how an item changes scroll speed when attached to the car; PlayerSprite.update
         * multiplies or compares these multipliers.
         */
        public void setType(ItemType type) {
            this.type = type;
            switch (type) {
                case accelerate:
                    this.speedMultiplier = 3f; //加速状态，速度3倍，持续3秒
                    this.durationMills = 3000;
                    break;
                case decelerate:
                    this.speedMultiplier = 0.6f; //减速状态，速度0.6倍，持续375毫秒
                    this.durationMills = 375;
                    break;
                // Non-speed types get a neutral multiplier, and their durationMills is left as it
                // was.
                default:
                    this.speedMultiplier = 1;
                    break;
            }
        }
    }

    /**
     * The car: it follows lane targets horizontally and sets the scroll for the whole scene. It
     * can hold two timed effects at once.
     */
    public static final class PlayerSprite extends MovingSprite {
        public int laneIndex;
        public DrillItem currentItem, secondaryItem;
        public NitrogenGauge nitrogenGauge;
        /**
         * scrollRate is scroll distance per unit of elapsed time, unit is the scale all rates are
         * built from, and trackHeight is the cap on scrollRate. scoreDistance and scrollAnchor are
         * world y marks used for scoring and for charging nitrogen.
         */
        public float scrollRate, unit, trackWidth, trackHeight, scrollDelta, scoreDistance, scrollAnchor;
        public SceneManager scene;
        public long lastHumanMills;

        /**
         * Moves the car and the window up together, so the car stays at a fixed screen height
         * while the items slide down.
         */
        @Override
        public void update(long elapsedTime, RectF viewBounds) {
            // 计算场景滚动速率, 玩家位置上移，赛道（背景）移动，
            this.scrollDelta = this.scrollRate * elapsedTime;
            // When both effects boost, the larger wins rather than the product. For example, with
            // base 10, nitrogen 4 and accelerate 3 give 40, not 120. Otherwise each factor
            // applies, so nitrogen 4 with decelerate 0.6 gives 24.
            if (this.currentItem != null && this.secondaryItem != null &&
                    this.currentItem.speedMultiplier > 1 && this.secondaryItem.speedMultiplier > 1) {// 两者都加速时取较大倍数
                this.scrollDelta = Math.max(this.currentItem.speedMultiplier, this.secondaryItem.speedMultiplier) * this.scrollDelta;
            } else {
                if (this.currentItem != null) {
                    this.scrollDelta = this.scrollDelta * this.currentItem.speedMultiplier;
                }
                if (this.secondaryItem != null) {
                    this.scrollDelta = this.scrollDelta * this.secondaryItem.speedMultiplier;
                }
            }
            this.positionY -= this.scrollDelta;
            viewBounds.top -= this.scrollDelta;
            viewBounds.bottom -= this.scrollDelta;
            super.update(elapsedTime, viewBounds);
            // Expiry is checked after movement, so an effect still applies during the frame in
            // which it runs out.
            if (currentItem != null && System.currentTimeMillis() >= currentItem.expireMills) {
                clearItem();
            }
            // The secondary effect changes no sprite, so it is simply dropped.
            if (secondaryItem != null && System.currentTimeMillis() >= secondaryItem.expireMills) {
                secondaryItem = null;
            }
        }

        /**
         * Restores the base car image and stops any frame animation; does nothing when no effect
         * is attached.
         */
        public final void clearItem() {
            if (this.currentItem == null) {
                return;
            }
            this.image.setImageResource(2131690491);
            this.frameResIds = null;
            this.frameIntervalMills = 0L;
            this.currentItem = null;
        }

        public final void reset(float x, float y, RectF viewBounds) {
            this.positionX = x;
            this.positionY = y;
            this.placeView(viewBounds);
            // targetX is set to the new x as well; otherwise MovingSprite would slide the car back
            // toward its old target.
            this.targetX = x;
        }

        /**
         * Replaces any current effect and sets its expiry from now. For example, nitrogen with 2
         * charges expires 1000 ms later.
         */
        public final void attachItem(DrillItem item) {
            if (currentItem != null) {
                clearItem();
            }
            switch (item.type) {
                case invincible:
                    image.setImageResource(2131690496);
                    break;
                case nitrogen:
                    // Two-frame flame animation switched every 100 ms by SpriteView.update.
                    frameResIds = Arrays.asList(new Integer[] { 2131690494, 2131690495 });
                    this.frameIntervalMills  = 100L;
                    break;
                default:
                    break;
            }
            item.expireMills = System.currentTimeMillis() + item.durationMills;
            this.currentItem = item;
        }

        public final void rotateTo(float degree) {
            // Animates from the current angle to degree and back to 0 within 100 ms, a brief lean
            // rather than a lasting rotation.
            ObjectAnimator car_rotate = ObjectAnimator.ofFloat(this.image, "rotation", this.image.getRotation(), degree, 0f);
            car_rotate.setDuration(100);
            car_rotate.start();
        }
    }

    @Override
    public boolean drawHumanAction(final HumanResult pose, int canvasWidth, int canvasHeight, boolean isResetBackGround) {
        // The base drawing runs first and its result is returned unchanged; jump handling is a
        // side effect.
        final boolean result = super.drawHumanAction(pose, canvasWidth, canvasHeight, isResetBackGround);
        if (drillActive) {
            // jumpDetect is created in startDrill; if this branch runs first, the dereference
            // throws.
            this.jumpDetect.add(pose, getBody_drill_visible());
            JumpDetect.JumpInfo info = this.jumpDetect.isJump(getBody_drill_visible());
            if (DebugConfig.isDebug() && showPoints) {
                drawDetectView.draw(this.jumpDetect, info);
            }
            // 识别到跳跃后, 播放氮气音效
            if (info != null) {
                try {
                    int gaugeCount = this.scene.player.nitrogenGauge.gaugeCount;
                    if (gaugeCount > 0) {
                        // The file number follows the charge count, 1 to 4; no sound plays with an
                        // empty gauge.
                        this.playSoundPoolAsserts(String.format(Locale.CHINA, "sound/effect/racing_driver_nitrogen_%d.mp3", gaugeCount));
                        runOnUiThread(new ClearUiTask(this, 21));
                    }
                } catch (Exception e) {
                    LogUtils.exception("RacingCarActivity", e);
                }
            }
        }
        return result;
    }

    @Override
    public ModelPara getModelPara() {
        // Takes the base model parameters and enables setMove on them.
        ModelPara modelPara = super.getModelPara();
        modelPara.setMove(true);
        return modelPara;
    }

    /**
     * Builds or resets the scene for a new run. The SceneManager, car and gauge are created once
     * and reused, while positions, speeds, lists and items are reset. It must run before
     * onAnimationUpdate or drawHumanAction use scene.
     */
    @Override
    public void initScene() {
        super.initScene();
        lastHumanResult = null;
        this.sceneLayout.setBackgroundColor(0x73000000);
        if (this.scene == null) {
            this.scene = new SceneManager();
        }
        SceneManager scene = this.scene;
        scene.activity = this;
        scene.context = this.getContext();
        scene.random = new Random();
        float sceneWidth = getCanvasWidth();
        scene.sceneWidth = sceneWidth;
        // A fixed 9:16 portrait scene derived from canvas width. At width 720 the height is 1280,
        // scrollUnit is 1280/8*1.8 = 288, and the lanes are at 120, 360 and 600.
        scene.sceneHeight = 16 * sceneWidth / 9;
        scene.scrollUnit = scene.sceneHeight / 8 * 1.8f;
        scene.laneX = new float[] {sceneWidth / 6, sceneWidth / 2, sceneWidth * 5 / 6};
        scene.trackLayout = this.sceneLayout;
        scene.overlayLayout = this.foregroundLayout;
        // move all active items back to their pools
        scene.trackLayout.removeAllViews();
        SceneManager.moveAll(scene.dottedLines, scene.dottedLinePool);
        SceneManager.moveAll(scene.coins, scene.coinPool);
        SceneManager.moveAll(scene.accelerations, scene.accelerationPool);
        SceneManager.moveAll(scene.decelerations, scene.decelerationPool);
        SceneManager.moveAll(scene.roadblocks, scene.roadblockPool);
        SceneManager.moveAll(scene.invincibilities, scene.invincibilityPool);
        scene.viewBounds = new RectF(0, 0, scene.sceneWidth, scene.sceneHeight);// bounds of canvas
        if (scene.player == null) {
            scene.player = new PlayerSprite();
        }
        PlayerSprite player = scene.player;
        player.scene = scene;
        // At width 720, unit = 1/990 ≈ 0.00101. The starting scrollRate is then 512 unit ≈ 0.52
        // and the cap is 832 unit ≈ 0.84.
        float unit = scene.sceneWidth / 720f / 33 / 30;
        if (player.image == null) {
            // Width is 96/432 ≈ 0.222 of the scene, about 160 at width 720, and the height is
            // about 2.02 times that.
            player.initView(scene.context, scene.sceneWidth, 96.0f / 432, 2.0214286f);
            player.image.setImageResource(2131690491);
            player.hitBox = new RectF(-0.36f, -0.4f, 0.36f, 0.2f);// 碰撞以车中，略偏上为中心
            // Together with tilt these clamp targetX in onAnimationUpdate. At 720×1280 the bounds
            // are 120 and about 1067, so the three lane centres lie inside them.
            player.fallSpeed = scene.sceneWidth / 6;// 车子x坐标下限
            player.tilt = 5 * scene.sceneHeight / 6; // 车子x坐标上限
            player.moveSpeed = scene.sceneHeight / 300;//车子在轨道中左右移动时速度
            scene.overlayLayout.addView(player.image);
        }
        player.reset(scene.sceneWidth * 0.5f, scene.sceneHeight * 0.75f, scene.viewBounds);// 初始居于中间轨道，y位置居中偏下
        player.laneIndex = 1;// 当前在中间轨道
        // Both distance markers start at the car's position, so scoring and charging count from
        // zero travel.
        player.scrollAnchor = player.scoreDistance = player.positionY;
        if (player.nitrogenGauge == null) {
            player.nitrogenGauge = new NitrogenGauge();
        }
        NitrogenGauge nitrogenGauge = player.nitrogenGauge;
        // Recomputes duration from the old count before reset sets it to zero.
        nitrogenGauge.setType(ItemType.nitrogen);
        if (nitrogenGauge.gaugeLayout == null) {
            // The gauge overlay is inflated and placed only once; its four child views are kept in
            // order as the charge slots.
            nitrogenGauge.gaugeLayout = (ConstraintLayout) LayoutInflater.from(scene.context).inflate(2131558896, null, false);
            nitrogenGauge.gaugeViews = new ArrayList(4);
            nitrogenGauge.gaugeViews.add(nitrogenGauge.gaugeLayout.findViewById(2131362025));
            nitrogenGauge.gaugeViews.add(nitrogenGauge.gaugeLayout.findViewById(2131362026));
            nitrogenGauge.gaugeViews.add(nitrogenGauge.gaugeLayout.findViewById(2131362027));
            nitrogenGauge.gaugeViews.add(nitrogenGauge.gaugeLayout.findViewById(2131362028));
            ConstraintLayout.LayoutParams yellowlp = new ConstraintLayout.LayoutParams(DensityUtils.dpToPx(scene.context , 60.0F), DensityUtils.dpToPx(scene.context , 200.0F));
            yellowlp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            yellowlp.topMargin = DensityUtils.dpToPx(scene.context, 200.0F);
            yellowlp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            yellowlp.setMarginEnd(DensityUtils.dpToPx(scene.context, 120.0F));
            nitrogenGauge.gaugeLayout.setLayoutParams(yellowlp);
            // Scales the gauge to match the scene layout, taking 720×1280 as the reference size.
            ViewScaler.createScaleSpec(720f, 1280f, scene.activity.sceneLayout).applyToView(nitrogenGauge.gaugeLayout);
            scene.overlayLayout.addView(nitrogenGauge.gaugeLayout);
        }
        nitrogenGauge.reset();

        player.scrollRate = 512 * unit;//滚动速度
        player.unit = unit;//一个单位大小
        player.trackWidth = 448 * unit;
        player.trackHeight = unit * 832;//滚动速度上限
        if (player.currentItem != null) {
            player.clearItem();
        }
        if (player.secondaryItem != null && player.secondaryItem != null) {
            player.secondaryItem = null;
        }
        // The first item slot starts at the window's top edge, and dash rows start at its bottom
        // edge.
        scene.spawnY = 0.0F;// 初始生成y坐标为0
        scene.gridY = scene.sceneHeight;// 初始赛道底部y坐标
        scene.lastItem = null;// 无上一个生成物品
        // Seven rows at 243 each (width 720) reach 1701 upward from the bottom, covering the
        // 1280-high window plus a margin.
        for (int i = 0; i < 7; i++) {// 生成虚线
            scene.addDottedLine(1);
            scene.addDottedLine(2);
        }
        // lastItem is null here, so the first spawn is always a non-hazard pattern.
        scene.spawnNext();// 生成其他游戏道具
    }

    @Override
    public void startDrill() {
        // A jump counts when the body rises by 0.1 in the detector's height measure.
        this.jumpDetect = new JumpDetect(new Drill.JumpConfig().setJump_body_height(0.1F));
        super.startDrill();
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }

    /**
     * The per-frame game step: steer from the pose, scroll, charge nitrogen, move and recycle
     * items, top up dashes and spawns ahead, score, then resolve collisions. Recycling comes
     * before collisions, so items already gone are not tested.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        super.onAnimationUpdate(valueAnimator);
        if (drillActive) {
            // The first second after start is ignored, so nothing moves or scores.
            if (getElapsedMills() < 1000) {
                return;
            }
            if (lastHumanResult != null) {
                // Lane input is throttled: a pose is only considered when its timestamp differs by
                // more than 300 from the last one used.
                if (Math.abs(lastHumanResult.getMills() - this.scene.player.lastHumanMills) > 300) {
                    PlayerSprite player_ = this.scene.player;
                    HumanResult humanResult = lastHumanResult;
                    int direction = 0;
                    // Measures the angle at the right shoulder between the left shoulder and a
                    // point straight above it at y = 0. Level shoulders give 90°, and tilting
                    // either way moves the value away from 90.
                    float angle = (float) AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder),
                            new PointF(humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder).x, 0),
                            humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder));
                    // Between 75° and 105° is a dead zone with no lane change. Direction 1 moves
                    // toward lane 0 and direction 2 toward lane 2.
                    if (angle >= 105) {
                        direction = 1;
                    } else if (angle <= 75) {
                        direction = 2;
                    }
                    if (direction != 0) {
                        boolean moved = false;
                        switch (direction) {
                            case 1:
                                if (player_.laneIndex > 0) {// 向左进入左边轨道
                                    player_.laneIndex--;
                                    player_.rotateTo(-30); // 向左倾斜30度
                                    moved = true;
                                }
                                break;
                            case 2:
                                if (player_.laneIndex < 2) {// 向右进入右边轨道
                                    player_.laneIndex++;
                                    player_.rotateTo(30); // 向右倾斜30度
                                    moved = true;
                                }
                                break;
                        }
                        if (moved) {
                            float x = player_.scene.laneX[player_.laneIndex];// 目标轨道中心x坐标
                            if (x > player_.tilt) {
                                x = player_.tilt;
                            }
                            if (x < player_.fallSpeed) {
                                x = player_.fallSpeed;
                            }
                            player_.targetX = x;// 指定车子目标x位置，在MovingSprite中逐帧移动
                        }
                    }
                    // Updated even when no lane change happened, so the 300 throttle always counts
                    // from the last pose looked at.
                    player_.lastHumanMills = lastHumanResult.getMills();
                }
            }
            System.nanoTime();
            long elapsedTime = getFrameDelta(valueAnimator);
            this.scene.player.update(elapsedTime, this.scene.viewBounds); //player 移动
            boolean shouldUpdateScore = false;
            {
                // One charge per scrollUnit*3 of travel, e.g. 864 at a 1280-high scene.
                float mileDistance = this.scene.scrollUnit * 3.0F;
                // During a nitrogen boost the anchor follows the car, so boosted travel never adds
                // charges.
                if (this.scene.player.currentItem != null && this.scene.player.currentItem.type == ItemType.nitrogen) {
                    this.scene.player.scrollAnchor = this.scene.player.positionY;// 氮气加速时不积累
                } else {
                    float deltaDistance = this.scene.player.scrollAnchor - this.scene.player.positionY;
                    if (deltaDistance >= mileDistance) { // 每行驶一段距离积累一格氮气
                        PlayerSprite player_ = this.scene.player;
                        // The anchor moves by exactly one interval instead of jumping to the car,
                        // so any overshoot counts toward the next charge.
                        player_.scrollAnchor -= mileDistance;
                        NitrogenGauge npos = player_.nitrogenGauge;
                        // Charges stop at 4; further travel moves the anchor without effect.
                        if (npos.gaugeCount < 4) {
                            ((View) npos.gaugeViews.get(npos.gaugeCount)).setBackgroundResource(R.drawable.rect_green_r3);
                            npos.gaugeCount += 1;
                            npos.durationMills = npos.gaugeCount * 500;
                            if (npos.gaugeCount == 4) {// 氮气满格时播放缩放动画
                                // The pulse (scale 1 → 1.3 → 1, repeating forever) is built once
                                // and restarted each time the gauge fills; reset and onDestroy
                                // cancel it.
                                if (npos.gaugeAnimator == null) {
                                    npos.gaugeAnimator = new AnimatorSet();
                                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(npos.gaugeLayout, "scaleX", 1f, 1.3f, 1f);
                                    scaleX.setRepeatCount(-1);
                                    npos.gaugeAnimator.play(scaleX);
                                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(npos.gaugeLayout, "scaleY", 1f, 1.3f, 1f);
                                    scaleY.setRepeatCount(-1);
                                    npos.gaugeAnimator.play(scaleY);
                                    npos.gaugeAnimator.setDuration(1000);
                                }
                                npos.gaugeAnimator.start();
                            }
                        }
                    }
                }
            }

            // 移动并回收滚出屏幕的物品
            this.scene.recycleOffscreen(elapsedTime, this.scene.dottedLines, this.scene.dottedLinePool);
            this.scene.recycleOffscreen(elapsedTime, this.scene.coins, this.scene.coinPool);
            this.scene.recycleOffscreen(elapsedTime, this.scene.invincibilities, this.scene.invincibilityPool);
            this.scene.recycleOffscreen(elapsedTime, this.scene.roadblocks, this.scene.roadblockPool);
            this.scene.recycleOffscreen(elapsedTime, this.scene.accelerations, this.scene.accelerationPool);
            this.scene.recycleOffscreen(elapsedTime, this.scene.decelerations, this.scene.decelerationPool);

            // Look-ahead: a new dash row is added once its y comes within two frames of scroll
            // above the window top, at most one row per frame.
            if (this.scene.viewBounds.top - 2 * this.scene.player.scrollDelta < this.scene.gridY) {// 接近顶部时补充虚线
                this.scene.addDottedLine(1);
                this.scene.addDottedLine(2);
                // Speed rises with each dash row unless an effect boosts speed or the secondary
                // effect slows it. Each step adds 5 unit up to the trackHeight cap, so from 512
                // unit the cap is reached after 64 rows.
                boolean invincible = (this.scene.player.currentItem != null && this.scene.player.currentItem.speedMultiplier > 1)
                        || (this.scene.player.secondaryItem != null && this.scene.player.secondaryItem.speedMultiplier > 1);
                boolean slowedDown = this.scene.player.secondaryItem != null && this.scene.player.secondaryItem.speedMultiplier < 1;
                if (!invincible && !slowedDown) { //速度越来越快
                    this.scene.player.scrollRate = this.scene.player.scrollRate + 5 * this.scene.player.unit;// 增加滚动速度
                    if (this.scene.player.scrollRate > this.scene.player.trackHeight) {
                        this.scene.player.scrollRate = this.scene.player.trackHeight;
                    }
                }
            }
            // The same two-frame look-ahead is used for items, with spawnY as the next slot.
            if (this.scene.viewBounds.top - 2 * this.scene.player.scrollDelta < this.scene.spawnY) {
                this.scene.spawnNext();// 生成新的物品
            }

            {
                // One point per scrollUnit*1.5 of travel, e.g. 432 at a 1280-high scene. At most
                // one point is given per frame; larger jumps carry over.
                float mileDistance = this.scene.scrollUnit * 1.5F;
                float deltaDistance = this.scene.player.scoreDistance - this.scene.player.positionY;
                if (deltaDistance >= mileDistance) {
                    PlayerSprite player_ = this.scene.player;
                    player_.scoreDistance -= mileDistance;
                    shouldUpdateScore = true;
                }
            }
            if (shouldUpdateScore) {
                onHitScore(1);
                refreshDrillScore();
            }

            EventDispatcher dispatcher = new EventDispatcher(this, 26);
            // player collision with items
            this.scene.collectItems(this.scene.coins, this.scene.coinPool, true, 0, new MultiCallback(dispatcher, 23));
            this.scene.collectItems(this.scene.invincibilities, this.scene.invincibilityPool, true, 0, new CallbackAdapter(10, this.scene, dispatcher));
            this.scene.collectItems(this.scene.roadblocks, this.scene.roadblockPool, true, 250, new DispatchListener(7, this.scene, dispatcher));
            this.scene.collectItems(this.scene.accelerations, this.scene.accelerationPool, false, 0, new ActionHandler(12, this.scene, dispatcher));
            this.scene.collectItems(this.scene.decelerations, this.scene.decelerationPool, false, 0, new CallbackDispatcher(11, this.scene, dispatcher));
        }
    }

    public void onDrillPause() {
    }

    public void onDrillReset() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.scene != null) {
            try {
                if (this.scene.player != null &&
                        this.scene.player.nitrogenGauge.gaugeAnimator != null) {
                    this.scene.player.nitrogenGauge.gaugeAnimator.cancel();
                }
            } catch (Exception e) {
                LogUtils.exception("RacingCarActivity", e);
            }

        }
    }

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Receives each item once, at the moment the car first overlaps it.
     */
    public interface ItemCallback<T extends DrillItem> {
        public void accept2(final T p0);
    }

    /**
     * Null until the first initScene; the frame and pose handlers depend on it.
     */
    public SceneManager scene;

}
