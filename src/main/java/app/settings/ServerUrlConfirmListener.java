package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fenratia.gkid.network.NetworkApi;
import com.bravevik.app.ui.settings.SettingActivity;

import org.greenrobot.eventbus.EventBus;

import app.login.LoginEvent;

/**
 * Confirm of SettingActivity's "输入url" dialog: the entered URL becomes the server, then the same
 * steps as the tvUrl switch follow (label, logout, LoginEvent(false), which closes the screen).
 */
public final class ServerUrlConfirmListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final SettingActivity activity;

    public ServerUrlConfirmListener(EditText editText, SettingActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url = editText.getText().toString().trim();
        // An empty entry would leave Retrofit without a base URL; the dialog just closes.
        if (url.isEmpty()) {
            return;
        }
        NetworkApi.getInstance().setUrl(activity.getApplicationContext(), url);
        activity.getBinding().tvUrl.setText(NetworkApi.getInstance().getDefaultUrl(activity.getApplicationContext()));
        NetworkApi.getInstance().logout(activity.getApplicationContext());
        EventBus.getDefault().post(new LoginEvent(false));
    }
}
