/*
 * Tracks whether the app is exempt from battery optimization, holding that flag with a background
 * flag in one StateFlow of Setting. refreshBatteryState asks PowerManager and rewrites only the
 * battery flag.
 */
package app.run

import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.ViewModel
import com.bravevik.app.ui.run.RunPermissionActivity
import kotlinx.coroutines.flow.MutableStateFlow

class BatteryOptimizationViewModel : ViewModel() {

    companion object{
        fun isIgnoringBatteryOptimizations2(context: Context) : Boolean {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return pm.isIgnoringBatteryOptimizations(context.packageName)
        }
    }

    val  clickBackgroundKey = "save_key_click_background"

    val state = MutableStateFlow(Setting(battery = false, background = false))

    /**
     * Before Android M there is no battery optimization, so the flag counts as granted. The
     * background flag is carried over from the current state.
     */
    fun refreshBatteryState(runPermissionActivity: RunPermissionActivity) {
        val flagsOnOff = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BatteryOptimizationViewModel.isIgnoringBatteryOptimizations2(runPermissionActivity)
        }else{true}
        val state = state.value
        this.state.value = Setting(
            flagsOnOff,state.background
        )
    }
}
