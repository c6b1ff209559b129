/*
 * Click handler for a drill-choice dialog: it launches the drill at the index captured at
 * construction and ignores which button fired.
 */
package com.bravevik.app.ui.play.drill;

import android.content.DialogInterface;

public final class DialogIndexClickListener implements DialogInterface.OnClickListener {
    public final DrillCourseActivity holder;
    public final int index;

    public DialogIndexClickListener(DrillCourseActivity holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.launchDrill(index);
    }
}
