/*
 * One entry of getModelResInfo's list: model name, URL, size and MD5.
 */
package com.fenratia.gkid.network.gsport

data class DrillModelResRsp(
    val model_md5:String,
    val model_name:String,
    val model_size:Int,
    val model_url:String
) {
}
