/*
 * Tests the first point of each arm trail, as enabled by the two flags, against every unhit fruit,
 * banana prop and the bonus sprite of a CrazyFruitDrill. Fruit hits update streak counters and
 * choose one of four rewards. Prop hits start a timed effect recorded in effectEndTimes. A
 * bonus-sprite hit resets the counters and scores -10. Visual follow-ups go to the UI thread, and
 * clean-up tasks go to the drill's handler after 300 ms.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import delayed.DelayedTask;
import app.dispatch2.ActionTask;
import popup.PopupTask;

public final class CrazyFruitHitTask implements Runnable {

    public final CrazyFruitDrill drill;

    /**
     * When true, each unhit target is tested against leftArmTrail[0].
     */
    public final boolean checkPrimary;

    /**
     * When true, each unhit target is tested against rightArmTrail[0], after the left test.
     */
    public final boolean checkSecondary;

    /**
     * Below 100, the random threshold for the sessionScore reward is drawn from 0 to 24 instead of
     * 0 to 11.
     */
    public final float speed;

    public CrazyFruitHitTask(CrazyFruitDrill crazyFruitDrill, boolean z, boolean z2, float f) {
        this.drill = crazyFruitDrill;
        this.checkPrimary = z;
        this.checkSecondary = z2;
        this.speed = f;
    }

    @Override
    public final void run() {
        CrazyFruitDrill drill = this.drill;
        boolean checkPrimary = this.checkPrimary;
        boolean checkSecondary = this.checkSecondary;
        PointF[] primaryPoints = drill.leftArmTrail;
        PointF[] secondaryPoints = drill.rightArmTrail;
        for (int i = 0; i < drill.fruitSprites.length; i++) {
            CrazyFruitTarget[] fruits = drill.fruitSprites;
            CrazyFruitTarget fruit = fruits[i];
            if (fruit != null && !fruit.hit) {
                if (checkPrimary) {
                    fruit.tryHit(primaryPoints[0]);
                }
                if (checkSecondary) {
                    fruits[i].tryHit(secondaryPoints[0]);
                }
                // Targets already hit before this pass are skipped at the top, so a fruit is
                // scored once even if both points touch it.
                if (fruits[i].hit) {
                    // Hits within 300 ms of each other build a combo
                    if (System.currentTimeMillis() - drill.eventTime < 300L) {
                        // sessionMisses works as a quick-hit streak here. A gap of 300 ms or more
                        // resets it, and it wraps to 0 when it would pass 4, so it stays within 0
                        // to 4.
                        drill.sessionMisses++;
                    } else {
                        drill.sessionMisses = 0;
                    }
                    if (drill.sessionMisses > 4) {
                        drill.sessionMisses = 0;
                    }
                    // difficultyBonus grows by one per fruit hit and is capped at 10.
                    if (++drill.difficultyBonus > 10) {
                        drill.difficultyBonus = 10;
                    }
                    drill.eventTime = System.currentTimeMillis();
                    drill.sessionScore++;
                    float speed = this.speed;
                    int threshold = new java.util.Random().nextInt(speed < 100.0f && speed < 100.0f ? 25 : 12);
                    CrazyFruitTarget hitFruit = fruits[i];
                    PointF position = hitFruit.position;
                    // Rewards in priority order, with the values without effect 17 in brackets. A
                    // bonus fruit gives 10 (5). An ongoing streak gives (sessionMisses + 1) times
                    // 2 (times 1), so streak 3 with the effect gives 8. A sessionScore above both
                    // 4 and threshold gives 8 (4) and resets sessionScore. Otherwise the hit gives
                    // 4 (2).
                    int score = 4;
                    if (hitFruit.isBonus) {
                        int specialScore = 10;
                        if (!drill.isEffectActive(17)) {
                            specialScore = 5;
                        }
                        drill.onHit(false, specialScore);
                        drill.runOnUiThread(new ActionTask(29, drill, position));
                    } else if (drill.sessionMisses > 0) {
                        int factor = 2;
                        if (!drill.isEffectActive(17)) {
                            factor = 1;
                        }
                        drill.onHit(false, (drill.sessionMisses + 1) * factor);
                        drill.runOnUiThread(new UiTask(3, drill, position));
                    } else if (drill.sessionScore > 4 && drill.sessionScore > threshold) {
                        drill.sessionScore = 0;
                        if (drill.isEffectActive(17)) {
                            score = 8;
                        }
                        drill.onHit(false, score);
                        drill.runOnUiThread(new DrillActionRunnable(0, drill, position));
                    } else {
                        if (!drill.isEffectActive(17)) {
                            score = 2;
                        }
                        drill.onHit(false, score);
                        drill.runOnUiThread(new PopupTask(drill, score, position, 5));
                    }
                    // adjustSpawnInterval receives -100 for each fruit hit, against +500 for the
                    // bonus sprite below. The fruit slot is handed to ClearTask 300 ms later.
                    drill.adjustSpawnInterval(-100);
                    drill.mHandler.postDelayed(new ClearTask(drill, i, 1), 300L);
                }
            }
        }
        for (int i = 0; i < drill.bananaSprites.length; i++) {
            CrazyFruitTarget[] props = drill.bananaSprites;
            CrazyFruitTarget prop = props[i];
            if (prop != null && !prop.hit) {
                if (checkPrimary) {
                    prop.tryHit(primaryPoints[0]);
                }
                if (checkSecondary) {
                    props[i].tryHit(secondaryPoints[0]);
                }
                CrazyFruitTarget hitProp = props[i];
                if (hitProp.hit) {
                    // The prop type is an index into effectEndTimes and propCounts, so both arrays
                    // need room for index 17. Types 15 and 16 also change the background and last
                    // 5000 ms. Type 17, the effect whose check raises fruit scores above, lasts
                    // 10000 ms. Any other type gets 0 ms.
                    int propType = hitProp.type;
                    int duration;
                    switch (propType) {
                        case 15: {
                            View view = drill.backgroundLayout;
                            if (view != null) {
                                view.setBackgroundResource(2131689748);
                            }
                            duration = 5000;
                            break;
                        }
                        case 16: {
                            View view = drill.backgroundLayout;
                            if (view != null) {
                                view.setBackgroundResource(2131689746);
                            }
                            duration = 5000;
                            break;
                        }
                        case 17:
                            duration = 10000;
                            break;
                        default:
                            duration = 0;
                            break;
                    }
                    drill.playSoundPoolAsserts("sound/crazy_fruit/prop.mp3");
                    drill.playSoundPoolAsserts("sound/crazy_fruit/ice.mp3");
                    PointF position = props[i].position;
                    drill.showHitEffect(position.x, position.y);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The end time is set, not extended: a second type-15 hit at time t makes it t
                    // + 5000 even if an earlier effect was still running.
                    drill.effectEndTimes[propType] = currentTimeMillis + duration;
                    drill.propCounts[propType]++;
                    drill.mHandler.postDelayed(new DelayedTask(i, 3, drill), 300L);
                }
            }
        }
        // A bonus-sprite hit resets both counters, passes 500 to adjustSpawnInterval and calls
        // onHit(true, -10). It posts a sound task to the UI thread and CrazyFruitRunnable 1 to the
        // handler after 300 ms.
        CrazyFruitTarget bomb = drill.bonusSprite;
        if (bomb != null && !bomb.hit) {
            if (checkPrimary) {
                bomb.tryHit(primaryPoints[0]);
            }
            if (checkSecondary) {
                drill.bonusSprite.tryHit(secondaryPoints[0]);
            }
            if (drill.bonusSprite.hit) {
                drill.sessionScore = 0;
                drill.sessionMisses = 0;
                drill.adjustSpawnInterval(500);
                drill.onHit(true, -10);
                drill.runOnUiThread(new DelayedSoundTask(drill, 1));
                drill.mHandler.postDelayed(new CrazyFruitRunnable(drill, 1), 300L);
            }
        }
    }
}
