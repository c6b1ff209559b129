/*
 * Single-row adapter that binds the same fixed ranking tip to its text view: rankings refresh
 * every ten minutes, and equal scores are ordered by scoring time.
 */
package app.drill3

import app.databinding.ItemTextBinding
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.GenericBindingAdapter
import com.fenratia.gkid.ui.base.GenericBindingAdapter.GenericBindingViewHolder

class RankTipAdapter : GenericBindingAdapter<ItemTextBinding>() {

    override fun getItemCount() = 1

    private val tip = "榜单每十分钟刷新，相同分数依据得分时间排名"

    override fun getLayoutId() = R.layout.item_text

    override fun onBindViewHolder(holder: GenericBindingViewHolder<ItemTextBinding>, position: Int) {
        holder.binding.textView.text = tip
    }
}
