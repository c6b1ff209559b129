/*
 * Drops clicks that come within MIN_CLICK_DELAY_TIME milliseconds of the last accepted one and
 * passes the rest to onNoDoubleClick. enableClick moves the stored time so that the next click is
 * accepted after a chosen wait.
 */
package com.fenratia.gkid.utils;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    public int MIN_CLICK_DELAY_TIME = 1000;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int minClickDelayTime) {
        MIN_CLICK_DELAY_TIME = minClickDelayTime;
    }

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Math.abs also lets a click through when the clock has moved back by more than the delay.
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
    
    public void enableClick() {
        enableClick(2000);
    }

    /**
     * 提前一点时间触发点击事件
     */
    public void enableClick(int threshold) {
        // A later click is accepted once more than threshold ms have passed from now. For example,
        // a threshold of 0 lets the very next click through.
        lastClickTime = System.currentTimeMillis() - MIN_CLICK_DELAY_TIME + threshold;
    }
}
