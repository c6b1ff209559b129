/*
 * Dispatch runnable that carries an index and a target object and, when run, does one UI step
 * chosen by kind: a level change, target hit, dribble score, bomb slot clear, enemy hit, jump
 * distance, star reveal, hole pop-in, right-grid layout or warm-up step tick. The target is cast
 * to the screen type for that kind, so each kind must be paired with the matching target or run
 * throws ClassCastException. index means something different for each kind: an array position, a
 * score, a distance in cm or a level. Any kind outside 0 to 9 scrolls a WheelView2 to index.
 */
package com.fenratia.gsport.ui.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;

import com.bravevik.app.ui.drill.BombDrillActivity;
import com.bravevik.app.ui.drill.BallDribbleDrill;
import com.bravevik.app.ui.drill.ChangeViewActivity;
import com.bravevik.app.ui.drill.HitTargetDrill;
import com.bravevik.app.ui.drill.DrillResultScreen;
import com.bravevik.app.ui.drill.MoveDrillFragment;
import com.bravevik.app.ui.drill.GalaxianDrillActivity;
import com.bravevik.app.ui.drill.WarmUpSmallStepActivity;
import com.bravevik.app.ui.drill.ArrowHost;
import com.bravevik.app.widegt.WheelView2;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;

    public SwitchRunnable(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        int tmpIndex = index;
        Object view = target;
        switch (kind) {
            case 0:
                // Kinds 0 and 9 and the default return directly; the other kinds break to the end
                // of run, which has the same effect.
                LevelProgressDrillActivity.invokeLevelChange((LevelProgressDrillActivity) view, tmpIndex);
                return;
            case 1:
                HitTargetDrill drill = (HitTargetDrill) view;
                drill.playSuccessSound();
                drill.refreshDrillScore();
                // index picks the hit target's point; the score shown is always 10.
                drill.showScoreAnim(10, drill.targetPoints[tmpIndex], true);
                break;
            case 2:
                BallDribbleDrill drill2 = (BallDribbleDrill) view;
                // Here index is the score itself, shown at the hint point after the hint image is
                // hidden.
                drill2.hintImage.setVisibility(View.INVISIBLE);
                drill2.playSuccessSound();
                drill2.refreshDrillScore();
                drill2.showScoreAnim(tmpIndex, drill2.hintPoint, true);
                break;
            case 3:
                BombDrillActivity armDrillScreen = (BombDrillActivity) view;
                armDrillScreen.targetSlots[tmpIndex] = null;
                break;
            case 4:
                GalaxianDrillActivity shootDrill = (GalaxianDrillActivity) view;
                shootDrill.enemies[tmpIndex].onHit();
                SoundPoolHelper.getInstance().play(shootDrill.getApplicationContext(), "sound/effect/fire.mp3");
                shootDrill.refreshDrillScore();
                break;
            case 5:
                DrillResultScreen longJumpDrill = (DrillResultScreen) view;
                longJumpDrill.playSuccessSound();
                longJumpDrill.refreshDrillScore();
                // index is the jump distance; for example, 215 shows "215 cm" for 2000 ms.
                longJumpDrill.showHint(tmpIndex + " cm", 2000);
                break;
            case 6:
                MoveDrillFragment moveDrillFragment = (MoveDrillFragment) view;
                // The star scales to full size over 300 ms with an overshoot and is made visible
                // right after the animation starts.
                AnimatedDrillScreen.animateScale((View) moveDrillFragment.starImages.get(tmpIndex), 1.0f, 300L, new OvershootInterpolator());
                ((ImageView) moveDrillFragment.starImages.get(tmpIndex)).setVisibility(View.VISIBLE);
                break;
            case 7:
                ArrowHost whackDrill = (ArrowHost) view;
                whackDrill.holes[tmpIndex].setVisibility(View.VISIBLE);
                // The hole pops in from 30% scale and half alpha to full in 100 ms.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(whackDrill.holes[tmpIndex], "scaleX", 0.3f, 1);
                animator1.setDuration(100L);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(whackDrill.holes[tmpIndex], "scaleY", 0.3f, 1);
                animator2.setDuration(100L);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(whackDrill.holes[tmpIndex], "alpha", 0.5f, 1);
                AnimatorSet animatorSet1 = AnimatorFactory.withDuration(animator3, 100L);
                animatorSet1.play(animator3).after(0L).with(animator1).after(0L);
                animatorSet1.play(animator2).after(0L);
                animatorSet1.start();
                break;
            case 8:
                ChangeViewActivity drillSideBySide = (ChangeViewActivity) view;
                // Every right cell first gets the level's number icon and is hidden; then cells
                // from rowOffset through 89 are filled, and finally four shape cells are cut back
                // out.
                int iconRight = drillSideBySide.getNumberIcon(tmpIndex);
                for (int n = 0; n < drillSideBySide.rightCells.length; ++n) {
                    drillSideBySide.rightCells[n].setImageResource(iconRight);
                    drillSideBySide.rightCells[n].setVisibility(View.INVISIBLE);
                }
                // ri2 ranges over 0..99, splitting levels 1 and 2 about in half and level 5 into
                // thirds (below 33, below 66, the rest).
                int ri2 = new java.util.Random().nextInt(100);
                int rowOffset = 0;
                int colOffset = 0;
                if (tmpIndex == 0) {
                    // Level 0 draws rightTarget from 0..8; the other branches draw from 0..7 or
                    // 0..6.
                    drillSideBySide.rightTarget = new java.util.Random().nextInt(9);
                    drillSideBySide.rightSpecial = 1;
                    rowOffset = 54;
                    colOffset = 54;
                } else if (tmpIndex == 1) {
                    if (ri2 < 50) {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.rightSpecial = 1;
                        rowOffset = 63;
                        colOffset = 63;
                    } else {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(7);
                        drillSideBySide.rightSpecial = 2;
                        rowOffset = 72;
                        colOffset = 72;
                    }
                } else if (tmpIndex == 2) {
                    if (ri2 < 50) {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.rightSpecial = 3;
                        rowOffset = 63;
                        colOffset = 63;
                    } else {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(7);
                        drillSideBySide.rightSpecial = 2;
                        rowOffset = 72;
                        colOffset = 72;
                    }
                } else if (tmpIndex == 3) {
                    drillSideBySide.rightTarget = new java.util.Random().nextInt(8);
                    drillSideBySide.rightSpecial = 0;
                    rowOffset = 72;
                    colOffset = 72;
                } else if (tmpIndex == 4 || tmpIndex == 6) {
                    drillSideBySide.rightTarget = new java.util.Random().nextInt(8);
                    drillSideBySide.rightSpecial = 1;
                    rowOffset = 72;
                    colOffset = 63;
                } else if (tmpIndex == 5) {
                    if (ri2 < 33) {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.rightSpecial = 1;
                        rowOffset = 72;
                        colOffset = 63;
                    } else if (ri2 < 66) {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.rightSpecial = 3;
                        rowOffset = 72;
                        colOffset = 63;
                    } else {
                        drillSideBySide.rightTarget = new java.util.Random().nextInt(7);
                        drillSideBySide.rightSpecial = 2;
                        rowOffset = 72;
                        colOffset = 72;
                    }
                }
                // With rowOffset 72, cells 72..89 are filled; with 54, cells 54..89.
                for (int i = rowOffset; i < 90; ++i) {
                    drillSideBySide.rightGrid[i] = 1;
                    drillSideBySide.rightCells[i].setImageResource(2131689661);
                    drillSideBySide.rightCells[i].setVisibility(View.VISIBLE);
                    drillSideBySide.rightCells[i].setAlpha(1.0f);
                }
                for (int m = 0; m < 4; ++m) {
                    int value = drillSideBySide.rightSequence.shapes[tmpIndex][drillSideBySide.rightSpecial][m];
                    // value >> 2 steps down by 9 cells and value & 3 steps across by 0..3: value 5
                    // with colOffset 63 and rightTarget 2 gives 63 + 2 + 9 + 1 = 75.
                    int idx = colOffset + drillSideBySide.rightTarget + 9 * (value >> 2) + (value & 0x3);
                    drillSideBySide.rightGrid[idx] = 0;
                    drillSideBySide.rightCells[idx].setImageResource(drillSideBySide.getNumberIcon(tmpIndex));
                    drillSideBySide.rightCells[idx].setVisibility(View.INVISIBLE);
                }
                break;
            case 9:
                view = (WarmUpSmallStepActivity)view;
                // An index above 2 sets step state 3 when six or more history entries remain after
                // expiry, and 2 otherwise.
                if (tmpIndex > 2) {
                    ((WarmUpSmallStepActivity)view).getHistory6().removeExpired(); // hits only: a tick is no hit (as the activity's no-hit branch)
                    if (((WarmUpSmallStepActivity)view).getHistory6().getItems().size() >= 6) {
                        ((WarmUpSmallStepActivity)view).setStepState(3);
                    } else {
                        ((WarmUpSmallStepActivity)view).setStepState(2);
                    }
                }
                // streakCount goes up on every run; only when it reaches exactly 8 does the step
                // move to the other side with a voice cue.
                if (++((WarmUpSmallStepActivity)view).streakCount == 8) {
                    ((WarmUpSmallStepActivity)view).moveStepToNextSide();
                    ((WarmUpSmallStepActivity)view).playSoundPoolAsserts("sound/hint/stretch_thigh_change_side.mp3");
                }
                return;
            default:
                WheelView2.scrollToItemIndex((WheelView2) view, tmpIndex);
                return;
        }
    }

    /**
     * Shortcut constructor that always uses kind 9 for WarmUpSmallStepActivity step ticks.
     */
    public SwitchRunnable(int n, WarmUpSmallStepActivity obj) {
        this.kind = 9;
        this.index = n;
        this.target = obj;
    }
}
