package report

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The item list of a BottomActionSheet: one centred text row per item. A tap colours the row and
 * reports the item's index and text to onclick (see TextColorClickListener).
 */
class SoundPoolTriggerTask(private val items: List<String>) :
    RecyclerView.Adapter<SoundPoolTriggerTask.ViewHolder>() {

    class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    var textColor = 0
    var textStyle = Typeface.NORMAL
    /** Index of the item that starts highlighted in textColor. */
    var selectedIndex = -1
    /** Text size in sp; 0 keeps the default. */
    var textSize = 0f
    lateinit var onclick: OptionClickCallback

    fun onclickCallback(callback: OptionClickCallback) {
        onclick = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.gravity = Gravity.CENTER
        val padding = (parent.resources.displayMetrics.density * 14).toInt()
        view.setPadding(padding, padding, padding, padding)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = items[position]
        holder.view.text = text
        holder.view.setTypeface(null, textStyle)
        if (textSize != 0f) holder.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (position == selectedIndex) holder.view.setTextColor(textColor)
        holder.view.setOnClickListener(TextColorClickListener(this, holder, text, position))
    }

    override fun getItemCount(): Int = items.size
}
