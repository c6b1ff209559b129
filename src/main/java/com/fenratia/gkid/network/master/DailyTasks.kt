/*
 * Pairs the daily reward's score and experience with a task list built from ChapterBean.MainTask.
 */
package com.fenratia.gkid.network.master

/**
 * 每日任务
 * */
class DailyTasks(
    var daily_reward: DailyReward? = null,
    var daily_tasks: List<ChapterBean.MainTask>? = null,
) {
    class DailyReward(
        var score: Int? = null,
        var experience: Int? = null
    )
}
