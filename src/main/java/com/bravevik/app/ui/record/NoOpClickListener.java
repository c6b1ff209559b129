/*
 * Debounced click listener whose handler does nothing, for views that should swallow taps.
 */
package com.bravevik.app.ui.record;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class NoOpClickListener extends DebouncedClickListener {
    @Override
    public final void onNoDoubleClick(View v) {}
}
