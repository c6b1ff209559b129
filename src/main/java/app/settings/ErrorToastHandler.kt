/*
 * Error callback that shows the throwable's message as a short toast in the application context.
 */
package app.settings

import android.widget.Toast
import com.bravevik.app.ui.settings.SettingActivity

class ErrorToastHandler(private val activity: SettingActivity) :(Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    Toast.makeText(activity.applicationContext, throwable.message, Toast.LENGTH_SHORT).show()
  }
}
