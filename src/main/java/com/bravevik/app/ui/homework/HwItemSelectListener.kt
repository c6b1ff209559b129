/*
 * Passes a debounced click on a row to the adapter's listener with that item, or does nothing
 * without one.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener

internal class HwItemSelectListener(
    private val presenter: HomeworkListAdapter,
    private val item: HwListItem
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        presenter.listener?.onItemSelected(item) ?: return
    }
}
