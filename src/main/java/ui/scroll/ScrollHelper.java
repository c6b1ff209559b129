/*
 * Static helpers for a pull-to-refresh layout: dp conversion, checks on whether content under a
 * touch point can still scroll, measuring a view's natural height, and a viscous Interpolator.
 * canScrollUpAt and canScrollDownAt walk down from a view to the deepest visible child under the
 * touch point. They use getChildHitPoint to move the point into each child's coordinates, and a
 * srl_tag of "fixed", "fixed-top" or "fixed-bottom" ends the search.
 */
package ui.scroll;

import com.fenratia.gsport.utils.pose.MathUtils;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.kernel.R;

import androidx.core.view.ScrollingView;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

public final class ScrollHelper implements Interpolator {
	public static final float density = Resources.getSystem().getDisplayMetrics().density;
	/**
	 * Scales the curve so that getInterpolation(1) gives 1; offset is 1 minus that product, so it
	 * comes to about zero.
	 */
	public static final float scale = 1f / viscousCurve(1f);
	public static final float offset = 1f - scale * viscousCurve(1f);

	public static int dpToPx(float dpValue) {
		// Rounds half up for positive values, e.g. 10 dp at density 2.75 gives (int) 28.0 = 28.
		return (int) (dpValue * density + 0.5f);
	}

	/**
	 * RefreshComponent instances never count, whatever other type they also have.
	 */
	public static boolean isScrollableView(View view) {
		// Views that scroll themselves count, and so do ViewPager and NestedScrollingParent
		// containers.
		return !(view instanceof com.scwang.smart.refresh.layout.api.RefreshComponent) && ((!(view instanceof com.scwang.smart.refresh.layout.api.RefreshComponent) && (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView || view instanceof WebView || view instanceof NestedScrollingChild)) || view instanceof ViewPager || view instanceof NestedScrollingParent);
	}

	// Returns false while the view can still scroll down; otherwise descends into the touched child
	// of a non-scrolling container, where a "fixed" or "fixed-top" tag ends the search with false.
	public static boolean canScrollDownAt(View target, PointF point, boolean includeDefaultScrollable) {
		if (target.canScrollVertically(1) && target.getVisibility() == View.VISIBLE) {
			return false;
		} else if (target instanceof ViewGroup && point != null && (target instanceof com.scwang.smart.refresh.layout.api.RefreshComponent || !(target instanceof AbsListView || target instanceof ScrollView || target instanceof ScrollingView || target instanceof WebView || target instanceof NestedScrollingChild))) {
			View child;
			final PointF hitLocal = new PointF();
			final ViewGroup group = (ViewGroup) target;
			for (int i = group.getChildCount(); i > 0; ) {
				child = group.getChildAt(--i);
				if (getChildHitPoint(group, child, point.x, point.y, hitLocal)) {
					Object tag = child.getTag(R.id.srl_tag);
					if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
						return false;
					}
					// Moves the shared point into the child's coordinates for the recursive call,
					// then restores it for the caller.
					point.offset(hitLocal.x, hitLocal.y);
					boolean canScrollDown = canScrollDownAt(child, point, includeDefaultScrollable);
					point.offset(-hitLocal.x, -hitLocal.y);
					return canScrollDown;
				}
			}
		}
		// With no child hit, true is forced by the flag, or else comes from whether the view can
		// scroll up.
		return includeDefaultScrollable || target.canScrollVertically(-1);
	}

	// Returns false while the view can still scroll up; otherwise descends into the touched child,
	// where a "fixed" or "fixed-bottom" tag ends the search with false.
	public static boolean canScrollUpAt(View target, PointF point) {
		if (target.canScrollVertically(-1) && target.getVisibility() == View.VISIBLE) {
			return false;
		}

		if (target instanceof ViewGroup && point != null) {
			View child;
			final PointF hitLocal = new PointF();
			final ViewGroup group = (ViewGroup) target;
			for (int i = group.getChildCount(); i > 0; ) {
				child = group.getChildAt(--i);
				if (getChildHitPoint(group, child, point.x, point.y, hitLocal)) {
					Object tag = child.getTag(R.id.srl_tag);
					if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
						return false;
					}
					point.offset(hitLocal.x, hitLocal.y);
					boolean canScrollUp = canScrollUpAt(child, point);
					point.offset(-hitLocal.x, -hitLocal.y);
					return canScrollUp;
				}
			}
		}
		// Unlike canScrollDownAt, a leaf or a miss returns true unconditionally.
		return true;
	}

	public static boolean getChildHitPoint(View parent, View child, float parentX, float parentY, PointF pointF) {
		if (child.getVisibility() != View.VISIBLE) {
			return false;
		}
		float[] point = new float[]{parentX, parentY};
		// E.g. parent scrollX 0, child left 100 and parentX 150 give local x 50, and pointF gets
		// the delta -100 that the callers add to their point.
		point[0] = point[0] + (parent.getScrollX() - child.getLeft());
		point[1] = point[1] + (parent.getScrollY() - child.getTop());
		boolean result = point[0] >= 0f && point[1] >= 0f && point[0] < child.getWidth() && point[1] < child.getHeight();
		if (result) {
			pointF.set(point[0] - parentX, point[1] - parentY);
		}
		return result;
	}

	public static int measureHeight(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width is measured against a zero, unspecified parent spec. Height is exact for a
		// positive lp.height and unspecified otherwise, so the view reports its content height.
		int spec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int spec2 = lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec2);
		return view.getMeasuredHeight();
	}

	public static float viscousCurve(float x) {
		// Stretches input 0..1 to 0..8. Below 1 the curve is x - (1 - e^-x), e.g. input 0.1 gives
		// 0.8 - 0.551 = 0.249; beyond that, the tail comes from MathUtils.blend with e^(1-x).
		x = 8f * x;
		if (x < 1) {
			return x - (1 - (float) Math.exp(-x));
		}
		float start = 0.36787945f;
		return MathUtils.blend(1f, (float) Math.exp(1 - x), 0.63212055f, start);
	}

	@Override
	public float getInterpolation(float x) {
		x = scale * viscousCurve(x);
		// The offset is added only to positive values, so 0 stays 0.
		return x > 0 ? x + offset : x;
	}
}
