/*
 * Fades in the direct children of a ConstraintLayout from top to bottom. Each child is made
 * transparent, collected into views, sorted by screen y with ViewPositionComparator, and given a
 * 300 ms fade whose start is staggered across 500 ms.
 */
package com.bravevik.app.ui.play.drill;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;

public final class ViewFadeInRunnable implements Runnable {
    public final ConstraintLayout layout;
    public final ArrayList<View> views;

    public ViewFadeInRunnable(ConstraintLayout layout, ArrayList<View> views) {
        this.layout = layout;
        this.views = views;
    }

    @Override
    public final void run() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setAlpha(0f);
            views.add(child);
        }
        Collections.sort(views, new ViewPositionComparator());
        int totalDuration = 500;
        // Delays step by 500 divided by the count: 4 children start at 0, 125, 250 and 375 ms.
        int interval = totalDuration / (views.size() > 0 ? views.size() : 1);
        for (int i = 0, delay = 0; i < views.size(); i++, delay += interval) {
            View view = views.get(i);
            view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(delay);
        }
    }
}
