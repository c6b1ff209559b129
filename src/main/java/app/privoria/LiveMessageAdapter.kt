/*
 * Binds LiveMessage records to rows with a single text view, taking them from the public messages
 * list that callers fill. The row count follows messages.size. onBindViewHolder picks the text and
 * its size from message.type and reads only the fields that type uses.
 */
package app.privoria

import com.fenratia.gkid.network.live.LiveCmdMsg
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.bravevik.app.R
import app.databinding.LayoutLiveMessageListItemBinding

class LiveMessageAdapter : BindingListAdapter() {
    /**
     * Plain holder in which type selects which of the other fields the row shows; unused fields
     * may stay null.
     */
    class LiveMessage {
        var type: String? = null
        var command: LiveCmdMsg? = null
        var rank: String? = null
        var experience: Int? = null
        var finishCount: Int? = null
        var drillName: String? = null
    }

    val messages = ArrayList<LiveMessage>()

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.single_text3
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder2, position: Int) {
        val binding = holder.binding
        if (binding is LayoutLiveMessageListItemBinding) {
            val message = messages[position]
            val type = message.type
            if (type == "viewer_number") {
                val command = message.command
                if (command?.value2 != null) {
                    // Names longer than six characters are cut, so "abcdefgh" becomes "abcdef...".
                    val from = if (command.value2.length > 6) command.value2.substring(0, 6) + "..." else command.value2
                    binding.textView.text = "${from}进入了直播间"
                } else {
                    // Clearing the text keeps a recycled row from showing a previous message.
                    binding.textView.text = ""
                }
                binding.textView.textSize = 14f
            } else {
                if (type == "msg_finish_drill") {
                    // A null finishCount or drillName is rendered by the string template as the
                    // text "null".
                    binding.textView.text = "${message.finishCount}人完成了${message.drillName}练习"
                    binding.textView.textSize = 18f
                } else if (type == "msg_get_experience") {
                    binding.textView.text = "获得了${message.experience}点经验值"
                    binding.textView.textSize = 18f
                } else if (type == "msg_my_rank") {
                    binding.textView.text = "你的当前得分排名是：${message.rank}名～"
                    binding.textView.textSize = 18f
                } else if (type == "msg_finish_action") {
                    binding.textView.text = "完成了动作练习"
                    binding.textView.textSize = 18f
                } else if (type == "msg_finish_rest") {
                    binding.textView.text = "完成了一次休息"
                    binding.textView.textSize = 18f
                }
            }
        }
    }
}
