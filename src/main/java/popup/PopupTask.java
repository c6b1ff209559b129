package popup;

import android.graphics.PointF;

import com.bravevik.app.ui.drill.CrazyFruitDrill;

/**
 * Written from CrazyFruitHitTask's call (kind 5): a plain fruit hit plays the fruit sound,
 * refreshes the score and shows the points won at the fruit's position.
 */
public final class PopupTask implements Runnable {
    public final CrazyFruitDrill drill;
    public final int score;
    public final PointF position;
    public final int kind;

    public PopupTask(CrazyFruitDrill drill, int score, PointF position, int kind) {
        this.drill = drill;
        this.score = score;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        drill.playSoundPoolAsserts("sound/effect/fruit.mp3");
        drill.refreshDrillScore();
        drill.showScoreAnim(score, position, false);
    }
}
