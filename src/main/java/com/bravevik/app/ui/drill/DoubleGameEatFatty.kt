/*
 * Runs a two-player catch-and-eat game: the two people that splitLeftRight separates in each pose
 * result steer a panda and a bear. Each rides a vehicle and holds a pole whose tip can catch
 * falling food. setupScene builds the scene objects and their JBox2D bodies, then starts two
 * circleAnim blocks whose callback is createFood. drawHumanAction, holding the mutex, moves each
 * vehicle, pole position and pole angle from the latest pose. Each frame, updateTweens steps the
 * physics, copies body positions onto the food views, lets a pole tip grab food or strike a prop,
 * and passes any food overlapping a mouth box to eatFood. Fat level, pole length and the held item
 * for each side live in pandaState and bearState.
 */
package com.bravevik.app.ui.drill

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.R
import com.bravevik.app.databinding.LayoutEatFattyBinding
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.BitmapTint
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.createDrawablesAnim
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.SoundPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs
import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode

/**
 * The panda and its pole are placed from the left edge. The bear and its pole mirror them from the
 * right edge, with a flipped pivot and a flipped pole tip.
 */
class DoubleGameEatFatty:GameKtBaseActivity(){

    /**
     * createFood picks one value at random, and eatFood maps it to the points awarded.
     */
    enum class FoodType {Bamboo,Broccoli,Drumstick,FishBall,Hamburg,Honey,HotDog}

    /**
     * hitProp reads this from a prop's mAttr; any other mAttr type on an ObjKind.Prop object fails
     * the cast.
     */
    enum class PropType {Chopsticks,Bomb}

    /**
     * Used as the rpgGroup tag. updateTweens queries the Food and Prop tags, while scenery,
     * vehicles and short-lived effects use SceneBg or Null so those queries skip them.
     */
    enum class ObjKind {SceneBg,Player,Pole,Food,Prop,Null}

    /**
     * Stored as a food object's mAttr by createFood and cast back in eatFood to choose the points.
     */
    data class FoodInfo(val foodType: FoodType)

    /**
     * getFoodDrawable turns each state into part of the player image file name.
     */
    enum class DrawState{Normal,EatPre,Eat}

    /**
     * fatLevel is the numeric suffix of the player images. isLong chooses the long pole size and
     * tip in setupPole and getPoleEndPoint. takeObj is the food currently pinned to this side's
     * pole tip, or null when none is held.
     */
    data class CharacterInfo(var fatLevel:Int = 1, var isLong:Boolean = false,var takeObj:BaseRPGIVObj<*>? = null)

    /**
     * Filled by findViews; setupScene attaches every scene object to its rootFl.
     */
    lateinit var mBinding: LayoutEatFattyBinding
    /**
     * Lazy, so canvasSize is first read when a Dimens value is first used, not when the activity
     * is constructed.
     */
    val dimens by lazy {Dimens()}

    /**
     * This and the other lateinit scene objects are assigned only in setupScene. setupPole,
     * getPoleEndPoint and updateTweens compare against them or read them.
     */
    lateinit var mPanda:BaseRPGIVObj<*>

    lateinit var mPandaPole:BaseRPGIVObj<*>


    lateinit var mBear:BaseRPGIVObj<*>
    lateinit var mBearPole:BaseRPGIVObj<*>

    lateinit var mPandaVehicle:BaseRPGIVObj<*>
    lateinit var mBearVehicle:BaseRPGIVObj<*>

    /**
     * Every value is in canvas pixels, produced by scaling design sizes through canvasSize.
     */
    inner class Dimens{
        val foodRangeX = canvasSize.scaleWidth(150)//random offset of new food
        val moveRange = canvasSize.toWidthPx(231)
        val vehicleBottom = canvasSize.toHeightPx(60)
        val vehicleSize = PropSize(canvasSize.toWidthPx(315),canvasSize.toHeightPx(144))
        // moveMinX and moveMaxX bound the vehicle centre x. For example, if vehicleSize.width is
        // 315 and moveRange is 231, the centre moves between 157.5 and 388.5 from the panda's
        // edge. movePlayer mirrors this range for the bear.
        val moveMinX = vehicleSize.width / 2f
        val moveMaxX = moveMinX + moveRange
        val playerOffsetX = canvasSize.toWidthPx(20)//player left/right padding
        val playerOffsetY = canvasSize.toHeightPx(73)
        val playerSize = PropSize(canvasSize.toWidthPx(244),canvasSize.toHeightPx(314))
        val polePivotX =  canvasSize.toWidthPx(195)//mPole pivot
        val polePivotY = canvasSize.toHeightPx(48)//mPole pivot
        val poleSize = PropSize(canvasSize.toWidthPx(600),canvasSize.toHeightPx(74))
        val longPoleSize = PropSize(canvasSize.toWidthPx(700),canvasSize.toHeightPx(74))
        val bombScore = -100//score change when hit by a bomb
        // Pole tip in the pole's own coordinates: the right-hand end at half height.
        // getPoleEndPoint maps it into root coordinates.
        val poleEnd = floatArrayOf(poleSize.width.toFloat(),poleSize.height * 0.5f)
        val longPoleEnd = floatArrayOf(longPoleSize.width.toFloat(),longPoleSize.height * 0.5f)
        // The bear's pole is mirrored, so its tip is the left-hand end at the same half height.
        val bearPoleEnd = floatArrayOf(0f,poleEnd[1])
        val bearLongPoleEnd = floatArrayOf(0f,longPoleEnd[1])
        val mouthSize = PropSize(canvasSize.toWidthPx(68),canvasSize.toHeightPx(68)) //嘴部碰撞框
        // Offsets from a player's centre to its mouth box centre. The x sign flips between panda
        // and bear because the bear faces the other way.
        val pandaMouthOffset = Point(canvasSize.toWidthPx(31),-canvasSize.toHeightPx(41))
        val bearMouthOffset = Point(canvasSize.toWidthPx(-31),-canvasSize.toHeightPx(41))

        // How far the pole pivot may travel from the player centre in each direction. positionPole
        // scales it by the arm ratio.
        val armRange = Box(canvasSize.toWidthPx(222), canvasSize.toHeightPx(170), canvasSize.toWidthPx(222), canvasSize.toHeightPx(60))
    }
    /**
     * Holds four separate reach values, one per direction, rather than a rectangle's corner
     * coordinates.
     */
    data class Box(val left:Int,val top:Int, val right:Int, val bottom:Int)

    /**
     * World shared by the desk and every food body. Gravity uses positive y, which is downward in
     * screen coordinates, so food falls toward the desk.
     */
    val physics by lazy {PhysicsWorld(canvasWidth).apply {
        this.world.setGravity(org.jbox2d.common.Vec2(0f,8f))
    }}


    /**
     * Supplies every drawable and the background music file by asset name.
     */
    val imageLoader by lazy(EatFattyPropsFactory)

    // Set once setupScene has built the scene; drawHumanAction ignores poses until then.
    private var sceneReady = false

    /**
     * Both states are replaced with fresh defaults in startDrill before the scene is rebuilt.
     */
    var pandaState = CharacterInfo()
    var bearState = CharacterInfo()
    /**
     * Passes createFood as the run callback with a 2f time block; bearEatAnim uses 5f. setupScene
     * starts both.
     */
    private val pandaEatAnim by lazy {
        DrillAnimations.circleAnim(tweenManager, timeBlock = { 2f }, hRun = { createFood() })
    }
    private val bearEatAnim by lazy {
        DrillAnimations.circleAnim(tweenManager, timeBlock = { 5f }, hRun = { createFood() })
    }
    /**
     * Keeps the panda's pole long for a 5f block. onStart swaps in the long size and image, and
     * onEnd restores the normal ones. hitProp restarts it on each chopsticks hit.
     */
    private val pandaChopAnim by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, 5f).apply {
            onStart = {
                pandaState.isLong = true
                setupPole(mPandaPole, false, true)
            }
            onEnd = {
                pandaState.isLong = false
                setupPole(mPandaPole, false, false)
            }
        }
    }
    private val bearChopAnim by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, 5f).apply {
            onStart = {
                bearState.isLong = true
                setupPole(mBearPole, false, true)
            }
            onEnd = {
                bearState.isLong = false
                setupPole(mBearPole, false, false)
            }
        }
    }

    override fun playBgMusic() {
        // If the game's own track is not found, falls back to the base class music.
        val file = imageLoader.getFile("eat_fat_bgm.mp3")
        if (file!=null)
            playBgMusicFile(file.absolutePath)
        else super.playBgMusic()
    }
    override fun is2PlayerPK(): Boolean {
        return true
    }

    override fun findViews() {
        super.findViews()
        // Attaches the inflated layout to sceneLayout, so rootFl sits inside the base scene
        // container.
        mBinding = LayoutEatFattyBinding.inflate(activity.layoutInflater, sceneLayout,true)
    }


    override fun startDrill() {
        // Cleared before super.startDrill so that poses arriving during the restart are ignored
        // until setupScene sets it again.
        sceneReady = false
        super.startDrill()
        // In battle mode the scene is not rebuilt here. Otherwise groups, bodies and both states
        // are dropped first, so setupScene starts from an empty world.
        if (this.drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle){
            rpgGroup.clearAllGroups()
            physics.clear()
            pandaState = CharacterInfo()
            bearState = CharacterInfo()

            setupScene()
        }
    }

    /**
     * Sets pole size and image from isLong, then sets the pivot. Only when display is true does it
     * also place the pole so that its pivot lands on the owner's centre. The chopstick anims pass
     * false, keeping the position that positionPole last set.
     */
    private fun setupPole(obj: BaseRPGIVObj<*>, display: Boolean, isLong: Boolean) {
        if (isLong){
            obj.mPropSize = dimens.longPoleSize
            if (obj == mPandaPole)
                obj.mDrawable = imageLoader.drawable("eat_fat_panda_long_pole.png")
            else obj.mDrawable = imageLoader.drawable("eat_fat_bear_long_pole.png")
        }
        else{
            obj.mPropSize = dimens.poleSize
            if (obj == mPandaPole)
                obj.mDrawable = imageLoader.drawable("eat_fat_panda_pole.png")
            else obj.mDrawable = imageLoader.drawable("eat_fat_bear_pole.png")
        }
        if (obj == mPandaPole){
            obj.pivotX = dimens.polePivotX.toFloat()
            obj.pivotY = dimens.polePivotY.toFloat()
            if (display){
                val centerXy = mPanda.centerXY
                val posX = centerXy.first - dimens.polePivotX
                val posY = centerXy.second - dimens.polePivotY
                obj.mPos = PropPos(posX, posY)
            }
        }else{
            // The bear's image is mirrored, so its pivot is measured from the right end. With a
            // width of 600 and polePivotX of 195, the pivot sits at x 405.
            obj.pivotX = obj.mPropSize.width.toFloat() - dimens.polePivotX
            obj.pivotY = dimens.polePivotY.toFloat()
            if (display){
                val centerXy = mBear.centerXY
                // Same 600 and 195 example with the bear centre at x 1500: left is 195 + 1500 −
                // 600 = 1095, and 1095 + 405 puts the pivot at 1500.
                val posX = dimens.polePivotX + (centerXy.first - obj.mPropSize.width)
                val posY = centerXy.second - dimens.polePivotY
                obj.mPos = PropPos(posX, posY)
            }
        }
    }

    /**
     * Picks the tip for the pole's current length and side, then converts it through
     * MathUtil.toRootPoints into rootFl coordinates, so the pole's rotation and position are
     * included.
     */
    private fun getPoleEndPoint(p6:BaseRPGIVObj<*>): PointF {
        val orgEndPoint: FloatArray
        if(p6 == mPandaPole)
            if (pandaState.isLong)
                orgEndPoint = dimens.longPoleEnd
            else{
                orgEndPoint = dimens.poleEnd
            }
        else {
            if (bearState.isLong)
                orgEndPoint = dimens.bearLongPoleEnd
            else {
                orgEndPoint = dimens.bearPoleEnd
            }
        }
        // toRootPoints writes the converted values into the array it is given. Without this copy,
        // the shared Dimens arrays would be overwritten every frame.
        val endPoint = orgEndPoint.copyOf()
        MathUtil.toRootPoints(p6,endPoint,mBinding.rootFl)

        val list = mutableListOf<PointF>()
        // Rebuilds x/y pairs from the flat array. Only one pair is passed in, so only the first
        // point is returned.
        for (pp in 0 until endPoint.size.div(2))
            list.add(PointF(endPoint[pp*2],endPoint[pp*2+1]))
        return list[0]
    }

    /**
     * Creation order matters. A vehicle comes before its player because the player's position is
     * taken from the vehicle's, and a player comes before its pole because setupPole reads the
     * player's centre. The spawn timers start only after every object exists, and sceneReady is
     * set last.
     */
    private fun setupScene(){

        //背景
        BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.SceneBg, GameCategory.Bg
        ).apply {
            this.mDrawable = imageLoader.drawable("eat_fat_bg.png")
            this.mPropSize = PropSize(canvasWidth,canvasHeight)
            this.mStatus = ObjStatus.Alive
        }
        //桌面
        BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.SceneBg, GameCategory.Bg
        ).apply {
            // Elevations stack the layers: desk 1, vehicles 19, players 20, poles 21, food 22, and
            // blasts and burps 23.
            this.mElevation = 1f
            this.mDrawable = imageLoader.drawable("eat_fat_desk.png")
            this.mPropSize = PropSize(canvasWidth, canvasSize.toHeightPx(128))
            this.mPos = PropPos(top = canvasHeight - this.mPropSize.height)
            this.mStatus = ObjStatus.Alive
            // The box's half-height is a quarter of the desk height, so the collision box is half
            // the desk tall.
            val shape = org.jbox2d.collision.shapes.PolygonShape().also { box ->
                box.setAsBox(
                    physics.toMeter(this.mPropSize.width / 2),
                    physics.toMeter(this.mPropSize.height / 4)
                )
            }
            val fixture = physics.createFixtureDef(
                PhysicsWorld.FixtureConfig(shape, density = 0f)
            )
            // Centred a quarter of the desk height above the canvas bottom, so the box covers the
            // lower half of the desk image. Falling food therefore rests partly sunk into the desk
            // top.
            physics.createBody(
                this,
                canvasWidth / 2,
                canvasHeight - this.mPropSize.height / 4,
                fixtureDef = fixture
            )
        }

        //熊猫的车
        mPandaVehicle = BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Null, GameCategory.Prop)
        mPandaVehicle.apply {
            this.mElevation = 19f
            this.mDrawable = imageLoader.drawable("eat_fat_panda_vehicle.png")
            this.mPropSize = dimens.vehicleSize
            this.mGravity = Gravity.BOTTOM
            // Starts the vehicle's left edge at half the move range, which puts its centre in the
            // middle of the range that movePlayer maps poses into.
            this.mPos = PropPos(left = dimens.moveRange / 2, bottom = dimens.vehicleBottom)
            this.mStatus = ObjStatus.Alive
        }

        //熊猫
        this.mPanda = BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Player, GameCategory.Prop)
        mPanda.apply {
            this.mElevation = 20f
            this.mDrawable = imageLoader.drawable("eat_fat_panda_normal_1.png")
            this.mGravity = Gravity.BOTTOM
            this.mPropSize = dimens.playerSize
            this.pivotX = this.mPropSize.width / 2f
            this.pivotY = this.mPropSize.height.toFloat()
            this.addChildren(*Array(2) { createPlayerAnim(this, it) })
            // The player is offset from its vehicle by playerOffsetX and playerOffsetY. movePlayer
            // keeps the same x offset when it moves the vehicle.
            this.mPos = PropPos(
                left = mPandaVehicle.mPos.left + dimens.playerOffsetX,
                bottom = mPandaVehicle.mPos.bottom + dimens.playerOffsetY
            )
            this.mStatus = ObjStatus.Alive
        }
        //熊猫的杆
        this.mPandaPole = BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Pole, GameCategory.Prop)
        mPandaPole.apply {
            this.mElevation = 21f
            // display is true here so the pole starts on the panda's centre before any pose
            // arrives.
            setupPole(this, true, false)
            this.mStatus = ObjStatus.Alive
        }

        //熊的车
        this.mBearVehicle = BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Null, GameCategory.Prop)
        mBearVehicle.apply {
            this.mElevation = 19f
            this.mDrawable = imageLoader.drawable("eat_fat_bear_vehicle.png")
            this.mPropSize = dimens.vehicleSize
            this.mGravity = Gravity.BOTTOM or Gravity.RIGHT
            // Mirrors the panda's vehicle using right and Gravity.RIGHT, so right is a margin from
            // the canvas right edge.
            this.mPos = PropPos(right = dimens.moveRange / 2, bottom = dimens.vehicleBottom)
            this.mStatus = ObjStatus.Alive
        }
        //熊
        this.mBear = BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Player, GameCategory.Prop)
        mBear.apply {
            this.mElevation = 20f
            this.mDrawable = imageLoader.drawable("eat_fat_bear_normal_1.png")
            this.mGravity = Gravity.BOTTOM or Gravity.RIGHT
            this.mPropSize = dimens.playerSize
            this.pivotX = this.mPropSize.width / 2f
            this.pivotY = this.mPropSize.height.toFloat()
            this.addChildren(*Array(2) { createPlayerAnim(this, it) })
            this.mPos = PropPos(
                right = mBearVehicle.mPos.right + dimens.playerOffsetX,
                bottom = mBearVehicle.mPos.bottom + dimens.playerOffsetY
            )
            this.mStatus = ObjStatus.Alive
        }
        //熊的杆
        this.mBearPole = BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Pole, GameCategory.Prop)
        mBearPole.apply {
            this.mElevation = 21f
            setupPole(this, true, false)
            this.mStatus = ObjStatus.Alive
        }
        //食物
        createFood()
        //开启定时任务
        pandaEatAnim.start()
        bearEatAnim.start()
        // Runs after the last object is created, before sceneReady lets poses and frames reach the
        // scene.
        rpgGroup.rebuildIndexes()
        sceneReady = true
    }

    private fun createFood(){
        // Falls back to Bamboo if randomItem returns null.
        val foodType = MathUtil.randomItem(*FoodType.values()) ?: FoodType.Bamboo
        BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Food, GameCategory.Prop
        ).apply {
            val food = this
            this.mElevation = 22f
            when(foodType){
                FoodType.Bamboo ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_bamboo.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(123), canvasSize.toHeightPx(147))
                }
                FoodType.Broccoli ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_broccoli.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(114), canvasSize.toHeightPx(117))
                }
                FoodType.Drumstick ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_drumstick.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(178), canvasSize.toHeightPx(142))
                }
                FoodType.FishBall ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_fishball.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(113), canvasSize.toHeightPx(110))
                }
                FoodType.Hamburg ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_hamburg.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(175), canvasSize.toHeightPx(157))
                }
                FoodType.Honey ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_honey.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(123), canvasSize.toHeightPx(147))
                }
                FoodType.HotDog ->{
                    this.mDrawable = imageLoader.drawable("eat_fat_food_hotdog.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(202), canvasSize.toHeightPx(129))
                }
            }
            // x is centred on the canvas and then jittered by up to foodRangeX either way. For
            // example, with a 1920 canvas, a 123 width and an offset of −40, it is 960 − 61 − 40 =
            // 859. y is minus the height, so the food starts just above the top edge.
            val viewCenterX = (canvasWidth / 2 - this.mPropSize.width / 2).toFloat()
            val posX =
                (MathUtil.random(-dimens.foodRangeX, dimens.foodRangeX) + viewCenterX).roundToInt()
            this.mPos = PropPos(
                posX,
                -this.mPropSize.height
            )
            // eatFood reads this to score the food.
            this.mAttr = FoodInfo(foodType)

            this.addChildren(*Array(3) { index ->
                when (index) {
                    // Started at once: food that is never caught or eaten is marked dead when this
                    // 10f block ends.
                    0 -> DrillAnimations.alphaBlockAnim(tweenManager, 10f).apply {
                        name = "lifeClock"
                        onEnd = {
                            food.mStatus = ObjStatus.Dead
                        }
                        start()
                    }
                    // Not started here. grabItem plays it when a pole takes the food. The food
                    // shows full alpha at first, drops to half alpha at 3f, and is marked dead at
                    // 5f unless it is eaten sooner.
                    1 -> DrillAnimations.alphaBlockAnim(tweenManager, 5f).apply {
                        name = "takeLifeClock"
                        onStart = {
                            food.mSelf.alpha = 1f
                        }
                        addTrigger("Blink", 3f) { _, _ ->
                            food.mSelf.alpha = 0.5f
                        }
                        onEnd = {
                            food.mStatus = ObjStatus.Dead
                        }
                    }
                    // Marks the food dead when it ends; nothing in this class plays it by name.
                    2 -> ViewBoundFAnim.ViewBoundFAnimFactory.create(food.mSelf, tweenManager) {
                        //吃掉食物动画
                        name = "dieAnim"
                        onEnd = {
                            food.mStatus = ObjStatus.Dead
                        }
                    }
                    else -> throw Throwable("type error")
                }
            })
            this.mStatus = ObjStatus.Alive

            // setAsBox takes half extents, so the box matches the food's full width and height.
            val shape = org.jbox2d.collision.shapes.PolygonShape().apply {
                setAsBox(
                    physics.toMeter(food.mPropSize.width / 2),
                    physics.toMeter(food.mPropSize.height / 2)
                )
            }
            val fixture = physics.createFixtureDef(PhysicsWorld.FixtureConfig(shape, density = 0.5f))
            val centerXy = this.centerXY
            // allowSleep is false, so a food resting on the desk still takes part in every physics
            // step.
            val bodyDef = org.jbox2d.dynamics.BodyDef().apply {
                type = org.jbox2d.dynamics.BodyType.DYNAMIC
                allowSleep = false
            }
            // The body is created at the view's centre, which updateTweens later treats as the
            // centre when it copies the body position back.
            physics.createBody(this, centerXy.first, centerXy.second, bodyDef, fixture)
            // Any path that marks food dead, whether a timer, eatFood or falling off screen, also
            // removes its physics body.
            this.mStatusListener = {
                if (it == ObjStatus.Dead) physics.removeBody(food)
            }
        }
    }

    /**
     * Index 0 builds eatAnim and index 1 builds bigAnim. Both are added as children of the player,
     * so eatFood and updateFatLevel can play them by name.
     */
    private fun createPlayerAnim(obj:BaseRPGIVObj<*>, type:Int) = when (type){
        0 -> {
            createDrawablesAnim(
                obj, tweenManager,
                Pair(AnimTimeMode.TotalTime, arrayListOf(0.6f)), arrayOf(
                    getFoodDrawable(obj, DrawState.EatPre),
                    getFoodDrawable(obj, DrawState.Eat)
                ), 8
            ).apply {
                name = "eatAnim"
                val state = info as DrillAnimations.FrameAnim2
                // The frames are read again at each start because getFoodDrawable depends on the
                // current fatLevel. Frames captured when the anim was built would keep showing the
                // old size.
                onStart = {
                    state.drawables = arrayOf(
                        getFoodDrawable(obj, DrawState.EatPre),
                        getFoodDrawable(obj, DrawState.Eat)
                    )
                }
                // Returns the player to the resting image for whatever fat level it has now.
                onEnd = {
                    obj.mDrawable = getFoodDrawable(obj, DrawState.Normal)
                }
            }
        }
        1 -> {
            ViewBoundFAnim.ViewBoundFAnimFactory.create(obj.mSelf, tweenManager) {
                // Scales the player up to 1.1 while it runs and back to 1 at the end.
                name = "bigAnim"
                onStart = {
                    obj.scaleX = 1.1f
                    obj.scaleY = 1.1f
                }
                onEnd = {
                    obj.scaleX = 1f
                    obj.scaleY = 1f
                }
            }
        }
        else -> throw Throwable("type error")
    }

    /**
     * type 0 updates the base score through onHit and refreshDrillScore, and type 1 updates scoreB
     * through the B variants. The floating score appears only for positive changes, so a bomb
     * penalty shows none.
     */
    fun addScore(type:Int , score: Int){
        if (type == 0){
            onHit(false, score)
            refreshDrillScore()
            if (score > 0){
                val centerXY = mPanda.centerXY
                showScoreAnim(
                    score,
                    PointF(centerXY.first.toFloat(), centerXY.second.toFloat()),
                    false
                )
            }
        }else{
            onHitB(false, score)
            refreshDrillScoreB()
            if (score > 0){
                val centerXY = mBear.centerXY
                showScoreAnim(
                    score,
                    PointF(centerXY.first.toFloat(), centerXY.second.toFloat()),
                    false
                )
            }
        }
    }

    /**
     * Order per frame: tweens, then the physics step, then the pole tips. The tips are computed
     * once, after the latest pose placement, and reused for grabbing and prop hits.
     */
    override fun updateTweens(dt: Float,st: Float){
            super.updateTweens(dt,st)
        // Stepping before the view sync means the food views show this frame's physics result.
        physics.step()
        val touchPandaLeftPoint = getPoleEndPoint(mPandaPole)
        val endPoint1 = Point(touchPandaLeftPoint.x.toInt(), touchPandaLeftPoint.y.toInt())
        val touchBearLeftPoint = getPoleEndPoint(mBearPole)
        val endPoint2 = Point(touchBearLeftPoint.x.toInt(), touchBearLeftPoint.y.toInt())
            val foods = this.rpgGroup.findGroups(tag = ObjKind.Food)
            // Held food is left out of this list. Its body has been removed, and updateTweens pins
            // it to a pole tip instead of syncing it.
            val foodsList = foods?.filter {
                it != pandaState.takeObj && it != bearState.takeObj
            }?.apply {
                forEach {food ->
                    //同步物理刚体的位置和角度
                    val body = physics.bodyOf(food)
                    if (body != null) {
                        val position = body.position
                        food.setPosByCenter(PropPos(
                            physics.toPixel(position.x).roundToInt(),
                            physics.toPixel(position.y).roundToInt()
                        ))
                        // JBox2D gives the angle in radians; the view's rotation takes degrees.
                        food.mSelf.rotation = MathUtil.degrees(body.angle)
                    }
                    // Food that falls past twice the canvas height is marked dead, which also
                    // removes its body.
                    if (food.centerXY.second >= canvasHeight*2)
                        food.mStatus = ObjStatus.Dead
                }
            }?.toList()
            val propsList = this.rpgGroup.findGroups(
                tag = ObjKind.Prop
            )


            val pandaTake = pandaState.takeObj
            // Takes the first free food whose rect contains the tip and stops there, so each side
            // holds at most one item.
            if (pandaTake == null){
                if (foodsList != null && foodsList.isNotEmpty())
                for (food in foodsList) {
                    if (food.rect.left <= endPoint1.x && endPoint1.x <= food.rect.right //碰撞杆末端
                        && food.rect.top <= endPoint1.y && endPoint1.y <= food.rect.bottom){
                        grabItem(endPoint1, food, pandaState)
                        break
                    }
                }
            }else{
                // Held food follows the tip every frame. The reference is dropped once the food is
                // dead, whether it was eaten or its take timer ran out.
                pandaTake.setPosByCenter(PropPos(endPoint1.x.toInt(), endPoint1.y.toInt()))
                if (pandaTake.mStatus == ObjStatus.Dead)
                    pandaState.takeObj = null
            }

            val bearTake = bearState.takeObj
            if (bearTake == null){
                if (!foodsList.isNullOrEmpty())
                for (food in foodsList) {
                    // foodsList was built before the panda's grab, so this check stops the bear
                    // from taking an item the panda grabbed earlier in this same frame.
                    if (food != pandaState.takeObj){
                        if (food.rect.left <= endPoint2.x && endPoint2.x <= food.rect.right //碰撞杆末端
                            && food.rect.top <= endPoint2.y && endPoint2.y <= food.rect.bottom){
                            grabItem(endPoint2, food, bearState)
                            break
                        }
                    }
                }
            }else{
                bearTake.setPosByCenter(PropPos(endPoint2.x.toInt(), endPoint2.y.toInt()))
                if (bearTake.mStatus == ObjStatus.Dead)
                    bearState.takeObj = null
            }

        val pandaSize = dimens.mouthSize
        val pandaCenterXy = mPanda.centerXY
        // A mouthSize-square box around centre plus offset. For example, with a size of 68, the
        // rect runs 34 either side of that point.
        val pandaRect =
            Point(
                pandaCenterXy.first + dimens.pandaMouthOffset.x,
                pandaCenterXy.second + dimens.pandaMouthOffset.y
            )
                .let{
                    val wHalf = pandaSize.width / 2
                    val hHalf = pandaSize.height / 2
                    Rect(it.x - wHalf,it.y - hHalf,it.x + wHalf,it.y + hHalf)
                }

        val bearSize = dimens.mouthSize
        val bearCenterXy = mBear.centerXY
        val bearRect =
            Point(
                bearCenterXy.first + dimens.bearMouthOffset.x,
                bearCenterXy.second + dimens.bearMouthOffset.y
            )
                .let{
                    val wHalf = bearSize.width / 2
                    val hHalf = bearSize.height / 2
                    Rect(it.x - wHalf,it.y - hHalf,it.x + wHalf,it.y + hHalf)
                }

            // Uses the full food list, held items included, so food carried on a pole into a mouth
            // box is eaten. The alive filter skips food already marked dead.
            foods?.filter {
                it.mStatus == ObjStatus.Alive
            }?.forEach{ food ->
                if (food.rect.left <= pandaRect.right && pandaRect.left <= food.rect.right //碰撞嘴部
                    && food.rect.top <= pandaRect.bottom && pandaRect.top <= food.rect.bottom){
                    // The panda is tested first, so food overlapping both mouth boxes goes to the
                    // panda.
                    eatFood(mPanda, food)
                    return@forEach
                }
                if (food.rect.left <= bearRect.right && bearRect.left <= food.rect.right //碰撞嘴部
                    && food.rect.top <= bearRect.bottom && bearRect.top <= food.rect.bottom){
                    eatFood(mBear, food)
                    return@forEach
                }
            }
            // A prop under the panda's tip is credited to the panda; the bear is tested only when
            // the panda's tip misses.
            propsList?.forEach{
                if (it.rect.contains(endPoint1.x.toInt(), endPoint1.y.toInt()))
                    hitProp(mPanda, it)
                else if (it.rect.contains(endPoint2.x.toInt(), endPoint2.y.toInt()))
                    hitProp(mBear, it)
            }
    }

    /**
     * Every prop type ends with the prop marked dead, so each prop takes effect once.
     */
    private fun hitProp(obj:BaseRPGIVObj<*>, prop:RPGObj<*>){
        val propType = prop.mAttr as PropType
        val isPanda = obj == mPanda
        when(propType){
            PropType.Bomb -> {
                // The blast is a separate Null-tagged object centred on the prop. It plays seven
                // frames over 0.5 total time and then marks itself dead.
                val centerXy = prop.centerXY
                BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Null, GameCategory.Bg
                ).apply {
                    val blast = this
                    this.mElevation = 23f
                    this.mDrawable = imageLoader.drawable("eat_fat_bomb_blast_1.png")
                    this.mPropSize = PropSize(canvasSize.toWidthPx(289),canvasSize.toHeightPx(296))
                    setPosByCenter(PropPos(centerXy.first, centerXy.second))
                    this.mStatus = ObjStatus.Alive

                    this.addChildren(*arrayOf(
                        createDrawablesAnim(
                            this, tweenManager,
                            Pair(AnimTimeMode.TotalTime,arrayListOf(0.5f)),
                            drawables = arrayOf(
                                imageLoader.drawable("eat_fat_bomb_blast_1.png"),
                                imageLoader.drawable("eat_fat_bomb_blast_2.png"),
                                imageLoader.drawable("eat_fat_bomb_blast_3.png"),
                                imageLoader.drawable("eat_fat_bomb_blast_4.png"),
                                imageLoader.drawable("eat_fat_bomb_blast_5.png"),
                                imageLoader.drawable("eat_fat_bomb_blast_6.png"),
                                imageLoader.drawable("eat_fat_bomb_blast_7.png")
                            ),
                            options = 8
                        ).apply {
                            name = "blastAnim"
                            onEnd = {
                                blast.mStatus = ObjStatus.Dead
                            }
                            start()
                        }
                    ))
                }


                // The bomb penalty goes to the hitter's side: the panda through type 0 and the
                // bear through type 1.
                addScore(if (isPanda) 0 else 1, dimens.bombScore)

                SoundPlayer.play("sound/effect/kick_bomb_blast.mp3")

                // After the penalty, the fat level of the other player is recalculated.
                if (isPanda)
                    updateFatLevel(mBear)
                else updateFatLevel(mPanda)
            }
            PropType.Chopsticks -> {
                if (isPanda){
                    // Calling stop and then start on the same anim makes a repeat pickup begin the
                    // long-pole block again.
                    pandaChopAnim.stop()
                    pandaChopAnim.start()
                }else{
                    bearChopAnim.stop()
                    bearChopAnim.start()
                }
                SoundPlayer.play("sound/effect/eat_fat_chopsticks.mp3")
            }
        }
        prop.mStatus = ObjStatus.Dead
    }


    /**
     * The panda's level comes from scoreB and the bear's from score. target is score divided by
     * 80, plus 1, capped at 5. For example, 170 gives 2 + 1 = 3, and 500 gives 7, capped to 5.
     */
    fun updateFatLevel(obj: BaseRPGIVObj<*>){
        val isPanda = obj == mPanda
        if (isPanda){
            val targetFatLevel = scoreB.div(80).plus(1).coerceAtMost(5)
            if (targetFatLevel > pandaState.fatLevel){
                SoundPlayer.play("sound/effect/eat_fat_fatter.mp3")
                obj.playAnim("bigAnim")
                showBurp(obj)
            }
           // Assigned even when lower, so a level can drop with no animation. Growth effects run
           // only when the level rises.
           pandaState.fatLevel = targetFatLevel
        }else{
            val targetFatLevel = score.div(80).plus(1).coerceAtMost(5)
            if (targetFatLevel > bearState.fatLevel){
                SoundPlayer.play("sound/effect/eat_fat_fatter.mp3")
                obj.playAnim("bigAnim")
                showBurp(obj)
            }
            bearState.fatLevel = targetFatLevel
        }

    }

    /**
     * Placed beside the player's centre, 91 across toward the player's facing side and 58 down. It
     * plays one animation and then marks itself dead.
     */
    private fun showBurp(obj:BaseRPGIVObj<*>){
        val targetBurp = if (obj == mPanda){
            val centerXy = mPanda.centerXY
            Point(centerXy.first + canvasSize.toWidthPx(91),canvasSize.toHeightPx(58) + centerXy.second)
        }else {
            val centerXy = mBear.centerXY
            Point(centerXy.first - canvasSize.toWidthPx(91),canvasSize.toHeightPx(58) + centerXy.second)
        }
        BaseRPGIVObj.create(this, mBinding.rootFl, ObjKind.Null, GameCategory.Bg
        ).apply {
            val burp = this
            this.mElevation = 23f
            this.mPropSize = PropSize(canvasSize.toWidthPx(77),canvasSize.toHeightPx(61))
            if (obj == mPanda){
                this.mDrawable = imageLoader.drawable("eat_fat_character_burp.png")
                this.pivotX = 0f
                this.pivotY = this.mPropSize.height.toFloat()
            }else{
                // The bear's burp uses BitmapTint.tint with XArrow on the panda's image, and is
                // pivoted on its bottom-right rather than bottom-left corner.
                this.mDrawable = BitmapTint.tint(
                    imageLoader.drawable("eat_fat_character_burp.png"),
                    BitmapTint.ArrowDirection.XArrow
                )
                this.pivotX = this.mPropSize.width.toFloat()
                this.pivotY = this.mPropSize.height.toFloat()
            }
            setPosByCenter(PropPos(targetBurp.x.toInt(), targetBurp.y.toInt()))
            this.mStatus = ObjStatus.Alive

            this.addChildren(*arrayOf(
                ViewBoundFAnim.ViewBoundFAnimFactory.create(this.mSelf, tweenManager) {
                    onEnd = {
                        burp.mStatus = ObjStatus.Dead
                    }
                    start()
                }
            ))
        }
    }

    /**
     * Builds the file name from the side, the state and the current fat level. For example, the
     * bear in EatPre at level 2 gives eat_fat_bear_pre_eat_2.png.
     */
    fun getFoodDrawable(obj: BaseRPGIVObj<*>, type:DrawState): Drawable {
        val isPanda = obj == mPanda
        val fatLevel = if (isPanda) pandaState.fatLevel else bearState.fatLevel
        val who = if (isPanda) "panda" else "bear"
        val name = when(type){
            DrawState.Normal ->  "${who}_normal_"
            DrawState.EatPre ->  "${who}_pre_eat_"
            DrawState.Eat ->  "${who}_eat_"
        }
        return imageLoader.drawable("eat_fat_${name}${fatLevel}.png")
    }

    /**
     * Returns how far the midpoint of the hands lies from the midpoint of the shoulders. x is
     * measured against shoulder width and y against shoulder-to-hip height, each clamped to −1..1.
     * If any of the six points is missing, it returns 0, 0.
     */
    private fun computeArmRatio(result: HumanResult): RatioXY {
        val xy = RatioXY()
        result.getBodyPoint(HumanResult.BodyIndex.left_shoulder)?.let{point1 ->
            result.getBodyPoint(HumanResult.BodyIndex.right_shoulder)?.let{point2 ->
                result.getBodyPoint(HumanResult.BodyIndex.left_hand)?.let{point3 ->
                    result.getBodyPoint(HumanResult.BodyIndex.right_hand)?.let{point4 ->
                        result.getBodyPoint(HumanResult.BodyIndex.left_buttocks)?.let{point5 ->
                            result.getBodyPoint(HumanResult.BodyIndex.right_buttocks)?.let{point6 ->
                                val shoulderWidth = abs(point2.x - point1.x).coerceAtLeast(Float.MIN_VALUE)
                                // The width and height are floored at Float.MIN_VALUE so a zero
                                // span cannot divide by zero. Each centre is found by adding the
                                // second point to the first and halving.
                                val shoulderCenter = PointF(point1.x,point1.y).let{
                                    it.offset(point2.x,point2.y)
                                    it.x /= 2
                                    it.y /= 2
                                    it
                                }
                                val handCenter = PointF(point3.x,point3.y).let{
                                    it.offset(point4.x,point4.y)
                                    it.x /= 2
                                    it.y /= 2
                                    it
                                }
                                val buttocksCenter = PointF(point5.x,point5.y).let{
                                    it.offset(point6.x,point6.y)
                                    it.x /= 2
                                    it.y /= 2
                                    it
                                }
                                // The body height used for y is the vertical distance between the
                                // shoulder centre and the hip centre.
                                val bodyHeight = abs(buttocksCenter.y - shoulderCenter.y).coerceAtLeast(Float.MIN_VALUE)

                                // For example, shoulders at x 100 and 140 give a width of 40 and a
                                // centre of 120. A hand midpoint at 150 gives 30 / 40 = 0.75, and
                                // one at 170 clamps to 1.
                                val deltaX = handCenter.x - shoulderCenter.x
                                if (deltaX >= 0){
                                    xy.x = (deltaX / shoulderWidth).coerceAtMost(1f)
                                }else{
                                    xy.x = (deltaX / shoulderWidth).coerceAtLeast(-1f)
                                }
                                // For example, a shoulder centre at y 200 and a hip centre at 300
                                // give a height of 100. A hand midpoint at y 150 gives −0.5, which
                                // means raised hands.
                                val deltaY = handCenter.y - shoulderCenter.y

                                if (deltaY >= 0){
                                    xy.y = (deltaY / bodyHeight).coerceAtMost(1f)
                                }else{
                                    xy.y = (deltaY / bodyHeight).coerceAtLeast(-1f)
                                }

                            }
                        }
                    }
                }
            }
        }
        return xy
    }


    /**
     * computeArmRatio fills this, each axis in −1..1, and positionPole reads it.
     */
    data class RatioXY(var x:Float = 0f, var y:Float = 0f)

    /**
     * Turns the arm ratio into a pivot target around the player's centre. Each direction uses its
     * own armRange reach, and the pole is then offset so its pivot lands on that target. Both
     * branches match setupPole's pivot choice.
     */
    private fun positionPole(obj: BaseRPGIVObj<*>, ratioXY: RatioXY){
        if (obj == mPandaPole){
            val centerX = mPanda.centerXY.first
            // For example, a ratio x of −0.5 with a left reach of 222 gives −111, so the pivot
            // sits 111 left of the panda's centre. A ratio y of −0.5 with a top reach of 170 lifts
            // it by 85.
            val endX = (ratioXY.x * (if (ratioXY.x >= 0) dimens.armRange.right else dimens.armRange.left)).roundToInt() + centerX

            val centerY = mPanda.centerXY.second
            val endY = (ratioXY.y * (if (ratioXY.y >= 0) dimens.armRange.bottom else dimens.armRange.top)).roundToInt() + centerY

            val targetPoint = Point(endX, endY)
            mPandaPole.mPos.let{
                it.left = targetPoint.x - dimens.polePivotX
                it.top = targetPoint.y - dimens.polePivotY

                mPandaPole.mPos = it
            }
        }else{
            val centerX = mBear.centerXY.first
            val endX = (ratioXY.x * (if (ratioXY.x >= 0) dimens.armRange.right else dimens.armRange.left)).roundToInt() + centerX

            val centerY = mBear.centerXY.second
            val endY = (ratioXY.y * (if (ratioXY.y >= 0) dimens.armRange.bottom else dimens.armRange.top)).roundToInt() + centerY

            val targetPoint = Point(endX, endY)
            mBearPole.mPos.let{
                // The bear's pivot is measured from the pole's right end, so the left edge is
                // target + polePivotX − width, as in setupPole.
                it.left = targetPoint.x + dimens.polePivotX - mBearPole.mPropSize.width
                it.top = targetPoint.y - dimens.polePivotY

                mBearPole.mPos = it
            }
        }
    }

    /**
     * Both poles take the angle of the line between the two hands. If either hand is missing, the
     * rotation is left unchanged.
     */
    private fun rotatePole(obj: BaseRPGIVObj<*>,result: HumanResult){
        val left = result.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return
        val right = result.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return
        if (obj == mPandaPole){
            obj.rotation = SceneHelper.angleBetween(left, right)
        }else{
            obj.rotation = SceneHelper.angleBetween(left, right)
        }
    }

    /**
     * Only the horizontal anchor is used. The vehicle moves to it, and the player follows with the
     * same x offset that setupScene gave it. When mapToRange returns null, both stay where they
     * are.
     */
    private fun movePlayer(obj: BaseRPGIVObj<*>,result: HumanResult){
        if (obj == mPanda){
            val anchor = SceneHelper.mapToRange(result, Pair(dimens.moveMinX, dimens.moveMaxX)
            ) ?: return
            // The anchor is the vehicle's centre x.
            mPandaVehicle.mPos = mPandaVehicle.mPos.apply { left = anchor.x.roundToInt() - mPandaVehicle.mPropSize.width / 2 }
            mPanda.mPos.let{pos ->
                pos.left = mPandaVehicle.mPos.left + dimens.playerOffsetX
                mPanda.mPos = pos
            }
        }else{
            // Mirrored range. For example, with a 1920 canvas, an anchor of 1600 and a vehicle
            // width of 315, right becomes 1920 − 1600 − 157 = 163 from the right edge.
            val anchor = SceneHelper.mapToRange(result, Pair(canvasWidth - dimens.moveMaxX, canvasWidth - dimens.moveMinX)
            ) ?: return
            // The anchor is the vehicle's centre x; the bear's vehicle is placed from the right edge.
            mBearVehicle.mPos = mBearVehicle.mPos.apply { right = canvasWidth - anchor.x.roundToInt() - mBearVehicle.mPropSize.width / 2 }
            mBear.mPos.let{pos ->
                pos.right = mBearVehicle.mPos.right + dimens.playerOffsetX
                mBear.mPos = pos
            }
        }
    }

    /**
     * Marks the food dead before scoring, so the eating loop in updateTweens cannot count it
     * twice.
     */
    private fun eatFood(obj: BaseRPGIVObj<*>,food:RPGObj<*>){
        SoundPlayer.play("sound/effect/eat_fat_eat.mp3")
        val foodInfo = food.mAttr as FoodInfo
        val isPanda = obj == mPanda
        obj.playAnim("eatAnim")
        val centerXy = food.centerXY
        showHitFeedback(PointF(centerXy.first.toFloat(),centerXy.second.toFloat()))
        food.mStatus = ObjStatus.Dead
        // Most foods are worth the same to both sides. Bamboo pays the panda 50 and the bear 5,
        // and honey pays the reverse.
        val point = when(foodInfo.foodType){
            FoodType.Bamboo -> if (isPanda) 50 else 5
            FoodType.Broccoli -> 5
            FoodType.Drumstick -> 30
            FoodType.FishBall -> 8
            FoodType.Hamburg -> 50
            FoodType.Honey -> if (isPanda) 5 else 50
            FoodType.HotDog -> 15
        }
        // The panda's points go to type 1 (scoreB) and the bear's to type 0 (score).
        // updateFatLevel reads the same pairing.
        if (isPanda)
            addScore(1, point)
        else
            addScore(0, point)
        updateFatLevel(obj)

    }


    /**
     * Snaps the food to the tip and records it in the state. It starts the 5f take timer and
     * removes the body, so physics stops moving the food and updateTweens keeps it on the pole.
     */
    private fun grabItem(point: Point,item: RPGObj<*>,state:CharacterInfo){
        item.setPosByCenter(PropPos(point.x, point.y))
        state.takeObj = item as BaseRPGIVObj<*>
        item.playAnim("takeLifeClock")
        physics.removeBody(item as View)
    }

    override fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed before building, so later layout passes do not create a second
        // scene.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    override fun onAlignComplete() {
        imageLoader.release()
    }

    override fun onAlignFinished() {
        // Preloads the effect sounds so their first play does not wait on loading.
        SoundPlayer.load("sound/effect/kick_bomb_blast.mp3", null)
        SoundPlayer.load("sound/effect/eat_fat_chopsticks.mp3", null)
        SoundPlayer.load("sound/effect/eat_fat_eat.mp3", null)
        SoundPlayer.load("sound/effect/eat_fat_fatter.mp3", null)
        SoundPlayer.load("sound/effect/eat_fat_stamp.mp3", null)
    }

    /**
     * Returns false only for a null result. Otherwise it returns the base class result, whether or
     * not the scene was updated.
     */
    override fun drawHumanAction(humanResult: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        humanResult ?: return false
        // Poses are applied only when the drill has started and setupScene has finished. The
        // update runs on the main thread under the mutex.
        if (isDrillStarted && sceneReady)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    if (humanResult.allHumanResults.isNullOrEmpty()) return@withLock
                    //按画面位置分出左右两名玩家
                    val players = SceneHelper.splitLeftRight(humanResult.allHumanResults, canvasWidth, null)
                        ?: return@withLock
                    // The first entry steers the panda and the second steers the bear. A side
                    // whose six required points fail checkBody at 0.3f is left as it was.
                    val pandaResult = players.first
                    if (pandaResult != null && SceneHelper.checkBody(
                            pandaResult, arrayOf(
                                HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand,
                                HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder,
                                HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks
                            ), 0.3f
                        )
                    ) {
                        // movePlayer runs first because positionPole reads the player's centre,
                        // which movePlayer has just updated.
                        movePlayer(mPanda, pandaResult)
                        positionPole(mPandaPole, computeArmRatio(pandaResult))
                        rotatePole(mPandaPole, pandaResult)
                    }
                    val bearResult = players.second
                    if (bearResult != null && SceneHelper.checkBody(
                            bearResult, arrayOf(
                                HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand,
                                HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder,
                                HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks
                            ), 0.3f
                        )
                    ) {
                        movePlayer(mBear, bearResult)
                        positionPole(mBearPole, computeArmRatio(bearResult))
                        rotatePole(mBearPole, bearResult)
                    }
                }
            }
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    override fun getModelPara(): ModelPara =
        super.getModelPara().apply {
            this.setMultiCentMove(true)
        }
}
