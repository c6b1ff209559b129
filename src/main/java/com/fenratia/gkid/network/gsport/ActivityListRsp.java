package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Activity banners. CompetitionBannerBean reuses DataBean; no caller reads any field of it yet.
 */
public class ActivityListRsp extends BaseRsp {

    public static class DataBean {
    }
}
