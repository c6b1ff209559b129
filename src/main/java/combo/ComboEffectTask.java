package combo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.camera.AnimatorFactory;
import com.bravevik.app.ui.drill.BombDrillActivity;

/**
 * Combo catch effect of BombDrillActivity (both halves: HitCheckTask, HitCheckRunnable post it
 * with the side's miss count 1..4 as combo and kind 1).
 * Written from callers: the same steps as DrillTask case 3 (DrillSpawnHost's combo ring, indexed
 * by missCount - 1), on BombDrill's six combo images (targetImages, laid out 83x68 by
 * DrillLayoutTask and shown nowhere else), refreshing both scores as ActivityRunnable case 3 does.
 */
public final class ComboEffectTask implements Runnable {
    public final BombDrillActivity drill;
    public final PointF point;
    public final int combo;
    public final int kind;

    public ComboEffectTask(BombDrillActivity drill, PointF point, int combo, int kind) {
        this.drill = drill;
        this.point = point;
        this.combo = combo;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        BombDrillActivity drill = this.drill;
        SoundPoolHelper.getInstance().play(drill.getApplicationContext(), "sound/effect/fruit.mp3");
        drill.refreshDrillScore();
        drill.refreshDrillScoreB();
        int index = this.combo - 1;
        if (index < 0 || index >= drill.targetImages.length) {
            index = 0;
        }
        ImageView view = drill.targetImages[index];
        view.setVisibility(View.VISIBLE);
        view.setX(this.point.x - view.getWidth() / 2);
        view.setY(this.point.y - view.getHeight() / 2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", this.combo * 0.1f + 1.4f, this.combo * 0.1f + 0.9f);
        scaleX.setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", this.combo * 0.1f + 1.4f, this.combo * 0.1f + 0.9f);
        scaleY.setDuration(200);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        alphaIn.setDuration(200);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        AnimatorSet set = AnimatorFactory.createSet(alphaOut, 100L);
        set.play(alphaIn).after(100L).with(alphaOut).after(1000L);
        set.play(scaleX).after(100L).with(scaleY).after(100L);
        set.start();
        drill.showRing(300, this.point, false);
        drill.playSuccessSound(this.combo);
    }
}
