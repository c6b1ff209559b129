/*
 * Click listener that ignores clicks; setting it on a view still makes that view clickable.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * 无操作点击监听器
 */
public final class NoOpClickListener
        implements View.OnClickListener {
    public NoOpClickListener() {
        super();
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}
