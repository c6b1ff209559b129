/*
 * A bottom sheet that cannot be cancelled asks the user to grant location permission as always
 * allowed for the feature named in show(). findViews builds the text from the name argument. It
 * also wires a close button that posts a finish result and a button that opens this app's details
 * page in system settings. onResume asks the package manager about each entry in permissions and
 * closes the sheet once all are granted, including on first show.
 */
package com.bravevik.app.ui.run

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import app.databinding.ThreeTextBinding
import app.ui.setDebouncedClickListenerWithDelay
import app.ui.showDialogSafely

class RunLocationCheckPermissionDialog :
    ViewBindingBottomSheetDialogFragment<ThreeTextBinding>(RunLocationDialogInflater) {

    companion object RunLocationDialogLauncher {
        fun show(supportFragmentManager: FragmentManager, name: String) {
            RunLocationCheckPermissionDialog().apply {
                arguments = bundleOf(
                    "name" to name
                )
            }.run {
                showDialogSafely(
                    supportFragmentManager,
                    "RunLocationCheckPermissionDialog"
                )
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun findViews(rootView: View?) {

        val name = arguments?.getString("name")
        // One specific name is swapped for a longer wording and any other name is used as given. A
        // missing argument appears as the text null through the string template.
        binding.thirdText.text = "${
            when (name) {
                "户外跑" -> "户外跑步"
                else -> name
            }
        }将使用运动轨迹、地图相关功能，需您授权「设备位置信息」为「始终允许」。"

        binding.tvClose.setDebouncedClickListenerWithDelay(1000L) {
            // This is the same key_permission result the GPS sheet uses, set before dismissing so
            // that a parent listener sees finish=true.
            setFragmentResult(
                "key_permission", bundleOf("finish" to true)
            )
            dismissAllowingStateLoss()
        }

        binding.tvBtn.setDebouncedClickListenerWithDelay(1000L) {
            // A failed startActivity is swallowed by runCatching and skips the dismiss, so the
            // sheet stays up.
            runCatching {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        "package:${requireContext().packageName}".toUri()
                    )
                )
                dismissAllowingStateLoss()
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setCancelable(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Background location is a separate permission only from Android 10 (API 29), so earlier
     * versions check only coarse and fine location.
     */
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    } else arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    override fun onResume() {
        super.onResume()
        // Close automatically once every location permission has been granted.
        val hasPermission = permissions.all {
            requireContext().packageManager.checkPermission(
                it,
                requireContext().packageName
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (hasPermission) {
            dismissAllowingStateLoss()
        }
    }
}
