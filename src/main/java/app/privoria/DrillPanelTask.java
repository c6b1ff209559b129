package app.privoria;

/**
 * Step LiveDrillPanel posts once its drill panel has slid in. Kind 0 (onRoundStart, 300 ms after
 * showPanel) redraws the drill list, so the finish flag and score just written into the selected
 * course drill show. target must be the class its kind expects.
 */
public final class DrillPanelTask implements Runnable {
    public final LiveDrillPanel panel;
    public final int kind;

    public DrillPanelTask(LiveDrillPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // No adapter means findViews never built the list, so there is nothing to redraw.
                if (panel.drillAdapter != null) {
                    panel.drillAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
