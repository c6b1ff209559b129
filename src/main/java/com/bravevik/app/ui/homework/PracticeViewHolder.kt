/*
 * Plain ViewHolder that exposes a StatsBinding and uses the binding's root as its item view.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatsBinding

class PracticeViewHolder constructor(
    val binding: StatsBinding
) : RecyclerView.ViewHolder(binding.root)
