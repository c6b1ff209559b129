package com.bravevik.app.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.fenratia.gkid.ui.base.BaseActivity
import chooser.ChooserHelper

/**
 * With a null activity, both launchers stay null and nothing is registered. Results go to
 * onImageSelected.
 */
class ImagePickerCompat(@JvmField val activity: BaseActivity?) : ChooserHelper.OnSourceSelectedListener {

    /** Where a camera capture is asked to write (EXTRA_OUTPUT, MultiCallback's permission path); null lets the camera app return its own result. */
    @JvmField
    var photoUri: Uri? = null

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
            val uri = if (res.resultCode == Activity.RESULT_OK) res.data?.data ?: photoUri else null
            // A cancel or a non-OK result delivers null.
            onImageSelected?.invoke(uri)
        }
        }

    /**
     * Album: the system Photo Picker where the device has one, else an ACTION_PICK intent. Camera: an
     * ACTION_IMAGE_CAPTURE intent that writes to photoUri when set, which is then delivered; without
     * photoUri, camera apps that return no Uri deliver null, as a cancel does.
     */
    override fun onPhotoSourceSelected(source: Int) {
        val host = activity ?: return
        if (source == ChooserHelper.SOURCE_ALBUM) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(host)) {
                pickVisualLauncher?.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                pickIntentLauncher?.launch(
                    Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                )
            }
        } else {
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photoUri?.let {
                capture.putExtra(MediaStore.EXTRA_OUTPUT, it)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            pickIntentLauncher?.launch(capture)
        }
    }

}
