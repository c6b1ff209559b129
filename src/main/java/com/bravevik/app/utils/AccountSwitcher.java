/*
 * Keeps the list of switchable accounts as Gson JSON in preferences under "account.cache.switch".
 * logout2 opens the one-key login screen and logs out. It then clears the cached course report and
 * business cache times, posts a logged-out LoginEvent, empties the stored account list and cancels
 * the scheduled alarm. mergeAccount reads the stored list and returns a new ordering with the
 * given user marked in use and placed first. It does not write anything; saveAccountList is what
 * stores a list.
 */
package com.bravevik.app.utils;

import android.text.TextUtils;

import debug.DebugConfig;
import org.greenrobot.eventbus.EventBus;
import app.login.LoginEvent;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BindingActivity;
import com.fenratia.gkid.utils.CourseReportCache;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.settings.AccountUser;

import java.util.ArrayList;
import java.util.List;

public final class AccountSwitcher {
    public static void logout2(BindingActivity activity) {
        OneKeyLoginActivity.start(activity);
        NetworkApi.getInstance().logout(activity);
        CourseReportCache.clearCourseReport();
        EventBus.getDefault().post(new LoginEvent(false));
        UiUtils.clearBusinessCache(activity);
        // Writing an empty string makes mergeAccount's isEmpty check treat the list as absent, so
        // the next merge starts from the given user alone.
        PrefsUtil.putString(DebugConfig.application, "account.cache.switch", "");
        AlarmScheduler scheduler = AlarmScheduler.getInstance(activity);
        // The alarm is cancelled only when the scheduler holds both a manager and a pending
        // intent.
        if (scheduler.alarmManager != null && scheduler.pendingIntent != null) {
            scheduler.alarmManager.cancel(scheduler.pendingIntent);
        }
    }

    public static ArrayList mergeAccount(LoginRsp.User user) {
        List<AccountUser> userList = null;
        String accountSwitchListStr = PrefsUtil.getString(DebugConfig.application, "account.cache.switch", null);
        // JSON that fails to parse is printed and then treated like a missing list, which gives a
        // one-entry result.
        if (!TextUtils.isEmpty(accountSwitchListStr)) {
            try {
                TypeToken<List<AccountUser>> token = new AccountUserListType();
                userList = (List) new Gson().fromJson(accountSwitchListStr, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<AccountUser> sortList;
        // With no stored list, the result holds only the given user, marked in use.
        if (userList == null) {
            sortList = new ArrayList<>();
            AccountUser accountUser = new AccountUser();
            accountUser.user = user;
            accountUser.isUsing = true;
            sortList.add(accountUser);
        } else {
            // Capacity 5 is only an initial size; the list can grow beyond it.
            sortList = new ArrayList<>(5);
            boolean needInsertEnd = false;
            int listSize = userList.size();
            for (int i = 0; i < listSize; i++) {
                AccountUser account = userList.get(i);
                if (account != null && account.user != null) {
                    // The match uses user_no. The matched entry takes the fresh user object and
                    // becomes the one in use; every other entry is marked not in use.
                    if (account.user.user_info.getUser_no() == user.user_info.getUser_no()) {
                        account.isUsing = true;
                        account.user = user;
                        needInsertEnd = true;
                    } else {
                        account.isUsing = false;
                    }
                    // Ordering rule: the first kept entry goes in as is, and the matched entry
                    // goes to index 0. Any other entry goes before the first entry not in use that
                    // has a smaller timeStamp, and otherwise at the end. Example: [A t=5], then B
                    // t=9 gives [B, A], then C t=7 gives [B, C, A].
                    if (sortList.isEmpty()) {
                        sortList.add(account);
                    } else if (needInsertEnd && account.isUsing) {
                        sortList.add(0, account);
                    } else {
                        int insertIndex = -1;
                        int size = sortList.size();
                        for (int j = 0; j < size; j++) {
                            AccountUser user1 = sortList.get(j);
                            if (user1.isUsing) {
                                continue;
                            }
                            if (account.timeStamp > user1.timeStamp) {
                                insertIndex = j;
                                break;
                            }
                        }
                        if (insertIndex != -1) {
                            sortList.add(insertIndex, account);
                        } else {
                            sortList.add(account);
                        }
                    }
                }
            }
            // If no stored entry matched, a new in-use entry for the user is put at the front.
            if (!needInsertEnd) {
                AccountUser accountUser = new AccountUser();
                accountUser.user = user;
                accountUser.isUsing = true;
                sortList.add(0, accountUser);
            }
        }

        return sortList;
    }

    public static void saveAccountList(List<AccountUser> users) {
        PrefsUtil.putString(DebugConfig.application, "account.cache.switch", new Gson().toJson(users));
    }

}
