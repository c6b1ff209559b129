package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Course tags. CourseTagPubReq reuses DataBean.TagBean; no caller reads any tag field yet.
 */
public class CourseTagRsp extends BaseRsp {

    public static class DataBean {

        public static class TagBean {
        }
    }
}
