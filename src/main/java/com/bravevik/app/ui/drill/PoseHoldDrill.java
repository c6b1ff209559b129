/*
 * Runs a falling-block drill steered by body pose. Each round picks a random level, builds a
 * ShapePiece tied to this board and spawns it. For every pose frame, drawHumanAction turns the x
 * of keypoints 8 and 9 into a column, rotates the piece when keypoints 8, 9, 12 and 13 all rise
 * far enough, and sets jumpPending on a detected jump or a 1.5 s hold on the target. drawObject
 * supplies the clamped frame time used by that hold timer.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.drill3.DrillBaseActivity;
import tasks.ShapeSpawnTask;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

import java.util.Random;

public final class PoseHoldDrill extends DrillBaseActivity {
    public final void onDrillSetup() {}

    public static final int IDLE_STATE = 0;

    /**
     * Maps levels 0 to 6 to block drawables; any other value gets the default drawable.
     */
    public final int getLevelIconRes(int i) {
        switch (i) {
            case 0:
                return R.drawable.drill_block_0;
            case 1:
                return R.drawable.drill_block_1;
            case 2:
                return R.drawable.drill_block_2;
            case 3:
                return R.drawable.drill_block_3;
            case 4:
                return R.drawable.drill_block_4;
            case 5:
                return R.drawable.drill_block_5;
            case 6:
                return R.drawable.drill_block_6;
            default:
                return R.drawable.drill_block_default;
        }
    }

    /**
     * Sized to 140 in startNewRound, matching the 140 cell views made in findViews.
     */
    public int[] cellStates;
    public ShapePiece sequencer;
    public ImageView[] cellViews;
    public int roundCount;
    public int completedCount;
    public boolean jumpPending;
    public float bounceDistance;
    public float lastHipY;
    public long lastFrameTime;
    public boolean paused;
    public ImageView countdownIcon;
    public int lastLevel;
    public boolean inRaisePhase;
    public float canvasWidth;
    public float canvasHeight;
    public int drillStage;
    public PointF leftHandRef;
    public PointF rightHandRef;
    public PointF leftShoulderRef;
    public PointF rightShoulderRef;
    public long lastToggleTime;
    public float leftHandTravel;
    public float rightHandTravel;
    public float leftShoulderTravel;
    public float rightShoulderTravel;
    public long lastJumpTime;
    public long frameDelta;
    public ImageView successIcon;
    public ImageView failIcon;
    public int targetIndex, holdIndex;

    public final void startNewRound() {
        cellStates = new int[140];
        // nextInt(90)/15 yields 0..5 and nextInt(100)/15 yields 0..6, so level 0 appears only
        // after more than 10 completions. For example, a draw of 47 gives 47/15 = 3, so level 3.
        int maxIndex = completedCount > 10 ? 100 : 90;
        int level = 6 - ((new Random()).nextInt(maxIndex) / 15);

        // 确保新关卡编号不同
        int attempts = 0;
        // Retries use Random seeded by the attempt number, so the retry sequence is the same on
        // every call. After 100 tries, the level may still repeat lastLevel.
        while (attempts < 100 && level == lastLevel) {
            level = 6 - ((new Random(attempts)).nextInt(maxIndex) / 15);
            attempts++;
        }
        lastLevel = level;

        sequencer = new ShapePiece(level);
        // The piece reads and writes board fields such as holdIndex, targetIndex, frameDelta and
        // jumpPending through this reference.
        sequencer.board = this;
        // Clearing jumpPending re-enables pose processing in drawHumanAction for the new round.
        jumpPending = false;
        paused = false;
        leftHandTravel = 0f;
        rightHandTravel = 0f;
        leftShoulderTravel = 0f;
        rightShoulderTravel = 0f;
        drillStage = 1;

        this.runOnUiThread(new ShapeSpawnTask(level, 5, this));
    }


    @Override
    public final void startDrill() {
        this.runOnUiThread(new DrillKindUiTask(this, 25));
        canvasWidth = sceneLayout.getWidth();
        canvasHeight = sceneLayout.getHeight();
        // Starting lastHipY at the canvas height makes the first hip difference non-positive
        // whenever the hip lies above the bottom edge, so bounceDistance starts at 0.
        inRaisePhase = true;
        lastHipY = canvasHeight;
        roundCount = 0;
        completedCount = 0;
        startNewRound();

        super.startDrill();
    }

    @Override
    public final void findViews() {
        super.findViews();

        // A translucent black overlay (alpha 0x60) is added before the cells so that the cells
        // draw above it.
        View view = new View(this.getContext());
        view.setBackgroundColor(0x60000000);
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        view.setLayoutParams(vlp);
        sceneLayout.addView(view);


        // All 140 cells start invisible and are added once here.
        this.cellViews = new ImageView[140];
        for (int i = 0; i < cellViews.length; i++) {
            cellViews[i] = new ImageView(this.getApplicationContext());
            cellViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(cellViews[i]);
        }

        countdownIcon = new ImageView(this.getApplicationContext());
        countdownIcon.setImageResource(R.drawable.three_sec_count);
        countdownIcon.setVisibility(View.INVISIBLE);
        sceneLayout.addView(countdownIcon);

        successIcon = new ImageView(this.getApplicationContext());
        successIcon.setImageResource(R.drawable.oc_1);
        successIcon.setVisibility(View.INVISIBLE);
        sceneLayout.addView(successIcon);

        failIcon = new ImageView(this.getApplicationContext());
        failIcon.setImageResource(R.drawable.fail);
        failIcon.setVisibility(View.INVISIBLE);
        sceneLayout.addView(failIcon);
    }

    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playTooNearSound() {
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }


    @Override
    public final void drawObject(boolean stop) {
        super.drawObject(stop);

        // No frame timing or UI update happens while stopped or when the drill is inactive.
        if (stop || !drillActive) {
            return;
        }

        // The delta is clamped to [30, 100] ms. The very first frame, with lastFrameTime still 0,
        // therefore counts as 100 ms.
        this.frameDelta = System.currentTimeMillis() - this.lastFrameTime;

        if (this.frameDelta < 30) {
            this.frameDelta = 30;
        } else if (this.frameDelta > 100) {
            this.frameDelta = 100;
        }

        // lastFrameTime is updated after posting, so the next delta covers this frame's work.
        runOnUiThread(new UiActionRunnable(this, 4));
        this.lastFrameTime = System.currentTimeMillis();

    }


    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int w, int h,
                                         boolean onlyRegression) {
        if (humanResult != null && !onlyRegression) {
            PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();

            // Pose handling pauses while jumpPending is set, until startNewRound clears it.
            if (this.drillActive && !this.jumpPending) {
                float leftCrotchY;
                float rightCrotchY;
                // Jump detection needs at least 14 keypoints and waits 1500 ms after the last
                // detected jump.
                if (bodyKeyPoints != null && bodyKeyPoints.length >= 14 && System.currentTimeMillis() - this.lastJumpTime >= 1500L) {
                    leftCrotchY = (bodyKeyPoints[8].y + bodyKeyPoints[9].y) / 2.0F;
                    float leftHipY = bodyKeyPoints[10].y;
                    rightCrotchY = bodyKeyPoints[11].y;
                    float leftKneeY = bodyKeyPoints[12].y;
                    float rightKneeY = bodyKeyPoints[13].y;
                    // Screen y grows downward, so bounceDistance sums downward moves of the
                    // midpoint of points 8 and 9; upward moves subtract, and it is floored at 0.
                    this.bounceDistance += leftCrotchY - this.lastHipY;
                    if (this.bounceDistance < 0.0F) {
                        this.bounceDistance = 0.0F;
                    }

                    this.lastHipY = leftCrotchY;
                    // 两点都不低于髋部中点，或累计下移足够大，视为跳起
                    if (leftHipY <= leftCrotchY && rightCrotchY <= leftCrotchY || this.bounceDistance > this.canvasHeight / 6.0F) {
                        this.jumpPending = true;
                        this.bounceDistance = 0.0F;
                        this.drillStage = 2;
                        this.lastJumpTime = System.currentTimeMillis();
                    }
                }

                if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                    // The variables are reused for x values: the midpoint x of points 8 and 9 and
                    // a cell width of width/16. With width 1600 and x 850, that gives (850 -
                    // 300)/100 - 1 = 4.5.
                    leftCrotchY = (bodyKeyPoints[8].x + bodyKeyPoints[9].x) / 2.0F;
                    rightCrotchY = (float) (this.sceneLayout.getWidth() / 16);
                    float targetX = (leftCrotchY - rightCrotchY * 3.0F) / rightCrotchY - 1.0F;
                    // Snapping to the target column only applies at the hold rotation. The margin
                    // is 0.8 once the piece is already in the target column and 0.2 otherwise. For
                    // target 4 with the piece already there, any x from 3.2 to 5.8 stays at 4.
                    float range = this.sequencer.column == this.targetIndex ? 0.8F : 0.2F;
                    if (this.sequencer.rotation == this.holdIndex && targetX > (float) this.targetIndex - range && targetX < (float) this.targetIndex + 1.0F + range) {
                        targetX = (float) this.targetIndex;
                    }

                    // The int cast truncates toward zero, so 4.5 gives column 4 and -0.5 gives 0.
                    this.sequencer.setColumn((int) targetX);
                    ShapePiece piece = this.sequencer;
                    // The hold time grows by the clamped frame delta only while rotation and
                    // column both match the targets. Beyond 1500 ms it sets jumpPending with
                    // drillStage 1; any mismatch resets it.
                    if (piece.board.holdIndex == piece.rotation && piece.column == piece.board.targetIndex) {
                        piece.holdMillis += piece.board.frameDelta;
                        if (piece.holdMillis > 1500L) {
                            piece.board.jumpPending = true;
                            piece.board.bounceDistance = 0.0F;
                            piece.board.drillStage = 1;
                        }
                    } else {
                        piece.holdMillis = 0L;
                    }
                }

                if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                    // Each reference point is seeded from the first valid frame, so the first
                    // frame adds zero travel.
                    if (this.leftHandRef == null) {
                        this.leftHandRef = new PointF(bodyKeyPoints[12].x, bodyKeyPoints[12].y);
                    }

                    if (this.rightHandRef == null) {
                        this.rightHandRef = new PointF(bodyKeyPoints[13].x, bodyKeyPoints[13].y);
                    }

                    if (this.leftShoulderRef == null) {
                        this.leftShoulderRef = new PointF(bodyKeyPoints[8].x, bodyKeyPoints[8].y);
                    }

                    if (this.rightShoulderRef == null) {
                        this.rightShoulderRef = new PointF(bodyKeyPoints[9].x, bodyKeyPoints[9].y);
                    }

                    if (this.inRaisePhase) {
                        // Travel adds ref.y minus current y, which is positive when the point
                        // rises, and each sum is floored at 0.
                        this.leftHandTravel += this.leftHandRef.y - bodyKeyPoints[12].y;
                        if (this.leftHandTravel < 0.0F) {
                            this.leftHandTravel = 0.0F;
                        }

                        this.rightHandTravel += this.rightHandRef.y - bodyKeyPoints[13].y;
                        if (this.rightHandTravel < 0.0F) {
                            this.rightHandTravel = 0.0F;
                        }

                        this.leftShoulderTravel += this.leftShoulderRef.y - bodyKeyPoints[8].y;
                        if (this.leftShoulderTravel < 0.0F) {
                            this.leftShoulderTravel = 0.0F;
                        }

                        this.rightShoulderTravel += this.rightShoulderRef.y - bodyKeyPoints[9].y;
                        if (this.rightShoulderTravel < 0.0F) {
                            this.rightShoulderTravel = 0.0F;
                        }

                        // The threshold is one 45th of the height, or one 30th at the hold
                        // rotation; on a 1080 px canvas that gives 24 or 36 px.
                        float threshold = this.canvasHeight / 45.0F;
                        if (this.sequencer.rotation == this.holdIndex) {
                            threshold = this.canvasHeight / 30.0F;
                        }

                        // All four points must pass the threshold. Rotation then happens only if
                        // more than 250 ms have passed since the last one, and it wraps to 0 at
                        // the shape's rotation count before the bounds and landing are adjusted.
                        if (this.leftHandTravel > threshold && this.rightHandTravel > threshold && this.leftShoulderTravel > threshold && this.rightShoulderTravel > threshold) {
                            this.inRaisePhase = false;
                            this.leftHandTravel = 0.0F;
                            this.rightHandTravel = 0.0F;
                            this.leftShoulderTravel = 0.0F;
                            this.rightShoulderTravel = 0.0F;
                            if (System.currentTimeMillis() - this.lastToggleTime > 250L) {
                                ShapePiece piece = this.sequencer;
                                ++piece.rotation;
                                if (piece.rotation >= piece.shapes[piece.shapeType].length) {
                                    piece.rotation = 0;
                                }

                                piece.keepInBounds();
                                piece.dropToLanding();
                                this.lastToggleTime = System.currentTimeMillis();
                            }
                        }
                    } else if (System.currentTimeMillis() - this.lastToggleTime > 300L) {
                        this.inRaisePhase = true;
                        this.leftHandTravel = 0.0F;
                        this.rightHandTravel = 0.0F;
                        this.leftShoulderTravel = 0.0F;
                        this.rightShoulderTravel = 0.0F;
                    }

                    // References track the latest frame, so each travel sum is built from
                    // frame-to-frame differences.
                    this.leftHandRef.x = bodyKeyPoints[12].x;
                    this.leftHandRef.y = bodyKeyPoints[12].y;
                    this.rightHandRef.x = bodyKeyPoints[13].x;
                    this.rightHandRef.y = bodyKeyPoints[13].y;
                    this.leftShoulderRef.x = bodyKeyPoints[8].x;
                    this.leftShoulderRef.y = bodyKeyPoints[8].y;
                    this.rightShoulderRef.x = bodyKeyPoints[9].x;
                    this.rightShoulderRef.y = bodyKeyPoints[9].y;
                }
            }


        }

        return super.drawHumanAction(humanResult, w, h, onlyRegression);
    }
}
