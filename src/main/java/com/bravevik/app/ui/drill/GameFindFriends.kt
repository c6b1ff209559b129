/*
 * Runs a two-handed ball-matching drill: balls slide down a left and a right rail, and a pair of
 * the same type scores. The left hand can grab only left-rail balls and the right hand only
 * right-rail balls. Pose frames enter through drawHumanAction, which moves held balls with the
 * hands, catches touchable balls by rectangle overlap and then resolves a full pair. Each ball
 * gets six animation children in setupBall that move it along its path and advance its BallInfo
 * status. firstBall, secondBall, catchSlot and hitCount are shared between detection, animation
 * callbacks and scoring, and setupScene needs mBinding inflated and sets drillActive last.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.AnimTimeMode
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import modules.fitness.app.databinding.GameFindFriendsBinding
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.engine.MathUtil.randomItem
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import com.bravevik.app.R
import kotlin.math.roundToInt

/**
 * 左右手各抓一个球，两个球种类相同时得分，不同时松开先抓的那个球
 */
class GameFindFriends : GameKtBaseActivity() {
  @SuppressLint("SetTextI18n")
  override fun findViews() {
    super.findViews()

    mBinding = GameFindFriendsBinding.inflate(
      activity.layoutInflater,
      sceneLayout, true
    )
  }

  override fun onLayoutChanged(
    v: View, left: Int, top: Int, right: Int,
    bottom: Int, oldLeft: Int, oldTop: Int,
    oldRight: Int, oldBottom: Int
  ) {
    // The listener is removed before building, so only the first layout change builds the scene;
    // later layout changes would otherwise run setupScene again.
    sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
    setupScene()
  }

  override fun drawHumanAction(humanResult: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
    // A frame with no body result skips both detection and the base drawing, returning false.
    if (humanResult == null) {
      return false
    }
    // 在进行中检测
    if (isDrillStarted && drillActive) {
      // Detection runs on the main thread under mutex, so frames that arrive close together
      // are handled one at a time; this method returns the super result without waiting for it.
      activity.lifecycleScope.launch(Dispatchers.Main) {
        mutex.withLock {
          // Both hands must pass checkBody with 0.2 before anything moves or is caught, so a frame
          // with a weak hand leaves held balls where they were.
          if (!SceneHelper.checkBody(
              humanResult,
              arrayOf(HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand),
              0.2f
            )
          ) {
            return@launch
          }
          val left = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)
            ?: return@launch
          val right = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand)
            ?: return@launch

          // Each hand becomes a rectangle that bodyRect builds from the point and hitRadius,
          // rounded outward to whole pixels so the hit area never shrinks.
          val leftRect = Rect()
          SceneHelper.bodyRect(
            left.x, left.y,
            layout.hitRadius, layout.hitRadius
          ).roundOut(leftRect)
          val rightRect = Rect()
          SceneHelper.bodyRect(
            right.x, right.y,
            layout.hitRadius, layout.hitRadius
          ).roundOut(rightRect)

          // Held balls follow the hands on every accepted frame: the first ball is centred on the
          // left hand and the second on the right.
          firstBall?.let { it.setPosByCenter(PropPos(left.x.roundToInt(), left.y.roundToInt())) }
          secondBall?.let { it.setPosByCenter(PropPos(right.x.roundToInt(), right.y.roundToInt())) }

          // Only balls with status CanTouch are candidates, so balls still falling in, already
          // held or dropping are left out.
          if (null == firstBall || null == secondBall) {
            val child = rpgGroup.findGroups(tag = ZoneKind.Ball)
              ?.filter {
                (it.mAttr as BallInfo).status == TouchStatus.CanTouch
              }
            // The left hand tests only index-0 balls and takes the first that overlaps; the right
            // hand does the same for index 1, so one frame can catch both.
            if (null == firstBall && child != null) {
              for (obj in child.filter { (it.mAttr as BallInfo).index == 0 }) {
                if (CollisionUtil.intersects(leftRect, SceneHelper.boundsOf(obj.mSelf), true)) {
                  markCaught(0, obj as BaseRPGIVObj<*>)
                  break
                }
              }
            }
            if (null == secondBall && child != null) {
              for (obj in child.filter { (it.mAttr as BallInfo).index == 1 }) {
                if (CollisionUtil.intersects(rightRect, SceneHelper.boundsOf(obj.mSelf), true)) {
                  markCaught(1, obj as BaseRPGIVObj<*>)
                  break
                }
              }
            }
          }

          if (null != firstBall && null != secondBall) {
            val firstType = (firstBall!!.mAttr as BallInfo).ballType
            val secondInfo = secondBall!!.mAttr as BallInfo

            if (firstType == secondInfo.ballType) {
              // hitCount is raised before scoring so comboLevel already reflects the new streak;
              // e.g. the third pair in a row takes hitCount from 2 to 3 and comboLevel to 2, so
              // each ball scores scoreMedium (10), 20 for the pair.
              updateHitCount(hitCount + 1)

              firstBall!!.mStatus = ObjStatus.Dead
              secondBall!!.mStatus = ObjStatus.Dead

              // Awards fire only on reaching exactly 3, 5 or 8; a streak past 8 earns no more
              // images but keeps comboLevel 4.
              when (hitCount) {
                3 -> {
                  awardBonus(layout.spawnPoint)
                  this@GameFindFriends.playSoundPoolAsserts("sound/effect/kill_fruit_combo.mp3")
                }
                5 -> {
                  awardNice(layout.spawnPoint)
                  this@GameFindFriends.playSoundPoolAsserts("sound/effect/kill_fruit_nice.mp3")
                }
                8 -> {
                  awardPerfect(layout.spawnPoint)
                  this@GameFindFriends.playSoundPoolAsserts("sound/effect/kill_fruit_perfect.mp3")
                }
              }
              this@GameFindFriends.playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")

              // Each ball of the pair scores once at its own centre, so a pair is worth twice the
              // per-ball value.
              awardScore(
                firstBall!!.centerXY.run {
                  PointF(first.toFloat(), second.toFloat())
                }
              )
              awardScore(
                secondBall!!.centerXY.run {
                  PointF(first.toFloat(), second.toFloat())
                }
              )

              // Both slots are freed; the matched balls are marked Dead and keep status Catch, so
              // they are never candidates again.
              firstBall = null
              secondBall = null
            } else {
              // A mismatch breaks the streak. catchSlot holds the side caught most recently, so
              // the other ball, the one caught first, drops and the newer one stays in hand; e.g.
              // left caught, then right (catchSlot 1), drops firstBall.
              updateHitCount(0)
              if (0 == catchSlot) {
                secondBall!!.playAnim("dropAnim")
                secondBall = null
              } else {
                firstBall!!.playAnim("dropAnim")
                firstBall = null
              }
            }
          }
        }
      }
    }
    return super.drawHumanAction(
      humanResult, width, height,
      cameraChanging
    )
  }

  override fun startDrill() {
    // Detection is switched off before the base start, so frames arriving during the reset are
    // ignored until setupScene turns it back on.
    drillActive = false
    super.startDrill()
    // In battle mode the scene is not rebuilt and drillActive is not set back here.
    if (drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle) return
    else {
      // Resets held balls, streak and combo, and removes every object before a new scene is built.
      firstBall = null
      secondBall = null
      updateHitCount(0)
      comboLevel = 1
      rpgGroup.clearAllGroups()

      setupScene()
    }
  }

  /**
   * Builds both rails, the first pair of balls and the spawn animation, rebuilds rpgGroup indexes
   * after all objects exist, and enables detection last.
   */
  fun setupScene() {
    // 左侧轨道
    val bg = BaseRPGIVObj.create(
      this, mBinding.rootFl,
      ZoneKind.Rail,
      GameCategory.Bg
    )

    // The left rail uses this image id directly; the right rail reuses the same image as a flipped
    // bitmap.
    bg.mResId = 2131689910
    bg.mPropSize = layout.railSize
    bg.mPos = layout.leftRailPos
    bg.mStatus = ObjStatus.Alive

    // 右侧轨道
    val rail = BaseRPGIVObj.create(
      this, mBinding.rootFl,
      ZoneKind.Rail,
      GameCategory.Bg
    )

    // 镜像翻转左侧轨道图片
    val drawable = AppCompatResources.getDrawable(activity, 2131689910)
    // An unresolved drawable falls back to an empty BitmapDrawable before conversion.
    rail.mDrawable = BitmapDrawable(
      activity.resources, BitmapUtil.flip(
        BitmapUtil.toBitmap(drawable ?: BitmapDrawable()),
        BitmapUtil.FlipMode.XArrow
      )
    )
    // Gravity.RIGHT goes with the right-based PropPos values used for this side.
    rail.mGravity = Gravity.RIGHT

    rail.mPropSize = layout.railSize
    rail.mPos = layout.rightRailPos
    rail.mStatus = ObjStatus.Alive

    // The first pair appears at once; animGroup's callback calls spawnBalls for later pairs.
    spawnBalls()

    // 动画
    animGroup.start()

    rpgGroup.rebuildIndexes()

    drillActive = true
  }

  fun spawnBalls() {
    // Each side draws its type on its own, so a pair may or may not match; a null from randomItem
    // falls back to Basketball.
    val type1 = randomItem(*BallType.values()) ?: BallType.Basketball
    val type2 = randomItem(*BallType.values()) ?: BallType.Basketball

    // 左侧球
    BaseRPGIVObj.create(
      this@GameFindFriends,
      mBinding.rootFl,
      ZoneKind.Ball, GameCategory.Prop
    ).apply {
      // setupBall runs first, giving the ball its size, image, BallInfo and the animation children
      // that playAnim looks up by name below.
      setupBall(this, 0, type1)

      setPosByCenter(layout.leftStartPos)

      mStatus = ObjStatus.Alive

      // ballStep01Anim starts the path chain from the start point; showAnim fades the ball in.
      playAnim("ballStep01Anim")
      playAnim("showAnim")
    }

    // 右侧球
    BaseRPGIVObj.create(
      this@GameFindFriends,
      mBinding.rootFl,
      ZoneKind.Ball, GameCategory.Prop
    ).apply {
      // Gravity.RIGHT is set before setup, matching the right-based rightStartPos used below.
      mGravity = Gravity.RIGHT

      setupBall(this, 1, type2)

      setPosByCenter(layout.rightStartPos)

      mStatus = ObjStatus.Alive

      playAnim("ballStep01Anim")
      playAnim("showAnim")
    }
  }

  private fun setupBall(
    obj: BaseRPGIVObj<*>, index: Int, type : BallType
  ) {
    // Elevation 20 keeps balls under the award images, which use 22.
    obj.mElevation = 20f
    obj.mScale = 0.5f
    obj.mPropSize = layout.ballSize

    obj.mResId = when (type) {
      BallType.Basketball -> 2131689907
      BallType.Bowling -> 2131689908
      BallType.FootBall -> 2131689909
      BallType.Snooker -> 2131689911
      BallType.Tennis -> 2131689912
      BallType.Volleyball -> 2131689913
    }

    // Status starts as UnTouched, so the new ball cannot be caught until ballStep01Anim ends.
    obj.mAttr = BallInfo(
      index,
      type
    )

    // 每个球依次经过的 6 段动画
    obj.addChildren(
      *Array(6) { step ->
        val timeMode = AnimTimeMode.AllInterval
        val info = obj.mAttr as BallInfo
        // Index 0 picks the left path and 1 the right. The path runs start, pos1, pos2, pos3,
        // pos4; on the left these sit at (290,65), (290,130), (80,130), (80,565) and (80,633) from
        // the rail, scaled by canvasSize.
        val pos1 = if (0 == index) layout.leftPos1 else layout.rightPos1
        val pos2 = if (0 == index) layout.leftPos2 else layout.rightPos2
        val pos3 = if (0 == index) layout.leftPos3 else layout.rightPos3
        val pos4 = if (0 == index) layout.leftPos4 else layout.rightPos4

        // Children are built in order 0 to 5; steps 0, 1, 2 and 5 carry names used by playAnim.
        when (step) {
          // Falls to pos1 in dropTime (0.3 s), then makes the ball catchable and hands over to
          // ballStep13Anim.
          0 -> DrillAnimations.fallAnim(
            obj, tweenManager,
            Pair(timeMode, mutableListOf(layout.dropTime)),
            arrayListOf(pos1)
          ).apply {
            addAction("birthEffect") {
              obj.playAnim("showAnim")
            }
            name = "ballStep01Anim"
            onEnd = {
              info.status = TouchStatus.CanTouch
              obj.playAnim("ballStep13Anim")
            }
          }

          // Slides to pos2 and then down to pos3, with one time per leg (1.5 s and 3 s).
          1 -> DrillAnimations.fallAnim(
            obj, tweenManager,
            Pair(timeMode, mutableListOf(layout.rotateStartTime, layout.rotateEndTime)),
            arrayListOf(pos2, pos3)
          ).apply {
            addAction("rotate") {
              // Each run of the rotate action adds 360 degrees, positive on the left side and
              // negative on the right.
              obj.mSelf.rotation += if (0 == index) {
                layout.fullAngle.toFloat()
              } else {
                -layout.fullAngle.toFloat()
              }
            }
            name = "ballStep13Anim"
            // Only a ball whose status is Catch stops here; all others, dropped ones included, go
            // on to the exit leg.
            onEnd = {
              if (info.status != TouchStatus.Catch) {
                obj.playAnim("ballStep34Anim")
              }
            }
          }

          // The exit leg to pos4 takes deathTime (0.3 s); its deathEffect resets the streak, so
          // any ball reaching the bottom breaks the combo.
          2 -> DrillAnimations.fallAnim(
            obj, tweenManager,
            Pair(timeMode, mutableListOf(layout.deathTime)),
            arrayListOf(pos4)
          ).apply {
            addAction("deathEffect") {
              updateHitCount(0)
            }
            name = "ballStep34Anim"
            onEnd = {
              obj.mStatus = ObjStatus.Dead
            }
          }

          // "showAnim": the fade-in played at the ball's birth.
          3 -> createShowHideAnim(
            obj, tweenManager, false, true, 0, true,
            layout.dropTime
          )

          // Unnamed bounds animation; its only behaviour set here is marking the ball Dead when it
          // ends.
          4 -> ViewBoundFAnim.ViewBoundFAnimFactory.create(obj.mSelf, tweenManager) {
            val anim = this
            anim.onEnd = {
              obj.mStatus = ObjStatus.Dead
            }
          }

          5 -> {
            // The target is mPos with top set to canvasHeight, below the scene. The copy is taken
            // again when the drop starts, from where the ball is then.
            val dropPos = arrayListOf(obj.mPos.copy(top = canvasHeight))
            DrillAnimations.fallAnim(
              obj, tweenManager,
              Pair(AnimTimeMode.TotalTime, mutableListOf(0.5f)),
              dropPos
            ).apply {
              // Ends exactly on the drop target.
              addEndAction("step") {
                obj.mPos = dropPos.first()
              }
              name = "dropAnim"
              addAction("ballStatus") {
                // Drop status keeps the falling ball out of the CanTouch candidates in
                // drawHumanAction.
                dropPos[0] = obj.mPos.copy(top = canvasHeight)
                info.status = TouchStatus.Drop
              }
              onEnd = {
                obj.mStatus = ObjStatus.Dead
              }
            }
          }

          else -> throw Throwable("type error")
        }
      }
    )
  }

  /**
   * Records a catch. Status Catch stops the ball's path after ballStep13Anim and removes it from
   * the candidates, and catchSlot remembers which side caught last for the mismatch rule. The ball
   * then pulses and fills its slot.
   */
  private fun markCaught(index: Int, obj: BaseRPGIVObj<*>) {
    val info = obj.mAttr as BallInfo
    info.status = TouchStatus.Catch

    // 抓取
    catchSlot = index

    // 高亮
    highlight(obj)

    if (0 == index) {
      firstBall = obj
    } else {
      secondBall = obj
    }
  }

  /**
   * Set in findViews.
   */
  lateinit var mBinding : GameFindFriendsBinding

  /**
   * Lazy, so the canvas-scaled values are computed on first use rather than at construction.
   */
  val layout by lazy { DrillLayout() }

  /**
   * Scoring tier from 1 to 4, set only through updateHitCount.
   */
  var comboLevel : Int = 1

  var timeScale : Float = 1f

  /**
   * Built on first start from a time supplier returning rotateEndTime and a callback that calls
   * spawnBalls.
   */
  private val animGroup by lazy {
    DrillAnimations.circleAnim(
      tweenManager,
      { layout.rotateEndTime },
      { spawnBalls() }
    )
  }

  /**
   * Side of the most recent catch: 0 is left, 1 is right.
   */
  var catchSlot : Int = 0

  // Highlight of a caught ball: a short pulse of its scale (x1 -> x1.2 -> x1) over 0.3 s.
  private fun highlight(obj: BaseRPGIVObj<*>) {
    val base = obj.mScale
    ViewBoundFAnim.ViewBoundFAnimFactory.create(obj.mSelf, tweenManager) {
      name = "highlightAnim"
      setDuration(0.3f)
      setValues(1f, 1.2f, 1f)
      onUpdate = { value, _ -> obj.mScale = base * value }
      onEnd = { obj.mScale = base }
    }.start()
  }

  // Streak awards (3, 5 and 8 pairs in a row): the grade image pops up at pos and fades out.
  private fun awardBonus(pos: PointF) = showAward(R.drawable.kill_fruit_combo, pos)

  private fun awardNice(pos: PointF) = showAward(R.drawable.kill_fruit_nice, pos)

  private fun awardPerfect(pos: PointF) = showAward(R.drawable.kill_fruit_perfect, pos)

  /**
   * Award images come from effectPool and are sized 360 by 160 scaled by canvasSize. They are
   * drawn at elevation 22 above the balls and recycled when the fade ends.
   */
  private fun showAward(resId: Int, pos: PointF) {
    val sprite = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, null)
    sprite.setSize(ItemSize(canvasSize.scaleWidth(360).roundToInt(), canvasSize.scaleHeight(160).roundToInt()))
    sprite.imageView.setImageResource(resId)
    sprite.view.elevation = 22f
    sprite.setCenter(pos)
    DrillSprite.attach(sprite)
    DrillAnimations.fadeScaleAnim(sprite, tweenManager, fadeInOnly = false, durationTime = 0.8f).apply {
      onEnd = { DrillSprite.recycle(sprite) }
      start()
    }
  }

  /**
   * Maps the streak to a tier: 0-2 gives 1, 3-4 gives 2, 5-7 gives 3, and 8 and up gives 4. E.g. c
   * = 6 fails c < 3, c < 5 and c >= 8, so it lands in else as 3.
   */
  fun updateHitCount(c : Int) {
    hitCount = c
    comboLevel = when {
      c < 3 -> 1
      c < 5 -> 2
      c >= 8 -> 4
      else -> 3
    }
  }

  /**
   * Picks the per-ball value by tier (5, 10, 15, 25), with unknown tiers falling back to
   * scoreSmall. It then reports the hit, refreshes the score and animates the number at pos.
   */
  fun awardScore(pos : PointF) {
    val value = when(comboLevel) {
      1 -> layout.scoreSmall
      2 -> layout.scoreMedium
      3 -> layout.scoreLarge
      4 -> layout.scoreBonus
      else -> layout.scoreSmall
    }

    onHit(false, value)

    refreshDrillScore()
    showScoreAnim(value, pos, true)
  }

  /**
   * Ball held by the left hand (index 0) and by the right hand (index 1); null means that hand is
   * free.
   */
  var firstBall : BaseRPGIVObj<*>? = null
  var secondBall : BaseRPGIVObj<*>? = null

  /**
   * Pairs matched in a row; reset by a mismatch, by any ball reaching its exit leg, and on start.
   */
  var hitCount : Int = 0

  /**
   * Sizes and positions are design values scaled by canvasSize; right-side positions mirror the
   * left ones by measuring the same offsets from the right edge.
   */
  inner class DrillLayout {
    val centerOffset = canvasSize.scaleWidth(100).roundToInt()

    val railSize = PropSize(
      canvasSize.scaleWidth(379).roundToInt(),
      canvasSize.scaleHeight(711).roundToInt()
    )

    val leftRailPos = PropPos(left = centerOffset, top = 0)

    val rightRailPos = PropPos(top = 0, right = centerOffset)

    val dropTime = 0.3f

    val rotateStartTime = 1.5f
    val rotateEndTime = 3f
    val deathTime = 0.3f

    /**
     * Kept as a float; the hand rectangles are rounded outward only after bodyRect.
     */
    val hitRadius = canvasSize.scaleWidth(50)

    val scoreSmall = 5
    val scoreMedium = 10
    val scoreLarge = 15
    val scoreBonus = 25

    /**
     * Award images appear horizontally centred at 80% of the canvas height.
     */
    val spawnPoint = PointF(
      canvasWidth / 2f,
      canvasHeight * 0.8f
    )

    val fullAngle = 360

    val leftStartPos = PropPos(
      left = leftRailPos.left + canvasSize.scaleWidth(290).roundToInt(),
      top = leftRailPos.top + canvasSize.scaleHeight(65).roundToInt()
    )

    val rightStartPos = PropPos(
      right = rightRailPos.right + canvasSize.scaleWidth(290).roundToInt(),
      top = rightRailPos.top + canvasSize.scaleHeight(65).roundToInt()
    )

    val leftPos1 = PropPos(
      left = leftStartPos.left,
      top = leftRailPos.top + canvasSize.scaleHeight(130).roundToInt()
    )

    val rightPos1 = PropPos(
      right = rightStartPos.right,
      top = rightRailPos.top + canvasSize.scaleHeight(130).roundToInt()
    )

    val leftPos2 = PropPos(
      left = leftRailPos.left + canvasSize.scaleWidth(80).roundToInt(),
      top = leftPos1.top
    )

    val rightPos2 = PropPos(
      right = rightRailPos.right + canvasSize.scaleWidth(80).roundToInt(),
      top = rightPos1.top
    )

    val leftPos3 = PropPos(
      left = leftPos2.left,
      top = leftRailPos.top + canvasSize.scaleHeight(565).roundToInt()
    )

    val rightPos3 = PropPos(
      right = rightPos2.right,
      top = rightRailPos.top + canvasSize.scaleHeight(565).roundToInt()
    )

    val leftPos4 = PropPos(
      left = leftPos3.left,
      top = leftRailPos.top + canvasSize.scaleHeight(633).roundToInt()
    )

    val rightPos4 = PropPos(
      right = rightPos3.right,
      top = rightRailPos.top + canvasSize.scaleHeight(633).roundToInt()
    )

    val ballSize = PropSize(
      canvasSize.scaleWidth(88).roundToInt(),
      canvasSize.scaleHeight(88).roundToInt()
    )
  }

  /**
   * Ball life cycle: UnTouched while falling in, CanTouch from pos1, Catch once grabbed, Drop once
   * released.
   */
  enum class TouchStatus {
    UnTouched, CanTouch, Catch, Drop
  }

  /**
   * index is the rail side (0 left, 1 right) and selects which hand may grab the ball.
   */
  inner class BallInfo(
    val index: Int,
    val ballType: BallType,
    var status: TouchStatus = TouchStatus.UnTouched
  )

  enum class BallType {
    Basketball, Bowling, FootBall, Snooker, Tennis, Volleyball
  }

  /**
   * Tags for rpgGroup lookups; detection queries only Ball.
   */
  enum class ZoneKind {
    Ball, Rail, Null
  }
}
