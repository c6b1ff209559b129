package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import delayed.DelayedTask;
import effects.EffectTask;
import popup.PopupTask;

/**
 * Tests fruits, props and the bomb against only the first primary and/or secondary point. Those
 * arrays must be non-empty when their flag is set.
 */
public final class CrazyFruitHitTask implements Runnable {

    public final CrazyFruitDrill drill;

    public final boolean checkPrimary;

    public final boolean checkSecondary;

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
        PointF[] primaryPoints = drill.primaryPoints;
        PointF[] secondaryPoints = drill.secondaryPoints;
        for (int i = 0; i < drill.fruits.length; i++) {
            FlyingFruit[] fruits = drill.fruits;
            FlyingFruit fruit = fruits[i];
            if (fruit != null && !fruit.hit) {
                if (checkPrimary) {
                    fruit.checkHit(primaryPoints[0]);
                }
                if (checkSecondary) {
                    fruits[i].checkHit(secondaryPoints[0]);
                }
                if (fruits[i].hit) {
                    // Hits within 300 ms of each other build a combo
                    if (System.currentTimeMillis() - drill.lastHitTime < 300L) {
                        drill.combo++;
                    } else {
                        drill.combo = 0;
                    }
                    // The combo wraps back to 0 after 4, so a combo award is at most (4 + 1) *
                    // factor.
                    if (drill.combo > 4) {
                        drill.combo = 0;
                    }
                    // The streak is capped at 10.
                    if (++drill.streak > 10) {
                        drill.streak = 10;
                    }
                    drill.lastHitTime = System.currentTimeMillis();
                    drill.hitCount++;
                    float speed = this.speed;
                    // The input is 25 below speed 100 and 12 otherwise.
                    int threshold = new java.util.Random().nextInt(speed < 100.0f && speed < 100.0f ? 25 : 12);
                    FlyingFruit hitFruit = fruits[i];
                    PointF position = hitFruit.position;
                    int score = 4;
                    // Award priority is special fruit, then combo, then bonus, then plain. Prop 17
                    // doubles each award: 10/5, factor 2/1, 8/4 and 4/2. For example, combo 3 with
                    // the prop gives (3 + 1) * 2 = 8.
                    if (hitFruit.special) {
                        int specialScore = 10;
                        if (!drill.isPropActive(17)) {
                            specialScore = 5;
                        }
                        drill.onHit(false, specialScore);
                        drill.runOnUiThread(new EffectTask(29, drill, position));
                    } else if (drill.combo > 0) {
                        int factor = 2;
                        if (!drill.isPropActive(17)) {
                            factor = 1;
                        }
                        drill.onHit(false, (drill.combo + 1) * factor);
                        drill.runOnUiThread(new ComboEffectTask(3, drill, position));
                    } else if (drill.hitCount > 4 && drill.hitCount > threshold) {
                        drill.hitCount = 0;
                        if (drill.isPropActive(17)) {
                            score = 8;
                        }
                        drill.onHit(false, score);
                        drill.runOnUiThread(new BonusEffectTask(0, drill, position));
                    } else {
                        if (!drill.isPropActive(17)) {
                            score = 2;
                        }
                        drill.onHit(false, score);
                        drill.runOnUiThread(new PopupTask(drill, score, position, 5));
                    }
                    // Each hit shortens the interval by 100, while a bomb lengthens it by 500. The
                    // reset is delayed 300 ms so the hit shows first.
                    drill.adjustInterval(-100);
                    drill.mHandler.postDelayed(new FruitResetTask(drill, i, 1), 300L);
                }
            }
        }
        for (int i = 0; i < drill.props.length; i++) {
            FlyingFruit[] props = drill.props;
            FlyingFruit prop = props[i];
            if (prop != null && !prop.hit) {
                if (checkPrimary) {
                    prop.checkHit(primaryPoints[0]);
                }
                if (checkSecondary) {
                    props[i].checkHit(secondaryPoints[0]);
                }
                FlyingFruit hitProp = props[i];
                if (hitProp.hit) {
                    int propType = hitProp.propType;
                    int duration;
                    switch (propType) {
                        // Props 15 and 16 change the background and last 5 s. Prop 17 lasts 10 s,
                        // and any other type lasts 0.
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
                    drill.showPropEffect(position.x, position.y);
                    long currentTimeMillis = System.currentTimeMillis();
                    // propType indexes propExpireTimes and propCounts directly, so both arrays
                    // must cover every type. The expiry is stored as an absolute time.
                    drill.propExpireTimes[propType] = currentTimeMillis + duration;
                    drill.propCounts[propType]++;
                    drill.mHandler.postDelayed(new DelayedTask(i, 3, drill), 300L);
                }
            }
        }
        FlyingFruit bomb = drill.bomb;
        if (bomb != null && !bomb.hit) {
            if (checkPrimary) {
                bomb.checkHit(primaryPoints[0]);
            }
            if (checkSecondary) {
                drill.bomb.checkHit(secondaryPoints[0]);
            }
            // A bomb hit clears hitCount and the combo, then scores -10.
            if (drill.bomb.hit) {
                drill.hitCount = 0;
                drill.combo = 0;
                drill.adjustInterval(500);
                drill.onHit(true, -10);
                drill.runOnUiThread(new BombHitTask(drill, 1));
                drill.mHandler.postDelayed(new BombResetTask(drill, 1), 300L);
            }
        }
    }
}
