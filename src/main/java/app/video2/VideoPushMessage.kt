/*
 * Holds one pushed video message; type chooses its row in VideoMsgAdapter, and the mutable hide
 * flag turns the row invisible.
 */
package app.video2

data class VideoPushMessage(
  val type: Int, val msgTime: Long = System.currentTimeMillis(),
  val iconUrl: String? = null, val message: CharSequence? = null,
  var hide: Boolean = false
) {

  companion object {
    const val TYPE_STAR_ACTION_CORRECTION = 0
    const val TYPE_STAR_GREETING = 1
    const val TYPE_STAR_PRAISE_TEAM = 2
    const val TYPE_STAR_ASK_SENIOR = 3
  }
}
