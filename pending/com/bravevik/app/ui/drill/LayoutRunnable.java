package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import app.detect.ViewScaler;

/**
 * Mode t 0 sizes the drill's views against the root layout. Any other value moves every enemy that
 * has not been hit.
 */
public final class LayoutRunnable implements Runnable {
    public final DrillActivity5 drill;
    public final int t;

    public LayoutRunnable(DrillActivity5 drill, int t) {
        this.t = t;
        this.drill = drill;
    }

    @Override
    public final void run() {
        switch (t) {
            case 0:
                // scale the views from the 375x667 design size to the layout size
                ViewScaler.SizeSpec targetSpec = new ViewScaler.SizeSpec();
                // Every spec shares the 375x667 design frame; only the view sizes differ.
                targetSpec.designWidth = 375.0f;
                targetSpec.designHeight = 667.0f;
                targetSpec.viewWidth = 80.0f;
                targetSpec.viewHeight = 80.0f;
                // The root size is read when run, so this must run after layout; before layout,
                // getWidth and getHeight return zero.
                targetSpec.parentWidth = drill.rootLayout.getWidth();
                targetSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec digitSpec = new ViewScaler.SizeSpec();
                digitSpec.designWidth = 375.0f;
                digitSpec.designHeight = 667.0f;
                digitSpec.viewWidth = 18.0f;
                digitSpec.viewHeight = 30.0f;
                digitSpec.parentWidth = drill.rootLayout.getWidth();
                digitSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec slotSpec = new ViewScaler.SizeSpec();
                slotSpec.designWidth = 375.0f;
                slotSpec.designHeight = 667.0f;
                slotSpec.viewWidth = 40.0f;
                slotSpec.viewHeight = 40.0f;
                slotSpec.parentWidth = drill.rootLayout.getWidth();
                slotSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec markSpec = new ViewScaler.SizeSpec();
                markSpec.designWidth = 375.0f;
                markSpec.designHeight = 667.0f;
                markSpec.viewWidth = 27.0f;
                markSpec.viewHeight = 23.0f;
                markSpec.parentWidth = drill.rootLayout.getWidth();
                markSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec iconSpec = new ViewScaler.SizeSpec();
                iconSpec.designWidth = 375.0f;
                iconSpec.designHeight = 667.0f;
                iconSpec.viewWidth = 50.0f;
                iconSpec.viewHeight = 50.0f;
                iconSpec.parentWidth = drill.rootLayout.getWidth();
                iconSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec barSpec = new ViewScaler.SizeSpec();
                barSpec.designWidth = 375.0f;
                barSpec.designHeight = 667.0f;
                barSpec.viewWidth = 32.0f;
                barSpec.viewHeight = 120.0f;
                barSpec.parentWidth = drill.rootLayout.getWidth();
                barSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec backgroundSpec = new ViewScaler.SizeSpec();
                backgroundSpec.designWidth = 375.0f;
                backgroundSpec.designHeight = 667.0f;
                backgroundSpec.viewWidth = 375.0f;
                backgroundSpec.viewHeight = 375.0f;
                backgroundSpec.parentWidth = drill.rootLayout.getWidth();
                backgroundSpec.parentHeight = drill.rootLayout.getHeight();

                ViewScaler.SizeSpec bigTargetSpec = new ViewScaler.SizeSpec();
                bigTargetSpec.designWidth = 375.0f;
                bigTargetSpec.designHeight = 667.0f;
                bigTargetSpec.viewWidth = 128.0f;
                bigTargetSpec.viewHeight = 128.0f;
                bigTargetSpec.parentWidth = drill.rootLayout.getWidth();
                bigTargetSpec.parentHeight = drill.rootLayout.getHeight();

                // iconSpec is reused for the single icon view and for every view in iconViews.
                targetSpec.apply(drill.targetView);
                bigTargetSpec.apply(drill.bigTargetView);
                markSpec.apply(drill.smallMarkView);
                barSpec.apply(drill.barView);
                backgroundSpec.apply(drill.backgroundView);
                iconSpec.apply(drill.iconView);
                for (ImageView view : drill.digitViews) {
                    digitSpec.apply(view);
                }
                for (ImageView view : drill.slotViews) {
                    slotSpec.apply(view);
                }
                for (ImageView view : drill.iconViews) {
                    iconSpec.apply(view);
                }
                // The bar is sized but left hidden.
                drill.barView.setVisibility(View.INVISIBLE);
                break;
            default:
                int count;
                // Enemies with hit set stay where they are.
                for (count = 0; count < drill.enemies.length; ++count) {
                    if (!drill.enemies[count].hit) {
                        drill.enemies[count].move();
                    }
                }
                break;
        }
    }
}
