/*
 * A NestedScrollView that decides, on each touch event, whether its parent may intercept. Down
 * always asks the parent not to intercept. Each move compares the step since the previous event,
 * stored in lastX and lastY, and keeps the gesture when that step is mainly horizontal.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class FixNestedScrollView extends NestedScrollView {

    public FixNestedScrollView(Context context) {
        super(context);
    }

    public FixNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int lastX = 0;
    public int lastY = 0;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the last event, not from the down point. For example, a
                // step from (10, 10) to (16, 12) gives 6 against 2, so the parent is kept out;
                // equal steps let the parent intercept.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {// 如果x轴位移大于y轴，则
                    // 告诉父控件不要干扰
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 允许父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(e);
    }
}
