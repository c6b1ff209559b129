package com.bravevik.app.utils

import android.app.Activity
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import com.fenratia.gkid.ui.base.BaseActivity

/**
 * With a null activity, both launchers stay null and nothing is registered. Results go to
 * onImageSelected.
 */
class ImagePickerCompat(activity: BaseActivity?) {

    /** Receives the picked image, or null on cancel; nothing is delivered while it is unset. */
    var onImageSelected: ((Uri?) -> Unit)? = null

    // 系统 Photo Picker 的结果回调
    private val pickVisualLauncher =
        activity?.let { activity->
            activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                onImageSelected?.invoke(uri)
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
            onImageSelected?.invoke(uri)
        }
        }

}
