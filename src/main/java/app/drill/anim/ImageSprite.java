/*
 * A sprite whose view is an ImageView; it holds either a resource id or a drawable and applies it
 * to the view on request.
 */
package app.drill.anim;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageSprite extends Sprite {
    public int imageResId;
    public Drawable drawable;

    public ImageSprite(Activity activity, PointF position, PointF velocity, double startTime) {
        super(activity, position, velocity, startTime);
    }

    /**
     * Casts without a type check, so view must be an ImageView or null; applyDrawable checks the
     * type instead.
     */
    public final void applyImageResource() {
        if (view != null) {
            ((ImageView) view).setImageResource(imageResId);
        }
    }

    public final void applyDrawable() {
        if (view != null && (view instanceof ImageView)) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }
}
