/*
 * Defines a Runnable that carries an action code and a target object, and on run() casts the
 * target to the type that code expects and performs one UI step on it. Most codes are short: a
 * squash-and-fade animation, hiding a view, a side switch with reset, a sound, a toast, a list
 * scroll, a camera resume or a dialog's pending task. Code 4 is the large one: it moves a
 * four-cell piece down a 10-column cell grid, locks it and scores any full rows, then redraws the
 * grid. Any code without its own case runs the target itself as a Runnable at background thread
 * priority. The target must match the type its code expects, or the cast in run() throws
 * ClassCastException.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Process;
import android.view.View;
import android.widget.Toast;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import app.camera3.CameraController;
import com.fenratia.gsport.ui.base.BgmActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.unity.UnitySpeechActivity;
import com.bravevik.app.unity.UnitySportShowActivity;
import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment;
import app.capture.ActionHandle;
import app.privoria.CourseDrillAdapter;
import app.privoria.LiveDrillPanel;
import app.platform.DebugLog;
import camera.preview.SurfaceViewPreview;
import prinovia.DelayedDotReveal;

/**
 * Immutable pairing of an action code and its target, so one class can stand in for many small
 * deferred UI steps.
 */
public final class UiActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); 1 and 6 have no branch and fall to the default case.
     */
    public final int action;
    /**
     * Object the action works on; its required runtime type depends on action.
     */
    public final Object target;

    /**
     * Target comes first and the code second, the reverse of the field order.
     */
    public UiActionRunnable(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    /**
     * Dispatches on action and returns straight after its branch; no branch returns a value or
     * throws on purpose.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        // Kinds 1 (SquatVActivity) and 6 (WarmUpSmallStepActivity) taken out: no file creates them; both drills move their icons themselves.
        switch (i) {
            case 0:
                // Does nothing if the popup's icon is null.
                ComboPopup this$0 = (ComboPopup) obj;
                View imageView = this$0.icon;
                if (imageView != null) {
                    // Squash step: width grows by 15% and height shrinks by 15% over 150 ms; the
                    // start values are read now, when the animators are built.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", imageView.getScaleX(), this$0.icon.getScaleX() * 1.15f);
                    animator1.setDuration(150L);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(this$0.icon, "scaleY", this$0.icon.getScaleY(), this$0.icon.getScaleY() * 0.85f);
                    animator2.setDuration(150L);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(this$0.icon, "scaleX", this$0.icon.getScaleX() * 1.15f, 1.0f);
                    animator3.setDuration(150L);
                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(this$0.icon, "scaleY", this$0.icon.getScaleY() * 0.85f, 1.0f);
                    animator4.setDuration(150L);
                    ObjectAnimator animator5 = ObjectAnimator.ofFloat(this$0.icon, "scaleX", 1.0f, 2.0f);
                    animator5.setDuration(300L);
                    ObjectAnimator animator6 = ObjectAnimator.ofFloat(this$0.icon, "scaleY", 1.0f, 2.0f);
                    animator6.setDuration(300L);
                    ObjectAnimator animator7 = ObjectAnimator.ofFloat(this$0.icon, "alpha", 1.0f, 0.0f);
                    animator7.setDuration(300L);

                    // Builds a set with three stages from its start: squash at 0 ms, spring back
                    // to scale 1.0 from 150 ms, then grow to double size while fading out from 300
                    // ms, ending near 600 ms.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator1);
                    animatorSet.play(animator2);
                    // The spring-back pair must start after the squash pair, or both pairs would
                    // fight over scaleX and scaleY.
                    animatorSet.play(animator3).after(150L).with(animator4).after(150L);
                    animatorSet.play(animator5).after(300L).with(animator6).after(300L);
                    animatorSet.play(animator7).after(300L);
                    animatorSet.start();
                    return;
                }
                return;
            case 2:
                ((StretchBackDrill) obj).rocketView.setVisibility(View.INVISIBLE);
                return;
            case 3:
                StretchShoulderActivity this$03 = (StretchShoulderActivity) obj;
                // The side flag is cleared before resetRound runs, so the reset sees the new side.
                this$03.leftSide = false;
                this$03.resetRound();
                return;

            case 4:
                PoseHoldDrill poseHoldDrill = (PoseHoldDrill) obj;
                // The piece only moves or locks while jumpPending is set; the grid is redrawn
                // below in every case.
                if (poseHoldDrill.jumpPending) {
                    ShapePiece shapePiece = poseHoldDrill.sequencer;
                    int i5 = shapePiece.tick;
                     int i6 = shapePiece.row;
                    // A piece whose tick has reached row has landed: tick is pinned to row and the
                    // piece is locked into the grid.
                    if (i5 >= i6) {
                       shapePiece.tick = i6;
                        PoseHoldDrill region = poseHoldDrill.sequencer.board;
                        // The paused flag guards the lock, so a landed piece is written into the
                        // grid and scored only once until paused is cleared.
                        if (!region.paused) {
                            region.paused = true;
                            // Marks each of the piece's four cells as filled; indices outside
                            // cellViews are skipped.
                            for (int i7 = 0; i7 < 4; i7++) {
                                int cellIndex = region.sequencer.getCellIndex(i7);
                                if (cellIndex >= 0 && cellIndex < region.cellViews.length) {
                                    region.cellStates[cellIndex] = 1;
                                }
                            }
                            // count and clear every row of 10 cells that is fully set
                            int count = 0;
                            // Checks rows 0 to 13, so cellStates must hold at least 140 entries;
                            // row 3, for example, covers cells 30 to 39.
                            for (int startCell = 0; startCell < 14; startCell++) {
                                int firstCell = startCell * 10;
                                int endCell = firstCell + 10;
                                boolean fullRow = true;
                                for (int cell = firstCell; cell < endCell; cell++) {
                                    if (region.cellStates[cell] == 0) {
                                        fullRow = false;
                                        break;
                                    }
                                }
                                if (fullRow) {
                                    for (int i2 = firstCell; i2 < endCell; i2++) {
                                        // Each of the row's ten cells gets its own
                                        // DelayedDotReveal, posted with a delay computed from its
                                        // place in the row, so the row clears one cell after
                                        // another.
                                        long delay = DebugLog.computeDelay(i2, firstCell, 20, 50);
                                        region.mHandler.postDelayed(new DelayedDotReveal(i2, 5, region), delay);
                                    }
                                    count++;
                                }
                            }
                            // Adds the rows cleared by this lock to the running total.
                            region.completedCount += count;
                            if (count > 0) {
                                // A lock that clears two or more rows extends the streak in
                                // roundCount; a single-row lock resets it to 0.
                                if (count >= 2) {
                                    region.roundCount++;
                                } else {
                                    region.roundCount = 0;
                                }
                                // Points per lock: 10 for one row, 20/40/80 for two, three or four
                                // rows, and 30/50/100 once roundCount is above 5. For example, a
                                // two-row clear that lifts roundCount to 6 scores 30.
                                int i12 = 10;
                                if (region.roundCount > 5) {
                                    if (count == 3) {
                                        i12 = 50;
                                    } else if (count == 4) {
                                        i12 = 100;
                                    } else {
                                        i12 = 30;
                                    }
                                } else if (count == 2) {
                                    i12 = 20;
                                } else if (count == 3) {
                                    i12 = 40;
                                } else if (count == 4) {
                                    i12 = 80;
                                }
                                // onHit receives the points before refreshDrillScore, so the
                                // refresh shows the new score.
                                region.onHit(false, i12);
                                region.refreshDrillScore();
                                // A badge is shown only for three or more rows or a streak above
                                // 5.
                                if (count >= 3 || region.roundCount > 5) {
                                    int idx = region.sequencer.getCellIndex(0);
                                    // Two-row clears anchor the badge on the piece's second cell;
                                    // every other count uses the first.
                                    if (count == 2) idx = region.sequencer.getCellIndex(1);
                                    if (idx >= 0 && idx < region.cellViews.length) {
                                        // The badge is centred on the middle of the anchor cell
                                        // view.
                                        float cx = region.cellViews[idx].getX() + region.cellViews[idx].getWidth() / 2;
                                        float cy = region.cellViews[idx].getY() + region.cellViews[idx].getHeight() / 2;
                                        float finalX = cx;
                                        float finalY = cy;

                                        if (count == 3) {
                                            region.successIcon.setVisibility(View.VISIBLE);
                                            // Keeps the badge inside the canvas horizontally. With
                                            // an 80-pixel icon and a 720-pixel canvas, a centre of
                                            // 20 becomes 40 (left edge 0) and a centre of 700
                                            // becomes 680 (left edge 640).
                                            if (finalX < region.successIcon.getWidth() / 2) finalX = region.successIcon.getWidth() / 2;
                                            else if (finalX > region.canvasWidth - region.successIcon.getWidth() / 2) finalX = region.canvasWidth - region.successIcon.getWidth() / 2;

                                            region.successIcon.setX(finalX - region.successIcon.getWidth() / 2);
                                            region.successIcon.setY(finalY - region.successIcon.getHeight() / 2);

                                            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(region.successIcon, "scaleX", 1.5f, 0.8f); scaleX1.setDuration(100);
                                            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(region.successIcon, "scaleY", 1.5f, 0.8f); scaleY1.setDuration(100);
                                            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(region.successIcon, "alpha", 0.5f, 1.0f); alpha1.setDuration(100);
                                            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(region.successIcon, "alpha", 1.0f, 0.0f);
                                            // alpha2 is passed to AnimatorFactory.withDelay with
                                            // 50 ms, and the returned set then gets the fade-in
                                            // and a 1.5x pop that settles over 100 ms.
                                            AnimatorSet animSet = AnimatorFactory.withDelay(alpha2, 50L);
                                            animSet.play(alpha1).after(100L).with(alpha2).after(500L);
                                            animSet.play(scaleX1).after(100L).with(scaleY1).after(100L);

                                            animSet.start();
                                        } else if (count == 4) {
                                            // Four-row clears use countdownIcon with the same
                                            // placement, but its pop settles to scale 1.0 instead
                                            // of 0.8.
                                            region.countdownIcon.setVisibility(View.VISIBLE);
                                            if (finalX < region.countdownIcon.getWidth() / 2) finalX = region.countdownIcon.getWidth() / 2;
                                            else if (finalX > region.canvasWidth - region.countdownIcon.getWidth() / 2) finalX = region.canvasWidth - region.countdownIcon.getWidth() / 2;
                                            region.countdownIcon.setX(finalX - region.countdownIcon.getWidth() / 2);
                                            region.countdownIcon.setY(finalY - region.countdownIcon.getHeight() / 2);
                                            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(region.countdownIcon, "scaleX", 1.5f, 1.0f); scaleX1.setDuration(100);
                                            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(region.countdownIcon, "scaleY", 1.5f, 1.0f); scaleY1.setDuration(100);
                                            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(region.countdownIcon, "alpha", 0.5f, 1.0f); alpha1.setDuration(100);
                                            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(region.countdownIcon, "alpha", 1.0f, 0.0f);
                                            AnimatorSet animSet = AnimatorFactory.withDelay(alpha2, 50L);
                                            animSet.play(alpha1).after(100L).with(alpha2).after(500L);
                                            animSet.play(scaleX1).after(100L).with(scaleY1).after(100L);
                                            animSet.start();
                                        } else {
                                            // Every other qualifying lock uses failIcon: two rows,
                                            // or more than four.
                                            region.failIcon.setVisibility(View.VISIBLE);
                                            if (finalX < region.failIcon.getWidth() / 2) finalX = region.failIcon.getWidth() / 2;
                                            else if (finalX > region.canvasWidth - region.failIcon.getWidth() / 2) finalX = region.canvasWidth - region.failIcon.getWidth() / 2;
                                            region.failIcon.setX(finalX - region.failIcon.getWidth() / 2);
                                            region.failIcon.setY(finalY - region.failIcon.getHeight() / 2);
                                            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(region.failIcon, "scaleX", 1.5f, 0.8f); scaleX1.setDuration(100);
                                            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(region.failIcon, "scaleY", 1.5f, 0.8f); scaleY1.setDuration(100);
                                            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(region.failIcon, "alpha", 0.5f, 1.0f); alpha1.setDuration(100);
                                            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(region.failIcon, "alpha", 1.0f, 0.0f);
                                            AnimatorSet animSet = AnimatorFactory.withDelay(alpha2, 50L);
                                            animSet.play(alpha1).after(100L).with(alpha2).after(500L);
                                            animSet.play(scaleX1).after(100L).with(scaleY1).after(100L);
                                            animSet.start();
                                        }
                                    }
                                }
                            } else {
                                region.roundCount = 0;
                            }

                            // Picks one sound per lock by row count; the two- and three-row sounds
                            // change once roundCount is above 5, and counts above 4 play no sound.
                            if (count == 0) SoundPoolHelper.getInstance().play(region.getApplicationContext(), "sound/effect/miss.wav");
                            else if (count == 1) region.playSuccessSound(0);
                            else if (count == 2) region.playSuccessSound(region.roundCount > 5 ? 2 : 1);
                            else if (count == 3) region.playSuccessSound(region.roundCount > 5 ? 4 : 3);
                            else if (count == 4) SoundPoolHelper.getInstance().play(region.getApplicationContext(), "sound/success/succeed_2_6.mp3");

                            // Queues a follow-up task for the board 600 ms after the lock,
                            // whatever the row count.
                            region.mHandler.postDelayed(new com.ss.bytertc.engine.utils.DispatchTask(region, 28), 600L);
                        }
                    } else {
                        // A piece still falling drops by drillStage and stops at row. With tick 8,
                        // row 10 and drillStage 3, tick becomes 11 and is clamped to 10.
                        shapePiece.tick += shapePiece.board.drillStage;
                        if (shapePiece.tick > shapePiece.row) {
                            shapePiece.tick = shapePiece.row;
                        }
                    }
                }

                // Redraw starts from the locked grid: every cell is made fully opaque, and the
                // empty ones are hidden.
                for (int lineIndex = 0; lineIndex < poseHoldDrill.cellViews.length; lineIndex++) {
                    poseHoldDrill.cellViews[lineIndex].setAlpha(1.0f);
                    if (poseHoldDrill.cellStates[lineIndex] == 0) {
                        poseHoldDrill.cellViews[lineIndex].setVisibility(View.INVISIBLE);
                    }
                }
                if (!poseHoldDrill.paused) {
                    for (int i20 = 0; i20 < 4; i20++) {
                        ShapePiece piece = poseHoldDrill.sequencer;
                        // The shape table gives each of the four cells an offset in a 4x4 box;
                        // dividing by 4 gives the box row and the low two bits give the column.
                        int cellOffset = piece.shapes[piece.shapeType][piece.rotation][i20];
                        int cellRow = (cellOffset / 4) + piece.tick;
                        int cellCol = (cellOffset & 3) + piece.column;
                        // Converts to a grid index with 10 cells per row. Offset 6 with tick 3 and
                        // column 2 gives row 4, column 4, index 44.
                        int idx = cellRow * 10 + cellCol;
                        if (idx >= 0 && idx < poseHoldDrill.cellViews.length) {
                            poseHoldDrill.cellViews[idx].setVisibility(View.VISIBLE);
                            poseHoldDrill.cellViews[idx].setAlpha(1.0f);
                        }
                    }
                }
                // preview cells: brighter when the piece sits on the target position
                if (!poseHoldDrill.jumpPending) {
                    for (int i22 = 0; i22 < 4; i22++) {
                        int idx = poseHoldDrill.sequencer.getCellIndex(i22);
                        if (idx >= 0 && idx < poseHoldDrill.cellViews.length) {
                            poseHoldDrill.cellViews[idx].setVisibility(View.VISIBLE);
                            // With the piece on the target column and hold rotation, the example
                            // cell 44 is drawn at 0.7 alpha; any other placement draws it at 0.4.
                            if (poseHoldDrill.sequencer.column == poseHoldDrill.targetIndex && poseHoldDrill.sequencer.rotation == poseHoldDrill.holdIndex) {
                                poseHoldDrill.cellViews[idx].setAlpha(0.7f);
                            } else {
                                poseHoldDrill.cellViews[idx].setAlpha(0.4f);
                            }
                        }
                    }
                }
                return;
            case 5:
                // Plays the drill's score-count sound.
                BgmActivity legRaiseDrill = (LegRaiseDrill) obj;
                legRaiseDrill.playScoreCountSound();
                return;
            case 7:
                HomeActivity homeActivity = (HomeActivity) obj;
                // Shows a short-length toast with a fixed message on the home screen.
                Toast.makeText(homeActivity, "License\u6388\u6743\u5931\u8d25\uff01", 0).show();
                return;

            case 8:
                LiveDrillPanel liveDrillPanel = (LiveDrillPanel) obj;
                CourseDrillAdapter adapter = liveDrillPanel.drillAdapter;
                // Without an adapter nothing scrolls; otherwise the list scrolls smoothly to the
                // adapter's selected index.
                if (adapter != null) {
                    int selected = adapter.selectedIndex;
                    liveDrillPanel.drillList.smoothScrollToPosition(selected);
                    return;
                }
                return;
            case 9:
                ((UnitySpeechActivity) obj).releaseSpeech();
                return;
            case 10:
                UnitySportShowActivity.hideUnityViewDelegate((UnitySportShowActivity) obj);
                return;
            case 11:
                // The preview's handle is resumed as a CameraController only when it is non-null.
                ActionHandle handle = (ActionHandle) ((SurfaceViewPreview) obj).handle;
                if (handle != null) {
                    ((CameraController) handle).resume();
                    return;
                }
                return;
            case 12:
                // Runs the dialog fragment's pending task through its static helper.
                BaseAnimDialogFragment.runPendingTask((BaseAnimDialogFragment) obj);
                return;
            default:
                Runnable runnable = (Runnable) obj;
                // Lowers the priority of the thread running this to background level (10) before
                // running the target; the lower priority stays on the thread after the target
                // returns.
                Process.setThreadPriority(10);
                runnable.run();
                return;
        }
    }
}
