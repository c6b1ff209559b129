/*
 * Training statistics screen with a week tab and a month tab. Each tab is shown by a
 * RecordStatFragment kept in the fragment manager under the tag RecordStatFragment plus the tab's
 * suffix. findViews builds the two tabs, attaches a select listener and shows the current tab.
 * switchTab reuses a fragment found by its tag or creates one, hides the others, adds the fragment
 * when needed and commits it all in one transaction.
 */
package com.bravevik.app.ui.record;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.CommonTabLayout;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import app.animation.ClickDispatcher;

import recordstats.RecordStatFragment;
import recordstats.RecordStatsTabListener;

import app.home.handlers.ResourceItem;

import java.util.ArrayList;

/**
 * 训练统计
 */
@Deprecated
public class RecordStatsActivity extends BaseActivity {

    /**
     * Index into tabSuffixes, so only 0 and 1 are valid; switchTab reads it before overwriting it.
     */
    public int currentTab = 0;
    public final String[] tabSuffixes = {".week", ".month"};

    public CommonTabLayout tabLayout;

    @Override
    public final void findViews() {
        super.findViews();
        TitleBar mTitleBar = findViewById(R.id.record_stats_title);
        mTitleBar.setLeftClickListener(new ClickDispatcher(this, 18));

        tabLayout = findViewById(R.id.tabView);
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabs = new ArrayList<>(2);
        tabs.add(new ResourceItem("本周"));
        tabs.add(new ResourceItem("本月"));
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new RecordStatsTabListener(this));

        switchTab(currentTab);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_record_stats;
    }

    /*
     * 切换tab页
     */
    public final void switchTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        // hideTag has to be built from the old currentTab before the assignment below: switching
        // from 0 to 1 hides RecordStatFragment.week and shows RecordStatFragment.month.
        String hideTag = "RecordStatFragment" + tabSuffixes[currentTab];
        String showTag = "RecordStatFragment" + tabSuffixes[tab];

        Fragment fragment = fm.findFragmentByTag(showTag);
        if (fragment == null) {
            // A new fragment is created only when none is registered under the tag, so returning
            // to a tab reuses its earlier instance.
            fragment = new RecordStatFragment(tab);
        }

        currentTab = tab;

        FragmentTransaction transaction = fm.beginTransaction();
        Fragment hideFragment = fm.findFragmentByTag(hideTag);
        // When switching to the tab already shown, hideFragment is the same fragment; the show
        // call later in this transaction makes it visible again.
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        // Hides every other tab fragment as well, including ones restored after recreation.
        for (String suffix : tabSuffixes) {
            Fragment otherFragment = fm.findFragmentByTag("RecordStatFragment" + suffix);
            if (otherFragment != null && otherFragment != fragment) {
                transaction.hide(otherFragment);
            }
        }

        // Only a fragment not yet added is added, so a reused instance is never added a second
        // time.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, showTag);
        }
        transaction.show(fragment);
        transaction.commit();
    }
}
