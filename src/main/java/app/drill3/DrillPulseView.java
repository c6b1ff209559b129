/*
 * Adds an indicator image to a drill screen the first time the drill starts and animates its scale
 * as a pulse. startDrill must run before animatePulse, because the image is created only in
 * startDrill and animatePulse uses it directly.
 */
package app.drill3;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.OrientationState;
import com.bravevik.app.R;

import app.detect.PulseAnimator;
import app.detect.ViewScaler;

public class DrillPulseView extends DrillBaseActivity {

    public ImageView indicatorImage;

    /**
     * The inputs are clamped before animating. A non-positive duration becomes 33 ms, and the
     * duration is then held between 16 and 500, so 10 becomes 16 and 900 becomes 500. The end
     * scale is held between 0.3 and 1.0, so 0.1 becomes 0.3. A NaN scale returns without touching
     * the image.
     */
    public final void animatePulse(float targetScale, int durationMs, boolean isIncreasing) {
        if (Float.isNaN(targetScale)) return;

        int clampedDuration = durationMs <= 0 ? 33 : durationMs;
        clampedDuration = clampedDuration > 16 ? clampedDuration : 16;
        clampedDuration = clampedDuration > 500 ? 500 : clampedDuration;

        float endScale = Math.max(0.3f, targetScale);
        if (endScale > 1.0f) {
            endScale = 1.0f;
        }

        indicatorImage.setImageResource(isIncreasing ? R.drawable.guide_plank_animation1 : R.drawable.guide_plank_animation2);
        PulseAnimator.animate(indicatorImage, 1.0f, endScale, 1.0f, clampedDuration);
    }

    public final void onReset() {
    }

    @Override
    public void startDrill() {
        // The image is built and added only once; later calls reuse it and only reset its drawable
        // and scale below.
        if (indicatorImage == null) {
            indicatorImage = new ImageView(getContext());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            // Zero is ConstraintLayout's parent id, so the image is centered horizontally and a
            // vertical bias of 0.8 places it toward the bottom.
            params.startToStart = 0;
            params.endToEnd = 0;
            params.topToTop = 0;
            params.bottomToBottom = 0;
            params.verticalBias = 0.8f;
            indicatorImage.setLayoutParams(params);

            // When OrientationState.landscape is true, the design base swaps width and height.
            boolean landscape = OrientationState.landscape;
            float baseWidth = landscape ? 812f : 375f;
            float baseHeight = landscape ? 375f : 812f;

            ViewScaler.ScaleSpec scaleSpec = new ViewScaler.ScaleSpec();
            scaleSpec.baseX = baseWidth;
            scaleSpec.baseY = baseHeight;
            scaleSpec.targetWidth = 85f;
            scaleSpec.targetHeight = 81f;
            scaleSpec.refWidth = getCl_root().getWidth();
            scaleSpec.refHeight = getCl_root().getHeight();
            scaleSpec.applyToImage(indicatorImage);

            getCl_root().addView(indicatorImage);
        }

        indicatorImage.setImageResource(R.drawable.guide_plank_animation2);
        indicatorImage.setScaleX(1f);
        indicatorImage.setScaleY(1f);

        super.startDrill();
    }
}
