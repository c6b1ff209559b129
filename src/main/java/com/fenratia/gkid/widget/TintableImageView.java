/*
 * An image view that recolors its image whenever its drawable state changes, using a
 * ColorStateList read from the tintColorStateList attribute. The constructors that receive
 * attributes read the list once; drawableStateChanged then looks up the color for the current
 * state and applies it as a color filter.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenratia.gkiduibase.R;

public class TintableImageView extends AppCompatImageView {

    public ColorStateList tintColor;

    /**
     * With no attributes, tintColor stays null, so drawableStateChanged never applies a tint.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, 0, 0);
        tintColor = a.getColorStateList(R.styleable.TintableImageView_tintColorStateList);
        a.recycle();
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        tintColor = a.getColorStateList(R.styleable.TintableImageView_tintColorStateList);
        a.recycle();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        ColorStateList tintColor = this.tintColor;
        // A list that is not stateful would give the same color in every state, so it is skipped.
        if (tintColor != null && tintColor.isStateful()) {
            // 0 is returned when no state in the list matches the current drawable state.
            setColorFilter(tintColor.getColorForState(getDrawableState(), 0));
        }
    }
}
