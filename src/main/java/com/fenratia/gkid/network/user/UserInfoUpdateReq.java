/*
 * Reuses LoginRsp.UserInfo's fields unchanged as an update request body.
 */
package com.fenratia.gkid.network.user;

public class UserInfoUpdateReq extends LoginRsp.UserInfo {
}
