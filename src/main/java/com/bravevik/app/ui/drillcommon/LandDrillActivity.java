/*
 * Same drill host as DrillActivity; it adds only the NO_ORIENTATION constant.
 */
package com.bravevik.app.ui.drillcommon;

public class LandDrillActivity extends DrillActivity {
    public static final int NO_ORIENTATION = 0;

}
