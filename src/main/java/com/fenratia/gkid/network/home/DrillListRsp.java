/*
 * Response whose public data field holds drills as BaseDrill items.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class DrillListRsp extends BaseRsp {
    public List<BaseDrill> data;
}
