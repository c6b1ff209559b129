package com.bravevik.app.ui.user;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class RealNameEditContract extends i.a_2 {

    @Override // i.a_2
    public final Intent a(ComponentActivity context, Object input) {
        return NameEditActivity.IntentFactory.createIntent(context, (String) input, "姓名", "请输入真实姓名", 2);
    }

    @Override // i.a_2
    public final Object c(int resultCode, Intent intent) {
        // Only result code -1, Activity.RESULT_OK, returns the edited "name" extra; any other code
        // returns null.
        if (resultCode == -1) {
            return intent.getStringExtra("name");
        }
        return null;
    }
}
