/*
 * Drill scene that hands almost every lifecycle step to BaseDrillScene. It adds a static helper
 * that animates a pair of cards, and it calls drillStarted after the base class handles each
 * animation frame.
 */
package app.drill3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import java.util.concurrent.CopyOnWriteArrayList;

import com.bravevik.app.ui.drill.BaseDrillScene;

public class DrillScene extends BaseDrillScene {

    public DrillScene() {
        new CopyOnWriteArrayList();
    }

    /**
     * The dim card shrinks to 30% scale with its corner radius moving to targetRadius, while the
     * focus card returns to full scale with square corners. All animators start together and run
     * for 1000 ms. A null card is skipped, so passing one null animates only the other.
     */
    public static void animateCardPair(CardView focusCard, CardView dimCard, float targetRadius) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (dimCard != null) {
            animatorSet.play(ObjectAnimator.ofFloat(dimCard, "scaleX", dimCard.getScaleX(), 0.3f));
            animatorSet.play(ObjectAnimator.ofFloat(dimCard, "scaleY", dimCard.getScaleY(), 0.3f));
            // "radius" is animated by name, so ObjectAnimator drives CardView's radius getter and
            // setter.
            animatorSet.play(ObjectAnimator.ofFloat(dimCard, "radius", dimCard.getRadius(), targetRadius));
        }
        if (focusCard != null) {
            animatorSet.play(ObjectAnimator.ofFloat(focusCard, "scaleX", focusCard.getScaleX(), 1.0f));
            animatorSet.play(ObjectAnimator.ofFloat(focusCard, "scaleY", focusCard.getScaleY(), 1.0f));
            animatorSet.play(ObjectAnimator.ofFloat(focusCard, "radius", focusCard.getRadius(), 0.0f));
        }
        animatorSet.setDuration(1000L);
        animatorSet.start();
    }

    @Override
    public boolean isDrillStarted() {
        return super.isDrillStarted();
    }

    @Override
    public void endDrill() {
        super.endDrill();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void initScene() {
        super.initScene();
    }

    @Override
    public boolean needUpdateView() {
        return super.needUpdateView();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        super.onAnimationUpdate(valueAnimator);
        // drillStarted runs on every frame update, after the base class has handled it.
        drillStarted();
    }

    @Override
    public void startAlign() {
        super.startAlign();
    }

    @Override
    public void startDrill() {
        super.startDrill();
        System.currentTimeMillis();
    }

    @Override
    public void startPrepareCountDown() {
        super.startPrepareCountDown();
    }
}
