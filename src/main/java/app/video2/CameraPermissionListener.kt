package app.video2

import com.bravevik.app.widegt.PermissionDialog

/**
 * Camera permission result of the push pages. Written from callers: on a grant the push pipeline (re)opens the
 * camera with its current facing, as the face capture page does on its grant
 * (NavResultCallbackDispatcher kind 14). fromStart is true when onStart asked, false on the first resume.
 */
class CameraPermissionListener(
    private val activity: AbsVideoPushActivity,
    val fromStart: Boolean
) : PermissionDialog.PermissionListener {

    override fun onPermission(immediatelyGranted: Boolean, showAlert: Boolean, granted: Boolean) {
        if (immediatelyGranted || granted) {
            activity.pushPipeline?.let { it.reconfigure(it.frontFacing) }
        }
    }
}
