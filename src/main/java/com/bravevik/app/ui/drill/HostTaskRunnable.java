/*
 * A UI-thread task whose work is chosen by mode. Mode 0 calls move on every enemy in host.enemies
 * that is not yet hit, returning at once for an empty array; any other mode makes host.propView
 * invisible.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class HostTaskRunnable implements Runnable {
    public final int mode;
    public final GalaxianDrillActivity host;

    public HostTaskRunnable(GalaxianDrillActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int i = this.mode;
        GalaxianDrillActivity host2 = this.host;
        switch (i) {
            case 0:
                int i2 = 0;
                while (true) {
                    HitTarget[] enemy2Arr = host2.enemies;
                    if (i2 >= enemy2Arr.length) {
                        return;
                    }
                    if (!enemy2Arr[i2].hit) {
                        enemy2Arr[i2].move();
                    }
                    i2++;
                }
            default:
                host2.propView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
