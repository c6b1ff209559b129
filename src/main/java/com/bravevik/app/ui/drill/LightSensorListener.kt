package com.bravevik.app.ui.drill

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.fenratia.gsport.widget.LightHintDialog
import com.fenratia.gkid.utils.LogUtils

/** Shows a hint when the ambient light is below the drill's minimum. */
class LightSensorListener(
    private val owner: BasicBodyBoneDrill
) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The light sensor returns a single value.
        // Many sensors return 3 values, one for each axis.
        if (event.sensor.type == Sensor.TYPE_LIGHT) {
            val lux = event.values[0]
            // Falls back to 1 lux when drill is null or its minimum is 0. For example, 0.5 lux
            // then triggers the hint.
            if (lux < (if (owner.drill != null && owner.drill.min_light_strength != 0) owner.drill.min_light_strength else 1)) {
                // 光线太暗时，提示用户在明亮环境进行训练
                if (!owner.isDark && !owner.isFinishing) {
                    // Set before the dialog is shown, so the hint appears at most once even if
                    // showing throws.
                    owner.isDark = true
                    // A dialog failure is logged and swallowed so onLightTooDark still runs.
                    try {
                        owner.lightHintShowing = true
                        LightHintDialog(owner.activity).apply {
                            // The visibility flag is cleared on dismiss, or at once if showing throws.
                            setOnDismissListener { owner.lightHintShowing = false }
                        }.show()
                    } catch (e: Throwable) {
                        owner.lightHintShowing = false
                        LogUtils.exception("ScreencapActivity2", e)
                    }
                    owner.releaseLightSensor()
                }
            }
        }
    }
}
