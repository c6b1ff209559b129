/*
 * On click, recolors the holder's view with the owner's text color. After a 10 ms delay on the
 * main thread, it passes the stored result code and message to the owner's delete-result callback.
 */
package report

import android.os.Handler
import android.os.Looper
import android.view.View

class TextColorClickListener(
    private val owner: SoundPoolTriggerTask,
    private val viewHolder: SoundPoolTriggerTask.ViewHolder,
    private val message: String,
    private val resultCode : Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.view.setTextColor(owner.textColor)
        Handler(Looper.getMainLooper()).postDelayed({
            owner.onclick.onDeleteResult(resultCode, message)
        }, 10L)
    }
}
