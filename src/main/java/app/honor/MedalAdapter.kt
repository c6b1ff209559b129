/*
 * Shows a fixed number of identical medal icons; one drawable is chosen for every row by the
 * achieved flag, so position never affects binding.
 */
package app.honor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R
import app.databinding.IconOnlyBaseBinding

class MedalAdapter(private val achieved: Boolean, private val count: Int) :
    RecyclerView.Adapter<MedalAdapter.MedalViewHolder>() {

    class MedalViewHolder(val binding: IconOnlyBaseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row count comes straight from the constructor: count = 3 shows three icons, and zero
     * shows an empty list.
     */
    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = IconOnlyBaseBinding.inflate(inflater, parent, false)
        return MedalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        holder.binding.iconView.setImageResource(
            if (achieved) R.drawable.icongewu else R.drawable.iconher_thisbest
        )
    }
}
