package com.bravevik.app.ui.base

import android.text.TextUtils
import com.bravevik.app.widegt.DownloadDialog
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gsport.model.Drill
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.io.File

object DrillSubFlow {

    /**
     * Checks and, when missing, downloads the drill's resources through DownloadDialog, then
     * parses its game_config into the Drill model. Emits Loading, then one Success or Failure,
     * and completes. A non-empty eventType/eventId is stored on the drill, as openEventDrill does.
     * Collect on the main thread: the download dialog is shown from here.
     */
    fun handleDrillResDownloadAndModelCreate(
        activity: BaseActivity,
        eventType: String,
        eventId: String,
        drill: BaseDrill,
        showRecommendDrills: Boolean
    ): Flow<ModelWrapper> = callbackFlow {
        if (!TextUtils.isEmpty(eventType)) {
            drill.event_type = eventType
            drill.event_id = eventId
        }
        drill.showRecommendDrills = showRecommendDrills
        trySend(ModelWrapper.Loading)

        fun finish(result: ModelWrapper) {
            trySend(result)
            close()
        }

        fun succeed() {
            val model = try {
                if (TextUtils.isEmpty(drill.game_config)) null
                else Gson().fromJson(drill.game_config, Drill::class.java)
            } catch (e: Exception) {
                null
            }
            finish(ModelWrapper.Success(drill, model))
        }

        DownloadDialog.checkDownload(activity, drill, object : DownloadDialog.MoveDownloadListener {
            override fun onDownloadFailed(url: String?, e: Exception?) =
                finish(ModelWrapper.Failure(ModelWrapper.ERR_DOWNLOAD_FAILED, e?.message))

            override fun onDownloadSuccess(filePath: String?, dest: File?) = succeed()

            override fun onDownloadSuccess() = succeed()

            override fun onCancelDownload() = finish(ModelWrapper.Failure(ModelWrapper.ERR_CANCELLED))

            override fun onFilesExist() = succeed()

            override fun onError(errorCode: Int) = finish(ModelWrapper.Failure(errorCode))
        })
        awaitClose { }
    }
}
