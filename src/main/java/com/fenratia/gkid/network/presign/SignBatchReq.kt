/*
 * Request body that lists, for one drill record, each scene with its content type and extension
 * type.
 */
package com.fenratia.gkid.network.presign

data class SignBatchReq(
    var drill_id: String? = null,
    var record_id: String? = null,
    var scenes: List<Scene>? = null
) {
    data class Scene(
        var content_type: String? = null,
        var ext_type: String? = null,
        var scene: String? = null
    )
}
