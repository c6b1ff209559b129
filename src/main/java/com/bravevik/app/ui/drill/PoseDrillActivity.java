/*
 * Pose-scoring drill activity. On each camera frame, drawHumanAction reads body key points and
 * compares the drop from shoulders to hips with the thigh length. It sorts that drop into one of
 * four bands, and the band picks the hit effect and score level. Frame time is counted in capped
 * intervals and feeds three idle timers, which trigger spoken foot, hip and hand hints, and a
 * score timer that paces hits. findViews prepares the effect frames, and startDrill clears the
 * timers before the base drill starts.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.human.HumanResult;

import app.drill3.DrillBaseActivity;
import voice.DrillModel;

import java.io.File;

public final class PoseDrillActivity extends DrillBaseActivity {
    public static final int MODE_DEFAULT;
    public int effectType;
    public File[] fireFiles;
    public ImageView[] fireViews;
    public int footIdleTime;
    public int handIdleTime;
    public int hipIdleTime;
    public long lastFrameTime;
    public DrillModel resourceLoader;
    public long scoreTimer;
    public final PointF centerPoint = new PointF();
    /**
     * Milliseconds spent in any band. It decays by 500 on each active frame outside all bands and
     * never goes below 0.
     */
    public int stillTime;

    static {
        MODE_DEFAULT = 0;
    }

    @Override
    public final void drawObject(boolean updateAxis) {
        if (drillActive) {
            // The mode-27 task is posted before the base drawing runs, and only while the drill is
            // active.
            runOnUiThread(new DrillTaskRunnable(this, 27));
        }
        super.drawObject(updateAxis);
    }

    @Override
    public final void findViews() {
        super.findViews();
        resourceLoader = new DrillModel(activity, getDrillData().playing_type);
        StringBuilder prefix;
        // Picks one of two effect frame sets
        if (new java.util.Random().nextInt(100) < 60) {
            effectType = 0;
            fireFiles = new File[5];
            int i2 = 0;
            while (i2 < 5) {
                prefix = new StringBuilder().append("fire_");
                // The counter is incremented before it is appended, so the names run fire_1 to
                // fire_5 while slots 0 to 4 are filled.
                i2 = i2 + 1;
                fireFiles[i2 - 1] = resourceLoader.getEffectFile(prefix.append(i2).toString());
            }
        }else {
            effectType = 1;
            fireFiles = new File[15];
            int i2 = 0;
            while (i2 < 15) {
                prefix = new StringBuilder().append("ring_effect_");
                i2 = i2 + 1;
                fireFiles[i2 - 1] = resourceLoader.getEffectFile(prefix.append(i2).toString());
            }
        }
        fireViews = new ImageView[fireFiles.length];
        for (int i2 = 0; i2 < fireViews.length; i2++) {
            // One hidden ImageView is made per frame file and added to sceneLayout, so fireViews
            // always matches the chosen frame count.
            fireViews[i2] = new ImageView(getApplicationContext());
            GlideImageUtil.loadFileWithModifiedTime(fireViews[i2], fireFiles[i2]);
            fireViews[i2].setVisibility(View.INVISIBLE);
            sceneLayout.addView(fireViews[i2]);
        }
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        // Builds the loader again from the current playing_type, replacing the one from findViews
        // if that ran first.
        resourceLoader = new DrillModel(activity, getDrillData().playing_type);
    }

    @Override
    public final void playPrepareHint() {
        super.playPrepareHint();
        File file = resourceLoader.getPrepareFile();
        if (file != null) {
            playFileHumanSound(file.getAbsolutePath());
        }
    }

    @Override
    public final void startDrill() {
        stillTime = 0;
        scoreTimer = 0;
        // Both timers are reset before the mode-28 task is posted and the base drill starts, so no
        // time from an earlier run counts toward the first hit.
        runOnUiThread(new DrillUiRunnable(this, 28));
        super.startDrill();
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int viewWidth, int viewHeight, boolean flipHorizontal) {
        // Scoring needs a non-null result, no horizontal flip and an active drill. lastFrameTime
        // is refreshed on every active frame, even when fewer than 14 key points arrive.
        if (humanResult != null && !flipHorizontal) {
            PointF[] bodyPoints = humanResult.getBodyKeyPoints();
            if (drillActive) {
                if (bodyPoints != null && bodyPoints.length >= 14) {
                    long interval = System.currentTimeMillis() - lastFrameTime;
                    // Capping at 100 ms keeps a long gap, such as the first frame while
                    // lastFrameTime is still 0, from adding seconds to the timers at once.
                    if (interval > 100) {
                        interval = 100;
                    }
                    PointF leftEar = bodyPoints[2];
                    PointF rightEar = bodyPoints[3];
                    PointF leftWrist = bodyPoints[6];
                    PointF rightWrist = bodyPoints[7];
                    PointF leftShoulder = bodyPoints[8];
                    PointF rightShoulder = bodyPoints[9];
                    float shoulderY = (leftShoulder.y + rightShoulder.y) / 2.0f;
                    PointF leftHip = bodyPoints[10];
                    PointF rightHip = bodyPoints[11];
                    float hipY = (leftHip.y + rightHip.y) / 2.0f;
                    PointF leftKnee = bodyPoints[12];
                    PointF rightKnee = bodyPoints[13];
                    PointF shoulderCenter = new PointF((leftShoulder.x + rightShoulder.x) / 2.0f, (leftShoulder.y + rightShoulder.y) / 2.0f);
                    float kneeY = (leftKnee.y + rightKnee.y) / 2.0f;
                    // thighLength is the knee-to-hip y difference and is the scale the bands below
                    // are measured against.
                    float thighLength = kneeY - hipY;
                    PointF centerPoint = this.centerPoint;
                    centerPoint.x = (leftShoulder.x + rightShoulder.x) / 2.0f;
                    centerPoint.y = kneeY;
                    boolean lookDownState = false;
                    boolean lookLeftState = false;
                    boolean lookRightState = false;
                    boolean lookUpState = false;

                    // Knees closer together in x than the ears add to foot idle time. After 5000
                    // ms, if no human voice is playing and isToPlayTimeHint is false, the foot
                    // hint plays and all three idle timers restart.
                    if (Math.abs(leftKnee.x - rightKnee.x) < Math.abs(leftEar.x - rightEar.x)) {
                        footIdleTime = (int) (footIdleTime + interval);
                        if (footIdleTime > 5000 && !isPlayingHumanVoice() && !isToPlayTimeHint()) {
                            File footFile = resourceLoader.getHintFile("foot");
                            if (footFile != null) {
                                playFileHumanSound(footFile.getAbsolutePath());
                            }
                            footIdleTime = 0;
                            hipIdleTime = 0;
                            handIdleTime = 0;
                        }
                    } else {
                        footIdleTime = 0;
                        float diff = hipY - shoulderY;
                        // Bands are tested only when hipY is at least shoulderY and the knees are
                        // no wider than 1.5 times the hip width.
                        if (diff >= 0 && Math.abs(leftKnee.x - rightKnee.x) < Math.abs(leftHip.x - rightHip.x) * 1.5f) {
                            // With a 100 px thigh, a drop of 55 is lookUpState, 65 is
                            // lookRightState, 75 is lookLeftState and 85 is lookDownState.
                            // Anything above 90 falls into no band.
                            if (diff <= (60 * thighLength) / 100) {
                                lookUpState = true;
                                hipIdleTime = 0;
                            } else if (diff <= (70 * thighLength) / 100) {
                                lookRightState = true;
                                hipIdleTime = 0;
                            } else if (diff <= (80 * thighLength) / 100) {
                                lookLeftState = true;
                                hipIdleTime = 0;
                            } else if (diff <= (90 * thighLength) / 100) {
                                lookDownState = true;
                                hipIdleTime = 0;
                            } else {
                                // A drop above 90 percent of the thigh builds hip idle time, with
                                // the same 5000 ms hint and reset as the foot check.
                                hipIdleTime = (int) (hipIdleTime + interval);
                                if (hipIdleTime > 5000 && !isPlayingHumanVoice() && !isToPlayTimeHint()) {
                                    File hipFile = resourceLoader.getHintFile("hip");
                                    if (hipFile != null) {
                                        playFileHumanSound(hipFile.getAbsolutePath());
                                    }
                                    footIdleTime = 0;
                                    hipIdleTime = 0;
                                    handIdleTime = 0;
                                }
                            }
                        }
                    }

                    // Detect hands up
                    boolean handsUpState = false;
                    // Hands count as up when each wrist is above its shoulder in y and lies in x
                    // between that shoulder and the midpoint of the same side's shoulder and hip.
                    if (leftWrist.y < leftShoulder.y && rightWrist.y < rightShoulder.y &&
                        leftWrist.x < leftShoulder.x && rightWrist.x > rightShoulder.x) {
                        float armCheckLeft = (leftShoulder.x + leftHip.x) / 2.0f;
                        float armCheckRight = (rightShoulder.x + rightHip.x) / 2.0f;
                        if (leftWrist.x > armCheckLeft && rightWrist.x < armCheckRight) {
                            handsUpState = true;
                        }
                    }

                    int handEffectInterval;
                    // Hands up shortens the hit interval to 500 ms from 600 ms. Otherwise, hand
                    // idle time builds toward an 8000 ms hint.
                    if (handsUpState) {
                        handEffectInterval = 500;
                        handIdleTime = 0;
                    } else {
                        handIdleTime = (int) (handIdleTime + interval);
                        handEffectInterval = 600;
                        if (handIdleTime > 8000 && !isPlayingHumanVoice() && !isToPlayTimeHint()) {
                            File handFile = resourceLoader.getHintFile("hand");
                            if (handFile != null) {
                                playFileHumanSound(handFile.getAbsolutePath());
                            }
                            footIdleTime = 0;
                            hipIdleTime = 0;
                            handIdleTime = 0;
                        }
                    }

                    scoreTimer += interval;
                    // A hit fires when scoreTimer passes the interval, or on every frame while the
                    // score is 0 or less. Subtracting the interval carries the leftover forward:
                    // with 100 ms frames and a 600 ms interval, the timer reaches 700 on the
                    // seventh frame and keeps 100.
                    if (scoreTimer > handEffectInterval || getScore() <= 0) {
                        scoreTimer -= handEffectInterval;
                        if (scoreTimer < 0) scoreTimer = 0;

                        // The effect index and score level rise from lookDownState (0, 1) up to
                        // lookUpState (3, 4). With no band, nothing is shown even when the timer
                        // fires.
                        if (lookUpState) {
                            showHitEffect(3, 4, shoulderCenter);
                        } else if (lookRightState) {
                            showHitEffect(2, 3, shoulderCenter);
                        } else if (lookLeftState) {
                            showHitEffect(1, 2, shoulderCenter);
                        } else if (lookDownState) {
                            showHitEffect(0, 1, shoulderCenter);
                        }
                    }

                    if (lookDownState || lookLeftState || lookUpState || lookRightState) {
                        stillTime = (int) (stillTime + interval);
                    } else {
                        // Leaving all bands empties scoreTimer, so the next hit needs a full
                        // interval again unless the score is still 0 or less.
                        scoreTimer = 0;
                        stillTime -= 500;
                        if (stillTime < 0) stillTime = 0;
                    }
                }
                lastFrameTime = System.currentTimeMillis();
            }
        }
        return super.drawHumanAction(humanResult, viewWidth, viewHeight, flipHorizontal);
    }

    public final void showHitEffect(int effectIndex, int scoreLevel, PointF position) {
        // Records the hit with this level's score, then posts the animation through runOnUiThread.
        onHit(false, getScore(scoreLevel));
        runOnUiThread(new ScoreAnimTask(this, effectIndex, scoreLevel, position));
    }
}
