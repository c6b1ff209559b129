/*
 * Host activity that builds the real drill from the BaseDrill in the launching intent and
 * delegates to it. If DrillActivityHelper returns null, the activity finishes instead of running
 * the base initData.
 */
package com.bravevik.app.ui.drillcommon;

import android.os.Bundle;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.utils.DrillActivityHelper;

public class DrillActivity extends DelegatingActivity {
    public static final int NO_MODE = 0;

    @Override
    public final void findViews() {
        super.findViews();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        String type = this.getIntent().getStringExtra("playing_type");
        // Create drill instance
        BaseDrill info = this.getIntent().getParcelableExtra("intent.drill");
        app.drill3.DrillBaseActivity drill = DrillActivityHelper.createDrillInstance(info);
        delegate = drill;
        // The delegate is tied to this activity and given the drill data before super.initData
        // runs.
        if (delegate != null) {
            delegate.setActivity(this);
            drill.setDrillData(info);
            super.initData(savedInstanceState);
        } else {
            this.finish();
        }
    }
}
