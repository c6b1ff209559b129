/*
 * Reply to a share report that adds, beyond the inherited BaseRsp fields, a data block holding a
 * medal info object and a medal details object, both typed from HonorListRsp.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.honor.HonorListRsp;
import com.fenratia.gkid.network.mall.BaseRsp;

public class JRHonorShareRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private HonorListRsp.MedalInfoBean user_medal_info;
        private HonorListRsp.MedalDetailsBean model_details;

        public HonorListRsp.MedalDetailsBean getModel_details() {
            return model_details;
        }

        /**
         * Under field-based mapping such as Gson's, the JSON key comes from the field name
         * user_medal_info, and the spelling of the accessor does not affect it.
         */
        public HonorListRsp.MedalInfoBean getUser_medol_info() {
            return user_medal_info;
        }

        public void setModel_details(HonorListRsp.MedalDetailsBean model_details) {
            this.model_details = model_details;
        }

        public void setUser_medol_info(HonorListRsp.MedalInfoBean user_medal_info) {
            this.user_medal_info = user_medal_info;
        }
    }
}
