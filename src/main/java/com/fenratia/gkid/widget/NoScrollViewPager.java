/*
 * A MyViewPager whose one-argument setCurrentItem jumps without smooth scrolling, and which
 * intercepts a gesture once it has moved more than 10 px from the down point with horizontal
 * movement dominant.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends MyViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Always passes false, so page changes through this overload never animate; the
        // two-argument form keeps the caller's choice.
        super.setCurrentItem(item, false);
    }

    @Override
    public final void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public float downRawX;
    public float downRawY;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveRawY = Math.abs(ev.getRawY() - downRawY);
                float moveRawX = Math.abs(ev.getRawX() - downRawX);
                // 移动超过10且以横向为主时拦截
                if (moveRawX > 10 || moveRawY > 10) {
                    // For example, 12 px across and 15 px down gives 12 * 1.5 = 18 > 15, so it
                    // intercepts after super has seen the move. Otherwise the break falls through
                    // to super's own answer.
                    if (moveRawX * 1.5 > moveRawY) {
                        super.onInterceptTouchEvent(ev);
                        return true;
                    }
                }
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }
}
