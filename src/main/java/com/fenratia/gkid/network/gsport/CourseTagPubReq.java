/*
 * Request wrapping a list of tag entries whose element type, TagBean, is reused from
 * CourseTagRsp.DataBean; the list is kept by reference.
 */
package com.fenratia.gkid.network.gsport;

import java.util.List;

public class CourseTagPubReq {

    private List<CourseTagRsp.DataBean.TagBean> tag;


    public List<CourseTagRsp.DataBean.TagBean> getTag() {
        return tag;
    }

    public void setTag(List<CourseTagRsp.DataBean.TagBean> tag) {
        this.tag = tag;
    }

}
