package com.fenratia.gkid.network.arena

//报名参赛
//game_pub_id	竞赛公共ID
//team_code	参赛码
data class EnrollRequest(
        val game_pub_id: String
   ,    val team_code: String?
)
