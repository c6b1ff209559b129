package com.bravevik.app.utils

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import com.fenratia.gkid.ui.base.BaseActivity

/**
 * With a null activity, both launchers stay null and nothing is registered. Results go to
 * activity.onImageSelected.
 */
class ImagePickerCompat(activity: BaseActivity?): ObjImpl(activity) {

    // 系统 Photo Picker 的结果回调
    private val pickVisualLauncher =
        activity?.let { activity->
            activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                activity.onImageSelected(uri)
            }
        }

    // 通过 Intent 打开系统相册的结果回调
    private val pickIntentLauncher =
        activity?.let { activity->
            activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { res ->
            val uri = if (res.resultCode == Activity.RESULT_OK) res.data?.data else null
            // A cancel or a non-OK result delivers null.
            activity.onImageSelected(uri)
        }
        }

}
