/*
 * Holds one stored account: its user, a timestamp and an in-use flag.
 */
package com.bravevik.app.ui.settings;

import androidx.annotation.Keep;

import com.fenratia.gkid.network.user.LoginRsp;

@Keep
public class AccountUser {

 public LoginRsp.User user;
 public long timeStamp;
 public boolean isUsing;

}
