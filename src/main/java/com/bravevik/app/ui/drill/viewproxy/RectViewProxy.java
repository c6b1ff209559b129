/*
 * A LinearLayout showing a rounded rectangle outline whose stroke colour follows selected. It also
 * prepares two animator sets with timing and interpolators but no child animations. The
 * GradientDrawable background is inflated once in the constructor and restyled in each onDraw.
 * When the blink set ends, its listener sets idle back to true; if a callback is attached, it also
 * removes the rectangle from the owning drill and resets that drill's hit flags.
 */
package com.bravevik.app.ui.drill.viewproxy;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;

import androidx.core.content.ContextCompat;

public class RectViewProxy extends LinearLayout {

    public final GradientDrawable background;// 背景
    public boolean selected;

    public Paint paint;

    public interface Callback2 {

    }

    /**
     * Stays null unless assigned; RectAnimEndListener acts on the drill only when it is set.
     */
    public Callback2 callback;// 回调函数

    public RectViewProxy(Context context) {
        this(context, null);
    }

    public RectViewProxy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 动画
    public AnimatorSet pulseAnimator, blinkAnimator;
    public boolean idle = true;

    public RectViewProxy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Background
        // ic_rect_bg must inflate to a GradientDrawable or the cast throws. This same instance is
        // changed in onDraw.
        this.background = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.ic_rect_bg);
        this.setBackground(background);

        // Both null checks pass in the constructor, since neither field has an initializer. Pulse
        // runs for 1000 ms with ease in-out, and blink runs for 500 ms accelerating.
        if (pulseAnimator == null) {
            pulseAnimator = new AnimatorSet();
            pulseAnimator.setDuration(1000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            pulseAnimator.setInterpolator(interpolator);
        }

        if (blinkAnimator == null) {
            blinkAnimator = new AnimatorSet();
            blinkAnimator.setDuration(500);
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            blinkAnimator.setInterpolator(interpolator);
            blinkAnimator.addListener(new RectAnimEndListener(this));
        }
        paint = new Paint();
        // The corner radius reuses the stroke width that dp2px gives for 12 dp.
        strokeWidth = DensityUtils.dp2px(context, 12.0F);
        cornerRadius = strokeWidth;
    }


    public int strokeWidth, cornerRadius;
    public int strokeColor;

    /**
     * When selected, the stroke is drawn in strokeColor, otherwise in -1, which as an ARGB int is
     * opaque white. strokeColor stays 0, fully transparent, until it is set.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            background.setStroke(strokeWidth, strokeColor);
            background.setCornerRadius(cornerRadius);
        } else {
            background.setStroke(strokeWidth, -1);
            background.setCornerRadius(cornerRadius);
        }
        this.setBackground(background);
    }
}
