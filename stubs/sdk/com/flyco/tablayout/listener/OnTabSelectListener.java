// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not on Maven Central): a working replacement.
package com.flyco.tablayout.listener;

/** Tab clicks: a new tab selected, or the current one clicked again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
