/*
 * Finishes a footer load on a SmartRefreshLayout in two runs of the same Runnable. The first run
 * checks the layout's state: it may reset E0, cut short a footer drag animation, or, in the
 * Loading state with y0 and z0 present, call p with LoadFinish and repost itself through B0 after
 * delay milliseconds. The second run asks y0.c for a duration, replays pending touch state as
 * synthetic MotionEvents, and posts a ReboundRunnable that animates or resets the layout through
 * C0. ReboundListener then clears I0, calls r(true) when noMoreData is set, and calls p(None) if
 * D0 is still LoadFinish.
 */
package refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class LoadFinisher implements Runnable {
    /**
     * 0 until run has reposted itself; 1 makes the next run skip the state checks and go straight
     * to the finishing step.
     */
    public int phase;
    /**
     * Milliseconds between the first run and the reposted second one.
     */
    public final int delay;
    public final boolean noMoreData;
    /**
     * Always true here; it is passed to y0.c in the second run.
     */
    public final boolean animate;
    public final SmartRefreshLayout layout;

    public LoadFinisher(SmartRefreshLayout layout, int delay, boolean noMoreData) {
        this.layout = layout;
        this.delay = delay;
        this.noMoreData = noMoreData;
        this.animate = true;
        this.phase = 0;
    }

    public static final class ReboundRunnable implements Runnable {
        public final LoadFinisher finisher;
        /**
         * Set in the second run to layout.b minus the fill-space adjustment; here only its sign is
         * read, to decide whether z0.e is asked for a listener.
         */
        public final int offset;

        public final class ReboundListener extends AnimatorListenerAdapter {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A zero-duration end is skipped, so an animator cut short with setDuration(0)
                // does not run this cleanup; a null animation, passed in by run when no animator
                // was started, does run it.
                if (animation == null || animation.getDuration() != 0) {
                    final ReboundRunnable runnable = ReboundRunnable.this;
                    LoadFinisher finisher = runnable.finisher;
                    finisher.layout.I0 = false;
                    if (finisher.noMoreData) {
                        finisher.layout.r(true);
                    }
                    if (finisher.layout.D0 == RefreshState.LoadFinish) {
                        finisher.layout.p(RefreshState.None);
                    }
                }
            }
        }

        public ReboundRunnable(LoadFinisher finisher, int offset) {
            this.finisher = finisher;
            this.offset = offset;
        }

        @Override
        public void run() {
            final LoadFinisher finisher = this.finisher;
            SmartRefreshLayout layout = finisher.layout;
            ob.a_2 listener = null;

            // A listener from z0.e is fed a single update from an unstarted ValueAnimator.ofInt(0,
            // 0) instead of being attached to an animation.
            if (layout.N && offset < 0) {
                listener = layout.z0.e(layout.b);
                if (listener != null) {
                    ValueAnimator anim = ValueAnimator.ofInt(0, 0);
                    listener.onAnimationUpdate(anim);
                }
            }

            ReboundListener reboundListener = new ReboundListener();
            Animator anim = null;
            // Positive layout.b animates to 0; a nonzero layout.b with no listener animates to 0
            // unless noMoreData and H are both set, and then stops at -o0 when beyond it (b =
            // -150, o0 = 100 animates to -100) or calls p(None) when within it (b = -50).
            if (layout.b > 0) {
                anim = layout.C0.a(0);
            } else if (listener == null && layout.b != 0) {
                if (!finisher.noMoreData || !layout.H) {
                    anim = layout.C0.a(0);
                } else if (layout.b < -layout.o0) {
                    anim = layout.C0.a(-layout.o0);
                } else {
                    layout.p(RefreshState.None);
                }
            } else {
                // Reached when layout.b is 0 or a listener was obtained: any M0 animator is cut to
                // zero duration and cancelled before C0.b and C0.d are called directly.
                ValueAnimator valueAnimator = layout.M0;
                if (valueAnimator != null) {
                    valueAnimator.setDuration(0L);
                    layout.M0.cancel();
                    layout.M0 = null;
                }
                layout.C0.b(0, false);
                layout.C0.d(RefreshState.None);
            }
            // Without an animator the listener is called at once with null so its cleanup still
            // runs.
            if (anim != null) {
                anim.addListener(reboundListener);
            } else {
                reboundListener.onAnimationEnd(null);
            }
        }
    }

    @Override
    public final void run() {
        // In the Loading branch with y0 and z0 present this pass switches to phase 1, reposts
        // itself and returns before r is called; every other path ends here, calling r(true) when
        // noMoreData is set.
        if (this.phase == 0) {
            boolean noMoreData = this.noMoreData;
            if (this.layout.D0 == RefreshState.None && this.layout.E0 == RefreshState.Loading) {
                this.layout.E0 = RefreshState.None;
            } else {
                ValueAnimator valueAnimator = this.layout.M0;
                // An M0 animator still running for a footer drag or LoadReleased is stopped at
                // zero duration; p then gets PullUpCanceled only if C0.a(0) returned an animator,
                // otherwise None.
                if (valueAnimator != null && (this.layout.D0.isDragging || this.layout.D0 == RefreshState.LoadReleased) && this.layout.D0.isFooter) {
                    valueAnimator.setDuration(0L);
                    layout.M0.cancel();
                    layout.M0 = null;
                    if (layout.C0.a(0) == null) {
                        layout.p(RefreshState.None);
                    } else {
                        layout.p(RefreshState.PullUpCanceled);
                    }
                } else if (layout.D0 == RefreshState.Loading && layout.y0 != null) {
                    if (layout.z0 != null) {
                        this.phase = 1;
                        this.layout.B0.postDelayed(this, this.delay);
                        layout.p(RefreshState.LoadFinish);
                        return;
                    }
                }
            }

            if (noMoreData) {
                layout.r(true);
                return;
            }
            return;
        }
        // A result of Integer.MAX_VALUE from y0.c skips the rebound entirely.
        int finish = layout.y0.c(layout, animate);
        if (finish < Integer.MAX_VALUE) {
            boolean fillSpace = false;
            if (noMoreData && layout.H && layout.b < 0) {
                if (layout.z0.a()) {
                    fillSpace = true;
                }
            }
            // With fillSpace the offset keeps only the part of layout.b beyond -o0: b = -300, o0 =
            // 100 gives -300 - max(-300, -100) = -200; otherwise offset equals layout.b.
            int offset = layout.b - (fillSpace ? Math.max(layout.b, -layout.o0) : 0);
            // Pending touch state is closed with synthetic events sharing one timestamp: DOWN at k
            // + translateY + 2a then MOVE at k + translateY when n is set, and UP at k when i0 is
            // set.
            if (layout.n || layout.i0) {
                final long time = System.currentTimeMillis();
                if (layout.n) {
                    layout.i = layout.k;
                    layout.d = layout.b - offset;
                    layout.n = false;
                    float translateY = layout.G ? offset : 0;
                    SmartRefreshLayout.d(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.j, layout.k + translateY + layout.a * 2, 0));
                    SmartRefreshLayout.e(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.j, layout.k + translateY, 0));
                }
                if (layout.i0) {
                    layout.h0 = 0;
                    SmartRefreshLayout.f(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.j, layout.k, 0));
                    layout.i0 = false;
                    layout.d = 0;
                }

            }
            ReboundRunnable runnable = new ReboundRunnable(this, offset);
            // The rebound waits finish milliseconds only when layout.b is negative; otherwise it
            // is posted with no delay.
            layout.B0.postDelayed(runnable, (long) (layout.b < 0 ? finish : 0));
        }
    }
}
