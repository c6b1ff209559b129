package com.bravevik.app.ui.cloudtest;

import android.os.Bundle;

import com.fenratia.gkid.ui.base.BaseActivity;

/**
 * Body-exam (体测) page opened from a "body_exam" homework task: hosts CloudTestFragment as the whole
 * content. The fragment is added only on first creation; after recreation the FragmentManager
 * restores it.
 */
public class CloudTestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // No layout of its own: the fragment fills android.R.id.content.
        return -1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CloudTestFragment())
                    .commit();
        }
    }
}
