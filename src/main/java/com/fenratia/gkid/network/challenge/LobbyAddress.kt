package com.fenratia.gkid.network.challenge

/**
 * 服务器 地址
 */
data class LobbyAddress(
    val address: String, val network_type: String
)
