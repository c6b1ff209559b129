/*
 * Response callback for the settings screen that ignores the body, even when null, and always
 * shows one fixed short toast.
 */
package app.settings

import android.widget.Toast
import okhttp3.ResponseBody
import com.bravevik.app.ui.settings.SettingActivity

class DebugModeToastHandler(private val activity: SettingActivity) :(ResponseBody?) -> Unit {
  override fun invoke(bindResult: ResponseBody?) {
    Toast.makeText(activity.applicationContext, "调试模式设置成功", Toast.LENGTH_SHORT).show()
  }
}
