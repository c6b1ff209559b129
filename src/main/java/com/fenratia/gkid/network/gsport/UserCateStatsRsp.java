package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Per-category statistics of a user. ClsMateInfoRsp reuses DataBean.CateScore; no caller reads
 * any field of it yet.
 */
public class UserCateStatsRsp extends BaseRsp {

    public static class DataBean {

        public static class CateScore {
        }
    }
}
