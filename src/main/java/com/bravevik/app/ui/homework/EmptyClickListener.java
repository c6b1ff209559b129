/*
 * Click listener whose onClick ignores every click on whatever view it is set on.
 */
package com.bravevik.app.ui.homework;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
