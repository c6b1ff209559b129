/*
 * Scroll view that calls a listener while the bottom of its single child comes within gap pixels
 * of the visible bottom edge.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.fenratia.gkid.utils.DensityUtils;

public class BottomDetectScrollView extends NestedScrollView {
    //距离底部的距离
    private int gap = DensityUtils.dp2px(getContext(), 40.0F);

    public BottomDetectScrollView(Context context) {
        super(context);
    }

    public BottomDetectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomDetectScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        View contentView = getChildAt(0);
        int h2 = contentView.getBottom();
        int h1 = getHeight() + getScrollY();
        //Content底部减去gap小于滚动区高度+滚动位置时，视为已接近底部：
        if ((h2 - gap) < h1) {
            if (onScrollToBottomListener != null) {
                onScrollToBottomListener.onBottom();
            }
        } else {
            // Near the bottom this super call is skipped, so the parent's scroll-change handling
            // runs only outside that zone.
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private OnScrollToBottomListener onScrollToBottomListener;

    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        this.onScrollToBottomListener = onScrollToBottomListener;
    }

    public interface OnScrollToBottomListener {
        void onBottom();
    }
}
