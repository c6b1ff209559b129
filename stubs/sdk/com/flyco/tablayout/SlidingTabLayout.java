// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not on Maven Central): a working replacement.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A scrollable tab strip; the app only places it in layouts. */
public class SlidingTabLayout extends HorizontalScrollView {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int currentTab;

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab; the strip has no tab views of its own, so only the index is kept. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /** Hides the unread dot of a tab; this strip draws no dots. */
    public void hideMsg(int position) {
    }
}
