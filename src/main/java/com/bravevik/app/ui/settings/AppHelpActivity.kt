/*
 * Builds the help screen: a feedback entry, a WeChat customer-service entry and a fixed list of
 * help articles. For the WeChat entry it first checks that WeChat is installed. If it is not, a
 * dialog is shown; if it is, a URL request runs in the view model's scope. The view model reports
 * the URL through useProblem. initDataLater observes useProblem and opens each non-null URL with
 * an ACTION_VIEW intent.
 */
package com.bravevik.app.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geometry.AppUtils
import app.settings.HelpViewModel
import app.settings.WxUrlRequestCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gsport.ui.base.ActionClickListener
import com.bravevik.app.R
import com.bravevik.app.widegt.TitleBar
import app.animation.ClickListener

class AppHelpActivity : BaseActivity() {
    private lateinit var adapter: SettingsAdapter
    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel by viewModels<HelpViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_help

    override fun findViews() {
        super.findViews()

        val titleBar = findViewById<TitleBar>(R.id.title_bar)!!
        titleBar.setLeftClickListener(ClickListener(this, 22))

        findViewById<TextView>(R.id.help3)!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                startActivity(Intent(this@AppHelpActivity, FeedbackActivity::class.java))
            }
        })

        findViewById<TextView>(R.id.help4)!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {

                val api = AppUtils.wxApi(this@AppHelpActivity)
                val wxAppInstalled = api.isWXAppInstalled
                // The two checks are exclusive, so each tap either shows the dialog or starts the
                // request, never both.
                if (!wxAppInstalled) {
                    AlertDialog.Builder(this@AppHelpActivity)
                        .setTitle("") // 设置标题
                        .setMessage("检测到您未安装微信无法打开客服窗口,请先安装微信")
                        .setNegativeButton("", null)
                        .setPositiveButton("", ActionClickListener(this@AppHelpActivity, 1))
                        .show()
                }
                if (wxAppInstalled) {
                    // The help URL is fetched in the view model's scope and arrives through useProblem.
                    viewModel.viewModelScope.launch {
                        WxUrlRequestCoroutine(viewModel).requestToWXUrl()
                    }
                }
            }

        })

        val helpRecyclerView = findViewById<RecyclerView>(R.id.help_recycler_view)!!
        helpRecyclerView.layoutManager = LinearLayoutManager(this@AppHelpActivity)
        adapter = SettingsAdapter(this)
        helpRecyclerView.adapter = adapter

        // Capacity 4 matches the four items added below.
        val items: MutableList<SettingsAdapter.ItemData> = ArrayList(4)
        items.add(SettingsAdapter.ItemData("跳绳和仰卧起坐等运动计数不准？",
            "https://www.app.example/app/img?cfg=dde1834d-c2ed-43da-a35b-f0d6468c1429.json"))
        items.add(SettingsAdapter.ItemData("为什么识别不到，提示全身进入框内？",
            "https://www.app.example/app/img?cfg=70aa5b86-c321-45a9-b636-30226b0d2270.json"))
        items.add(SettingsAdapter.ItemData("如何在多个手机上使用同一个账号？",
            "https://www.app.example/app/img?cfg=f3cea115-c3a8-4ad4-8578-bf4698509176.json"))
        // The fourth item uses the default constructor arguments.
        items.add(SettingsAdapter.ItemData())
        adapter.items = items
        // The whole list is replaced, so the full refresh is used rather than per-item
        // notifications.
        adapter.notifyDataSetChanged()
    }

    override fun initDataLater() {
        super.initDataLater()

        // The observer is tied to this activity's lifecycle, so a URL posted while the screen is
        // stopped is delivered on return.
        viewModel.useProblem.observe(this) {
            lifecycleScope.launch {
                openHelpUrl(it)
            }
        }
    }

    private fun openHelpUrl(url: String?) {
        // A null URL is ignored.
        if (url != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
