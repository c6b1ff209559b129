/*
 * Runs the blade's step for each frame. After moving, a blade whose bottom edge is above the top
 * of the layout is flagged and reported for removal; otherwise it cuts every sliceable sprite in
 * sliceList that it overlaps. A cut takes the sprite out of the activity's activeSprites and
 * scores it. It also pulls effect objects from the activity's pools: a paint blot for a bomb, and
 * two juice animations and two flying halves for the four pooled fruit categories. Slow-motion or
 * speed changes may follow. The sprite is then recycled, and the base class's movement always runs
 * last.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import graphics.CameraStateHelper;

import java.util.LinkedList;
import java.util.Random;

/**
 * Blade sprite. On each frame it slices overlapping fruit from sliceList and hands them to the
 * owning FruitSliceDrill. sliceList must be set before the first updateMovement.
 */
public final class FruitSlicer extends RotatingSprite {
    /**
     * Counts cuts of anything except kind 4, the bomb. This class only ever raises it, so a
     * blade's combo grows over its life.
     */
    public int sliceCount = 0;
    public int comboLevel = 1;
    public LinkedList<RotatingSprite> sliceList;

    public FruitSlicer(DelegatingActivity activity,
                       PointF position,
                       PointF velocity,
                       double erp,
                       ImageView view,
                       ScaledSize size2,
                       float initW,
                       float initH,
                       ConstraintLayout layout,
                       Drawable drawable,
                       DrillCallback rotateConfig) {
        super(activity, position, velocity, erp, view, size2, initW, initH, layout, drawable, 2, rotateConfig);
    }

    @Override
    public final void updateMovement(float delta) {
        move(delta);

        // This checks for a bottom edge at or above y 0: a blade at y -50 with height 100 gives 0
        // and is removed. Pending 3 marks it, and no slicing is checked that frame.
        if (position.y + currentSize.height / 2f <= 0) {
            this.pending = 3;
            ((SpriteCallback) spinConfig).onRemove(kind, this);
        } else {
            // size() is read on each pass, so the bound follows any change to the list made during
            // the loop.
            for (int i=0; i<sliceList.size(); i++) {
                if (sliceList.get(i).pending == 2) {
                    if (this.intersects(sliceList.get(i).computeBounds())) {
                        if (sliceList.get(i).kind != 4) {
                            sliceCount += 1;
                        }
                        // The combo level is recomputed for every cut, bombs included, though only
                        // non-bomb cuts raise sliceCount.
                        updateComboLevel();
                        RotatingSprite fruit = sliceList.get(i);
                        // spinConfig must be a FruitSliceDrill.SliceCallback, or this cast
                        // throws ClassCastException.
                        FruitSliceDrill activity = ((FruitSliceDrill.SliceCallback) spinConfig).activity;
                        activity.activeSprites.remove(fruit);
                        if (fruit.kind != 4) {
                            activity.playSoundEffect("kill_fruit_knife.mp3");
                            FruitSliceDrill.scoreHit(activity, fruit, false);
                        } else {
                            // 炸弹：播放音效并放出颜料
                            activity.playSoundEffect("graffit_pk_paint_bomb.mp3");
                            FruitSliceDrill.scoreHit(activity, fruit, true);
                            BallHintView blot;
                            // A blot appears only if a free one is pooled; without one the bomb
                            // still scores but leaves no paint. The blot gets a fresh PointF, so
                            // it does not share the fruit's point.
                            if (activity.freeBombs.size() > 0) {
                                blot = activity.freeBombs.poll();
                            } else {
                                blot = null;
                            }
                            if (blot != null) {
                                blot.position = new PointF(fruit.position.x, fruit.position.y);
                                blot.animating = true;
                                blot.elapsed = 0.0F;
                                blot.frameIndex = 0; // written from callers: restart the hint's frames
                                blot.view.setVisibility(View.VISIBLE);
                                activity.activeBombs.add(blot);
                            }
                        }
                        int fruitKind = fruit.kind;
                        // Categories 4, 9, 14 and 19 are the four families that have juice and
                        // half pools below. Category 9 starts slow motion with spawnTimer 0.5 and
                        // slowMotionTimer 5.0. Because slowMotion is set first, that cut leaves
                        // speedBoost unchanged.
                        int category = CameraStateHelper.ordinal(fruitKind);
                        if (category == 4 || category == 9 || category == 14 || category == 19) {
                            if (category == 9) {
                                activity.slowMotion = true;
                                activity.spawnTimer = 0.5F;
                                activity.slowMotionTimer = 5.0F;
                            }
                            // Outside slow motion, each such cut lowers speedBoost by 0.1 while it
                            // is above 0.8. From 1.0, two cuts bring it to about 0.8, where it
                            // then stays.
                            if (!activity.slowMotion) {
                                float interval = activity.speedBoost;
                                if (interval > 0.8F) {
                                    activity.speedBoost = (float) (interval - 0.1);
                                }
                            }
                        }
                        // Stops the fruit's spin animation before it is recycled.
                        fruit.spinSet.cancel();

                        // 果汁效果
                        int juiceCategory = CameraStateHelper.ordinal(fruitKind);
                        FadeOutAnimation firstJuice;
                        FadeOutAnimation secondJuice;
                        // Any juice pool may be empty; poll then gives null and that juice is
                        // skipped. Other categories get no juice.
                        if (juiceCategory == 4) {
                            firstJuice = activity.watermelonJuice1Pool.poll();
                            secondJuice = activity.watermelonJuice0Pool.poll();
                        } else if (juiceCategory == 9) {
                            firstJuice = activity.strawberryJuice1Pool.poll();
                            secondJuice = activity.strawberryJuice0Pool.poll();
                        } else if (juiceCategory == 14) {
                            firstJuice = activity.orangeJuice1Pool.poll();
                            secondJuice = activity.orangeJuice0Pool.poll();
                        } else if (juiceCategory == 19) {
                            firstJuice = activity.hamimelonJuice1Pool.poll();
                            secondJuice = activity.hamimelonJuice0Pool.poll();
                        } else {
                            firstJuice = null;
                            secondJuice = null;
                        }
                        if (firstJuice != null) {
                            activity.attachJuice(fruit, firstJuice);
                        }
                        if (secondJuice != null) {
                            activity.attachJuice(fruit, secondJuice);
                        }

                        // 切开后的左右两半
                        int halfCategory = CameraStateHelper.ordinal(fruitKind);
                        // The halves come from the same category's pools, and either one may be
                        // missing when its pool is empty.
                        ItemCollisionSprite leftHalf;
                        ItemCollisionSprite rightHalf;
                        if (halfCategory == 4) {
                            leftHalf = activity.watermelonLeftPool.poll();
                            rightHalf = activity.watermelonRightPool.poll();
                        } else if (halfCategory == 9) {
                            leftHalf = activity.strawberryLeftPool.poll();
                            rightHalf = activity.strawberryRightPool.poll();
                        } else if (halfCategory == 14) {
                            leftHalf = activity.orangeLeftPool.poll();
                            rightHalf = activity.orangeRightPool.poll();
                        } else if (halfCategory == 19) {
                            leftHalf = activity.hamimelonLeftPool.poll();
                            rightHalf = activity.hamimelonRightPool.poll();
                        } else {
                            leftHalf = null;
                            rightHalf = null;
                        }
                        if (leftHalf != null) {
                            leftHalf.view.setVisibility(View.VISIBLE);
                            // Halves keep the fruit's horizontal speed, left half moving left and
                            // right half moving right. Each gets a random vertical speed of plus
                            // or minus targetHeight/6 (written from callers).
                            if (new Random().nextBoolean()) {
                                leftHalf.velocity = new PointF(-Math.abs(fruit.velocity.x), activity.targetHeight / 6.0F);
                            } else {
                                leftHalf.velocity = new PointF(-Math.abs(fruit.velocity.x), -activity.targetHeight / 6.0F);
                            }
                            // The left half starts half its own width left of the fruit's centre
                            // and the right half the same distance to the right, both at the
                            // fruit's y.
                            leftHalf.position = new PointF(
                                    fruit.position.x - leftHalf.currentSize.width / 2.0F,
                                    fruit.position.y);
                            leftHalf.spin(false);
                            leftHalf.pending = 2;
                            activity.activeHalves.add(leftHalf);
                        }
                        if (rightHalf != null) {
                            rightHalf.view.setVisibility(View.VISIBLE);
                            if (new Random().nextBoolean()) {
                                rightHalf.velocity = new PointF(Math.abs(fruit.velocity.x), activity.targetHeight / 6.0F);
                            } else {
                                rightHalf.velocity = new PointF(Math.abs(fruit.velocity.x), -activity.targetHeight / 6.0F);
                            }
                            rightHalf.position = new PointF(
                                    rightHalf.currentSize.width / 2.0F + fruit.position.x,
                                    fruit.position.y);
                            rightHalf.spin(true);
                            rightHalf.pending = 2;
                            activity.activeHalves.add(rightHalf);
                        }

                        // After recycling, the fruit's image is restored from its resource id when
                        // that id is positive, otherwise from its drawable. Its view is removed
                        // after that.
                        activity.recycle(fruit);
                        if (fruit.imageResId > 0) {
                            fruit.applyImageResource();
                        } else if (fruit.drawable != null) {
                            fruit.applyDrawable();
                        }
                        fruit.removeView();
                    }
                }
            }
        }

        // This runs every frame, even after the blade was flagged for removal above.
        super.updateMovement(delta);
    }

    /**
     * The level is sliceCount plus one, capped at 4: 0 gives 1, 1 gives 2, 2 gives 3, and 3 or
     * more give 4.
     */
    public final void updateComboLevel() {
        if (this.sliceCount >= 3) {
            comboLevel = 4;    //连击3次及以上
        }

        else if (this.sliceCount >= 2) {
            comboLevel = 3;    //连击2次
        }

        else if (this.sliceCount >= 1){
            comboLevel = 2;    //连击1次
        }

        else {
            comboLevel = 1;
        }
    }
}
