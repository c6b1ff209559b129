/*
 * Carries the dance hall main screen response: BaseRsp's shared fields plus an optional Data
 * payload whose fields are all nullable.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

/**
 * 动感舞厅主界面响应
 */
class DanceIntroRsp: BaseRsp(){
    /**
     * Defaults to null, so callers must check it before reading any Data field.
     */
    var data: Data? = null

    data class Data(
        var enrolled_user_count: Int? = null,
        var enrolled_user_heads: List<String>? = null,
        var game_conf_id: String? = null,
        var game_detail_banner: String? = null,
        var game_rule: String? = null,
        var game_season_id: String? = null,
        var game_type: String? = null,
        var scope: String? = null
    )
}
