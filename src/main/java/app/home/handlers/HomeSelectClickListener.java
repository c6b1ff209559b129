/*
 * Debounced click listener that switches the held HomeActivity to the find tab by calling
 * selectTab with that tab's view id and false.
 */
package app.home.handlers;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;

public final class HomeSelectClickListener extends DebouncedClickListener {
    public final HomeActivity activity;

    public HomeSelectClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        HomeActivity a = activity;
        a.selectTab(R.id.home_tab_find, false);
    }
}
