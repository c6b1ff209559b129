/*
 * Runs one of many small UI steps for drill screens, picked by the integer id given at
 * construction and applied to a target object whose expected type depends on that id. run()
 * switches on the id and casts the target to the type that branch needs, so each caller must pair
 * an id with the matching screen or view; a mismatch throws a ClassCastException when the step
 * runs. The steps read and write the screens' fields directly: they place and scale views, start
 * short shrink animations, play sound assets, raise or decay hold-progress values, and build the
 * tile-ball grid. Ids outside 0 to 28 fall to the default branch, which repaints the two grids of
 * a side-by-side screen.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.databinding.IconRowBinding;
import app.detect.ViewScaler;
import app.drill.anim.ScaledSize;
import app.util.TrackOverrideCreator;
import com.bravevik.app.R;
import com.fenratia.gkid.utils.FileUtils3Kt;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.widegt.drill.HoldProgressLayout;

/**
 * A Runnable with no logic of its own beyond dispatch, so one class can be posted to a handler or
 * runOnUiThread for every step listed in run().
 */
public final class DrillTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); it is final, so one instance always performs the same step.
     */
    public final int taskId;
    /**
     * Cast in run() to a type that depends on taskId; it is held as Object, so nothing checks the
     * pairing until the step runs.
     */
    public final Object target;

    /**
     * The argument order is target first, then id, which is the reverse of the field order above.
     */
    public DrillTaskRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Redraws both grids of a ChangeViewActivity. Each side runs in this order: settle a locked
     * sequence, reset every cell to opaque and hide empty grid cells, show active block cells,
     * then overlay ghost cells. Later passes override earlier ones, so a cell that is both a block
     * and a ghost ends at alpha 0.7.
     */
    private final void updateCellVisuals() {
        // The default branch is the only caller, so any id without its own case must come with a
        // ChangeViewActivity target.
        ChangeViewActivity drillSideBySide = (ChangeViewActivity) this.target;
        // Settling runs before any repaint pass, so every later step reads the sequence state that
        // settleAndScore leaves behind.
        if (drillSideBySide.leftLocked) {
            drillSideBySide.leftSequence.settleAndScore();
        }
        if (drillSideBySide.rightLocked) {
            drillSideBySide.rightSequence.settleAndScore();
        }
        int leftCount = drillSideBySide.leftCells.length;
        for (int cellIndex = 0; cellIndex < leftCount; cellIndex++) {
            drillSideBySide.leftCells[cellIndex].setAlpha(1.0f);
            // A grid value of 0 hides the cell, but a nonzero value does not make it visible here;
            // such cells keep whatever visibility they already had and only get their alpha reset
            // to 1.
            if (drillSideBySide.leftGrid[cellIndex] == 0) {
                drillSideBySide.leftCells[cellIndex].setVisibility(View.INVISIBLE);
            }
        }
        // Block cells are drawn only while leftReady is false; once it is true, the current piece
        // shows only as grid cells and ghost cells.
        if (!drillSideBySide.leftReady) {
            for (int slot = 0; slot < 4; slot++) {
                // blockCell reports a negative index for a slot with nothing to draw, and both
                // that case and indexes past the array end are skipped, so a bad index never
                // reaches the cell array.
                int blockCell = drillSideBySide.leftSequence.blockCell(slot);
                if (blockCell >= 0) {
                    ImageView[] cells = drillSideBySide.leftCells;
                    if (blockCell < cells.length) {
                        cells[blockCell].setVisibility(View.VISIBLE);
                        drillSideBySide.leftCells[blockCell].setAlpha(1.0f);
                    }
                }
            }
        }
        // Ghost cells are skipped while the side is locked, which is also when settleAndScore ran
        // above.
        if (!drillSideBySide.leftLocked) {
            for (int slot = 0; slot < 4; slot++) {
                int ghostCell = drillSideBySide.leftSequence.ghostCell(slot);
                if (ghostCell >= 0) {
                    ImageView[] cells = drillSideBySide.leftCells;
                    if (ghostCell < cells.length) {
                        DrillPlacer drillPlacer = drillSideBySide.leftSequence;
                        // A ghost shows only when the placer's column and rotation both equal the
                        // side's target values; for example, with column 3 but leftTarget 2, no
                        // ghost cell is drawn on that pass.
                        if (drillPlacer.column == drillSideBySide.leftTarget && drillPlacer.rotation == drillSideBySide.leftSpecial) {
                            cells[ghostCell].setVisibility(View.VISIBLE);
                            drillSideBySide.leftCells[ghostCell].setAlpha(0.7f);
                        }
                    }
                }
            }
        }
        // The right grid repeats the left passes in the same order, using the right-side fields;
        // the two sides share no state here.
        int rightCount = drillSideBySide.rightCells.length;
        for (int cellIndex = 0; cellIndex < rightCount; cellIndex++) {
            drillSideBySide.rightCells[cellIndex].setAlpha(1.0f);
            if (drillSideBySide.rightGrid[cellIndex] == 0) {
                drillSideBySide.rightCells[cellIndex].setVisibility(View.INVISIBLE);
            }
        }
        // Same rule as the left side: right block cells appear only while rightReady is false.
        if (!drillSideBySide.rightReady) {
            for (int slot = 0; slot < 4; slot++) {
                int blockCell = drillSideBySide.rightSequence.blockCell(slot);
                if (blockCell >= 0) {
                    ImageView[] cells = drillSideBySide.rightCells;
                    if (blockCell < cells.length) {
                        cells[blockCell].setVisibility(View.VISIBLE);
                        drillSideBySide.rightCells[blockCell].setAlpha(1.0f);
                    }
                }
            }
        }
        // Right-side ghosts follow the same lock and match rules as the left side.
        if (!drillSideBySide.rightLocked) {
            for (int slot = 0; slot < 4; slot++) {
                int ghostCell = drillSideBySide.rightSequence.ghostCell(slot);
                if (ghostCell >= 0) {
                    ImageView[] cells = drillSideBySide.rightCells;
                    if (ghostCell < cells.length) {
                        DrillPlacer drillPlacer = drillSideBySide.rightSequence;
                        if (drillPlacer.column == drillSideBySide.rightTarget && drillPlacer.rotation == drillSideBySide.rightSpecial) {
                            cells[ghostCell].setVisibility(View.VISIBLE);
                            drillSideBySide.rightCells[ghostCell].setAlpha(0.7f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each case ends with a return, so exactly one step runs per call; cases 3, 10 and 27 leave
     * their while(true) loops only through those returns.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0:
                AbdominalStretchActivity abdominalStretchActivity = (AbdominalStretchActivity) this.target;
                // While the keep bar is hidden, this step changes nothing.
                if (abdominalStretchActivity.showKeepProgressBar) {
                    long lastHitMills = abdominalStretchActivity.getRecord().getLastHitMills();
                    long currentTimeMillis = System.currentTimeMillis();
                    float keepMillis = abdominalStretchActivity.barDecreaseInterval * 1000;
                    // Decay needs two conditions: no hit within the keep window, and no decay step
                    // within that window. Take barDecreaseInterval 2: keepMillis is 2000, so at
                    // most one 0.125 drop happens every 2 s, and only after a 2 s gap since the
                    // last hit.
                    if (currentTimeMillis - lastHitMills > keepMillis && currentTimeMillis - abdominalStretchActivity.holdStartTime > keepMillis) {
                        // Resetting holdStartTime to now starts the next keep window, which limits
                        // the rate of decay.
                        abdominalStretchActivity.holdStartTime = currentTimeMillis;
                        float decayedProgress = abdominalStretchActivity.holdTimer - 0.125f;
                        abdominalStretchActivity.holdTimer = decayedProgress;
                        // Clamped at zero; a holdTimer of 0.1 would drop to -0.025 and be stored
                        // as 0.
                        if (decayedProgress < 0.0f) {
                            abdominalStretchActivity.holdTimer = 0.0f;
                        }
                        if (abdominalStretchActivity.holdActive) {
                            abdominalStretchActivity.holdActive = false;
                        }
                        // The float is scaled to a whole-number percent by truncation; for
                        // example, 0.375 becomes 37.
                        abdominalStretchActivity.getHoldLayout().updateProgress((int) (abdominalStretchActivity.holdTimer * 100));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Plays the hit effect through the shared SoundPoolHelper with the application
                // context, then refreshes the score.
                BodyBallDrill bodyBallDrill = (BodyBallDrill) this.target;
                SoundPoolHelper soundPoolHelper = SoundPoolHelper.getInstance();
                Context applicationContext = bodyBallDrill.getApplicationContext();
                soundPoolHelper.play(applicationContext, "sound/effect/hit2.wav");
                bodyBallDrill.refreshDrillScore();
                return;
            case 2:
                HitTimerDrillActivity hitTimerDrillActivity = (HitTimerDrillActivity) this.target;
                // The hint view is hidden before the crossover sound plays; both happen in the
                // same call.
                hitTimerDrillActivity.hintView.setVisibility(View.INVISIBLE);
                SoundPoolHelper hintSoundHelper = SoundPoolHelper.getInstance();
                Context hintContext = hitTimerDrillActivity.getApplicationContext();
                hintSoundHelper.play(hintContext, "sound/bball/hint_crossover.mp3");
                return;
            case 3:
                HitTargetDrill dribbleMathActivity = (HitTargetDrill) this.target;
                int iconIndex = 0;
                // All icons are first started on a 200 ms shrink from 1.5x to 0; the score check
                // runs right after they start, not after they finish.
                while (true) {
                    ImageView[] targetIcons = dribbleMathActivity.targetIcons;
                    if (iconIndex < targetIcons.length) {
                        AnimatorSet iconSet = new AnimatorSet();
                        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(targetIcons[iconIndex], "scaleX", 1.5f, 0.0f);
                        iconScaleX.setDuration(200L);
                        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(targetIcons[iconIndex], "scaleY", 1.5f, 0.0f);
                        iconScaleY.setDuration(200L);
                        // after(0L) adds no delay, so the X and Y animators start together and the
                        // icon shrinks evenly on both axes.
                        iconSet.play(iconScaleX).after(0L).with(iconScaleY).after(0L);
                        iconSet.start();
                        iconIndex++;
                    } else if (dribbleMathActivity.getScore() > 0) {
                        dribbleMathActivity.onHit(true, -5);
                        dribbleMathActivity.runOnUiThread(new androidx.appcompat.widget.DrillUiStepTask(dribbleMathActivity, 28));
                        return;
                    } else {
                        return;
                    }
                }
            case 4:
                // Here the target is the ImageView itself rather than a screen, so this id works
                // for any ImageView.
                ImageView imageView = (ImageView) this.target;
                AnimatorSet hitSet = new AnimatorSet();
                ObjectAnimator hitScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.0f);
                hitScaleX.setDuration(200L);
                ObjectAnimator hitScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.0f);
                hitScaleY.setDuration(200L);
                hitSet.play(hitScaleX).after(0L).with(hitScaleY).after(0L);
                hitSet.start();
                return;
            case 5:
                CanvasTargetDrill canvasTargetDrill = (CanvasTargetDrill) this.target;
                View imageForX = canvasTargetDrill.targetImage;
                // The image is centered on targetPoint using integer half sizes; a 101 px wide
                // image gives 50, so its left edge sits at x - 50.
                imageForX.setX(canvasTargetDrill.targetPoint.x - (imageForX.getWidth() / 2));
                View imageForY = canvasTargetDrill.targetImage;
                // Vertically, the image is centered on the point and then pushed down by
                // hitCooldown pixels; a cooldown of 0 leaves it centered.
                imageForY.setY((canvasTargetDrill.targetPoint.y - (imageForY.getHeight() / 2)) + (canvasTargetDrill.hitCooldown * 1));
                return;
            case 6:
                MovingTargetDrill movingTargetDrill = (MovingTargetDrill) this.target;
                AnimatorSet movingSet = new AnimatorSet();
                // The same 200 ms shrink to zero as case 4, applied to the screen's targetImage.
                ObjectAnimator movingScaleX = ObjectAnimator.ofFloat(movingTargetDrill.targetImage, "scaleX", 1.0f, 0.0f);
                movingScaleX.setDuration(200L);
                ObjectAnimator movingScaleY = ObjectAnimator.ofFloat(movingTargetDrill.targetImage, "scaleY", 1.0f, 0.0f);
                movingScaleY.setDuration(200L);
                movingSet.play(movingScaleX).after(0L).with(movingScaleY).after(0L);
                movingSet.start();
                return;
            case 7:
                ScaleDrillActivity scaleDrillActivity = (ScaleDrillActivity) this.target;
                // The indicator image is replaced before the fade animation starts, so the fade
                // runs on the new image.
                scaleDrillActivity.getIndicatorImage().setImageResource(R.drawable.ic_frog_up);
                scaleDrillActivity.getFadeAnimation().start();
                return;
            case 8:
                ((BarrierJumpActivity) this.target).barrierBar.setRotation(0.0f);
                return;
            case 9:
                HandFootHitDrill handFootHitDrill = (HandFootHitDrill) this.target;
                // Both combo views are made visible before the text is set; the text is padded
                // with spaces on both sides, so a hit count of 3 shows as " x3 ".
                handFootHitDrill.getComboText().setVisibility(View.VISIBLE);
                handFootHitDrill.getComboView().setVisibility(View.VISIBLE);
                handFootHitDrill.getComboText().setText(" x" + handFootHitDrill.getHitCount() + " ");
                return;
            case 10:
                TileBallDrill tileBallDrill = (TileBallDrill) this.target;
                // Each ScaleSpec pairs the same base values with a target size and the scene's
                // current size, so this step must run after sceneLayout has been measured; a
                // zero-sized layout gives zero reference sizes.
                ViewScaler.ScaleSpec plateSpec = new ViewScaler.ScaleSpec();
                plateSpec.baseX = 375.0f;
                plateSpec.baseY = 667.0f;
                plateSpec.targetWidth = 150.0f;
                plateSpec.targetHeight = 20.0f;
                plateSpec.refWidth = tileBallDrill.sceneLayout.getWidth();
                plateSpec.refHeight = tileBallDrill.sceneLayout.getHeight();
                plateSpec.applyToImage(tileBallDrill.plateView);
                // The plate's top edge sits at 90 percent of the scene height; with a height of
                // 1000 that is 900.
                tileBallDrill.plateView.setY((tileBallDrill.sceneLayout.getHeight() * 9) / 10);
                tileBallDrill.plateView.setScaleX(1.0f);
                ViewScaler.ScaleSpec tileSpec = new ViewScaler.ScaleSpec();
                tileSpec.baseX = 375.0f;
                tileSpec.baseY = 667.0f;
                tileSpec.targetWidth = 60.0f;
                tileSpec.targetHeight = 30.0f;
                tileSpec.refWidth = tileBallDrill.sceneLayout.getWidth();
                tileSpec.refHeight = tileBallDrill.sceneLayout.getHeight();
                // The tile pitch comes from the scene width: a width of 1000 gives offsetX 160 and
                // offsetY 80, and these two fields are stored on the screen.
                float tileSize = tileBallDrill.sceneLayout.getWidth() * 0.16f;
                tileBallDrill.offsetX = tileSize;
                tileBallDrill.offsetY = tileSize / 2.0f;
                int tileIndex = 0;
                while (true) {
                    ImageView[] tileViews = tileBallDrill.tileViews;
                    if (tileIndex < tileViews.length) {
                        tileSpec.applyToImage(tileViews[tileIndex]);
                        // Every tile view and the bonus view are sized with tileSpec and then
                        // hidden, so nothing shows until later steps reveal them.
                        tileBallDrill.tileViews[tileIndex].setVisibility(View.INVISIBLE);
                        tileIndex++;
                    } else {
                        tileSpec.applyToImage(tileBallDrill.bonusView);
                        tileBallDrill.bonusView.setVisibility(View.INVISIBLE);
                        ViewScaler.ScaleSpec ballSpec = new ViewScaler.ScaleSpec();
                        ballSpec.baseX = 375.0f;
                        ballSpec.baseY = 667.0f;
                        ballSpec.targetWidth = 30.0f;
                        ballSpec.targetHeight = 30.0f;
                        ballSpec.refWidth = tileBallDrill.sceneLayout.getWidth();
                        ballSpec.refHeight = tileBallDrill.sceneLayout.getHeight();
                        int ballIndex = 0;
                        while (true) {
                            ImageView[] ballViews = tileBallDrill.ballViews;
                            if (ballIndex >= ballViews.length) {
                                // Grid geometry: the first row starts at one sixth of the height,
                                // and each cell is one offset plus a 3 px gap; with height 1000
                                // and width 1000, topY is 166 and the cell pitch is 163 by 83.
                                float topY = tileBallDrill.sceneLayout.getHeight() / 6;
                                float cellWidth = tileBallDrill.offsetX + 3.0f;
                                float cellHeight = tileBallDrill.offsetY + 3.0f;
                                // nextInt(20) gives 0 to 19. Values 1 to 9 pick a pattern with
                                // holes, and 0 and 10 to 19 all reach the full-grid branch at the
                                // layoutType != 9 test, so 11 of every 20 draws give a full grid.
                                int layoutType = new java.util.Random().nextInt(20);
                                // balls must hold at least 36 entries. Every one of entries 0 to
                                // 35 is written on each layout, so no marker from an earlier
                                // layout survives there, and skipped cells are left null for later
                                // code to handle.
                                HitMarker[] markers = tileBallDrill.balls;
                                // each layout leaves a different set of the 36 grid cells empty
                                if (layoutType == 1) {
                                    // Holes for layout 1, with row = cell / 6 and column = cell %
                                    // 6: cell 24 is row 4, column 0; cell 29 is row 4, column 5;
                                    // cells 30, 31, 34 and 35 sit in row 5.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 24 && cell != 29 && cell != 30 && cell != 31 && cell != 34 && cell != 35) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            // Each cell position comes from its row and column;
                                            // for cell 14 (row 2, column 2) with a 163 by 83
                                            // pitch, the position is startX + 326 and topY + 166.
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 2) {
                                    // Layout 2 leaves eight holes rather than six: columns 0, 1, 4
                                    // and 5 of rows 2 and 3, which leaves only the middle two
                                    // columns filled in those rows.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 12 && cell != 13 && cell != 16 && cell != 17 && cell != 18 && cell != 19 && cell != 22 && cell != 23) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 3) {
                                    // Layout 3 empties columns 2 and 3 of rows 3 to 5.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 20 && cell != 21 && cell != 26 && cell != 27 && cell != 32 && cell != 33) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 4) {
                                    // Layout 4 empties columns 1 and 4 of rows 3 to 5.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 19 && cell != 22 && cell != 25 && cell != 28 && cell != 31 && cell != 34) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 5) {
                                    // Layout 5 empties the outer columns, 0 and 5, of rows 3 to 5.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 18 && cell != 23 && cell != 24 && cell != 29 && cell != 30 && cell != 35) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 6) {
                                    // Layout 6 empties columns 1 and 4 of rows 1 to 3.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 7 && cell != 10 && cell != 13 && cell != 16 && cell != 19 && cell != 22) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 7) {
                                    // Layout 7 empties the cells where row equals column, from the
                                    // top-left corner to the bottom-right corner.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 0 && cell != 7 && cell != 14 && cell != 21 && cell != 28 && cell != 35) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType == 8) {
                                    // Layout 8 empties the cells where row plus column equals 5,
                                    // from the top-right corner to the bottom-left corner.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 5 && cell != 10 && cell != 15 && cell != 20 && cell != 25 && cell != 30) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                } else if (layoutType != 9) {
                                    // A full grid: all 36 markers are created.
                                    for (int cell = 0; cell < 36; cell++) {
                                        float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                        float cellX = startX + ((cell % 6) * cellWidth);
                                        float cellY = ((cell / 6) * cellHeight) + topY;
                                        markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                    }
                                } else {
                                    // Reached only when layoutType is 9: cells 13 to 16 of row 2
                                    // and cells 20 and 21 of row 3 are left empty.
                                    for (int cell = 0; cell < 36; cell++) {
                                        if (cell != 13 && cell != 14 && cell != 15 && cell != 16 && cell != 20 && cell != 21) {
                                            float startX = TrackOverrideCreator.subtractScaledRatio(cellWidth, 6.0f, 2.0f, tileBallDrill.sceneLayout.getWidth() / 2);
                                            float cellX = startX + ((cell % 6) * cellWidth);
                                            float cellY = ((cell / 6) * cellHeight) + topY;
                                            markers[cell] = new HitMarker(tileBallDrill, cell, cellX, cellY);
                                        } else {
                                            markers[cell] = null;
                                        }
                                    }
                                }
                                // Clears the level timer and installs a fresh three-slot obstacle
                                // array. Only slot 0 is filled, at (-100, -100), which lies up and
                                // to the left of the layout origin; slots 1 and 2 stay null.
                                tileBallDrill.levelTimer = null;
                                DrillObstacle[] obstacles = new DrillObstacle[3];
                                tileBallDrill.bigBalls = obstacles;
                                obstacles[0] = new DrillObstacle(tileBallDrill, 0, new PointF(-100.0f, -100.0f), true);
                                // The next step, DrillKindUiTask 5, is queued on the screen's
                                // handler 500 ms later instead of running here.
                                tileBallDrill.mHandler.postDelayed(new DrillKindUiTask(tileBallDrill, 5), 500L);
                                return;
                            }
                            ballSpec.applyToImage(ballViews[ballIndex]);
                            tileBallDrill.ballViews[ballIndex].setVisibility(View.INVISIBLE);
                            // Ball scale is reset to 1 after sizing, so any scale left from an
                            // earlier round does not distort the size that ballSpec sets.
                            tileBallDrill.ballViews[ballIndex].setScaleX(1.0f);
                            tileBallDrill.ballViews[ballIndex].setScaleY(1.0f);
                            ballIndex++;
                        }
                    }
                }
            case 11:
                BuildingActivity buildingActivity = (BuildingActivity) this.target;
                buildingActivity.bannerView.setVisibility(View.INVISIBLE);
                return;
            case 12:
                CrazyFruitDrill crazyFruitDrill = (CrazyFruitDrill) this.target;
                // Unlike the cases that call SoundPoolHelper directly, this uses the drill's own
                // asset-playing helper.
                crazyFruitDrill.playSoundPoolAsserts("sound/effect/fire.mp3");
                return;
            case 13:
                BodyTouchDrillActivity bodyTouchDrillActivity = (BodyTouchDrillActivity) this.target;
                // leftSwing is set before the sound plays and the hint is hidden; all three happen
                // in one UI step.
                bodyTouchDrillActivity.leftSwing = 1500;
                SoundPoolHelper fireSoundHelper = SoundPoolHelper.getInstance();
                Context fireContext = bodyTouchDrillActivity.getApplicationContext();
                fireSoundHelper.play(fireContext, "sound/effect/fire.mp3");
                bodyTouchDrillActivity.hintView.setVisibility(View.INVISIBLE);
                return;
            case 14:
                HitTargetDrillActivity hitTargetDrillActivity = (HitTargetDrillActivity) this.target;
                // Moving the pivot to the bottom edge makes later rotations and scales on the arm
                // turn around its base, not its center; this needs the view to be laid out, since
                // the height is read now.
                hitTargetDrillActivity.getArmView().setPivotY(hitTargetDrillActivity.getArmView().getHeight());
                return;
            case 15:
                BallDribbleDrill ballDribbleDrill = (BallDribbleDrill) this.target;
                AnimatorSet hintSet = new AnimatorSet();
                // The same 200 ms shrink to zero as case 4, here on the hint image.
                ObjectAnimator hintScaleX = ObjectAnimator.ofFloat(ballDribbleDrill.hintImage, "scaleX", 1.0f, 0.0f);
                hintScaleX.setDuration(200L);
                ObjectAnimator hintScaleY = ObjectAnimator.ofFloat(ballDribbleDrill.hintImage, "scaleY", 1.0f, 0.0f);
                hintScaleY.setDuration(200L);
                hintSet.play(hintScaleX).after(0L).with(hintScaleY).after(0L);
                hintSet.start();
                return;
            case 16:
                DrillView targetDrill = (DrillView) this.target;
                SoundPoolHelper bombSoundHelper = SoundPoolHelper.getInstance();
                // The sound uses the application context, so it does not hold the view's own
                // context.
                Context bombContext = targetDrill.getApplicationContext();
                bombSoundHelper.play(bombContext, "sound/effect/bomb_appear.mp3");
                return;
            case 17:
                ((BombDrillActivity) this.target).activeTarget = null;
                return;
            case 18:
                HipBridgeActivity hipBridgeActivity = (HipBridgeActivity) this.target;
                hipBridgeActivity.playScoreCountSound();
                return;
            case 19:
                JumpRopeChangeDrill jumpRopeChangeDrill = (JumpRopeChangeDrill) this.target;
                JumpRopeChangeDrill.PulseController pulseController = jumpRopeChangeDrill.pulseController;
                // With no controller, the step does nothing.
                if (pulseController != null) {
                    kotlinx.coroutines.Job pendingJob = pulseController.pendingJob;
                    // Cancelling the earlier job first keeps at most one pending coroutine per
                    // controller; without this, an old job could run after the new label is set.
                    if (pendingJob != null) {
                        pendingJob.cancel(null);
                    }
                    ((IconRowBinding) pulseController.getBinding()).labelText.setText("左右腿交替跳绳");
                    DelegatingActivity drillActivity = JumpRopeChangeDrill.accessActivity(pulseController.drill);
                    // The job starts in the activity's lifecycleScope, so it is cancelled when
                    // that lifecycle is destroyed; hintClearCoroutine gets 2000 and the
                    // controller, and the Job handle is kept so the next run can cancel it.
                    pulseController.pendingJob = FileUtils3Kt.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(drillActivity), new com.fenratia.gkid.utils.CoroutineErrorLogger(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HintClearCoroutineKt.hintClearCoroutine(2000L, pulseController, continuation));
                    return;
                }
                return;
            case 20:
                DrillResultScreen longJumpDrill = (DrillResultScreen) this.target;
                ImageView fieldImage = longJumpDrill.fieldView;
                // Horizontal centering uses integer halves; with canvasWidth 1080 and a 400 px
                // field, x is 540 - 200 = 340.
                fieldImage.setX(longJumpDrill.canvasWidth / 2 - fieldImage.getWidth() / 2);
                View fieldViewY = longJumpDrill.fieldView;
                // The field is centered on a line at 90 percent of the canvas height, while the
                // arrow is centered on the middle line.
                fieldViewY.setY(((longJumpDrill.canvasHeight * 9) / 10) - (fieldViewY.getHeight() / 2));
                ImageView arrowImage = longJumpDrill.arrowView;
                arrowImage.setX(longJumpDrill.canvasWidth / 2 - arrowImage.getWidth() / 2);
                View arrowViewY = longJumpDrill.arrowView;
                arrowViewY.setY((longJumpDrill.canvasHeight / 2) - (arrowViewY.getHeight() / 2));
                View lightViewX = longJumpDrill.lightView;
                // The two lights sit symmetrically: the visible one ends at one sixth of the
                // width, and the hidden one starts at five sixths; with a width of 1080, that is a
                // right edge at 180 and a left edge at 900.
                lightViewX.setX((longJumpDrill.canvasWidth / 6) - lightViewX.getWidth());
                longJumpDrill.hiddenLightView.setX((longJumpDrill.canvasWidth * 5) / 6);
                View lightViewY = longJumpDrill.lightView;
                // Both lights are bottom-aligned, so their lower edges rest on the canvas bottom.
                lightViewY.setY(longJumpDrill.canvasHeight - lightViewY.getHeight());
                View hiddenLightViewY = longJumpDrill.hiddenLightView;
                hiddenLightViewY.setY(longJumpDrill.canvasHeight - hiddenLightViewY.getHeight());
                return;
            case 21:
                ScatterDrillActivity galaxianDrill = (ScatterDrillActivity) this.target;
                // A new player replaces any earlier one; it is built from the scene's current size
                // and the current time, so sceneLayout must already be measured.
                galaxianDrill.player = new ExpandableDrillButton(galaxianDrill.getActivity(), new ScaledSize(galaxianDrill.sceneLayout.getWidth(), galaxianDrill.sceneLayout.getHeight()), System.currentTimeMillis());
                ExpandableDrillButton player = galaxianDrill.player;
                // The direction flag and center are copied onto the new player right after it is
                // built, so it starts in step with the screen's state.
                player.enabled = galaxianDrill.movingRight;
                player.position = galaxianDrill.getPlayerCenter();
                return;
            case 22:
                PlankActivity plankActivity = (PlankActivity) this.target;
                if (plankActivity.showKeepProgressBar) {
                    HoldProgressLayout holdProgressLayout = plankActivity.progressLayout;
                    if (holdProgressLayout != null) {
                        // Each step adds 0.125, so eight steps take the bar from 0 to 1. 0.125 is
                        // exact in binary floating point, so the sum reaches exactly 1.0 and the
                        // equality test below can match.
                        float raisedProgress = plankActivity.barProgress + 0.125f;
                        plankActivity.barProgress = raisedProgress;
                        if (raisedProgress > 1.0f) {
                            plankActivity.barProgress = 1.0f;
                        }
                        holdProgressLayout.updateProgress((int) (plankActivity.barProgress * 100));
                        // progressReady stops the level sound from playing again while the bar
                        // stays full; clamping keeps the value at 1.0 so the test stays true.
                        if (plankActivity.barProgress == 1.0f && !plankActivity.progressReady) {
                            plankActivity.progressReady = true;
                            plankActivity.playLevelSound(1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 23:
                // The target is checked at run time here, so this id serves two kinds of target;
                // any target that is not a ComboPopup must be a MaskedActivity, or the cast below
                // throws.
                if (this.target instanceof ComboPopup) {
                    // written from callers: FruitDrillSquat posts this on every squat hit, after level--. A
                    // finished fruit (level 0) hides its combo label while UiActionRunnable 0 fades the icon;
                    // an unfinished one keeps it for DrillKindUiTask 23's new text.
                    ComboPopup popup = (ComboPopup) this.target;
                    // A null label is skipped, so a popup built without one is a no-op.
                    if (popup.level <= 0 && popup.label != null) {
                        popup.label.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                ((MaskedActivity) this.target).maskView.setVisibility(View.INVISIBLE);
                return;
            case 24:
                SitReachDrill sitReachDrill = (SitReachDrill) this.target;
                // Ending the drill is the whole step; the thread it runs on is up to whoever posts
                // this Runnable.
                sitReachDrill.endDrill();
                return;
            case 25:
                SitUpDrill sitUpDrill = (SitUpDrill) this.target;
                sitUpDrill.playScoreCountSound();
                return;
            case 26:
                // The work is done by a static helper on SquatActivity that takes the activity as
                // its argument.
                SquatActivity.refreshSquatImage((SquatActivity) this.target);
                return;
            case 27:
                PoseDrillActivity poseDrillActivity = (PoseDrillActivity) this.target;
                // stillTime is read once, so the frame picked below matches the value at the start
                // of this run even if the field changes during it.
                int stillTime = poseDrillActivity.stillTime;
                int fireIndex = 0;
                while (true) {
                    ImageView[] fireViews = poseDrillActivity.fireViews;
                    if (fireIndex < fireViews.length) {
                        // Every fire view is first hidden and moved so it is horizontally centered
                        // on centerPoint; at most one view is shown again below.
                        fireViews[fireIndex].setVisibility(View.INVISIBLE);
                        View fireView = poseDrillActivity.fireViews[fireIndex];
                        PointF pointF = poseDrillActivity.centerPoint;
                        fireView.setX(pointF.x - (fireView.getWidth() / 2));
                        int effectType = poseDrillActivity.effectType;
                        // With effectType 0, the view's bottom edge rests on the point; with any
                        // other value, the point sits four fifths of the way down the view.
                        if (effectType == 0) {
                            View fireViewY = poseDrillActivity.fireViews[fireIndex];
                            fireViewY.setY(pointF.y - fireViewY.getHeight());
                        } else {
                            View fireViewY = poseDrillActivity.fireViews[fireIndex];
                            fireViewY.setY(pointF.y - ((fireViewY.getHeight() * 4) / 5));
                        }
                        fireIndex++;
                    } else if (stillTime > 18000) {
                        // fireViews.length is the divisor, so the array must not be empty once
                        // stillTime exceeds 3000.
                        int shown = (stillTime / 80) % fireViews.length;
                        fireViews[shown].setVisibility(View.VISIBLE);
                        poseDrillActivity.fireViews[shown].setAlpha(1.0f);
                        return;
                    } else if (stillTime > 10000) {
                        int shown = (stillTime / 150) % fireViews.length;
                        fireViews[shown].setVisibility(View.VISIBLE);
                        poseDrillActivity.fireViews[shown].setAlpha(0.8f);
                        return;
                    } else if (stillTime > 3000) {
                        int shown = (stillTime / 250) % fireViews.length;
                        fireViews[shown].setVisibility(View.VISIBLE);
                        poseDrillActivity.fireViews[shown].setAlpha(0.6f);
                        return;
                    } else {
                        return;
                    }
                }
            case 28:
                StarfishJumpActivity starfishJumpActivity = (StarfishJumpActivity) this.target;
                // The pivot is set to the bottom center, so later rotations or scales on the scene
                // image swing around its base; the view must be laid out for its size to be
                // non-zero.
                starfishJumpActivity.getSceneImageView().setPivotX(starfishJumpActivity.getSceneImageView().getWidth() / 2.0f);
                starfishJumpActivity.getSceneImageView().setPivotY(starfishJumpActivity.getSceneImageView().getHeight());
                return;
            // Any id not listed above, including negative ones, treats target as ChangeViewActivity.
            default:
                // The id itself is not used in this branch, so every id outside 0 to 28 does the
                // same repaint.
                updateCellVisuals();
                return;
        }
    }
}
