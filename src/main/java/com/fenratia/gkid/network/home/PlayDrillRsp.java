/*
 * Wraps a single BaseDrill in a public data field that is null until assigned.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

public class PlayDrillRsp extends BaseRsp {

    public BaseDrill data;

}
