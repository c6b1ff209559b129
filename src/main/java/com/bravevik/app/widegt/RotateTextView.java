/*
 * Draws centered text in a bold asset font, rotated by an angle read from the XML attributes.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravevik.app.R;

public class RotateTextView extends AppCompatTextView {

    private int degree;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-ExtraBold.ttf"));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        // The angle in degrees comes from the first styleable entry and defaults to 0, which draws
        // the text unrotated.
        degree = array.getInt(0, 0);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // The translate is applied before the rotation, and the rotation pivots on the view's
        // measured centre. The restore afterwards keeps the change from leaking into later
        // drawing.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.rotate(degree, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);

        super.onDraw(canvas);
        canvas.restore();
    }
}
