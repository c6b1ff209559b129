/*
 * Hosts GenderEditFragment. After the base setup in super.findViews, findViews adds the fragment
 * to R.id.container under a fixed tag and commits.
 */
package com.bravevik.app.ui.user;

import androidx.fragment.app.FragmentTransaction;

import app.user.profile.BaseFragmentActivity;
import app.user.profile.GenderEditFragment;

import com.bravevik.app.R;

/**
 * 个人信息(编辑性别)
 */
public class GenderEditActivity extends BaseFragmentActivity {
    @Override
    public final void findViews() {
        super.findViews();

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final GenderEditFragment fragment = new GenderEditFragment();
        transaction.add(R.id.container, fragment, "GenderEditFragment");
        transaction.show(fragment);
        transaction.commit();
    }
}
