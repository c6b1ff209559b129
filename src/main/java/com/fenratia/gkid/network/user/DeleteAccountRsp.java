package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to deleting the account; only the shared code and msg are sent.
 */
public class DeleteAccountRsp extends BaseRsp {
}
