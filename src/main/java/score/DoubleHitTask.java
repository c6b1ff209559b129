package score;

import android.graphics.PointF;
import android.view.View;

import com.bravevik.app.ui.drill.ArrowHost;

/**
 * Written from ArrowHost's call (kind 4): a hit under the double-score power hides the hole, plays
 * the success sound, refreshes the score and shows a ring at the given point.
 */
public final class DoubleHitTask implements Runnable {
    public final ArrowHost owner;
    public final int index;
    public final PointF point;
    public final int kind;

    public DoubleHitTask(ArrowHost owner, int index, PointF point, int kind) {
        this.owner = owner;
        this.index = index;
        this.point = point;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.holes[index].setVisibility(View.INVISIBLE);
        owner.playSuccessSound();
        owner.refreshDrillScore();
        owner.showRing(300, point, false);
    }
}
