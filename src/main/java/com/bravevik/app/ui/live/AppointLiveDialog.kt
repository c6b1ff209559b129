/*
 * Builds a full-screen live-class appointment dialog. Its initializer inflates the layout through
 * data binding, makes the window cover the screen with a transparent background, and attaches
 * click handlers to the header, avatar, description and time views. Nothing in this class reads or
 * writes the public fields after construction.
 */
package com.bravevik.app.ui.live

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenratia.gkid.ui.base.BaseActivity
import com.bravevik.app.R
import app.databinding.UsersBaseBinding
import app.animation.DispatchingClickListener
import app.listeners.ClickDispatcher
import app.live.action.ReminderClickListener

/**
 * 预约直播的对话框
 */
class AppointLiveDialog(context: BaseActivity) : Dialog(context) {
    lateinit var binding: UsersBaseBinding

    var startTime: String? = null
    var liveId: String? = null
    var coachName: String? = null
    var reminded: Boolean? = null
    var title: String? = null
    var qrCode: String? = null
    var isShared: Boolean = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.dialog_live_appoint,
            null, false
        )
        window?.setBackgroundDrawableResource(R.color.base_trans)
        window?.setContentView(binding.root)
        // The attributes object is edited and then assigned back to the window, because the width
        // and height only take effect once the window is given its attributes again.
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        binding.headerLayout.setOnClickListener(ClickDispatcher(this, 10))
        // A null listener still makes the body clickable, so it takes its own taps and does not
        // pass them to a view behind it.
        binding.bodyLayout.setOnClickListener(null)
        binding.avatarImage.setOnClickListener(DispatchingClickListener(this, 10))

        binding.descText.setOnClickListener(ReminderClickListener(this))

        binding.timeText.setOnClickListener(AppointLiveClickListener(this))
    }
}
