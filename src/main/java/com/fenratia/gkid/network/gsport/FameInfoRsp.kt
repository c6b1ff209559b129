/*
 * Response model whose nullable data groups three nullable parts: the user's fame entry, their
 * frame application and a basic user profile. Every property is a mutable var with a default, and
 * each starts as null except isDeleted, which starts as false, and hall_frame_no, which starts as
 * 0.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class FameInfoRsp:BaseRsp() {

    var data: DataBean? = null

    class DataBean {
        var fame_info: FameInfoBean? = null
        var frame_apply: FrameApplyBean? = null
        var user_info: UserInfoBean? = null

        class FameInfoBean {

            var created_time: String? = null
            var isDeleted:Boolean = false
            var user_id: String? = null
            var updated_time: String? = null
            var join_time: String? = null
            var record_id:String? = null
            /**
             * Non-null Int that defaults to 0, so an unset number cannot be told apart from 0.
             */
            var hall_frame_no:Int = 0


        }

        class FrameApplyBean {
            var record_id:String? = null
            var status: String? = null
            var created_time: String? = null
            var user_id: String? = null
            var updated_time: String? = null
            var audit_time: String? = null
            var apply_id: String? = null
            var apply_time: String? = null
            var audit_remark: String? = null


        }

        class UserInfoBean {

            var head_img_url: String? = null
            var nick_name: String? = null
            var user_id: String? = null
        }
    }
}
