/*
 * Draws every Path passed to setPath, all in one colour and one paint style. setPath fills a
 * lazily created list, skipping null entries, and invalidates; onDraw then draws each stored Path
 * with the shared paint.
 */
package com.bravevik.app.widegt.drill.testkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形描绘提示控件.
 */
public class PathHintView extends View {

    /**
     * 画笔.
     */
    private Paint mPaint = new Paint();

    /**
     * Stays null until setPath or the first size change; onDraw treats null and empty alike and
     * draws nothing.
     */
    private List<Path> pathList;

    private Paint.Style paintStyle = Paint.Style.FILL;

    /**
     * 路径颜色.
     */
    private int pathColor = Color.RED;

    public PathHintView(Context context) {
        this(context, null);
    }

    public PathHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initList() {
        if (pathList == null) {
            pathList = new ArrayList<>(2);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathList == null || pathList.isEmpty()) {
            return;
        }

        mPaint.setColor(pathColor);
        mPaint.setStyle(paintStyle);
        for (Path path : pathList) {
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPaint == null) {
            mPaint = new Paint();
        }

        initList();
    }

    /**
     * 设置样式.
     *
     * @param paintStyle 样式
     */
    public void setPaintStyle(Paint.Style paintStyle) {
        // The colour and style setters take effect at the next onDraw and do not trigger one.
        this.paintStyle = paintStyle;
    }

    /**
     * 设置路径.
     *
     * @param paths 路径
     */
    public void setPath(Path... paths) {
        initList();
        pathList.clear();
        // The list keeps the given Path objects themselves, so later edits to them appear on the
        // next redraw. Calling setPath with no arguments clears the view.
        for (Path path : paths) {
            if (path == null) {
                continue;
            }
            pathList.add(path);
        }
        invalidate();
    }

    /**
     * 设置路径颜色.
     *
     * @param pathColor 路径颜色
     */
    public void setPathColor(int pathColor) {
        this.pathColor = pathColor;
    }
}
