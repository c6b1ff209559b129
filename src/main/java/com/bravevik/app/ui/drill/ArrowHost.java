/*
 * Runs a pose-driven target drill: on each detection frame, drawHumanAction takes the midpoint of
 * body key points 2 and 3 as the player's position and tests the view position of cursors[0]
 * against lit holes, a bonus view and a power-up view. Matches update the score through onHit, and
 * view changes are posted through runOnUiThread tasks. Lit holes are tracked by holeActive and
 * counted by activeHoles, and a new layout from HOLE_LAYOUTS is lit once that count reaches zero.
 * Timers kept in the public fields schedule layouts, bonuses, power-ups and their expiry.
 * findViews builds the 55 hole views and the cursors, and startDrill allocates holeActive and
 * seeds the timers, so both must run before frames reach the hole loop.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.ui.base.SwitchRunnable;
import com.bravevik.app.R;

import app.drill3.DrillBaseActivity;
import app.dispatch3.DispatchRunnable;
import app.detect.HitTestUtils;
import hit.HoleHitTask;
import score.DoubleHitTask;

import java.util.Random;

/**
 * All per-frame state lives in these public fields, which drawHumanAction reads and writes and the
 * posted tasks receive through this.
 */
public final class ArrowHost extends DrillBaseActivity {
    /**
     * Percent threshold for the power-up roll against nextInt(100). It starts at 30, grows by 10
     * after each failed roll and drops back to 30 after a success.
     */
    public int powerChance;
    /**
     * Set by collecting power type 0. It scales the cursor half-width by 1.5 in the hole and bonus
     * hit tests, but not in the power-view test.
     */
    public boolean bigCursor;
    /**
     * Set by collecting power type 1. A hole hit then scores 2 instead of 1, unless it is the
     * clearing hit worth 10.
     */
    public boolean doubleScore;
    /**
     * Recomputed on every detection frame. When true it blocks the clearing bonus and bonus
     * spawning, and lowers the power-up roll threshold.
     */
    public boolean outOfPosition;
    public long nextPowerTime;
    /**
     * Time 4000 ms after a power view appears, after which the uncollected power-up is dropped.
     */
    public long powerExpireTime;
    /**
     * Time 7000 ms after a pickup when bigCursor and doubleScore end; 0 means no timed effect is
     * pending.
     */
    public long powerEndTime;
    /**
     * Anchor used to detect 50 px cursor moves; stays null until the first frame with enough key
     * points.
     */
    public PointF lastCursorPoint;
    public int hits;
    public int level;
    public long lastFrameTime;
    public long spareTime;
    public ImageView pauseView;
    public ImageView startView;
    public ImageView bonusView;
    public ImageView powerView;
    public View overlay;
    /**
     * Five coloured cursor views; only index 0 takes part in the hit tests.
     */
    public ImageView[] cursors;
    public ImageView[] holes;
    /**
     * Parallel to holes. Every site that flips an entry to true increments activeHoles, and the
     * hit loop decrements it when it flips one to false.
     */
    public boolean[] holeActive;
    public ImageView hintIcon;
    public View hintView;
    /**
     * Time the current layout was lit; a new layout is refused within 100 ms of it.
     */
    public long lastLayoutTime;
    /**
     * Once passed with holes still lit, ScoreBoardTask(this, 0) is posted and this moves 1 s
     * ahead.
     */
    public long holeDeadline;
    /**
     * The last hole must be hit before this time, and while in position, to earn the clearing
     * score of 10.
     */
    public long clearDeadline;
    public long nextBonusTime;
    public long bonusExpireTime;
    public int activeHoles;
    /**
     * Index into HOLE_LAYOUTS of the previous layout; -1 after startDrill, so any layout may be
     * chosen first.
     */
    public int lastLayout;
    /**
     * Kind of the power-up on screen: 0, 1 or 2 select the pickup effect, and -1 means none is
     * waiting.
     */
    public int power_type;

    // Hole index sets for each layout; the 55 holes form a grid of 5 rows by 11 columns
    public final int[][] HOLE_LAYOUTS = {
            {0, 1, 11, 12, 9, 10, 20, 21, 33, 34, 44, 45, 42, 43, 53, 54},
            {3, 4, 5, 6, 7, 14, 18, 25, 29, 36, 40, 47, 48, 49, 50, 51},
            {0, 1, 2, 3, 11, 12, 13, 14, 22, 23, 24, 25, 33, 34, 35, 36, 44, 45, 46, 47},
            {7, 8, 9, 10, 18, 19, 20, 21, 29, 30, 31, 32, 40, 41, 42, 43, 51, 52, 53, 54},
            {0, 1, 2, 11, 22, 23, 24, 33, 35, 44, 45, 46, 4, 5, 6, 15, 26, 27, 28, 37, 39, 48, 49, 50, 8, 9, 10, 19, 30, 31, 32, 41, 43, 52, 53, 54},
            {0, 11, 12, 22, 23, 24, 33, 34, 35, 36, 44, 45, 46, 47, 48},
            {10, 20, 21, 30, 31, 32, 40, 41, 42, 43, 50, 51, 52, 53, 54},
            {0, 1, 2, 3, 4, 11, 12, 13, 14, 22, 23, 24, 33, 34, 44},
            {6, 7, 8, 9, 10, 18, 19, 20, 21, 30, 31, 32, 42, 43, 54},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10},
            {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21},
            {22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32},
            {33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43},
            {44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54},
            {5, 16, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 38, 49},
            {0, 1, 2, 11, 12, 13, 22, 23, 24, 30, 31, 32, 41, 42, 43, 52, 53, 54},
            {22, 23, 24, 33, 34, 35, 44, 45, 46, 8, 9, 10, 19, 20, 21, 30, 31, 32},
            {0, 1, 2, 13, 24, 35, 46, 4, 5, 6, 17, 28, 39, 50, 8, 9, 10, 21, 32, 43, 54},
            {0, 11, 12, 22, 23, 24, 33, 34, 44, 10, 20, 21, 30, 31, 32, 42, 43, 54},
            {0, 2, 4, 11, 13, 15, 22, 24, 26, 33, 35, 37, 44, 46, 48},
            {6, 8, 10, 17, 19, 21, 28, 30, 32, 39, 41, 43, 50, 52, 54},
            {0, 4, 12, 14, 24, 34, 36, 44, 48},
            {6, 10, 18, 20, 30, 40, 42, 50, 54},
            {2, 12, 14, 22, 24, 26, 34, 36, 46},
            {5, 15, 17, 25, 27, 29, 37, 39, 49},
            {8, 18, 20, 28, 30, 32, 40, 42, 52},
            {0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20},
            {0, 4, 8, 12, 14, 16, 18, 20, 24, 28, 32},
            {22, 26, 30, 34, 36, 38, 40, 42, 46, 50, 54},
            {1, 13, 25, 37, 49, 39, 29, 19, 9},
            {5, 15, 17, 25, 29, 35, 41, 45, 53},
            {12, 13, 14, 23, 24, 25, 34, 35, 36, 18, 19, 20, 29, 30, 31, 40, 41, 42},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 21, 22, 32, 33, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54},
            {0, 1, 2, 11, 22, 23, 24, 35, 44, 45, 46, 4, 5, 6, 17, 26, 27, 28, 37, 48, 49, 50, 8, 9, 10, 19, 21, 30, 32, 41, 43, 52, 53, 54},
            {0, 1, 2, 11, 13, 22, 23, 24, 33, 35, 44, 45, 46, 4, 5, 6, 15, 17, 26, 27, 28, 37, 39, 48, 49, 50, 8, 9, 10, 19, 21, 30, 31, 32, 41, 43, 52, 53, 54},
            {0, 1, 2, 13, 14, 15, 26, 27, 28, 39, 40, 41, 52, 53, 54},
            {44, 45, 46, 35, 36, 37, 26, 27, 28, 17, 18, 19, 8, 9, 10},
            {22, 23, 24, 25, 15, 37, 5, 49, 17, 39, 29, 30, 31, 32},
            {0, 11, 22, 33, 44, 12, 34, 2, 46, 4, 15, 26, 37, 48, 16, 38, 6, 50},
            {4, 15, 26, 37, 48, 16, 38, 6, 50, 8, 19, 30, 41, 52, 20, 42, 10, 54},
            {0, 1, 2, 3, 4, 13, 24, 35, 46, 6, 7, 8, 9, 10, 19, 30, 41, 52},
            {0, 1, 2, 3, 4, 5, 16, 27, 28, 29, 30, 31, 32},
            {22, 23, 24, 25, 26, 27, 16, 5, 6, 7, 8, 9, 10},
            {2, 12, 14, 22, 24, 26, 35, 46, 8, 18, 20, 28, 30, 32, 41, 52},
            {10, 20, 32, 42, 54, 7, 19, 29, 41, 51},
            {0, 12, 22, 34, 44, 3, 13, 25, 35, 47},
            {3, 4, 5, 6, 7, 16, 26, 27, 28, 38, 47, 48, 49, 50, 51},
            {0, 1, 2, 3, 11, 14, 22, 25, 33, 36, 44, 45, 46, 47, 7, 18, 29, 40, 51, 30, 20, 42, 10, 54},
            {3, 4, 6, 7, 16, 27, 38, 47, 48, 50, 51},
            {7, 9, 17, 18, 19, 20, 21, 28, 29, 30, 31, 32, 40, 41, 42, 52},
            {1, 3, 11, 12, 13, 14, 15, 22, 23, 24, 25, 26, 34, 35, 36, 46},
            {4, 6, 14, 15, 16, 17, 18, 25, 26, 27, 28, 29, 37, 38, 39, 49},
            {1, 2, 3, 13, 22, 23, 24, 25, 26, 35, 46},
            {7, 8, 9, 19, 28, 29, 30, 31, 32, 41, 52},
            {0, 11, 22, 33, 44, 45, 46, 47, 7, 18, 29, 40, 51, 52, 53, 54},
            {6, 7, 8, 9, 10, 17, 21, 28, 30, 31, 32, 39, 50, 51, 52, 53, 54},
            {0, 1, 2, 3, 4, 11, 15, 22, 23, 24, 26, 37, 44, 45, 46, 47, 48},
            {0, 1, 2, 3, 4, 22, 23, 24, 25, 26, 44, 45, 46, 47, 48},
            {6, 7, 8, 9, 10, 28, 29, 30, 31, 32, 50, 51, 52, 53, 54},
            {0, 11, 22, 33, 44, 34, 24, 36, 48, 37, 26, 15, 4},
            {10, 21, 32, 43, 54, 42, 30, 40, 50, 39, 28, 17, 6},
            {2, 3, 4, 5, 6, 7, 8, 14, 15, 16, 17, 18, 26, 27, 28, 38},
            {16, 26, 27, 28, 36, 37, 38, 39, 40, 46, 47, 48, 49, 50, 51, 52},
            {0, 2, 12, 22, 4, 14, 24, 34, 44, 26, 36, 46, 48},
            {10, 8, 20, 32, 6, 18, 30, 42, 54, 28, 40, 52, 50},
            {22, 12, 2, 14, 26, 38, 28, 18, 8, 20, 32},
            {11, 23, 35, 25, 15, 5, 17, 29, 41, 31, 21},
            {1, 3, 5, 7, 9, 12, 14, 16, 18, 20, 23, 25, 27, 29, 31},
            {0, 1, 2, 3, 4, 5, 12, 13, 14, 15, 24, 25, 35, 36, 46, 47},
            {5, 6, 7, 8, 9, 10, 17, 18, 19, 20, 29, 30, 40, 41, 51, 52},
            {0, 2, 4, 12, 13, 14, 24, 35, 46},
            {6, 8, 10, 18, 19, 20, 30, 41, 52},
            {3, 5, 7, 15, 16, 17, 27, 38, 49},
            {7, 9, 17, 18, 19, 20, 21, 29, 31, 40, 41, 42, 51, 52, 53},
            {1, 3, 11, 12, 13, 14, 15, 23, 25, 34, 35, 36, 45, 46, 47},
            {0, 1, 2, 3, 4, 11, 13, 15, 22, 23, 24, 25, 26, 33, 35, 37, 44, 45, 46, 47, 48},
            {3, 4, 5, 6, 7, 14, 16, 18, 25, 26, 27, 28, 29, 36, 38, 40, 47, 48, 49, 50, 51},
            {6, 7, 8, 9, 10, 17, 19, 21, 28, 29, 30, 31, 32, 39, 41, 43, 50, 51, 52, 53, 54},
            {1, 3, 11, 13, 15, 23, 25, 33, 35, 37, 45, 47},
            {7, 9, 17, 19, 21, 29, 31, 39, 41, 43, 51, 53},
            {4, 6, 14, 16, 18, 26, 28, 36, 38, 40, 48, 50},
            {0, 4, 12, 13, 14, 22, 24, 26, 35, 46},
            {6, 10, 18, 19, 20, 28, 30, 32, 41, 52},
            {3, 7, 15, 16, 17, 25, 27, 29, 38, 49},
            {0, 1, 2, 3, 11, 12, 13, 22, 23, 24, 33, 36, 48},
            {7, 8, 9, 10, 19, 20, 21, 30, 31, 32, 40, 43, 50},
            {0, 1, 13, 3, 4, 16, 6, 7, 19, 9, 10},
            {2, 12, 13, 22, 23, 24, 25, 26, 27, 34, 35, 46},
            {8, 19, 20, 27, 28, 29, 30, 31, 32, 41, 42, 52},
            {1, 3, 5, 7, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 25, 27, 29, 31},
            {1, 11, 13, 23, 34, 45, 5, 15, 17, 27, 38, 49, 9, 19, 21, 31, 42, 53},
            {1, 3, 11, 13, 15, 22, 23, 24, 25, 26, 35, 46},
            {7, 9, 17, 19, 21, 28, 29, 30, 31, 32, 41, 52},
            {4, 6, 14, 16, 18, 25, 26, 27, 28, 29, 38, 49},
            {11, 22, 33, 44, 1, 13, 24, 35, 46, 3, 15, 26, 37, 48},
            {21, 32, 43, 54, 9, 19, 30, 41, 52, 7, 17, 28, 39, 50},
            {14, 25, 36, 47, 4, 16, 27, 38, 49, 6, 18, 29, 40, 51},
            {0, 11, 22, 33, 1, 2, 13, 24, 35, 36, 37, 26, 15, 4},
            {10, 21, 32, 43, 9, 8, 19, 30, 41, 40, 39, 28, 17, 6},
            {3, 14, 25, 36, 37, 38, 27, 16, 5, 6, 7, 18, 29, 40},
            {0, 11, 22, 33, 44, 2, 12, 34, 46, 4, 5, 6, 15, 26, 27, 28, 37, 48, 8, 9, 10, 19, 30, 41, 52, 53, 54},
            {4, 5, 6, 17, 26, 27, 28, 37, 48, 49, 50, 8, 9, 10, 21, 32, 43, 54},
            {0, 1, 2, 13, 22, 23, 24, 33, 44, 45, 46, 4, 5, 6, 17, 28, 39, 50},
            {0, 2, 11, 13, 23, 34, 45, 4, 6, 15, 17, 27, 38, 49},
            {4, 6, 15, 17, 27, 38, 49, 8, 10, 19, 21, 31, 42, 53},
            {0, 11, 22, 33, 44, 2, 12, 34, 46, 4, 5, 6, 16, 27, 38, 49, 48},
            {1, 2, 3, 7, 8, 9, 12, 13, 14, 15, 16, 17, 18, 19, 20, 23, 24, 25, 29, 30, 31},
            {4, 5, 6, 17, 26, 27, 28, 39, 48, 49, 50, 8, 9, 19, 21, 30, 32, 41, 43, 52, 53},
            {0, 1, 2, 13, 22, 23, 24, 33, 44, 45, 46, 4, 5, 15, 17, 26, 28, 37, 39, 48, 49},
            {4, 5, 6, 14, 18, 24, 30, 35, 41, 46, 52},
            {0, 1, 2, 3, 4, 11, 12, 14, 15, 22, 26, 33, 34, 36, 37, 44, 45, 46, 47, 48},
            {6, 7, 8, 9, 10, 17, 18, 20, 21, 28, 32, 39, 40, 42, 43, 50, 51, 52, 53, 54},
            {2, 8, 14, 18, 26, 28, 38, 48, 50},
            {3, 4, 6, 7, 14, 18, 25, 27, 29, 36, 40, 47, 48, 50, 51},
            {0, 1, 3, 4, 11, 12, 14, 15, 24, 33, 34, 36, 37, 44, 45, 47, 48},
            {6, 7, 9, 10, 17, 18, 20, 21, 30, 39, 40, 42, 43, 50, 51, 53, 54}
    };

    public boolean paused = false;

    /**
     * Total of the frame-to-frame gaps while isMoon_cake is on; only startDrill sets it back to 0.
     */
    public long paused_time = 0L;

    @Override
    public final boolean drawHumanAction(HumanResult detectResult, int i, int i2, boolean z) {
        // Frames with no result, or with z set, skip all drill logic but still reach the super
        // call at the end.
        if (detectResult != null && !z) {
            PointF[] body_key_points = detectResult.getBodyKeyPoints();
            // Every step below runs in a fixed order on each frame: position check, effect expiry,
            // cursor anchor, hole hit, new layout, bonus, power-up and hole deadline.
            if (this.drillActive) {
                if (currentDrill.isMoon_cake()) {
                    // accumulate the time elapsed since the previous frame
                    long currentTimeMillis = System.currentTimeMillis();
                    this.paused_time = currentTimeMillis - this.lastFrameTime + this.paused_time;
                    this.lastFrameTime = currentTimeMillis;
                    // This method never resets paused_time, so once the total passes 1600 ms,
                    // ViewHideRunnable(this, 0) is posted on every frame while the mode stays on.
                    if (this.paused_time > 1600L && currentDrill.isMoon_cake()) {
                        runOnUiThread(new ViewHideRunnable(this, 0));
                    }
                }
                // Assume out of position; only the full check below can clear it for this frame.
                this.outOfPosition = true;
                // Needs at least 14 key points because indices up to 9 are read. It is also
                // skipped while the too-near warning shows or when the canvas is taller than wide.
                if (body_key_points != null && body_key_points.length >= 14 && !isTooNearShowing() && getCanvasHeight() <= getCanvasWidth()) {
                    PointF l_2 = body_key_points[2];
                    PointF r_2 = body_key_points[3];
                    PointF l_3 = body_key_points[8];
                    PointF r_3 = body_key_points[9];
                    // Vertical gap between the averages of points 8/9 and points 2/3. With 2/3 at
                    // y 200 and 8/9 at y 500, f1 is 300; on a 1080 px high scene the integer limit
                    // is 360, so the player counts as in position.
                    float f1 = (l_3.y + r_3.y - l_2.y - r_2.y) / 2f;
                    if (f1 < this.sceneLayout.getHeight() / 3) {
                        this.outOfPosition = false;
                    }
                }
                // Ends the 7 s effect once its end time passes, posting one task per active flag
                // before clearing both flags. Setting powerEndTime to 0 keeps this from firing
                // again.
                if (this.powerEndTime > 0 && System.currentTimeMillis() - this.powerEndTime > 0) {
                    this.powerEndTime = 0;
                    if (this.bigCursor) {
                        runOnUiThread(new DrillMissAnimator(this, 0));
                    }
                    if (this.doubleScore) {
                        runOnUiThread(new ShiftDownTask(this, 0));
                    }
                    this.bigCursor = false;
                    this.doubleScore = false;
                }
                if (body_key_points != null && body_key_points.length >= 14) {
                    final PointF l_4 = body_key_points[2];
                    final PointF r_4 = body_key_points[3];
                    PointF l_5 = body_key_points[8];
                    PointF r_5 = body_key_points[9];
                    // Player position is the midpoint of points 2 and 3; for example, (400, 300)
                    // and (600, 320) give (500, 310).
                    float f3 = (l_4.y + r_4.y) / 2f;
                    float f4 = (l_4.x + r_4.x) / 2f;
                    final PointF pointF6 = new PointF(f4, f3);
                    float f5 = pointF6.y;
                    final float f6 = pointF6.x;
                    // Posted on every frame that has key points, whether or not the anchor moves.
                    runOnUiThread(new BlinkingIconRunnable(this, f6, f5));
                    // The anchor moves only when the cursor travels more than 50 px from it. The
                    // larger axis picks one of four tasks. For example, a move of (+60, -20) is
                    // about 63 px, mostly horizontal and positive, so ViewSetupTask(this, 1) is
                    // posted.
                    if (this.lastCursorPoint == null) {
                        this.lastCursorPoint = new PointF(f4, f3);
                    } else if (HitTestUtils.distance(this.lastCursorPoint, new PointF(f4, f3)) > 50.0f) {
                        float f7 = f4 - this.lastCursorPoint.x;
                        float f8 = f3 - this.lastCursorPoint.y;
                        if (Math.abs(f7) >= Math.abs(f8)) {
                            if (f7 > 0.0f) {
                                runOnUiThread(new ViewSetupTask(this, 1));
                            } else {
                                runOnUiThread(new DrillMissAnimator(this, 1));
                            }
                        } else if (f8 > 0.0f) {
                            runOnUiThread(new ShiftDownTask(this, 1));
                        } else {
                            runOnUiThread(new ArrowResetRunnable(this, 1));
                        }
                        this.lastCursorPoint.x = f4;
                        this.lastCursorPoint.y = f3;
                    }
                }
                // Hit tests use the centre of the cursors[0] view as laid out now, not the
                // key-point midpoint computed above.
                PointF pointF10 = new PointF(this.cursors[0].getX() + (this.cursors[0].getWidth() / 2), this.cursors[0].getY() + (this.cursors[0].getHeight() / 2));
                int i3 = 0;
                while (i3 < this.holes.length) {
                    PointF pointF11 = new PointF(this.holes[i3].getX() + (this.holes[i3].getWidth() / 2), this.holes[i3].getY() + (this.holes[i3].getHeight() / 2));
                    float distance = HitTestUtils.distance(pointF10, pointF11);
                    float f9 = this.bigCursor ? 1.5f : 1.0f;
                    int width = this.cursors[0].getWidth();
                    // Hit radius is half the cursor width, times 1.5 with bigCursor, plus a third
                    // of the hole width, using integer halves and thirds. A 120 px cursor and a 90
                    // px hole give 60 + 30 = 90 px, or 90 + 30 = 120 px with bigCursor.
                    if (this.holeActive[i3] && distance < (width / 2) * f9 + (this.holes[i3].getWidth() / 3)) {
                        this.holeActive[i3] = false;
                        // The hole that takes the count to zero scores 10 only if clearDeadline
                        // has not passed and the player is in position; otherwise it scores like
                        // any other hit.
                        if (--this.activeHoles <= 0 && this.clearDeadline - System.currentTimeMillis() > 0 && !this.outOfPosition) {
                            onHit(false, 10);
                            runOnUiThread(new DispatchRunnable(this, i3, pointF11, 5));
                        } else if (this.doubleScore) {
                            onHit(false, 2);
                            runOnUiThread(new DoubleHitTask(this, i3, pointF11, 4));
                        } else {
                            onHit(false, 1);
                            runOnUiThread(new HoleHitTask(i3, 3, this));
                        }
                        // At most one hole is taken per frame, even when the cursor overlaps
                        // several.
                        break;
                    }
                    i3++;
                }
                // Once every hole is cleared or consumed, a new layout is lit, at most once per
                // 100 ms.
                if (this.activeHoles <= 0 && System.currentTimeMillis() - this.lastLayoutTime > 100) {
                    final PointF pointF12 = new PointF(this.cursors[0].getX() + (this.cursors[0].getWidth() / 2), this.cursors[0].getY() + (this.cursors[0].getHeight() / 2));
                    int nextInt = new Random().nextInt(HOLE_LAYOUTS.length);
                    // pick a layout other than the last one with no hole near the cursor
                    int i4 = 0;
                    // Up to 100 draws are tried. A draw is accepted when it differs from
                    // lastLayout and none of its holes lies within 0.8 cursor widths of the
                    // cursor. If all fail, the last random draw is used as it is.
                    while (true) {
                        if (i4 >= 100) {
                            break;
                        }
                        if (nextInt != this.lastLayout) {
                            boolean z2 = false;
                            int i5 = 0;
                            while (true) {
                                if (i5 >= HOLE_LAYOUTS[nextInt].length) {
                                    break;
                                }
                                int i6 = HOLE_LAYOUTS[nextInt][i5];
                                if (HitTestUtils.distance(pointF12, new PointF(this.holes[i6].getX() + (this.holes[i6].getWidth() / 2), this.holes[i6].getY() + (this.holes[i6].getHeight() / 2))) <= this.cursors[0].getWidth() * 0.8f) {
                                    z2 = true;
                                    break;
                                }
                                i5++;
                            }
                            if (!z2) {
                                break;
                            }
                        }
                        nextInt = new Random().nextInt(HOLE_LAYOUTS.length);
                        i4++;
                    }
                    // Holes near the cursor are skipped here as well, so the layout actually lit
                    // can be smaller than its list. If every hole is skipped, activeHoles stays 0
                    // and another layout is tried after 100 ms.
                    for (int i7 = 0; i7 < HOLE_LAYOUTS[nextInt].length; i7++) {
                        int i8 = HOLE_LAYOUTS[nextInt][i7];
                        if (!this.holeActive[i8]) {
                            if (HitTestUtils.distance(pointF12, new PointF(this.holes[i8].getX() + (this.holes[i8].getWidth() / 2), this.holes[i8].getY() + (this.holes[i8].getHeight() / 2))) > this.cursors[0].getWidth() * 0.8f) {
                                this.holeActive[i8] = true;
                                this.activeHoles++;
                                runOnUiThread(new SwitchRunnable(i8, 7, this));
                            }
                        }
                    }
                    this.lastLayoutTime = System.currentTimeMillis();
                    // Both deadlines scale with the holes lit. For 16 holes, the layout times out
                    // after 5000 + 8000 = 13000 ms and must be cleared within 5600 ms. For 30
                    // holes, the clear window is 10500 + 10 × 100 = 11500 ms.
                    this.holeDeadline = this.lastLayoutTime + 5000 + (this.activeHoles * 500);
                    long j2 = this.lastLayoutTime + (this.activeHoles * 350);
                    this.clearDeadline = j2;
                    int i9 = this.activeHoles;
                    if (i9 > 20) {
                        this.clearDeadline = j2 + ((i9 - 20) * 100);
                    }
                    this.lastLayout = nextInt;
                }
                // A bonus slot opens every 20 to 30 s. The next slot is scheduled even when the
                // player is out of position, so that slot is skipped rather than delayed.
                if (System.currentTimeMillis() > this.nextBonusTime) {
                    this.nextBonusTime = System.currentTimeMillis() + 20000 + new java.util.Random().nextInt(10000);
                    if (!this.outOfPosition) {
                        this.bonusExpireTime = System.currentTimeMillis() + 3000;
                        float x = this.cursors[0].getX() + (this.cursors[0].getWidth() / 2);
                        int width2 = this.sceneLayout.getWidth() / 12;
                        // The bonus is placed on the side away from the cursor. On a 1200 px scene
                        // the centre lands at x 1100 if the cursor is left of 600, else at x 100.
                        // Its centre y is random within the middle third of the scene height.
                        final int c2 = (width2 - this.bonusView.getWidth() / 2) + (x < this.sceneLayout.getWidth() / 2 ? this.sceneLayout.getWidth() * 10 / 12 : 0);
                        int top = this.sceneLayout.getHeight() / 3;
                        final int height = new Random().nextInt(this.sceneLayout.getHeight() / 3) + top - (this.bonusView.getHeight() / 2);
                        runOnUiThread(new SpawnBonusScrollRunnable(this, c2, height, 1));
                    }
                }
                if (this.bonusView.getVisibility() == View.VISIBLE) {
                    if (System.currentTimeMillis() > this.bonusExpireTime) {
                        runOnUiThread(new ViewHideRunnable(this, 1));
                    } else {
                        PointF pointF13 = new PointF(this.cursors[0].getX() + (this.cursors[0].getWidth() / 2), this.cursors[0].getY() + (this.cursors[0].getHeight() / 2));
                        final PointF pointF14 = new PointF(this.bonusView.getX() + (this.bonusView.getWidth() / 2), this.bonusView.getY() + (this.bonusView.getHeight() / 2));
                        if (HitTestUtils.distance(pointF13, pointF14) < (this.cursors[0].getWidth() / 2) * (this.bigCursor ? 1.5f : 1.0f) + (this.bonusView.getWidth() / 3)) {
                            // Zeroing the expiry lets any later frame that still sees the view
                            // visible take the expiry branch instead of scoring again.
                            this.bonusExpireTime = 0;
                            onHit(false, 20);
                            runOnUiThread(new DrillTask(14, this, pointF14));
                        }
                    }
                }
                // A waiting power-up is dropped after powerExpireTime, or collected when the
                // cursor centre comes within a third of the view width plus half the cursor width.
                if (this.power_type >= 0) {
                    if (System.currentTimeMillis() - this.powerExpireTime > 0) {
                        this.power_type = -1;
                        runOnUiThread(new ArrowResetRunnable(this, 0));
                    } else {
                        PointF pointF15 = new PointF(this.cursors[0].getX() + (this.cursors[0].getWidth() / 2), this.cursors[0].getY() + (this.cursors[0].getHeight() / 2));
                        final PointF pointF16 = new PointF(this.powerView.getX() + (this.powerView.getWidth() / 2), this.powerView.getY() + (this.powerView.getHeight() / 2));
                        if (HitTestUtils.distance(pointF15, pointF16) < (this.powerView.getWidth() / 3 + this.cursors[0].getWidth() / 2)) {
                            this.powerEndTime = System.currentTimeMillis() + 7000;
                            runOnUiThread(new ActivityRunnable(8, this, pointF16));
                            if (this.power_type == 0) {
                                this.bigCursor = true;
                                runOnUiThread(new ScoreBoardTask(this, 1));
                            } else if (this.power_type == 1) {
                                this.doubleScore = true;
                                runOnUiThread(new HintTask(this, 1));
                            } else if (this.power_type == 2) {
                                for (int i10 = 0; i10 < this.holes.length; i10++) {
                                    if (!this.holeActive[i10]) {
                                        this.holeActive[i10] = true;
                                        this.activeHoles++;
                                        runOnUiThread(new SwitchRunnable(i10, 7, this));
                                    }
                                }
                                this.powerEndTime = 0;
                                this.holeDeadline = System.currentTimeMillis() + 20000;
                            }
                            // Cleared after any pickup so the same power view is not collected
                            // twice.
                            this.power_type = -1;
                        }
                    }
                }
                if (System.currentTimeMillis() > this.nextPowerTime) {
                    int b = new java.util.Random().nextInt(100);
                    // In position the threshold is powerChance, with a floor of 30; out of
                    // position it is powerChance − 30. For example, powerChance 50 gives a 50%
                    // chance in position and 20% out of position.
                    if (b < (this.outOfPosition ? this.powerChance - 30 : this.powerChance < 30 ? 30 : this.powerChance)) {
                        // On success the next roll is 15 to 20 s away, the type is drawn from 0 to
                        // 2, and the view is centred horizontally at an eighth of the scene
                        // height.
                        this.nextPowerTime = System.currentTimeMillis() + 15000 + new java.util.Random().nextInt(5000);
                        this.powerChance = 30;
                        this.power_type = new java.util.Random().nextInt(3);
                        this.powerExpireTime = System.currentTimeMillis() + 4000;
                        int x2 = this.sceneLayout.getWidth() / 2;
                        final int c3 = x2 - this.powerView.getWidth() / 2;
                        final int height2 = (this.sceneLayout.getHeight() / 8) - (this.powerView.getHeight() / 2);
                        runOnUiThread(new DrillRunnable(c3, height2, 1, this));
                    } else {
                        this.powerChance += 10;
                        // On failure the chance grows and the roll is retried after 5 to 10 s.
                        this.nextPowerTime = System.currentTimeMillis() + 5000 + new java.util.Random().nextInt(5000);
                    }
                }
                // While holes are left past their deadline, ScoreBoardTask(this, 0) is posted once
                // per second, not once per frame.
                if (System.currentTimeMillis() > this.holeDeadline && this.activeHoles > 0) {
                    this.holeDeadline = System.currentTimeMillis() + 1000;
                    runOnUiThread(new ScoreBoardTask(this, 0));
                }
                if (currentDrill.isMoon_cake()) {
                    // Posted on every active frame while isMoon_cake is on.
                    runOnUiThread(new HintTask(this, 0));
                }
            }
        }
        // Always runs, with the original arguments, whether or not the drill logic ran.
        return super.drawHumanAction(detectResult, i, i2, z);
    }

    @Override
    public final void drawObject(boolean isError) {
        super.drawObject(isError);
        if (!isError && this.drillActive) {
            int canvasWidth = getCanvasWidth();
            int canvasHeight = getCanvasHeight();
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        View view = new View(getContext());
        view.setBackgroundColor(805306368);
        this.overlay = view;
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants.
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        this.sceneLayout.addView(view);
        // All cursor views start invisible; later code reads only cursors[0] for hit tests.
        this.cursors = new ImageView[5];
        for (int i = 0; i < this.cursors.length; i++) {
            this.cursors[i] = new ImageView(getApplicationContext());
            this.cursors[i].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.cursors[i]);
        }
        this.cursors[0].setImageResource(R.drawable.tizhi_green_cursor);
        this.cursors[1].setImageResource(R.drawable.tizhi_purple_cursor);
        this.cursors[2].setImageResource(R.drawable.tizhi_yellow_cursor);
        this.cursors[3].setImageResource(R.drawable.tizhi_red_cursor);
        this.cursors[4].setImageResource(R.drawable.tizhi_blue_cursor);
        this.pauseView = new ImageView(getApplicationContext());
        this.pauseView.setImageResource(R.drawable.tizhi_pause);
        this.pauseView.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.pauseView);
        this.startView = new ImageView(getApplicationContext());
        this.startView.setImageResource(R.drawable.tizhi_start);
        this.startView.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.startView);
        // No image is set on the bonus view here.
        this.bonusView = new ImageView(getApplicationContext());
        this.bonusView.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.bonusView);
        this.powerView = new ImageView(getApplicationContext());
        this.powerView.setImageResource(R.drawable.tizhi_tb_01);
        this.powerView.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.powerView);
        int i2 = 0;
        // Must match the 55 entries of holeActive made in startDrill and the indices 0 to 54 used
        // in HOLE_LAYOUTS.
        this.holes = new ImageView[55];
        while (true) {
            ImageView[] imageViewArr = this.holes;
            if (i2 >= imageViewArr.length) {
                break;
            }
            imageViewArr[i2] = new ImageView(getApplicationContext());
            this.holes[i2].setVisibility(View.INVISIBLE);
            this.sceneLayout.addView(this.holes[i2]);
            i2++;
        }
        if (currentDrill.isMoon_cake()) {
            this.hintView = activity.getLayoutInflater().inflate(R.layout.tizhi_layout_hint, (ViewGroup) null);
            this.sceneLayout.setBackground(getResources().getDrawable(R.drawable.tizhi_bg_hint));
            this.hintView.setVisibility(View.VISIBLE);
            this.sceneLayout.addView(this.hintView);
            // The cast relies on sceneLayout being a ConstraintLayout, since addView gives a view
            // inflated without a root its parent's default layout params.
            ViewGroup.MarginLayoutParams LayoutParams = (ConstraintLayout.LayoutParams) this.hintView.getLayoutParams();
            LayoutParams.height = getCanvasHeight();
            LayoutParams.width = getCanvasWidth();
            this.hintView.setLayoutParams(LayoutParams);
            LinearLayout hintContainer = (LinearLayout) this.hintView.findViewById(R.id.vr_hint_container);
            this.hintIcon = (ImageView) this.hintView.findViewById(R.id.vr_hint_icon);
            this.hintIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final HumanResult.BodyIndex[] getBodyPointIndex() {
        return new HumanResult.BodyIndex[]{HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder};
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void playTooNearSound() {
    }

    @Override
    public final void startDrill() {
        this.activeHoles = 0;
        this.lastLayout = -1;
        this.holeActive = new boolean[55];
        this.powerChance = 30;
        this.bigCursor = false;
        this.doubleScore = false;
        this.level = 1;
        this.hits = 0;
        // Setting lastFrameTime to now keeps the first paused_time gap small instead of measuring
        // from an older frame.
        this.lastFrameTime = System.currentTimeMillis();
        this.paused_time = 0;
        this.paused = false;
        runOnUiThread(new ViewSetupTask(this, 0));
        // The first bonus comes 20 to 30 s after start and the first power-up roll 15 to 20 s
        // after start.
        this.nextBonusTime = System.currentTimeMillis() + 20000 + new java.util.Random().nextInt(10000);
        this.nextPowerTime = System.currentTimeMillis() + 15000 + new java.util.Random().nextInt(5000);
        super.startDrill();
    }

    public final void onFinish() {
    }
}
