/*
 * Paints a text view's glyphs with a vertical two-colour gradient instead of the plain text
 * colour. onDraw builds the gradient lazily from the first line's metrics. It is rebuilt only
 * after isShaderInvalidate has been set by a change of size, text, text size or colours. The
 * gradient is attached to the text paint just for the superclass draw and removed right after.
 */
package com.bravevik.app.widegt.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextGradientView extends AppCompatTextView {
    private LinearGradient linearGradient;
    /**
     * Set by every change that moves or recolours the text, and cleared once the shader is
     * rebuilt.
     */
    private boolean isShaderInvalidate = true;

    /**
     * 起始颜色
     */
    private int startColor = 0xFF69DBFF;
    /**
     * 结束颜色
     */
    private int endColor = 0xFFC4FFDF;
    private boolean isEnableGradient = true;

    public TextGradientView(Context context) {
        this(context, null);
    }

    public TextGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void installLinearGradientIfNeed() {
        // Disabling drops the gradient, so re-enabling always rebuilds it even when no
        // invalidation is pending.
        if (!isEnableGradient) {
            linearGradient = null;
            return;
        }
        if (linearGradient == null || isShaderInvalidate) {
            isShaderInvalidate = false;
            // This is the baseline of the first line; the gradient runs from its ascent to its
            // descent and repeats at that height down the following lines.
            float y = getLineBounds(0, null);
            float start = y + getPaint().ascent();
            float stop = y + getPaint().descent();
            linearGradient = new LinearGradient(0, start, 0, stop, startColor, endColor,
                    Shader.TileMode.REPEAT);
        }
    }

    public boolean getIsEnableGradient() {
        return isEnableGradient;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //存在行的时候，计算shader
        if (getLineCount() > 0) {
            installLinearGradientIfNeed();
        }
        getPaint().setShader(linearGradient);
        super.onDraw(canvas);
        // Clears the shader so it does not stay on the shared text paint outside onDraw.
        getPaint().setShader(null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isShaderInvalidate = true;
    }

    /**
     * 是否启用渐变色
     *
     * @param enableGradient 是否启用
     */
    public void setEnableGradient(boolean enableGradient) {
        isEnableGradient = enableGradient;
    }

    /**
     * 设置字体最终颜色
     *
     * @param endColor 颜色
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        isShaderInvalidate = true;
    }

    /**
     * 设置字体起始颜色
     *
     * @param startColor 字体起始颜色
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
        isShaderInvalidate = true;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        isShaderInvalidate = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        isShaderInvalidate = true;
    }

}
