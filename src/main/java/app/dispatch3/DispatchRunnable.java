/*
 * Runs one deferred UI action, chosen by type, on a target object with an int and a payload. The
 * constructors only store the four fields, and run() casts target and payload to whatever the
 * chosen case expects, so a type paired with the wrong objects throws ClassCastException. Types 2
 * and 3 show a score animation at a point. Type 4 restyles a score view and shows a hint. Type 5
 * hides one hole and animates a pause icon at a point. Any other type requests drill permission.
 */
package app.dispatch3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.Toast;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.ui.drill.BasketballDribbleActivity;
import com.bravevik.app.ui.drill.HurdleDrill;
import com.bravevik.app.ui.drill.JumpDrillActivity;
import com.bravevik.app.ui.drill.ArrowHost;
import com.bravevik.app.utils.DrillActivityHelper;

/**
 * Runs one of several deferred actions, chosen by {@code type}, on a target
 * object with an int index and an extra payload.
 */
public final class DispatchRunnable
        implements Runnable
{

    /**
     * Values 2 to 5 select their own case, and every other value, such as 0 or 1, runs the default
     * branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    /**
     * Its meaning depends on the case: an int passed to requestDrillPermission, the first argument
     * of showScoreAnim or showCenterHintText, or an index into holes.
     */
    public final int index;

    @Override
    public final void run()
    {
        int i = type;
        int n = index;
        Object payload = this.payload;
        Object target = this.target;
        // Kind 6 (TaekwondoTotalDefense) was taken out because nothing creates it.
        switch (i)
        {
            default:
                // Here target must be a BaseActivity and payload a BaseDrill.
                DrillActivityHelper.requestDrillPermission((BaseActivity) target, n, (BaseDrill) payload);
                return;

            case 2:
                HurdleDrill
                        hurdleDrill = (HurdleDrill) target;
                PointF pointF =
                        (PointF) payload;
                // Caps the value at 10 before animating, so 14 becomes 10 while 7 stays 7.
                // Negative values pass through unchanged.
                n = Math.min(n, 10);
                hurdleDrill.showScoreAnim(n, pointF, true);
                return;

            case 3:
                JumpDrillActivity
                        jumpDrillActivity2 = (JumpDrillActivity) target;
                PointF pointF2 =
                        (PointF) payload;
                jumpDrillActivity2.showScoreAnim(n, pointF2, true);
                return;

            case 4:
                BasketballDribbleActivity
                        basketV2 = (BasketballDribbleActivity) target;
                String hintText =
                        (String) payload;
                // The colour is looked up by resource id from the activity's own resources.
                basketV2.scoreBackgroundView.setBackgroundColor(basketV2.getResources().getColor(2131099865));
                basketV2.scoreText.setVisibility(View.INVISIBLE);
                basketV2.showCenterHintText(n, 2000, Toast.LENGTH_LONG, hintText);
                return;

            case 5:
                ArrowHost
                        whackDrill = (ArrowHost) target;
                PointF pointF3 =
                        (PointF) payload;
                // n must be a valid index into holes, or this throws
                // ArrayIndexOutOfBoundsException before any sound or animation runs.
                whackDrill.holes[n].setVisibility(View.INVISIBLE);
                String soundPath = "sound/effect/unlock.mp3";
                whackDrill.playSoundPoolAsserts(soundPath);
                whackDrill.pauseView.setVisibility(View.VISIBLE);
                // Center the icon on the point (integer halving of the view size).
                float x = pointF3.x - whackDrill.pauseView.getWidth() / 2;
                whackDrill.pauseView.setX(x);
                // x is reused for the y coordinate. For the point (300, 400) and a 101×60 view,
                // 101/2 is 50, giving x = 250, and 60/2 is 30, giving y = 370.
                x = pointF3.y - whackDrill.pauseView.getHeight() / 2;
                whackDrill.pauseView.setY(x);
                float scaleX = (float) 1.5;
                float scaleX2 = 1;
                float[] floatArr = new float[]{scaleX, scaleX2};
                String propertyName = "scaleX";
                ObjectAnimator xAnim = ObjectAnimator.ofFloat(whackDrill.pauseView, propertyName, floatArr);
                long duration = 200;
                xAnim.setDuration(duration);
                x = (float) 1.5;
                float yScale = 1;
                float[] scaleYArray = new float[]{x, yScale};
                String scaleYName = "scaleY";
                ObjectAnimator yAnim = ObjectAnimator.ofFloat(whackDrill.pauseView, scaleYName, scaleYArray);
                yAnim.setDuration(duration);
                float NO_ALPHA = (float) 1;
                float ALPHA_TRANSPARENT = (float) 0;
                float ALPHA_VISIBLE = (float) 0.5;
                float[] showAlphaValues = new float[]{ALPHA_VISIBLE, NO_ALPHA};
                // The array variable is reused, so the alpha animator fades in from 0.5 to 1.
                scaleYArray =showAlphaValues;
                String alphaName = "alpha";
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(whackDrill.pauseView, alphaName, scaleYArray);
                {
                    long showDuration = 200;
                    alphaAnim.setDuration(showDuration);
                    float[] ALPHA_ANIMATION_VALUES = new float[]{NO_ALPHA, ALPHA_TRANSPARENT};
                    scaleYArray =
                            ALPHA_ANIMATION_VALUES;
                    ObjectAnimator hideAlphaAnim = ObjectAnimator.ofFloat(whackDrill.pauseView, alphaName, scaleYArray);
                    {
                        long DELAY_100MS = 100;
                        hideAlphaAnim.setDuration(DELAY_100MS);
                        AnimatorSet ShowSet = new AnimatorSet();
                        {
                            // Timeline: the fade-in runs from 100 to 300 ms, and the fade-out runs
                            // from 1000 to 1100 ms. The 1.5-to-1 scale on both axes starts at 100
                            // ms, because both delays count from the set's start.
                            ShowSet.play(alphaAnim).after(100L);
                            ShowSet.play(hideAlphaAnim).after(1000L);
                            ShowSet.play(xAnim).after(100L).with(yAnim).after(100L);
                            // start() returns at once, so the score refresh and the ring below run
                            // while the animations are still playing.
                            ShowSet.start();
                            whackDrill.refreshDrillScore();
                            whackDrill.showRing(300, pointF3, false);
                            return;
                        }
                    }
                }

        }
    }

    public DispatchRunnable(Object target, int index, Object payload, int type)
    {
        this.type = type;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * The parameter order differs from the other constructor, but both store the same four fields.
     */
    public DispatchRunnable(Object target, Object payload, int index, int type)
    {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }
}
