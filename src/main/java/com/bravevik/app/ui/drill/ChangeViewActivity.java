/*
 * Runs a two-player drill that splits one camera view at mid-width, one side per player. Each side
 * has its own 90-cell grid and DrillPlacer. startDrill reads the scene size, resets both sides and
 * builds both sequences. drawHumanAction dereferences those sequences, so startDrill must have run
 * before frames arrive. drawHumanAction assigns each detected body to a side by its keypoints. On
 * that side, a hip drop locks it, hip x sets the column, and upward motion of four points advances
 * the rotation. drawObject clamps the frame interval and posts a UI task each frame.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.realx.video.TaskRunnable;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.ui.base.SwitchRunnable;

import app.drill3.DrillBaseActivity;

import java.util.Random;

public final class ChangeViewActivity extends DrillBaseActivity {
    public static final int IDLE_MODE;
    /**
     * Holds 10 rows of 9 cells, indexed row * 9 + column as in isRowFull, with 0 meaning empty.
     * initLeftSequence replaces the array with a fresh all-zero one.
     */
    public int[] leftGrid;
    public int[] rightGrid;
    public DrillPlacer leftSequence;
    public DrillPlacer rightSequence;
    /**
     * When the sequence's rotation equals the special value, the hip-derived column snaps to this
     * target inside a tolerance band.
     */
    public int leftTarget;
    public int leftSpecial;
    public int rightTarget;
    public int rightSpecial;
    public int leftScore;
    public int rightScore;
    /**
     * initLeftSequence sets this to 1, and a detected lock sets it to 2.
     */
    public int leftStage;
    public int rightStage;
    /**
     * Time of the last lock; lock detection waits 1500 ms after it, and the initial 0 lets the
     * first check pass.
     */
    public long leftLastEvent;
    public long rightLastEvent;
    public int leftRound;
    public int rightRound;
    public boolean leftReady;
    public boolean leftLocked;
    /**
     * Running sum of downward hip travel in view coordinates, where y grows downward. It is
     * clamped at zero, so upward travel only cancels earlier drops.
     */
    public float leftDownward;
    /**
     * startDrill seeds this with screenHeight, so the first frame's delta is negative and clamps
     * away. For example, hip at 600 against 1080 gives -480, leaving the sum at 0.
     */
    public float leftPrevMidY;
    /**
     * True while upward motion is being summed, and false during the cooldown after a step.
     */
    public boolean leftStepping;
    public float leftMotionFoot;
    public float leftMotionKnee;
    public float leftMotionHip;
    public float leftMotionAnkle;
    /**
     * Last frame's positions of keypoints 12, 13, 8 and 9, so each frame adds only the movement
     * since the previous frame.
     */
    public PointF leftWristAnchor;
    public PointF leftFootAnchor;
    public PointF leftHipAnchor;
    public PointF leftKneeAnchor;
    /**
     * Time of the last rotation change; it drives both the 250 ms debounce and the 300 ms re-arm.
     */
    public long leftLastStep;
    public boolean rightReady;
    public boolean rightLocked;
    public float rightDownward;
    public float rightPrevMidY;
    public boolean rightStepping;
    public float rightMotionFoot;
    public float rightMotionKnee;
    public float rightMotionHip;
    public float rightMotionAnkle;
    public PointF rightFootAnchor;
    public PointF rightKneeAnchor;
    public PointF rightHipAnchor;
    public PointF rightAnkleAnchor;
    public long rightLastStep;
    /**
     * One view per grid cell (90), created hidden in findViews.
     */
    public ImageView[] leftCells;
    public ImageView[] rightCells;
    public ImageView leftHintStart;
    public ImageView rightHintStart;
    public ImageView leftHintEnd;
    public ImageView rightHintEnd;
    public ImageView leftHintMid;
    public ImageView rightHintMid;
    public ImageView progressView;
    public float screenWidth;
    public float screenHeight;
    /**
     * Milliseconds since the previous frame, clamped by drawObject to the range 33 to 100.
     */
    public long frameDelta;
    public long lastFrameTime;

    public final boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public final boolean is2PlayerPK() {
        return true;
    }

    @Override
    public final void startDrill() {
        runOnUiThread(new DrillDispatchRunnable(this, 1));
        // getWidth and getHeight return 0 before layout, which would put the midline at 0 and zero
        // all thresholds, so this needs a measured sceneLayout.
        screenWidth = (float) sceneLayout.getWidth();
        screenHeight = (float) sceneLayout.getHeight();
        leftStepping = true;
        leftPrevMidY = screenHeight;
        rightStepping = true;
        rightPrevMidY = screenHeight;
        leftScore = 0;
        rightScore = 0;
        leftRound = 0;
        rightRound = 0;
        // Both sequences are built here, before super.startDrill; each init also increments its
        // round counter, so the first rounds use round 0.
        this.initLeftSequence();
        this.initRightSequence();
        super.startDrill();
    }

    @Override
    public final void findViews() {
        int index;
        super.findViews();
        // A full-width translucent overlay (-1 is MATCH_PARENT) added before the cells, so in the
        // FrameLayout the cells and hints draw above it.
        View screenCover = new View(this.getContext());
        screenCover.setBackgroundColor(0x60000000);
        screenCover.setLayoutParams(new FrameLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.sceneLayout.addView(screenCover);
        // The 90 matches the grid length; cells start invisible and are added after the overlay.
        this.leftCells = new ImageView[90];
        for(index = 0; index < this.leftCells.length; index++) {
            this.leftCells[index] = new ImageView(this.getApplicationContext());
            this.leftCells[index].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.leftCells[index]);
        }
        this.rightCells = new ImageView[90];
        for(index = 0; index < this.rightCells.length; index++) {
            this.rightCells[index] = new ImageView(this.getApplicationContext());
            this.rightCells[index].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.rightCells[index]);
        }
        // The six hint views start hidden; progressView, added last, keeps the default visibility
        // and draws on top.
        this.leftHintStart = new ImageView(this.getApplicationContext());
        this.leftHintStart.setImageResource(2131690296);
        this.leftHintStart.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.leftHintStart);
        this.rightHintStart = new ImageView(this.getApplicationContext());
        this.rightHintStart.setImageResource(2131690296);
        this.rightHintStart.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.rightHintStart);
        this.leftHintEnd = new ImageView(this.getApplicationContext());
        this.leftHintEnd.setImageResource(2131690285);
        this.leftHintEnd.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.leftHintEnd);
        this.rightHintEnd = new ImageView(this.getApplicationContext());
        this.rightHintEnd.setImageResource(2131690285);
        this.rightHintEnd.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.rightHintEnd);
        this.leftHintMid = new ImageView(this.getApplicationContext());
        this.leftHintMid.setImageResource(2131690220);
        this.leftHintMid.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.leftHintMid);
        this.rightHintMid = new ImageView(this.getApplicationContext());
        this.rightHintMid.setImageResource(2131690220);
        this.rightHintMid.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.rightHintMid);
        this.progressView = new ImageView(this.getApplicationContext());
        this.progressView.setImageResource(2131690226);
        this.sceneLayout.addView(this.progressView);
    }

    /**
     * These five hooks are overridden with empty bodies, so the base-class voice and sound prompts
     * do nothing in this drill.
     */
    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playTooNearSound() {
    }

    @Override
    public final void drawObject(boolean isFinish) {
        super.drawObject(isFinish);
        // Runs only for live frames while the drill is active.
        if(!isFinish && this.drillActive) {
            // Example: 20 ms since the last frame becomes 33, and 250 ms becomes 100. On the first
            // frame lastFrameTime is 0, so the huge gap clamps to 100.
            this.frameDelta = System.currentTimeMillis() - this.lastFrameTime;
            if(this.frameDelta < 33L) {
                this.frameDelta = 33L;
            } else if(this.frameDelta > 100L) {
                this.frameDelta = 100L;
            }

            this.runOnUiThread(new DrillTaskRunnable(this, 29));
            // Stamped after posting, so the next interval measures from here.
            this.lastFrameTime = System.currentTimeMillis();
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int posX, int posY, boolean isMirror) {
        int screenSide;
        // Null and mirrored results skip all per-player logic, but super.drawHumanAction is still
        // called at the end.
        if(humanResult != null && !isMirror && this.drillActive) {
            // Each detected body is handled on its own; two bodies on the same half both feed that
            // half's state in the same frame.
            for(HumanResult humanPart : humanResult.getAllHumanResults()) {
                PointF[] keyPoints = humanPart.getBodyKeyPoints();
                // Keypoints 2, 3, 8 and 9 are read before any length check, so every body must
                // carry at least 10 points.
                PointF leftShoulder = keyPoints[2];
                PointF rightShoulder = keyPoints[3];
                PointF leftHip = keyPoints[8];
                PointF rightHip = keyPoints[9];

                // 1 = player on the left half, 2 = player on the right half, 0 = straddling the middle
                if(leftShoulder.x < this.screenWidth / 2.0F && rightShoulder.x < this.screenWidth / 2.0F && leftHip.x < this.screenWidth / 2.0F && rightHip.x < this.screenWidth / 2.0F) {
                    screenSide = 1;
                } else if(leftShoulder.x > this.screenWidth / 2.0F && rightShoulder.x > this.screenWidth / 2.0F && leftHip.x > this.screenWidth / 2.0F && rightHip.x > this.screenWidth / 2.0F) {
                    screenSide = 2;
                } else {
                    screenSide = 0;
                }

                // A locked side ignores all input until its init method clears the lock; a body
                // straddling the midline (side 0) is ignored.
                if(screenSide == 1 && !this.leftLocked) {
                    if(keyPoints.length >= 14 && System.currentTimeMillis() - this.leftLastEvent >= 1500L) {
                        float hipY = (keyPoints[8].y + keyPoints[9].y) / 2.0F;
                        float kneeY = keyPoints[10].y;
                        float ankleY = keyPoints[11].y;
                        // A positive difference means the hip midpoint moved down since the last
                        // frame.
                        this.leftDownward += hipY - this.leftPrevMidY;
                        if(this.leftDownward < 0.0F) {
                            this.leftDownward = 0.0F;
                        }

                        this.leftPrevMidY = hipY;
                        // Lock when the knees reach hip height or the hips have dropped far enough
                        if(kneeY <= hipY && ankleY <= hipY || this.leftDownward > this.screenHeight / 6.0F) {
                            // With screenHeight 1080 the drop threshold is 180 px. Locking also
                            // clears the sum, sets stage 2 and starts the 1500 ms cooldown.
                            this.leftLocked = true;
                            this.leftDownward = 0.0F;
                            this.leftStage = 2;
                            this.leftLastEvent = System.currentTimeMillis();
                        }
                    }

                    if(keyPoints.length >= 14) {
                        float hipCenterX = (keyPoints[8].x + keyPoints[9].x) / 2.0F;
                        // Integer division happens before the cast, so a width of 1920 gives 80
                        // and a width of 1930 also gives 80.
                        float colWidth = (float) (this.sceneLayout.getWidth() / 24);
                        // Example with colWidth 80: hip centre x 480 gives (480 - 160) / 80 - 1 =
                        // 3. The left half, 0 to 960, maps to roughly -3 to 9.
                        float unitToColRatio = ((1.0F * hipCenterX - 2.0F * colWidth) / colWidth - 1.0F);
                        // A wider tolerance once the column already equals the target keeps it
                        // from flickering out; a narrow one applies before reaching it.
                        float tol = this.leftSequence.column == this.leftTarget ? 0.8F : 0.2F;
                        // Example with target 3 and tolerance 0.2: any ratio between 2.8 and 4.2
                        // becomes exactly 3.
                        if(this.leftSequence.rotation == this.leftSpecial && unitToColRatio > (float) this.leftTarget - tol && unitToColRatio < (float) this.leftTarget + 1.0F + tol) {
                            unitToColRatio = (float) this.leftTarget;
                        }

                        // The int cast truncates toward zero, so -0.7 becomes 0 and 3.9 becomes 3.
                        // The value reaches setColumn without any range check here.
                        this.leftSequence.setColumn((int) unitToColRatio);
                        this.leftSequence.accumulateHoldTime();
                    }

                    if(keyPoints.length >= 14) {
                        float leftWristVisiblePointY = keyPoints[12].y;
                        float leftWristVisiblePointX = keyPoints[12].x;
                        float leftAnkleVisiblePointY = keyPoints[13].y;
                        float leftAnkleVisiblePointX = keyPoints[13].x;
                        float leftHipVisiblePointY = keyPoints[8].y;
                        float leftHipVisiblePointX = keyPoints[8].x;
                        float leftKneeVisiblePointY = keyPoints[9].y;
                        float leftKneeVisiblePointX = keyPoints[9].x;
                        // Anchors are created from the current points on the first frame, so that
                        // frame adds zero motion.
                        if(this.leftWristAnchor == null) {
                            this.leftWristAnchor = new PointF(leftWristVisiblePointX, leftWristVisiblePointY);
                        }

                        if(this.leftFootAnchor == null) {
                            this.leftFootAnchor = new PointF(leftAnkleVisiblePointX, leftAnkleVisiblePointY);
                        }

                        if(this.leftHipAnchor == null) {
                            this.leftHipAnchor = new PointF(leftHipVisiblePointX, leftHipVisiblePointY);
                        }

                        if(this.leftKneeAnchor == null) {
                            this.leftKneeAnchor = new PointF(leftKneeVisiblePointX, leftKneeVisiblePointY);
                        }

                        if(this.leftStepping) {
                            // The anchor's y minus the current y is positive when the point rose.
                            // Each of the four sums is clamped at zero, so only net upward travel
                            // counts.
                            this.leftMotionFoot += this.leftWristAnchor.y - leftWristVisiblePointY;
                            if(this.leftMotionFoot < 0.0F) {
                                this.leftMotionFoot = 0.0F;
                            }

                            this.leftMotionKnee += this.leftFootAnchor.y - leftAnkleVisiblePointY;
                            if(this.leftMotionKnee < 0.0F) {
                                this.leftMotionKnee = 0.0F;
                            }

                            this.leftMotionHip += this.leftHipAnchor.y - leftHipVisiblePointY;
                            if(this.leftMotionHip < 0.0F) {
                                this.leftMotionHip = 0.0F;
                            }

                            this.leftMotionAnkle += this.leftKneeAnchor.y - leftKneeVisiblePointY;
                            if(this.leftMotionAnkle < 0.0F) {
                                this.leftMotionAnkle = 0.0F;
                            }

                            // With screenHeight 1080 this is 36 px, raised to 54 px while the
                            // rotation equals the special value.
                            float threshold = this.screenHeight / 30.0F;
                            if(this.leftSequence.rotation == this.leftSpecial) {
                                threshold = this.screenHeight / 20.0F;
                            }

                            // All four points must have risen past the threshold. Once they have,
                            // the sums are cleared and the phase switches to cooldown, whether or
                            // not the rotation changes.
                            if(this.leftMotionFoot > threshold && this.leftMotionKnee > threshold && this.leftMotionHip > threshold && this.leftMotionAnkle > threshold) {
                                this.leftStepping = false;
                                this.leftMotionFoot = 0.0F;
                                this.leftMotionKnee = 0.0F;
                                this.leftMotionHip = 0.0F;
                                this.leftMotionAnkle = 0.0F;
                                // Steps less than 250 ms after the last rotation are consumed
                                // without rotating.
                                if(System.currentTimeMillis() - this.leftLastStep > 250L) {
                                    // The rotation wraps at the length of the current shape array.
                                    // For example, with 4 entries, 3 goes to 4 and then resets to
                                    // 0.
                                    ++this.leftSequence.rotation;
                                    if(this.leftSequence.rotation >= this.leftSequence.shapes[this.leftSequence.shapeIndex].length) {
                                        this.leftSequence.rotation = 0;
                                    }

                                    // checkBounds and updateBottomRow are called only after the
                                    // rotation has changed.
                                    this.leftSequence.checkBounds();
                                    this.leftSequence.updateBottomRow();
                                    this.leftLastStep = System.currentTimeMillis();
                                }
                            }
                        } else if(System.currentTimeMillis() - this.leftLastStep > 300L) {
                            // Accumulation resumes only 300 ms after the last rotation, with fresh
                            // sums.
                            this.leftStepping = true;
                            this.leftMotionFoot = 0.0F;
                            this.leftMotionKnee = 0.0F;
                            this.leftMotionHip = 0.0F;
                            this.leftMotionAnkle = 0.0F;
                        }

                        // Anchors move to the current points every frame, in both phases.
                        this.leftWristAnchor.x = keyPoints[12].x;
                        this.leftWristAnchor.y = keyPoints[12].y;
                        this.leftFootAnchor.x = keyPoints[13].x;
                        this.leftFootAnchor.y = keyPoints[13].y;
                        this.leftHipAnchor.x = keyPoints[8].x;
                        this.leftHipAnchor.y = keyPoints[8].y;
                        this.leftKneeAnchor.x = keyPoints[9].x;
                        this.leftKneeAnchor.y = keyPoints[9].y;
                    }
                } else if(screenSide == 2 && !this.rightLocked) {
                    // The right side repeats the left-side logic with the same thresholds and
                    // timings, but uses its own fields.
                    if(keyPoints.length >= 14 && System.currentTimeMillis() - this.rightLastEvent >= 1500L) {
                        float hipY = (keyPoints[8].y + keyPoints[9].y) / 2.0F;
                        float kneeY = keyPoints[10].y;
                        float ankleY = keyPoints[11].y;
                        this.rightDownward += hipY - this.rightPrevMidY;
                        if(this.rightDownward < 0.0F) {
                            this.rightDownward = 0.0F;
                        }

                        this.rightPrevMidY = hipY;
                        // Lock when the knees reach hip height or the hips have dropped far enough
                        if(kneeY <= hipY && ankleY <= hipY || this.rightDownward > this.screenHeight / 6.0F) {
                            this.rightLocked = true;
                            this.rightDownward = 0.0F;
                            this.rightStage = 2;
                            this.rightLastEvent = System.currentTimeMillis();
                        }
                    }

                    if(keyPoints.length >= 14) {
                        float centerX = (keyPoints[8].x + keyPoints[9].x) / 2.0F;
                        // The x offset is measured from the screen middle, so the right half maps
                        // into the same column range. For example, with width 1920 and hip centre
                        // 1440, the offset 480 gives column 3.
                        float centerYOffset = (float) (centerX - (float) (this.sceneLayout.getWidth() / 2));
                        float colWidth = (float) (this.sceneLayout.getWidth() / 24);
                        float unitToColRatio = ((1.0F * centerYOffset - 2.0F * colWidth) / colWidth - 1.0F);
                        float tol = this.rightSequence.column == this.rightTarget ? 0.8F : 0.2F;
                        if(this.rightSequence.rotation == this.rightSpecial && unitToColRatio > (float) this.rightTarget - tol && unitToColRatio < (float) this.rightTarget + 1.0F + tol) {
                            unitToColRatio = (float) this.rightTarget;
                        }

                        this.rightSequence.setColumn((int) unitToColRatio);
                        this.rightSequence.accumulateHoldTime();
                    }

                    if(keyPoints.length >= 14) {
                        float rightWristVisiblePointY = keyPoints[12].y;
                        float rightWristVisiblePointX = keyPoints[12].x;
                        float rightAnkleVisiblePointY = keyPoints[13].y;
                        float rightAnkleVisiblePointX = keyPoints[13].x;
                        float rightHipVisiblePointY = keyPoints[8].y;
                        float rightHipVisiblePointX = keyPoints[8].x;
                        float rightKneeVisiblePointY = keyPoints[9].y;
                        float rightKneeVisiblePointX = keyPoints[9].x;
                        // Right anchors take keypoints 12, 13, 8 and 9 in the same order as the
                        // left side.
                        if(this.rightFootAnchor == null) {
                            this.rightFootAnchor = new PointF(rightWristVisiblePointX, rightWristVisiblePointY);
                        }

                        if(this.rightKneeAnchor == null) {
                            this.rightKneeAnchor = new PointF(rightAnkleVisiblePointX, rightAnkleVisiblePointY);
                        }

                        if(this.rightHipAnchor == null) {
                            this.rightHipAnchor = new PointF(rightHipVisiblePointX, rightHipVisiblePointY);
                        }

                        if(this.rightAnkleAnchor == null) {
                            this.rightAnkleAnchor = new PointF(rightKneeVisiblePointX, rightKneeVisiblePointY);
                        }

                        if(this.rightStepping) {
                            this.rightMotionFoot += this.rightFootAnchor.y - rightWristVisiblePointY;
                            if(this.rightMotionFoot < 0.0F) {
                                this.rightMotionFoot = 0.0F;
                            }

                            this.rightMotionKnee += this.rightKneeAnchor.y - rightAnkleVisiblePointY;
                            if(this.rightMotionKnee < 0.0F) {
                                this.rightMotionKnee = 0.0F;
                            }

                            this.rightMotionHip += this.rightHipAnchor.y - rightHipVisiblePointY;
                            if(this.rightMotionHip < 0.0F) {
                                this.rightMotionHip = 0.0F;
                            }

                            this.rightMotionAnkle += this.rightAnkleAnchor.y - rightKneeVisiblePointY;
                            if(this.rightMotionAnkle < 0.0F) {
                                this.rightMotionAnkle = 0.0F;
                            }

                            float threshold = this.screenHeight / 30.0F;
                            if(this.rightSequence.rotation == this.rightSpecial) {
                                threshold = this.screenHeight / 20.0F;
                            }

                            if(this.rightMotionFoot > threshold && this.rightMotionKnee > threshold && this.rightMotionHip > threshold && this.rightMotionAnkle > threshold) {
                                this.rightStepping = false;
                                this.rightMotionFoot = 0.0F;
                                this.rightMotionKnee = 0.0F;
                                this.rightMotionHip = 0.0F;
                                this.rightMotionAnkle = 0.0F;
                                if(System.currentTimeMillis() - this.rightLastStep > 250L) {
                                    ++this.rightSequence.rotation;
                                    if(this.rightSequence.rotation >= this.rightSequence.shapes[this.rightSequence.shapeIndex].length) {
                                        this.rightSequence.rotation = 0;
                                    }

                                    this.rightSequence.checkBounds();
                                    this.rightSequence.updateBottomRow();
                                    this.rightLastStep = System.currentTimeMillis();
                                }
                            }
                        } else if(System.currentTimeMillis() - this.rightLastStep > 300L) {
                            this.rightStepping = true;
                            this.rightMotionFoot = 0.0F;
                            this.rightMotionKnee = 0.0F;
                            this.rightMotionHip = 0.0F;
                            this.rightMotionAnkle = 0.0F;
                        }

                        this.rightFootAnchor.x = keyPoints[12].x;
                        this.rightFootAnchor.y = keyPoints[12].y;
                        this.rightKneeAnchor.x = keyPoints[13].x;
                        this.rightKneeAnchor.y = keyPoints[13].y;
                        this.rightHipAnchor.x = keyPoints[8].x;
                        this.rightHipAnchor.y = keyPoints[8].y;
                        this.rightAnkleAnchor.x = keyPoints[9].x;
                        this.rightAnkleAnchor.y = keyPoints[9].y;
                    }
                }
            }
        }

        // The base class is called on every path, including null, mirrored and inactive input.
        return super.drawHumanAction(humanResult, posX, posY, isMirror);
    }

    /**
     * Sizes 0 to 6 each map to their own drawable id; any other value, including negatives, gets
     * the default id.
     */
    public final int getNumberIcon(int size) {
        switch(size) {
            case 0:
                return 2131689662;
            case 1:
                return 2131689663;
            case 2:
                return 2131689664;
            case 3:
                return 2131689665;
            case 4:
                return 2131689666;
            case 5:
                return 2131689667;
            case 6:
                return 2131689668;
            default:
                return 2131689661;
        }
    }

    @Override
    public final ModelPara getModelPara() {
        // Starts from the base class parameters and turns on setMultiCentMove only.
        ModelPara humanPara = super.getModelPara();
        humanPara.setMultiCentMove(true);
        return humanPara;
    }

    // A row of the 9-column grid is full when none of its cells is empty
    public final boolean isRowFull(int row, boolean isLeft) {
        // The row must be 0 to 9; row 9 checks cells 81 to 89. The method returns false at the
        // first empty cell in the chosen side's grid.
        for(int index = row * 9; index < row * 9 + 9; ++index) {
            if(isLeft && this.leftGrid[index] == 0) {
                return false;
            }

            if(!isLeft && this.rightGrid[index] == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    public final void initLeftSequence() {
        this.leftGrid = new int[90];
        // For a non-negative round, & 7 gives round mod 8. Rounds 2 and 4 pick taskMode 1 or 2,
        // round 7 picks 0, and the rest pick 3 to 6. For example, round 10 has mode 2 and picks 1
        // or 2.
        int mode = this.leftRound & 7;
        int taskMode;
        if(mode != 2 && mode != 4) {
            if(mode == 7) {
                taskMode = 0;
            } else {
                taskMode = new Random().nextInt(4) + 3;
            }
        } else {
            taskMode = new Random().nextInt(2) + 1;
        }

        // The boolean marks the left side, and the board back-reference links the placer to this
        // activity.
        this.leftSequence = new DrillPlacer(taskMode, true);
        this.leftSequence.board = this;
        this.leftLocked = false;
        this.leftReady = false;
        this.leftMotionFoot = 0.0F;
        this.leftMotionKnee = 0.0F;
        this.leftMotionHip = 0.0F;
        this.leftMotionAnkle = 0.0F;
        this.leftStage = 1;
        // The left side posts a TaskRunnable, while initRightSequence posts a SwitchRunnable, each
        // with taskMode and 8.
        this.runOnUiThread(new TaskRunnable(taskMode, 8, this));
        // Incremented after mode selection, so the first call uses round 0.
        ++this.leftRound;
    }

    public final void initRightSequence() {
        // Mirrors initLeftSequence for the right grid and placer, with a random source created per
        // call.
        this.rightGrid = new int[90];
        int mode = this.rightRound & 7;
        int taskMode;
        if(mode != 2 && mode != 4) {
            if(mode == 7) {
                taskMode = 0;
            } else {
                taskMode = new Random().nextInt(4) + 3;
            }
        } else {
            taskMode = new Random().nextInt(2) + 1;
        }

        this.rightSequence = new DrillPlacer(taskMode, false);
        this.rightSequence.board = this;
        this.rightLocked = false;
        this.rightReady = false;
        this.rightMotionFoot = 0.0F;
        this.rightMotionKnee = 0.0F;
        this.rightMotionHip = 0.0F;
        this.rightMotionAnkle = 0.0F;
        this.rightStage = 1;
        this.runOnUiThread(new SwitchRunnable(taskMode, 8, this));
        ++this.rightRound;
    }

    static {
        IDLE_MODE = 0;
    }

}
