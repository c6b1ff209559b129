/*
 * Holds one Bgm entry; bid and burl are required, the rest nullable.
 */
package com.fenratia.gkid.network.gsport

data class Bgm(
    val bduration: Int?,
    val bid: String,
    val bname: String?,
    val btags: List<BgmTag>?,
    val burl: String
)
