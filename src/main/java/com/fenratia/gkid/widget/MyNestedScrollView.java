/*
 * A NestedScrollView that takes a gesture from its children only once it has moved more than 10 px
 * from the down point and mostly vertically; down and other actions use NestedScrollView's own
 * decision.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public float downX;
    public float downY;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = Math.abs(ev.getRawY() - downY);
                float moveX = Math.abs(ev.getRawX() - downX);
                // Super is still called on each move so NestedScrollView sees the event, but its
                // answer is ignored here.
                super.onInterceptTouchEvent(ev);
                // 移动超过10且以纵向为主时拦截，否则不拦截
                if (moveX > 10 || moveY > 10) {
                    // For example, 8 px across and 12 px down gives 8 * 1.5 = 12 <= 12, so it
                    // intercepts; 9 px across would not.
                    if (moveX * 1.5 <= moveY) {
                        return true;
                    }
                }
                return false;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

}
