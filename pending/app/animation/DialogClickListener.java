package app.animation;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.PlayerControlView;

import com.fenratia.gkid.utils.LogUtils;
import com.google.common.collect.ImmutableList;
import com.bravevik.app.utils.AutoUpdateManager;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner, context, text, dialog;

    /**
     * The four Object fields change type by action. Action 0 expects PlayerControlView.k_2,
     * Player, TrackGroup and PlayerControlView.j_2. Any other action expects AutoUpdateManager,
     * Activity, String and AlertDialog. A mismatch throws ClassCastException.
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
        switch (action) {
            case 0:
                // Update the track selection override for the track group.
                PlayerControlView.k_2 d = (PlayerControlView.k_2) owner;
                Player player = (Player) context;
                TrackGroup trackGroup = (TrackGroup) text;
                PlayerControlView.j_2 trackItem = (PlayerControlView.j_2) dialog;
                // Without COMMAND_SET_TRACK_SELECTION_PARAMETERS, nothing changes:
                // onTrackSelection is not called and k stays shown.
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    player.setTrackSelectionParameters(
                            player.getTrackSelectionParameters().a()
                                    .f(new TrackSelectionOverride(trackGroup, ImmutableList.of(trackItem.b)))
                                    .g(trackItem.a.b.c)
                                    .a());
                    d.onTrackSelection(trackItem.c);
                    d.this$0.k.dismiss();
                }
                return;
            default: {
                AutoUpdateManager updateManager = (AutoUpdateManager) owner;
                Activity activity = (Activity) context;
                String label = (String) text;
                AlertDialog alertDialog = (AlertDialog) dialog;
                LogUtils.debug("AutoUpdateManager", "suggestInstall, begin download");
                // The download starts before the dialog is dismissed, with the label passed
                // through as given.
                updateManager.download(activity, updateManager.updateInfo.getLink(), label);
                alertDialog.dismiss();
                return;
            }
        }
    }
}
