/*
 * Pager adapter whose page count is fixed at construction. Its pages are built on demand by the
 * caller's callback. The state adapter can ask getItem again for a position after destroying that
 * fragment, so the callback is called once per request.
 */
package com.bravevik.app.widegt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 动态的FragmentAdapter
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    public interface CallBack{
        Fragment initItem(int position);
    }
    private int tabSize = 0;
    private  CallBack callBack;
    public FragmentAdapter(FragmentManager fm, int tabSize, CallBack callBack) {
        // behavior 1: only the current fragment is resumed
        this(fm, 1);
        this.tabSize = tabSize;
        this.callBack = callBack;
    }
    private FragmentAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
    @Override
    public int getCount() {
        return tabSize;
    }
    @Override
    public Fragment getItem(int position) {
        if(callBack == null){
            return null;
        }
        return callBack.initItem(position);
    }
}
