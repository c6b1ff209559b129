package app.animation

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.lifecycleScope

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.competition.CompetitionParticipantService
import com.fenratia.gkid.widget.SelectableTitleBar
import com.fenratia.gsport.ui.base.CustomWatermarkActivity
import com.fenratia.gsport.widget.PreAlignView
import com.sytetec.view.SVPControlPanel
import com.sytetec.view.SVPKeypointMenuPanel
import com.sytetec.view.SVPOperationPanel
import skeleton.DisplayRange
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.base.WebActivity2
import com.bravevik.app.ui.bingo.BingoUnlockDialog
import com.bravevik.app.ui.competition.CompetitionInfoActivity
import com.bravevik.app.ui.record.CourseReportActivity
import com.bravevik.app.ui.record.RecordStatsActivity
import com.bravevik.app.ui.settings.AccountSwitchActivity
import com.bravevik.app.ui.settings.InfoAndRightActivity
import com.bravevik.app.ui.splash.PrivacyDialog
import com.bravevik.app.ui.user.SchoolAddActivity
import com.bravevik.app.widegt.CommonMoreDialog

import app.competition.ui.CompetitionManualEntryDialogFragment
import app.drill2.VitalCapacityHintSheet
import app.privoria.LiveCourseOverlay
import app.privoria.SoloDrillActivity
import app.home.handlers.HomeFragment
import galtaren.StickerPreviewController
import recordstats.ActionDialogFragment

import kotlinx.coroutines.launch

/** Shared click listener; [kind] selects which action runs on [target]. */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Each branch casts target to the one type its kind expects with an unchecked as-cast. A
     * dispatcher built with a kind and target that do not match therefore throws
     * ClassCastException only when the click arrives, not when it is constructed. Any kind no
     * branch matches falls to else, which treats target as a CommonMoreDialog. The clicked view v
     * is passed on only by kind 4.
     */
    override fun onClick(v: View) {
        // Kinds 0, 15 and 16 were taken out because nothing creates them.
        when (kind) {
            1 -> {
                val bar = target as SelectableTitleBar
                val tag = SelectableTitleBar.FIRST_INDEX
                // Kind 1 toggles the title bar's drop-down, so a click while the popup is showing
                // closes it instead of reopening it.
                if (bar.popupWindow.isShowing) {
                    bar.dismiss()
                } else {
                    // The adapter is refreshed before each opening so the list shows the current
                    // items every time the popup appears.
                    bar.itemAdapter.notifyDataSetChanged()
                    // Rotates the status button by 179 degrees about its own centre, with both
                    // pivots at 0.5 relative to the button itself.
                    val animation = RotateAnimation(
                        0f, 179f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    animation.duration = 200
                    // fillAfter keeps the button at its rotated end angle once the 200 ms
                    // decelerating animation ends, instead of snapping back to 0.
                    animation.fillAfter = true
                    bar.statusButton.startAnimation(animation)

                    // Above API level M the popup height is set to the space below the back
                    // button's visible bounds. For example, a 1920-pixel-tall screen with the
                    // button's visible bottom at 200 gives a 1720-pixel popup. On older levels the
                    // popup keeps its own height.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        val rect = Rect()
                        bar.backButton.getGlobalVisibleRect(rect)
                        val screenHeight = bar.backButton.resources.displayMetrics.heightPixels
                        val restHeight = screenHeight - rect.bottom
                        bar.popupWindow.height = restHeight
                        bar.popupWindow.showAsDropDown(bar.backButton)
                    } else {
                        bar.popupWindow.showAsDropDown(bar.backButton)
                    }
                }
            }
            2 -> {
                val controller = target as StickerPreviewController
                val table = StickerPreviewController.xSkeletonRatios
                // The sheet animation is started before onClose runs, and the two calls stay in
                // this order.
                controller.animateSheetIn()
                controller.onClose()
            }
            3 -> (target as CustomWatermarkActivity).onScreenClicked()
            // Kind 4 goes through a static helper and passes the clicked view along with the
            // target.
            4 -> PreAlignView.forwardCloseClick(target as PreAlignView, v)
            5 -> {
                val panel = target as SVPControlPanel
                // With the ?. call, the click does nothing when no exit listener is set.
                panel.onExitClickListener?.invoke()
            }
            6 -> (target as SVPKeypointMenuPanel).displayRange = DisplayRange.LEFT
            7 -> {
                val panel = target as SVPOperationPanel
                // As with the exit listener, a missing delegate makes this click a no-op.
                panel.delegate?.onReset()
            }
            8 -> {
                val dialog = target as BingoUnlockDialog
                dialog.dismiss()
            }
            9 -> {
                val activity = target as CompetitionInfoActivity
                activity.finish()
            }
            10 -> {
                val fragment = target as CompetitionManualEntryDialogFragment
                // The search state is updated on every click, even when the query turns out to be
                // empty.
                fragment.updateSearchState()
                val query = fragment.binding.keywordInput.text.toString().trim()
                // An empty or whitespace-only query stops here: the keyboard stays open, focus
                // stays on the input, and no search starts.
                if (query.isNotEmpty()) {
                    val imm = fragment.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The input's window token identifies whose keyboard to hide, and flag 0
                    // requests hiding with no extra conditions.
                    imm.hideSoftInputFromWindow(fragment.binding.keywordInput.windowToken, 0)
                    fragment.binding.keywordInput.clearFocus()
                    // searchExplicitly takes a new search generation and keeps the job, so a
                    // newer search or text change supersedes this one.
                    fragment.searchExplicitly(query)
                }
            }
            11 -> {
                val sheet = target as VitalCapacityHintSheet
                val defaultInt = VitalCapacityHintSheet.DEFAULT_FLAG
                sheet.dismiss()
            }
            12 -> {
                val fragment = target as HomeFragment
                val initialTab = HomeFragment.inittab
                fragment.dismissAllowingStateLoss()
            }
            13 -> {
                val overlay = target as LiveCourseOverlay
                val initialFlag = LiveCourseOverlay.INITIAL_FLAG2
                // Calls the tick handler directly with the fixed value 3000L.
                overlay.onTimeTick(3000L)
            }
            14 -> {
                val activity = target as SoloDrillActivity
                val initialValue = SoloDrillActivity.INITIAL_VALUE
                activity.finishWithResult(true)
            }
            17 -> {
                // The WebActivity2 type compiles only because CourseReportActivity is a
                // WebActivity2, and shareView is reached through that type.
                val webActivity: WebActivity2 = target as CourseReportActivity
                webActivity.shareView.visibility = View.VISIBLE
            }
            18 -> {
                val activity = target as RecordStatsActivity
                activity.finish()
            }
            19 -> {
                val dialog = target as ActionDialogFragment
                val defaultValue = ActionDialogFragment.DEFAULT_VALUE
                dialog.dismissAllowingStateLoss()
            }
            20 -> {
                val act = target as AccountSwitchActivity
                act.finish()
            }
            21 -> {
                val activity = target as InfoAndRightActivity
                val defaultType = InfoAndRightActivity.DEFAULT_TYPE
                activity.finish()
            }
            22 -> {
                val dialog = target as PrivacyDialog
                val defaultValue = PrivacyDialog.DEFAULT_VALUE
                // The agreement URL is read from the NetworkApi singleton on each click. The web
                // page is started from the dialog's context, and the dialog itself is not
                // dismissed.
                val url = NetworkApi.getInstance().appAgreement
                WebActivity.startWebActivity(dialog.context, url, "用户协议")
            }
            23 -> {
                val activity = target as SchoolAddActivity
                val defaultFlag = SchoolAddActivity.DEFAULT_FLAG
                activity.finish()
            }
            else -> (target as CommonMoreDialog).dismiss()
        }
    }

}
