/*
 * Runs a motion-tracked couplet drill in which a tracked wrist touches floating word images, and
 * the right one flies into its slot in a couplet. The forty words form four groups of ten.
 * onLayoutChanged builds the scene, then layoutFixWords lays out the current group's slots and
 * layoutTouchWords places the current word beside two distractors. drawHumanAction tests each
 * wrist against those words. A correct hit, or a third miss in a row, calls resetTouchWords, which
 * starts the word's move animation from buildWordAnim. Its end action advances mTurnWordIndex,
 * then lays out the next word, starts the next group or ends the drill. All of these share
 * mTurnWordIndex, fixWords, mTouchWords and the hitWrongWord cooldown.
 */
package com.bravevik.app.ui.drill

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import app.main.core.databinding.GameSpringCoupletBinding
import app.main.core.ui.drill.arrange.SpriteArranger
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillFlow
import app.drill.anim.ArrowSprite as AnimProperty
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.PropPos as Position
import app.drill.anim.PropSize
import app.main.core.ui.drill.sprite.RectHelper
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameCategory as SpriteLayer
import app.drill.anim.ObjStatus as SpriteStatus
import com.bravevik.app.util.GameUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj

import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

/**
 * 春联
 */
class GameSpringCouplet : GameKtBaseActivity(){
    /**
     * Lazy, so the scaled sizes are computed when first read rather than when the activity is
     * constructed.
     */
    val layoutConfig by lazy{LayoutConfig()}

    /**
     * Each of the four arrays holds one group's ten word images; positions 0–4 go to the left
     * column and 5–9 to the right column in layoutFixWords.
     */
    val wordIdsFirst by lazy {
        arrayOf(
            2131690648, 2131690649, 2131690652, 2131690619, 2131690620,
            2131690618, 2131690642, 2131690636, 2131690639, 2131690632
        )
    }

    val wordIdsSecond by lazy {
        arrayOf(
            2131690621, 2131690622, 2131690651, 2131690646, 2131690643,
            2131690641, 2131690647, 2131690653, 2131690623, 2131690637
        )
    }

    /**
     * This group repeats several images, which is why uniqueWordIds drops duplicates before
     * distractors are drawn.
     */
    val wordIdsThird by lazy {
        arrayOf(
            2131690630, 2131690634, 2131690637, 2131690637, 2131690630,
            2131690646, 2131690618, 2131690643, 2131690643, 2131690646
        )
    }

    val wordIdsFourth by lazy {
        arrayOf(
            2131690633, 2131690635, 2131690640, 2131690650, 2131690618,
            2131690638, 2131690616, 2131690631, 2131690645, 2131690637
        )
    }

    /**
     * The concatenation lets mTurnWordIndex (0–39) address a word directly; its group is index /
     * 10, e.g. index 23 is group 2, position 3.
     */
    val wordIds by lazy { wordIdsFirst + wordIdsSecond + wordIdsThird + wordIdsFourth }
    /**
     * LinkedHashSet keeps first-seen order while dropping repeats, so each distinct image appears
     * once as a possible distractor.
     */
    val uniqueWordIds by lazy { LinkedHashSet(wordIds.toList()).toList() }
    /**
     * Not lazy: reading the four lazy arrays here initialises them when the activity is
     * constructed.
     */
    val wordIdGroups = arrayOf(wordIdsFirst, wordIdsSecond, wordIdsThird, wordIdsFourth)
    /**
     * Keyed by overall word index (def * 10 + i), e.g. group 1 uses keys 10–19, so
     * fixWords[mTurnWordIndex] is the slot the current word flies to.
     */
    val fixWords: MutableMap<Int, BaseRPGIVObj<*>> = LinkedHashMap()
    /**
     * The current word sits under key mTurnWordIndex and the two distractors under the following
     * indexes modulo 40, so only the current word's key matches a correct hit.
     */
    val mTouchWords = LinkedHashMap<Int, BaseRPGIVObj<*>>()
    /**
     * The play area minus a band 150 scaled units either side of the centre, split into word-sized
     * cells; a null split adds nothing, and an empty array leaves no touch words.
     */
    val contentRects: Array<Rect> by lazy {
        val mRects = arrayListOf<Rect>()
        val leftRect = Rect(layoutConfig.contentRect.left, layoutConfig.contentRect.top,
            canvasWidth / 2 - canvasSize.scaleWidth(150).toInt(), layoutConfig.contentRect.bottom)
        val rightRect = Rect(canvasWidth / 2 + canvasSize.scaleWidth(150).toInt(), layoutConfig.contentRect.top,
            layoutConfig.contentRect.right, layoutConfig.contentRect.bottom)
        RectHelper.splitRect(leftRect, layoutConfig.wordSize)?.let{mRects.addAll(it)}
        RectHelper.splitRect(rightRect, layoutConfig.wordSize)?.let{mRects.addAll(it)}
        mRects.toTypedArray()
    }

    /**
     * comboCount scales the score of a correct hit; missCount counts wrong hits in a row and
     * triggers automatic placement at 3.
     */
    var comboCount = 0
    var missCount = 0
    //击中后冷却, 新的触摸字出现后解除
    var hitWrongWord = false
    /**
     * Ranges from 0 to 40; reaching 40 ends the drill in buildWordAnim.
     */
    var mTurnWordIndex = 0
    lateinit var mBinding: GameSpringCoupletBinding

    /**
     * Tags passed to BaseRPGIVObj.create for each sprite this drill creates.
     */
    enum class SpriteKind { FixWord, TouchWord, SceneBg, Fireworks }

    /**
     * Inner, so the defaults can read the activity's canvas size. coupletLeftMar holds the x of
     * the left column and of the right column, whose x is the canvas width minus a 40-unit margin
     * minus the word width.
     */
    inner class LayoutConfig(
        val wordSize: PropSize = PropSize(canvasSize.scaleWidth(112).toInt(), canvasSize.scaleHeight(112).toInt()),
        val coupletLeftMar: Array<Int> = arrayOf(
            canvasSize.scaleWidth(40).toInt(),
            canvasWidth - canvasSize.scaleWidth(40).toInt() - wordSize.width
        ),
        val contentRect: Rect = Rect(
            canvasSize.scaleWidth(200).toInt(), canvasSize.scaleHeight(20).toInt(),
            canvasWidth - canvasSize.scaleWidth(200).toInt(), canvasHeight - canvasSize.scaleHeight(200).toInt()
        ),
        val fireWorksSize: PropSize = PropSize(canvasSize.scaleWidth(400).toInt(), canvasSize.scaleHeight(400).toInt()),
        val fireWorksColors: Array<Int> = arrayOf(
            0xFFFFF700.toInt(), 0xFF26FFC5.toInt(),
            0xFF00EEFF.toInt(), 0xFFFF78D9.toInt()
        )
    )

    //region 击中后: 当前字归位, 其余触摸字消失
    fun resetTouchWords(obj: BaseRPGIVObj<*>, touchWords: LinkedHashMap<Int, BaseRPGIVObj<*>>){
        /**
         * Starts the children named resetRotateAnim and moveAnim on the hit word, and
         * disappearAnim on every other entry; filtering is by key, so the current word's sprite is
         * never faded.
         */
        obj.findChild("resetRotateAnim")?.start()
        obj.findChild("moveAnim")?.start()
        touchWords.entries
            .filter{it.key != mTurnWordIndex}
            .forEach{ entry ->
                entry.value.findChild("disappearAnim")?.start()
            }
    }

    /** All 40 words placed: the drill ends 2 s later, after the fireworks. */
    suspend fun showGameSuccess() = SpringCoupletEndCoroutine(this).invokeSuspend()

    /** A group of 10 words is done: the next group is laid out once the fix words have faded. */
    suspend fun showSceneBeforeStart() = coupletDelay()

    //region 播放烟花
    fun playFireworks(){
        // Creates 20–30 bursts at random positions, each grown from scale 0.2 to 1.25 and then
        // faded. The fade's onEnd marks the burst Dead, so it is removed after playing.
        playSuccessYeah()
        val count = MathUtil.randomFloat(20, 30).roundToInt()
        for(i in 0 until count){
            // Keeps bursts 50 scaled units from the side edges and their tops high enough that the
            // full burst height fits on the canvas.
            val left = MathUtil.randomFloat(canvasSize.scaleWidth(50), canvasWidth - canvasSize.scaleWidth(50)).roundToInt()
            val top = MathUtil.randomFloat(0, canvasHeight - layoutConfig.fireWorksSize.height).roundToInt()
            //爆炸
            val obj = BaseRPGIVObj.create(this@GameSpringCouplet, mBinding.rootFl, SpriteKind.Fireworks, SpriteLayer.Bg)
            obj.mElevation = 25f
            obj.mPropSize = layoutConfig.fireWorksSize
            obj.mPos = Position(left, top)
            obj.mScale = 0.2f
            // The colour index comes from rounding a random float between 0 and 3, so it always
            // falls inside the four-entry array.
            obj.imageTintList = ColorStateList.valueOf(layoutConfig.fireWorksColors[MathUtil.randomFloat(0, 3).roundToInt()])
            //帧动画
            val animFrames = createFrameAnim(
                obj, tweenManager, Pair(AnimTimeMode.AllInterval, listOf(0.1f)), false,
                *arrayOf(2131690624, 2131690625, 2131690626, 2131690627, 2131690628, 2131690629).toIntArray()
            )
            animFrames.standalone = true
            animFrames.name = "play"
            //缩放动画
            val scaleAnim = createShowHideAnim(obj, tweenManager, true, false, 1, true, 1.25f)
            scaleAnim.standalone = true
            //渐变动画, 缩放结束后开始
            val fadeAnim = createShowHideAnim(obj, tweenManager, false, false, 0, false, 0.3f)
            fadeAnim.onEnd = { obj.mStatus = SpriteStatus.Dead }
            // Chains the fade to the scale animation's end, so a burst only fades once fully
            // grown.
            scaleAnim.addEndAction("next") { fadeAnim.start() }
            //添加动画流
            val flow = GameDrillFlow(activity.lifecycleScope, "fireWorks")
            // Only the frame animation joins the flow; the scale and fade animations are started
            // directly.
            flow.addAnim(animFrames)
            obj.mAnimFlow[flow.mFlowName] = flow
            //开始
            activity.lifecycleScope.launch {
                // Marked Alive before its animations start.
                obj.mStatus = SpriteStatus.Alive
                scaleAnim.start()
                animFrames.start()
            }
        }
    }

    //region 显示组定字
    fun layoutFixWords(){
        // Group index of the current word, e.g. index 20 selects group 2.
        val def = mTurnWordIndex / 10
        val ids = wordIdGroups[def]
        // The previous group's slots are killed and the map emptied before the new ten are
        // created.
        for(entry in fixWords.entries){
            entry.value.mStatus = SpriteStatus.Dead
        }
        fixWords.clear()
        for(i in ids.indices){
            //初始化
            val obj = BaseRPGIVObj.create(this@GameSpringCouplet, mBinding.rootFl, SpriteKind.FixWord, SpriteLayer.Prop)
            obj.mResId = ids[i]
            obj.mElevation = 15f
            obj.mPropSize = layoutConfig.wordSize.copy()
            //渐变
            val fadeAnim = createShowHideAnim(obj, tweenManager, false, false, 0, false, 0.5f)
            //动画流
            val flow = GameDrillFlow(activity.lifecycleScope, "fixWord")
            flow.addAnim(fadeAnim)
            obj.mAnimFlow[flow.mFlowName] = flow
            //更新列表
            fixWords[def * 10 + i] = obj
        }
        //排列, 前5个在左侧, 后5个在右侧
        val arr1 = fixWords.filter{it.key < def * 10 + 5}.values.toTypedArray()
        val arr2 = fixWords.filter{it.key >= def * 10 + 5}.values.toTypedArray()
        SpriteArranger.arrange(
            *arr1,
            gravity = Gravity.TOP or Gravity.LEFT,
            orientation = ProgressObj.Orientation.YB,
            startPos = Position(layoutConfig.coupletLeftMar[0], canvasSize.scaleHeight(20).toInt()),
            step = canvasSize.scaleHeight(29).toInt()
        )
        SpriteArranger.arrange(
            *arr2,
            gravity = Gravity.TOP or Gravity.LEFT,
            orientation = ProgressObj.Orientation.YB,
            startPos = Position(layoutConfig.coupletLeftMar[1], canvasSize.scaleHeight(20).toInt()),
            step = canvasSize.scaleHeight(29).toInt()
        )
    }

    //region 显示触摸字
    fun layoutTouchWords(){
        //随机抽3个互不重叠的区域
        val picked = arrayListOf<Rect>()
        // Picks up to three cells. With exactly three they are used as they are. With more, the
        // first shuffled cell is kept and later cells are added only if they overlap none already
        // kept, which can yield fewer than three. With fewer than three, no touch words appear.
        val shuffled = contentRects.toMutableList()
        MathUtil.shuffle(shuffled)
        var rects: List<Rect> = shuffled
        if(shuffled.size >= 3){
            if(shuffled.size != 3){
                picked.add(shuffled.first())
                var i = 1
                while(i < shuffled.size && picked.size < 3){
                    val rect = shuffled[i]
                    if(picked.none{CollisionUtil.intersects(rect, it, true)}){
                        picked.add(rect)
                    }
                    i++
                }
                rects = picked
            }
        }else{
            rects = picked
        }
        //清除
        for(entry in mTouchWords.entries){
            entry.value.mStatus = SpriteStatus.Dead
        }
        mTouchWords.clear()
        //随机干扰字
        val candidates = uniqueWordIds.indices
            .filter{uniqueWordIds[it] != wordIds[mTurnWordIndex]}
            .toMutableList()
        // With fewer than two candidates the list stays empty; otherwise two distinct indexes are
        // drawn without replacement, each pick removed from source.
        val exceptWordIds: List<Int> = if(candidates.size < 2){
            arrayListOf()
        }else{
            val source = candidates.toMutableList()
            val taken = arrayListOf<Int>()
            while(taken.size < 2){
                val index = MathUtil.randomFloat(0, source.size - 1).roundToInt()
                taken.add(source[index])
                source.removeAt(index)
            }
            taken
        }
        //依次取rect中的坐标, 生成对应的文字进行排列, 且第一个id固定为当前字
        rects.forEachIndexed{index, rect ->
            val pos = RectHelper.positionIn(rect, layoutConfig.wordSize) ?: return//数据错误
            //初始化
            val obj = BaseRPGIVObj.create(this@GameSpringCouplet, mBinding.rootFl, SpriteKind.TouchWord, SpriteLayer.Prop)
            // Index 0 is always the current word; indexes 1 and 2 use the two drawn distractors.
            obj.mResId = if(index == 0) wordIds[mTurnWordIndex] else uniqueWordIds[exceptWordIds[index - 1]]
            obj.mElevation = 15f
            obj.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffec45"))
            obj.mPropSize = layoutConfig.wordSize.copy()
            obj.mPos = pos
            // A random tilt of 10–30 degrees in either direction.
            obj.rotation = MathUtil.randomFloat(10, 30).let{if(GameUtil.random.nextBoolean()) -it else it}
            //出现动画(第1次不需要移动, 直接展示)
            val showAnim = createShowHideAnim(obj, tweenManager, true, false, 0, true, 0.5f)
            // The cooldown lasts until the new word has finished appearing.
            showAnim.onEnd = {hitWrongWord = false}//事件冷却
            //是否需要初始动画
            obj.mHasInitAnim = true
            //移动动画
            val moveAnim = buildWordAnim(obj, 0)
            //旋转动画
            val rotateAnim = buildWordAnim(obj, 1)
            //渐变
            val fadeAnim = createShowHideAnim(obj, tweenManager, false, false, 0, false, 0.6f)
            //动画流(第一轮出现, 之后是移动和旋转)
            val flow = GameDrillFlow(activity.lifecycleScope, "touchWord")
            flow.addAnim(showAnim)
            flow.addAnim(moveAnim)
            flow.addAnim(rotateAnim)
            flow.addAnim(fadeAnim)
            obj.mAnimFlow[flow.mFlowName] = flow
            //显示
            obj.mStatus = SpriteStatus.Alive
            showAnim.start()
            //更新列表
            val key = if (index == 0) mTurnWordIndex else (mTurnWordIndex + index) % wordIds.size
            mTouchWords[key] = obj
        }
    }

    //region 触摸字动画, 0: 移动到定字, 1: 旋转归正
    fun buildWordAnim(obj: BaseRPGIVObj<*>, type: Int): DrillAnimation {
        // Looked up while mTurnWordIndex still names the current word, so the path ends at that
        // word's slot; with no slot it ends at a default Position().
        val fixObj = fixWords[mTurnWordIndex]
        return when (type) {
            0 -> {
                //移动动画
                val moveAnim = createPathAnim(
                    obj, tweenManager, arrayOf(AnimProperty.Left, AnimProperty.Top),
                    fixObj?.mPos ?: Position(),
                    0.5f
                )
                moveAnim.standalone = true
                // The flying word dies on arrival and its slot takes the same yellow tint, marking
                // it placed.
                moveAnim.onEnd = {
                    obj.mStatus = SpriteStatus.Dead
                    (fixObj as BaseRPGIVObj<*>).imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffec45"))
                }
                // Advances to the next word. At 40 it plays fireworks and ends the drill. At each
                // multiple of 10 it fades the group's slots and waits for the next group.
                // Otherwise it only lays out new touch words.
                moveAnim.addEndAction("next") {
                    mTurnWordIndex++
                    if (mTurnWordIndex >= 40) {
                        playFireworks()
                        activity.lifecycleScope.launch {
                            showGameSuccess()
                        }
                    } else if (mTurnWordIndex % 10 == 0) {//新区间, 清除定字
                        playFireworks()
                        fixWords.values.forEach {
                            it.findChild("disappearAnim")?.start()
                        }
                        activity.lifecycleScope.launch {
                            showSceneBeforeStart()
                        }
                    } else {
                        layoutTouchWords()
                    }
                }
                moveAnim
            }

            1 -> {
                //旋转动画
                ViewBoundFAnim(obj, tweenManager).apply {
                    val rotation = obj.rotation
                    name = "resetRotateAnim"
                    setDuration(0.5f)
                    setValues(0f, 1f)
                    // Interpolates from the captured tilt to 0, e.g. a -20° tilt is -10° at value
                    // 0.5.
                    onUpdate = { value, _ -> obj.rotation = rotation * (1f - value) }
                }
            }

            else -> throw Throwable("type error")
        }
    }

    //region 人物识别动作
    override fun drawHumanAction(g: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        // A null result returns false without calling super.
        return if(g == null) {
            false
        }else {
            if(drillStarted()) {
                // The hit test runs later on the main dispatcher; this method returns super's
                // result without waiting for it.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    if(hitWrongWord)return@launch
                    // The mutex serialises frames, so two overlapping results cannot both score
                    // the same word.
                    mutex.withLock {
                        //step1: 检查手腕点
                        val bodyIndexes = arrayOf(HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand)
                        if(!SceneHelper.checkBody(g, bodyIndexes, 0f))return@withLock
                        val keyPoints = bodyIndexes.map { g.bodyKeyPoints[it.ordinal] }.toTypedArray()
                        //step2: 检查触摸字是否被击中
                        @Suppress("UNCHECKED_CAST")
                        val touchWords = mTouchWords.clone() as LinkedHashMap<Int, BaseRPGIVObj<*>>
                        for(entry in touchWords.entries){
                            val rect = SceneHelper.boundsOf(entry.value.mSelf)
                            for(kp in keyPoints){
                                // A square of 50 scaled units around each wrist, rounded outward
                                // to whole pixels.
                                val circle = SceneHelper.bodyRect(kp.x, kp.y, canvasSize.scaleWidth(50), canvasSize.scaleHeight(50))
                                val circleRect = Rect().also{a -> circle.roundOut(a)}
                                if(CollisionUtil.intersects(rect, circleRect, false)){
                                    // The first overlap sets the cooldown and ends processing, so
                                    // at most one word counts per frame.
                                    hitWrongWord = true
                                    val targetObj = mTouchWords[mTurnWordIndex] ?: return@withLock //获取验证对象失败
                                    //判断是否击中当前字
                                    if(entry.key == mTurnWordIndex){
                                        missCount = 0
                                        comboCount++
                                        val score = min(comboCount * 10, 100)
                                        val centerXY = targetObj.centerXY
                                        val center = PointF(centerXY.first.toFloat(), centerXY.second.toFloat())
                                        onHit(false, score)
                                        refreshDrillScore()
                                        playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
                                        showScoreAnim(score, center, true)
                                        resetTouchWords(targetObj, touchWords)
                                    }else{//击中错词
                                        playSoundPoolAsserts("sound/effect/boxing_miss.wav")
                                        showMissFeedback(
                                            PointF(rect.centerX().toFloat(), rect.centerY().toFloat())
                                        )
                                        comboCount = 0
                                        missCount++
                                        if(missCount >= 3){//失误3次, 触发自动验证
                                            resetTouchWords(targetObj, touchWords)
                                            missCount = 0
                                        }else{
                                            layoutTouchWords()
                                        }
                                    }
                                    return@withLock
                                }
                            }
                        }
                    }
                }
            }
            super.drawHumanAction(g, width, height, cameraChanging)
        }
    }

    //region 加载布局
    override fun findViews() {
        super.findViews()
        // Inflated into the drill scene container and attached to it.
        mBinding = GameSpringCoupletBinding.inflate(activity.layoutInflater, cl_drill_scene, true)

        (timeLayout.layoutParams as ConstraintLayout.LayoutParams).also{
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.leftMargin = canvasSize.scaleWidth(220).toInt()
            it.bottomMargin = canvasSize.scaleWidth(20).toInt()
            timeLayout.layoutParams = it
        }

        (scoreLayout.layoutParams as ConstraintLayout.LayoutParams).also{
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightMargin = canvasSize.scaleWidth(220).toInt()
            it.bottomMargin = canvasSize.scaleWidth(20).toInt()
            scoreLayout.layoutParams = it
        }

        initLayout()
    }

    /**
     * The time and score layouts were just moved to the bottom corners, over the scene the
     * couplet binding fills: keep them drawn above it. // written from callers
     */
    private fun initLayout() {
        timeLayout.bringToFront()
        scoreLayout.bringToFront()
    }

    override fun onLayoutChanged(
        view: View, l: Int, t: Int, r: Int, b: Int,
        oldL: Int, oldT: Int, oldR: Int, oldB: Int
    ) {
        // Removed first, so later layout passes do not build the scene again.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)

        //背景
        BaseRPGIVObj.create(this@GameSpringCouplet, mBinding.rootFl, SpriteKind.SceneBg, SpriteLayer.Bg).also{
            it.mResId = 2131690617
            it.mPropSize = PropSize(canvasWidth, canvasHeight)
            it.mStatus = SpriteStatus.Alive
        }

        //左右两方桌子
        BaseRPGIVObj.create(this@GameSpringCouplet, mBinding.rootFl, SpriteKind.SceneBg, SpriteLayer.Bg)
            .also{
                it.mResId = 2131690644
                it.mElevation = 1f
                it.mPropSize = PropSize(canvasSize.scaleWidth(192).toInt(), canvasHeight)
                it.mStatus = SpriteStatus.Alive
            }

        // Second table, identical to the first but placed by Gravity.RIGHT.
        BaseRPGIVObj.create(this@GameSpringCouplet, mBinding.rootFl, SpriteKind.SceneBg, SpriteLayer.Bg)
            .also{
                it.mResId = 2131690644
                it.mElevation = 1f
                it.mPropSize = PropSize(canvasSize.scaleWidth(192).toInt(), canvasHeight)
                it.mGravity = Gravity.RIGHT
                it.mStatus = SpriteStatus.Alive
            }

        //定字, 4组
        layoutFixWords()

        //触摸字
        layoutTouchWords()

        rpgGroup.rebuildIndexes()
    }

    override fun startDrill() {
        super.startDrill()
        // In battle mode the counters and layout from onLayoutChanged are left as they are.
        if(drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle)return
        //初始化
        comboCount = 0
        missCount = 0
        hitWrongWord = false
        mTurnWordIndex = 0
        layoutFixWords()
        layoutTouchWords()
    }
}
