/*
 * Broadcast receiver for connection changes that works with the HomeActivity it holds. On any
 * broadcast it hides the toolbar's second text on the activity's UI thread. It then calls
 * onNetworkAvailable with the activity's view model.
 */
package app.home.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding.ToolbarHostBinding;

import com.fenratia.gkid.ui.base.BindingActivity;
import com.bravevik.app.ui.home.HomeActivity;

public final class ConnectionChangeReceiver extends BroadcastReceiver {

    public final HomeActivity activity;

    public ConnectionChangeReceiver(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        HomeActivity a = activity;
        // The hide is queued through runOnUiThread, while the view-model call below runs right
        // away, so the refresh starts without waiting for the view change.
        a.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The cast assumes the activity's binding is a ToolbarHostBinding.
                BindingActivity bindingActivity = activity;
                ((ToolbarHostBinding) bindingActivity.binding).toolbarBinding.secondText.setVisibility(View.GONE);
            }
        });
        HomeViewModel viewModel = a.viewModel;
        // onNetworkAvailable launches the config refresh in the view model's scope.
        OnNetworkAvailableKt.onNetworkAvailable(viewModel);
    }
}
