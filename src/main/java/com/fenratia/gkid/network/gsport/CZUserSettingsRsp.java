package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * The user's settings. DataBean is also cached as JSON under "user.setting" and parsed back from
 * there.
 */
public class CZUserSettingsRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // Who may see the records: "public", "school_public", "private" ...; null when unset
        private String rank_authority;

        public String getRank_authority() {
            return rank_authority;
        }

        public void setRank_authority(String rank_authority) {
            this.rank_authority = rank_authority;
        }
    }
}
