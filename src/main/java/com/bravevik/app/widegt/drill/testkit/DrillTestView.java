/*
 * Draws a row or column of equal chips, one for each indexed item, filled from the attached edge
 * in proportion to current over total and labelled with the current value. updateItem stores
 * values in a growable StatusValue array and raises chipCount, which makes calculateChip recompute
 * the gap, the chip size and the text size from the view size; onSizeChanged and setAttachSide
 * recompute them too. onDraw walks the chips along the axis that attachSide selects.
 * getProgressRatio sets the fill colour before each bar is drawn, and onDrawText then switches the
 * paint to the text colour.
 */
package com.bravevik.app.widegt.drill.testkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * 测试项进度显示控件.
 */
public class DrillTestView extends View {

    /**
     * 左侧.
     */
    public static final int LEFT_SIDE = 1;

    /**
     * 顶部.
     */
    public static final int TOP_SIDE = 1 << 1;

    /**
     * 右侧.
     */
    public static final int RIGHT_SIDE = 1 << 2;

    /**
     * 底部.
     */
    public static final int BOTTOM_SIDE = 1 << 3;

    /**
     * 矩形间隙比率.
     */
    private float chipGapRatio = .05f;

    /**
     * getProgressRatio picks among these: progressColor for a ratio from 0 up to below 1,
     * successColor at exactly 1, and failColor for any negative ratio.
     */
    private int progressColor = Color.YELLOW;
    private int successColor = Color.GREEN;
    private int failColor = Color.RED;
    private int textColor = Color.WHITE;

    /**
     * Setting the text colour does not redraw the view, so the new colour shows at the next
     * onDraw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 显示次数矩形数.
     */
    private int chipCount;

    /**
     * 矩形间隙.
     */
    private int chipGapDim;

    /**
     * 矩形宽度.
     */
    private int chipWidth;

    /**
     * 矩形高度.
     */
    private int chipHeight;

    /**
     * 绘图.
     */
    private Paint mPaint;

    /**
     * 数据模型集合.
     */
    private StatusValue[] statusValueArray = new StatusValue[10];

    /**
     * 贴边方向.
     */
    private int attachSide = LEFT_SIDE;

    /**
     * 匹配进度条宽高.
     */
    private final Rect tempRect = new Rect();

    /**
     * 此单元区域大小.
     */
    private final Rect chipRect = new Rect();

    /**
     * 字体大小.
     */
    private float textSize;

    public DrillTestView(Context context) {
        this(context, null);
    }

    public DrillTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算单元尺寸.
     */
    private void calculateChip() {

        if (chipCount == 0) {
            return;
        }
        // Only the exact values LEFT_SIDE and RIGHT_SIDE stack chips vertically; any other value,
        // including a combined flag such as LEFT_SIDE | TOP_SIDE, lays them out horizontally.
        if (attachSide == LEFT_SIDE || attachSide == RIGHT_SIDE) {
            chipGapDim = (int) (getHeight() * chipGapRatio);
            if (chipGapDim < 1) {
                chipGapDim = 1;
            }
            chipWidth = getWidth();
            // The gaps sit before the first chip, between chips and after the last, hence
            // chipCount + 1. A height of 200 at ratio .05 gives a gap of 10, and 3 chips get (200
            // - 40) / 3 = 53 px each after integer division; the text candidate below is then half
            // the smaller side.
            chipHeight = (getHeight() - (chipCount + 1) * chipGapDim) / chipCount;
        } else {
            chipGapDim = (int) (getWidth() * chipGapRatio);
            if (chipGapDim < 1) {
                chipGapDim = 1;
            }
            chipWidth = (getWidth() - (chipCount + 1) * chipGapDim) / chipCount;
            chipHeight = getHeight();
        }

        if (mPaint == null) {
            mPaint = new Paint();
        }

        float textSize = Math.min(chipWidth, chipHeight) / 2f;

        // Before layout the view size is 0, so this falls back to 10 without keeping it.
        if (textSize <= 0) {
            mPaint.setTextSize(this.textSize == 0 ? 10 : this.textSize);
            return;
        }
        // Here the stored size only shrinks. A value from setTextSize is kept unless the chips are
        // too small for it, and once lowered it is not raised when the view grows.
        if (this.textSize == 0 || this.textSize > textSize) {
            this.textSize = textSize;
        }
        mPaint.setTextSize(this.textSize);

    }

    /**
     * 获取进度尺寸.
     *
     * @param totalDim 总大小
     * @param ratio    进度比率
     * @return 进度尺寸
     */
    private int getProgressDim(int totalDim, float ratio) {
        // A negative ratio marks failure and fills the whole chip length.
        if (ratio < 0) {
            return totalDim;
        }
        return (int) (totalDim * ratio);
    }

    private float getProgressRatio(StatusValue statusValue) {
        // The result is clamped to [-1, 1], so a current of 3 over a total of 2 draws as complete.
        float ratio = statusValue.current / statusValue.total;
        if (ratio > 1.0f) {
            ratio = 1.0f;
        } else if (ratio < -1.0f) {
            ratio = -1.0f;
        }

        // This sets the paint colour as a side effect, so onDraw must call it before drawRect. It
        // also restores the fill colour after the previous chip's text.
        if (ratio == 1.0f) {
            mPaint.setColor(successColor);
        } else if (ratio < 0) {
            mPaint.setColor(failColor);
        } else {
            mPaint.setColor(progressColor);
        }
        return ratio;

    }

    private void onDrawText(Canvas canvas, Rect chipRect, StatusValue statusValue) {
        // The label is the raw float, so a success drawn through updateItem(index, true) shows
        // "1.0".
        String str = String.valueOf(statusValue.current);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(textColor);

        float top = mPaint.ascent();
        float bottom = mPaint.descent();
        // ascent is negative and descent is positive, so moving the baseline by minus their mean
        // centres the glyphs on the chip centre.
        float offset = -(top + bottom) / 2;

        canvas.drawText(str, chipRect.centerX(), chipRect.centerY() + offset, mPaint);
    }

    /**
     * 获取贴边方向.
     *
     * @return 贴边方向
     */
    public int getAttachSide() {
        return attachSide;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // chipCount becomes positive only in updateItem, whose call to calculateChip has created
        // mPaint by then.
        if (chipCount <= 0) {
            return;
        }

        int posStart = 0;

        for (int i = 0; i < chipCount; i++) {
            posStart += chipGapDim;
            int posEnd;

            StatusValue statusValue = statusValueArray[i];
            if (attachSide == LEFT_SIDE || attachSide == RIGHT_SIDE) {
                posEnd = posStart + chipHeight;

                // An index that was never updated leaves an empty slot but still uses up its
                // position, so later chips keep their place.
                if (statusValue == null) {
                    posStart = posEnd;
                    continue;
                }

                // 绘制
                float ratio = getProgressRatio(statusValue);
                int dim = getProgressDim(chipWidth, ratio);
                tempRect.top = posStart;
                tempRect.bottom = posEnd;

                if (attachSide == LEFT_SIDE) {
                    tempRect.left = 0;
                    tempRect.right = dim;
                } else {
                    tempRect.left = getWidth() - dim;
                    tempRect.right = getWidth();
                }
                canvas.drawRect(tempRect, mPaint);
                // The label area spans the whole chip across the view, so the text stays centred
                // however full the bar is.
                chipRect.set(0, tempRect.top, getWidth(), tempRect.bottom);

            } else {
                posEnd = posStart + chipWidth;

                if (statusValue == null) {
                    posStart = posEnd;
                    continue;
                }

                float ratio = getProgressRatio(statusValue);
                int dim = getProgressDim(chipHeight, ratio);
                tempRect.left = posStart;
                tempRect.right = posEnd;

                // TOP_SIDE fills downward from the top; any other horizontal value fills upward
                // from the bottom.
                if (attachSide == TOP_SIDE) {
                    tempRect.top = 0;
                    tempRect.bottom = dim;
                } else {
                    tempRect.top = getHeight() - dim;
                    tempRect.bottom = getHeight();
                }
                canvas.drawRect(tempRect, mPaint);
                chipRect.set(tempRect.left, 0, tempRect.right, getHeight());

            }
            onDrawText(canvas, chipRect, statusValue);
            posStart = posEnd;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPaint == null) {
            mPaint = new Paint();
        }
        calculateChip();
    }

    /**
     * 设置贴边.
     *
     * @param attachSide 贴边方向
     */
    public void setAttachSide(int attachSide) {
        this.attachSide = attachSide;
        calculateChip();
    }

    /**
     * 矩形间隙比率.
     *
     * @param chipGapRatio 表示矩形间隙与视图边长的比率,取值默认为.05
     */
    public void setChipGapRatio(float chipGapRatio) {
        this.chipGapRatio = chipGapRatio;
    }

    /**
     * 失败颜色.
     *
     * @param failColor 失败颜色
     */
    public void setFailColor(int failColor) {
        this.failColor = failColor;
    }

    /**
     * 进度颜色.
     *
     * @param progressColor 进度颜色
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 成功颜色.
     *
     * @param successColor 成功颜色
     */
    public void setSuccessColor(int successColor) {
        this.successColor = successColor;
    }

    /**
     * 设置字体大小.
     *
     * @param textSize 字体大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 更新单元状态.
     *
     * @param index   索引位置
     * @param success true:成功   false:失败
     */
    public void updateItem(int index, boolean success) {
        // Success maps to 1 of 1, drawn at full length in successColor. Failure maps to -1 of 1,
        // also drawn at full length, in failColor.
        if (success) {
            updateItem(index, 1f, 1f);
        } else {
            updateItem(index, -1f, 1f);
        }
    }

    /**
     * 更新单元进度.
     *
     * @param index   索引值
     * @param current 当前值
     * @param total   目标值
     */
    public void updateItem(int index, float current, float total) {

        // Updating a higher index adds chips up to it and resizes all of them, so updating index 4
        // on a 2-chip view makes 5 chips.
        if (index + 1 > chipCount) {
            chipCount = index + 1;
            calculateChip();
        }

        if (index < statusValueArray.length) {
            StatusValue value = statusValueArray[index];
            if (value == null) {
                value = new StatusValue();
            }
            value.current = current;
            value.total = total;
            statusValueArray[index] = value;
        } else {
            // The array doubles and the call repeats until the index fits; index 25 grows the
            // array from 10 to 20 to 40.
            statusValueArray = Arrays.copyOf(statusValueArray, statusValueArray.length * 2);
            updateItem(index, current, total);
        }
        invalidate();
    }

    /**
     * Holds one chip's current and total. The constructor is private, so only DrillTestView
     * creates instances, through updateItem.
     */
    public static class StatusValue {

        private float current;
        private float total;

        private StatusValue() {
        }
    }
}
