package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.miterex.VideoListAdapter;
import app.miterex.RedoListItem;
import app.privoria.SoloDrillActivity;

import com.bravevik.app.R;
import com.fenratia.gkid.ui.base.PhotoActivity;
import com.fenratia.gkid.widget.ShowView;
import com.bravevik.app.ui.splash.PrivacyDialog;

public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        Object object = first;
        Object object2 = second;
        switch (n) {
            default: {
                // Toggles the privacy agreement check mark.
                PrivacyDialog privacyDialog = (PrivacyDialog) object;
                ImageView ivMark = (ImageView) object2;
                if ((privacyDialog.privacyChecked ^= true)) {
                    ivMark.setImageResource(R.drawable.ic_privacy_confirm);
                    return;
                }
                ivMark.setImageDrawable(null);
                return;
            }
            case 1: {
                VideoListAdapter videoListAdapter = (VideoListAdapter) object;
                RedoListItem redoListItem = (RedoListItem) object2;
                videoListAdapter.getOnVideoClick().invoke(((RedoListItem.Video)redoListItem).getUrl());
                return;
            }
            case 0: {
                ((ShowView) object).imageView1.getContext().startActivity(new Intent(((ShowView) object).imageView1.getContext(), PhotoActivity.class).putExtra("url", ((String[]) object2)[0]));
                return;
            }
            case 2: {
                SoloDrillActivity soloDrillActivity = (SoloDrillActivity) object;
                ConstraintLayout constraintLayout = (ConstraintLayout) object2;
                constraintLayout.setVisibility(View.GONE);
                soloDrillActivity.finishWithResult(true);
                return;
            }
        }
    }
}
