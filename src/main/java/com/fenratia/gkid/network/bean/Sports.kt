package com.fenratia.gkid.network.bean

/**
 * type is the string key for each sport, distinct from the constant name.
 */
enum class Sports(val type: String) {
    Body("body_fitness"),       //身体素质
    Jump("ai_jump_rope"),       //跳绳竞赛
    Fun("fun_sports"),          //趣味运动
    Run("ai_running"),          //智能跑步
    Gymnastics("gymnastics"),   //体操竞技
    Dance("dance"),             //舞蹈
    Balls("balls"),             //球类运动
}
