/*
 * Places the balls of a leg-kicking drill. startDrill maps two fractional screen regions, left and
 * right, onto the canvas, splits each into a 10 x 10 grid of cells and picks a random starting
 * side in lr. onInteractionStarted then turns off actions that fail their probability roll and
 * picks a cell for each remaining ball by record level. Each ball gets a point inside its cell,
 * and its view is created on the UI thread. getAreas flips lr, and this shared flag is what moves
 * balls from side to side.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;

import app.detect.ViewScaler;
import app.gameview.BallViewProxy;
import com.fenratia.gsport.utils.pose.MathUtils;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;

import java.util.ArrayList;
import java.util.List;

public final class HitBallLegDrill extends BaseHitOrderDrill {
    public final String logTag4 = "HitBallLegActivity";
    public final int rowCount = 10, columnCount = 10;

    public ArrayList<RectF> leftAreas;
    public ArrayList<RectF> rightAreas;
    public boolean lr;
    public float distance2;

    public HitBallLegDrill() {
    }

    /**
     * The chosen cell is removed, so repeated picks from one list never repeat. The list must not
     * be empty, or nextInt throws.
     */
    public RectF pickRandomArea(List<RectF> srcAreas) {
        int index = random.nextInt(srcAreas.size());
        RectF rectF = srcAreas.get(index);

        srcAreas.remove(index);

        return rectF;
    }

    // Flips the current side when asked, then returns a copy of that side's cells.
    public ArrayList<RectF> getAreas(boolean left) {
        if (left) {
            lr = !lr;
        }

        // A copy, so removals in pickRandomArea leave the grids intact. Example: lr false,
        // getAreas(true) sets lr true and returns rightAreas (true ^ true = false); a later
        // getAreas(false) gives lr = true and returns leftAreas, the other side.
        return new ArrayList<>(left ^ lr ? leftAreas : rightAreas);
    }

    /**
     * Keeps the cells whose inflateRect(distanceBall, cell) does not contain point, so the next
     * ball lands away from the previous one. A null list or point, or a result with no cells left,
     * returns srcAreas unchanged.
     */
    public List<RectF> getAvailableAreas(List<RectF> srcAreas, PointF point, float distanceBall) {
        if (srcAreas == null || point == null) {
            LogUtils.debug(logTag4, "getAvailableAreas() called with: srcAreas = [" + srcAreas + "], point = [" + point + "], distanceBall = [" + distanceBall + "]");

            return srcAreas;
        }

        ArrayList<RectF> availableAreas = new ArrayList<>();

        for (RectF rectF : srcAreas) {
            if (!inflateRect(distanceBall, rectF).contains(point.x, point.y)) {
                availableAreas.add(rectF);
            }
        }

        if (availableAreas.size() == 0) {
            LogUtils.debug(logTag4, "getAvailableAreas() : availableAreas.size() == 0");

            return srcAreas;
        }

        if (srcAreas.size() == availableAreas.size()) {
            LogUtils.debug(logTag4, "getAvailableAreas() called with: srcAreas.size() = [" + srcAreas.size() +
                    "], point = [" + gson.toJson(point) + "], distanceBall = [" + distanceBall + "]");
        }

        return availableAreas;
    }

    // Picks a cell from the lower rows and the cell "count" positions before it.
    public ArrayList<RectF> pickTwoAreas(ArrayList<RectF> targetAreas) {
        ArrayList<RectF> rectFS = new ArrayList<>();

        // Integer arithmetic: 10 * 7 / 10 * 10 = 70.
        int count = rowCount * 7 / 10 * columnCount;
        // Needs more than count cells. With 100 cells, index falls in 70..99, the bottom three
        // rows. The partner is index - 70, seven rows up in the same column; for example, index 85
        // pairs with 15. Nothing is removed.
        int index = random.nextInt(targetAreas.size() - count) + count;

        rectFS.add(targetAreas.get(index));
        rectFS.add(targetAreas.get(index - count));

        return rectFS;
    }

    @Override
    public void onInteractionStarted(Interaction interaction) {
        final int level = getRecord().getLevel();
        PointF prevPoint = null, prevPoint2 = null;
        RectF rectF2 = null;
        List<RectF> areas = null;
        int lrNew2 = 0;

        int i = 0;

        for (Action action : interaction.getActions()) {
            Double probability = action.getProbability(record);

            // nextInt(100) gives 0..99. With a probability of 0.3, rolls 30..99 switch the action
            // off, a 70% chance. A null probability keeps the action active.
            if (probability != null && random.nextInt(100) >= action.getProbability(record) * 100) {
                action.setActive(false);
            } else {
                Ball ball = (Ball) action.getTarget_object().get(0);
                RectF rectF = null;

                // Done once per drill. If it throws, the flag stays false and the next ball tries
                // again.
                if (!radiiInitialized) {
                    try {
                        ballRadius = (float) (ball.getRadius2() * 1);
                        distance2 = (float) (2.2f * (ball.getRadius2() * ViewScaler.pythagoras(getCanvasWidth(), getCanvasHeight())));

                        radiiInitialized = true;
                    } catch (Exception e) {
                        LogUtils.exception(logTag4, e);
                    }
                }

                // Level 1 flips side for every ball. Level 2 flips only for the first ball, and
                // each later ball goes to the other side, each from a fresh full copy.
                if (level == 1) {
                    rectF = pickRandomArea(getAreas(true));
                } else if (level == 2) {
                    rectF = pickRandomArea(getAreas(i == 0));
                } else if (level == 3) {
                    // The second ball takes from the first ball's list, minus its cell and any
                    // cell near its point; the third ball goes to the other side.
                    if (i == 0) {
                        areas = getAreas(true);
                        rectF = pickRandomArea(areas);
                    } else if (i == 1) {
                        areas = getAvailableAreas(areas, prevPoint, distance2);
                        rectF = pickRandomArea(areas);
                    } else if (i == 2) {
                        areas = getAreas(false);
                        rectF = pickRandomArea(areas);
                    }
                } else if (level == 4) {
                    if (i == 0) {
                        // lrNew2 picks which of the first two balls, one per side, gets a pair of
                        // cells. The third ball takes the partner cell, seven rows above on that
                        // side.
                        lrNew2 = random.nextInt(2);
                    }

                    if (i == 0 || i == 1) {
                        ArrayList<RectF> sideAreas = getAreas(i == 0);

                        if (lrNew2 == i) {
                            ArrayList<RectF> rectFS = pickTwoAreas(sideAreas);

                            rectF = rectFS.get(0);
                            rectF2 = rectFS.get(1);
                        } else {
                            rectF = pickRandomArea(sideAreas);
                        }
                    } else if (i == 2) {
                        // Second cell of the pair picked earlier
                        rectF = rectF2;
                    }
                } else if (level == 5) {
                    if (i == 0) {
                        lrNew2 = random.nextInt(2);
                    }

                    if (i == 0 || i == 1) {
                        ArrayList<RectF> sideAreas = getAreas(i == 0);

                        // Same pairing as level 4. The third ball picks from the single-cell
                        // ball's side, away from that ball's point in prevPoint2; the fourth ball
                        // takes the partner cell.
                        if (lrNew2 == i) {
                            ArrayList<RectF> rectFS = pickTwoAreas(sideAreas);

                            rectF = rectFS.get(0);
                            rectF2 = rectFS.get(1);
                        } else {
                            areas = sideAreas;
                            rectF = pickRandomArea(areas);
                        }
                    } else if (i == 2) {
                        areas = getAvailableAreas(areas, prevPoint2, distance2);
                        rectF = pickRandomArea(areas);
                    } else if (i == 3) {
                        // Second cell of the pair picked earlier
                        rectF = rectF2;
                    }
                }

                PointF point = new PointF();
                // MathUtils.lerp is applied over the cell's width and height, with a random step
                // out of 160 across and 90 down.
                point.x = MathUtils.lerp(rectF.width(), random.nextInt(160), 160, rectF.left);
                point.y = MathUtils.lerp(rectF.height(), random.nextInt(90), 90, rectF.top);

                ball.setPoint(point);

                // Only the view work is posted to the UI thread; the ball's point is already set.
                runOnUiThread(() -> startBallAnimation(ball, action));

                // Records the point of the ball that did not get a pair, which level 5 reads when
                // placing its third ball.
                if (level == 5 && lrNew2 != i) {
                    prevPoint2 = point;
                }

                prevPoint = point;
                ++i;
            }
        }
    }

    /**
     * Wraps the ball in a proxy, builds its view in sceneLayout for the action's duration, then
     * attaches the proxy to the ball.
     */
    private void startBallAnimation(Ball ball, Action action) {
        BallViewProxy ballViewProxy = new BallViewProxy(ball);
        long duration = action.getDuration(record);

        getDrillMode();
        ballViewProxy.createView(sceneLayout, sceneLayout, duration);
        ball.setViewProxy(ballViewProxy);
    }

    @Override
    public ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();

        modelPara.setLeg(true);

        return modelPara;
    }

    // Splits r into a rowCount x columnCount grid of cells, row by row.
    public static ArrayList<RectF> split(RectF r, int rowCount, int columnCount) {
        // Row-major order: cell (row, col) sits at index row * columnCount + col, which
        // pickTwoAreas relies on.
        ArrayList<RectF> r2 = new ArrayList<>();
        float itemWidth = r.width() / columnCount;
        float itemHeight = r.height() / rowCount;
        float top = r.top;

        for (int i = 0; i < rowCount; i++) {
            float left = r.left;

            for (int j = 0; j < columnCount; j++) {
                RectF rectF = new RectF(left, top, left + itemWidth, top + itemHeight);

                r2.add(rectF);
                left += itemWidth;
            }

            top += itemHeight;
        }

        return r2;
    }

    @Override
    public void startDrill() {
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();

        // Fractions of the canvas. On 1000 x 800, the left region becomes (100, 240, 350, 720) and
        // the right one (650, 240, 900, 720); each cell is 25 x 48.
        RectF rectF = new RectF(.1f, .3f, .35f, .9f);
        RectF rectF2 = new RectF(.65f, .3f, .9f, .9f);

        rectF = new RectF(canvasWidth * rectF.left, canvasHeight * rectF.top,
                canvasWidth * rectF.right, canvasHeight * rectF.bottom);
        rectF2 = new RectF(canvasWidth * rectF2.left, canvasHeight * rectF2.top,
                canvasWidth * rectF2.right, canvasHeight * rectF2.bottom);

        leftAreas = split(rectF, rowCount, columnCount);
        rightAreas = split(rectF2, rowCount, columnCount);

        // Random starting side; getAreas flips it from here.
        lr = random.nextBoolean();

        // onInteractionStarted reads the grids and lr, so they are set before the base start.
        super.startDrill();
    }
}
