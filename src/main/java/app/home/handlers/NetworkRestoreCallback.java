/*
 * Connectivity callback for the HomeActivity it holds. When a network becomes available, it hides
 * the toolbar's second text on the activity's UI thread. It then calls onNetworkAvailable with the
 * activity's view model. ConnectivityManager delivers these callbacks off the main thread unless a
 * handler is given, which is why the view change goes through runOnUiThread.
 */
package app.home.handlers;

import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.ToolbarHostBinding;

import com.fenratia.gkid.ui.base.BindingActivity;
import com.bravevik.app.ui.home.HomeActivity;

public final class NetworkRestoreCallback extends ConnectivityManager.NetworkCallback {

    public final HomeActivity activity;

    public NetworkRestoreCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable(Network network) {
        HomeActivity a = activity;
        a.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                BindingActivity bindingActivity = activity;
                ViewDataBinding binding = bindingActivity.binding;
                // While the activity's binding is still null, the hide is skipped, so an early
                // callback does not dereference it.
                if (binding != null) {
                    ((ToolbarHostBinding) binding).toolbarBinding.secondText.setVisibility(View.GONE);
                }
            }
        });
        HomeViewModel viewModel = a.viewModel;
        // onNetworkAvailable launches the config refresh in the view model's scope.
        OnNetworkAvailableKt.onNetworkAvailable(viewModel);
    }
}
