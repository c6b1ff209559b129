/*
 * Wraps one required Boolean upload flag, which has no default value.
 */
package com.fenratia.gkid.network.home

data class UploadCountVideoRsp(
    val upload: Boolean
)
