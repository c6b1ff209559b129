/*
 * Debounced back-button handler for HeightWeightFragment: while the fragment is attached, it casts
 * the host activity to HWeightEditActivity and calls onNavButtonClick.
 */
package app.user.profile;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {

    public final HeightWeightFragment fragment;

    public BackClickListener(HeightWeightFragment heightWeightFragment) {
        this.fragment = heightWeightFragment;
    }

    public final void onNoDoubleClick(View view) {
        HeightWeightFragment settingFriendInfoF = this.fragment;
        // getActivity() is null after detach; a host that is not HWeightEditActivity makes the
        // cast throw.
        if (settingFriendInfoF.getActivity() != null) {
            ((com.bravevik.app.ui.user.HWeightEditActivity) settingFriendInfoF.getActivity()).onNavButtonClick();
        }
    }
}
