/*
 * Debounced handler for GenderEditFragment's bottom-bar next button. While the fragment is
 * attached, it calls goNext, which logs the chosen gender, and then starts HWeightEditActivity
 * from the host activity.
 */
package app.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.ui.user.HWeightEditActivity;

public final class WeightEditNextListener extends DebouncedClickListener {

    public final GenderEditFragment fragment;

    public WeightEditNextListener(GenderEditFragment genderEditFragment) {
        this.fragment = genderEditFragment;
    }

    public final void onNoDoubleClick(View view) {
        GenderEditFragment genderEditFragment = this.fragment;
        // A detached fragment has no activity to start from, so the click is ignored.
        if (genderEditFragment.getActivity() != null) {
            genderEditFragment.goNext();
            Activity activity = genderEditFragment.getActivity();
            activity.startActivity(new Intent(activity, HWeightEditActivity.class));
        }
    }
}
