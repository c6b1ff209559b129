/*
 * Debounced click listener whose handler does nothing, so clicks on its view have no effect.
 */
package app.home.handlers;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class EmptyClickListener extends DebouncedClickListener {

    @Override
    public final void onNoDoubleClick(View v) {
    }
}
