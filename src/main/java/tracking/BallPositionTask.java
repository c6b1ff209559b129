package tracking;

import com.bravevik.app.ui.drill.TileBallDrill;

/**
 * Merged UI runnable; only kind 1 is created: TileBallDrill.drawHumanAction posts the mean x of
 * body key points 8 and 9 (the hips) each frame while the drill runs.
 * Written from callers: the plate (plateView, set up at 9/10 of the stage height by
 * DrillTaskRunnable case 10) follows that x, centred on it and kept inside the stage.
 */
public final class BallPositionTask implements Runnable {
    public final float x;
    public final int kind;
    public final TileBallDrill drill;

    public BallPositionTask(float x, int kind, TileBallDrill drill) {
        this.x = x;
        this.kind = kind;
        this.drill = drill;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        TileBallDrill drill = this.drill;
        if (drill.plateView == null) {
            return;
        }
        float width = drill.plateView.getWidth();
        float left = this.x - width / 2.0f;
        float maxLeft = drill.sceneLayout.getWidth() - width;
        if (left > maxLeft) {
            left = maxLeft;
        }
        if (left < 0.0f) {
            left = 0.0f;
        }
        drill.plateView.setX(left);
    }
}
