/*
 * Result of basic_sign, where upload_url and oss_key may be null.
 */
package com.fenratia.gkid.network.fitness

data class BasicSignRsp(val upload_url: String?,
                        val oss_key: String?
)
