/*
 * Base for short-lived particles timed by the uptime clock: setPosition centers the bounds on a
 * point and marks the drawer INIT, the first draw moves it to RUNNING, and isEnd switches it to
 * END once lifeDuration has passed. Subclasses only implement onDraw, animating with
 * getTimeRemainPercent. reset returns a recycled drawer to NONE.
 */
package com.bravevik.app.widegt.particle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;

public abstract class Drawer {

    public static final int MOVE_MODE_STATIC = 0;
    public static final int MOVE_MODE_DEGREE = 1;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_INIT = 2;
    public static final int STATUS_RUNNING = 3;
    public static final int STATUS_END = 4;

    protected int status;

    protected RectF boundRectF = new RectF();

    /**
     * Static, so one Paint serves every drawer; each onDraw must set color, alpha and style itself
     * rather than rely on earlier state.
     */
    protected static Paint mPaint = new Paint();

    protected int moveMode = MOVE_MODE_STATIC;

    protected long startTime = -1;
    /**
     * Lifetime in milliseconds, 300 by default.
     */
    protected long lifeDuration = 300;

    protected float drawerWidth;
    protected float drawerHeight;

    public void setDegree(PointF startPoint, float rotation) {

    }

    /**
     * The bounds use drawerWidth and drawerHeight as they are when this runs, so a size set
     * afterwards only takes effect on the next call.
     */
    public void setPosition(PointF startPoint) {
        boundRectF.left = startPoint.x - drawerWidth / 2;
        boundRectF.right = startPoint.x + drawerWidth / 2;
        boundRectF.top = startPoint.y - drawerHeight / 2;
        boundRectF.bottom = startPoint.y + drawerHeight / 2;
        startTime = SystemClock.uptimeMillis();
        status = STATUS_INIT;
    }


    private void setBound(RectF bound) {
        this.boundRectF.set(bound);
    }

    public void reset() {
        startTime = -1;
        status = STATUS_NONE;
    }

    public void draw(Canvas canvas) {
        if (isEnd()) {
            return;
        }
        if (status == STATUS_INIT) {
            status = STATUS_RUNNING;
        }
        onDraw(canvas);
    }

    /**
     * Fraction of life elapsed; with a 300 ms life and 150 ms since setPosition it returns 0.5.
     */
    public float getTimeFraction() {
        long interval = SystemClock.uptimeMillis() - startTime;
        return interval * 1.0f / lifeDuration;
    }

    public float getTimeRemainPercent() {
        return 1.0f - getTimeFraction();
    }

    public boolean isEnd() {
        if (status == STATUS_END) {
            return true;
        }
        // Only a RUNNING drawer can expire, so one that has been positioned but not yet drawn
        // stays alive.
        if (status == STATUS_RUNNING && SystemClock.uptimeMillis() - startTime > lifeDuration) {
            status = STATUS_END;
            return true;
        }
        return false;
    }

    public abstract void onDraw(Canvas canvas);

    public void setLifeDuration(long lifeDuration) {
        this.lifeDuration = lifeDuration;
    }

    public void setDrawerHeight(float drawerHeight) {
        this.drawerHeight = drawerHeight;
    }

    public void setDrawerWidth(float drawerWidth) {
        this.drawerWidth = drawerWidth;
    }
}
