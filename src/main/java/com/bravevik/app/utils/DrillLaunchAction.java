/*
 * Ignores its invoke argument and passes the activity and drill to
 * DrillActivityHelper.ensureDownloaded, together with a DispatchRunnable built from the activity,
 * drill, list position and the value 8. It then returns Unit.
 */
package com.bravevik.app.utils;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;

public final class DrillLaunchAction implements kotlin.jvm.functions.Function1 {
    public final BaseActivity activity;
    public final BaseDrill drill;
    public final int position;

    public DrillLaunchAction(BaseActivity activity, BaseDrill drill, int position) {
        this.activity = activity;
        this.drill = drill;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        BaseDrill baseDrill = this.drill;
        DrillActivityHelper.ensureDownloaded(baseActivity, baseDrill, new app.dispatch3.DispatchRunnable(baseActivity, baseDrill, this.position, 8));
        return kotlin.Unit.INSTANCE;
    }
}
