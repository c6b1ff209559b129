/*
 * Runs a lantern-hanging game. Lanterns pop up at the bottom of the scene, the player grabs one
 * with either hand, and drops it onto one of three slots to score. onValueUpdated advances
 * per-tick state: it slides the slots leftward, expires or unhooks lanterns and spawns new ones on
 * a timer. onKeyPointsUpdated turns body key points into two hand positions that pick up, carry
 * and hang lanterns. Both callbacks share the LanternTarget flags (highlighted, pressed, done,
 * active, column) and each slot's swinging flag, and both read the lanterns and lanternSlots
 * arrays that only startDrill creates.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;


import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.util.Random;

public class HangLanternActivity extends GameDrillBaseActivity {
    public ImageView basket;
    public ImageView[] slotImages;
    public ImageView[] lanternImages;
    /**
     * Lanterns hung so far; each one speeds up the slots in onValueUpdated.
     */
    public int hitCount;
    public LanternSlot[] lanternSlots;
    public LanternTarget[] lanterns;
    public boolean leftHeld;  // 左侧是否已抓
    public boolean rightHeld;//右侧是否已抓
    /**
     * Wall-clock millisecond time before which no lantern spawns; pushed forward after every spawn
     * attempt.
     */
    public long nextSpawnTime;
    /**
     * Lanterns spawned since the drill started; it drives both the type odds and the spawn
     * interval.
     */
    public int spawnCount;

    @Override
    public final void findViews() {
        super.findViews();

        // Created here but sized and placed only in startDrill, which reads sceneLayout's width
        // and height.
        basket = new ImageView(getApplicationContext());
        basket.setImageResource(2131690029);
        sceneLayout.addView(basket);
        slotImages = new ImageView[3];
        for (int i = 0; i < slotImages.length; i++) {
            slotImages[i] = new ImageView(getApplicationContext());
            slotImages[i].setVisibility(View.INVISIBLE);
            slotImages[i].setImageResource(2131690028);
            sceneLayout.addView(slotImages[i]);
        }
        // Five lantern images and three slot images; startDrill builds exactly as many
        // LanternTarget and LanternSlot objects.
        lanternImages = new ImageView[5];
        for (int i = 0; i < lanternImages.length; i++) {
            lanternImages[i] = new ImageView(getApplicationContext());
            lanternImages[i].setVisibility(View.INVISIBLE);
            lanternImages[i].setImageResource(2131690023);
            sceneLayout.addView(lanternImages[i]);
        }
    }

    @Override
    public final void onValueUpdated(float dt) {
        for (int i = 0; i < lanternSlots.length; i ++ ) {
            LanternSlot slot = lanternSlots[i];
            HangLanternActivity activity = slot.activity;
            // The divisor shrinks by 0.1 per hit and is floored at 2, so a slot moves viewWidth/5
            // per unit of dt at the start, viewWidth/2.5 after 25 hits and viewWidth/2 from 30
            // hits on.
            float speedfactor = 5 - activity.hitCount * 0.1f;
            if (speedfactor < 2) {
                speedfactor = 2;
            }
            View v = slot.lanternView;
            // 计算挂钩移动
            v.setX(v.getX() - dt * (activity.viewWidth / speedfactor));
            // Once the view is a tenth of the width off the left edge, it jumps 1.2 widths right.
            // Clearing swinging frees the slot and drops whatever lantern hangs on it.
            if (v.getX() < - activity.viewWidth / 10 ) {
                slot.swinging = false;
                v.setX(v.getX() + activity.viewWidth * 1.2f);
            }
        }

        for ( int i = 0; i < lanterns.length; i++) {
            final LanternTarget lantern = lanterns[i];
            // Held lanterns are skipped, so their expiry timer does not run while a hand carries
            // them.
            if (!lantern.highlighted || lantern.pressed || lantern.done)
                continue;
            int column = lantern.column;
            ImageView view = lantern.view;
            if (column >= 0) {
                HangLanternActivity activity = lantern.owner;
                // A hung lantern is removed as soon as its slot has wrapped around.
                if (activity.lanternSlots[column].swinging == false) {
                    lantern.column = -1;
                    lantern.highlighted = false;
                    lantern.pressed = false;
                    lantern.done = false;
                    view.setVisibility(View.INVISIBLE);
                } else {
                    // Keeps the lantern centred under its slot, with its top at 80% of the slot
                    // image's height, so it rides along as the slot moves.
                    view.setX((float)(activity.slotImages[column].getX() +  activity.slotImages[lantern.column].getWidth() / 2) - view.getWidth() / 2);
                    view.setY((float)(activity.slotImages[column].getY() +  activity.slotImages[lantern.column].getHeight() * 0.8f));
                }
            } else {
                // startX counts elapsed time on the ground and startY holds the lifetime set at
                // spawn (8, 6 or 5).
                lantern.startX += dt;
                // The active flag keeps the 250 ms shrink from restarting every tick, and it also
                // makes onKeyPointsUpdated ignore the lantern from then on.
                if (lantern.startX > lantern.startY && !lantern.active) {
                    lantern.active = true; // 只开启一次爆炸动画

                    final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0f});
                    scaleX.setDuration(250);

                    final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0f});
                    scaleY.setDuration(250);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(scaleX);
                    animSet.play(scaleY);
                    animSet.start();
                }
                // 爆炸才隐藏
                if (lantern.startX > (lantern.startY + 0.25f)) {
                    // The extra 0.25 of elapsed time lets the shrink play before hiding. Clearing
                    // highlighted lets the spawn loop reuse this entry.
                    lantern.column = -1;
                    lantern.highlighted = false;
                    lantern.pressed = false;
                    lantern.done = false;
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }

        //~~ 创建新的灯笼 ~~~
        if (System.currentTimeMillis() < nextSpawnTime) {
            // A spawn happens at most once per interval; the loops above still ran this tick.
            return;
        }
        for (int i = 0; i < lanterns.length; i++) {
            // Takes the first lantern not in play; if all five are busy, nothing spawns but the
            // timer below is still reset.
            if (lanterns[i].highlighted)  continue;
            // 选择灯笼类型
            int next = new java.util.Random().nextInt(100);
            int slot = 0; // 小的
            // Up to 5 spawns every lantern is type 0. From spawn 6 to 15, type 1 has a 30% chance.
            // After 15, type 2 has 15%, type 1 has 25% and type 0 has 60%.
            if (spawnCount > 15) {
                if (next < 15) {
                    slot = 2;
                } else if (next < 40) {
                    slot = 1;
                }
            } else if (spawnCount > 5) {
                if (next < 30) slot = 1;
            }
            // Seeded with the index, so a given array entry always reappears at the same x.
            Random rand = new Random(i);
            int which = rand.nextInt((int)viewWidth * 3 /5);
            // x spans the middle three fifths of the width: with viewWidth 1000, which is 0..599
            // and posX is 200..799.
            float posX = viewWidth / 5 + which;

            LanternTarget lantern = lanterns[i];
            lantern.slotIndex = slot;
            lantern.highlighted = true;
            lantern.active = false;
            lantern.pressed = false;
            lantern.done = false;
            lantern.startX = 0;
            // Default lifetime for type 0; rarer, higher-scoring types below get shorter ones.
            lantern.startY = 8;
            lantern.column = -1;
            ImageView obj = lantern.view;
            if ( slot == 0) {
                int ref = new java.util.Random().nextInt(3);
                if ( ref == 0) {
                    obj.setImageResource(2131690023);
                } else if (ref == 1) {
                    obj.setImageResource(2131690024);
                } else {
                    obj.setImageResource(2131690025);
                }
            } else if (slot == 1) {
                obj.setImageResource(2131690026);
                lantern.startY = 6;
            } else if (slot == 2) {
                obj.setImageResource(2131690027);
                lantern.startY = 5;
            }
            obj.setVisibility(View.VISIBLE);
            obj.setX(posX - obj.getWidth() / 2);
            // Aligned so its bottom edge sits on the bottom of the scene.
            obj.setY(lantern.owner.viewHeight - obj.getHeight());
            obj.setAlpha(1.0f);

            // Pops from half size up to 1.15 over 250 ms, then settles back to 1.0 in the 100 ms
            // pair that starts 250 ms later.
            final ObjectAnimator scaleX = ObjectAnimator.ofFloat(obj, "scaleX", new float[]{0.5f, 1.15f});
            scaleX.setDuration(250);

            final ObjectAnimator scaleY = ObjectAnimator.ofFloat(obj, "scaleY", new float[]{0.5f, 1.15f});
            scaleY.setDuration(250);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(scaleX);
            animSet.play(scaleY);
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(obj, "scaleX", new float[]{1.15f, 1.0f});
            scaleX1.setDuration(100);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(obj, "scaleY", new float[]{1.15f, 1.0f});
            scaleY1.setDuration(100);

            animSet.play(scaleX1).after(250);
            animSet.play(scaleY1).after(250);
            animSet.start();
            spawnCount++;
            playAppearSound();
            // Only one lantern spawns per call.
            break;
        }
        // The interval shortens by 100 ms per spawn and is floored at 1000 ms: 10 spawns give 1500
        // ms, and 15 or more give 1000 ms.
        int xtime = 2500 - spawnCount * 100;
        if (xtime < 1000) xtime = 1000;
        nextSpawnTime = System.currentTimeMillis() + xtime;
    }

    @Override
    public final void onKeyPointsUpdated(PointF[] pointfs) {
        {
            // 寻找没使用的灯笼

            if (pointfs == null || pointfs.length < 14) {
                return;
            }
            // Each hand point comes from key points 6 and 4 (left) or 7 and 5 (right), passed
            // through MathUtils.lerp with factor 0.5. Fewer than 14 points skips the whole update.
            final float leftHandX = MathUtils.lerp(pointfs[6].x, pointfs[4].x, 0.5f, pointfs[6].x);
            final float leftHandY = MathUtils.lerp(pointfs[6].y, pointfs[4].y, 0.5f, pointfs[6].y);
            final float rightHandX = MathUtils.lerp(pointfs[7].x, pointfs[5].x, 0.5f, pointfs[7].x);
            final float rightHandY = MathUtils.lerp(pointfs[7].y, pointfs[5].y, 0.5f, pointfs[7].y);
            for ( int i = 0; i < lanterns.length; i++) {
                final LanternTarget lantern = lanterns[i];
                if (!lantern.highlighted)   continue;
                // Lanterns that are expiring or already hung cannot be carried or grabbed.
                if (lantern.active || lantern.column >= 0 )
                    continue;
                ImageView view = lantern.view;
                // pressed means held in the left hand and done means held in the right. Both are
                // set only from the branch below, where neither is set yet, so at most one is
                // true.
                if (lantern.pressed) {
                    // 跟随左手
                    view.setX(leftHandX - view.getWidth() / 2);
                    view.setY(leftHandY - view.getHeight() / 2);
                } else if (lantern.done) {
                    // 跟随右手
                    view.setX(rightHandX - view.getWidth() / 2);
                    view.setY(rightHandY - view.getHeight() / 2);
                } else {
                    // 左手,右手都不拿
                    // 假设为点
                    if (!leftHeld && lantern.isTouchedAt(leftHandX, leftHandY)) {
                        // Only a hand that holds nothing may grab; a touched lantern is taken by
                        // the left hand before the right.
                        lanterns[i].pressed = true;
                        leftHeld = true;
                        // 播放声音
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/bounce.wav");
                        // The break limits this pass to one grab per call.
                        break;
                    }
                    if (!rightHeld && lanterns[i].isTouchedAt(rightHandX, rightHandY)) {
                        lanterns[i].done = true;
                        rightHeld = true;
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/bounce.wav");
                        break;
                    }
                }
            }
        }
        // This pass repeats the same hand positions to drop held lanterns onto slots.
        if (pointfs == null || pointfs.length < 14) {
            return;
        }
        final float leftHandX = MathUtils.lerp(pointfs[6].x, pointfs[4].x, 0.5f, pointfs[6].x);
        final float leftHandY = MathUtils.lerp(pointfs[6].y, pointfs[4].y, 0.5f, pointfs[6].y);
        final float rightHandX = MathUtils.lerp(pointfs[7].x, pointfs[5].x, 0.5f, pointfs[7].x);
        final float rightHandY = MathUtils.lerp(pointfs[7].y, pointfs[5].y, 0.5f, pointfs[7].y);
        for ( int i = 0; i < lanterns.length; i++) {
            final LanternTarget lantern = lanterns[i];
            if (!lantern.highlighted) {
                continue;
            }
            if (lantern.pressed) {
                // 挂钩子

                for (int j = 0; j < lanternSlots.length; j++) {
                    // A held lantern hangs on the first free slot under its hand. The hand is
                    // freed, column links the lantern to the slot and onValueUpdated then carries
                    // it along.
                    if (isSlotHit(leftHandX, leftHandY, j)) {
                        int slotIndex = lanterns[i].slotIndex;
                        // The score popup appears at the bottom centre of the slot.
                        onLanternCaught(slotImages[j].getX() + slotImages[j].getWidth() / 2,
                                slotImages[j].getY() + slotImages[j].getHeight(), slotIndex);
                        leftHeld = false;
                        lanterns[i].column = j;
                        lanterns[i].pressed = false;
                        // A swinging slot rejects further drops in isSlotHit until it wraps
                        // around.
                        lanternSlots[j].swinging = true;
                        break;
                    }
                }
                // The continue stops a left-hand lantern from also being tested for the right
                // hand.
                continue;
            }
            if (lantern.done) {
                for (int j = 0; j < lanternSlots.length; j++) {
                    if (isSlotHit(rightHandX, rightHandY, j)) {
                        int slotIndex = lanterns[i].slotIndex;
                        onLanternCaught(slotImages[j].getX() + slotImages[j].getWidth() / 2,
                                slotImages[j].getY() + slotImages[j].getHeight(), slotIndex);
                        rightHeld = false;
                        lanterns[i].column = j;
                        lanterns[i].done = false;
                        lanternSlots[j].swinging = true;
                        break;
                    }
                }
            }

        }
    }

    /**
     * The hit window spans the slot width plus half a width each side, and the hand's y minus half
     * the slot height must fall inside the slot image. Example: slot at x 100, width 20, y 50,
     * height 40 accepts hand x 90..130 and hand y 70..110, both exclusive.
     */
    public final boolean isSlotHit(float leftHand, float leftHand2, int j) {
        if (lanternSlots[j].swinging == true)
            return false;
        float y = leftHand2;
        y -= slotImages[j].getHeight() / 2;
        return (leftHand > slotImages[j].getX() - slotImages[j].getWidth() / 2
                && leftHand < slotImages[j].getX() + slotImages[j].getWidth() * 3 / 2
                && y > slotImages[j].getY() && y < slotImages[j].getY() + slotImages[j].getHeight());
    }

    public final void onLanternCaught(float x, float y, int slot) {
        int catchScore;
        // Type 1 scores 20, type 2 scores 50, and anything else scores 10.
        if (slot == 1) {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/success/succeed_reward.mp3");
            catchScore = 20;
        } else if (slot == 2) {
            playSound("cake_battle_star.mp3");
            catchScore = 50;
        } else {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/galaxian_prop.mp3");
            catchScore = 10;
        }
        // Raising hitCount is what speeds the slots up in onValueUpdated.
        hitCount++;
        onHit(false, catchScore);
        showScoreAnim(catchScore, new PointF(x, y));
        refreshDrillScore();
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        // Each ScaleSpec scales an image given for a 667 by 375 scene to the actual sceneLayout
        // size.
        ViewScaler.ScaleSpec scale = new ViewScaler.ScaleSpec();

        scale.baseX = 667.f;
        scale.baseY = 375.f;
        scale.targetWidth = 667;
        scale.targetHeight = 6;
        scale.refWidth = sceneLayout.getWidth();
        scale.refHeight = sceneLayout.getHeight();

        scale.applyToImage(basket);

        // Places the basket at 1/6 + 1/60 of the scene height, i.e. 11/60.
        basket.setY(viewHeight / 6 + viewHeight / 60);

        scale = new ViewScaler.ScaleSpec();

        scale.baseX = 667.f;
        scale.baseY = 375.f;
        scale.targetWidth = 26;
        scale.targetHeight = 54;
        scale.refWidth = sceneLayout.getWidth();
        scale.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < slotImages.length; i++) {
            scale.applyToImage(slotImages[i]);
            slotImages[i].setVisibility(View.INVISIBLE);
        }

        // 灯笼缩放
        scale = new ViewScaler.ScaleSpec();

        scale.baseX = 667.f;
        scale.baseY = 375.f;
        scale.targetWidth = 66;
        scale.targetHeight = 125;
        scale.refWidth = sceneLayout.getWidth();
        scale.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < lanternImages.length; i++) {
            scale.applyToImage(lanternImages[i]);
            lanternImages[i].setVisibility(View.INVISIBLE);
        }

        // Both arrays are rebuilt on every start, which drops any lantern still in play.
        lanterns = new LanternTarget[5];
        for (int i = 0; i < lanterns.length; i++) {
            lanterns[i] = new LanternTarget(this, i);
        }
        lanternSlots = new LanternSlot[3];
        for (int i = 0; i < lanternSlots.length; i++) {
            lanternSlots[i] = new LanternSlot(this, i);
        }
        spawnCount = 0;
        hitCount = 0;
        leftHeld = false;
        rightHeld = false;
        // The first lantern spawns 300 ms after the drill starts.
        nextSpawnTime = System.currentTimeMillis() + 300; // 延时300毫秒
    }
}
