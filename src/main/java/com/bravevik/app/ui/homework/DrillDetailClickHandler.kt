/*
 * Click action for a non-rest prescription row: it opens the drill's detail dialog, or shares the
 * prescription instead when the task is already done. Nothing happens unless the fragment's view
 * model has a selected prescription. A finished task stores a per-prescription boolean in
 * preferences and asks the view model to share. Before the dialog opens, video permission is
 * checked, and a notice dialog is shown when it is off.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.ui.detail.DrillDetailDialog

class DrillDetailClickHandler(
    private val adapter: PrescriptionAdapter,
    private val item: HomeworkPrescriptionItemHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (item.rxItem.rx_proto?.playing_type != "rest") {
            val fragment = adapter.fragment
            if (fragment.viewModel.getSelectedPrescription() != null) {
                val rxItem = item.rxItem
                if (HwTaskUtils.isTaskDone(rxItem.status)) {
                    val prescriptionId = item.prescriptionId
                    PrefsUtil.putBoolean(
                        fragment.context, "hw.prescription.share.dialog." + prescriptionId, true
                    )
                    if (prescriptionId != null) {
                        fragment.viewModel.sharePrescription(prescriptionId)
                    }
                    return
                }
                if (!HwTaskUtils.isVideoAllowed(fragment.requireContext())) {
                    HwTaskUtils.showVideoNotOpenDialog(fragment.requireContext())
                    return
                }
                val proto = rxItem.rx_proto
                if (proto != null) {
                    val dialog = DrillDetailDialog(fragment.requireActivity() as BaseActivity)
                    // The dialog receives the drill id, a fixed source label and the item id as
                    // text.
                    dialog.loadDrill(proto.drill_id, "exercise_prescription", rxItem.item_id.toString(), null)
                    dialog.show()
                }
            }
        }
    }
}
