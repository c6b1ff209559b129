package hit;

import android.graphics.PointF;
import android.view.View;

import com.bravevik.app.ui.drill.ArrowHost;

/**
 * Written from ArrowHost's call (kind 3): a plain one-point hit hides the hole, plays the success
 * sound, refreshes the score and shows a ring at the hole's centre.
 */
public final class HoleHitTask implements Runnable {
    public final int index;
    public final int kind;
    public final ArrowHost owner;

    public HoleHitTask(int index, int kind, ArrowHost owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        View hole = owner.holes[index];
        hole.setVisibility(View.INVISIBLE);
        owner.playSuccessSound();
        owner.refreshDrillScore();
        owner.showRing(300, new PointF(hole.getX() + hole.getWidth() / 2, hole.getY() + hole.getHeight() / 2), false);
    }
}
