/*
 * Response wrapping updated user info and school info; each public field is null when absent.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class UserInfoUpdateRsp extends BaseRsp {

    public User data;

    public static class User {

        public LoginRsp.UserInfo user_info;
        public UserSchoolInfo user_school_info;
    }
}
