/*
 * Shows participant search results as rows with a photo, a name and a bib number. Lists go in
 * through ListAdapter, which diffs them on a background thread using ParticipantDiffCallback. The
 * first row is shorter than the others and has its own view type. A tap looks up the item at the
 * holder's current position and passes it to onItemClick. When a row is recycled, its Glide image
 * load is cleared.
 */
package app.competition.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextPairBaseBinding
import com.bumptech.glide.Glide
import com.fenratia.gkid.network.competition.CompetitionParticipantSearchItem
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import kotlin.math.roundToInt

class ParticipantSearchAdapter(val onItemClick: (CompetitionParticipantSearchItem) -> Unit) :
    ListAdapter<CompetitionParticipantSearchItem, ParticipantSearchAdapter.ViewHolder>(ParticipantDiffCallback()) {

    class ViewHolder(val binding: ImageTextPairBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflating with the parent and attachToRoot false gives the root
         * RecyclerView.LayoutParams, which the height cast in onBindViewHolder depends on.
         */
        val binding = ImageTextPairBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holderPosition = position
        val item = getItem(holderPosition)
        val binding = holder.binding
        val density = binding.root.resources.displayMetrics.density
        // the first row is 52dp high, the others 56dp
        val targetHeight = ((if (holderPosition == 0) 52 else 56) * density).roundToInt()
        binding.root.run {
            layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                height = targetHeight
            }
        }
        binding.nameText.text = item.name.orEmpty()
        binding.bibNumberText.text = item.bibNumber.orEmpty()
        GlideImageUtil.loadWithPlaceholder(R.drawable.default_headimage,
            binding.photoImage,
            item.photoUrl)
        holder.binding.root.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so rows that
            // moved since binding still report the right item; NO_POSITION means the row is being
            // removed, and the tap is ignored.
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemClick(getItem(clickedPosition))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With its own view type, the first row's holder goes into a separate recycle pool from
        // the other rows, even though both types inflate the same layout.
        return if (position == 0) 1 else 0
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // The application's manager: the rows are dropped also while the screen is being destroyed.
        val requestManager = Glide.with(holder.binding.photoImage.context.applicationContext)
        // Clearing cancels any pending load into this ImageView, so a late result cannot appear on
        // a row that has been reused for another participant.
        requestManager.clear(holder.binding.photoImage)
        super.onViewRecycled(holder)
    }
}
