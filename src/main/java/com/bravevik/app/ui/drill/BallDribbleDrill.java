/*
 * Counts side-to-side ball dribbles from the first detected box. After two dribbles in a row it
 * places a target point that the player must touch with a wrist, and a hit scores by how much time
 * is left. drawHumanAction runs per frame: it caches the body keypoints, updates the dribble
 * streak and tests the wrist against hintPoint. drawObject reads that streak and the target
 * timestamps to place a new target, end an expired one or play a throttled voice prompt. Both
 * methods share hintDeadlineMillis and hintShown, which move each target through placed, hit or
 * expired, then a one-second pause.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.ui.base.SwitchRunnable;

import java.util.List;
import java.util.Random;

import app.init.TaskRunner;
import app.drill3.FootballDrill;
import app.detect.HitTestUtils;

public final class BallDribbleDrill extends FootballDrill {

    /**
     * Side on which the ball must next be found for a dribble to count; flips after every counted
     * dribble.
     */
    public boolean ballOnLeft;
    /**
     * Picks the screen half for the next target; flips each time a target is placed.
     */
    public boolean mirrored;
    /**
     * Current streak of counted dribbles, set back to zero in any frame that comes more than 1000
     * ms after the last one.
     */
    public int dribbleCount;
    /**
     * Ball centre x at the last counted dribble; the next one must move more than half a ball
     * width away from it.
     */
    public float lastBallCenterX;
    public static final int NO_HINT = 0;
    public ImageView hintImage;
    /**
     * True once the current target was hit or ran out, which stops the wrist test until drawObject
     * places a new target.
     */
    public boolean hintShown;
    /**
     * Set to placement time plus 6000 ms, and to the hit time on a hit; a new target is placed
     * only once 1000 ms have passed since this value.
     */
    public long hintDeadlineMillis;
    public long lastDribbleMillis;
    /**
     * One mutable point reused for every target position and passed to the wrist hit test.
     */
    public final PointF hintPoint = new PointF();

    /**
     * Keypoints of the last frame that had any; drawObject reads them to place targets.
     */
    public PointF[] keyPoints;

    /**
     * Also set at drill start, so the first voice prompt comes no sooner than 8 s into the drill.
     */
    public long lastVoiceMillis;

    @Override
    public final void findViews() {
        super.findViews();
        // The hint view starts invisible; this class never changes its visibility itself, only
        // through the UI tasks it posts.
        hintImage = new ImageView(getApplicationContext());
        hintImage.setImageResource(2131690208);
        hintImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(hintImage);
    }

    @Override
    public final void startDrill() {
        lastVoiceMillis = System.currentTimeMillis();
        super.startDrill();
        runOnUiThread(new ClearUiTask(this, 12));
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int w, int h, boolean isLastFrame) {
        if(result!=null && !isLastFrame) {
            if (result.getBodyKeyPoints() != null) {
                // Replaced only when the frame has keypoints, so a frame without them reuses the
                // previous set.
                keyPoints = result.getBodyKeyPoints().clone();
            }
            if(drillActive && keyPoints != null){
                List<BBox> bBoxes = result.getbBoxes();
                PointF[] pointFS = keyPoints;
                // A gap of over one second since the last counted dribble breaks the streak,
                // before this frame is checked.
                if (System.currentTimeMillis() - lastDribbleMillis > 1000) {
                    dribbleCount = 0;
                }
                if (bBoxes!=null &&  bBoxes.size() > 0) {
                    BBox bBox = bBoxes.get(0);
                    boolean ballFound = false;
                    // Only a box whose score reaches the ball_visible threshold is tested.
                    if (bBox.s >= getBall_visible()) {
                        // Pose gate on keypoint y values, where screen y grows downward. Counting
                        // is skipped when the mean of 10 and 11 lies above midY, when bottomY is
                        // less than half the top-to-mid span below midY, or when one of 10/11 is
                        // above midY and the other is more than twice as far below it. Example:
                        // midY 500, y1 450, y2 620 gives 120 > 100, so the frame is skipped.
                        float topY = (pointFS[2].y + pointFS[3].y) / 2;
                        float midY = (pointFS[8].y + pointFS[9].y) / 2;
                        float y1 = pointFS[10].y;
                        float y2 = pointFS[11].y;
                        float bottomY = (pointFS[12].y + pointFS[13].y) / 2;
                        boolean hintAvail = true;
                        if((y1 +y2)/2 <midY) {
                            hintAvail = false;

                        } else if(bottomY - midY < (midY - topY)/2){
                            hintAvail = false;
                        } else if(y1 < midY && y2-midY >(midY-y1)*2){
                            hintAvail = false;
                        } else if (y2 < midY && y1 -midY > (midY - y2) * 2){
                            hintAvail = false;
                        }
                        if (hintAvail) {

                            // Together with the next line this is the midpoint x of keypoints 8
                            // and 9, the line the ball must cross.
                            float leftx = pointFS[8].x / 2;
                            float handRightX = leftx + pointFS[9].x / 2;
                            float ballCenterX = (bBox.x1 + bBox.x2) / 2;
                            float diffX = Math.abs(ballCenterX - lastBallCenterX);
                            float ballWidth = Math.abs(bBox.x1 - bBox.x2);
                            // The ball must have moved more than half its width since the last
                            // count; e.g. an 80 px box whose centre moved 50 px passes, since 50 >
                            // 40.
                            if (diffX > ballWidth / 2) {
                                // With ballOnLeft set, the box's left edge must lie between the
                                // midpoint and keypoint 13's x. Otherwise its right edge must lie
                                // between keypoint 12's x and the midpoint.
                                if (ballOnLeft && bBox.x1 > handRightX && bBox.x1 < pointFS[13].x) {
                                    ballFound = true;
                                } else if (!ballOnLeft && bBox.x2 < handRightX && bBox.x2 > pointFS[12].x) {
                                    ballFound = true;
                                }
                            }
                            if (ballFound) {
                                dribbleCount++;
                                lastDribbleMillis = System.currentTimeMillis();
                                ballOnLeft = !ballOnLeft;
                                lastBallCenterX = ballCenterX;
                            }
                        }
                    }
                }
                { // check hint
                    // At most one hit per target; 0.03F is the tolerance handed to the wrist test,
                    // and canHit() must also allow it.
                    if (!hintShown && HitTestUtils.isWristHitBall(
                            this.getCanvasWidth(), this.getCanvasHeight(), pointFS,
                            hintPoint,
                            0.03F) && canHit()) {
                        int hitScore;
                        if (!isTooNearShowing()) {
                            // One point per 500 ms left before the deadline, kept within 1..10;
                            // e.g. 3200 ms left gives 6, and a time already past the deadline
                            // gives 1.
                            int left_time = (int) (hintDeadlineMillis - System.currentTimeMillis());
                            hitScore = left_time / 500;
                            if (hitScore > 10) {
                                hitScore = 10;
                            }
                            if (hitScore < 1) {
                                hitScore = 1;
                            }
                        } else {
                            hitScore = 1;
                        }
                        onHit(false, hitScore);
                        runOnUiThread(new SwitchRunnable(hitScore,2, this));
                        hintShown = true;
                        // Setting the deadline to now makes drawObject place the next target about
                        // one second after the hit.
                        hintDeadlineMillis = System.currentTimeMillis();
                    }
                }
            }
        }
        return super.drawHumanAction(result, w, h, isLastFrame);
    }

    @Override
    public final void drawObject(boolean isLastFrame) {
        super.drawObject(isLastFrame);
        if(!isLastFrame && drillActive) {
            // hintDeadlineMillis starts at 0, so the first active frame comes straight here.
            if (System.currentTimeMillis() - hintDeadlineMillis > 1000) {
                if (dribbleCount >=2) { // 达到足够多
                    Random ran = new Random(System.currentTimeMillis());
                    // x is random within the first 20% of the width, plus a 15% offset, plus half
                    // the width when mirrored; e.g. width 1000, random 120, mirrored gives
                    // 120+150+500 = 770.
                    int randomInt1 = ran.nextInt(getCanvasWidth() * 20 / 100);
                    float printX = randomInt1 + getCanvasWidth() * 15 / 100 + (mirrored ? getCanvasWidth() * 50 / 100 : 0);
                    // y range runs from keypoint 0 down to the mean of 10 and 11, capped at 4/5 of
                    // the height; if the capped end lies above keypoint 0, the start moves to 100
                    // px above the end.
                    int maxY = (int) keyPoints[0].y;
                    int maxH = (int) (keyPoints[11].y + keyPoints[10].y) / 2;
                    int maxH2 = 4 * getCanvasHeight() / 5;
                    if (maxH > maxH2) {
                        maxH = maxH2;
                    }
                    if (maxH < maxY) {
                        maxY = maxH - 100;
                    }
                    Random hintDistanceRandom = new Random(System.currentTimeMillis() >> 1);
                    int randomHeight = hintDistanceRandom.nextInt(maxH - maxY);
                    float printY = maxY + randomHeight;
                    hintPoint.x = printX;
                    hintPoint.y = printY;
                    runOnUiThread(new TaskRunner(this, 8));
                    // Each target stays live for 6000 ms before it counts as expired.
                    hintDeadlineMillis = System.currentTimeMillis() + 6000;
                    hintShown = false;
                    mirrored = !mirrored;
                } else { // 语音提示
                    // With fewer than two dribbles in the streak, the player gets a voice prompt
                    // instead, throttled below.
                    PlayDribbleHintVoice();
                }
            } else if (System.currentTimeMillis() - hintDeadlineMillis >= 0 && hintShown == false) {
                hintShown = true;
                runOnUiThread(
                        new DrillTaskRunnable(this, 15)
                );
            }
        }
    }

    @Override
    public final void PlayDribbleHintVoice() {
        // Fewer than 8000 ms since the last prompt means nothing is played and the timestamp
        // stays.
        if(System.currentTimeMillis() - lastVoiceMillis < 8000) { // voice too frequently
        } else {
            playHumanVoice("sound/hint/football_dribble_hitpoint_keepdribbling.mp3");
            lastVoiceMillis =System.currentTimeMillis();
        }
    }
}
