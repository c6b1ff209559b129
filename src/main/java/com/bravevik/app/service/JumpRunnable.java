/*
 * Runs later to reopen HomeActivity with a push payload, passed as the "jump_para" extra under the
 * JUMP action.
 */
package com.bravevik.app.service;

import android.app.Activity;
import android.content.Intent;

import com.bravevik.app.App;
import com.bravevik.app.ui.home.HomeActivity;

public final class JumpRunnable implements Runnable {
    public final String jumpPara;

    public JumpRunnable(String jumpPara) {
        this.jumpPara = jumpPara;
    }

    @Override
    public final void run() {
        Activity activity = App.instance.currentActivity;
        // With no current activity, nothing is started and the payload is lost.
        if (activity != null) {
            boolean active = HomeActivity.active;
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setAction("com.bravevik.app.JUMP");
            intent.putExtra("jump_para", jumpPara);
            activity.startActivity(intent);
        }
    }
}
