/*
 * Scales layouts designed for one screen size to another. ScaleSpec holds the root's current size
 * and a design size, and scaleFactor picks the larger of the two size ratios. scaleView applies
 * that factor recursively to each view's minimum size, layout size, margins, padding, text size,
 * and some custom widgets' bar sizes and radii. It goes through scaleDimension so that special
 * size constants survive.
 */
package app.detect;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.TrackOverrideCreator;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.widget.RunHalfView;
import com.white.progressview.CircleProgressView;

public final class ViewScaler {
    public static int scaleDimension(float scale, int val) {
        if (val == 0 || val == -1 || val == -2) {
            return val; //不处理 0, WRAP_CONTENT, MATCH_PARENT.
        } else {
            // Example: scale 0.4 on 2 gives 0.8, truncated to 0, and 1 is returned so the size
            // doesn't vanish; scale 0.5 on −3 gives −1, and −3 is returned instead.
            int r = (int) (val * scale);
            // -1 和 -2  表示 MATCH_PARENT 和 WRAP_CONTENT, 因此做一下避免.
            return r == 0 ? 1 : r != -1 && r != -2 ? r : -3;
        }
    }

    public static float pythagoras(float x, float y) {
        return (float) TrackOverrideCreator.sqrtOfPowerPlus(y, 2.0D, Math.pow(x, 2.0D));
    }

    public static ScaleSpec createScaleSpec(float baseX, float baseY, ConstraintLayout root) {
        // The reference size is the root's current size; before the first layout both sides are 0.
        boolean isLandscape = root.getWidth() > root.getHeight();
        ScaleSpec spec = new ScaleSpec();
        spec.refWidth = root.getWidth();
        spec.refHeight = root.getHeight();
        // The base values are reordered to match the root's orientation: base 1920 and 1080 with a
        // portrait root give baseX 1080 and baseY 1920.
        spec.baseX = isLandscape ? Math.max(baseX, baseY) : Math.min(baseX, baseY);
        spec.baseY = isLandscape ? Math.min(baseX, baseY) : Math.max(baseX, baseY);

        return spec;
    }

    public static void scaleView(float scale, float baseDensity, View v) {
        if (v != null && scale != 0.0F && scale != 1.0F) {
            if (v.getMinimumWidth() > 0) {
                v.setMinimumWidth(scaleDimension(scale, v.getMinimumWidth()));
            }

            if (v.getMinimumHeight() > 0) {
                v.setMinimumHeight(scaleDimension(scale, v.getMinimumHeight()));
            }

            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                // A RatingBar keeps its layout width and height, but its margins, padding and
                // children are still scaled.
                if (!(v instanceof RatingBar)) {
                    lp.width = scaleDimension(scale, lp.width);
                    lp.height = scaleDimension(scale, lp.height);
                }

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    if (mlp.leftMargin != 0) {
                        mlp.leftMargin = scaleDimension(scale, mlp.leftMargin);
                    }

                    if (mlp.rightMargin != 0) {
                        mlp.rightMargin = scaleDimension(scale, mlp.rightMargin);
                    }

                    if (mlp.topMargin != 0) {
                        mlp.topMargin = scaleDimension(scale, mlp.topMargin);
                    }

                    if (mlp.bottomMargin != 0) {
                        mlp.bottomMargin = scaleDimension(scale, mlp.bottomMargin);
                    }
                }
            }

            int l = v.getPaddingLeft();
            int r = v.getPaddingRight();
            int t = v.getPaddingTop();
            int b = v.getPaddingBottom();
            // Padding is rewritten only when some side is non-zero; zero sides stay zero through
            // scaleDimension.
            if (l != 0 || r != 0 || t != 0 || b != 0) {
                v.setPadding(scaleDimension(scale, l), scaleDimension(scale, t), scaleDimension(scale, r), scaleDimension(scale, b));
            }

            final float textSizeRaw;
            float density;
            if (v instanceof TextView) {
                // getTextSize is in pixels, while setTextSize(float) takes sp, so dividing by the
                // density converts back. Example: 30 px × 1.5 = 45 px, density 3 gives 15 sp; with
                // a font scale of 1.2 the view reports 54 px, delta is 1.2, and 12.5 sp is set to
                // land on 45 px.
                textSizeRaw = ((TextView) v).getTextSize() * scale;
                if (textSizeRaw > 0.0F) {
                    density = baseDensity > 0.0F ? textSizeRaw / baseDensity : textSizeRaw;
                    ((TextView) v).setTextSize(density);
                    // 实际字号与期望偏差过大时再校正一次
                    float delta = ((TextView) v).getTextSize() / textSizeRaw;
                    if ((delta < 0.95F || delta > 1.05F) && delta > 0.0F) {
                        ((TextView) v).setTextSize(density / delta);
                    }
                }
            }

            // Custom widget sizes are scaled and truncated to int, without the minimum of 1 that
            // scaleDimension keeps.
            if (v instanceof CircleProgressView) {
                ((CircleProgressView) v).setNormalBarSize((int) ((float) ((CircleProgressView) v).getNormalBarSize() * scale));
                ((CircleProgressView) v).setReachBarSize((int) ((float) ((CircleProgressView) v).getReachBarSize() * scale));
                ((CircleProgressView) v).setRadius((int) ((float) ((CircleProgressView) v).getRadius() * scale));
            }

            if (v instanceof RunHalfView) {
                ((RunHalfView) v).setRadius((int) ((float) ((RunHalfView) v).getRadius() * scale));
            }

            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); ++i) {
                    // Each child is scaled inside its own try, so one failing child doesn't stop
                    // its siblings.
                    try {
                        scaleView(scale, baseDensity, vg.getChildAt(i));
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public static void scaleViewByDensity(float scale, View v) {
        if (v != null) {
            new ScaleScope();
            // The display density of the view's resources becomes the base for the text size
            // conversion.
            DisplayMetrics metrics = v.getResources().getDisplayMetrics();
            float density = metrics.density;
            try {
                scaleView(scale, density, v);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLayoutSize(View v, int w, int h) {
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // A view without params gets new ConstraintLayout params; existing params are changed
            // in place.
            if (lp == null) {
                v.setLayoutParams(new ConstraintLayout.LayoutParams(w, h));
            } else {
                lp.width = w;
                lp.height = h;
            }
        }

    }

    public static final class ScaleScope {
    }

    public static final class ScaleSpec {
        public float refWidth;
        public float refHeight;
        public float baseX;
        public float baseY;
        public float targetWidth;
        public float targetHeight;

        public final float scaleFactor(Context context) {
            // Uses the larger ratio so the scaled layout covers the reference size in both
            // directions. Example: if the base sizes convert to 1080 and 2000 px for a 1080 × 2340
            // root, the ratios are 1.0 and 1.17, and 1.17 is used.
            return Math.max((float)this.refWidth / DensityUtils.dpToPx(context, this.baseX), (float)this.refHeight / DensityUtils.dpToPx(context, this.baseY));
        }

        @Deprecated
        public final void applyToImage(ImageView iv) {
            // Here the base sizes are used as pixels without dp conversion; targetWidth and
            // targetHeight must be set first, and left at 0 they give a zero size.
            float scale = Math.max((float)this.refWidth / this.baseX, (float)this.refHeight / this.baseY);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = (int)(this.targetWidth * scale);
            lp.height = (int)(this.targetHeight * scale);

        }

        /**
         * Sizes the image like applyToImage, but keeps its centre: x and y move back by half the
         * change in size.
         */
        public final void applyCentered(ImageView iv) {
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            // When the params hold MATCH_PARENT or WRAP_CONTENT, the laid-out size serves as the
            // old size; for example, 100 px growing to 150 px moves x back by 25.
            int oldWidth = lp.width > 0 ? lp.width : iv.getWidth();
            int oldHeight = lp.height > 0 ? lp.height : iv.getHeight();
            applyToImage(iv);
            iv.setX(iv.getX() - (lp.width - oldWidth) / 2f);
            iv.setY(iv.getY() - (lp.height - oldHeight) / 2f);
        }

        public final void applyToView(View v) {
            float scale = this.scaleFactor(v.getContext());
            DisplayMetrics metrics = v.getResources().getDisplayMetrics();
            float density = metrics.density;
            ViewScaler.scaleView(scale, density, v);

        }
    }
}
