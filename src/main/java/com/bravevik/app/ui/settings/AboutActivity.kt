/*
 * Shows the app's about screen, where a title-bar back action, an update request and a
 * confirmation dialog before leaving for an external link are wired up in findViews.
 */
package com.bravevik.app.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.geometry.AppUtils
import app.ui.setDebouncedClickListenerWithDelay
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gsport.ui.base.ClickDispatcher
import com.bravevik.app.R
import com.bravevik.app.utils.AutoUpdateManager
import com.bravevik.app.widegt.TitleBar
import app.animation.ActivityClickListener

class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about

    object Navigator {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            // A context that is not an Activity cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun findViews() {
        super.findViews()

        val titleBar = findViewById<TitleBar>(R.id.about_title_bar)!!
        titleBar.setLeftClickListener(ActivityClickListener(this, 24))

        val versionTextView = findViewById<TextView>(R.id.about3)!!
        val versionName = String.format("", AppUtils.versionName, AppUtils.versionCode)
        versionTextView.text = versionName

        val updateView = findViewById<TextView>(R.id.about4)!!
        // The debounced listener stops a double tap from sending two update requests.
        updateView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The second argument is passed as true.
                AutoUpdateManager.getInstance().requestUpdate(this@AboutActivity, true)
            }
        })

        val usProduct = findViewById<View>(R.id.about_us_product)!!
        // Taps within 1000 ms of one another open at most one dialog.
        usProduct.setDebouncedClickListenerWithDelay(1000L) {
            // The positive button hands off to ClickDispatcher with 4, and the negative button
            // only dismisses.
            AlertDialog.Builder(this)
                .setMessage("是否前往外部链接查看")
                .setPositiveButton("", ClickDispatcher(this, 4))
                .setNegativeButton("", null)
                .show()
        }
    }

}
