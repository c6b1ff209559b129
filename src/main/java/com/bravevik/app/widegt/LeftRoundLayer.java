/*
 * Draws a white shape whose left end is a half circle and whose right corners are square, with a
 * soft shadow, inside the layer bounds inset by the start padding. onSizeChanged rebuilds the path
 * and shadow for each new size. onDraw paints that path after the layer's own drawing.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.helper.widget.Layer;

/**
 * 左半圆形
 */
public class LeftRoundLayer extends Layer {


    private int shadowColor = 0xFFFF00FF;
    private int shadowRadius = 20;
    private int offsetX = 0;//x偏移量
    private int offsetY = 0;//y偏移量

    float[] outRadii;
    private RectF rect = new RectF();
    private Path path = new Path();
    private Paint paint = new Paint();


    public LeftRoundLayer(Context context) {
        this(context, null);
    }

    public LeftRoundLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radii come in x,y pairs per corner, in the order top-left, top-right, bottom-right,
        // bottom-left. Slots 0,1 and 6,7 therefore round only the left side.
        outRadii = new float[]{shadowRadius, shadowRadius, 0, 0, 0, 0, shadowRadius, shadowRadius};
        initShadow();
    }

    private void initShadow() {
        shadowColor = 0x0A001C4E;
        // 阴影需要软件绘制层
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;
        // The start padding serves as both the inset and the shadow blur. Example: 300×100 with
        // padding 20 gives a 260×60 rect and left radii of 30, a full half circle.
        shadowRadius = getPaddingStart();
        rect.inset(shadowRadius, shadowRadius);
        outRadii[0] = rect.height() / 2;
        outRadii[1] = rect.height() / 2;
        outRadii[6] = rect.height() / 2;
        outRadii[7] = rect.height() / 2;
        path.reset();
        path.addRoundRect(rect, outRadii, Path.Direction.CW);
        // The offsets and color are read only here, so their setters take effect at the next size
        // change.
        paint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);

    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }
}
