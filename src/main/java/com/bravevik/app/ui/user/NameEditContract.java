/*
 * Starts NameEditActivity with the given name and this contract's fixed title and hint, and
 * returns the edited name.
 */
package com.bravevik.app.ui.user;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class NameEditContract extends androidx.activity.result.contract.ActivityResultContract<String, String> {

    @Override // ActivityResultContract
    public final Intent createIntent(android.content.Context context, String input) {
        return NameEditActivity.IntentFactory.createIntent((ComponentActivity) context, (String) input, "昵称", "请输入昵称", 2);
    }

    @Override // ActivityResultContract
    public final String parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other result, such as a cancel, returns null.
        if (resultCode == -1) {
            return intent.getStringExtra("name");
        }
        return null;
    }
}
