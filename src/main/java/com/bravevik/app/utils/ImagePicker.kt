/*
 * Lets a screen pick one image and hands its Uri, or null, to onImageSelected. Both launchers are
 * registered in the constructor, so the picker must be built before the caller is started, as
 * AndroidX requires. pickImage uses the system photo picker where the device has one, else an
 * ACTION_PICK intent on external images; both paths end in the same callback.
 */
package com.bravevik.app.utils

import com.bravevik.app.utils.AppCommonUtils.showToast
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class ImagePicker(caller: ActivityResultCaller, val onImageSelected: (Uri?) -> Unit) {

    private val pickVisualLauncher = caller.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onImageSelected(uri)
    }

    private val pickIntentLauncher = caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { res ->
        val uri = if (res.resultCode == Activity.RESULT_OK) res.data?.data else null
        onImageSelected(uri)
    }

    fun pickImage() {
        // If a launch throws, for example when no app handles ACTION_PICK, a toast is shown and
        // onImageSelected is not called.
        runCatching {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                pickVisualLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK).setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
                pickIntentLauncher.launch(intent)
            }
        }.onFailure {
            showToast("未找到可用相册应用")
        }
    }
}
