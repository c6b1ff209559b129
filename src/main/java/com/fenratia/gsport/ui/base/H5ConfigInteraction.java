package com.fenratia.gsport.ui.base;

import com.fenratia.gkid.utils.LogUtils;

/**
 * The "config" action of the web page's connectHandler call. What the page configures with it is
 * not in the checkout, so the raw JSON is only logged; nothing is answered or applied.
 */
public final class H5ConfigInteraction {

    private static final String TAG = "H5ConfigInteraction";

    public static void parse(String json) {
        LogUtils.debug(TAG, json);
    }
}
