/*
 * Guides the user to turn off battery optimization for this app and to open the phone brand's
 * background-run or auto-start settings. onResume builds a Setting from the current
 * battery-optimization status and a saved preference flag, then writes it into the view model's
 * state. initDataLater collects that state while the activity is started. On each emission it
 * restyles the buttons and reattaches their click handlers. The companion's brand checks choose
 * which system screen to open and which guide page to load. launchAppByPackage and
 * startComponentActivity resolve an intent before starting it, and show a toast when nothing
 * matches or the launch throws.
 */
package com.bravevik.app.ui.run

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import app.databinding.AbstractTextGridBinding
import app.ui.setDebouncedClickListenerWithDelay
import kotlinx.coroutines.flow.collectLatest
import app.run.BatteryOptimizationViewModel
import app.run.Setting
import java.util.Locale

class RunPermissionActivity : BindingActivity<AbstractTextGridBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_run_outside_permission

    override fun findViews() {
        super.findViews()
        // The title bar's left action closes this screen.
        binding.titleBar.setLeftClickListener { finish() }
    }

    companion object {

        // 判断当前设备是否为华为设备
        fun isHuawei(): Boolean {
            // Build.BRAND is lowercased before comparing, so "HONOR" and "Huawei" both match, and
            // Honor devices take the Huawei branch in both the settings jump and the guide type.
            val isHuawei = Build.BRAND?.lowercase(Locale.getDefault()) == "huawei" ||
                    Build.BRAND?.lowercase(Locale.getDefault()) == "honor"
            return isHuawei
        }

        // 判断当前设备是否为小米设备
        fun isXiaomi(): Boolean {
            // Only an exact lowercase match counts, so a brand string such as "redmi" returns
            // false here.
            val isXiaomi = Build.BRAND?.lowercase(Locale.getDefault()) == "xiaomi"
            return isXiaomi
        }

        // 判断当前设备是否为ViVo设备
        fun isVivo(): Boolean {
            val isVivo = Build.BRAND?.lowercase(Locale.getDefault()) == "vivo"
            return isVivo
        }

        // 判断当前设备是否为欧珀设备
        fun isOppo(): Boolean {
            val isOppo = Build.BRAND?.lowercase(Locale.getDefault()) == "oppo"
            return isOppo
        }
    }

    /**
     * Shared by onResume, which writes state, and the collector in initDataLater, which reads it
     * and drives every button.
     */
    val viewModel: BatteryOptimizationViewModel by viewModels()
    override fun initDataLater() {
        super.initDataLater()
        // Collection is suspended while the activity is below STARTED. Each emitted state restyles
        // the buttons and replaces their click listeners, so every handler sees the state it was
        // built from.
        lifecycleScope.launchWhenStarted { 
             viewModel.state.collectLatest { state ->
                val battery = state.battery
                // 电池优化
                 val isIgnoring = battery
                binding.tvBtnBattery.run {
                    text =
                        if (isIgnoring) "电池优化已关闭" else "关闭电池优化"
                    // An exempt app gets the highlight color and the off background; otherwise the
                    // button shows white text on the action background.
                    setTextColor(if (isIgnoring) Color.parseColor("#67D298") else Color.WHITE)
                    setBackgroundResource(if (isIgnoring) R.drawable.t_viewmode_off else R.drawable.btn_shape_bg4)
                    
                    // The listener is set through the debounce helper with a 1000 ms delay
                    // argument.
                    setDebouncedClickListenerWithDelay(1000) {
                        if (isIgnoring.not()) viewModel.also { vm ->
                            vm.run {
                                // Below API 23 there is no per-app exemption to request, so the
                                // state is only refreshed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Checked again at click time because the captured isIgnoring
                                    // can be stale if the user changed the setting after the last
                                    // emission.
                                    if (BatteryOptimizationViewModel.isIgnoringBatteryOptimizations2(this@RunPermissionActivity)
                                            .not()
                                    ) {
                                        // 申请忽略电池优化
                                        try {
                                            val intent =
                                                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                            // The request screen targets this app through a
                                            // package: URI. A failure to start the activity is
                                            // caught and its stack trace printed.
                                            intent.data =
                                                Uri.parse("package:${this@RunPermissionActivity.packageName}")
                                            this@RunPermissionActivity.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        // 已经忽略电池优化
                                        vm.refreshBatteryState(this@RunPermissionActivity)
                                    }
                                } else {
                                    // 低于Android 6.0
                                    vm.refreshBatteryState(this@RunPermissionActivity)
                                }
                            }
                        } else {
                            // Reached only when the captured state already reports the exemption.
                            toastShort("已关闭电池优化")
                        }
                    }
                }

                // 后台保护logic
                binding.tvBtnBackground.run {
                    text = "打开后台保护系统设置"
                    // The text stays fixed; only the color and background show whether the user
                    // has opened the background settings before.
                    setTextColor(if (state.background) Color.parseColor("#67D298") else Color.WHITE)
                    setBackgroundResource(if (state.background) R.drawable.t_viewmode_off else R.drawable.btn_shape_bg4)
                    setDebouncedClickListenerWithDelay(1000) {
                        if (!state.background) {
                            viewModel.also { vm ->
                                vm.run {
                                    // Persisted so that onResume, which rebuilds state from this
                                    // preference, keeps the button highlighted after the user
                                    // returns.
                                    PrefsUtil.setBoolean(
                                        this@RunPermissionActivity,
                                        clickBackgroundKey,
                                        true
                                    )

                                    // Emitting a new Setting makes the collector restyle the
                                    // buttons at once. battery is copied from the current value,
                                    // so only background changes.
                                    vm.state.value =
                                        Setting(
                                            battery = vm.state.value.battery,
                                            true
                                        )
                                }
                            }

                        }
                        // 处理不同品牌跳转
                        when {
                            // The settings jump runs on every click, whether or not the flag was
                            // already set. When no branch matches, nothing opens and no toast is
                            // shown.
                            isHuawei() -> {
                                // 华为部分机型
                                try {
                                    // Huawei's startup manager list is opened by its explicit
                                    // component name.
                                    startComponentActivity(
                                        "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                                    )
                                } catch (e: Exception) {
                                    startComponentActivity(
                                        "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
                                    )
                                }
                            }

                            // Xiaomi's auto-start management activity is opened by explicit
                            // component.
                            isXiaomi() -> {
                                // 小米
                                startComponentActivity(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                                )
                            }

                            isVivo() -> {
                                // ViVo
                                launchAppByPackage("com.iqoo.secure")
                            }

                            // 欧珀
                            isOppo() -> {
                                try {
                                    launchAppByPackage("com.coloros.phonemanager")
                                } catch (e: Exception) {
                                    try {
                                        launchAppByPackage("com.oppo.safe")
                                    } catch (e1: Exception) {
                                        try {
                                            launchAppByPackage("com.coloros.oppoguardelf")
                                        } catch (e2: Exception) {
                                            launchAppByPackage("com.coloros.safecenter")
                                        }
                                    }
                                }
                            }
                            // 魅族
                            Build.BRAND?.lowercase(Locale.getDefault()) == "meizu" -> {
                                // Meizu has no companion helper. It matches only here, and in the
                                // guide it falls through to phone_others.
                                launchAppByPackage("com.meizu.safe")
                            }
                        }
                    }
                }

                // 教程逻辑
                binding.tvBtnGuide.run {
                    setDebouncedClickListenerWithDelay(1000) {
                        // Example: a "HONOR" device maps to phone_huawei through isHuawei, while
                        // Meizu and any unlisted brand map to phone_others.
                        val type = when {
                            isHuawei() -> "phone_huawei"
                            isXiaomi() -> "phone_xiaomi"
                            isVivo() -> "phone_vivo"
                            isOppo() -> "phone_oppo"
                            else -> "phone_others"
                        }
                        // NetworkApi builds the guide URL from the type, and WebActivity opens it
                        // under the given title.
                        val url = NetworkApi.getInstance().getRunPermissionH5Guide(type)
                        WebActivity.start(this@RunPermissionActivity, url, "后台运行设置")
                    }
                }
             }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.run {
            val cache =
                PrefsUtil.getBoolean(this@RunPermissionActivity, clickBackgroundKey, false)

            // Below API 23 battery optimization counts as already off. For example, on SDK 22 this
            // yields Setting(true, cache), so the battery button shows its done look.
            val isIgnoring = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BatteryOptimizationViewModel.isIgnoringBatteryOptimizations2(this@RunPermissionActivity)
            } else true
            // Replacing the state on every resume picks up changes the user made in system
            // settings while away from this screen.
            state.value = Setting(isIgnoring, cache)
        }
    }

    /**
     * Opens the target app's launcher intent. A null intent, an unresolved intent or a thrown
     * error each end in the same toast instead of a crash.
     */
    fun launchAppByPackage(packageName: String) {//安全逻辑
        try { 
            packageManager.getLaunchIntentForPackage(packageName)?.also {
                // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default
                // category.
                if (packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(it)
                } else {
                    toastShort("无法自动跳转，请参考教程设置")
                }
            } ?: toastShort("无法自动跳转，请参考教程设置")
        } catch (th: Throwable) {
            toastShort("无法自动跳转，请参考教程设置")
        }
    }

    /**
     * Opens one named activity of another package, with FLAG_ACTIVITY_NEW_TASK so it starts in its
     * own task.
     */
    fun startComponentActivity(packageName: String, activityName: String) {
        try {
            val intent = Intent().apply {
                component = ComponentName(packageName, activityName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Resolving first avoids starting an intent that no activity handles. Errors raised by
            // startActivity itself fall to the Throwable handler.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent)
            } else {
                toastShort("无法自动跳转，请参考教程设置")
            }
        } catch (th: Throwable) {
            toastShort("无法自动跳转，请参考教程设置")
        }
    }
}
