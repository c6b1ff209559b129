/*
 * Forwards a click on one item view to the adapter's item-click function, passing the item index
 * captured when the listener was made, boxed as an Integer.
 */
package com.bravevik.app.ui.homework;

import android.view.View;

public final class SpecialClickListener implements View.OnClickListener {
    public final MasterTypeAdapter owner;
    public final int index;

    public SpecialClickListener(MasterTypeAdapter masterTypeAdapter, int index) {
        this.owner = masterTypeAdapter;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MasterTypeAdapter masterTypeAdapter = this.owner;
        int index = this.index;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(masterTypeAdapter, "this$0");
        // getOnItemClick is read on every click, so if the adapter's function is replaced,
        // existing listeners use the new one.
        masterTypeAdapter.getOnItemClick().invoke(Integer.valueOf(index));
    }
}
