/*
 * Shows declaration records in a RecyclerView, each bound into a row with an avatar image and
 * three text fields. The diff callback compares whole records by equals for both identity and
 * contents. Demo records get fixed sample text, a placeholder avatar and caption colours. Real
 * records get black name and time text, a loaded avatar, a sport-and-duration line and the clock
 * part of start_time.
 */
package com.bravevik.app.ui.homework

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageThreeTextBinding
import androidx.core.content.ContextCompat
import app.ui.loadImage
import com.bravevik.app.R
import com.fenratia.gkid.network.homework.DeclarationRecord

class DeclarationAdapter : ListAdapter<DeclarationRecord, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DeclarationRecord>() {
    /**
     * Identity uses full equality, so a record whose fields change does not match its old row and
     * is removed and reinserted instead of updated in place.
     */
    override fun areItemsTheSame(oldItem: DeclarationRecord, newItem: DeclarationRecord): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DeclarationRecord, newItem: DeclarationRecord): Boolean {
        return oldItem == newItem
    }
}) {
    class DeclarationViewHolder(val binding: ImageThreeTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * This cast holds because onCreateViewHolder only ever creates DeclarationViewHolder.
         */
        val viewHolder = holder as DeclarationViewHolder
        val item = getItem(position)
        val binding = viewHolder.binding
        val context = binding.root.context
        val isDemo = item.demo
        /**
         * Demo rows return early with fixed sample content and never read the record's own fields.
         */
        if (isDemo) {
            binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.main_text_caption))
            binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.main_text_desc))
            binding.thirdText.setTextColor(ContextCompat.getColor(context, R.color.main_text_caption))
            binding.ivAvatar.setImageResource(R.drawable.img_portrait_placeholder)
            binding.secondText.text = "示例: 王小明"
            binding.firstText.text = "跑步 - 20分钟"
            binding.thirdText.text = "8:45"
            return
        }
        /**
         * Colours are set again on every bind because a recycled row may still carry the demo
         * colours from an earlier position.
         */
        binding.secondText.setTextColor(Color.BLACK)
        binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.main_text_third))
        binding.thirdText.setTextColor(Color.BLACK)

        binding.ivAvatar.loadImage(item.avatar)
        binding.secondText.text = item.name
        /**
         * For example, sport_name "run" and duration 20 give "run-20" followed by the minutes
         * suffix.
         */
        binding.firstText.text = "${item.sport_name}-${item.duration}分钟"
        val time = try {
            // For a start_time written as a date, a space, then hours:minutes:seconds, characters
            // 11 to 15 are hours:minutes. A string shorter than 16 characters throws, and the
            // whole raw value is shown instead.
            item.start_time.subSequence(11, 16)
        } catch (e: Exception) {
            item.start_time
        }
        binding.thirdText.text = time
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ImageThreeTextBinding.inflate(inflater, parent, false)
        return DeclarationViewHolder(binding)
    }
}
