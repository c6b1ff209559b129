/*
 * Holds the data for one homework list row: its view type, position, task fields, homework and
 * completion users. The no-argument constructor sets viewType 2 and position 0.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.home.HwDetailRspV4

class HwListItem(
    @JvmField val viewType: Int,
    @JvmField var position: Int
) {
    constructor() : this(2, 0)

    @JvmField var taskType: String? = null
    @JvmField var status: String? = null
    @JvmField var matchId: String? = null
    @JvmField var title: String? = null
    @JvmField var count: Int = 0
    @JvmField var selected: Boolean = false
    @JvmField var homework: HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean? = null
    @JvmField var completionUsers: MutableList<HwDetailRspV4.DataBean.ReleaseBean.CompletionUserBean?>? = null
    @JvmField var bgImage: String? = null
}
