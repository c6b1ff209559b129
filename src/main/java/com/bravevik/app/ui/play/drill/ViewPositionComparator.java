/*
 * Orders views by the top of their on-screen position, smallest y first, and ignores x.
 */
package com.bravevik.app.ui.play.drill;

import android.view.View;

import java.util.Comparator;

public final class ViewPositionComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        View first = (View) left, second = (View) right;
        int[] ly = new int[2];
        first.getLocationOnScreen(ly);
        int[] ry = new int[2];
        second.getLocationOnScreen(ry);
        return ly[1] - ry[1];
    }
}
