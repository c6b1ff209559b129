/*
 * Starts an app update download when the install suggestion button is clicked. It logs the step,
 * asks the AutoUpdateManager to download the link held in its updateInfo for the given Activity
 * and label, then dismisses the dialog. Every action value takes this same path.
 */
package app.animation;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.utils.AutoUpdateManager;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner, context, text, dialog;

    /**
     * The four Object fields are AutoUpdateManager, Activity, String and AlertDialog. A mismatch
     * throws ClassCastException.
     */
    public DialogClickListener(Object owner, Object context, Object text, Object dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.context = context;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 (media3 track selection) was taken out because nothing creates it.
        switch (action) {
            default: {
                AutoUpdateManager updateManager = (AutoUpdateManager) owner;
                Activity activity = (Activity) context;
                String label = (String) text;
                AlertDialog alertDialog = (AlertDialog) dialog;
                LogUtils.debug("AutoUpdateManager", "suggestInstall, begin download");
                // The download is requested before the dialog closes; a null updateInfo throws
                // NullPointerException here and the dialog then stays open.
                updateManager.download(activity, updateManager.updateInfo.getLink(), label);
                alertDialog.dismiss();
                return;
            }
        }
    }
}
