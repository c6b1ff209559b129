/*
 * Runs one UI action chosen by kind, casting the stored target and argument to the types that
 * action needs. The fields are set once in the constructor, so the runnable can be posted and run
 * later with no further setup. Kinds 19, 20, 22 and 28 have their own branches, and every other
 * kind falls into the drill target animation.
 */
package app.dispatch2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.fenratia.gsport.ui.base.DrillHintActivity;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.BasketballTargetDrill;

import app.geometry.AppUtils;
import app.drill3.WebCallback;

import java.util.HashMap;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind; a pairing that does not match the branch fails with
     * ClassCastException when run.
     */
    public final Object target;
    public final Object arg;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        // Kinds 21 and 26 were taken out because nothing creates them.
        switch (this.kind) {
            case 19:
                BaseActivity.toastShortStatic((BaseActivity) obj, (String) this.arg);
                break;
            case 20:
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether((ObjectAnimator) obj, (ObjectAnimator) this.arg);
                animatorSet.start();
                break;
            case 22:
                DrillHintActivity drillHintActivity = (DrillHintActivity) obj;
                TextView textView = (TextView) this.arg;
                // Skips the removal once the activity is finishing.
                if (!drillHintActivity.isFinishing()) {
                    drillHintActivity.getCl_drill_scene().removeView(textView);
                }
                break;
            case 28:
                WebActivity2 webActivity2 = (WebActivity2) obj;
                HashMap map = (HashMap) this.arg;
                // Gson turns the map into a JSON string for the page's downloadCallback handler.
                webActivity2.webView.callHandler("downloadCallback", new Gson().toJson(map), new WebCallback(2));
                break;
            // Any kind not listed above lands here and is cast to BasketballTargetDrill.
            default:
                BasketballTargetDrill hitTargetDrill2 = (BasketballTargetDrill) obj;
                ImageView imageView = (ImageView) this.arg;
                int i4 = BasketballTargetDrill.sDefaultMode;
                hitTargetDrill2.getClass();
                imageView.setVisibility(View.VISIBLE);
                PointF pointF = hitTargetDrill2.targetPoint;
                // Centers the image on the target point with integer halves, e.g. x 300 and width
                // 81 gives 300 - 40 = 260.
                imageView.setX(pointF.x - (imageView.getWidth() / 2));
                imageView.setY(pointF.y - (imageView.getHeight() / 2));
                AnimatorSet animatorSet2 = new AnimatorSet();
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.2f);
                objectAnimatorOfFloat.setDuration(200L);
                ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.2f);
                objectAnimatorOfFloat2.setDuration(200L);
                // Both axes grow from 0 to 1.2 together over 200 ms.
                animatorSet2.play(objectAnimatorOfFloat).after(0L).with(objectAnimatorOfFloat2).after(0L);
                ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
                pulseScaleX.setDuration(1000L);
                pulseScaleX.setRepeatCount(5);
                ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
                pulseScaleY.setDuration(1000L);
                pulseScaleY.setRepeatCount(5);
                // The pulse starts as the pop ends, jumping from 1.2 back to 1.0. A repeat count
                // of 5 plays six 1000 ms cycles, about 6.2 s in all.
                animatorSet2.play(pulseScaleX).after(200L).with(pulseScaleY).after(200L);
                animatorSet2.start();
                break;
        }
    }
}
