/*
 * Models a grouped drill list. The response's data holds sub_groups, and each sub-group has its
 * own drills of SmallSortDrillBean.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp

class SmallSortDrillRspV4 : BaseRsp() {
    /**
     * Every level (data, sub_groups and drills) can be null. The private setters give code outside
     * these classes read-only access.
     */
    var data: DataBean? = null
        private set

    class DataBean {
        var group_name: String? = null
            private set
        var group_desc: String? = null
            private set
        var sub_groups: List<SubGroup>? = null
            private set

        class SubGroup {
            var sub_group_name: String? = null
                private set
            var icon_url: String? = null
                private set
            var drills: List<SmallSortDrillBean>? = null
                private set
        }
    }
}
