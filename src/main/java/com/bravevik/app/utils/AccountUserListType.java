/*
 * Captures the List<AccountUser> generic type so Gson can rebuild the account list in
 * mergeAccount.
 */
package com.bravevik.app.utils;

import com.google.gson.reflect.TypeToken;
import com.bravevik.app.ui.settings.AccountUser;

import java.util.List;

class AccountUserListType extends TypeToken<List<AccountUser>> {
    public AccountUserListType() {
    }
}
