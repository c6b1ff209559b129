/*
 * Handles a debounced click on one homework entry by running three checks in a fixed order before
 * opening the drill. First it reads the cached "user.setting" JSON and allows video only for a
 * public, school_public or private rank_authority; otherwise it shows a dialog and stops. Next it
 * requires the adapter's time window to be open today or for a make-up. Finally it opens a
 * DrillDetailDialog for the homework's drill.
 */
package com.bravevik.app.ui.homework

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import com.fenratia.gsport.ui.base.ActionClickListener
import app.databinding.ProgressStatsBaseBinding
import com.fenratia.gkid.network.gsport.CZUserSettingsRsp
import com.fenratia.gkid.network.home.GymRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.google.gson.Gson
import com.bravevik.app.ui.detail.DrillDetailDialog

class HomeworkEntryClickListener(
    private val binding: ProgressStatsBaseBinding,
    private val state: HomeworkAdapter,
    private val homework: GymRsp.Homework
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        val context = binding.root.context
        // 视频权限取自本地缓存的用户设置
        val videoAllowed = if (context != null) {
            val setting = PrefsUtil.getString(context, "user.setting", null)
            LogUtils.info("GSportUtils", "isVideoAllowed user setting from share data:  $setting")
            // A missing or empty setting leaves rankAuthority null, so video counts as off, while
            // JSON that fails to parse falls back to "public" and lets the click through.
            val rankAuthority = if (!TextUtils.isEmpty(setting)) {
                try {
                    Gson().fromJson(setting, CZUserSettingsRsp.DataBean::class.java).rank_authority
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("GSportUtils", "isVideoAllowed user setting from share err ", e)
                    "public"
                }
            } else {
                null
            }
            LogUtils.info("GSportUtils", "isVideoAllowed user authority: $rankAuthority")
            "public" == rankAuthority || "school_public" == rankAuthority || "private" == rankAuthority
        } else {
            false
        }
        if (!videoAllowed) {
            // setCancelable(false) blocks back-press and outside-touch dismissal, so the button is
            // the only way to close the dialog.
            binding.root.context.run {
                AlertDialog.Builder(this)
                    .setMessage("未开启视频，无法进行作业")
                    .setPositiveButton("去开启", ActionClickListener(this, 2))
                    .setCancelable(false)
                    .show()
            }
            return
        }

        // A null timeWindow fails both comparisons, so clicks outside the "can_do_today" and
        // "can_do_remedy" windows do nothing and show no message.
        if ("can_do_today" != state.timeWindow?.title && "can_do_remedy" != state.timeWindow?.title) {
            return
        }
        // Without a homework_proto or drill_id nothing opens; inside the block, this is the drill
        // id passed to loadDrill.
        homework.homework_proto?.drill_id?.run {
            // The dialog needs a BaseActivity, and any other context skips it silently.
            val activity = if (binding.labelTwo.context is BaseActivity) binding.root.context as BaseActivity else null
            if (activity != null) {
                val dialog = DrillDetailDialog(activity)
                dialog.loadDrill(this, "homework", "" + homework.homework_id, null)
                dialog.show()
            }
        }

    }
}
