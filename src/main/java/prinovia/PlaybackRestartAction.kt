/*
 * A no-argument callback that only asks the activity to refresh its operation buttons.
 */
package prinovia

import com.sytetec.SVPActivity

/**
 * 刷新操作按钮回调
 */
class PlaybackRestartAction(private val activity: SVPActivity) : () -> kotlin.Unit {
    override fun invoke() {
        activity.updateOperationButtons()
    }
}
