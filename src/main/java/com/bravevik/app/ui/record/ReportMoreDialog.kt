/*
 * Shows a menu dialog at the bottom of the screen for a report and turns each tap into one action
 * on the owning ReportActivity. The actions are sharing to chat apps or as text, copying the link,
 * deleting, downloading, adding or cancelling a favorite, and fetching record share info. The
 * constructor inflates the layout, sizes the window and wires every menu view to handleMenuClick,
 * which reaches the activity through the listener passed in. That handler reads and writes the
 * activity's state and view model, and starts network calls whose subscriptions are handed to the
 * activity. It then dismisses the dialog on every path, whether or not a branch ran.
 */
package com.bravevik.app.ui.record

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.FavCancelReq
import com.fenratia.gkid.network.user.FavReq
import com.bravevik.app.R
import com.bravevik.app.utils.ShareUtils
import report.BottomActionSheet
import report.DismissClickListener
import report.ReportDeleteCallback
import recordstats.CollectConsumer
import recordstats.RecordStatusConsumer
import recordstats.ErrorIgnoreConsumer
import recordstats.NoOpErrorConsumer
import recordstats.ReportInfoConsumer
import recordstats.ShareResultConsumer
import recordstats.UncollectConsumer
import app.camera2.CallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.databinding.SocietyPanelBinding
import app.ui.setDebouncedClickListener
import app.drill3.DialogClickListener

class ReportMoreDialog(activity: ReportActivity, actionListener: ReportInfoConsumer?) : Dialog(activity, R.style.TransparentDialogTheme) {

    /**
     * Assigned in init before setupListeners runs, because every click handler reads its views.
     */
    lateinit var binding: SocietyPanelBinding

    /**
     * Holds the constructor's ReportInfoConsumer, which must therefore be an ActionListener;
     * handleMenuClick casts it back to that type to reach the activity, and when it is null a tap
     * only dismisses the dialog.
     */
    var listener: ActionListener? = null

    init {
        listener = actionListener
        // Inflated with no parent, so the root is attached to the dialog by the setContentView
        // call that follows.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_report_more_dialog, null, false, null)
        setContentView(binding.root)
        val window = window
        // Pins the dialog to the bottom edge at full width with content height; without a window
        // the default placement stays.
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        // Runs last, after both binding and listener are set, since each click handler reads both.
        setupListeners()
    }

    /**
     * All nine menu views share handleMenuClick; only tab5 goes through setDebouncedClickListener
     * instead of a plain click listener.
     */
    private fun setupListeners() {
        binding.relatedTab.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.linkTab.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.firstItem.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.societyTitle.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.tab4.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.tab5.setDebouncedClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.tab1.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.tab3.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
        binding.tab2.setOnClickListener { handleMenuClick(this@ReportMoreDialog, it) }
    }

    /**
     * Declares no methods and only types the listener field.
     */
    interface ActionListener

    companion object {
        /**
         * Dispatches on the tapped view's id; ids with no branch fall into the empty else, and
         * every path, including a null listener, ends in dialog.dismiss().
         */
        @JvmStatic
        fun handleMenuClick(dialog: ReportMoreDialog, view: View) {
            val listener = dialog.listener
            if (listener != null) {
                val id = view.id
                val activity = (listener as ReportInfoConsumer).activity
                // Set on every tap that reaches a listener, before the id is checked, so delete,
                // download and favorite taps set it too.
                activity.hasJRShared = true
                // Only the favorite branch can make this true.
                var canFavorite = false
                when (id) {
                    R.id.share_dingtalk -> {
                        // Each share branch raises the sharing flag on the view model before
                        // building its payload with buildShareData().
                        activity.viewModel.setSharing(true)
                        val data = activity.buildShareData()
                        ShareUtils.shareWebpageToDingTalk(
                            activity, data.url, data.title, data.content, data.bitmap
                        )
                    }

                    R.id.share_wechat -> {
                        activity.viewModel.setSharing(true)
                        val data = activity.buildShareData()
                        // share_wechat and share_moments make the same call and differ only in the
                        // final flag, false here and true for moments.
                        ShareUtils.shareLink(
                            activity, data.url, "report", data.title, data.content, data.bitmap, false
                        )
                    }

                    R.id.share_moments -> {
                        activity.viewModel.setSharing(true)
                        val data = activity.buildShareData()
                        ShareUtils.shareLink(
                            activity, data.url, "report", data.title, data.content, data.bitmap, true
                        )
                    }

                    R.id.tab_copy_link -> {
                        // 复制链接
                        activity.viewModel.setSharing(true)
                        // If the clipboard service is missing, nothing is copied and no toast
                        // appears, though the sharing flag is already set.
                        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        if (cm != null) {
                            // Only the URL of the share data is copied, as plain text with no
                            // label.
                            cm.setPrimaryClip(ClipData.newPlainText(null, activity.buildShareData().url))
                            activity.toastShort("复制链接成功")
                        }
                    }

                    R.id.tab_delete -> {
                        // 删除：弹出删除选项
                        val list = ArrayList<String>()
                        list.add("仅删除视频")
                        list.add("删除视频及报告")
                        var sheet = BottomActionSheet(activity, list)
                        // Style is written through the class, not the instance, so these values
                        // stay set for any later sheet that reads Style; the result of each
                        // current() call replaces sheet.
                        BottomActionSheet.Style.hideTitle = true
                        sheet = sheet.current()
                        BottomActionSheet.Style.cancelText = "取消"
                        sheet = sheet.current()
                        BottomActionSheet.Style.cancelTextSize = 16.0f
                        sheet = sheet.current()
                        val color = activity.resources.getColor(R.color.plan_drill_done_text)
                        BottomActionSheet.Style.cancelTextColor = color
                        sheet = sheet.current()
                        val color1 = activity.resources.getColor(R.color.plan_drill_done_text)
                        BottomActionSheet.Style.itemTextColor = color1
                        sheet = sheet.current()
                        BottomActionSheet.Style.itemTextSize = 16.0f
                        sheet = sheet.current()
                        val callback = RecordStatusConsumer(activity)
                        val context = sheet.context
                        // From here the sheet's views come from action_sheet, inflated with the
                        // sheet's own context, and the Style values are copied onto those views
                        // and the sheet's adapter.
                        val builder = AlertDialog.Builder(context)
                        val sheetView = LayoutInflater.from(context).inflate(R.layout.action_sheet, null)
                        sheet.title = sheetView.findViewById<View>(R.id.tvTitle) as AppCompatTextView
                        sheet.cancel = sheetView.findViewById<View>(R.id.tvCancelAction) as AppCompatTextView
                        sheet.lineTitle = sheetView.findViewById<View>(R.id.line_title) as LinearLayoutCompat
                        sheet.lineContent = sheetView.findViewById<View>(R.id.line_content) as LinearLayoutCompat
                        sheet.lineCancel = sheetView.findViewById<View>(R.id.line_cancel) as LinearLayoutCompat
                        sheet.title.text = ""
                        sheet.cancel.text = BottomActionSheet.Style.cancelText
                        sheet.title.setTextColor(BottomActionSheet.Style.titleTextColor)
                        sheet.cancel.setTextColor(BottomActionSheet.Style.cancelTextColor)
                        sheet.adapter.textColor = BottomActionSheet.Style.itemTextColor
                        sheet.adapter.textStyle = BottomActionSheet.Style.itemTextStyle
                        // The first item starts as the selected one.
                        sheet.adapter.selectedIndex = 0
                        sheet.adapter.textSize = BottomActionSheet.Style.itemTextSize
                        // Both panel backgrounds must be GradientDrawable shapes for these casts;
                        // each gets a 3-pixel stroke and a fill of the same Style background
                        // colour, so the border merges with the panel.
                        val drawable = sheet.lineContent.background as GradientDrawable
                        val backgroundColor = BottomActionSheet.Style.backgroundColor
                        drawable.setStroke(3, backgroundColor)
                        drawable.setColor(backgroundColor)
                        sheet.lineContent.background = drawable
                        val drawable1 = sheet.lineCancel.background as GradientDrawable
                        drawable1.setStroke(3, backgroundColor)
                        drawable1.setColor(backgroundColor)
                        sheet.lineCancel.background = drawable1
                        val cancelTextSize = BottomActionSheet.Style.cancelTextSize
                        // A zero size keeps the layout's own cancel text size.
                        if (cancelTextSize != 0.0f) {
                            // 2 = TypedValue.COMPLEX_UNIT_SP
                            sheet.cancel.setTextSize(2, cancelTextSize)
                        }
                        // The list shows the sheet's existing adapter and refreshes it once it is
                        // attached.
                        sheet.myRecyclerView = sheetView.findViewById<View>(R.id.myRecyclerview) as RecyclerView
                        sheet.myRecyclerView.layoutManager = LinearLayoutManager(context)
                        sheet.myRecyclerView.adapter = sheet.adapter
                        sheet.adapter.notifyDataSetChanged()
                        builder.setView(sheetView)
                        sheet.dialog = builder.create()
                        sheet.dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimations_SmileWindow
                        // With cancelable off, back presses and touches outside the sheet do not
                        // close it.
                        sheet.dialog?.setCancelable(false)
                        sheet.dialog?.window?.setGravity(81)
                        sheet.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                        sheet.dialog?.show()
                        // The item and cancel listeners are attached after show(). The title row
                        // is also hidden afterwards, because hideTitle was set to true above.
                        sheet.adapter.onclickCallback(ReportDeleteCallback(sheet, callback))
                        sheet.cancel.setOnClickListener(DismissClickListener(sheet))
                        if (BottomActionSheet.Style.hideTitle) {
                            sheet.lineTitle.visibility = View.GONE
                        }
                    }

                    R.id.tab_download -> {
                        // The mode is set first so that it is in place when startDownload runs.
                        activity.downloadMode = 0
                        activity.startDownload()
                    }

                    R.id.tab_fav -> {
                        // 收藏
                        val bean = activity.reportInfo
                        // Example: a report with isIs_deleted false and a status with isHas_video
                        // true gives canFavorite true; a missing reportInfo or recordStatus also
                        // passes its check, while a deleted report or a record with no video sends
                        // the tap to the upload-status branch.
                        if (bean == null || !bean.isIs_deleted) {
                            val status = activity.recordStatus
                            if (status == null || status.isHas_video) {
                                canFavorite = true
                            }
                        }
                        if (canFavorite) {
                            // Only a retryCount of exactly 10 takes the cancel path, which posts
                            // savedPath to favCancel; any other count tries to add a favorite.
                            if (activity.retryCount == 10) {
                                if (TextUtils.isEmpty(activity.savedPath)) {
                                    activity.toastShort("无法取消收藏")
                                } else {
                                    activity.addDisposable(
                                        NetworkApi.getInstance().favCancel(FavCancelReq(activity.savedPath))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(UncollectConsumer(activity), ErrorIgnoreConsumer())
                                    )
                                }
                            } else if (TextUtils.isEmpty(activity.reportInfo?.record_id ?: activity.reportId)) {
                                // Reached when record_id, with reportId used when reportInfo or
                                // its record_id is null, is null or empty; no request is sent.
                                activity.toastShort("无法收藏")
                            } else {
                                // Results arrive on the main thread through CollectConsumer, and
                                // errors go to NoOpErrorConsumer, while the cancel path above uses
                                // ErrorIgnoreConsumer.
                                activity.addDisposable(
                                    NetworkApi.getInstance().fav(FavReq(activity.reportInfo?.record_id ?: activity.reportId))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(CollectConsumer(activity), NoOpErrorConsumer())
                                )
                            }
                        } else {
                            val uploadStatus = activity.viewModel.uploadStatus.value
                            // Branches on the enum's position, not its name: ordinal 0 offers an
                            // upload prompt when a local file exists, 1 and 2 only show toasts,
                            // and any other ordinal does nothing.
                            when (uploadStatus!!.ordinal) {
                                0 -> {
                                    if (activity.viewModel.localFile.value != null) {
                                        // The positive button hands off to
                                        // DialogClickListener(activity, 1), and the negative
                                        // button has no listener, so it only closes the prompt.
                                        androidx.appcompat.app.AlertDialog.Builder(activity)
                                            .setMessage("该视频当前保存在本地，收藏或发布前需要同步至云端，是否开始上传？")
                                            .setPositiveButton("上传", DialogClickListener(activity, 1))
                                            .setNegativeButton("取消", null)
                                            .show()
                                    } else {
                                        activity.toastShort("找不到可收藏的视频")
                                    }
                                }

                                1 -> activity.toastShort("视频正在上传在云端")
                                2 -> activity.toastShort("请稍后重试")
                            }
                        }
                    }

                    R.id.tab_share_text -> {
                        activity.viewModel.setSharing(true)
                        val data = activity.buildShareData()
                        // Example: content "C" with display_name "D" becomes the prefix plus "D,
                        // C", and the shared text is that, a space and the URL; without reportInfo
                        // the fallback word takes the place of "D".
                        val builder = StringBuilder("我用示例应用完成了一次")
                        val bean = activity.reportInfo
                        data.content = builder.append(
                            if (bean != null) bean.drill_info.display_name else "训练"
                        ).append(", ").append(data.content).toString()
                        ShareUtils.shareText(activity, data.title, data.content + " " + data.url)
                    }

                    R.id.tab_jr_honor -> {
                        // 先获取分享信息，然后再走后续流程。
                        val bean = activity.reportInfo
                        // Runs only when reportInfo and its record_id are both present; otherwise
                        // the tap just dismisses the dialog.
                        if (bean != null && bean.record_id != null) {
                            val recordId = bean.record_id
                            // Success goes to CallbackAdapter(activity, 28) and errors to
                            // ShareResultConsumer(activity, 1), both observed on the main thread.
                            activity.addDisposable(
                                NetworkApi.getInstance().getRecordShareInfo(recordId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(CallbackAdapter(activity, 28), ShareResultConsumer(activity, 1))
                            )
                        }
                    }

                    else -> {}
                }
            }
            // Sits outside the listener check, so the menu closes on every tap, including taps
            // that only showed a toast or opened another dialog.
            dialog.dismiss()
        }
    }
}
