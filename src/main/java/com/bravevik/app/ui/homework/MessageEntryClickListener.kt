/*
 * Debounced click handler for the message entry that routes by account state. Users not really
 * logged in go to login. Users in a class have the unread dot hidden and open the school
 * notification screen. Everyone else is sent to edit their school.
 */
package com.bravevik.app.ui.homework

import android.content.Intent
import android.view.View
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.DebouncedClickListener
import app.databinding.MainBaseBinding
import com.bravevik.app.ui.login.LogInActivity
import com.bravevik.app.ui.user.SchoolEditActivity

class MessageEntryClickListener constructor(
    private val binding: MainBaseBinding,
    private val fragment: HomeworkTabFragment
) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View?) {
        if (!NetworkApi.getInstance().isRealLogIn) {
            LogInActivity.launch(fragment.requireActivity())
            return
        }
        if (NetworkApi.getInstance().hasJoinedClass()) {
            // Opening the notifications clears the unread dot
            binding.tvMsgDot.visibility = View.GONE

            val context = fragment.requireActivity()
            context.startActivity(Intent(context, SchoolNotificationActivity::class.java))
            return
        }
        // Logged in but in no class: school editing opens instead, and the dot is left as it is.
        SchoolEditActivity.launch(fragment.requireContext())
    }

}
