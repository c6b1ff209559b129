/*
 * A RecyclerView whose rows can be dragged sideways to reveal a second child. On each down event,
 * onInterceptTouchEvent finds the touched row and its slide range. A clearly horizontal move then
 * makes it intercept, and onTouchEvent scrolls that row with the finger. On release it starts the
 * shared Scroller toward fully open or closed, and computeScroll applies the scroller's offsets
 * frame by frame. Rows must be ViewGroups, and a row slides only if it has exactly two children;
 * it can open as far as the second child's width.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    /**
     * In pixels per second, since velocities are computed over 1000 ms. The same value starts
     * intercepting a fast horizontal drag and decides a fling open or closed on release.
     */
    private static final int SNAP_VELOCITY = 600;

    public float downX;
    public float downY;
    public Rect tempRect;
    public ViewGroup slidingView;
    public int slidingPosition;
    public float lastX;
    public boolean sliding;
    /**
     * How far the touched row can scroll open. It is -1 when the row does not have exactly two
     * children, which turns off both finger scrolling and snapping.
     */
    public int slideRange;
    public VelocityTracker velocityTracker;
    public final Scroller scroller;
    public final int touchSlop;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public final void computeScroll() {
        Scroller scroller = this.scroller;
        // Each frame moves slidingView to the scroller's current offset and invalidates, so this
        // runs again until the animation ends.
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Scroller scroller = this.scroller;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                downX = x;
                downY = y;
                // The cast requires a LinearLayoutManager; child index i then maps to adapter
                // position firstItemPosition + i.
                int firstItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                Rect frame = tempRect;
                if (frame == null) {
                    tempRect = frame = new Rect();
                }
                // Find the visible item under the touch point, -1 if none
                slidingPosition = -1;
                int count = getChildCount();
                // Walks children from last to first, so the one drawn on top wins where hit
                // rectangles overlap.
                for (int i = count - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        child.getHitRect(frame);
                        if (frame.contains(x, y)) {
                            slidingPosition = firstItemPosition + i;
                            break;
                        }
                    }
                }
                if (slidingPosition != -1) {
                    View preSlidingView = slidingView;
                    int slidingIndex = slidingPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    slidingView = (ViewGroup) getChildAt(slidingIndex);
                    // Touching a different row snaps a previously opened row shut at once, without
                    // animation.
                    if (preSlidingView != null && slidingView != preSlidingView && preSlidingView.getScrollX() != 0) {
                        preSlidingView.scrollTo(0, 0);
                    }
                    int slidingChildCount = slidingView.getChildCount();
                    if (slidingChildCount == 2) {
                        slideRange = slidingView.getChildAt(1).getWidth();
                    } else {
                        slideRange = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                // Intercepts once the horizontal speed passes SNAP_VELOCITY and beats the vertical
                // speed, or once the horizontal drag reaches touchSlop and is longer than the
                // vertical one. For example, with touchSlop 16, moving 20 px sideways and 5 px
                // down intercepts.
                if (Math.abs(velocityX) > SNAP_VELOCITY && Math.abs(velocityX) > Math.abs(velocityY)) {
                    sliding = true;
                    // super still receives the event, though its result is ignored; returning true
                    // sends the rest of the gesture to onTouchEvent.
                    super.onInterceptTouchEvent(ev);
                    return true;
                } else if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    super.onInterceptTouchEvent(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up event arrives here only when no interception happened, so the tracker is
                // released at the end of a gesture that onTouchEvent never handled.
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Takes over only after interception found a horizontal drag on a row; otherwise an open
        // row is closed and RecyclerView scrolls normally.
        if (sliding && slidingPosition != -1) {
            float x = event.getX();
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (slideRange != -1) {
                        int scrollX = slidingView.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = velocityTracker.getXVelocity();
                        Scroller scroller = this.scroller;
                        // A left fling opens the row, a right fling closes it, and otherwise the
                        // row snaps to whichever end is nearer, at one millisecond per pixel. For
                        // example, with slideRange 200 and scrollX 120 on a slow release, 120 >=
                        // 100, so the row scrolls 80 px open in 80 ms.
                        if (velocityX < -SNAP_VELOCITY) {
                            int delta = slideRange - scrollX;
                            scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta));
                        } else if (velocityTracker.getXVelocity() >= SNAP_VELOCITY) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else if (scrollX >= slideRange / 2) {
                            int delta = slideRange - scrollX;
                            scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                        invalidate();
                    }
                    // Cleared after every release or cancel, so the next gesture must be picked up
                    // again by onInterceptTouchEvent.
                    slideRange = -1;
                    sliding = false;
                    slidingPosition = -1;
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (slideRange != -1) {
                        // A finger moving left gives a positive offset, which opens the row. A
                        // step that would leave the range above 0 up to slideRange is skipped
                        // rather than clamped. For example, scrollX 195 plus offset 10 on
                        // slideRange 200 gives 205, so that step moves nothing, though lastX still
                        // updates.
                        float offset = lastX - x;
                        if (slidingView.getScrollX() + offset <= slideRange && slidingView.getScrollX() + offset > 0) {
                            slidingView.scrollBy((int) offset, 0);
                        }
                        lastX = x;
                    }
                    break;
            }
            return true;
        } else {
            if (slidingView != null && slidingView.getScrollX() != 0) {
                slidingView.scrollTo(0, 0);
            }
            if (velocityTracker != null) {
                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        return super.onTouchEvent(event);
    }

}
