/*
 * A Dialog subclass with no behaviour of its own, constructible only by subclasses or this
 * package.
 */
package com.bravevik.app.ui.record;

import android.app.Dialog;

public class StatsGraphDescDialog extends Dialog {
    protected StatsGraphDescDialog() {
        super(null);
    }
}
