package com.bravevik.app.widegt

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LayoutShareSheetBinding
import com.bravevik.app.R
import com.fenratia.gkid.utils.BitmapUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.bravevik.app.App
import com.bravevik.app.utils.ShareUtils
import debug.DebugConfig
import java.util.Locale
import app.ui.ViewUtils

/**
 * Share panel. Each button reads its data from shareListener at click time, then always calls
 * cancelListener, even when that data is null.
 */
class ShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var shareListener: (() -> ShareData?)? = null
    var cancelListener: (() -> Unit)? = null

    // Marks the shared link with the app=tzy parameter if it is not there yet
    private fun tzyUrl(url: String): String {
        var sharUrl = url
        if (!sharUrl.contains("app=tzy")) {
            // Appends with & when a query exists, else with ?: "a.com/p" gives "a.com/p?app=tzy",
            // "a.com/p?x=1" gives "a.com/p?x=1&app=tzy".
            sharUrl = if (sharUrl.contains("?")) {
                "$sharUrl&app=tzy"
            } else
                "$sharUrl?app=tzy"
        }
        return sharUrl
    }

    init {
        // layout_share_sheet binds its views by id: society_panel_dding, _moments, _more and
        // _wx_friends are the four items in that order, society_panel_cancel is the text below them.
        val binding = DataBindingUtil.inflate<LayoutShareSheetBinding>(LayoutInflater.from(context), R.layout.layout_share_sheet, this, true)
        // The two WeChat buttons differ only in the final boolean passed to ShareUtils: true here,
        // false for the WeChat-friends item (fourthItem).
        ViewUtils.setDebouncedClickListenerWithDelay(binding.secondItem, 1000) {
            val shareData = shareListener?.invoke()
            if (shareData != null) {
                val url = context
                if (shareData.shareType == SHARE_TYPE_IMG) {
                    ShareUtils.shareImageToWeChat(shareData.bitmap, true)
                } else {
                    ShareUtils.shareLink(url, tzyUrl(shareData.url), shareData.scene, shareData.title, shareData.content, shareData.bitmap, true)
                }
            }
            // Runs on every click, including when shareListener is unset or returns null.
            cancelListener?.invoke()
        }

        ViewUtils.setDebouncedClickListenerWithDelay(binding.fourthItem, 1000) {
            val shareData = shareListener?.invoke()
            if (shareData != null) {
                val url = context
                if (shareData.shareType == SHARE_TYPE_IMG) {
                    ShareUtils.shareImageToWeChat(shareData.bitmap, false)
                } else {
                    ShareUtils.shareLink(url, tzyUrl(shareData.url), shareData.scene, shareData.title, shareData.content, shareData.bitmap, false)
                }
            }
            cancelListener?.invoke()
        }

        ViewUtils.setDebouncedClickListenerWithDelay(binding.firstItem, 1000) {
            val shareData = shareListener?.invoke()
            if (shareData != null) {
                // DingTalk calls take an Activity. If this view's context is not one, this tries
                // App.instance.currentActivity, then App.instance.homeActivity, and throws if both
                // are null.
                val activity = if (context is Activity) context else (App.instance.currentActivity ?: App.instance.homeActivity)!!
                if (shareData.shareType == SHARE_TYPE_IMG) {
                    ShareUtils.shareImageToDingTalk(activity, shareData.bitmap)
                } else {
                    ShareUtils.shareWebpageToDingTalk(activity, tzyUrl(shareData.url), shareData.title, shareData.content, shareData.bitmap)
                }
            }
            cancelListener?.invoke()
        }

        ViewUtils.setDebouncedClickListenerWithDelay(binding.thirdItem, 1000) {
            val shareData=shareListener?.invoke()
            if (shareData != null) {
                val url = context
                if(shareData.shareType== SHARE_TYPE_IMG){
                    // Save the image into the share cache folder, then share the file
                    AppFileUtils.getOrCreateCacheDir(url, "share")
                    // The millisecond timestamp gives each saved image its own name, as
                    // share-<millis>.jpg.
                    val savePath = AppFileUtils.getCacheFilePath(url, "share", String.format(Locale.CHINA, "share-%s.jpg", System.currentTimeMillis()))
                    BitmapUtils.saveBitmap(shareData.bitmap, savePath)
                    ShareUtils.shareImageFile(url,savePath)
                }else{
                    // shareText runs only inside this callback; the text is content, a space, then
                    // the resolved URL.
                    ShareUtils.resolveShareCode(url,tzyUrl(shareData.url),shareData.scene) {
                        urlStr-> ShareUtils.shareText(url,shareData.title,"${shareData.content} $urlStr")
                    }
                }
            }
            cancelListener?.invoke()
        }

        // Cancel only notifies the host; it shares nothing.
        ViewUtils.setDebouncedClickListenerWithDelay(binding.titleText, 1000) {
            cancelListener?.invoke()
        }
    }
}
