/*
 * Bottom sheet confirming an APK download: the second label hands the "url" and "file_path"
 * arguments to AutoUpdateManager and then closes, while the first label only closes.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentDownloadApkSheetBinding
import app.ui.setDebouncedClickListenerWithDelay
import com.fenratia.gsport.ui.base.TransparentSheetDialogFragment
import com.bravevik.app.utils.AutoUpdateManager

class DownloadSheet
  : TransparentSheetDialogFragment()
{
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = FragmentDownloadApkSheetBinding.inflate(inflater, container, false)
    binding.firstText.setDebouncedClickListenerWithDelay(1000) {
      dismissAllowingStateLoss()
    }
    binding.secondText.setDebouncedClickListenerWithDelay(1000) {
      // If arguments are missing or lack a key, that value is null and is passed on to downloadApk
      // unchanged.
      AutoUpdateManager.getInstance().downloadApk(arguments?.getString("url"),arguments?.getString("file_path"))
      dismissAllowingStateLoss()
    }
    return binding.root
  }
}
