/*
 * Bottom sheet with a single select button. A tap asks PermissionDialog for storage permission,
 * which is none from Android 10 on, and hands it the activity-result launcher wrapped in a
 * CallbackDispatcher. A successful result carrying a URI starts SkeletonVideoAnalyzeActivity with
 * that URI and closes the sheet.
 */
package app.skeleton

import android.Manifest
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.setDebouncedClickListenerWithDelay
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import android.app.Activity
import android.content.Intent
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity
import app.databinding.SingleTextBinding
import com.bravevik.app.ui.homework.CallbackDispatcher
import com.bravevik.app.widegt.PermissionDialog

class SkeletonAnalyzeFragment :
    ViewBindingBottomSheetDialogFragment<SingleTextBinding>(SkeletonDialogInflater) {

    private val retrieverLazy = lazy(PoseMetadataRetrieverFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration has to happen before the fragment reaches STARTED, and onViewCreated runs
        // early enough for that.
        val permissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            // The picked video opens the analysis screen as its intent data; a cancel does nothing.
            val videoUri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && videoUri != null) {
                startActivity(Intent(requireContext(), SkeletonVideoAnalyzeActivity::class.java).setData(videoUri))
                // dismissAllowingStateLoss avoids the exception dismiss would throw if state was
                // already saved while the other screen was in front.
                dismissAllowingStateLoss()
            }
        }
        // 1000L is the delay passed to the debounced click listener.
        binding.btnSelect.setDebouncedClickListenerWithDelay(1000L) {
            // Q (API 29) and above pass an empty permission array, and older versions ask for
            // WRITE_EXTERNAL_STORAGE.
            val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) emptyArray<String>()
            else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionDialog.requestPermission(
                requireActivity(), perms, CallbackDispatcher(permissionLauncher, 0x15),
            )
        }
    }

    /**
     * Passed to the base class so that it can inflate SingleTextBinding for this sheet.
     */
    private object SkeletonDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> SingleTextBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): SingleTextBinding {
            return SingleTextBinding.inflate(inflater, container, attach)
        }
    }

    private object PoseMetadataRetrieverFactory : () -> MediaMetadataRetriever {
        override fun invoke(): MediaMetadataRetriever {
            return MediaMetadataRetriever()
        }
    }

    companion object {
        /**
         * 0 is also the only stage value that stageEndUpload acts on.
         */
        const val DEFAULT_STAGE = 0
    }
}
