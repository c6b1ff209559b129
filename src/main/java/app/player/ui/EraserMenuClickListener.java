/*
 * Click listener that ignores the clicked view and passes its panel and the integer fixed at
 * construction to SVPEraserMenuPanel.handleOptionClick.
 */
package app.player.ui;

import android.view.View;

import com.sytetec.view.SVPEraserMenuPanel;

public final class EraserMenuClickListener implements View.OnClickListener {
    public final SVPEraserMenuPanel panel;
    public final int value;

    public EraserMenuClickListener(SVPEraserMenuPanel panel, int value) {
        this.panel = panel;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The same value goes on every click, so each listener instance serves one menu option.
        SVPEraserMenuPanel.handleOptionClick(panel, value);
    }
}
