package delayed;

import com.bravevik.app.ui.drill.CrazyFruitDrill;

/**
 * Written from CrazyFruitHitTask's call (kind 3), posted 300 ms after a prop is hit: frees the
 * prop's slot in bananaSprites, as ClearTask does for a hit fruit.
 */
public final class DelayedTask implements Runnable {
    public final int index;
    public final int kind;
    public final CrazyFruitDrill drill;

    public DelayedTask(int index, int kind, CrazyFruitDrill drill) {
        this.index = index;
        this.kind = kind;
        this.drill = drill;
    }

    @Override
    public void run() {
        drill.bananaSprites[index] = null;
    }
}
