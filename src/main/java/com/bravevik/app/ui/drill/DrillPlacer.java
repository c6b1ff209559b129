/*
 * Tracks one falling four-block piece on a 9-by-10 grid held by the board activity, and settles it
 * there. updateBottomRow searches for the landing row bottomRow from the top of the grid, and
 * setColumn calls it after clamping and bounds checks; ghostCell maps blocks at that landing row,
 * while blockCell maps them at the current row. Each settleAndScore call moves row down by the
 * side's stage until it reaches bottomRow. On landing it writes the cells into the side's grid
 * once, schedules full rows to be hidden, scores them, shows a hint, plays a sound and posts a
 * follow-up task. accumulateHoldTime runs separately; once the piece has held the side's target
 * column and rotation long enough, it locks that side and sets its stage to 1.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import app.platform.DebugLog;

/**
 * One falling piece for one side of ChangeViewActivity; isPlayerOne picks the left or right fields on
 * every access. The grid is 9 columns by 10 rows, and a cell index is row * 9 + column.
 */
public final class DrillPlacer {
    /**
     * Must be assigned before any method runs. Every method reads the side's grid, targets or
     * counters through it, and the cell helpers require it to be non-null.
     */
    public ChangeViewActivity board;
    /**
     * Top row of the piece's 4x4 shape box as it falls; settleAndScore advances it and snaps it to
     * bottomRow on landing.
     */
    public int row;
    /**
     * Left column of the 4x4 shape box. setColumn keeps it between -1 and 7, where -1 lets a shape
     * whose blocks start at column offset 1 still reach column 0.
     */
    public int column;
    /**
     * Index into the current shape's rotation list; it must stay below that shape's rotation
     * count, which is 1 for shape 3 and 2 or 4 for the others.
     */
    public int rotation;
    /**
     * Row the shape box lands on. It is 10 until updateBottomRow first runs, and after that lies
     * between 0 and 9 minus the shape's largest row offset.
     */
    public int bottomRow;
    /**
     * Sum of board.frameDelta while the piece sits on the side's target; it is reset to 0 whenever
     * the piece leaves it.
     */
    public long holdTicks;
    /**
     * Fixed at construction, so a piece never switches sides.
     */
    public final boolean isPlayerOne;
    /**
     * Selects one of the seven entries of shapes, so it must be 0 to 6.
     */
    public final int shapeIndex;

    // Cell offsets of each shape per rotation, packed as rowOffset * 4 + columnOffset.
    public final int[][][] shapes;

    public DrillPlacer(int i, boolean z) {
        // Offsets never exceed 14, so each block lies inside a 4x4 box; offset 9, for example, is
        // row 2, column 1 of that box.
        this.shapes = new int[][][]{new int[][]{new int[]{4, 5, 6, 7}, new int[]{1, 5, 9, 13}}, new int[][]{new int[]{0, 4, 5, 6}, new int[]{1, 2, 5, 9}, new int[]{0, 1, 2, 6}, new int[]{2, 6, 9, 10}}, new int[][]{new int[]{2, 4, 5, 6}, new int[]{1, 5, 9, 10}, new int[]{0, 1, 2, 4}, new int[]{1, 2, 6, 10}}, new int[][]{new int[]{1, 2, 5, 6}}, new int[][]{new int[]{1, 2, 4, 5}, new int[]{1, 5, 6, 10}}, new int[][]{new int[]{1, 4, 5, 6}, new int[]{1, 5, 6, 9}, new int[]{0, 1, 2, 5}, new int[]{2, 5, 6, 10}}, new int[][]{new int[]{0, 1, 5, 6}, new int[]{2, 5, 6, 9}}};
        this.shapeIndex = i;
        this.row = 0;
        // The piece starts at column 4 and row 0. bottomRow starts at 10, one past the last grid
        // row, until updateBottomRow sets it.
        this.column = 4;
        this.rotation = 0;
        this.bottomRow = 10;
        this.holdTicks = 0L;
        this.isPlayerOne = z;
    }

    // Counts how long the piece stays on its target; after 1.5 s it is locked and dropped.
    public final void accumulateHoldTime() {
        boolean playerOne = this.isPlayerOne;
        // The hold counts only while the rotation equals the side's special value and the column
        // equals the side's target; for the left side these are leftSpecial and leftTarget.
        if ((playerOne && this.board.leftSpecial == this.rotation && this.column == this.board.leftTarget) || (!playerOne && this.board.rightSpecial == this.rotation && this.column == this.board.rightTarget)) {
            long ticks = this.holdTicks + this.board.frameDelta;
            this.holdTicks = ticks;
            // The sum must be strictly over 1500: with a frameDelta of 16 on each call, the 94th
            // consecutive matching call reaches 1504 and locks.
            if (ticks > 1500) {
                // Locking zeroes the side's downward value and sets its stage to 1, which
                // settleAndScore then adds to row on each step; holdTicks is not reset here.
                if (playerOne) {
                    ChangeViewActivity drillSideBySide = this.board;
                    drillSideBySide.leftLocked = true;
                    drillSideBySide.leftDownward = 0.0f;
                    drillSideBySide.leftStage = 1;
                    return;
                }
                ChangeViewActivity drillSideBySide2 = this.board;
                drillSideBySide2.rightLocked = true;
                drillSideBySide2.rightDownward = 0.0f;
                drillSideBySide2.rightStage = 1;
                return;
            }
            return;
        }
        // Any mismatch restarts the count from zero, so the hold must be continuous.
        this.holdTicks = 0L;
    }

    // Moves the piece down; once it has landed, writes it into the grid and scores cleared rows.
    public final void settleAndScore() {
        // landingRow is captured before anything changes, and row is snapped to it in every
        // branch.
        int currentRow = this.row;
        int landingRow = this.bottomRow;
        boolean playerOne = this.isPlayerOne;
        // Landing branch. It runs on every call once row has reached bottomRow, but the side's
        // ready flag lets the grid update and scoring happen only on the first such call.
        if (currentRow >= landingRow) {
            // If bottomRow has moved above the current row, for example after setColumn recomputed
            // it beside a taller stack, the piece is lifted back to it.
            this.row = landingRow;
            if (playerOne) {
                ChangeViewActivity drillSideBySide = this.board;
                // leftReady is set before the work so that a repeat call for the same landed piece
                // skips it; this class never clears it.
                if (!drillSideBySide.leftReady) {
                    drillSideBySide.leftReady = true;
                    // Cells come from ghostCell, so they are the landing-row cells. An index
                    // outside 0 to leftCells.length - 1 is skipped rather than written.
                    for (int block = 0; block < 4; block++) {
                        int cell = drillSideBySide.leftSequence.ghostCell(block);
                        if (cell >= 0 && cell < drillSideBySide.leftCells.length) {
                            drillSideBySide.leftGrid[cell] = 1;
                        }
                    }
                    // All ten rows are checked, not only the ones the piece touched.
                    int clearedRows = 0;
                    for (int rowIndex = 0; rowIndex < 10; rowIndex++) {
                        if (drillSideBySide.isRowFull(rowIndex, true)) {
                            // Cells are numbered row * 9 + column, so row 3 covers cells 27 to 35.
                            int rowStart = rowIndex * 9;
                            for (int cellIndex = rowStart; cellIndex < rowStart + 9; cellIndex++) {
                                // Each of the row's nine cells gets its own hide task, delayed by
                                // a value computed from the cell's place in the row; this method
                                // does not change the grid array for cleared rows.
                                drillSideBySide.mHandler.postDelayed(new HideViewTask(drillSideBySide, true, cellIndex), DebugLog.computeDelay(cellIndex, rowStart, 20, 50));
                            }
                            clearedRows++;
                        }
                    }
                    if (clearedRows > 0) {
                        // leftScore counts consecutive landings that clear two or more rows. A
                        // one-row clear or a miss resets it to 0, so it exceeds 5 only after six
                        // multi-row clears in a row.
                        if (clearedRows >= 2) {
                            drillSideBySide.leftScore++;
                        } else {
                            drillSideBySide.leftScore = 0;
                        }
                        // With a streak above 5, three rows give 50, four rows 100 and any other
                        // count 30; otherwise one row gives 10, two 20, three 40, four 80 and any
                        // other count 10. For example, two rows with leftScore 7 give 30, while
                        // the same clear with leftScore 1 gives 20.
                        int points = drillSideBySide.leftScore > 5 ? clearedRows != 3 ? clearedRows != 4 ? 30 : 100 : 50 : clearedRows != 2 ? clearedRows != 3 ? clearedRows != 4 ? 10 : 80 : 40 : 20;
                        drillSideBySide.onHit(false, points);
                        drillSideBySide.refreshDrillScore();
                        // A hint appears for three or four rows, or for two rows while the streak
                        // is above 5. A one-row clear always has a streak of 0 at this point, so
                        // it never shows one.
                        if (clearedRows >= 3 || drillSideBySide.leftScore > 5) {
                            // The hint is centred on a landing cell: block 1's cell for two rows,
                            // block 0's cell otherwise.
                            int anchorCell = drillSideBySide.leftSequence.ghostCell(0);
                            if (clearedRows == 2) {
                                anchorCell = drillSideBySide.leftSequence.ghostCell(1);
                            }
                            if (anchorCell >= 0) {
                                ImageView[] cells = drillSideBySide.leftCells;
                                if (anchorCell < cells.length) {
                                    // Widths and heights are ints, so the halves are rounded down
                                    // before being added to the float position.
                                    float centerX = cells[anchorCell].getX() + cells[anchorCell].getWidth() / 2;
                                    float centerY = cells[anchorCell].getY() + cells[anchorCell].getHeight() / 2;
                                    // Three rows use leftHintEnd and four rows use leftHintStart;
                                    // the remaining case, two rows on a long streak, uses
                                    // leftHintMid.
                                    if (clearedRows == 3) {
                                        drillSideBySide.leftHintEnd.setVisibility(View.VISIBLE);
                                        // Only the horizontal centre is clamped, so the hint's
                                        // whole width stays inside 0 to screenWidth; the vertical
                                        // position is left as it is. With a 200-wide hint and a
                                        // screenWidth of 1080, centres are kept between 100 and
                                        // 980.
                                        if (centerX < drillSideBySide.leftHintEnd.getWidth() / 2) {
                                            centerX = drillSideBySide.leftHintEnd.getWidth() / 2;
                                        } else if (centerX > drillSideBySide.screenWidth - (drillSideBySide.leftHintEnd.getWidth() / 2)) {
                                            centerX = drillSideBySide.screenWidth - (drillSideBySide.leftHintEnd.getWidth() / 2);
                                        }
                                        View hint = drillSideBySide.leftHintEnd;
                                        hint.setX(centerX - (hint.getWidth() / 2));
                                        hint.setY(centerY - (hint.getHeight() / 2));
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(drillSideBySide.leftHintEnd, "scaleX", 1.5f, 0.8f);
                                        scaleX.setDuration(100L);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(drillSideBySide.leftHintEnd, "scaleY", 1.5f, 0.8f);
                                        scaleY.setDuration(100L);
                                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drillSideBySide.leftHintEnd, "alpha", 0.5f, 1.0f);
                                        fadeIn.setDuration(100L);
                                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drillSideBySide.leftHintEnd, "alpha", 1.0f, 0.0f);
                                        AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOut, 50L);
                                        // Both fades and the scale pair are added through the
                                        // builder to the set made for fadeOut, each group with its
                                        // own delays, and the set starts at once.
                                        animatorSet.play(fadeIn).after(100L).with(fadeOut).after(500L);
                                        animatorSet.play(scaleX).after(100L).with(scaleY).after(100L);
                                        animatorSet.start();
                                    } else if (clearedRows != 4) {
                                        drillSideBySide.leftHintMid.setVisibility(View.VISIBLE);
                                        if (centerX < drillSideBySide.leftHintMid.getWidth() / 2) {
                                            centerX = drillSideBySide.leftHintMid.getWidth() / 2;
                                        } else if (centerX > drillSideBySide.screenWidth - (drillSideBySide.leftHintMid.getWidth() / 2)) {
                                            centerX = drillSideBySide.screenWidth - (drillSideBySide.leftHintMid.getWidth() / 2);
                                        }
                                        View hint = drillSideBySide.leftHintMid;
                                        hint.setX(centerX - (hint.getWidth() / 2));
                                        hint.setY(centerY - (hint.getHeight() / 2));
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(drillSideBySide.leftHintMid, "scaleX", 1.5f, 0.8f);
                                        scaleX.setDuration(100L);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(drillSideBySide.leftHintMid, "scaleY", 1.5f, 0.8f);
                                        scaleY.setDuration(100L);
                                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drillSideBySide.leftHintMid, "alpha", 0.5f, 1.0f);
                                        fadeIn.setDuration(100L);
                                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drillSideBySide.leftHintMid, "alpha", 1.0f, 0.0f);
                                        AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOut, 50L);
                                        animatorSet.play(fadeIn).after(100L).with(fadeOut).after(500L);
                                        animatorSet.play(scaleX).after(100L).with(scaleY).after(100L);
                                        animatorSet.start();
                                    } else {
                                        // Four rows: the placement and fades are the same, but the
                                        // scale eases from 1.5 to 1.0 instead of 0.8.
                                        drillSideBySide.leftHintStart.setVisibility(View.VISIBLE);
                                        if (centerX < drillSideBySide.leftHintStart.getWidth() / 2) {
                                            centerX = drillSideBySide.leftHintStart.getWidth() / 2;
                                        } else if (centerX > drillSideBySide.screenWidth - (drillSideBySide.leftHintStart.getWidth() / 2)) {
                                            centerX = drillSideBySide.screenWidth - (drillSideBySide.leftHintStart.getWidth() / 2);
                                        }
                                        View hint = drillSideBySide.leftHintStart;
                                        hint.setX(centerX - (hint.getWidth() / 2));
                                        hint.setY(centerY - (hint.getHeight() / 2));
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(drillSideBySide.leftHintStart, "scaleX", 1.5f, 1.0f);
                                        scaleX.setDuration(100L);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(drillSideBySide.leftHintStart, "scaleY", 1.5f, 1.0f);
                                        scaleY.setDuration(100L);
                                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drillSideBySide.leftHintStart, "alpha", 0.5f, 1.0f);
                                        fadeIn.setDuration(100L);
                                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drillSideBySide.leftHintStart, "alpha", 1.0f, 0.0f);
                                        AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOut, 50L);
                                        animatorSet.play(fadeIn).after(100L).with(fadeOut).after(500L);
                                        animatorSet.play(scaleX).after(100L).with(scaleY).after(100L);
                                        animatorSet.start();
                                    }
                                }
                            }
                        }
                    } else {
                        // No rows were cleared, so the streak ends.
                        drillSideBySide.leftScore = 0;
                    }
                    // The sound follows the row count, with a stronger variant for two or three
                    // rows once the streak is above 5; it reads the streak as already updated
                    // above.
                    if (clearedRows == 0) {
                        SoundPoolHelper.getInstance().play(drillSideBySide.getApplicationContext(), "sound/effect/miss.wav");
                    } else if (clearedRows == 1) {
                        drillSideBySide.playSuccessSound(0);
                    } else if (clearedRows == 2) {
                        drillSideBySide.playSuccessSound(drillSideBySide.leftScore > 5 ? 2 : 1);
                    } else if (clearedRows == 3) {
                        drillSideBySide.playSuccessSound(drillSideBySide.leftScore > 5 ? 4 : 3);
                    } else if (clearedRows == 4) {
                        SoundPoolHelper.getInstance().play(drillSideBySide.getApplicationContext(), "sound/success/succeed_2_6.mp3");
                    }
                    // Posted on the activity's handler 600 ms after landing whatever the row
                    // count; the right side posts a different task type at this point.
                    drillSideBySide.mHandler.postDelayed(new DeferredActionRunner(drillSideBySide, 7), 600L);
                }
            } else {
                ChangeViewActivity drillSideBySide2 = this.board;
                // Mirrors the left-side branch using rightReady, rightGrid, rightCells,
                // rightSequence, rightScore and the right hint views; scoring goes through onHitB
                // and refreshDrillScoreB instead of onHit and refreshDrillScore.
                if (!drillSideBySide2.rightReady) {
                    drillSideBySide2.rightReady = true;
                    for (int block = 0; block < 4; block++) {
                        int cell = drillSideBySide2.rightSequence.ghostCell(block);
                        if (cell >= 0 && cell < drillSideBySide2.rightCells.length) {
                            drillSideBySide2.rightGrid[cell] = 1;
                        }
                    }
                    int clearedRows = 0;
                    for (int rowIndex = 0; rowIndex < 10; rowIndex++) {
                        if (drillSideBySide2.isRowFull(rowIndex, false)) {
                            int rowStart = rowIndex * 9;
                            for (int cellIndex = rowStart; cellIndex < rowStart + 9; cellIndex++) {
                                drillSideBySide2.mHandler.postDelayed(new HideViewTask(drillSideBySide2, false, cellIndex), DebugLog.computeDelay(cellIndex, rowStart, 20, 50));
                            }
                            clearedRows++;
                        }
                    }
                    if (clearedRows > 0) {
                        if (clearedRows >= 2) {
                            drillSideBySide2.rightScore++;
                        } else {
                            drillSideBySide2.rightScore = 0;
                        }
                        int points = drillSideBySide2.rightScore > 5 ? clearedRows != 3 ? clearedRows != 4 ? 30 : 100 : 50 : clearedRows != 2 ? clearedRows != 3 ? clearedRows != 4 ? 10 : 80 : 40 : 20;
                        drillSideBySide2.onHitB(false, points);
                        drillSideBySide2.refreshDrillScoreB();
                        if (clearedRows >= 3 || drillSideBySide2.rightScore > 5) {
                            int anchorCell = drillSideBySide2.rightSequence.ghostCell(0);
                            if (clearedRows == 2) {
                                anchorCell = drillSideBySide2.rightSequence.ghostCell(1);
                            }
                            if (anchorCell >= 0) {
                                ImageView[] cells = drillSideBySide2.rightCells;
                                if (anchorCell < cells.length) {
                                    float centerX = cells[anchorCell].getX() + cells[anchorCell].getWidth() / 2;
                                    float centerY = cells[anchorCell].getY() + cells[anchorCell].getHeight() / 2;
                                    if (clearedRows == 3) {
                                        drillSideBySide2.rightHintEnd.setVisibility(View.VISIBLE);
                                        if (centerX < drillSideBySide2.rightHintEnd.getWidth() / 2) {
                                            centerX = drillSideBySide2.rightHintEnd.getWidth() / 2;
                                        } else if (centerX > drillSideBySide2.screenWidth - (drillSideBySide2.rightHintEnd.getWidth() / 2)) {
                                            centerX = drillSideBySide2.screenWidth - (drillSideBySide2.rightHintEnd.getWidth() / 2);
                                        }
                                        View hint = drillSideBySide2.rightHintEnd;
                                        hint.setX(centerX - (hint.getWidth() / 2));
                                        hint.setY(centerY - (hint.getHeight() / 2));
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(drillSideBySide2.rightHintEnd, "scaleX", 1.5f, 0.8f);
                                        scaleX.setDuration(100L);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(drillSideBySide2.rightHintEnd, "scaleY", 1.5f, 0.8f);
                                        scaleY.setDuration(100L);
                                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drillSideBySide2.rightHintEnd, "alpha", 0.5f, 1.0f);
                                        fadeIn.setDuration(100L);
                                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drillSideBySide2.rightHintEnd, "alpha", 1.0f, 0.0f);
                                        AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOut, 50L);
                                        animatorSet.play(fadeIn).after(100L).with(fadeOut).after(500L);
                                        animatorSet.play(scaleX).after(100L).with(scaleY).after(100L);
                                        animatorSet.start();
                                    } else if (clearedRows != 4) {
                                        drillSideBySide2.rightHintMid.setVisibility(View.VISIBLE);
                                        if (centerX < drillSideBySide2.rightHintMid.getWidth() / 2) {
                                            centerX = drillSideBySide2.rightHintMid.getWidth() / 2;
                                        } else if (centerX > drillSideBySide2.screenWidth - (drillSideBySide2.rightHintMid.getWidth() / 2)) {
                                            centerX = drillSideBySide2.screenWidth - (drillSideBySide2.rightHintMid.getWidth() / 2);
                                        }
                                        View hint = drillSideBySide2.rightHintMid;
                                        hint.setX(centerX - (hint.getWidth() / 2));
                                        hint.setY(centerY - (hint.getHeight() / 2));
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(drillSideBySide2.rightHintMid, "scaleX", 1.5f, 0.8f);
                                        scaleX.setDuration(100L);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(drillSideBySide2.rightHintMid, "scaleY", 1.5f, 0.8f);
                                        scaleY.setDuration(100L);
                                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drillSideBySide2.rightHintMid, "alpha", 0.5f, 1.0f);
                                        fadeIn.setDuration(100L);
                                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drillSideBySide2.rightHintMid, "alpha", 1.0f, 0.0f);
                                        AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOut, 50L);
                                        animatorSet.play(fadeIn).after(100L).with(fadeOut).after(500L);
                                        animatorSet.play(scaleX).after(100L).with(scaleY).after(100L);
                                        animatorSet.start();
                                    } else {
                                        drillSideBySide2.rightHintStart.setVisibility(View.VISIBLE);
                                        if (centerX < drillSideBySide2.rightHintStart.getWidth() / 2) {
                                            centerX = drillSideBySide2.rightHintStart.getWidth() / 2;
                                        } else if (centerX > drillSideBySide2.screenWidth - (drillSideBySide2.rightHintStart.getWidth() / 2)) {
                                            centerX = drillSideBySide2.screenWidth - (drillSideBySide2.rightHintStart.getWidth() / 2);
                                        }
                                        View hint = drillSideBySide2.rightHintStart;
                                        hint.setX(centerX - (hint.getWidth() / 2));
                                        hint.setY(centerY - (hint.getHeight() / 2));
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(drillSideBySide2.rightHintStart, "scaleX", 1.5f, 1.0f);
                                        scaleX.setDuration(100L);
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(drillSideBySide2.rightHintStart, "scaleY", 1.5f, 1.0f);
                                        scaleY.setDuration(100L);
                                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(drillSideBySide2.rightHintStart, "alpha", 0.5f, 1.0f);
                                        fadeIn.setDuration(100L);
                                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(drillSideBySide2.rightHintStart, "alpha", 1.0f, 0.0f);
                                        AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOut, 50L);
                                        animatorSet.play(fadeIn).after(100L).with(fadeOut).after(500L);
                                        animatorSet.play(scaleX).after(100L).with(scaleY).after(100L);
                                        animatorSet.start();
                                    }
                                }
                            }
                        }
                    } else {
                        drillSideBySide2.rightScore = 0;
                    }
                    if (clearedRows == 0) {
                        SoundPoolHelper.getInstance().play(drillSideBySide2.getApplicationContext(), "sound/effect/miss.wav");
                    } else {
                        if (clearedRows == 1) {
                            drillSideBySide2.playSuccessSound(0);
                        } else if (clearedRows == 2) {
                            drillSideBySide2.playSuccessSound(drillSideBySide2.rightScore > 5 ? 2 : 1);
                        } else if (clearedRows == 3) {
                            drillSideBySide2.playSuccessSound(drillSideBySide2.rightScore > 5 ? 4 : 3);
                        } else if (clearedRows == 4) {
                            SoundPoolHelper.getInstance().play(drillSideBySide2.getApplicationContext(), "sound/success/succeed_2_6.mp3");
                        }
                    }
                    drillSideBySide2.mHandler.postDelayed(new com.ss.bytertc.engine.utils.DispatchTask(drillSideBySide2, 29), 600L);
                }
            }
        } else if (playerOne) {
            // Still falling: row advances by the side's stage on each call, and an overshoot snaps
            // back to the landing row so the next call takes the landing branch. For instance, row
            // 3 with stage 4 and bottomRow 6 gives 7, which becomes 6.
            int nextRow = this.row + this.board.leftStage;
            this.row = nextRow;
            if (nextRow > this.bottomRow) {
                this.row = landingRow;
            }
        } else {
            int nextRow = this.row + this.board.rightStage;
            this.row = nextRow;
            if (nextRow > this.bottomRow) {
                this.row = landingRow;
            }
        }
    }

    /**
     * Maps block i (0 to 3) of the current shape and rotation to a grid cell index, with the box
     * placed at bottomRow. Offset 9 at column 4 and bottomRow 6 gives row 8, column 5, which is
     * cell 77. The result is not range-checked, so callers test it against the cell count as
     * settleAndScore does.
     */
    public final int ghostCell(int i) {
        int offset = this.shapes[this.shapeIndex][this.rotation][i];
        int cellRow = (offset / 4) + this.bottomRow;
        int cellColumn = (offset & 3) + this.column;
        // Throws NullPointerException when board has not been assigned, even though board is not
        // otherwise read here.
        Objects.requireNonNull(this.board);
        return (cellRow * 9) + cellColumn;
    }

    /**
     * Same mapping as ghostCell but at the falling row, so it gives where block i is now rather
     * than where it will land.
     */
    public final int blockCell(int i) {
        int offset = this.shapes[this.shapeIndex][this.rotation][i];
        int cellRow = (offset / 4) + this.row;
        int cellColumn = (offset & 3) + this.column;
        Objects.requireNonNull(this.board);
        return (cellRow * 9) + cellColumn;
    }

    /**
     * Finds the first block whose column falls outside 0 to 8 and moves the piece one column
     * inward through setColumn. setColumn calls this method again, so the shifting repeats until
     * every block fits. The square shape {1, 2, 5, 6} at column 7 covers columns 8 and 9, so it
     * moves to column 6 and then covers 7 and 8.
     */
    public final void checkBounds() {
        int i = 0;
        while (true) {
            int[] offsets = this.shapes[this.shapeIndex][this.rotation];
            if (i < offsets.length) {
                int columnOffset = offsets[i] & 3;
                int currentColumn = this.column;
                int cellColumn = columnOffset + currentColumn;
                if (cellColumn < 0) {
                    setColumn(currentColumn + 1);
                    return;
                } else if (cellColumn <= 8) {
                    i++;
                } else {
                    setColumn(currentColumn - 1);
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Clamps the requested column to -1..7, then lets checkBounds push it inward if any block
     * still lies outside columns 0 to 8, and finally recomputes the landing row for the new
     * column. The calls nest whenever checkBounds shifts the piece, so updateBottomRow can run
     * more than once for a single call.
     */
    public final void setColumn(int i) {
        this.column = i;
        if (i < -1) {
            this.column = -1;
        } else if (i > 7) {
            this.column = 7;
        }
        checkBounds();
        updateBottomRow();
    }

    // Finds the lowest row the piece can drop to without overlapping filled cells.
    public final void updateBottomRow() {
        int i = 0;
        // Largest row offset among the four blocks, which is how many rows below the box's top the
        // lowest block sits.
        int maxRowOffset = 0;
        int shape;
        while (true) {
            int[][][] allShapes = this.shapes;
            shape = this.shapeIndex;
            int[] offsets = allShapes[shape][this.rotation];
            if (i >= offsets.length) {
                break;
            }
            int rowOffset = offsets[i] / 4;
            if (rowOffset > maxRowOffset) {
                maxRowOffset = rowOffset;
            }
            i++;
        }
        // For the square shape, whose largest row offset is 1, the search stops at row 8 at the
        // latest, which puts its lower blocks on row 9.
        Objects.requireNonNull(this.board);
        // The lowest allowed start puts the lowest block on row 9. For a vertical line (max row
        // offset 3) that is row 6.
        this.bottomRow = 0;
        // Searches downward from the top and stops before the first row where a cell is filled.
        while (this.bottomRow < 9 - maxRowOffset) {
            // Tests the row below the current bottomRow; the first block that lands on a filled
            // cell there ends the search and leaves bottomRow unchanged.
            int candidateRow = this.bottomRow + 1;
            int block = 0;
            while (true) {
                if (block < 4) {
                    int offset = this.shapes[shape][this.rotation][block];
                    ChangeViewActivity drillSideBySide = this.board;
                    int currentColumn = this.column;
                    Objects.requireNonNull(drillSideBySide);
                    // offset >> 2 equals offset / 4 for these non-negative offsets, so this is the
                    // block's cell with the box top at candidateRow. For the square at column 3
                    // with candidateRow 7, block offset 5 (row 1, column 1) maps to 1 + 3 + 9 + 63
                    // = 76.
                    int cell = (offset & 3) + currentColumn + ((offset >> 2) * 9) + (candidateRow * 9);
                    // Only the piece's own side grid is read, and only the value 1 counts as
                    // filled.
                    if ((this.isPlayerOne && this.board.leftGrid[cell] == 1) || (!this.isPlayerOne && this.board.rightGrid[cell] == 1)) {
                        return;
                    }
                    block++;
                } else {
                    break;
                }
            }
            // All four cells of the next row are empty, so the piece can drop one row lower.
            this.bottomRow++;
        }
    }
}
