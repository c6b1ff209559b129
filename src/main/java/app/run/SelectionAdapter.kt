/*
 * Shows one row per Boolean, using BooleanDiffCallback to diff list updates. On bind, a true value
 * shows the row's left view and a false value shows its right view, and the other view is hidden
 * with GONE, so exactly one of the two is ever visible.
 */
package app.run

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewPairBaseBinding

class SelectionAdapter : ListAdapter<Boolean, RecyclerView.ViewHolder>(BooleanDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ViewPairBaseBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return SelectionViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // onCreateViewHolder only creates SelectionViewHolder, so this check passes for every holder
    // this adapter makes.
    if (holder is SelectionViewHolder) {
      val isLeftChecked = currentList[position]
      holder.binding.apply {
        leftView.visibility = if (isLeftChecked) View.VISIBLE else View.GONE
        rightView.visibility = if (!isLeftChecked) View.VISIBLE else View.GONE
      }
    }
  }

  class SelectionViewHolder(
    val binding: ViewPairBaseBinding
  ) : RecyclerView.ViewHolder(binding.root)
}
