/*
 * Loads a body, 3D-pose or hand detection model in the background, first when the activity is
 * created and then on each StartPlayGame request. Loads go through a single-thread executor, so
 * they run one at a time in call order. Each load is skipped when its type matches lastModelType.
 * The model type decides which companion file is also loaded and which detector's init is called.
 * A failed load clears lastModelType so that the next request retries, and onDestroy stops the
 * executor.
 */
package com.bravevik.app.unity

import android.os.Bundle

import androidx.annotation.Keep

import com.fenratia.detect.Body3dDetect
import com.fenratia.detect.BodyDetect
import com.fenratia.detect.HandDetect
import com.fenratia.gkid.utils.DeviceChecks
import com.fenratia.gkid.utils.LogUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import app.detect.ResourceUpdateManager

abstract class UnityModelActivity : UnityUtilsActivity() {
    @Keep
    data class DrillInfo(val model_type: String, val model_size: Int)

    /**
     * 初始化模型线程池
     */
    private val modelService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Type of the last load that finished without throwing. It is null before the first success
     * and after any failure.
     */
    private var lastModelType: ResourceUpdateManager.ModelFile? = null

    /**
     * 初始化模型
     */
    private fun initModel(modelType: ResourceUpdateManager.ModelFile, modelSize: Int) {
        // pose3d_1 is paired with pose3d_2 and keeps the given size. handDet is paired with
        // handPose and always uses 224, ignoring modelSize. Any other type loads alone.
        if (modelType == ResourceUpdateManager.ModelFile.pose3d_1) {
            initModel(ResourceUpdateManager.ModelFile.pose3d_1, ResourceUpdateManager.ModelFile.pose3d_2, modelSize)
        } else if (modelType == ResourceUpdateManager.ModelFile.handDet) {
            initModel(ResourceUpdateManager.ModelFile.handDet, ResourceUpdateManager.ModelFile.handPose, 224)
        } else {
            initModel(modelType, null, modelSize)
        }
    }

    /**
     * 初始化模型
     */
    private fun initModel(modelType: ResourceUpdateManager.ModelFile, modelSizeIk: ResourceUpdateManager.ModelFile?, modelSize: Int) {
        // 在后台线程中初始化模型
        modelService.submit(Runnable { initModelLambda(modelType, this, modelSize, modelSizeIk) })
    }

    /**
     * Unity 调用：开始游戏
     */
    fun StartPlayGame(json: String) {
        LogUtils.debug(TAG, "StartPlayGame: $json")
        val drillInfo = gson.fromJson(json, DrillInfo::class.java)
        // valueOf throws IllegalArgumentException when model_type names no ModelFile constant, and
        // that exception reaches the caller because it happens before any work is queued.
        initModel(ResourceUpdateManager.ModelFile.valueOf(drillInfo.model_type), drillInfo.model_size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化
        initModel(ResourceUpdateManager.ModelFile.cent_move, 160)
    }

    override fun onDestroy() {
        // shutdownNow drops queued loads and interrupts the running one. Any later submit is
        // rejected with RejectedExecutionException.
        modelService.shutdownNow()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "UnityModelActivity";

        /** The model-service task of initModel. */
        @JvmStatic
        fun invokeInitModel(modelType: ResourceUpdateManager.ModelFile, activity: UnityModelActivity, modelSize: Int, modelSizeIk: ResourceUpdateManager.ModelFile?) {
            // Runs the load on the caller's thread rather than through modelService.
            initModelLambda(modelType, activity, modelSize, modelSizeIk)
        }
        private fun initModelLambda(modelType: ResourceUpdateManager.ModelFile, activity: UnityModelActivity, modelSize: Int, modelSizeIk: ResourceUpdateManager.ModelFile?) {
            // For example, a StartPlayGame for cent_move after the onCreate load returns here.
            // Size is not compared, so a new modelSize for the same type is ignored.
            if (modelType == activity.lastModelType) {
                LogUtils.debug(TAG, "initModel() same model type")
                return
            }
            val modelPath: String = ResourceUpdateManager.resolveModelPath(activity, modelType)
            LogUtils.debug(TAG, "initModel() called with: modelPath = $modelPath, modelSize = $modelSize")
            try {
                // Flagged devices get one thread and the gpu array. All other devices get two
                // threads and null.
                val gpu = if (DeviceChecks.isXiaomiOrHonorDevice()) intArrayOf(7) else null
                val thread = if (DeviceChecks.isXiaomiOrHonorDevice()) 1 else 2
                if (modelType == ResourceUpdateManager.ModelFile.pose3d_1) {
                    // For pose3d_1 and handDet, modelSizeIk carries the companion model file, not
                    // a size.
                    val modelPathIk = ResourceUpdateManager.resolveModelPath(activity, modelSizeIk)
                    LogUtils.debug(TAG, "initModel: modelPathIk = $modelPathIk")
                    Body3dDetect.init2(modelPath, modelPathIk, modelSize, thread, gpu)
                } else if (modelType == ResourceUpdateManager.ModelFile.handDet) {
                    val modelPathPose = ResourceUpdateManager.resolveModelPath(activity, modelSizeIk)
                    LogUtils.debug(TAG, "initModel: modelPathPose = $modelPathPose")
                    HandDetect.init(modelPath, modelPathPose, modelSize, thread, true, gpu)
                } else {
                    BodyDetect.init(modelPath, modelSize, thread, true, gpu)
                }
                // Recorded only after init returns without throwing.
                activity.lastModelType = modelType
                LogUtils.debug(TAG, "initModel() success")
            } catch (e: Throwable) {
                LogUtils.exception(TAG, e)
                // Clearing this lets the next request for the same type retry instead of being
                // skipped.
                activity.lastModelType = null
            }
        }
    }

}
