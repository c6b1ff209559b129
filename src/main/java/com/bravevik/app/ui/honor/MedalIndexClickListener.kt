/*
 * Click callback that passes a fixed index to MedalDetailActivity.MedalAdapter.onItemSelected.
 */
package com.bravevik.app.ui.honor

import android.view.View

class MedalIndexClickListener(val listener: MedalDetailActivity.MedalAdapter, val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        listener.onItemSelected(index)
    }
}
