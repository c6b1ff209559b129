/*
 * Wraps the buttons and caption of a bottom bar, found by fixed ids under a given root view, so
 * callers can show, label and wire them.
 */
package com.fenratia.gsport.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.fenratia.gsportuibase.R;

public class BottomBar {
    private TextView leftBtnView;
    private TextView rightBtnView;
    private TextView tvTopDesc;
    private View bottomBarLayout;
    /**
     * Also looks up a container by id; only this constructor sets what setBottomBarBg paints.
     */
    public BottomBar(View view,@IdRes int bottomBarResId) {
        this(view);
        bottomBarLayout = view.findViewById(bottomBarResId);
    }
    public BottomBar(View view) {
        leftBtnView = view.findViewById(R.id.bottom_bar_left_btn);
        rightBtnView = view.findViewById(R.id.bottom_bar_right_btn);
        tvTopDesc = view.findViewById(R.id.bottom_bar_top_tv);
    }

    public void showLeftBtn(boolean show) {
        leftBtnView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRightBtn(boolean show) {
        rightBtnView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBottomBarBg(Drawable drawable) {
        if (bottomBarLayout != null && drawable != null) {
            bottomBarLayout.setBackground(drawable);
        }
    }

    public void setLeftBtnListener(View.OnClickListener listener) {
        // A null listener leaves any earlier listener in place.
        if (listener == null)
            return;
        leftBtnView.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        if (listener == null)
            return;
        rightBtnView.setOnClickListener(listener);
    }

    public void setRightBtnText(String text) {
        rightBtnView.setText(text);
    }

    public void setTopDescText(String text) {
        tvTopDesc.setText(text);
        // The caption becomes visible once it is given text.
        tvTopDesc.setVisibility(View.VISIBLE);
    }
}
