/*
 * Runs a pose-driven catching game in which packets of four kinds appear at random spots, a hand
 * touching one holds it, and carrying it into a catch zone scores it. onValueUpdated ages each
 * live slot until it shrinks and hides, and it spawns a new packet in the first free slot on a
 * shrinking timer. onKeyPointsUpdated grabs, carries and delivers packets using points 4 to 9.
 * Both callbacks share the packetSlots flags and the two hand-busy flags. findViews must run
 * before startDrill, which sizes those views and creates the slots that both callbacks read.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import com.fenratia.gsport.utils.pose.MathUtils;
import app.detect.ViewScaler;

import com.bravevik.app.R;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.util.Random;

/**
 * @description: 抓红包
 */
public class GrabRedPacketActivity extends GameDrillBaseActivity {
    public ImageView cursorView;
    public ImageView catchZone;
    /**
     * Each of the four pools holds five views, one per slot; a slot's index picks its view from
     * whichever pool matches the spawned kind.
     */
    public ImageView[] redPacketViews;//普通红包
    public ImageView[] goldPacketViews;//金红包
    public ImageView[] silverPacketViews;//银红包
    public ImageView[] bonusPacketViews;//福袋
    public RedPacketSlot[] packetSlots;
    /**
     * Counts spawns since startDrill; its low bit picks the screen side, its size unlocks the
     * rarer kinds, and it shortens the spawn delay.
     */
    public int spawnCount;
    /**
     * True while a slot is flagged pressed (held by the points 6/4 hand), so that hand holds at
     * most one packet; rightHandBusy does the same for done (points 7/5).
     */
    public boolean leftHandBusy;
    public boolean rightHandBusy;
    /**
     * Wall-clock time in milliseconds from System.currentTimeMillis at or after which the next
     * spawn is tried.
     */
    public long nextSpawnTime;
    /**
     * Percent thresholds compared against a 0-99 roll: below rareSpawnCredit gives kind 3, below
     * the sum gives kind 2; each grows by one on misses and resets to zero when its kind spawns.
     */
    public int rareSpawnCredit;
    public int mediumSpawnCredit;

    @Override
    public final void onKeyPointsUpdated(PointF[] points) {
        //接住红包
        if (null != points && points.length >= 14) {
            // Both hand positions come from MathUtils.smoothTo over points 6/4 and 7/5; the
            // release block below recomputes them identically.
            float handCenterX =
                    MathUtils.smoothTo(points[6].x, points[4].x, 0.5f, points[6].x);
            float handCenterY =
                    MathUtils.smoothTo(points[6].y, points[4].y, 0.5f, points[6].y);
            float handCenterXright =
                    MathUtils.smoothTo(points[7].x, points[5].x, 0.5f, points[7].x);
            float handCenterYright =
                    MathUtils.smoothTo(points[7].y, points[5].y, 0.5f, points[7].y);

            for (int i = 0; i < packetSlots.length; i++) {
                RedPacketSlot slot = packetSlots[i];
                // Slots already shrinking (active) can no longer be grabbed or dragged.
                if (!slot.highlighted || slot.active) {
                    continue;
                }
                // A held packet is centred on its hand every update, so it follows the hand until
                // delivered.
                if (slot.pressed) {
                    slot.view.setX(handCenterX - slot.view.getWidth() / 2);
                    slot.view.setY(handCenterY - slot.view.getHeight() / 2);
                } else if (slot.done) {
                    slot.view.setX(handCenterXright - slot.view.getWidth() / 2);
                    slot.view.setY(handCenterYright - slot.view.getHeight() / 2);
                } else {
                    // The points 6/4 hand is tested first, so if both hands touch a free packet it
                    // goes to that hand; the break limits each update to one new grab.
                    if (!leftHandBusy && slot.isTouchedAt(handCenterX, handCenterY)) {
                        packetSlots[i].pressed = true;
                        leftHandBusy = true;
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/bounce.wav");
                        break;
                    } else if (!rightHandBusy && packetSlots[i].isTouchedAt(handCenterXright, handCenterYright)) {
                        packetSlots[i].done = true;
                        rightHandBusy = true;
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/bounce.wav");
                        break;
                    }
                }
            }
        }

        //接收区跟随中点
        if (null != points && points.length >= 14) {
            // The catch zone is centred on the midpoint of points 8 and 9 before the release test,
            // so delivery is checked against this update's zone position.
            float handCenterX = (points[8].x + points[9].x) / 2;
            float handCenterY = (points[8].y + points[9].y) / 2;
            catchZone.setX(handCenterX - catchZone.getWidth() / 2);
            catchZone.setY(handCenterY - catchZone.getHeight() / 2);
        }

        //放手中心
        if (null != points && points.length >= 14) {
            float handCenterX =
                    MathUtils.smoothTo(points[6].x, points[4].x, 0.5f, points[6].x);
            float handCenterY =
                    MathUtils.smoothTo(points[6].y, points[4].y, 0.5f, points[6].y);
            float handCenterXright =
                    MathUtils.smoothTo(points[7].x, points[5].x, 0.5f, points[7].x);
            float handCenterYright =
                    MathUtils.smoothTo(points[7].y, points[5].y, 0.5f, points[7].y);

            for (int i = 0; i < packetSlots.length; i++) {
                RedPacketSlot slot = packetSlots[i];
                if (!slot.highlighted) {
                    continue;
                }
                // Delivery needs the holding hand strictly inside the catch zone's box; on success
                // the slot is scored at the hand position, cleared to free, hidden, and its hand's
                // busy flag is released.
                if (slot.pressed) {
                    //移动到中心
                    if (handCenterX > catchZone.getX() &&
                            handCenterX < (catchZone.getX() + catchZone.getWidth())
                            && handCenterY > catchZone.getY()
                            && handCenterY < (catchZone.getY() + catchZone.getHeight())) {
                        awardPacket(packetSlots[i].dropIndex, new PointF(handCenterX, handCenterY));
                        leftHandBusy = false;
                        packetSlots[i].highlighted = false;
                        packetSlots[i].pressed = false;
                        packetSlots[i].done = false;
                        packetSlots[i].view.setVisibility(View.INVISIBLE);
                    }
                } else if (slot.done) {
                    //移动到中心
                    if (handCenterXright > catchZone.getX() &&
                            handCenterXright < (catchZone.getX() + catchZone.getWidth())
                            && handCenterYright > catchZone.getY()
                            && handCenterYright < (catchZone.getY() + catchZone.getHeight())) {
                        awardPacket(packetSlots[i].dropIndex,
                                new PointF(handCenterXright, handCenterYright));
                        rightHandBusy = false;

                        packetSlots[i].highlighted = false;
                        packetSlots[i].pressed = false;
                        packetSlots[i].done = false;
                        packetSlots[i].view.setVisibility(View.INVISIBLE);

                    }
                }
            }
        }

    }

    @Override
    public final void onValueUpdated(float progress) {
        // 更新红包槽状态（超时消失）
        for (int i = 0; i < packetSlots.length; i++) {
            RedPacketSlot slot = packetSlots[i];
            // Only free-floating packets age; held ones never time out.
            if (!slot.highlighted || slot.pressed || slot.done) {
                continue;
            }

            // startX serves as the slot's age and startY as its lifetime; the age grows by each
            // progress value received. With lifetime 5 the packet starts shrinking once the age
            // passes 5 and is hidden once it passes 5.25.
            slot.startX = slot.startX + progress;
            // active keeps the 250 ms shrink-to-zero from being restarted on every later update.
            if (slot.startX > slot.startY && !slot.active) {
                slot.active = true;
                ObjectAnimator scaleXAnimMin =
                        ObjectAnimator.ofFloat(slot.view, "scaleX", 1.0f, 0.0f);
                scaleXAnimMin.setDuration(250);
                ObjectAnimator scaleYAnimMin =
                        ObjectAnimator.ofFloat(slot.view, "scaleY", 1.0f, 0.0f);
                scaleYAnimMin.setDuration(250);
                AnimatorSet minAnim = new AnimatorSet();
                minAnim.play(scaleXAnimMin);
                minAnim.play(scaleYAnimMin);
                minAnim.start();
            }

            // Hiding 0.25 of age after the shrink began frees the slot (highlighted false) for
            // reuse by the spawner.
            if (slot.startX > slot.startY + 0.25f) {
                slot.highlighted = false;
                slot.pressed = false;
                slot.done = false;
                slot.view.setVisibility(View.INVISIBLE);
            }
        }

        // 随机生成红包
        if (System.currentTimeMillis() >= nextSpawnTime) {
            for (int i = 0; i < packetSlots.length; i++) {
                //当前位置有使用中的，寻找下一个
                if(packetSlots[i].highlighted){
                    continue;
                }
                int r = new java.util.Random().nextInt(100);
                int packetIndex = 0;

                //随机出金银红包概率，未抽中时概率递增
                if (r < rareSpawnCredit && spawnCount > 12) {
                    rareSpawnCredit = 0;
                    packetIndex = 3;
                } else if (r < (rareSpawnCredit + mediumSpawnCredit) && spawnCount > 8) {
                    mediumSpawnCredit = 0;
                    packetIndex = 2;
                } else if (r < (rareSpawnCredit + mediumSpawnCredit + 20) && spawnCount > 4) {
                    packetIndex = 1;
                    if (spawnCount > 12) {
                        rareSpawnCredit++;
                    }
                } else {
                    if (spawnCount > 8) {
                        mediumSpawnCredit++;
                    }
                }

                // Even spawns land in x from 0.1 to 0.3 of the width and odd ones from 0.7 to 0.9.
                // With width 1000 that is 100-299 or 700-899. y falls between a quarter and three
                // quarters of the height. Random.nextInt rejects a zero bound, so the width must
                // be at least 5 and the height at least 2.
                float startX = viewWidth / 10.0f
                        + ((spawnCount & 1) * viewWidth * 3.0f / 5.0f
                        + (new Random().nextInt((int) viewWidth / 5)));
                float startY = (new Random().nextInt((int) viewHeight / 2))
                        + viewHeight / 4.0f;

                packetSlots[i].dropIndex = packetIndex;
                packetSlots[i].highlighted = true;
                packetSlots[i].active = false;
                packetSlots[i].pressed = false;
                packetSlots[i].done = false;
                packetSlots[i].startX = 0;
                // The lifetime in age units is 5 for kind 0, 4 for kind 1, 3.5 for kind 2 and 3
                // for kind 3, so higher kinds vanish sooner.
                packetSlots[i].startY = 5;
                int index = packetSlots[i].index;
                if (packetIndex == 0) {
                    packetSlots[i].view = packetSlots[i].owner.redPacketViews[index];
                } else if (packetIndex == 1) {
                    packetSlots[i].view = packetSlots[i].owner.goldPacketViews[index];
                    packetSlots[i].startY = 4;
                } else if (packetIndex == 2) {
                    packetSlots[i].view = packetSlots[i].owner.silverPacketViews[index];
                    packetSlots[i].startY = 3.5f;
                }else if (packetIndex == 3) {
                    packetSlots[i].view = packetSlots[i].owner.bonusPacketViews[index];
                    packetSlots[i].startY = 3;
                }

                packetSlots[i].view.setVisibility(View.VISIBLE);
                packetSlots[i].view.setX(startX - packetSlots[i].view.getWidth() / 2);
                packetSlots[i].view.setY(startY - packetSlots[i].view.getHeight() / 2);
                // Alpha and the scale animation below restore a view that may have been shrunk to
                // zero when it last expired.
                packetSlots[i].view.setAlpha(1.0f);

                ObjectAnimator scaleXAnimMin =
                        ObjectAnimator.ofFloat(packetSlots[i].view, "scaleX", 0.5f, 1.15f);
                scaleXAnimMin.setDuration(250);
                ObjectAnimator scaleYAnimMin =
                        ObjectAnimator.ofFloat(packetSlots[i].view, "scaleY", 0.5f, 1.15f);
                scaleYAnimMin.setDuration(250);

                ObjectAnimator scaleXAnimMax =
                        ObjectAnimator.ofFloat(packetSlots[i].view, "scaleX", 1.15f, 1.0f);
                scaleXAnimMax.setDuration(100);
                ObjectAnimator scaleYAnimMax =
                        ObjectAnimator.ofFloat(packetSlots[i].view, "scaleY", 1.15f, 1.0f);
                scaleYAnimMax.setDuration(100);

                AnimatorSet minAnim = new AnimatorSet();
                minAnim.play(scaleXAnimMin);
                minAnim.play(scaleYAnimMin);
                // Both axes grow from 0.5 to 1.15 over 250 ms. The settle back to 1.0 waits 250
                // ms, so it starts as the grow ends and gives a short overshoot.
                minAnim.play(scaleXAnimMax).after(250L).with(scaleYAnimMax).after(250L);

                minAnim.start();

                spawnCount++;
                playAppearSound();
                break;
            }

            // The delay drops 100 ms per spawn from 2500 ms to a floor of 1000 ms. For example,
            // spawnCount 10 gives 1500 ms, and 15 or more gives 1000 ms.
            int seconds = 2500 - spawnCount * 100;
            if (seconds < 1000) {
                seconds = 1000;
            }

            nextSpawnTime = System.currentTimeMillis() + seconds;
        }
    }

    @Override
    public final void findViews() {
        // The superclass runs first; everything after it is added to sceneLayout.
        super.findViews();

        cursorView = new ImageView(getApplicationContext());
        cursorView.setImageResource(R.drawable.cursor);
        sceneLayout.addView(cursorView);

        catchZone = new ImageView(getApplicationContext());
        catchZone.setImageResource(R.drawable.red_packet_catch_zone);
        // The catch zone starts far off to the left until the first key points move it onto the
        // midpoint of points 8 and 9.
        catchZone.setX(-1000);
        sceneLayout.addView(catchZone);

        // Views added later draw above earlier siblings by default, so packets appear over the
        // catch zone and cursor.
        redPacketViews = new ImageView[5];
        for (int i = 0; i < redPacketViews.length; i++) {
            redPacketViews[i] = new ImageView(getApplicationContext());
            redPacketViews[i].setVisibility(View.INVISIBLE);
            redPacketViews[i].setImageResource(R.drawable.red_packet);
            sceneLayout.addView(redPacketViews[i]);
        }

        goldPacketViews = new ImageView[5];
        for (int i = 0; i < goldPacketViews.length; i++) {
            goldPacketViews[i] = new ImageView(getApplicationContext());
            goldPacketViews[i].setVisibility(View.INVISIBLE);
            goldPacketViews[i].setImageResource(R.drawable.red_packet_gold);
            sceneLayout.addView(goldPacketViews[i]);
        }

        silverPacketViews = new ImageView[5];
        for (int i = 0; i < silverPacketViews.length; i++) {
            silverPacketViews[i] = new ImageView(getApplicationContext());
            silverPacketViews[i].setVisibility(View.INVISIBLE);
            silverPacketViews[i].setImageResource(R.drawable.red_packet_silver);
            sceneLayout.addView(silverPacketViews[i]);
        }

        bonusPacketViews = new ImageView[5];
        for (int i = 0; i < bonusPacketViews.length; i++) {
            bonusPacketViews[i] = new ImageView(getApplicationContext());
            bonusPacketViews[i].setVisibility(View.INVISIBLE);
            bonusPacketViews[i].setImageResource(R.drawable.bonus_gem);
            sceneLayout.addView(bonusPacketViews[i]);
        }

    }

    /**
     * Kind 0 (and any other value) scores 10, kind 1 scores 20, kind 2 scores 50 and kind 3 scores
     * 100, each with its own sound. The score goes to onHit, a ring is shown at the delivery
     * point, and the displayed score is refreshed.
     */
    public final void awardPacket(int index, PointF pt) {
        int score = 10;
        if (index == 1) {
            //金红包
            score = 20;
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/galaxian_prop.mp3");
        } else if (index == 2) {
            //银红包
            score = 50;
            playSound("flappy_bird_hit_coin_1.mp3");
        } else if (index == 3) {
            //福袋
            score = 100;
            playSound("cake_battle_star.mp3");
        } else {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/galaxian_hit.mp3");
        }
        onHit(false, score);
        showRing(300, pt, false);
        refreshDrillScore();
    }

    @Override
    public final void startDrill() {
        super.startDrill();

        {
            //色块
            ViewScaler.ScaleSpec srcSpec = new ViewScaler.ScaleSpec();
            // Every spec uses the same base values 667 and 375, a per-image target size and the
            // scene layout's current size as reference, so the layout must already be measured
            // here.
            srcSpec.baseX = 667f;
            srcSpec.baseY = 375f;
            srcSpec.targetWidth = 667f;
            srcSpec.targetHeight = 104f;
            srcSpec.refWidth = sceneLayout.getWidth();
            srcSpec.refHeight = sceneLayout.getHeight();
            srcSpec.applyToImage(cursorView);
            srcSpec = new ViewScaler.ScaleSpec();
            srcSpec.baseX = 667;
            srcSpec.baseY = 375;
            srcSpec.targetWidth = 98;
            srcSpec.targetHeight = 91;
            srcSpec.refWidth = sceneLayout.getWidth();
            srcSpec.refHeight = sceneLayout.getHeight();
            srcSpec.applyToImage(catchZone);
            srcSpec = new ViewScaler.ScaleSpec();
            srcSpec.baseX = 667;
            srcSpec.baseY = 375;
            srcSpec.targetWidth = 36;
            srcSpec.targetHeight = 46;
            srcSpec.refWidth = sceneLayout.getWidth();
            srcSpec.refHeight = sceneLayout.getHeight();

            //红包
            for (int i = 0; i < redPacketViews.length; i++) {
                // One spec instance is shared by all five views in a pool because they need
                // identical sizing.
                srcSpec.applyToImage(redPacketViews[i]);
                redPacketViews[i].setVisibility(View.INVISIBLE);
            }

            //金红包
            srcSpec = new ViewScaler.ScaleSpec();
            srcSpec.baseX = 667f;
            srcSpec.baseY = 375f;
            srcSpec.targetWidth = 45;
            srcSpec.targetHeight = 58;
            srcSpec.refWidth = sceneLayout.getWidth();
            srcSpec.refHeight = sceneLayout.getHeight();
            for (int i = 0; i < goldPacketViews.length; i++) {
                srcSpec.applyToImage(goldPacketViews[i]);
                goldPacketViews[i].setVisibility(View.INVISIBLE);
            }

            //银红包
            srcSpec = new ViewScaler.ScaleSpec();
            srcSpec.baseX = 667f;
            srcSpec.baseY = 375f;
            srcSpec.targetWidth = 47;
            srcSpec.targetHeight = 49;
            srcSpec.refWidth = sceneLayout.getWidth();
            srcSpec.refHeight = sceneLayout.getHeight();
            for (int i = 0; i < silverPacketViews.length; i++) {
                srcSpec.applyToImage(silverPacketViews[i]);
                silverPacketViews[i].setVisibility(View.INVISIBLE);
            }

            //福袋
            srcSpec = new ViewScaler.ScaleSpec();
            srcSpec.baseX = 667f;
            srcSpec.baseY = 375f;
            srcSpec.targetWidth = 60;
            srcSpec.targetHeight = 43;
            srcSpec.refWidth = sceneLayout.getWidth();
            srcSpec.refHeight = sceneLayout.getHeight();
            for (int i = 0; i < bonusPacketViews.length; i++) {
                srcSpec.applyToImage(bonusPacketViews[i]);
                bonusPacketViews[i].setVisibility(View.INVISIBLE);
            }
        }

        //init
        packetSlots = new RedPacketSlot[5];
        for (int i = 0; i < packetSlots.length; i++) {
            packetSlots[i] = new RedPacketSlot(this, i);
        }

        spawnCount = 0;
        leftHandBusy = false;
        rightHandBusy = false;
        // Kind 3 starts with a 5 percent threshold and kind 2 with 10 percent on top of it, once
        // their spawnCount minimums are passed.
        rareSpawnCredit = 5;
        mediumSpawnCredit = 10;

        // The first packet is tried 300 ms after the drill starts instead of waiting a full delay.
        nextSpawnTime = System.currentTimeMillis() + 300L;
    }
}
