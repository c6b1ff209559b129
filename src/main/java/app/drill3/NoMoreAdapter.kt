/*
 * Adapter with exactly one row, a footer that shows the fixed text `text`. The row's height is set
 * to 58dp when that text is non-blank and to 0 when it is blank, and its top padding comes from
 * `paddingTopDp`.
 */
package app.drill3

import androidx.navigation.GeneralUtils
import com.bravevik.app.R
import app.databinding.TextOnlyBaseBinding
import com.fenratia.gkid.ui.base.GenericBindingAdapter

internal class NoMoreAdapter : GenericBindingAdapter<TextOnlyBaseBinding>() {
    private val paddingTopDp = 0
    private val text = "- 没有更多了 -"

    override fun getLayoutId(): Int = R.layout.item_footer

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(
        holder: GenericBindingAdapter.GenericBindingViewHolder<TextOnlyBaseBinding>,
        position: Int,
    ) {
        val binding = holder.binding
        val container = binding.root
        val layoutParams = container.layoutParams
        // The text is a non-blank constant, so this branch always picks 58dp, about 58 × density
        // pixels.
        layoutParams.height = if (text.isBlank()) {
            0
        } else {
            GeneralUtils.dpToPx(58).toInt()
        }
        container.layoutParams = layoutParams
        binding.messageText.text = text
        val paddingPx = GeneralUtils.dpToPx(paddingTopDp).toInt()
        container.setPadding(0, paddingPx, 0, 0)
    }
}
