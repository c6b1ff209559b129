package com.bravevik.app.ui.base

import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gsport.model.Drill

/**
 * One step of DrillSubFlow.handleDrillResDownloadAndModelCreate: Loading first, then exactly one
 * Success or Failure.
 */
sealed class ModelWrapper {

    object Loading : ModelWrapper()

    /** The drill's resources are on disk; model is its parsed game_config (null if it has none). */
    class Success(val drill: BaseDrill, val model: Drill?) : ModelWrapper()

    /**
     * errCode is DownloadDialog's onError code (CAUSE_NO_GAME_CONFIG, CAUSE_INVALID_GAME_CONFIG,
     * -1 for an unsupported playing type), or ERR_DOWNLOAD_FAILED / ERR_CANCELLED.
     */
    class Failure(val errCode: Int, val msg: String? = null) : ModelWrapper()

    companion object {
        const val ERR_DOWNLOAD_FAILED = 3
        const val ERR_CANCELLED = 4
    }
}
