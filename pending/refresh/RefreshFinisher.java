/*
 * Header counterpart of LoadFinisher: the first run may reset E0, cut short a header drag
 * animation, or, in the Refreshing state with x0 and z0 present, call p with RefreshFinish and
 * repost itself after delay milliseconds. The second run takes a duration from x0.c, replays
 * pending touch state as synthetic MotionEvents, then calls g(0, finish, z, f) when layout.b is
 * nonzero, or C0.b and C0.d directly when it is 0.
 */
package refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshFinisher implements Runnable {
    public int phase;
    public final int delay;
    /**
     * Tri-state: null leaves r uncalled, TRUE calls r(true) at the end of the first run, FALSE
     * calls r(false) only when that run moves to phase 1.
     */
    public final Boolean noMoreData;
    public final boolean animate;
    public final SmartRefreshLayout layout;

    public RefreshFinisher(SmartRefreshLayout layout, int delay, Boolean noMoreData) {
        this.delay = delay;
        this.layout = layout;
        this.noMoreData = noMoreData;
        this.animate = true;
        this.phase = 0;
    }

    @Override
    public final void run() {
        if (this.phase == 0) {
            Boolean bool = this.noMoreData;
            if (this.layout.D0 == RefreshState.None && this.layout.E0 == RefreshState.Refreshing) {
                this.layout.E0 = RefreshState.None;
            } else {
                ValueAnimator valueAnimator = this.layout.M0;
                // Same order of checks as the footer variant but for a header drag or
                // RefreshReleased; p gets PullDownCanceled if C0.a(0) returned an animator,
                // otherwise None.
                if (valueAnimator != null && this.layout.D0.isHeader && (this.layout.D0.isDragging || this.layout.D0 == RefreshState.RefreshReleased)) {
                    valueAnimator.setDuration(0L);
                    layout.M0.cancel();
                    layout.M0 = null;
                    if (layout.C0.a(0) == null) {
                        layout.p(RefreshState.None);
                    } else {
                        layout.p(RefreshState.PullDownCanceled);
                    }
                } else if (layout.D0 == RefreshState.Refreshing && layout.x0 != null) {
                    if (layout.z0 != null) {
                        this.phase = 1;
                        this.layout.B0.postDelayed(this, this.delay);
                        layout.p(RefreshState.RefreshFinish);
                        // Unlike the load variant this branch does not return, so a TRUE value
                        // still reaches r(true) below.
                        if (bool == Boolean.FALSE) {
                            layout.r(false);
                        }
                    }
                }
            }

            if (bool == Boolean.TRUE) {
                layout.r(true);
                return;
            }
            return;
        }
        int finish = layout.x0.c(layout, animate);
        if (finish < Integer.MAX_VALUE) {
            if (layout.n || layout.i0) {
                final long time = System.currentTimeMillis();
                if (layout.n) {
                    layout.i = layout.k;
                    layout.d = 0;
                    layout.n = false;
                    // The DOWN event is placed 2a less than k + layout.b, the opposite direction
                    // from the footer variant.
                    SmartRefreshLayout.a(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.j, layout.k + layout.b - layout.a * 2, 0));
                    SmartRefreshLayout.b(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.j, layout.k + layout.b, 0));
                }
                if (layout.i0) {
                    layout.h0 = 0;
                    SmartRefreshLayout.c(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.j, layout.k, 0));
                    layout.i0 = false;
                    layout.d = 0;
                }
            }
            int offset = layout.b;
            int offsetAnim = layout.f;
            nb.b_2 helper = layout.z;

            ob.a_2 listener = null;
            // Both signs of layout.b go through g with finish and f; only the positive case may
            // attach the z0.e listener, and only when O is set and g returned an animator.
            if (offset > 0) {
                ValueAnimator anim = layout.g(0, finish, helper, offsetAnim);
                if (layout.O) {
                    listener = layout.z0.e(layout.b);
                }
                if (anim != null && listener != null) {
                    anim.addUpdateListener(listener);
                }
            } else if (offset < 0) {
                layout.g(0, finish, helper, offsetAnim);
            } else {
                layout.C0.b(0, false);
                layout.C0.d(RefreshState.None);
            }
        }
    }
}
