/*
 * Shows class members in rows of the TwoImagesTextBinding layout, which MemberInflater inflates.
 * Nothing in this class tells the RecyclerView when members changes, so whoever edits the list has
 * to notify it.
 */
package app.clazz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.user.ClsDayActiveRsp
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.TwoImagesTextBinding
class MemberAdapter()
    : ViewBindingRecyclerAdapter<TwoImagesTextBinding>(MemberInflater)
{

    /**
     * Read directly by getItemCount and onBindViewHolder, so its contents must match what the
     * RecyclerView was last told.
     */
    val members = ArrayList<ClsDayActiveRsp.DataBean.MemberInfo>()

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: ViewBindingRecyclerAdapter.BindingViewHolder2<TwoImagesTextBinding>, position: Int) {
        val vh = holder
        val binding = vh.binding as TwoImagesTextBinding
        members[position].let {
            GlideImageUtil.loadWithPlaceholder(R.drawable.girl, binding.imageFirst, it.avatar)
            // Members with isDay_active get the warm clock and all others get the cool one.
            binding.imageSecond.setImageResource(if(it.isDay_active) R.drawable.clock_warm else R.drawable.clock_cool)
            binding.text.text = it.nick_name
        }
    }

    /**
     * Function object given to the base constructor. It only forwards the parent and attach flag
     * to TwoImagesTextBinding.inflate.
     */
    private object MemberInflater
        : (LayoutInflater, ViewGroup?, Boolean) -> TwoImagesTextBinding
    {

        override fun invoke(
            inflater: LayoutInflater,
            group: ViewGroup?,
            attachToParent: Boolean
        ): TwoImagesTextBinding {
            val b = TwoImagesTextBinding.inflate(inflater, group, attachToParent)
            return b
        }

    }

}
