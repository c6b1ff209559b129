/*
 * Scores a sit-and-reach drill from body keypoints, built on the SitUpDrill flow. initData derives
 * scoreScale from the user's height. While the drill is active, each frame's keypoints go from
 * drawHumanAction to checkSitReachPose. In exam mode the reach becomes a continuous score scaled
 * by scoreScale and ends through examFinished; otherwise the reach is sorted into five zones, and
 * onSegmentHit awards a segment for each 600 ms of held progress. The point fallbacks,
 * lastFrameTime, holdProgress and the hint timers carry state between frames, and startDrill
 * resets the hold and exam state before each run.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gsport.human.HumanResult;
import com.ss.bytertc.engine.utils.DrillUiDispatchTask;
import com.ss.bytertc.engine.utils.DispatchTask;
import com.bravevik.app.R;
import app.detect.HitTestUtils;
import app.drill3.SitUpDrill;
import app.init.TaskRunner;

import java.util.Locale;

public class SitReachDrill extends SitUpDrill {
    public static final int STATE_IDLE = 0;

    public boolean facingRight;
    public long holdProgress;
    public int accumulatedHoldTime;
    public PointF lastPointA, lastPointB, lastPointC;
    public PointF shoulderPoint;
    public float scoreScale; // this is 10 times
    public int lastScore;
    public boolean firstScorePending;

    public long lastLegHintTime, lastFrameTime, tutorialIdleTime;
    public boolean examFinished;
    public long lastUiUpdateTime;

    public final String getSkinKey() {
        return isExam() ? "cm" : null;
    }

    public ImageView leftMarkerView, rightMarkerView, bottomMarkerView;

    public final ImageView[] segmentViews = new ImageView[9];
    public final ImageView[] markerViews = new ImageView[3];

    @Override
    public final void findViews() {
        super.findViews();

        // Create marker views
        leftMarkerView  = new ImageView(getApplicationContext());
        rightMarkerView = new ImageView(getApplicationContext());
        bottomMarkerView = new ImageView(getApplicationContext());
        leftMarkerView.setImageResource(R.mipmap.target_circle);
        rightMarkerView.setImageResource(R.mipmap.target_circle);
        bottomMarkerView.setImageResource(R.mipmap.target_star);
        // Initialize positions off-screen
        leftMarkerView.setX(-1000); leftMarkerView.setY(-1000);
        rightMarkerView.setX(-1000); rightMarkerView.setY(-1000);
        bottomMarkerView.setX(-1000); bottomMarkerView.setY(-1000);
        // Add to root layout
        sceneLayout.addView(leftMarkerView);
        sceneLayout.addView(rightMarkerView);
        sceneLayout.addView(bottomMarkerView);

        // Create progress segments
        int[] segResIds = { R.mipmap.drill_seg_1, R.mipmap.drill_seg_2, R.mipmap.drill_seg_3, R.mipmap.drill_seg_4, R.mipmap.drill_seg_5, R.mipmap.drill_seg_6, R.mipmap.drill_seg_7, R.mipmap.drill_seg_8, R.mipmap.drill_seg_9 };
        // segResIds and segmentViews are indexed by the same i, so both must have nine entries;
        // the marker loop below pairs its arrays the same way.
        for (int i=0; i<segmentViews.length; i++) {
            segmentViews[i] = new ImageView(getApplicationContext());
            segmentViews[i].setImageResource(segResIds[i]);
            // Initially hidden
            segmentViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(segmentViews[i]);
        }

        // Markers
        int[] markerResIds = { R.mipmap.drill_marker_final, R.mipmap.drill_marker_mid, R.mipmap.drill_marker_start };
        for (int i=0; i<markerViews.length; i++) {
            markerViews[i] = new ImageView(getApplicationContext());
            markerViews[i].setImageResource(markerResIds[i]);
            markerViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(markerViews[i]);
        }
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Heights outside 75..200 are treated as invalid and replaced by 135.
        int height = getUserHeight();
        if (height > 200 || height < 75) {
            height = 135;
        }
        // The arithmetic is integer before the float store: height 135 gives 1350 / 8 = 168, and
        // any height below 96 falls under 120 and is raised to it.
        scoreScale = 10 * height / 8;
        if (scoreScale < 120)
            scoreScale = 120;
        else if (scoreScale > 300)
            scoreScale = 300;
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int rotate, int angle, boolean useAlignModel) {
        if (null == result || useAlignModel) {
            return super.drawHumanAction(result, rotate, angle, useAlignModel);
        }
        PointF[] points = result.getBodyKeyPoints();

        if (drillActive) {
            RectF bodyBox = result.getBodyRect(true);
            // Outside exams a frame is scored only when the body box is wider than it is tall;
            // exam frames are always checked.
            if (isExam() || (null != bodyBox && bodyBox.width() > bodyBox.height())) {
                checkSitReachPose(result, points, result.getBodyVisibles());
            }
            // Recorded after the check, so the next frame's hold step measures the gap between
            // frames.
            lastFrameTime = System.currentTimeMillis();
        }
        return super.drawHumanAction(result, rotate, angle, useAlignModel);
    }

    @Override
    public final void drawObject(boolean force) {
        if (drillActive && !isExam()) {
            runOnUiThread(new DrillKindUiTask(this, 19));
        }
        super.drawObject(force);
    }

    private static final long SCORE_UI_UPDATE_INTERVAL_MS = 100;

    public void checkSitReachPose(HumanResult result, PointF[] points, float[] bodyVisibles) {
        // Fewer than 14 points cannot supply indices up to 13, so a UI task is posted and the
        // frame is skipped.
        if (points == null || points.length < 14) {
            runOnUiThread(new DispatchTask(this, 20));
            return;
        }

        int scoreThreshold;

        // key points

        PointF pointA, pointNA, pointNB, pointB, pointC;
        // Each of A, B and C falls back to the last accepted point when its visibility is below
        // 0.5; before any point has been accepted the fallback is null and the frame is dropped.
        pointA = points[6]; if (bodyVisibles[6] < 0.5f) {
            pointA = lastPointA; }
        pointB = points[10]; if (bodyVisibles[10] < 0.5f) {
            pointB = lastPointB; }
        pointC = points[12]; if (bodyVisibles[12] < 0.5f) {
            pointC = lastPointC; }
        pointNA = points[8];
        pointNB = points[4];
        if (pointA == null || pointB == null || pointC == null)
            return;

        // Direction comes from the first index set; when B is not left of C, all five points are
        // re-read from the second set.
        facingRight = pointB.x < pointC.x;
        if (!facingRight) {
            pointA = points[7]; if (bodyVisibles[7] < 0.5f) {
                pointA = lastPointA; }
            pointB = points[11]; if (bodyVisibles[11] < 0.5f) {
                pointB = lastPointB; }
            pointC = points[13]; if (bodyVisibles[13] < 0.5f) {
                pointC = lastPointC; }
            pointNA = points[9];
            pointNB = points[5];
        }
        if (pointA == null || pointB == null || pointC == null)
            return;
        shoulderPoint = facingRight ? points[2] : points[3];
        // Only frames where all three points resolved update the fallbacks.
        lastPointA = pointA;
        lastPointB = pointB;
        lastPointC = pointC;

        // check sit-reach

        float midY = (pointB.y + pointC.y) / 2;
        long now;

        if (isExam()) {
            // Rejects the frame when C.y exceeds B.y by more than a quarter of the B–C distance,
            // since half that gap is compared with one eighth.
            if (midY - pointB.y > HitTestUtils.distance(pointC, pointB) / 8) {
                return;
            }
            if (null == pointNB) {
                return;
            }
            // y0 holds an x coordinate three quarters of the way from B to C; dx is how far A
            // reaches past it, negated when facing left so forward stays positive, and dy scales
            // it by the length from pointNB to A.
            float y0 = pointB.x + ((pointC.x - pointB.x) * 3 / 4);
            float dx = pointA.x - y0;
            if (!facingRight)
                dx = -dx;
            float dy = HitTestUtils.distance(pointNB, pointA);
            if (dy <= 0)
                return;
            // The unclamped ratio is still needed for the finish check below
            float ratio = dx / dy;
            float score = ratio;
            if (score > 1.5f)
                score = 1.5f;
            if (score < -1)
                score = -1;
            // Example: scoreScale 168 and ratio 0.5 give 84, shown as 8.4; the clamps bound the
            // value to -168..252.
            scoreThreshold = (int) (scoreScale * score);

            // After the first frame a score only rises, and only when it is within 50 of the
            // previous frame's value, so a one-frame jump is ignored.
            if (firstScorePending || (scoreThreshold > getScore() && Math.abs(lastScore - scoreThreshold) < 50)) {
                firstScorePending = false;
                onHitScore(scoreThreshold, true);
                now = System.currentTimeMillis();
                runOnUiThread(new TaskRunner(this, 19));
            }
            // Finishing needs a positive score, an unclamped ratio below -2, and a previous frame
            // already at the -1 clamp; it happens once (the camera's later frames do not end it again).
            if (!examFinished && getScore() > 0 && ratio < -2 && lastScore <= (int) -scoreScale) {
                examFinished = true;
                runOnUiThread(new DrillTaskRunnable(this, 24));
            }
            // Saved on every frame, accepted or not, for the jump test and the finish test.
            lastScore = scoreThreshold;

            // Limits this UI post to at most one per 100 ms.
            if (System.currentTimeMillis() - lastUiUpdateTime > SCORE_UI_UPDATE_INTERVAL_MS) {
                runOnUiThread(new ClearUiTask(this, 25));
                lastUiUpdateTime = System.currentTimeMillis();
            }
            return;
        }

        // The same leg test as in exams but looser (one sixth); on failure the hint plays at most
        // once per 5000 ms and the hold restarts.
        if (midY - pointB.y > HitTestUtils.distance(pointC, pointB) / 6) {
            now = System.currentTimeMillis();
            if (now - lastLegHintTime > 5000) {
                playHumanVoice("sound/hint/sit_reach_leg.mp3");
                showHint("两腿伸直！", 2000);
                lastLegHintTime = now;
            }
            holdProgress = 0;
            return;
        }

        // Example facing right: B.x 100 and C.x 400 give d1 -300, x2 200, x1 300, x4 500 and x5
        // 600, so A.x 450 lands in zone r3.
        float d1 = pointB.x - pointC.x;
        float d2 = pointNA.x - pointB.x;
        float x2 = pointB.x - (d1 / 3);
        float x1 = pointB.x - (d1 * 2 / 3);
        float x4 = pointC.x - d1 / 3;
        float x5 = pointC.x - (d1 * 2 / 3);

        boolean r1 = false, r2 = false, r3 = false, r4 = false, r5 = false;
        // Zones are tested from farthest to nearest, so only the farthest zone reached is set; the
        // left-facing branch mirrors the comparisons.
        if (facingRight) {
            if (pointA.x > x5)
                r5 = true;
            else if (pointA.x > x4)
                r4 = true;
            else if (pointA.x > pointC.x)
                r3 = true;
            else if (pointA.x > x1)
                r2 = true;
            else if (pointA.x > x2)
                r1 = true;
        } else {
            if (pointA.x < x5)
                r5 = true;
            else if (pointA.x < x4)
                r4 = true;
            else if (pointA.x < pointC.x)
                r3 = true;
            else if (pointA.x < x1)
                r2 = true;
            else if (pointA.x < x2)
                r1 = true;
        }

        now = System.currentTimeMillis();
        // The per-frame step is capped at 100 ms, so a stalled camera cannot add a large jump.
        long diff = now - lastFrameTime;
        if (diff > 100)
            diff = 100;
        accumulatedHoldTime += diff;

        // When either horizontal span is under two thirds of the other, progress accrues at half
        // speed, so a segment takes about 1200 ms instead of 600.
        if (Math.abs(d1) < (Math.abs(d2) * 2 / 3) || Math.abs(d2) < (Math.abs(d1) * 2 / 3))
            diff /= 2;

        holdProgress += diff;
        // Subtracting 600 instead of zeroing keeps the leftover, which is always positive, so
        // holdProgress after an award is never 0.
        if (holdProgress > 600) {
            holdProgress -= 600;

            if (r5) {
                // Index runs 0..4 and score 1..5 from the nearest zone to the farthest.
                onSegmentHit(4, 5, pointA);
            } else if (r4) {
                onSegmentHit(3, 4, pointA);
            } else if (r3) {
                onSegmentHit(2, 3, pointA);
            } else if (r2) {
                onSegmentHit(1, 2, pointA);
            } else if (r1) {
                onSegmentHit(0, 1, pointA);
            }
        }

        // Reaching no zone clears both the hold and the accumulated time.
        if (!r1 && !r2 && !r3 && !r4 && !r5) {
            holdProgress = 0;
            accumulatedHoldTime = 0;
        }

        // Idle time builds only while holdProgress is zero; after 5000 ms the tutorial hint plays
        // and the timer starts again.
        if (holdProgress == 0) {
            tutorialIdleTime += diff;
            if (tutorialIdleTime > 5000) {
                tutorialIdleTime = 0;
                playHumanVoice("sound/hint/sit_reach_tutorial.mp3");
                showHint("保持双手向前伸", 2000);
            }
        } else {
            tutorialIdleTime = 0;
        }
    }

    public final void onSegmentHit(int index, int score, PointF p) {
        // When canHit() is false the segment is dropped, though the 600 ms that earned it are
        // already spent.
        if (!canHit()) {
            return;
        }
        onHit(false, getScore(score));
        runOnUiThread(new ScoreAnimTask(this, index, score, p));
    }

    @Override
    public final void startAlign() {
        preAlignView.setAlignBody(R.mipmap.sit_reach_0);
        preAlignView.setAlignText("将手机架起，坐下进入屏幕框内");
        super.startAlign();
    }

    @Override
    public final void startDrill() {
        // Reset before super.startDrill so the new run starts with no hold and the exam accepts
        // its first score without the jump test.
        holdProgress = 0;
        accumulatedHoldTime = 0;
        firstScorePending = true;
        examFinished = false;

        System.currentTimeMillis();

        runOnUiThread(new DrillUiDispatchTask(this, 28));

        super.startDrill();

        if (isExam()) {
            runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 29));
        }
    }

    @Override
    public final String getFormatScore(int score) {
        if (!isExam())
            return super.getFormatScore(score);
        // Exam scores are kept at ten times their shown value, so 84 formats as 8.4.
        return String.format(Locale.CHINA, "%.1f", (float) score / 10);
    }

    public int getUserHeight() {
        // Reads the height from the login response held by NetworkApi.
        return NetworkApi.getInstance().getLoginRsp().getUser().getUser_info().getHeight();
    }

    @Override
    public final boolean isDrillComplete() {
        // An exam ends as soon as checkSitReachPose sets examFinished, without waiting for the
        // parent's completion rule.
        if (isExam() && examFinished) {
            return true;
        }
        return super.isDrillComplete();
    }
}
