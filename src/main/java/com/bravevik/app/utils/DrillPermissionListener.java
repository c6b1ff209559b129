/*
 * Reacts to the permission dialog result for one drill. It starts the drill through
 * DrillActivityHelper.startDrill when permission was granted or the prompt was ignored, and does
 * nothing when only denied is set.
 */
package com.bravevik.app.utils;

import android.app.Activity;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.widegt.PermissionDialog;

public final class DrillPermissionListener implements PermissionDialog.PermissionListener {
    public final Activity activity;
    public final int requestCode;
    public final BaseDrill drill;

    public DrillPermissionListener(BaseActivity baseActivity, int requestCode, BaseDrill baseDrill) {
        this.activity = baseActivity;
        this.requestCode = requestCode;
        this.drill = baseDrill;
    }

    @Override
    public final void onPermission(boolean granted, boolean denied, boolean ignored) {
        Activity activity = this.activity;
        int requestCode = this.requestCode;
        BaseDrill baseDrill = this.drill;
        if (granted || ignored) {
            try {
                DrillActivityHelper.startDrill(activity, requestCode, baseDrill);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
