package pelvenex.drill

import okhttp3.OkHttpClient
import okhttp3.Request
import com.fenratia.gkid.network.home.BaseDrill

class ChallengeRecordLoader(val info: BaseDrill.ChallengeInfo) {

    suspend fun load() {
        // Replaces challenge_record with the body at record_ext_url; any exception, error status or
        // missing body leaves an empty string.
        info.challenge_record = try {
            val client = OkHttpClient.Builder().build()
            val builder = Request.Builder()
            builder.url(info.record_ext_url)
            client.newCall(builder.build()).execute().use { if (it.isSuccessful) it.body?.string() ?: "" else "" }
        } catch (e: Exception) {
            ""
        }
    }

}
