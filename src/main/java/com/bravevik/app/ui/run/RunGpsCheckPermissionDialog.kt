/*
 * A bottom sheet that cannot be cancelled asks the user to turn on the device location service for
 * the feature named in show(). The launcher stores that name in the arguments. findViews puts it
 * into the text and wires two debounced buttons. onResume closes the sheet once the GPS provider
 * is on, both on first show and after the user returns from system settings.
 */
package com.bravevik.app.ui.run

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import app.databinding.TextQuadBinding
import app.ui.setDebouncedClickListenerWithDelay
import app.ui.showDialogSafely

class RunGpsCheckPermissionDialog :
  ViewBindingBottomSheetDialogFragment<TextQuadBinding>(RunGpsDialogInflater) {
  companion object RunGpsDialogLauncher {
    fun show(supportFragmentManager: FragmentManager, name: String) {
      RunGpsCheckPermissionDialog().apply {
        arguments = bundleOf("name" to name)
      }.run {
        showDialogSafely(
                    supportFragmentManager, "RunGpsCheckPermissionDialog"
        )
      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun findViews(rootView: View?) {

    binding.textFourth.text = "${arguments?.getString("name")}将使用移动设备的定位服务，请前往开启。"

    binding.tvClose.setDebouncedClickListenerWithDelay(1000L) {
      // The result is set before dismissing so that a parent listening on key_permission receives
      // finish=true.
      setFragmentResult(
        "key_permission", bundleOf("finish" to true)
      )
      dismissAllowingStateLoss()
    }

    binding.tvBtn.setDebouncedClickListenerWithDelay(1000L) {
      runCatching {
        // If startActivity throws, runCatching swallows the error and the dismiss after it is
        // skipped, so the sheet stays open.
        requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        dismissAllowingStateLoss()
      }
    }


  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Back presses and outside taps then leave the sheet open, so only the two buttons and the
    // onResume check close it.
    setCancelable(false)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    // Close automatically once GPS has been switched on in the system settings.
    val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      dismissAllowingStateLoss()
    }
  }
}
