/*
 * Wraps an inflated title bar so callers can fill in its title, left slot, right slot and
 * second-right slot. The constructor finds the container by the given id and each child by a fixed
 * id, makes the title bold, then calls reset. reset hides the title and most slot views and clears
 * every click listener. After that, each setter both sets the content and makes its view visible.
 * A slot therefore stays hidden until a caller gives it content. Listeners go on the slot layouts
 * rather than on the images, so the whole slot area takes the tap.
 */
package com.fenratia.gsport.widget;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.gsportuibase.R;

public class TitleBar {

    private TextView mTitleView;
    private LinearLayout mLeftLayout;
    private ImageView mLeftImageView;
    private TextView mLeftTextView;
    private LinearLayout mRightLayout;
    private ImageView mRightImageView;
    private TextView mRightTextView;
    private LinearLayout mRight2Layout;
    private ImageView mRight2ImageView;
    private TextView mRight2TextView;
    private FrameLayout mTitleBarLayout;

    /**
     * Only the container comes from the layout argument; the children are looked up under root by
     * fixed ids. A missing title, left or second-right child makes findViewById return null, and
     * the bold and reset steps below then throw a NullPointerException.
     */
    public TitleBar(View root, int layout) {
        mTitleBarLayout = root.findViewById(layout);
        mTitleView = root.findViewById(R.id.titlebar_title);
        mLeftImageView = root.findViewById(R.id.titlebar_iv_left);
        mLeftTextView = root.findViewById(R.id.titlebar_tv_left);
        mLeftLayout = root.findViewById(R.id.titlebar_ll_left);
        mRightImageView = root.findViewById(R.id.titlebar_iv_right);
        mRightTextView = root.findViewById(R.id.titlebar_tv_right);
        mRightLayout = root.findViewById(R.id.titlebar_ll_right);
        mRight2ImageView = root.findViewById(R.id.titlebar_iv_right_2);
        mRight2TextView = root.findViewById(R.id.titlebar_tv_right_2);
        mRight2Layout = root.findViewById(R.id.titlebar_ll_right_2);

        // Bold is set once here, and setTitleText does not change the typeface.
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        reset();
    }

    /**
     * The right and second-right image views are not hidden here. They keep whatever visibility
     * the layout gave them.
     */
    private void reset() {
        mLeftImageView.setVisibility(View.GONE);
        mLeftTextView.setVisibility(View.GONE);
        mRightTextView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mRightLayout.setOnClickListener(null);
        mLeftLayout.setOnClickListener(null);
        mRight2TextView.setVisibility(View.GONE);
        mRight2Layout.setOnClickListener(null);
    }

    /**
     * A null drawable is ignored, so this method cannot clear a background. It also does nothing
     * when the container id was not found.
     */
    public void setBackground(Drawable drawable) {
        if (mTitleBarLayout != null && drawable != null) {
            mTitleBarLayout.setBackground(drawable);
        }
    }

    /**
     * Unlike the right-side listener setters, this one also shows the left image.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        showLeftImageView(true);
        mLeftLayout.setOnClickListener(listener);
    }

    /**
     * Sets the view background behind any image content, which is left as it is.
     */
    public void setLeftIVBg(Drawable drawable) {
        mLeftImageView.setVisibility(View.VISIBLE);
        mLeftImageView.setBackground(drawable);
    }

    /**
     * Sets the image content and the background drawable together, then shows the view.
     */
    public void setLeftImage(int resid, Drawable drawable) {
        mLeftImageView.setVisibility(View.VISIBLE);
        mLeftImageView.setImageResource(resid);
        mLeftImageView.setBackground(drawable);
    }

    public void setLeftImageRes(int resid) {
        mLeftImageView.setVisibility(View.VISIBLE);
        mLeftImageView.setImageResource(resid);
    }

    /**
     * Behaves the same as setLeftImageRes.
     */
    public void setLeftImageResource(int resid) {
        mLeftImageView.setVisibility(View.VISIBLE);
        mLeftImageView.setImageResource(resid);
    }

    public void setLeftText(String leftText) {
        mLeftTextView.setText(leftText);
        mLeftTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Size is in sp. This overload also forces bold, and the one-argument overload does not undo
     * that.
     */
    public void setLeftText(String leftText, int size) {
        mLeftTextView.setText(leftText);
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mLeftTextView.setTypeface(null, Typeface.BOLD);
        mLeftTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility is not changed, so the slot's image or text must be shown separately before it
     * can be seen.
     */
    public void setRight2ClickListener(View.OnClickListener listener) {
        mRight2Layout.setOnClickListener(listener);
    }

    public void setRight2IVBg(Drawable drawable) {
        mRight2ImageView.setVisibility(View.VISIBLE);
        mRight2ImageView.setBackground(drawable);
    }

    public void setRight2Image(int resid, Drawable drawable) {
        mRight2ImageView.setVisibility(View.VISIBLE);
        mRight2ImageView.setImageResource(resid);
        mRight2ImageView.setBackground(drawable);
    }

    public void setRight2ImageResource(int resid) {
        mRight2ImageView.setVisibility(View.VISIBLE);
        mRight2ImageView.setImageResource(resid);
    }

    public void setRight2Text(String leftText) {
        mRight2TextView.setText(leftText);
        mRight2TextView.setVisibility(View.VISIBLE);
    }

    /**
     * Size is a float in sp, whereas setLeftText takes an int.
     */
    public void setRight2TextSize(float size) {
        mRight2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        mRightLayout.setOnClickListener(listener);
    }

    public void setRightIVBg(Drawable drawable) {
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setBackground(drawable);
    }

    public void setRightImage(int resid, Drawable drawable) {
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(resid);
        mRightImageView.setBackground(drawable);
    }

    public void setRightImageResource(int resid) {
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(resid);
    }

    public void setRightText(String leftText) {
        mRightTextView.setText(leftText);
        mRightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightTextSize(float size) {
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * The title stays hidden from construction until this is called, because reset hides it.
     */
    public void setTitleText(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a packed ARGB color value, not a color resource id.
     */
    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * The show methods switch between VISIBLE and GONE. GONE frees the space, so neighbouring
     * views shift. Hiding leaves the content and the listener in place.
     */
    public void showLeftImageView(boolean visible) {
        mLeftImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLeftTextView(boolean visible) {
        mLeftTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showRight2ImageView(boolean visible) {
        mRight2ImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showRight2TextView(boolean visible) {
        mRight2TextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showRightImageView(boolean visible) {
        mRightImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showRightTextView(boolean visible) {
        mRightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
