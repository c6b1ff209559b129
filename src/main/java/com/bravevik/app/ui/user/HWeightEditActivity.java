package com.bravevik.app.ui.user;

import androidx.fragment.app.FragmentTransaction;

import app.user.profile.BaseFragmentActivity;
import app.user.profile.HeightWeightFragment;

import com.bravevik.app.R;

/**
 * Hosts HeightWeightFragment under the tag "HWeightEditFragment", which differs from the class
 * name. Tag lookups must use this string.
 */
public class HWeightEditActivity extends BaseFragmentActivity {
    public static final int DEFAULT_FRAGMENT_ID = 0;
    @Override
    public final void findViews() {
        super.findViews();

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final HeightWeightFragment fragment = new HeightWeightFragment();
        transaction.add(R.id.container, fragment, "HWeightEditFragment");
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Back and next of HeightWeightFragment (the last profile step) both land here. Written from
     * callers: this host is the only one that adds that fragment, and the step just closes.
     */
    public void onNavButtonClick() {
        finish();
    }
}
