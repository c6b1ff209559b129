/*
 * Reads the current user's info from the login response held by NetworkApi; it returns null when
 * that response or its user is missing.
 */
package com.bravevik.app.utils;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;

public final class UserInfoHelper {
    public static LoginRsp.UserInfo getCurrentUserInfo() {
        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();

        LoginRsp.UserInfo userInfo = null;
        if (loginRsp != null) {
            LoginRsp.User user = loginRsp.getUser();
            if (user != null) {
                userInfo = user.getUser_info();
            }
        }

        return userInfo;
    }
}
