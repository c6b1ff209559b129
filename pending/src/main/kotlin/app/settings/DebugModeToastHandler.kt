package app.settings

import android.widget.Toast
import app.geometry.BindResult
import com.bravevik.app.ui.settings.SettingActivity

class DebugModeToastHandler(private val activity: SettingActivity) :(BindResult?) -> Unit {
  override fun invoke(bindResult: BindResult?) {
    // The toast shows for any result, including null.
    Toast.makeText(activity.applicationContext, "调试模式设置成功", Toast.LENGTH_SHORT).show()
  }
}
