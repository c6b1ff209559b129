/*
 * Reset reply whose data returns homework_id with stu_homework_id and stu_package_id, each
 * possibly null.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp

class HomeworkResetRsp: BaseRsp(){
    var data: Data? = null

    class Data(
        var homework_id: Long? = null,
        var stu_homework_id: Long? = null,
        var stu_package_id: Long? = null
    )
}
