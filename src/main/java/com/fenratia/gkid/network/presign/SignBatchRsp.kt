/*
 * Reply to the batch request: a status code and a message wrap data that carries the same drill
 * and record ids as the request.
 */
package com.fenratia.gkid.network.presign

data class SignBatchRsp(
    var code: Int? = null,
    var data: Data? = null,
    var msg: String? = null
) {
    data class Data(
        var drill_id: String? = null,
        var record_id: String? = null,
        var scenes: List<Scene>? = null
    ) {
        /**
         * Each scene has the request's three fields plus file_path and upload_url.
         */
        data class Scene(
            var content_type: String? = null,
            var ext_type: String? = null,
            var file_path: String? = null,
            var scene: String? = null,
            var upload_url: String? = null
        )
    }
}
