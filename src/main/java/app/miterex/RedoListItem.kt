/*
 * Two tile kinds for the thumbnail strip: a video with an optional cover, or a cheat frame.
 */
package app.miterex

import com.fenratia.gkid.network.homework.MiteRexRsp

sealed class RedoListItem {
    data class Video(val url: String, val coverUrl: String?) : RedoListItem()
    data class Frame(val frame: MiteRexRsp.CheatFrame) : RedoListItem()
}
