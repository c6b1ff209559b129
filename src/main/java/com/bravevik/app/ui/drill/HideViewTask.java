/*
 * Makes one cell of ChangeViewActivity INVISIBLE, which keeps its layout space. It uses leftCells
 * when useFirstSet is true and rightCells otherwise, and index must lie within that array.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class HideViewTask implements Runnable {
    public final ChangeViewActivity owner;
    public final boolean useFirstSet;
    public final int index;

    public HideViewTask(ChangeViewActivity drillSideBySide, boolean useFirstSet, int index) {
        this.owner = drillSideBySide;
        this.useFirstSet = useFirstSet;
        this.index = index;
    }

    @Override
    public final void run() {
        ChangeViewActivity drillSideBySide = this.owner;
        boolean useFirstSet = this.useFirstSet;
        int index = this.index;
        if (useFirstSet) {
            drillSideBySide.leftCells[index].setVisibility(View.INVISIBLE);
        } else {
            drillSideBySide.rightCells[index].setVisibility(View.INVISIBLE);
        }
    }
}
