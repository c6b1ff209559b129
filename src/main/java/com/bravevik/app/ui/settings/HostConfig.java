package com.bravevik.app.ui.settings;

import com.fenratia.gkid.network.NetworkApi;

/**
 * Web page addresses the settings screens open, written from InfoAndRightActivity (its only caller).
 */
public final class HostConfig {

    private HostConfig() {
    }

    /** The two pages of InfoAndRightActivity, on the current environment's H5 host (read when first used). */
    public static final class SetActivity {

        private SetActivity() {
        }

        // GUESS (written from callers): the page paths are not in the checkout; chosen in the apph5/#/ style of the other pages.
        public static final String Read_URL = NetworkApi.getInstance().getEnvironmentUrl("apph5/#/personal-info-list");

        public static final String Right_URL = NetworkApi.getInstance().getEnvironmentUrl("apph5/#/user-rights");
    }
}
