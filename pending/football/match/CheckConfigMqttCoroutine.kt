package football.match

import androidx.activity.a0
import com.fenratia.gkid.network.manager.MqttCredentialsRsp

class CheckConfigMqttCoroutine(
    private val viewModel: FootballMatchViewModel,
    private val channelId: String,
) {
    suspend fun execute() {
        val response = viewModel.managerService.getMqttCredentials("match_live", channelId)
        val credentials: MqttCredentialsRsp? = response.a0()
        // Without credentials, mqttCredentials is left unchanged, so observers keep the earlier
        // value.
        if (credentials != null) {
            viewModel.mqttCredentials.value = credentials
        }
    }
}
