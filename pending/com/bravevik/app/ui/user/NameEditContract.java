package com.bravevik.app.ui.user;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class NameEditContract extends i.a_2 {

    @Override // i.a_2
    public final Intent a(ComponentActivity context, Object input) {
        return NameEditActivity.IntentFactory.createIntent(context, (String) input, "昵称", "请输入昵称", 2);
    }

    @Override // i.a_2
    public final Object c(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other result code, cancel included, returns null.
        if (resultCode == -1) {
            return intent.getStringExtra("name");
        }
        return null;
    }
}
