/*
 * Runnable that moves a bubble horizontally so its center sits near a given x, then places the
 * panel's mark key frame button to the bubble's left. Both positions are clamped to the panel
 * width, and a view is moved only when its position changes by more than half a pixel.
 */
package app.player.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.GeneralUtils;
import com.sytetec.view.SVPControlPanel;

public final class BubblePositionTask implements Runnable {
    public final FrameLayout bubble;
    public final float bubbleCenterX;
    public final SVPControlPanel panel;

    public BubblePositionTask(FrameLayout bubble, SVPControlPanel panel, float bubbleCenterX) {
        this.bubble = bubble;
        this.panel = panel;
        this.bubbleCenterX = bubbleCenterX;
    }

    @Override
    public final void run() {
        FrameLayout bubble = this.bubble;
        Intrinsics.checkNotNullParameter(bubble, "$bubble");
        SVPControlPanel panel = this.panel;
        Intrinsics.checkNotNullParameter(panel, "this$0");
        float bubbleW = bubble.getWidth();
        // 2.5 dp in pixels; with density 2 this is 5 px, nudging the bubble right.
        float offset = panel.getResources().getDisplayMetrics().density * 2.5f;
        // Example: center 200, bubble width 60, offset 5 gives 200 - 30 + 5 = 175.
        float targetX = this.bubbleCenterX - bubbleW / 2.0f + offset;
        // Keep the bubble inside the panel.
        float cl = GeneralUtils.coerceInFloat(targetX, 0.0f, panel.getWidth() - bubbleW);
        // Skips setX for changes of half a pixel or less, so float noise does not trigger repeated
        // moves.
        if (Math.abs(bubble.getX() - cl) > 0.5f) {
            bubble.setX(cl);
        }
        View button = panel.getMarkKeyFrameButton();
        if (button != null) {
            float gap = panel.dpToPx(8);
            float arrowGap = panel.getResources().getDisplayMetrics().density * 14.0f;
            // Example: bubble at 175, button width 40, gap 16, arrow gap 28 gives 175 - 40 - 16 +
            // 28 = 147.
            float btnTargetX = cl - button.getWidth() - gap + arrowGap;
            // Clamped like the bubble, so the button stays within the panel even when the bubble
            // sits at the left edge.
            float btnCl = GeneralUtils.coerceInFloat(btnTargetX, 0.0f, (float) panel.getWidth() - button.getWidth());
            if (Math.abs(button.getX() - btnCl) > 0.5f) {
                button.setX(btnCl);
            }
        }
    }
}
