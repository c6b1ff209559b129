/*
 * Runnable whose kind chooses one of several drill-screen updates, with the single argument read
 * differently by each branch. The branches lay out a target image and its helpers around a screen
 * centre, move the body-touch ball and hit-test it, relaunch bomb or galaxian enemy slots with
 * random motion, fill the side-by-side block grid, or scroll a plan list. The galaxian branch
 * writes the motion state of a HitTarget that other code advances later, and it stamps
 * lastUpdateTime for that purpose.
 */
package com.bytedance.realx.video;

import app.audio.SoundPoolHelper;
import app.detect.HitTestUtils;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;


import com.bravevik.app.ui.drill.BombDrillActivity;
import com.bravevik.app.ui.drill.BodyTouchDrillActivity;
import com.bravevik.app.ui.drill.FallingObject;
import com.bravevik.app.ui.drill.JumpRopeDrillActivity;
import com.bravevik.app.ui.drill.DribbleCrossoverDrill;
import com.bravevik.app.ui.play.PlanPlayActivity;
import com.bravevik.app.widegt.WheelViewFixHorizonScroll;

import java.util.Random;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.bravevik.app.ui.drill.ChangeViewActivity;
import com.bravevik.app.ui.drill.HitTarget;
import com.bravevik.app.ui.drill.GalaxianDrillActivity;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: a screen width (3), a pixel step (4), a slot index (5, 6), a
     * shape number (8) or a scroll distance (9).
     */
    public final int argument;

    public TaskRunnable(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int argument = this.argument;
        int kind = this.kind;
        Object target = this.target;
        // Only the kinds that are posted (3 to 9) have a branch; any other kind does nothing.
        switch (kind) {
            case 3:
                DribbleCrossoverDrill poseDrillActivity2 = (DribbleCrossoverDrill) target;
                // targetImage is centred on argument / 2, and the anchor sits directly to its
                // left. With argument 1080 and a target 200 wide, the target x is 440, and an
                // anchor 100 wide gets x 340.
                poseDrillActivity2.targetImage.setX(argument / 2 - poseDrillActivity2.targetImage.getWidth() / 2);
                View view3 = poseDrillActivity2.targetImage;
                // The target is lifted by its own height and lowered by the anchor height, so its
                // bottom edge lines up with the bottom of the anchor, whose top is baseLineY.
                view3.setY(poseDrillActivity2.baseLineY - view3.getHeight() + poseDrillActivity2.anchorImage.getHeight());
                poseDrillActivity2.anchorImage.setX((argument / 2 - poseDrillActivity2.targetImage.getWidth() / 2) - poseDrillActivity2.anchorImage.getWidth());
                poseDrillActivity2.anchorImage.setY(poseDrillActivity2.baseLineY);
                poseDrillActivity2.anchorImage.setVisibility(View.VISIBLE);
                // The shadow starts at the target's right edge; in the example above this is 640.
                poseDrillActivity2.shadowImage.setX(poseDrillActivity2.targetImage.getWidth() / 2 + argument / 2);
                poseDrillActivity2.shadowImage.setY(poseDrillActivity2.baseLineY);
                // Each effect image is centred on the middle of the anchor (left) or the shadow
                // (right).
                poseDrillActivity2.leftEffectImage.setX(((argument / 2 - poseDrillActivity2.targetImage.getWidth() / 2) - poseDrillActivity2.anchorImage.getWidth() / 2) - poseDrillActivity2.leftEffectImage.getWidth() / 2);
                poseDrillActivity2.leftEffectImage.setY((poseDrillActivity2.anchorImage.getHeight() / 2) + poseDrillActivity2.baseLineY + ((-poseDrillActivity2.leftEffectImage.getHeight()) / 2));
                poseDrillActivity2.rightEffectImage.setX(poseDrillActivity2.shadowImage.getWidth() / 2 + (poseDrillActivity2.targetImage.getWidth() / 2 + argument / 2) - poseDrillActivity2.rightEffectImage.getWidth() / 2);
                poseDrillActivity2.rightEffectImage.setY((poseDrillActivity2.shadowImage.getHeight() / 2) + poseDrillActivity2.baseLineY + ((-poseDrillActivity2.rightEffectImage.getHeight()) / 2));
                return;
            case 4:
                BodyTouchDrillActivity bodyTouchDrillActivity = (BodyTouchDrillActivity) target;
                View ballView = bodyTouchDrillActivity.ballView;
                // Moves the ball by argument pixels; a negative step moves it left.
                ballView.setX(ballView.getX() + argument);
                // Once the ball has passed fully off the left edge, the branch reports a miss.
                // Without a bodyRect, the branch only moves the ball.
                if (bodyTouchDrillActivity.ballView.getX() < -bodyTouchDrillActivity.ballView.getWidth()) {
                    bodyTouchDrillActivity.onTapResult(null, false);
                } else if (bodyTouchDrillActivity.bodyRect != null) {
                    PointF topLeft = new PointF(bodyTouchDrillActivity.ballView.getX(), bodyTouchDrillActivity.ballView.getY());
                    // First tests the top-left corner; only during a double-score round does a
                    // miss there also test the middle of the left edge.
                    if (!HitTestUtils.containsPoint(bodyTouchDrillActivity.bodyRect, topLeft)) {
                        if (!bodyTouchDrillActivity.isDoubleScore) {
                            return;
                        }
                        PointF midLeft = new PointF(bodyTouchDrillActivity.ballView.getX(), bodyTouchDrillActivity.ballView.getY() + (bodyTouchDrillActivity.ballView.getHeight() / 2));
                        if (!HitTestUtils.containsPoint(bodyTouchDrillActivity.bodyRect, midLeft)) {
                            return;
                        }
                    }
                    // A hit is reported at the centre of the ball.
                    bodyTouchDrillActivity.onTapResult(new PointF(bodyTouchDrillActivity.ballView.getX() + (bodyTouchDrillActivity.ballView.getWidth() / 2), bodyTouchDrillActivity.ballView.getY() + (bodyTouchDrillActivity.ballView.getHeight() / 2)), true);
                }
                return;
            case 5:
                BombDrillActivity armDrillScreen = (BombDrillActivity) target;
                int sideNone = BombDrillActivity.SIDE_NONE;
                armDrillScreen.getClass();
                SoundPoolHelper.getInstance().play(armDrillScreen.getApplicationContext(), "sound/effect/fire.mp3");
                FallingObject[] fallingObjectArr = armDrillScreen.targetSlots;
                // Gives the slot a horizontal speed from -3 to 3 and a floor from 40% to 60% of
                // reservedInt; with reservedInt 1000 this is 400 to 599. reservedInt must be at
                // least 5, or nextInt(0) throws.
                fallingObjectArr[argument].velocityX = new Random().nextInt(7) - 3;
                fallingObjectArr[argument].floorY = ((armDrillScreen.reservedInt * 4) / 10) + new Random().nextInt(armDrillScreen.reservedInt / 5);
                return;
            case 6:
                GalaxianDrillActivity shootDrill = (GalaxianDrillActivity) target;
                HitTarget hitTarget = shootDrill.enemies[argument];
                // Clears the hit, rotation and frame state so that the slot starts a fresh run.
                hitTarget.moving = true;
                hitTarget.index = argument;
                hitTarget.hit = false;
                hitTarget.rotated = false;
                hitTarget.frameCount = 0;
                hitTarget.elapsed = 0;
                int sideRoll = new java.util.Random().nextInt(1000);
                GalaxianDrillActivity drill = hitTarget.shootDrill;
                // sideRoll below 500 starts the enemy half a view-width off the left edge;
                // otherwise it starts half a view-width past the right edge.
                float startX = sideRoll < 500 ? -(drill.enemyViews[argument].getWidth() / 2) : drill.screenWidth + (drill.enemyViews[argument].getWidth() / 2);
                // Start y lies between 20% and 60% of the screen height.
                float startY = (drill.screenHeight * 20.0f) / 100.0f + new Random().nextInt((int) drill.screenHeight * 40 / 100);
                PointF position = hitTarget.position;
                position.x = startX;
                position.y = startY;
                int fireInterval = drill.fireInterval;
                // A shorter fireInterval widens the roll range and so allows rarer types: above
                // 1000 only type 0, above 850 types 0 to 1, above 700 types 0 to 2, and otherwise
                // all four types.
                int typeRoll = new java.util.Random().nextInt(fireInterval > 1000 ? 55 : fireInterval > 850 ? 75 : fireInterval > 700 ? 90 : 100);
                if (typeRoll < 55) {
                    hitTarget.type = 0;
                } else if (typeRoll < 75) {
                    hitTarget.type = 1;
                } else if (typeRoll < 90) {
                    hitTarget.type = 2;
                } else {
                    hitTarget.type = 3;
                }
                // Type 3 moves diagonally at width/6 across and width/8 vertically. It heads up
                // when it starts below 40% of the height and down otherwise. The rotation follows
                // the direction: 45 or -45 degrees going up, 135 or 225 going down.
                if (hitTarget.type == 3) {
                    float width = drill.screenWidth;
                    float speedX = width / 6.0f;
                    hitTarget.velocityX = speedX;
                    float speedY = width / 8.0f;
                    hitTarget.velocityY = speedY;
                    if (startY > (drill.screenHeight * 40.0f) / 100.0f) {
                        hitTarget.velocityY = -speedY;
                        if (startX > width / 2.0f) {
                            hitTarget.velocityX = -speedX;
                            drill.enemyViews[argument].setRotation(-45.0f);
                        } else {
                            drill.enemyViews[argument].setRotation(45.0f);
                        }
                    } else if (startX > width / 2.0f) {
                        hitTarget.velocityX = -speedX;
                        drill.enemyViews[argument].setRotation(225.0f);
                    } else {
                        drill.enemyViews[argument].setRotation(135.0f);
                    }
                } else {
                    float baseSpeed = drill.screenWidth / 6.0f;
                    // The other types get a horizontal speed from scaledOffset and a vertical
                    // drift from 0 up to a third of it, taken before the sign flip so that the
                    // nextInt bound stays positive.
                    hitTarget.velocityX = MathUtils.scaledOffset(hitTarget.type, baseSpeed, 2.0f, baseSpeed);
                    float offsetY = new Random().nextInt((int) hitTarget.velocityX / 3);
                    hitTarget.velocityY = offsetY;
                    float height = drill.screenHeight;
                    // A start below 45% of the height drifts up; between 35% and 45% the drift
                    // direction is chosen by a coin flip.
                    if (startY > (height * 45.0f) / 100.0f) {
                        hitTarget.velocityY = -offsetY;
                    } else if (startY > (height * 35.0f) / 100.0f && new java.util.Random().nextInt(2) == 1) {
                        hitTarget.velocityY = -hitTarget.velocityY;
                    }
                    // Enemies that start on the right move left with rotation 270, and the others
                    // move right with rotation 90.
                    if (startX > drill.screenWidth / 2.0f) {
                        hitTarget.velocityX = -hitTarget.velocityX;
                        drill.enemyViews[argument].setRotation(270.0f);
                    } else {
                        drill.enemyViews[argument].setRotation(90.0f);
                    }
                }
                hitTarget.resetImage(argument);
                // Stamps the start time for the later motion updates of this HitTarget.
                hitTarget.lastUpdateTime = System.currentTimeMillis();
                SoundPoolHelper.getInstance().play(shootDrill.getApplicationContext(), "sound/effect/appear.mp3");
                return;
            case 7:
                int initialInt = JumpRopeDrillActivity.INITIAL_INT;
                ((JumpRopeDrillActivity) target).playFreeSuccess();
                return;
            case 8:
                ChangeViewActivity drillSideBySide = (ChangeViewActivity) target;
                int idleMode = ChangeViewActivity.IDLE_MODE;
                // The grid has 90 cells in rows of 9, and every cell is first reset to the shape's
                // number icon and hidden.
                int numberIcon = drillSideBySide.getNumberIcon(argument);
                for (int cell = 0; cell < drillSideBySide.leftCells.length; cell++) {
                    drillSideBySide.leftCells[cell].setImageResource(numberIcon);
                    drillSideBySide.leftCells[cell].setVisibility(View.INVISIBLE);
                }
                int roll = new java.util.Random().nextInt(100);
                // fillStart: first cell of the filled rows; rowOffset: base cell of the shape cut out below
                int fillStart;
                int rowOffset;
                // argument chooses the shape family. leftSpecial picks the variant, and leftTarget
                // is the column shift, whose bound keeps the shape inside the 9 columns. Arguments
                // 4 and 6 share one branch, and an argument outside 0 to 6 fills the whole grid
                // and keeps the previous leftTarget and leftSpecial.
                if (argument == 0) {
                    drillSideBySide.leftTarget = new java.util.Random().nextInt(9);
                    drillSideBySide.leftSpecial = 1;
                    fillStart = 54;
                    rowOffset = 54;
                } else if (argument == 1) {
                    if (roll < 50) {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.leftSpecial = 1;
                        fillStart = 63;
                    } else {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(7);
                        drillSideBySide.leftSpecial = 2;
                        fillStart = 72;
                    }
                    rowOffset = fillStart;
                } else if (argument == 2) {
                    if (roll < 50) {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.leftSpecial = 3;
                        fillStart = 63;
                    } else {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(7);
                        drillSideBySide.leftSpecial = 2;
                        fillStart = 72;
                    }
                    rowOffset = fillStart;
                } else if (argument == 3) {
                    drillSideBySide.leftTarget = new java.util.Random().nextInt(8);
                    drillSideBySide.leftSpecial = 0;
                    fillStart = 72;
                    rowOffset = 72;
                } else if (argument != 4 && argument != 6) {
                    if (argument != 5) {
                        fillStart = 0;
                        rowOffset = 0;
                    } else if (roll < 33) {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.leftSpecial = 1;
                        fillStart = 72;
                        rowOffset = 63;
                    } else if (roll < 66) {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(8);
                        drillSideBySide.leftSpecial = 3;
                        fillStart = 72;
                        rowOffset = 63;
                    } else {
                        drillSideBySide.leftTarget = new java.util.Random().nextInt(7);
                        drillSideBySide.leftSpecial = 2;
                        fillStart = 72;
                        rowOffset = 72;
                    }
                } else {
                    drillSideBySide.leftTarget = new java.util.Random().nextInt(8);
                    drillSideBySide.leftSpecial = 1;
                    fillStart = 72;
                    rowOffset = 63;
                }
                // Fills every cell from fillStart to the end: 54 fills the last four rows, 63 the
                // last three, and 72 the last two.
                for (int cell = fillStart; cell < 90; cell++) {
                    drillSideBySide.leftGrid[cell] = 1;
                    drillSideBySide.leftCells[cell].setImageResource(2131689661);
                    drillSideBySide.leftCells[cell].setVisibility(View.VISIBLE);
                    drillSideBySide.leftCells[cell].setAlpha(1.0f);
                }
                // Each shape has four cells. Each code stores a row in its upper bits and a column
                // (0 to 3) in its low two bits. Code 5 is row 1, column 1, so it clears cell 9 + 1
                // + leftTarget + rowOffset.
                for (int k = 0; k < 4; k++) {
                    int code = drillSideBySide.leftSequence.shapes[argument][drillSideBySide.leftSpecial][k];
                    int cellIndex = ((code >> 2) * 9) + (code & 3) + drillSideBySide.leftTarget + rowOffset;
                    drillSideBySide.leftGrid[cellIndex] = 0;
                    drillSideBySide.leftCells[cellIndex].setImageResource(drillSideBySide.getNumberIcon(argument));
                    drillSideBySide.leftCells[cellIndex].setVisibility(View.INVISIBLE);
                }
                return;
            case 9:
                ((PlanPlayActivity) target).drillList.smoothScrollBy(argument, 0, new DecelerateInterpolator(), 500);
                return;
        }
    }
}
