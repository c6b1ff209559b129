/*
 * Settings screen for outdoor activity. The title and info label use walk or run wording based on
 * the intent's is_walk_type flag. Three switches take their saved preference values before their
 * change listeners are attached. The title bar's left button gets a ClickListener, and a
 * permissions row opens RunPermissionActivity.
 */
package com.bravevik.app.ui.run

import android.annotation.SuppressLint
import android.content.Intent
import app.animation.ClickListener
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.PrefsUtil
import app.databinding.ActivityRunOutsideSettingBinding
import app.player.ui.AutoStopSettingCheckedListener
import app.player.ui.SoundSettingCheckedListener
import app.run.SwitchCheckedListener
import app.ui.setDebouncedClickListenerWithDelay

class RunOutsideSettingActivity : BindingActivity<ActivityRunOutsideSettingBinding>() {
    public override fun getLayoutId(): Int {
        return R.layout.activity_run_outside_setting
    }

    @SuppressLint("SetTextI18n")
    public override fun findViews() {
        super.findViews()
        val binding = this.binding
        val typeName: String
        val intent = getIntent()
        // A null intent or a missing extra falls back to the run wording.
        if (intent != null && intent.getBooleanExtra("is_walk_type", false)) {
            typeName = "步行"
        } else {
            typeName = "跑步"
        }
        binding.titleBar.setTitleText("${typeName}设置")
        binding.infoText.setText("${typeName}权限")
        val autoStopEnabled = PrefsUtil.getBoolean(this@RunOutsideSettingActivity, "run_outside_setting_auto_stop", false)
        val switchOne = binding.switchOne
        // The saved state is set before the listener is attached, so restoring it does not trigger
        // the listener.
        switchOne.isChecked = autoStopEnabled
        switchOne.setOnCheckedChangeListener(AutoStopSettingCheckedListener(this@RunOutsideSettingActivity, 1))
        // Sound defaults to on when nothing is saved, while auto-stop and run_outside_wakelock
        // default to off.
        val soundEnabled = PrefsUtil.getBoolean(this@RunOutsideSettingActivity, "run_outside_setting_sound", true)
        val switchTwo = binding.switchTwo
        switchTwo.isChecked = soundEnabled
        switchTwo.setOnCheckedChangeListener(SoundSettingCheckedListener(this@RunOutsideSettingActivity, 1))
        val keepScreenOn = PrefsUtil.getBoolean(this@RunOutsideSettingActivity, "run_outside_wakelock", false)
        val switchThree = binding.switchThree
        switchThree.setChecked(keepScreenOn)
        switchThree.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
        binding.titleBar.setLeftClickListener(ClickListener(this, 21))
        val rowThree = binding.rowThree
        // Passes a 1000 ms delay to the debounced click helper before opening the permissions
        // screen.
        rowThree.setDebouncedClickListenerWithDelay(1000L) {
            // 跳转到权限管理页面
            startActivity(Intent(this@RunOutsideSettingActivity, RunPermissionActivity::class.java))
        }
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}
