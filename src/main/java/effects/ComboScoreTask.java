package effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.camera.AnimatorFactory;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.TileBallDrill;

/**
 * Merged UI runnable for a scored catch.
 * DrillView (HitCheckTask mode 0, RightHalfCatchCheckTask; both halves): combo catch with the side's miss
 * count 1..4. TileBallDrill.onBallHit (kind 1): a tile at index was hit for 1 point.
 * Written from callers: DrillView follows DrillTask case 3 (DrillSpawnHost's combo ring, index
 * missCount - 1) on its six combo images (sideMarkerViews, laid out 83x68 and shown nowhere else,
 * the twin of BombDrill's targetImages); TileBallDrill hides the hit tile (the slot is cleared
 * right after) and shows the +1 at the tile centre.
 */
public final class ComboScoreTask implements Runnable {
    public final Object target;
    public final PointF point;
    public final int value;
    public final int kind;

    /** DrillView combo catch. */
    public ComboScoreTask(DrillView drill, PointF point, int combo) {
        this.target = drill;
        this.point = point;
        this.value = combo;
        this.kind = 0;
    }

    /** TileBallDrill tile hit: value is the tile index. */
    public ComboScoreTask(TileBallDrill drill, int index, PointF point, int kind) {
        this.target = drill;
        this.point = point;
        this.value = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DrillView drill = (DrillView) this.target;
                SoundPoolHelper.getInstance().play(drill.getApplicationContext(), "sound/effect/fruit.mp3");
                drill.refreshDrillScore();
                int index = this.value - 1;
                if (index < 0 || index >= drill.sideMarkerViews.length) {
                    index = 0;
                }
                ImageView view = drill.sideMarkerViews[index];
                view.setVisibility(View.VISIBLE);
                view.setX(this.point.x - view.getWidth() / 2);
                view.setY(this.point.y - view.getHeight() / 2);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", this.value * 0.1f + 1.4f, this.value * 0.1f + 0.9f);
                scaleX.setDuration(200);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", this.value * 0.1f + 1.4f, this.value * 0.1f + 0.9f);
                scaleY.setDuration(200);
                ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
                alphaIn.setDuration(200);
                ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
                AnimatorSet set = AnimatorFactory.createSet(alphaOut, 100L);
                set.play(alphaIn).after(100L).with(alphaOut).after(1000L);
                set.play(scaleX).after(100L).with(scaleY).after(100L);
                set.start();
                drill.showRing(300, this.point, false);
                drill.playSuccessSound(this.value);
                return;
            }
            case 1: {
                TileBallDrill drill = (TileBallDrill) this.target;
                drill.tileViews[this.value].setVisibility(View.INVISIBLE);
                drill.playSuccessSound();
                drill.refreshDrillScore();
                drill.showScoreAnim(1, this.point, false);
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
