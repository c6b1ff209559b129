/*
 * Runs a body-proportion drill: explain pages first, then a pose-detection pass that guides the
 * user with step tips and a countdown, then limb-to-height ratios computed from one skeleton
 * result and handed to an upload coroutine with the captured bitmap. resetDrill switches between
 * the explain panel and the step panel. It turns detection on by setting drawEnabled to false, and
 * it starts the orientation and light sensors. drawHumanAction then checks the latest frame every
 * 500 ms against the step panel's icon region. That check either starts the countdown coroutine,
 * moves the panel to another step, or falls back to step 1. The state shared between these paths
 * is explainFirst, drawEnabled, currentStep, detectJob and lastDrawTime.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.App
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import debug.DebugConfig
import app.geometry.AppUtils
import app.camera2.ActionCallback
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.fitness.FitnessService
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.LoadingDialog
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.base.DelegatingActivity
import app.databinding.ItemSitAndReachPoseExplainBinding
import app.databinding.LayoutSitAndReachPoseDetectionBinding
import app.databinding.PagerTextBinding
import app.detect.SensorListenerProxy
import app.detect.SettingsCache
import app.drill3.DrillBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import body.pose.BodyRatioModel
import app.sensor.MovingAverageFilter
import app.sensor.OrientationSensor
import app.ui.setDebouncedClickListenerWithDelay
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Detection runs only after the explain pages, and only while drawEnabled is false and
 * isAlignBlocked reports nothing in the way.
 */
class BasicBodyBoneDrill : DrillBaseActivity() {

    // Tip text and the animation URL shown for one detection step
    data class DetectionData(val tipText: String, val picUrl: String)

    /**
     * One explain page: the adapter sets the label from topTip in the given color and loads picUrl
     * into the image view.
     */
    data class ExplainData(val button: String, val topTip: String, val picUrl: String, val color:Int)

    /**
     * The countdown coroutine. drawHumanAction launches a new one only when this is null or
     * inactive, so at most one countdown started here runs at a time. It is cancelled and cleared
     * whenever the body leaves the region or the step is past the initial one.
     */
    @Volatile
    private var detectJob: Job? = null

    /**
     * Read by computeBodyProportion and passed to the upload coroutine as is, so it may be null
     * there.
     */
    var capturedBitmap: Bitmap? = null
    /**
     * computeBodyProportion reads its skeleton points; when it is null, the user gets an error
     * toast and the drill is reset.
     */
    var humanResult: HumanResult? = null

    /**
     * Created on the first detection pass in resetDrill. It is stopped in onPause, restarted in
     * onResume only while detection is on, and stopped and dropped in onDestroy.
     */
    internal var orientationMonitor: OrientationSensor? = null
    val fitnessService = NetworkApi.getInstance().create(FitnessService::class.java)

    @get:JvmName("stepPanelLazy") // getStepPanel() below is the public getter
    private val stepPanel by lazy {
        // Built on first access. The init block adds the panel to cl_root hidden; its title and
        // subtitle clicks are debounced by 1000 ms.
        StepPanel(cl_root).apply {
            binding.titleText.setDebouncedClickListenerWithDelay(1000, DelayedCallAction(this@BasicBodyBoneDrill))
            binding.subtitleText.setDebouncedClickListenerWithDelay(1000, DrillCallbackAction(this@BasicBodyBoneDrill) )
        }
    }

    private val explainPanel by lazy {
        // Added to cl_activity on first access. The title click finishes through FinishAction, and
        // the subtitle advances pages with a shorter 500 ms debounce.
        ExplainPanel(cl_activity).apply{
            binding.titleText.setDebouncedClickListenerWithDelay(1000, FinishAction(this@BasicBodyBoneDrill))
            binding.subtitleText.setDebouncedClickListenerWithDelay(500, NextPageAction(this, this@BasicBodyBoneDrill))
        }
    }

    /**
     * Chooses the branch in resetDrill; while true, drawHumanAction ignores every frame.
     */
    var explainFirst = true

    /**
     * Starts true, so no frames are collected. resetDrill sets it false to begin detection, and
     * onResume restarts the orientation sensor only while it is false.
     */
    val drawEnabled = AtomicBoolean(true)

    /** Latest frame collected while detecting (drawHumanAction); cleared when a new pass starts. */
    private val results = ArrayList<HumanResult>()

    /** Detection waits while the light hint, a splash video or the rhythm dialog is up (isAlignBlocked). */
    private val paused: Boolean get() = isAlignBlocked()

    /**
     * The tip views startAlignCheck hides before this drill's own detection replaces the align check.
     * Written from callers: the align view's move-back / no-ball tip, the bottom hint's left icon, the
     * centre hint image and the bottom hint itself.
     */
    private val tipImage: View? get() = preAlignView?.ivMoveBack
    private val leftTipView: View? get() = drillLeftHintImage
    private val rightTipView: View? get() = centerHintImage
    private val bottomTipView: View? get() = hintLayout

    /**
     * Stops an align check in progress: frames and light readings no longer count as aligning, the
     * align hint timer and the light sensor are released and the align view is hidden.
     */
    private fun stopAlignment() {
        // Cleared first so that frames and light readings stop counting toward the align check
        // before its timer and sensor are released.
        preAligning = false
        timerDisposable?.dispose()
        timerDisposable = null
        releaseLightSensor()
        preAlignView?.hide()
    }
    /**
     * Time of the last region check. Starting at 0 means the first qualifying frame is checked at
     * once, because the 500 ms gap is already exceeded.
     */
    private val lastDrawTime = AtomicLong(0)
    /**
     * drawHumanAction reads this to choose between starting the countdown and advancing the panel;
     * StepPanel.showStep keeps its own index and does not change it.
     */
    val currentStep = AtomicInteger(initialStep)

    companion object {

        // With the five tip steps, step 0 matches none of showStep's ranges, so every tip,
        // countdown and animation view is hidden.
        const val initialStep = 0

        // Gives the companion functions the drill's host activity, whose lifecycleScope runs the
        // upload and whose context backs the loading dialog.
        fun activityOf(drill: BasicBodyBoneDrill): DelegatingActivity = drill.activity

        @JvmStatic
        fun lastHumanResultOf(drill: BasicBodyBoneDrill): HumanResult? = drill.lastHumanResult

        // Returns true only when the app's current activity is a live BaseActivity that is not a
        // DelegatingActivity; the tip is then opened there as a drill. Returns false when there is
        // no current activity or it does not qualify.
        fun showTipInTopActivity(drill: BasicBodyBoneDrill, tip: String): Boolean {
            val top = App.instance.currentActivity ?: return false
            if (top is BaseActivity && top !is DelegatingActivity &&
                !top.isFinishing && !top.isDestroyed) {
                com.bravevik.app.utils.DrillActivityHelper.openDrill(top, tip, false)
                return true
            }
            return false
        }
        

        // Turns humanResult into a BodyRatioModel and launches the upload. Either failure, a
        // missing result or a null model, ends in the same toast and resetDrill, so the user
        // restarts detection.
        fun computeBodyProportion(drill: BasicBodyBoneDrill) {
            val result = drill.humanResult
            if (result == null) {
                drill.toastLong("解析意外失败，请稍后重试")
                drill.resetDrill()
                return
            }
            // 根据骨骼点计算前臂、上臂、小腿、大腿相对身高的比例
            val bodyKeyPoints = result.bodyKeyPoints
            val model: BodyRatioModel? = run {
                // Fewer than 14 keypoints, or any of the 13 named points missing, yields a null
                // model rather than partial ratios.
                if ((bodyKeyPoints?.size ?: 0) < 14) {
                    Log.e("SkeletonUtils", "骨骼点数据不足，无法计算身体比例")
                    return@run null
                }
                val head = result.getBodyPoint(HumanResult.BodyIndex.head) ?: return@run null
                val leftShoulder = result.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return@run null
                val rightShoulder = result.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return@run null
                val leftElbow = result.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return@run null
                val rightElbow = result.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return@run null
                val leftHand = result.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return@run null
                val rightHand = result.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return@run null
                val leftButtocks = result.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: return@run null
                val rightButtocks = result.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: return@run null
                val leftKnee = result.getBodyPoint(HumanResult.BodyIndex.left_knee) ?: return@run null
                val rightKnee = result.getBodyPoint(HumanResult.BodyIndex.right_knee) ?: return@run null
                val leftFoot = result.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return@run null
                val rightFoot = result.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return@run null

                // 身高取头部到两脚中点的距离
                val bodyHeight = AppUtils.distance(
                    head,
                    PointF((leftFoot.x + rightFoot.x) * 0.5f, (leftFoot.y + rightFoot.y) * 0.5f)
                )
                val leftForearm = AppUtils.distance(leftElbow, leftHand)
                val rightForearm = AppUtils.distance(rightElbow, rightHand)
                val leftUpperArm = AppUtils.distance(leftShoulder, leftElbow)
                val rightUpperArm = AppUtils.distance(rightShoulder, rightElbow)
                val leftShank = AppUtils.distance(leftKnee, leftFoot)
                val rightShank = AppUtils.distance(rightKnee, rightFoot)
                val leftThigh = AppUtils.distance(leftButtocks, leftKnee)
                val rightThigh = AppUtils.distance(rightButtocks, rightKnee)

                // Each ratio is the mean of the left and right segments divided by height,
                // (L+R)/(2H). Forearms of 60 and 64 with height 400 give 124/800 = 0.155.
                val denominator = 2.0 * bodyHeight
                val forearmRatio = (leftForearm + rightForearm) / denominator
                val upperArmRatio = (leftUpperArm + rightUpperArm) / denominator
                val shankRatio = (leftShank + rightShank) / denominator
                val thighRatio = (leftThigh + rightThigh) / denominator

                Log.d("SkeletonUtils", "身体比例计算完成：")
                Log.d("SkeletonUtils", "检测到的身体高度: $bodyHeight")
                Log.d("SkeletonUtils", "前臂比例: $forearmRatio")
                Log.d("SkeletonUtils", "上臂比例: $upperArmRatio")
                Log.d("SkeletonUtils", "小腿比例: $shankRatio")
                Log.d("SkeletonUtils", "大腿比例: $thighRatio")
                BodyRatioModel(
                    forearmRatio.toFloat(), upperArmRatio.toFloat(),
                    shankRatio.toFloat(), thighRatio.toFloat()
                )
            }
            // Same recovery as a missing result: the user sees the toast and detection restarts.
            if (model == null) {
                drill.toastLong("解析意外失败，请稍后重试")
                drill.resetDrill()
                return
            }

            val bitmap = drill.capturedBitmap
            val activity = activityOf(drill)
            // The dialog is obtained for the host activity and passed into the coroutine. The
            // upload runs in that activity's lifecycleScope, so it is cancelled when the activity
            // is destroyed.
            val dialog = LoadingDialog.LoadingDialogProvider.obtain(activity)
            activity.lifecycleScope.launch { BasicBodyBoneUploadCoroutine(bitmap, drill, model, dialog).run(this) }
        }

    }

    fun getStepPanel(): StepPanel {
        return stepPanel
    }


    /**
     * Either shows the explain pages or starts a fresh detection pass. The pass shows step 0,
     * turns detection on, starts the sensors, resets the align state and registers a light
     * listener.
     */
    fun resetDrill() {
        // 判断是否为第一次进入页面
        if (explainFirst) {
            // 第一次进入，显示用于解释引导的 'explainPanel' 视图
            explainPanel.binding.root.visibility = View.VISIBLE

        } else {
            // The frame kept from a previous pass must not leak into the new one.
            results.clear()
            // 不是第一次进入（即从动作检测后返回或重置），直接重置界面和状态

            // 隐藏解释引导视图
            explainPanel.binding.root.visibility = View.GONE

            // 显示步骤视图，并重置到第0步
            val currentStepPanel = getStepPanel()
            currentStepPanel.binding.root.visibility = View.VISIBLE
            // showStep skips a step equal to its current index. A panel still on step 0 from an
            // earlier pass therefore keeps its views unchanged.
            currentStepPanel.showStep(initialStep)

            // 开始处理人体检测结果
            drawEnabled.set(false)

            // 初始化或启动方向传感器
            // 检查方向传感器实例是否已创建
            if (orientationMonitor == null) {
                // The safe cast leaves the monitor null when no SensorManager is returned; the
                // start call below then does nothing.
                val sm = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                if (sm != null) {
                    // 首次调用时创建实例，并传入 SensorManager 和一个回调
                    val callback = ActionCallback(
                        MovingAverageFilter(),
                        MovingAverageFilter(),
                        this@BasicBodyBoneDrill
                    )
                    // The callback gets two moving-average filters and the drill.
                    orientationMonitor = OrientationSensor(sm).apply { this.callback = callback }
                }
            }
            // 启动方向传感器
            orientationMonitor?.start()

            // 暂停并重置对齐检查状态
            stopAlignment()
            // Cleared after stopAlignment so the align check counts as not done for the new pass.
            preAlignDone = false

            // 注册光线传感器监听
            val proxy = SensorListenerProxy()
            // A fresh proxy replaces lightSensorHelper on every reset.
            lightSensorHelper = proxy
            val context = applicationContext
            val listener = LightSensorListener(this@BasicBodyBoneDrill)
            // The delegate is cleared and any manager already on the proxy is unregistered before
            // the new listener and manager are attached. The proxy is then registered with one
            // manager only.
            proxy.delegate = null
            val oldManager = proxy.sensorManager
            if (oldManager != null) {
                oldManager.unregisterListener(proxy)
                proxy.sensorManager = null
            }
            proxy.delegate = listener
            val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            proxy.sensorManager = manager
            // The default light sensor is registered at SENSOR_DELAY_NORMAL.
            manager.registerListener(proxy, manager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun getSubtitle(): String? {
        return null
    }

    fun exit() {
        finish()
    }

    /**
     * Every frame still goes to super; the checks below only decide whether the frame drives the
     * step panel.
     */
    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, isMirror: Boolean) : Boolean{
        if(result != null){
            // Frames are collected only after the explain pages are done, while detection is on
            // (drawEnabled false) and not paused. Only the latest such frame is kept, even between
            // the 500 ms checks.
            if ((!explainFirst && !drawEnabled.get() && !paused)) {
                // Only the newest qualifying frame is kept, so results never holds more than one
                // entry.
                results.clear()
                results.add(result)
                // Throttles region checks to one per 500 ms. lastDrawTime is updated after each
                // check whether or not the body was inside.
                if(System.currentTimeMillis() - lastDrawTime.get() > 500){
                    val panel = getStepPanel()
                    // 设置检测区域
                    var rect = RectF(
                        panel.binding.iconStart.left.toFloat(), panel.binding.iconStart.top.toFloat(),
                        panel.binding.iconEnd.right.toFloat(), panel.binding.iconEnd.bottom.toFloat()
                    )
                    // A region under 10 px in either dimension falls back to the whole canvas. For
                    // example, icons that have not been laid out have all bounds at 0.
                    if (rect.width() < 10 || rect.height() < 10) {
                        rect = RectF(0f, 0f, canvasWidth.toFloat(), canvasHeight.toFloat())
                    }
                    // Inside the region at step 0 starts the countdown. Inside at any other step
                    // cancels it and shows the next step. Outside cancels it and shows step 1.
                    if(checkBodyInAlign(result, 0, rect)){//检查人体是否在指定区域内
                        val current = currentStep.get()
                        if (current == initialStep) {
                            if(!drawEnabled.get() && (detectJob?.isActive != true)){
                                detectJob = activity.lifecycleScope.launch(Dispatchers.Main) { BasicBodyBoneDrillCountDownCoroutine(this@BasicBodyBoneDrill).start() }
                            }
                        } else {
                            detectJob?.cancel()
                            detectJob = null
                            // Panel updates go through Dispatchers.Main so the views change on the
                            // main thread, whatever thread delivered the frame.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                panel.showStep(current +1)
                            }
                        }
                    } else {
                        detectJob?.cancel()
                        detectJob = null
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            panel.showStep(1)
                        }
                    }
                    lastDrawTime.set(System.currentTimeMillis())
                }
            }
        }
        return super.drawHumanAction(result, width, height, isMirror)
    }

    /**
     * Finishes the same way whatever success is.
     */
    override fun finishWithResult(success: Boolean) {
        finish()
    }

    override fun onDestroy() {
        orientationMonitor?.stop()
        orientationMonitor = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stopped whenever the screen is paused; it is restarted only if detection was on.
        orientationMonitor?.stop()
    }

    override fun onResume() {
        super.onResume()
        if (!drawEnabled.get()) {
            orientationMonitor?.start()
        }
    }


    /**
     * Replaces the base align check. If the stored camera id is 1 the camera is switched, every
     * align tip view is hidden, and resetDrill then chooses between explain pages and detection.
     */
    override fun startAlignCheck() {
        if(SettingsCache.getCameraId(applicationContext) == 1){
            mCameraDisplay?.switchCamera()
        }
        val hint = hintImage
        if (hint != null) hint.visibility = View.GONE
        val tip = tipImage
        if (tip != null) tip.visibility = View.GONE
        val left = leftTipView
        if (left != null) left.visibility = View.GONE
        val right = rightTipView
        if (right != null) right.visibility = View.GONE
        val bottom = bottomTipView
        if (bottom != null) bottom.visibility = View.GONE
        resetDrill()
    }


    /**
     * Draws one detection step: tip label and looping URL animation for steps 1 to 5,
     * pre-countdown labels for 6 to 8, and the countdown icon and texts from 9 onward.
     */
    class StepPanel(container: ConstraintLayout) {
        val binding: LayoutSitAndReachPoseDetectionBinding = LayoutSitAndReachPoseDetectionBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )

        val steps: List<DetectionData> = listOf(
            DetectionData("请距离再远一点",
                ""),
            DetectionData("请调整手机角度",
                "https://cdn.example/tool/tip_angle_1.zip"),
            DetectionData("请调整手机角度",
                "https://cdn.example/tool/tip_angle_2.zip"),
            DetectionData("左边抬高一点",
                "https://cdn.example/tool/tip_left_up.zip"),
            DetectionData("右边抬高一点",
                "https://cdn.example/tool/tip_right_up.zip"),
            )

        // 倒计时文本的数据源列表
        val tips = listOf("", "2", "1")

        /**
         * Starts at -1 so the first showStep call, even for step 0, is never skipped.
         */
        private var stepIndex = -1

        init {
            container.addView(binding.root)
            binding.root.visibility = View.GONE
            @Suppress("UNCHECKED_CAST")
            binding.animationView.setFailureListener( LottieErrorListener() as LottieListener<Throwable> )
            binding.animationView.repeatCount = LottieDrawable.INFINITE
            binding.animationView.addAnimatorListener(TipVisibilityListener(binding))
        }

        fun showStep(step: Int) {
            // Frame checks call this every 500 ms; returning early on the same step keeps the
            // animation from restarting.
            if (stepIndex == step) return
            stepIndex = step

            val currentStep = step
            val stepsSize = steps.size

            // With five steps: 1..5 are tip steps, 6..8 are pre-countdown, and 9 and above are
            // countdown.
            val selectStep = currentStep in 1..stepsSize
            val precountDown = currentStep > stepsSize && currentStep < stepsSize + 4
            val countDown = currentStep > stepsSize + 3

            binding.mboundViewId0.visibility = if (currentStep == 1) View.VISIBLE else View.INVISIBLE

            binding.iconCenter.visibility = if (countDown) View.VISIBLE else View.GONE
            binding.titleText.visibility = if (countDown) View.VISIBLE else View.GONE
            binding.subtitleText.visibility = if (countDown) View.VISIBLE else View.GONE

            binding.labelThree.visibility = if (precountDown) View.VISIBLE else View.GONE
            binding.labelOne.visibility = if (precountDown) View.VISIBLE else View.GONE
            // The index is step-6 here, so 6 shows "", 7 shows "2" and 8 shows "1". Any other step
            // gives a null index lookup and so null text.
            binding.labelOne.text = tips.getOrNull(currentStep - stepsSize - 1)

            binding.labelTwo.visibility = if (selectStep) View.VISIBLE else View.GONE
            binding.labelTwo.text = steps.getOrNull(currentStep - 1)?.tipText

            // 从数据源加载 lavTip
            steps.getOrNull(currentStep - 1)?.let {
                binding.animationView.setAnimationFromUrl(it.picUrl)
                binding.animationView.playAnimation()
            }
            binding.animationView.visibility = if (currentStep > 1 && selectStep) View.VISIBLE else View.GONE
        }
    }


    // ================= Adapter =================
    class ExplainAdapter(private val listData: List<ExplainData>) : RecyclerView.Adapter<ExplainViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExplainViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemSitAndReachPoseExplainBinding.inflate(inflater, parent, false)
            return ExplainViewHolder(binding)
        }

        /**
         * A position outside the list leaves the holder as it was.
         */
        override fun onBindViewHolder(holder: ExplainViewHolder, position: Int) {
            val data = listData.getOrNull(position) ?: return

            // 绑定顶部标签
            holder.binding.labelText.text = data.topTip
            holder.binding.labelText.setTextColor(data.color)

            // 加载图片
            GlideImageUtil.loadUrlSimple(holder.binding.iconView, data.picUrl)

        }

        override fun getItemCount(): Int = listData.size
    }

    // ================= ViewHolder =================
    class ExplainViewHolder(val binding: ItemSitAndReachPoseExplainBinding) : RecyclerView.ViewHolder(binding.root)

    // ================= Panel =================
    class ExplainPanel(container: ConstraintLayout) {
        val binding: PagerTextBinding = PagerTextBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )

        // 引导页数据
        val items: List<ExplainData> = listOf(
            ExplainData("下一步", "请家长/同学协助\n拍摄正面站立照片", "https://cdn.example/tool/explain_1.png", Color.WHITE),
            ExplainData("下一步", "拍摄时将人物放在\n画面中间", "https://cdn.example/tool/explain_2.png", Color.WHITE),
            ExplainData("下一步", "拍摄时请选择\n光线较明亮的地方", "https://cdn.example/tool/explain_3.png", Color.RED),
            ExplainData("我准备好了", "请勿俯视或\n仰视拍摄", "https://cdn.example/tool/explain_4.png", Color.RED)
        )

        init {
            container.addView(binding.root)
            // The listener makes the root consume taps, so they do not reach the views beneath the
            // explain pages.
            binding.root.setOnClickListener(NoOpClickListener())
            val adapter = ExplainAdapter(items)
            binding.pager.adapter = adapter
            // TitlePageChangeListener gets the panel itself, giving it access to the panel's
            // binding and items on each page change.
            binding.pager.registerOnPageChangeCallback(TitlePageChangeListener(this))
            // Opens on the first of the four pages when there are any.
            if (items.isNotEmpty()) binding.pager.setCurrentItem(0)
        }
    }



}
