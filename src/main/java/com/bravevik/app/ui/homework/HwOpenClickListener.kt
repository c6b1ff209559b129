package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener

internal class HwOpenClickListener(
    private val presenter: HomeworkListAdapter,
    private val item: HwListItem
) : DebouncedClickListener() {
    /**
     * The selection is forwarded only when a listener is set and HomeworkListAdapter.isDone(matchId)
     * is true. Otherwise the click does nothing.
     */
    override fun onNoDoubleClick(v: View) {
        val listener = presenter.listener
        val item = item
        if (listener != null && HomeworkListAdapter.isDone(item.matchId))
            listener.onItemSelected(item)
    }
}
