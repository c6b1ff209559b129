/*
 * Lists a group's sub-drills as cells with an icon and a caption; tapping a cell opens a detail
 * dialog for that drill. The rows come from subDrills, which callers assign, and the count is 0
 * while it is null. The currently open dialog lives in detailDialog, which SubDrillClickListener
 * also replaces. A lifecycle observer dismisses and clears that dialog on ON_PAUSE, so no dialog
 * stays open over a paused screen.
 */
package com.bravevik.app.ui.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.databinding.LeadingIconBinding
import com.fenratia.gkid.network.home.SmallSortGroupIntroRsp
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R

class GymSubDrillAdapter(lifecycle: Lifecycle) : BindingListAdapter() {
    var subDrills: List<SmallSortGroupIntroRsp.DataBean.SubDrill?>? = null

    var cornerRadius = 0

    /**
     * At most one dialog is held; SubDrillClickListener dismisses the old one before storing a new
     * one.
     */
    var detailDialog: DrillDetailByIdDialog? = null

    init {
        lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when(event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        detailDialog?.dismiss()
                        detailDialog = null
                    }
                    else -> {}
                }
            }

        })
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.leading_icon
    }

    override fun getItemCount(): Int {
        return subDrills?.size?:0
    }

    override fun onBindViewHolder(
        holder: BindingListAdapter.BindingViewHolder2,
        position: Int
    ) {
        val binding = holder.binding
        // Rows whose binding is of another type are left unbound.
        if (binding is LeadingIconBinding) {
            val subDrill = subDrills?.get(position)
            // A null entry leaves the row as it was, including any earlier click listener.
            subDrill?.let { drill ->
                val leadingIcon = binding.leadingIcon
                // The 8 dp radius is converted once, on the first bound row, and the value is
                // reused for every later row.
                if (cornerRadius == 0) cornerRadius = DensityUtils.dpToPx(
                    leadingIcon.context,
                    8f
                )
                GlideImageUtil.loadCropped(cornerRadius, leadingIcon, drill.picture)

                binding.captionText.text = drill.display_name
                // Each bind sets a new listener holding this row's drill, so a recycled row never
                // opens the previous drill.
                binding.root.setOnClickListener(SubDrillClickListener(this, binding, drill))
            }
        }
    }
}
