package popup;

import android.graphics.PointF;

import com.fenratia.gsport.ui.base.DrillApi;

/**
 * Posted to the UI thread after a hit was scored: refreshes the score display and pops the
 * gained score up at the hit position (the base draws nothing for a null position).
 */
public final class ScorePopupTask implements Runnable {
    private final DrillApi drill;
    private final int score;
    private final PointF position;

    public ScorePopupTask(DrillApi drill, int score, PointF position) {
        this.drill = drill;
        this.score = score;
        this.position = position;
    }

    @Override
    public void run() {
        drill.refreshDrillScore();
        drill.showScoreAnim(score, position);
    }
}
