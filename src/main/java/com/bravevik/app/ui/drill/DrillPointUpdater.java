/*
 * Shows hit ripples over the two side icons of a SideViews group from a posted Runnable. The two
 * booleans decide which of iconTwo and iconFour gets a ripple. Positions are converted to the
 * coordinate space of effectLayout's parent by adding the layout's offset.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import com.bravevik.app.ui.drill.SquatJacksWaveDrill.SideViews;

public final class DrillPointUpdater implements Runnable {
    public final SideViews points;
    public final boolean showPrimary;
    public final boolean showSecondary;

    public DrillPointUpdater(SideViews points, boolean showPrimary, boolean showSecondary) {
        this.points = points;
        this.showPrimary = showPrimary;
        this.showSecondary = showSecondary;
    }

    @Override
    public final void run() {
        SideViews sv = this.points;
        View center = sv.effectLayout; // written from callers: as JumpingJack's ripple (ClearUiTask case 15), left = iconTwo, right = iconFour
        boolean p1 = this.showPrimary;
        boolean p2 = this.showSecondary;
        // Traced cases: showPrimary true ripples both icons; only showSecondary ripples iconTwo
        // alone; both false ripples iconFour alone.
        if (p1 || p2) {
            // Icon centre plus effectLayout offset; getWidth()/2 is integer division, so an odd
            // width loses half a pixel.
            float nx = center.getX() + sv.iconTwo.getX() + sv.iconTwo.getWidth() / 2;
            float ny = center.getY() + sv.iconTwo.getY() + sv.iconTwo.getHeight() / 2;
            sv.showHitRipple(nx, ny);
        }
        if (p1 || !p2) {
            float nx = center.getX() + sv.iconFour.getX() + sv.iconFour.getWidth() / 2;
            float ny = center.getY() + sv.iconFour.getY() + sv.iconFour.getHeight() / 2;
            sv.showHitRipple(nx, ny);
        }
    }
}
