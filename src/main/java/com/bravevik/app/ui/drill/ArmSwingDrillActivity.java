/*
 * Scores a one-sided arm pose hold. On each tracked frame, drawHumanAction picks the side whose
 * elbow and wrist are horizontally closer and checks joint and slope angles. While the pose stays
 * valid it accumulates frame time, capped per frame. Each milestone raises milestoneCount, awards
 * a bonus through onHit and posts UI tasks. startDrill resets the counters, findViews creates four
 * hidden marker images plus an end marker in the scene, and layoutMarkers arranges them to the
 * right or left of centre.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gsport.human.HumanResult;

import app.drill3.DrillBaseActivity;
import app.detect.HitTestUtils;
import app.init.TaskRunner;

/**
 * Pose-hold drill – awards points for every second the pose is held on one side.
 *
 * The pose check looks at the angles between the tracked key points; four
 * marker images and an end marker are laid out beside the centre of the view.
 */
public final class ArmSwingDrillActivity extends DrillBaseActivity {

    /**
     * Time of the last analysed frame; the gap to the current frame is the time step added to
     * accumulatedMs.
     */
    public long lastFrameMs;
    public boolean leftSide;
    /**
     * Side of the last valid frame; a change of side restarts the hold count.
     */
    public boolean previousLeftSide;
    public ImageView endMarker;
    /**
     * Hold time in ms on the current side. It restarts at -500, so the first milestone needs 500
     * ms of valid hold.
     */
    public long accumulatedMs;
    public ImageView[] markerViews;
    /**
     * Milestones reached so far; the next one comes when accumulatedMs exceeds milestoneCount *
     * 1000.
     */
    public int milestoneCount;

    public static final int INITIAL_INDEX = 0;

    // -- helpers ---------------------------------------------------------

    /** Compute the angle (degrees) formed at {@code origin} by vectors origin→a and origin→b. */
    public static double jointAngle(PointF a, PointF origin, PointF b) {
        // cross is the product of the two vector lengths, so dot / cross is the cosine of the
        // angle. For example, a=(1,0), origin=(0,0), b=(0,1) give dot 0 and 90 degrees. A
        // zero-length vector makes the result NaN, and every > test on NaN is false.
        double dx1 = a.x - origin.x, dy1 = a.y - origin.y;
        double dx2 = b.x - origin.x, dy2 = b.y - origin.y;
        double cross = Math.sqrt(dx1 * dx1 + dy1 * dy1) * Math.sqrt(dx2 * dx2 + dy2 * dy2);
        double dot = dx1 * dx2 + dy1 * dy2;
        return Math.toDegrees(Math.acos(dot / cross));
    }

    /**
     * Angle of the line between the points against the x axis, in -90..90 degrees. For example,
     * (2,2) and (0,0) give atan(1) = 45; equal x with different y divides to an infinity, giving
     * ±90.
     */
    public static double slopeAngle(PointF from, PointF to) {
        return Math.toDegrees(Math.atan((from.y - to.y) / (from.x - to.x)));
    }

    /**
     * Markers sit at 20.8% of the preview height, with their centres on the end marker's centre
     * line, starting 3.9% of the width from the horizontal centre. Each marker steps by its width
     * plus 2 px, and the end marker follows the last one. For example, width 1280 and 40 px
     * markers on the right side give x = 690, 732, 774, 816 and the end marker at 858. View sizes
     * are zero until the views are laid out.
     */
    public final void layoutMarkers(boolean rightSide) {
        float topY = id_preview_layout.getHeight() * 0.20833333F;
        float offsetY = endMarker.getHeight() / 2 - markerViews[0].getHeight() / 2 + topY;

        if (rightSide) {
            float startX = id_preview_layout.getWidth() / 2 + id_preview_layout.getWidth() * 0.0390625F;
            for (int i = 0; i < markerViews.length; i++) {
                markerViews[i].setVisibility(View.VISIBLE);
                markerViews[i].setX(startX + (markerViews[i].getWidth() + 2) * i);
                markerViews[i].setY(offsetY);
                markerViews[i].setImageResource(2131690613);
            }
            endMarker.setX(startX + (markerViews[0].getWidth() + 2) * markerViews.length);
            endMarker.setScaleX(1.0F);
        } else {
            // Left side: markers grow leftward from startX, and the end marker is flipped
            // horizontally with scaleX -1.
            float startX = id_preview_layout.getWidth() / 2 - id_preview_layout.getWidth() * 0.0390625F;
            for (int i = 0; i < markerViews.length; i++) {
                markerViews[i].setVisibility(View.VISIBLE);
                markerViews[i].setX(startX - (markerViews[i].getWidth() + 2) * i - markerViews[i].getWidth());
                markerViews[i].setY(offsetY);
                markerViews[i].setImageResource(2131690613);
            }
            endMarker.setX(startX - (markerViews[0].getWidth() + 2) * markerViews.length - endMarker.getWidth());
            endMarker.setScaleX(-1.0F);
        }
        endMarker.setVisibility(View.VISIBLE);
        endMarker.setY(topY);
        endMarker.setImageResource(2131690611);
    }

    // -- core pose analysis -----------------------------------------------

    @Override
    public final boolean drawHumanAction(HumanResult result, int WIDTH, int HEIGHT, boolean skipDetection) {
        // Analysis runs only with a result, detection not skipped, the drill active and at least
        // 14 key points. The base drawHumanAction is called in every case.
        if (result != null && !skipDetection) {
            PointF[] keypoints = result.getBodyKeyPoints();
            if (drillActive && keypoints != null && keypoints.length >= 14) {
                PointF nose = keypoints[8];
                PointF neck = keypoints[9];
                PointF lElbow = keypoints[10];
                PointF rElbow = keypoints[11];
                PointF lWrist = keypoints[12];
                PointF rWrist = keypoints[13];

                // leftSide is true when the left elbow-to-wrist horizontal span is smaller than
                // the right one.
                leftSide = Math.abs(lElbow.x - lWrist.x) < Math.abs(rElbow.x - rWrist.x);

                boolean valid;
                if (leftSide) {
                    // A pose on the chosen side is invalid if the elbow-to-point distance is below
                    // 1.414 times their vertical gap, or the elbow angle exceeds 120 degrees. The
                    // other arm's two segment slopes must also stay within 75 degrees and within
                    // 30 degrees of each other.
                    valid = !(HitTestUtils.distance(lElbow, nose) < Math.abs(lElbow.y - nose.y) * 1.414F
                            || jointAngle(nose, lElbow, lWrist) > 120.0);
                    double elbowTilt = slopeAngle(rElbow, neck);
                    double wristTilt = slopeAngle(rWrist, rElbow);
                    if (elbowTilt > 75.0 || wristTilt > 75.0 || Math.abs(elbowTilt - wristTilt) > 30.0) {
                        valid = false;
                    }
                } else {
                    valid = !(HitTestUtils.distance(rElbow, neck) < Math.abs(rElbow.y - neck.y) * 1.414F
                            || jointAngle(neck, rElbow, rWrist) > 120.0);
                    double elbowTilt = slopeAngle(lElbow, nose);
                    double wristTilt = slopeAngle(lWrist, lElbow);
                    if (elbowTilt < -75.0 || wristTilt < -75.0 || Math.abs(elbowTilt - wristTilt) > 30.0) {
                        valid = false;
                    }
                }

                if (valid) {
                    // The side change is checked before the time step is added, so a newly chosen
                    // side starts again from -500 ms and milestone 0.
                    if (previousLeftSide != leftSide) {
                        accumulatedMs = -500L;
                        milestoneCount = 0;
                    }
                    previousLeftSide = leftSide;
                    long delta = System.currentTimeMillis() - lastFrameMs;
                    // Each frame adds at most 100 ms, so a stall or a long gap between frames
                    // cannot jump several milestones.
                    accumulatedMs += (delta > 100L) ? 100L : delta;

                    // At most one milestone is reached per frame. Bonuses run 5, 10, 15, 20 for
                    // milestones 1 to 4, then 30 for milestone 5 and 5 for each later one.
                    // Milestone 1 posts task kind 17, milestones 2 to 5 post kind 28, milestone 6
                    // posts kind 27, and later milestones post none of these.
                    if (accumulatedMs > milestoneCount * 1000) {
                        milestoneCount++;
                        if (milestoneCount == 1) {
                            runOnUiThread(new DrillKindUiTask(this, 17));
                        } else if (milestoneCount == 6) {
                            runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 27));
                        } else if (milestoneCount <= 5) {
                            runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 28));
                        }

                        int bonus = (milestoneCount < 5) ? milestoneCount * 5
                                : (milestoneCount == 5) ? 30 : 5;
                        onHit(false, bonus);
                        // The score animation is anchored at the elbow of the arm opposite the
                        // chosen side.
                        PointF anchor = leftSide ? rElbow : lElbow;
                        runOnUiThread(new ScoreAnimRunnable(this, bonus, anchor, 4));
                    }
                }
                // Set on every analysed frame, valid or not, so time spent in an invalid pose is
                // never added later.
                lastFrameMs = System.currentTimeMillis();
            }
        }
        return super.drawHumanAction(result, WIDTH, HEIGHT, skipDetection);
    }

    @Override
    public final void findViews() {
        super.findViews();
        // Must run before layoutMarkers, which indexes markerViews and uses endMarker.
        markerViews = new ImageView[4];
        for (int i = 0; i < markerViews.length; i++) {
            markerViews[i] = new ImageView(getApplicationContext());
            markerViews[i].setImageResource(2131690613);
            markerViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(markerViews[i]);
        }
        endMarker = new ImageView(getApplicationContext());
        endMarker.setImageResource(2131690611);
        endMarker.setVisibility(View.INVISIBLE);
        sceneLayout.addView(endMarker);
    }

    @Override
    public final void startDrill() {
        // Resets the hold so the first milestone again needs 500 ms; previousLeftSide keeps its
        // last value.
        milestoneCount = 0;
        accumulatedMs = -500L;
        runOnUiThread(new TaskRunner(this, 18));
        super.startDrill();
    }
}
