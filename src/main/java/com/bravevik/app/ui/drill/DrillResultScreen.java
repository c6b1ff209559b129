/*
 * Scores a sideways jump from the body key points delivered each frame. `drawHumanAction` keeps a
 * three-frame history of points 12 and 13 and waits for a stance near the left or right edge. In
 * that stance it records a take-off centre and a reference length, then enters a swing phase and
 * calls `recordJump` when the person lands, stalls or time runs out. `recordJump` turns the
 * horizontal distance into a practice score factor, or in exam mode into a height-scaled distance
 * counted over three attempts. The fields `scorePending`, `swinging`, `leftReady` and `rightReady`
 * carry the phase between frames, and `switchSide` and `startDrill` reset them. `initData` must
 * run before any frame, because it allocates the history points and sets `heightScale`.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.HitTestUtils;
import app.drill3.DrillBaseActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.ScoreAnimTask;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.ui.base.SwitchRunnable;
import voice.DrillModel;

import java.io.File;
import java.util.Locale;

public final class DrillResultScreen extends DrillBaseActivity {
    public ImageView arrowView;
    public float armLength;
    public int canvasWidth;
    public int canvasHeight;
    public float centerX;
    /**
     * Largest y seen for points 12 and 13 while not swinging, used as the ground line;
     * `switchSide` and `startDrill` reset it to 0 so it is learned again.
     */
    public float groundY;
    public ImageView fieldView;
    /**
     * Newest frame at index 0, oldest at index 2; the `PointF` objects are allocated once in
     * `initData` and then overwritten in place.
     */
    public final PointF[] leftHistory = new PointF[3];
    public ImageView lightView;
    public ImageView hiddenLightView;
    public DrillModel mediaFiles;
    /**
     * Direction of the next jump; it starts true and is flipped by `switchSide` only outside exam
     * mode.
     */
    public boolean movingRight = true;
    public boolean needsCanvasInit;
    /**
     * Toggled each time the appear sound plays, so in alternating practice the sound plays once
     * per stance side.
     */
    public boolean soundReady = true;
    /**
     * Set for the duration of `recordJump` and cleared when a jump is rejected or by `switchSide`;
     * while true, `drawHumanAction` skips all take-off and landing detection.
     */
    public boolean scorePending;
    public boolean swinging;
    public int hitCount;
    /**
     * Sampled when a swing starts and adds 4 to the practice score factor when true.
     */
    public boolean armsTogether;
    public boolean examFinished;
    public float heightScale;
    public boolean leftReady;
    public long lastHitTime;
    public boolean rightReady;
    public final PointF[] rightHistory = new PointF[3];
    public long lastHintTime;
    public long swingStartTime;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final String getFormatScore(int score) {
        // Exam scores are kept ten times larger and shown after integer division, e.g. 1310 is
        // shown as "131".
        return !isExam()? super.getFormatScore(score): String.format(Locale.CHINA, "%d", score / 10);
    }

    /**
     * `startX` and `endX` are the x values of points 12 and 13 at landing; the one closer to the
     * take-off side is used as the landing x, and the jump is discarded if that point is behind
     * `centerX`.
     */
    public final void recordJump(float startX, float endX) {
        float scoreFactor;
        float dist;
        float scaledDist;
        int baseScore;
        int roundedScore;
        scorePending=true;
        if (movingRight) {
            if (startX > endX) {
                // Moving right keeps the smaller x, i.e. the rear point, so the measured distance
                // is the shorter of the two.
                startX = endX;
            }
            if (centerX > startX) {
                swinging = false;
                scorePending = false;
                return;
            }
        } else {
            if (startX < endX) {
                startX = endX;
            }
            if (centerX < startX) {
                swinging = false;
                scorePending = false;
                return;
            }
        }
        dist=Math.abs(centerX - startX);
        // Jump distance measured in leg lengths, capped at 9
        scaledDist = dist / armLength;
        scaledDist = scaledDist > 9 ? 9 : scaledDist;
        // Very short jumps are dropped, e.g. with a canvas width of 1280 anything under 80 px;
        // `swinging` is left as it is on this path.
        if (dist < canvasWidth /16) {
            scorePending = false;
            return;
        }
        boolean tooNearShowing = isTooNearShowing();
        // Factor is 1 below one length, twice the scaled distance up to 5, then 10, e.g. 3.2 gives
        // 6.4. While the too-near warning shows, the factor stays at 1 and gets no distance bonus.
        scoreFactor=tooNearShowing? 1: scaledDist>=5? 10: (scaledDist >= 1 ? 2 * scaledDist : 1);
        // These two bonuses stack, e.g. with width 1280 a distance of 800 px passes 640 and 768
        // and adds 2.
        scoreFactor=tooNearShowing? scoreFactor: dist>canvasWidth/2? scoreFactor+1: scoreFactor;
        scoreFactor=tooNearShowing? scoreFactor: dist>canvasWidth*3/5? scoreFactor+1: scoreFactor;
        // Applies even when the too-near warning is showing.
        scoreFactor=!armsTogether? scoreFactor: scoreFactor+4;
        if (isExam()){
            hitCount++;
            // Lengths beyond 6 count at 80%, e.g. scaledDist 7 with heightScale 300 gives 1800 +
            // 240 = 2040. A value of 4.37 gives 1311, which the next line rounds down to 1310.
            baseScore = scaledDist > 6 ? (int) (6 * heightScale + (scaledDist - 6) * heightScale*0.8f) : (int) (scaledDist * heightScale);
            roundedScore=baseScore/10*10;
            baseScore=roundedScore;
            getScore();
            // Keeps the reported score from dropping below the current one, so the best attempt
            // stands.
            baseScore=Math.max(baseScore, getScore());
            onHit(false,baseScore,true);
            runOnUiThread(new SwitchRunnable(roundedScore/10,5,this));
            // The third counted exam jump posts `DrillEndRunner` after 2 s; earlier jumps post
            // `ViewResetTask` after 1 s.
            if(hitCount>=3){
                mHandler.postDelayed(new DrillEndRunner(this,0),2000);
            }else{
                mHandler.postDelayed(new ViewResetTask(this,0),1000);
            }
        }else {
            // Places the score animation at the landing x and 90% of canvas height.
            PointF scorePt = new PointF(startX, canvasHeight * 9/ 10);
            // Truncates the factor, so 6.4 becomes 6.
            roundedScore = (int) scoreFactor;
            onHit(false, getScore(roundedScore));
            runOnUiThread(new ScoreAnimTask(this, roundedScore, scorePt, 4));
            mHandler.postDelayed(new VisibilityRunnable(this, 0), 1000);
        }
    }

    /**
     * Clears every phase flag so the next frame starts by looking for a stance again; the ground
     * line is also relearned.
     */
    public final void switchSide() {
        scorePending = false;
        swinging = false;
        leftReady = false;
        rightReady = false;

        if (!isExam()) {
            movingRight = !movingRight;
        } else {
            // Exam mode keeps the direction and only re-arms the appear sound.
            soundReady = true;
        }

        groundY = 0.0F;

        if (movingRight) {
            runOnUiThread(new VisibilityRunnable(this, 1));
        } else {
            runOnUiThread(new DrillResultAnimRunnable(this, 1));
        }
    }

    @Override
    public final String getScoreUnit(){
        String str;
        if(!isExam()){
            str=null;
        }else {
            str="cm";
        }
        return str;
    }

    @Override
    public final boolean drawHumanAction(HumanResult result,int w, int h,boolean  drawDefault) {
        if (result!=null && !drawDefault) {
            PointF[] points = result.getBodyKeyPoints();
            if (drillActive) {
                // Indices up to 13 are read, so fewer than 14 points skips detection for this
                // frame.
                if (points!=null && points.length >= 14) {
                    int idx;
                    PointF l1 = points[12];
                    PointF r1 = points[13];
                    // Shift the position history by one frame
                    idx = leftHistory.length - 1;
                    // Shifts the history so each slot takes the previous frame's value, dropping
                    // the oldest; index 0 is then filled with the current frame.
                    while (idx > 0) {
                        leftHistory[idx].x = leftHistory[idx - 1].x;
                        leftHistory[idx].y = leftHistory[idx - 1].y;
                        rightHistory[idx].x = rightHistory[idx - 1].x;
                        rightHistory[idx].y = rightHistory[idx - 1].y;
                        idx--;
                    }
                    leftHistory[0].x = l1.x;
                    leftHistory[0].y = l1.y;
                    rightHistory[0].x = r1.x;
                    rightHistory[0].y = r1.y;
                    if (!scorePending) {
                        if (!swinging) {
                            if (movingRight && leftReady) {
                                // Moving right from the left stance, a swing starts once either
                                // point passes 20% of the width, e.g. 256 px at 1280. It also
                                // starts if both points rise more than 10 px above `groundY`.
                                swinging = l1.x >= canvasWidth * 2 / 10 || r1.x >= canvasWidth * 2 / 10 || l1.y < groundY - 10.0F && r1.y < groundY - 10.0F;
                                if (swinging) swingStartTime = System.currentTimeMillis();
                            } else if (!movingRight && rightReady) {
                                swinging = l1.x <= canvasWidth * 8 / 10 || r1.x <= canvasWidth * 8 / 10 || l1.y < groundY - 10.0F && r1.y < groundY - 10.0F;
                                if (swinging) swingStartTime = System.currentTimeMillis();
                            }
                            // Reads the same points as `l1`/`r1`; the points count as together
                            // when within a sixteenth of the width.
                            if (swinging) armsTogether = Math.abs(points[12].x - points[13].x) < canvasWidth / 16;
                        } else {
                            float leftAccum = 0.0F, rightAccum = 0.0F;
                            boolean pendingSwitch = false;
                            // Walks the two frame-to-frame steps, oldest first, summing movement
                            // per point. A step of half the width or more for both points ends the
                            // swing without a score and skips the landing checks below.
                            for (int i = leftHistory.length - 1; i > 0; i--) {
                                float l = HitTestUtils.distance(leftHistory[i], leftHistory[i - 1]);
                                float r = HitTestUtils.distance(rightHistory[i], rightHistory[i - 1]);
                                if (l >= canvasWidth / 2 && r >= canvasWidth / 2) {
                                    swinging = false;
                                    pendingSwitch = true;
                                    break;
                                } else {
                                    leftAccum += l;
                                    rightAccum += r;
                                }
                            }
                            if (!pendingSwitch) {
                                // After more than one second of swinging, the jump is scored only
                                // if both points lie between 30% and 90% of the width (10% to 70%
                                // when moving left); otherwise the swing ends unscored.
                                if (System.currentTimeMillis() - swingStartTime > 1000) {
                                    if (movingRight) {
                                        swinging = (l1.x >= canvasWidth * 3 / 10 && r1.x >= canvasWidth * 3 / 10) && (l1.x <= canvasWidth * 9 / 10 && r1.x <= canvasWidth * 9 / 10);
                                        if (swinging) recordJump(l1.x, r1.x);
                                    } else {
                                        swinging = (l1.x <= canvasWidth * 7 / 10 && r1.x <= canvasWidth * 7 / 10) && (l1.x >= canvasWidth / 10 && r1.x >= canvasWidth / 10);
                                        if (swinging) recordJump(l1.x, r1.x);
                                    }
                                } else if (l1.y >= groundY - 2.0F || r1.y >= groundY - 2.0F || leftAccum < 10.0F && rightAccum < 10.0F) {
                                    recordJump(l1.x, r1.x);
                                }
                            }
                        }
                    }
                }
                // The stance phase also runs on the frame in which a swing has just ended.
                if (points!=null && points.length >= 14 && !swinging) {
                    PointF l2 = points[12];
                    PointF r2 = points[13];
                    PointF leftHip = points[10];
                    PointF rightHip = points[11];
                    PointF prevKnees1=points[8];
                    PointF newKnees2=points[9];
                    if (l2.y > groundY) groundY = l2.y;
                    if (r2.y > groundY) groundY = r2.y;
                    leftReady = false;
                    rightReady = false;
                    // Both points must be inside the left or right 20% band; the flags are
                    // recomputed from scratch every frame.
                    if (l2.x < canvasWidth * 2 / 10 && r2.x < canvasWidth * 2 / 10) {
                        leftReady = true;
                    } else if (l2.x > canvasWidth * 8 / 10 && r2.x > canvasWidth * 8 / 10) {
                        rightReady = true;
                    }
                    // Plays on a left stance when `soundReady` is true and moving right, or on a
                    // right stance when it is false and moving left; the toggle then blocks a
                    // repeat on the same side.
                    if (leftReady && soundReady && movingRight || rightReady && !soundReady && !movingRight) {
                        soundReady = !soundReady;
                        playAppearSound();
                    }
                    if (movingRight) {
                        if (leftReady) {
                            runOnUiThread(new ClearUiTask(this, 17));
                            // Take-off centre is the midpoint of points 12 and 13. The reference
                            // length is hip point 10 to point 12, replaced by point 10 to point 8
                            // when shorter than half of that, e.g. 40 vs 100 becomes 100.
                            centerX = (l2.x + r2.x) / 2.0F;
                            armLength = HitTestUtils.distance(leftHip, l2);
                            float dist = HitTestUtils.distance(leftHip, prevKnees1);
                            if (armLength < dist / 2.0F) armLength = dist;
                            // Refreshed on every stance frame, so the hint timer below measures
                            // time since the person last stood ready.
                            lastHitTime = System.currentTimeMillis();
                        } else {
                            runOnUiThread(new DrillKindUiTask(this, 13));
                        }
                    } else if (rightReady) {
                        runOnUiThread(new DrillEndRunner(this, 1));
                        centerX = (l2.x + r2.x) / 2.0F;
                        armLength = HitTestUtils.distance(rightHip, r2);
                        float distR = HitTestUtils.distance(rightHip, newKnees2);
                        if (armLength < distR / 2.0F) armLength = distR;
                        lastHitTime = System.currentTimeMillis();
                    } else {
                        runOnUiThread(new ViewResetTask(this, 1));
                    }
                // The hint plays only outside exam mode, after more than 4 s without a ready
                // stance, when no voice or time hint is due, and at least 8 s after the previous
                // hint.
                if (System.currentTimeMillis() - lastHitTime > 4000 && !
                        isPlayingHumanVoice() && !isToPlayTimeHint() && !this.isExam() &&
                                System.currentTimeMillis() - lastHintTime >= 8000) {
                    lastHintTime = System.currentTimeMillis();

                    File checkFile = mediaFiles.getHumanFile("check");
                    if (checkFile != null) {
                        playFileHumanSound(checkFile.getAbsolutePath());
                    }
                }
                }
            }
        }
        return super.drawHumanAction(result, w, h, drawDefault);
    }

    @Override
    public final void drawObject(boolean drawDefault) {
        if (needsCanvasInit) {
            needsCanvasInit = false;
            canvasWidth = getCanvasWidth();
            canvasHeight= getCanvasHeight();
            runOnUiThread(new DrillTaskRunnable(this, 20));
        }
        super.drawObject(drawDefault);
    }

    @Override
    public final void findViews() {
        super.findViews();
        arrowView = new ImageView(getApplicationContext());
        GlideImageUtil.loadFileWithModifiedTime(arrowView, mediaFiles.getImageFile("arrow"));
        arrowView.setVisibility(View.INVISIBLE);
        arrowView.setScaleX(-1.0F);
        sceneLayout.addView(arrowView);
        fieldView = new ImageView(getApplicationContext());
        GlideImageUtil.loadFileWithModifiedTime(fieldView, mediaFiles.getImageFile("field"));
        fieldView.setScaleX(-1.0F);
        sceneLayout.addView(fieldView);
        lightView = new ImageView(getApplicationContext());
        GlideImageUtil.loadFileWithModifiedTime(lightView, mediaFiles.getImageFile("light_green"));
        sceneLayout.addView(lightView);
        hiddenLightView = new ImageView(getApplicationContext());
        GlideImageUtil.loadFileWithModifiedTime(hiddenLightView, mediaFiles.getImageFile("light_green"));
        hiddenLightView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(hiddenLightView);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mediaFiles = new DrillModel(activity, "long_jump");
        if (isExam()) getDrillData().play_seconds = 60;
        // Allocates the history points that `drawHumanAction` later mutates in place.
        for (int i = leftHistory.length - 1; i >= 0; i--) {
            leftHistory[i] = new PointF(0.0F, 0.0F);
            rightHistory[i] = new PointF(0.0F, 0.0F);
        }
        int userHeight = NetworkApi.getInstance().getLoginRsp().getUser().getUser_info().getHeight();
        // Heights outside 75–200 fall back to 135.
        if (userHeight > 200 || userHeight < 75) {
            userHeight = 135;
        }
        // Scale is height × 10 / 4.5, clamped to 160–500, e.g. 135 gives 300.
        heightScale = userHeight * 10 / 4.5F;
        if (heightScale < 160.0F) {
            heightScale = 160.0F;
        } else if (heightScale > 500.0F) {
            heightScale = 500.0F;
        }
    }

    @Override
    public final boolean isDrillComplete() {
        if (isExam() && examFinished) return true;
        return super.isDrillComplete();
    }

    @Override
    public final void playOneThirdHint() {
        super.playOneThirdHint();
        // Voice hints play only when the playing type is "long_jump"; the reminder picks one of
        // two files at random, and a missing file is skipped.
        if ("long_jump".equals(getDrillData().playing_type)) {
            File dirHuman;
            if (random.nextBoolean()) {
                dirHuman = mediaFiles.getHumanFile("remind");
            } else {
                dirHuman  = mediaFiles.getHumanFile("remind2");
            }
            if (dirHuman != null) {
                playFileHumanSound(dirHuman.getAbsolutePath());
            }
        }
    }

    @Override
    public final void playPrepareHint() {
        super.playPrepareHint();
        if ("long_jump".equals(getDrillData().playing_type)) {
            File dirObject = mediaFiles.getPrepareFile();
            if (dirObject != null) {
                playFileHumanSound(dirObject.getAbsolutePath());
            }
        }
    }

    @Override
    public final void playStartHint() {
        super.playStartHint();
        if ("long_jump".equals(getDrillData().playing_type)) {
            File human_file = mediaFiles.getHumanFile("start");
            if (human_file != null) {
                playFileHumanSound(human_file.getAbsolutePath());
            }
        }
    }

    @Override
    public final void startAlign() {
        preAlignView.setAlignBody(2131690269);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) preAlignView.getIvMoveBack().getLayoutParams();
        // In `ConstraintLayout`, 0 is the parent id and -1 means unset, so this pins the view's
        // end to the parent's end and drops its end-to-start link.
        layoutParams.endToEnd = 0;
        layoutParams.endToStart = -1;

        layoutParams = (ConstraintLayout.LayoutParams) preAlignView.getIvAlign().getLayoutParams();
        layoutParams.setMarginStart((int) getScaledSize(0.0F));
        layoutParams.endToEnd = -1;
        preAlignView.setAlignBody(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) preAlignView.getClAlignText().getLayoutParams();
        layoutParams.startToEnd = -1;
        layoutParams.setMarginEnd((int) getScaledSize(0.0F));
        preAlignView.setAlignText(layoutParams);
        // The layout parameters are adjusted before the superclass runs its alignment.
        super.startAlign();
    }

    @Override
    public final void startDrill() {
        // Resets every phase field and counter, and flags `drawObject` to re-read the canvas size.
        needsCanvasInit = true;
        movingRight = true;
        scorePending = false;
        swinging = false;
        leftReady = false;
        rightReady = false;
        groundY = 0.0F;
        hitCount = 0;
        examFinished = false;
        runOnUiThread(new DrillResultAnimRunnable(this, 0));
        super.startDrill();
    }
}
