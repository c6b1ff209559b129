/*
 * Debounced click that opens the detail screen for one practice, passing its id under a fixed
 * extra key, then applies custom enter and exit animations.
 */
package com.bravevik.app.ui.homework

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fenratia.gkid.network.gsport.HomePracticeListRsp
import com.fenratia.gkid.utils.DebouncedClickListener

class PracticeItemClickListener constructor(
    private val practice: HomePracticeListRsp.DataBean.HomePractice
) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // Nothing happens unless the view's context is an Activity, since
        // overridePendingTransition below is an Activity method.
        val context = v?.context as? Activity ?: return
        val intent = Intent(context, PracticeDetailActivity::class.java)
        intent.putExtra("home.practice.id", practice.home_practice_id)
        context.startActivity(intent)
        context.overridePendingTransition(2130771993, 2130771998)
    }

}
