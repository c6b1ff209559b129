/*
 * Extends the shared web page activity for live series courses by adding a share button to the
 * title bar. A tap builds share data from the "shareUrl" extra and the current page title, hands
 * it to the share view and reveals the view. Launcher.start supplies the page URL, a fixed title
 * and the share link as extras.
 */
package com.bravevik.app.ui.live

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.widegt.ShareData
import app.live.action.ShareDataSupplier

class LiveSeriesWebActivity : WebActivity() {
    override fun setListeners() {
        super.setListeners()
        titleBar.showRightImg(true)
        titleBar.setRightImage(R.drawable.share)
        titleBar.setRightClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Without a "shareUrl" extra a tap does nothing and the share view stays hidden.
                intent.getStringExtra("shareUrl")?.let { link ->
                    val description = "直播公园丨$pageTitle"
                    val thumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    val shareData = ShareData(
                        2,
                        link,
                        title = description,
                        content = "快来体智云运动直播，教练带你练起来！",
                        bitmap = thumb,
                    )
                    shareView.shareListener = ShareDataSupplier(shareData)
                    shareView.visibility = View.VISIBLE
                }
            }
        })
    }

    companion object Launcher {
        fun start(context: Context, url: String, shareUrl: String) {
            val intent = Intent(context, LiveSeriesWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", "直播系列课")
            intent.putExtra("isBaseWebActivity", true)
            intent.putExtra("shareUrl", shareUrl)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such
            // as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
