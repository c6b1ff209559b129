/*
 * Every forwarding method reads the single delegate field on each call, so replacing it switches
 * later sizing, drawing and tinting to the new drawable. Only the constructor sets up the callback
 * link. Tint, hotspot and auto-mirror calls go through DrawableCompat, which applies them on API
 * levels where the plain Drawable method is missing. The delegate must be non-null for any
 * forwarding call, since none of them checks it.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/*
包装另一个 Drawable，把绘制、状态和回调转发给它
 */
public class WrappedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Public and reassignable; assigning it directly skips the callback hand-off that the
     * constructor performs.
     */
    public Drawable delegate;

    public WrappedDrawable(Drawable drawable) {
        if (delegate != null) {
            delegate.setCallback(null);
        }
        this.delegate = drawable;
        // A null argument is stored without error, but any later forwarding call then throws
        // NullPointerException.
        if (delegate != null) {
            delegate.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    public final int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    public final int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    public final int getMinimumWidth() {
        return delegate.getMinimumWidth();
    }

    public final int getMinimumHeight() {
        return delegate.getMinimumHeight();
    }

    public final int getOpacity() {
        return delegate.getOpacity();
    }

    public final int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    public final boolean getPadding(Rect rect) {
        return delegate.getPadding(rect);
    }

    public final Region getTransparentRegion() {
        return delegate.getTransparentRegion();
    }

    /**
     * Returns whatever the delegate reports as current, not this wrapper.
     */
    public final Drawable getCurrent() {
        return delegate.getCurrent();
    }

    public final int[] getState() {
        return delegate.getState();
    }

    /**
     * Bounds set on the wrapper are pushed to the delegate, so both draw in the same rectangle.
     */
    public final void onBoundsChange(Rect rect) {
        delegate.setBounds(rect);
    }

    /**
     * The wrapper's own setLevel invalidates only when this returns true, which mirrors the
     * delegate's answer.
     */
    public final boolean onLevelChange(int i) {
        return delegate.setLevel(i);
    }

    public final void setAlpha(int i) {
        delegate.setAlpha(i);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    public final void setAutoMirrored(boolean z) {
        androidx.core.graphics.drawable.DrawableCompat.setAutoMirrored(delegate, z);
    }

    public final boolean isAutoMirrored() {
        return androidx.core.graphics.drawable.DrawableCompat.isAutoMirrored(delegate);
    }

    public final void setFilterBitmap(boolean z) {
        delegate.setFilterBitmap(z);
    }

    public final void setDither(boolean z) {
        delegate.setDither(z);
    }

    public final void jumpToCurrentState() {
        delegate.jumpToCurrentState();
    }

    public final void setChangingConfigurations(int i) {
        delegate.setChangingConfigurations(i);
    }

    public final boolean isStateful() {
        return delegate.isStateful();
    }

    public void setHotspot(float f, float f2) {
        androidx.core.graphics.drawable.DrawableCompat.setHotspot(delegate, f, f2);
    }

    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        androidx.core.graphics.drawable.DrawableCompat.setHotspotBounds(delegate, i, i2, i3, i4);
    }

    public final void setTint(int i) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(delegate, i);
    }

    public final void setTintList(ColorStateList colorStateList) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(delegate, colorStateList);
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        androidx.core.graphics.drawable.DrawableCompat.setTintMode(delegate, mode);
    }

    /**
     * Overrides setState itself rather than onStateChange, so the wrapper's own state array is
     * never stored; getState reads the delegate's instead.
     */
    public boolean setState(int[] iArr) {
        return delegate.setState(iArr);
    }

    /**
     * The source argument is ignored: any invalidation from the delegate becomes an invalidation
     * of the wrapper, which its own callback then receives.
     */
    public final void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    /**
     * Runnables are scheduled under the wrapper, so the wrapper's callback sees the wrapper, not
     * the delegate, as the drawable to animate.
     */
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    /**
     * super runs first so the wrapper's own flag always updates. Because | does not short-circuit,
     * the delegate is always called as well.
     */
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) | delegate.setVisible(z, z2);
    }
}
