package com.fenratia.gkid.network.arena

/**
 * 自定义比赛bean
 */
class CustomCompetitionBean(
    var name: String? = null,                              //比赛名称
    var competition_type: String? = null,                  //1：报名赛，2：共享赛
    var drill_id: String? = null,                          //难度ID
    var record_count_limit: Int? = null,                   //每个IP展示的成绩条数，在大屏幕展示的成绩条数
    var member_count_limit: Int? = null,
    var start_time: String? = null,                        //报名开始时间
    var end_time: String? = null,                          //报名结束时间
    var authority_status: String = "public"                //public-公开 private-私密
) {
    // ----------------这部分用作展示，不需要请求对象------------
    var competitionTypeDesc: String = ""                        // 比赛模式 (用作界面展示)
    /**
     * These display strings start empty rather than null, so views can show them before they are
     * filled in.
     */
    var drillName: String = ""                               // 难度名称 (用作界面展示)
    var recordCountLimitDesc: String = ""                     // 展示名次 (用作界面展示)
    var startTimeDesc: String = ""                        // 开始时间 (用作界面展示)
    var endTimeDesc: String = ""                              // 结束时间 (用作界面展示)
    /**
     * Defaults to "公开" to match the authority_status default of "public"; nothing links the two,
     * so change both together.
     */
    var isPublicDesc: String = "公开"                         // 是否公开 (用作界面展示)
}
