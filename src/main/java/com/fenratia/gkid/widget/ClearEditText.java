package com.fenratia.gkid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.listeners.ClearFocusListener;
import app.listeners.ClearTextWatcher;
import com.fenratia.gkiduibase.R;

/**
 * An EditText that shows a clear icon at its right end while it has focus and holds text;
 * tapping the icon empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    /** Whether the clear icon is shown; kept up to date by the text watcher and focus listener. */
    public boolean showClear;

    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close);
        addTextChangedListener(new ClearTextWatcher(this));
        setOnFocusChangeListener(new ClearFocusListener(this));
    }

    /** Side of the clear icon: the text line height. */
    private int iconSize() {
        return getLineHeight();
    }

    private int iconLeft() {
        return getWidth() - getPaddingRight() - iconSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showClear && clearIcon != null) {
            int size = iconSize();
            int left = iconLeft() + getScrollX();
            int top = (getHeight() - size) / 2 + getScrollY();
            clearIcon.setBounds(left, top, left + size, top + size);
            clearIcon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showClear && clearIcon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= iconLeft() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
