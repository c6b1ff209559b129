/*
 * Fetches MQTT credentials for the channel, passing the fixed "match_live" argument to the view
 * model's manager service, and publishes them on mqttCredentials.
 */
package football.match

import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.manager.MqttCredentialsRsp

class CheckConfigMqttCoroutine(
    private val viewModel: FootballMatchViewModel,
    private val channelId: String,
) {
    suspend fun execute() {
        val response = viewModel.managerService.getMqttCredentials("match_live", channelId)
        val credentials: MqttCredentialsRsp? = response.unwrap()
        // When unwrap yields null, the earlier credentials stay in place.
        if (credentials != null) {
            viewModel.mqttCredentials.value = credentials
        }
    }
}
