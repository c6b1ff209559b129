package com.bravevik.app.ui.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.database.bean.UploadInfo
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * State of one report page (recordId is the "id" of the page URL): the video upload and the local
 * video of the record, and the flags the more-dialog sets.
 */
class ReportViewModel(val recordId: String?) : ViewModel() {

    /** Where the record's video is. ReportMoreDialog branches on the ordinal, so keep this order. */
    enum class UploadState { LOCAL, UPLOADING, UPLOADED }

    /** Nothing is known to be waiting for upload until someone says so, so this starts as UPLOADED. */
    @JvmField
    val uploadState = MutableLiveData(UploadState.UPLOADED)

    /** The same state as uploadState, under the name the more-dialog reads. */
    val uploadStatus: MutableLiveData<UploadState>
        get() = uploadState

    /** The pending upload row of this record, null when none is waiting. */
    @JvmField
    val uploadInfo = MutableLiveData<UploadInfo?>()

    /** The record's video file on this device, null when there is none. */
    @JvmField
    val localFile = MutableLiveData<File?>()

    /** The same local video as localFile, under the name the delete prompt reads. */
    val recordVideo: MutableLiveData<File?>
        get() = localFile

    /** True once the user picked a share action in the more-dialog. */
    @JvmField
    val sharing = MutableLiveData(false)

    /** False once the user started the upload from the more-dialog, so the local-only actions are off. */
    @JvmField
    val enabled = MutableLiveData(true)

    fun setSharing(sharing: Boolean) {
        this.sharing.value = sharing
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    /**
     * Copies source to target off the main thread, replacing target, then calls onCopied on the
     * main thread. A failed copy is only logged and onCopied is not called.
     */
    fun copyVideo(source: File, target: File, onCopied: () -> Any?) {
        viewModelScope.launch(Dispatchers.IO) {
            val copied = runCatching { source.copyTo(target, overwrite = true) }
                .onFailure { LogUtils.exception("ReportViewModel", it) }
                .isSuccess
            if (copied) {
                withContext(Dispatchers.Main) { onCopied() }
            }
        }
    }
}
