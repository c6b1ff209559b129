/*
 * Click listener that ignores the clicked view and passes its panel and the integer fixed at
 * construction to SVPBrushMenuPanel.handleColorClick.
 */
package app.player.ui;

import android.view.View;

import com.sytetec.view.SVPBrushMenuPanel;

public final class BrushMenuSelectListener implements View.OnClickListener {
    public final SVPBrushMenuPanel panel;
    public final int value;

    public BrushMenuSelectListener(SVPBrushMenuPanel panel, int value) {
        this.panel = panel;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The same value goes on every click, so each listener instance serves one menu entry.
        SVPBrushMenuPanel.handleColorClick(panel, value);
    }
}
