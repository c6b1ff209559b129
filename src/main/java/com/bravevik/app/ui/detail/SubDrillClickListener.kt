/*
 * On tap, replaces any dialog the adapter holds with a new DrillDetailByIdDialog for this
 * sub-drill. The sub-drill's video is set as its extra before the dialog is shown.
 */
package com.bravevik.app.ui.detail

import android.view.View
import app.databinding.LeadingIconBinding
import com.fenratia.gkid.network.home.SmallSortGroupIntroRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DebouncedClickListener

class SubDrillClickListener(
    private val adapter: GymSubDrillAdapter,
    private val binding: LeadingIconBinding,
    private val subDrill: SmallSortGroupIntroRsp.DataBean.SubDrill
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        if (adapter.detailDialog != null) adapter.detailDialog?.dismiss()
        adapter.detailDialog = DrillDetailByIdDialog(
            binding.root.context as BaseActivity,
            subDrill.drill_id
        )
        adapter.detailDialog?.extra = subDrill.video
        adapter.detailDialog?.show()
    }
}
