/*
 * RecyclerView adapter that draws one progress segment per integer result and colors each
 * segment's divider by the value's sign. ProgressItemInflater supplies the view binding to the
 * base class, and replaceItems swaps in a whole new list.
 */
package pelvenex.drill

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PelveNexProgressItemBinding
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.bravevik.app.R
import androidx.core.content.ContextCompat

class ProgressAdapter : ViewBindingRecyclerAdapter<PelveNexProgressItemBinding>(ProgressItemInflater) {

    /**
     * The adapter owns this list, and the shown code changes it only through replaceItems.
     */
    private val items = ArrayList<Int>()

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(pList: List<Int>) {
        items.clear()
        items.addAll(pList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewBindingRecyclerAdapter.BindingViewHolder2<PelveNexProgressItemBinding>, position: Int) {
        val viewBinding = holder.binding as PelveNexProgressItemBinding
        // The last segment hides its right spacer so the row ends flush.
        viewBinding.viewRightMargin.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        val rip = items[position]
        viewBinding.root.run {
            // Zero draws tick, a negative value draws cross, and any positive value, such as 2 or
            // 3, draws tick_blue.
            when {
                rip == 0 -> {
                    viewBinding.leftDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.tick))
                }
                rip < 0 -> {
                    viewBinding.leftDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.cross))
                }
                else -> {
                    viewBinding.leftDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.tick_blue))
                }
            }
        }
    }

    object ProgressItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PelveNexProgressItemBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PelveNexProgressItemBinding {
            return PelveNexProgressItemBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
