/*
 * Runs the pose detector on one RGBA frame at a time, turns its detections into a HumanResult, and
 * decides whether that frame reaches the subclass through onResult2. setModelSize must be called
 * first, because it initialises the detector and sets the preview size that the detector reads.
 * Between frames the resolver keeps the last accepted result in lastResult. Each new result uses
 * it to replace its low-visibility points, so frames should arrive in time order.
 */
package app.skeleton

import android.content.Context
import app.detect.DetecterHelper
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.taobao.android.mnn.MNNImageProcess

abstract class HumanResultResolver<T>(context: Context) {

    private val detector = DetecterHelper.getInstance(context.applicationContext)
    /**
     * This is the last result that was not ignored, and the next frame uses it as the source for
     * replacing low-visibility points.
     */
    private var lastResult: HumanResult? = null
    var listener: ResultCallback<T>? = null

    /**
     * Re-initialises the detector with a default ModelPara and stores the size in DetecterHelper's
     * static preview fields, so every resolver shares the same values.
     */
    open fun setModelSize(height: Int, width: Int) {
        detector.init(ModelPara(), false)
        DetecterHelper.previewWidth = width
        DetecterHelper.previewHeight = height
    }

    open fun resolveFrame(
        bs: kotlin.ByteArray,
        width: Int,
        height: Int,
        timestampMs: Long,
        flipped: Boolean
    ) {
        val format = MNNImageProcess.Format.RGBA
        val st = System.currentTimeMillis()
        // The frame is passed as RGBA, so bs must hold width*height*4 bytes.
        val detectionResult = detector.detect(
            0F,
            width,
            height,
            format,
            flipped,
            bs
        )
        val result = if (detectionResult != null) {
            // detect() returns a raw ArrayList of app.detect.Detection.
            @Suppress("UNCHECKED_CAST")
            val bodyResult = HumanResult.convert(detectionResult as List<app.detect.Detection>, timestampMs)
            // The detect time covers only detection and conversion, measured from st, while the
            // total including filtering is logged at the end.
            val mills = System.currentTimeMillis() - st
            bodyResult.setBodyDetectMills(mills)
            bodyResult
        } else {
            // With no detections, an empty HumanResult still goes through the filter below, and
            // whether it is dropped depends on its bounding boxes being null.
            HumanResult()
        }

        // Averages visibility over the six head and torso points. For example, values 0.1, 0.1,
        // 0.3, 0.3, 0.2 and 0.2 average 0.2, which is not below 0.2, so the frame counts as
        // visible.
        fun filterAvg(threshold: Float): Boolean {
            val avgVisible = result.getAvgBodyVisible(
                arrayOf(
                    HumanResult.BodyIndex.head,
                    HumanResult.BodyIndex.neck,
                    HumanResult.BodyIndex.left_shoulder,
                    HumanResult.BodyIndex.right_shoulder,
                    HumanResult.BodyIndex.left_buttocks,
                    HumanResult.BodyIndex.right_buttocks
                )
            )
            val filter = avgVisible < threshold
            if (filter) {
                LogUtils.debug(
                    tag, "filterAvg(): avgVisible = [" +
                            avgVisible + "], threshold = [" +
                            threshold + "]"
                )
            }
            return filter
        }

        // 均值过低且没有检测框时, 忽略该帧
        // 均值过低但存在检测框时, 清除点位信息
        // 未忽略时进行低可见度替换, 并将这一次的结果赋值给lastResult
        val threshold = 0.2f
        val ignore = if (filterAvg(threshold)) {
            if (result.getbBoxes() == null)
                true
            else {
                result.bodyKeyPoints = null
                result.bodyVisibles = null
                result.replaceLowVisiblePoints(lastResult, threshold)
                lastResult = result
                false
            }
        } else {
            result.replaceLowVisiblePoints(lastResult, threshold)
            lastResult = result
            false
        }

        // An ignored frame neither reaches onResult2 nor replaces lastResult.
        if (!ignore)
            onResult2(result)

        val takeTime = System.currentTimeMillis() - st
        LogUtils.info(tag, "Detecter takeTime=$takeTime")
    }

    abstract fun onResult2(result: HumanResult)

    private val tag = "HumanResultResolver"
}
