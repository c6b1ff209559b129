/*
 * Passes shake-detector state to the drill activity. It stores the state in phoneShaking, shows
 * the phone-shake hint through showHintWithPriority while the phone shakes, and hides the hint
 * when shaking stops.
 */
package com.fenratia.gsport.ui.base;

import app.detect.ShakeDetector;

import com.fenratia.gsportuibase.R;

public final class ShakeStateListener implements ShakeDetector.ShakeListener {
    public final ScreencapBaseActivity drillActivity;

    public ShakeStateListener(ScreencapBaseActivity drillActivity) {
        this.drillActivity = drillActivity;
    }

    @Override
    public final void onShake(boolean shaking) {
        ScreencapBaseActivity activity = this.drillActivity;
        activity.phoneShaking = shaking;
        if (shaking) {
            activity.showHintWithPriority(700, 5, R.mipmap.icn_drill_phone_shake_tip, null);
        } else {
            activity.hideHint();
        }
    }
}
