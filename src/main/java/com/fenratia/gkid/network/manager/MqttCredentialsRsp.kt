/*
 * Holds MQTT login credentials, expiry time, broker host, WebSocket port, TLS flag and topics.
 */
package com.fenratia.gkid.network.manager

data class MqttCredentialsRsp(
    val username:String?,
    val password:String?,
    val expire_time:Long,
    val host:String?,
    val ws_port:Int,
    val use_tls:Boolean,
    val topic_list:List<String>?,
    val client_id:String?
)
