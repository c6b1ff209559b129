/*
 * Draws a rounded-rectangle path with a blurred paint shadow inside a ConstraintLayout Layer
 * helper, insetting the shape by the helper's padding to leave room for the shadow. Corner radii
 * come from styled attributes or setCornerRadius, and the color from attributes or setShadowColor.
 * Blur radius and offsets are derived from padding unless an offset was set explicitly. All of
 * this becomes path and paint state only in onSizeChanged, and onDraw just draws that path, so
 * changes made after the last size change show up at the next one.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.constraintlayout.helper.widget.Layer;

import com.bravevik.app.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * Adapt to shadow view in constraintLayout
 */
public class ShadowLayer extends Layer {

	/**
	 * Bit flags for CornerIndex: LEFT_TOP 1, LEFT_BOTTOM 16, RIGHT_TOP 256, RIGHT_BOTTOM 4096;
	 * ALL_IN_ONE is their union, 4369.
	 */
	public static final int LEFT_TOP = 1;
	public static final int RIGHT_TOP = 1 << 8;
	public static final int RIGHT_BOTTOM = 1 << 12;
	public static final int LEFT_BOTTOM = 1 << 4;
	public static final int ALL_IN_ONE = LEFT_TOP | RIGHT_TOP | RIGHT_BOTTOM | LEFT_BOTTOM;
	private int shadowColor = 0xffff00ff;
	private int shadowRadius = 20;
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Set by setOffsetX or setOffsetY; once true, calculateShadowOffsetAndRadius keeps the given
	 * offset instead of deriving it from padding.
	 */
	private boolean customOffsetX = false;
	private boolean customOffsetY = false;

	private final RectF rect = new RectF();
	private final Path path = new Path();
	private final Paint paint = new Paint();

	/**
	 * Eight values, an x and a y radius per corner, in Path order: top-left, top-right,
	 * bottom-right, bottom-left.
	 */
	private final float[] outRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

	public ShadowLayer(Context context) {
		this(context, null);
	}

	public ShadowLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(attrs);
		initShadow();
	}

	/**
	 * Derives the shadow radius and offset from the padding.
	 */
	private void calculateShadowOffsetAndRadius() {
		// The padding sums are halved. For example, start 10, end 30, top 20 and bottom 20 give
		// horizontalDiff 20 and verticalDiff 20, a radius of min(20, 20) / 2 = 10, offsetX 20 - 10
		// = 10 and offsetY 0, so the shadow leans toward the side with more padding. Integer
		// division truncates odd sums.
		int horizontalDiff = (getPaddingStart() + getPaddingEnd()) / 2;
		int verticalDiff = (getPaddingTop() + getPaddingBottom()) / 2;
		shadowRadius = Math.min(horizontalDiff, verticalDiff) / 2;
		if (!customOffsetX) offsetX = horizontalDiff - getPaddingStart();
		if (!customOffsetY) offsetY = verticalDiff - getPaddingTop();
	}

	private int getPaintColor() {
		Drawable background = getBackground();
		if (background instanceof ColorDrawable) {
			return ((ColorDrawable) background).getColor();
		}
		return Color.WHITE;
	}

	private void initAttributeSet(AttributeSet attrs) {
		if (attrs == null) return;
		// Attributes are read by raw index 0 to 5. A corner radius is applied only when its
		// dimension is positive, and index 2, checked last, overwrites all eight radii when
		// positive. Without attrs the field defaults stay; with attrs an absent color becomes
		// white.
		TypedArray styleList = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ShadowLayer, 0, 0);
		shadowColor = styleList.getColor(5, Color.WHITE);
		int cornerLeftTop = (int) styleList.getDimension(1, 0);
		if (cornerLeftTop > 0) {
			outRadii[0] = outRadii[1] = cornerLeftTop;
		}
		int cornerRightTop = (int) styleList.getDimension(4, 0);
		if (cornerRightTop > 0) {
			outRadii[2] = outRadii[3] = cornerRightTop;
		}
		int cornerRightBottom = (int) styleList.getDimension(3, 0);
		if (cornerRightBottom > 0) {
			outRadii[4] = outRadii[5] = cornerRightBottom;
		}
		int cornerLeftBottom = (int) styleList.getDimension(0, 0);
		if (cornerLeftBottom > 0) {
			outRadii[6] = outRadii[7] = cornerLeftBottom;
		}
		int cornerAll = (int) styleList.getDimension(2, 0);
		if (cornerAll > 0) {
			Arrays.fill(outRadii, cornerAll);
		}
		styleList.recycle();
	}

	private void initShadow() {
		// A software layer is set so the paint's shadow layer is rendered under the path drawn
		// with it.
		setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
		// The shape itself is always filled white; only the shadow takes shadowColor.
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	/**
	 * Shrinks rect by the padding on each side. This must follow the reset to 0, 0, w, h in
	 * onSizeChanged, or the insets would add up across size changes.
	 */
	private void insetRect() {
		rect.left += getPaddingStart();
		rect.top += getPaddingTop();
		rect.right -= getPaddingEnd();
		rect.bottom -= getPaddingBottom();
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

		calculateShadowOffsetAndRadius();
		insetRect();
		// Reset first so the rectangle from the previous size is not kept in the path.
		path.reset();
		path.addRoundRect(rect, outRadii, Path.Direction.CW);

		// The only place shadowRadius, the offsets and shadowColor are applied to the paint.
		paint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
	}

	/**
	 * Sets the radius of the first corner found in {@code corner}.
	 */
	public void setCornerRadius(@CornerIndex int corner, int defaultRadius) {
		// Masks off bits outside the four corners, then applies only the first match in the order
		// LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM. ALL_IN_ONE therefore sets just the
		// top-left pair, and 0 changes nothing. The path picks up the new radius only at the next
		// onSizeChanged.
		corner &= ALL_IN_ONE;
		if ((corner & LEFT_TOP) != 0) {
			outRadii[0] = outRadii[1] = defaultRadius;
		} else if ((corner & RIGHT_TOP) != 0) {
			outRadii[2] = outRadii[3] = defaultRadius;
		} else if ((corner & RIGHT_BOTTOM) != 0) {
			outRadii[4] = outRadii[5] = defaultRadius;
		} else if ((corner & LEFT_BOTTOM) != 0) {
			outRadii[6] = outRadii[7] = defaultRadius;
		}
	}

	/**
	 * From now on offsetX is no longer derived from padding; the value reaches the paint at the
	 * next onSizeChanged.
	 */
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
		customOffsetX = true;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
		customOffsetY = true;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	@IntDef(value = {
			LEFT_TOP,
			RIGHT_TOP,
			RIGHT_BOTTOM,
			LEFT_BOTTOM,
			ALL_IN_ONE
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface CornerIndex {
	}
}
