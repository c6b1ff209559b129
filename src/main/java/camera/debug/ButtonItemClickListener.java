/*
 * Routes a click on a button inside the grid panel to the panel's grid view, so the grid's own
 * item-click handling runs as if the item at the stored position were tapped.
 */
package camera.debug;

import android.view.View;
import android.widget.Button;

import app.databinding.GridPanelBinding;

public final class ButtonItemClickListener implements View.OnClickListener {
    public final GridPanelBinding holder;
    public final Button button;
    /**
     * Passed as both the item position and the item id to performItemClick.
     */
    public final int position;

    public ButtonItemClickListener(GridPanelBinding gridPanelBinding, Button button, int position) {
        this.holder = gridPanelBinding;
        this.button = button;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 将按钮点击转发为网格项点击
        // Forwards the button click as an item click of the grid
        holder.gridView.performItemClick(button, position, position);
    }
}
