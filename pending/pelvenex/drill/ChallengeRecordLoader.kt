package pelvenex.drill

import app.geometry.OkHttpClient
import app.geometry.Request
import com.fenratia.gkid.network.home.BaseDrill

class ChallengeRecordLoader(val info: BaseDrill.ChallengeInfo) {

    suspend fun load() {
        // Replaces challenge_record with the body at record_ext_url; any exception or missing body
        // leaves an empty string.
        info.challenge_record = try {
            val client = OkHttpClient(OkHttpClient.a_2())
            val builder = Request.a_2()
            builder.g(info.record_ext_url)
            client.a(builder.b()).execute().body()?.string() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

}
