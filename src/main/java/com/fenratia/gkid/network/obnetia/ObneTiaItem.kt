package com.fenratia.gkid.network.obnetia

data class ObneTiaItem(
    //测试项目种类
    val data_source: String,
    //项目id
    val item_id: String,
    //数据基数
    val display_metric_base: Int,
    //指标类型
    val metric_type: String?,
    //指标数据单位
    val metric_unit: String?,
    //显示指标数据单位
    val display_metric_unit: String?,
    //指标结果
    val metric_value: Float?,
    //程序进度，"done": 完成
    val status: String,
    //动作名称
    val title: String,
    //等级评价
    val grade_desc: String?
){
    /**
     * Exact, case-sensitive match, so any status other than "done" counts as not finished.
     */
    fun isDone() = status == "done"
}
