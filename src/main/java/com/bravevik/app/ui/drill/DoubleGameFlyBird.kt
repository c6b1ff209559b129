/*
 * Runs a two-player flappy-bird drill: each player's detected jump pushes their own bird in a
 * JBox2D world while pipe columns scroll in from the right. initScene builds the scene once: a
 * static band along the top edge, the ground sprite, the pipe and cloud loops, and two birds. Each
 * bird's entry animation creates its physics body and sets drillActive. drawHumanAction turns pose
 * input into velocity pushes. updateTweens steps the world, copies bodies to sprites, kills birds
 * touching a pipe or the ground, and scores passed pipes. Birds cycle Init, Fly, Dead through the
 * BirdInfo.state setter, which also moves the body and switches its gravity.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.JumpDetectV2
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import shared.app.core.databinding.FlyBirdBinding
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import drillanim.randomBetween
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import kotlin.math.atan
import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import app.drill.anim.AnimTimeMode

/**
 * Game activity for two players side by side; is2PlayerPK returning true and the separate A and B
 * score calls (onHit/onHitB, refreshDrillScore/refreshDrillScoreB) keep the players' results
 * apart.
 */
class DoubleGameFlyBird : GameKtBaseActivity() {
    //FlyBird 飞翔的小鸟 游戏

    override fun findViews() {
        super.findViews()
        // Attached straight into sceneLayout, so mBinding.rootFl is the parent every sprite of
        // this game is created in.
        mBinding = FlyBirdBinding.inflate(
            activity.layoutInflater, sceneLayout, true
        )
    }

    override fun is2PlayerPK(): Boolean {
        return true
    }

    override fun getModelPara(): ModelPara {
        val para = super.getModelPara()
        // Turns on the multi-centre movement option on top of the base model parameters, as
        // several people are read from one frame.
        para.setMultiCentMove(true)
        return para
    }

    override fun onLayoutChanged(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first makes this one-shot: later layout passes don't build a
        // second scene, and restarts go through startDrill instead.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        initScene()
    }

    override fun startDrill() {
        // Cleared before anything else so drawHumanAction and updateTweens stop touching the bird
        // bodies; it turns true again only when a bird's initAnim ends.
        drillActive = false
        super.startDrill()
        // In battle mode the running scene and counters are kept; any other mode tears down all
        // bodies and sprites, zeroes pipe cursors, streaks and death counts, and builds a fresh
        // scene.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            physics.clear()
            rpgGroup.clearAllGroups()
            pipeColumn = 0
            pipeOfBird1 = 0
            pipeOfBird2 = 0
            scoreOfBird1 = 0
            scoreOfBird2 = 0
            pipe1Index = null
            pipe2Index = null
            scoreOfBird1Miss = 0
            scoreOfBird2Miss = 0
            initScene()
        }
    }

    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // No pose result: report nothing drawn and skip the base drawing as well.
        if (g == null) {
            return false
        }
        // Jumps are read only once the birds have bodies; the work runs later on the main thread
        // under mutex, so this method returns before any push is applied.
        if (isDrillStarted && drillActive) {
            // 在 lifecycleScope 中启动协程
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    val humanResult = g
                    // The chained check is true for a null list (null != false) and for an empty
                    // one (true != false), so either case ends the coroutine.
                    if (humanResult.allHumanResults?.isNullOrEmpty() != false) return@launch
                    // The people are split by splitLeftRight into a pair; first drives bird 1 and
                    // second drives bird 2.
                    SceneHelper.splitLeftRight(
                        humanResult.allHumanResults, canvasWidth, 0f
                    )?.let {
                        val info1 = mP1Bird.mAttr as BirdInfo
                        val info2 = mP2Bird.mAttr as BirdInfo
                        // A push needs both feet found (checkBody with threshold 0.2), a jump from
                        // this player's own detector, and the bird in Fly, so jumps during the
                        // Init hover after a death are ignored.
                        it.first?.let { ber ->
                            if (SceneHelper.checkBody(
                                    ber, arrayOf(
                                        HumanResult.BodyIndex.left_foot,
                                        HumanResult.BodyIndex.right_foot
                                    ), 0.2f
                                )
                            ) {
                                // Velocity set with -90 and 4; the 4 matches the divisor
                                // updateTweens uses to turn vertical speed into the bird's tilt.
                                if (jumpDetectorBird1.detectJump(ber) && info1.state == BirdState.Fly) {
                                    physics.applyVelocity(
                                        mP1BirdPhyObj,
                                        -90f,
                                        4f
                                    )
                                }
                            }
                        }
                        // Same rules for the second player, with its own detector and body.
                        it.second?.let { ber ->
                            if (SceneHelper.checkBody(
                                    ber, arrayOf(
                                        HumanResult.BodyIndex.left_foot,
                                        HumanResult.BodyIndex.right_foot
                                    ), 0.2f
                                )
                            ) {
                                if (jumpDetectorBird2.detectJump(ber) && info2.state == BirdState.Fly) {
                                    physics.applyVelocity(
                                        mP2BirdPhyObj,
                                        -90f,
                                        4f
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base drawing runs whether or not a jump was queued.
        return super.drawHumanAction(
            g, width, height, cameraChanging
        )
    }

    /**
     * On each tween tick this advances the world, mirrors both bodies onto their sprites and tilts
     * each sprite by atan(vy / 4) turned into degrees, so vy 4 gives 45 and vy -4 gives -45. It
     * then checks deaths and pipe passes. None of it runs before drillActive is set, as the bodies
     * exist only after initAnim.
     */
    override fun updateTweens(delta: Float, totalDelta: Float) {
        super.updateTweens(delta, totalDelta)

        if (isDrillStarted && drillActive) {
            // One fixed step per tick; step() takes no delta, so simulation speed follows the
            // update rate rather than elapsed time.
            physics.step()
            rpgGroup.rebuildIndexes()


            //get bird 1/2 position and update
            mP1BirdPhyObj.position.let {

                val posData = PointF(
                    physics.toPixel(it.x),//center pos
                    physics.toPixel(it.y)
                )
                mP1Bird.setPosByCenter(PropPos(posData.x.toInt(), posData.y.toInt()))
            }

            mP2BirdPhyObj.position.let {

                val posData = PointF(
                    physics.toPixel(it.x),//center pos
                    physics.toPixel(it.y)
                )
                mP2Bird.setPosByCenter(PropPos(posData.x.toInt(), posData.y.toInt()))
            }

            //get degree of bird 1/2 and update
            (mP1Bird as ImageView).rotation = MathUtil.toDegree(atan(
                (mP1BirdPhyObj.linearVelocity.y / 4f).toDouble()
            ))
            (mP2Bird as ImageView).rotation = MathUtil.toDegree(atan(
                (mP2BirdPhyObj.linearVelocity.y / 4f).toDouble()
            ))

            //check bird dead
            (mP1Bird.mAttr as BirdInfo).let { mAttr1 ->
                if (mAttr1.state == BirdState.Fly && isBirdHit(0)) {
                    // Only a flying bird can die; killBird leaves it in Init, so it cannot be hit
                    // again until the start flash has ended.
                    killBird(0)
                }
            }

            ((mP2Bird.mAttr as BirdInfo).let { mAttr2 ->
                if (mAttr2.state == BirdState.Fly && isBirdHit(1)) {
                    killBird(1)
                }
            })

            // Each bird follows its own pipe cursor: pipe1Index/pipe2Index hold the pipe it is
            // heading for and pipeOfBird1/2 that pipe's column number. If findGroups gives null,
            // no pipe is tracked this frame.
            rpgGroup.findGroups(tag = SpriteType.Pipe)?.let { pipes ->
                pipe1Index?.let { propOfBirdP1 ->
                    val propAttr = propOfBirdP1.mAttr as PipeInfo
                    //管子已经没有了
                    if ((propOfBirdP1.mPos.x + propOfBirdP1.mPropSize.width) < mP1Bird.mPos.x) {
                        // The pipe's right edge is left of the bird's left edge, so it has been
                        // passed. The death count is stored now and compared with the one stored
                        // while the whole pipe was ahead; equal counts mean no death in between.
                        // Example: count 2 while ahead, a crash inside the gap makes it 3, 3 != 2,
                        // no points.
                        var nextProp: RPGObj<*>? = null
                        //check fly score
                        propAttr.scoreOfBird1 = scoreOfBird1Miss
                        // 从接近管子到飞过管子期间没有死亡才加分
                        ((mP1Bird.mAttr as BirdInfo).let { mAttr1 ->
                            if (mAttr1.state == BirdState.Fly && propAttr.scoreOfBird1Miss == propAttr.scoreOfBird1)
                                // Passing also needs the bird in Fly; a bird hovering in Init at
                                // that moment gets nothing for this pipe.
                                addScore(0)
                        })
                        // The cursor moves to the next column and the pipe with that pipeIndex is
                        // searched; the first match wins, and null is kept if that column has not
                        // spawned yet.
                        pipeOfBird1++
                        //reset index to next pipe
                        for (prop in pipes)
                            if ((prop.mAttr as PipeInfo).pipeIndex == pipeOfBird1) {
                                nextProp = prop
                                break
                            }
                        pipe1Index = nextProp
                    } else {
                        //check space
                        if ((propOfBirdP1.mPos.x) > (mP1Bird.mPos.x + mP1Bird.mPropSize.width)) {
                            // While the pipe lies wholly beyond the bird's right edge, the current
                            // death count is stored every frame, so the last value before the bird
                            // enters the pipe is the one compared. Pipes spawn at x = canvasWidth,
                            // past both fly positions.
                            propAttr.scoreOfBird1Miss = scoreOfBird1Miss
                        }
                    }
                } ?: kotlin.run {
                    // No pipe tracked yet (game start, or the next column was missing): look for
                    // column pipeOfBird1 each frame until it appears.
                    var nextProp: RPGObj<*>? = null
                    for (prop in pipes)
                        if ((prop.mAttr as PipeInfo).pipeIndex == pipeOfBird1) {
                            nextProp = prop
                            break
                        }
                    pipe1Index = nextProp

                }
                // Same passing and scoring rules for the second bird, with its own cursor, streak
                // and death count.
                pipe2Index?.let { propOfBirdP2 ->
                    val propAttr = propOfBirdP2.mAttr as PipeInfo
                    //管子已经没有了
                    if ((propOfBirdP2.mPos.x + propOfBirdP2.mPropSize.width) < mP2Bird.mPos.x) {
                        var nextProp: RPGObj<*>? = null
                        //check fly score
                        propAttr.scoreOfBird2 = scoreOfBird2Miss
                        ((mP2Bird.mAttr as BirdInfo).let { mAttr1 ->
                            if (mAttr1.state == BirdState.Fly && propAttr.scoreOfBird2Miss == propAttr.scoreOfBird2)
                                addScore(1)
                        })
                        pipeOfBird2++

                        for (prop in pipes)
                            if ((prop.mAttr as PipeInfo).pipeIndex == pipeOfBird2) {
                                nextProp = prop
                                break
                            }
                        pipe2Index = nextProp
                    } else {
                        //check space
                        if ((propOfBirdP2.mPos.x) > (mP2Bird.mPos.x + mP2Bird.mPropSize.width)) {
                            propAttr.scoreOfBird2Miss = scoreOfBird2Miss
                        }
                    }
                } ?: kotlin.run {
                    var nextProp: RPGObj<*>? = null
                    for (prop in pipes)
                        if ((prop.mAttr as PipeInfo).pipeIndex == pipeOfBird2) {
                            nextProp = prop
                            break
                        }
                    pipe2Index = nextProp

                }
            }
        }
    }

    /**
     * Shared reward path: plays the coin sound, books the points on player A's side for p 0 and
     * B's side for any other p, refreshes that score and floats the number at pos.
     */
    fun onBirdScored(
        p: Int, score: Int, pos: PointF
    ) {
        playSoundPoolAsserts("sound/effect/flappy_bird_hit_coin_1.mp3")
        if (p == 0) {
            onHit(false, score)
            refreshDrillScore()
        } else {
            onHitB(false, score)
            refreshDrillScoreB()
        }
        showScoreAnim(score, pos, false)
    }


    /** 判断小鸟是否碰撞到管子或地面 */
    fun isBirdHit(p: Int): Boolean {
        // The hit test uses the bird sprite, not the physics body; the body only drives the
        // sprite's position.
        val bird = if (p == 0) mP1Bird else mP2Bird

        // 1. 碰到地面
        if (bird.mPos.y + bird.mPropSize.height >= layoutConfig.groundTop) return true

        // 2. 碰到管子
        rpgGroup.findGroups(tag = SpriteType.Pipe)?.forEach { pipe ->
            val x_in =
                (bird.mPos.x + bird.mPropSize.width) >= pipe.mPos.x && bird.mPos.x <= (pipe.mPos.x + pipe.mPropSize.width)
            // The x-range check filters pipes first; collides then compares the bird, weighted
            // 0.5, with the pipe's mSelf, weighted 1. forEach is inline, so return true ends
            // isBirdHit at the first hit.
            if (x_in && CollisionUtil.collides(bird, 0.5f, pipe.mSelf, 1f)) return true
        }
        // No ground contact and no pipe overlap, or no pipe group at all.
        return false
    }

    /**
     * Builds in order the top band body, the ground sprite, the pipe and cloud loops, then both
     * birds. mGround must be set before layoutConfig is first read, because LayoutConfig computes
     * groundTop from the ground sprite's height.
     */
    override fun initScene() {
        val displayWidth = canvasWidth
        // Band thickness, one scaled pixel.
        val ground_top = canvasSize.scaleHeight(1).roundToInt()
        // setAsBox takes half sizes, so the box is 2 × displayWidth wide and 2 × ground_top tall.
        // Centred at x 0, y -ground_top, it spans -displayWidth to displayWidth and -2 ×
        // ground_top to 0: a static band whose lower edge is the top of the screen, since body y
        // maps straight to screen y.
        val ground_b = physics.createFixtureDef(
            PhysicsWorld.FixtureConfig(
                //define shape
                PolygonShape().apply {
                    setAsBox(
                        physics.toMeter(displayWidth),
                        physics.toMeter(ground_top)
                    )
                },
                density = 0f,
            )
        )


        //add body
        physics.world.createBody(BodyDef().apply {
            type = BodyType.STATIC
        }.apply {
            position.apply {
                x = physics.toMeter(0)
                y = -physics.toMeter(ground_top)
            }
        }).createFixture(ground_b)
        // The ground is only a sprite; ground deaths come from isBirdHit comparing against
        // layoutConfig.groundTop.
        mGround =
            BaseRPGIVObj.create(this, mBinding.rootFl, SpriteType.SceneBg, GameCategory.Prop).apply {
                mElevation = 10f
                mResId = R.mipmap.flyingbird_imgbg_wd
                mGravity = Gravity.BOTTOM
                mPropSize = PropSize(
                    displayWidth, canvasSize.scaleHeight(43).toInt()
                )
                mStatus = ObjStatus.Alive
            }
        // Pipe loop: a new pipe column every half pipe crossing (pipeSpeed / 2 s), laid out by
        // FlyBirdSpawnLambda.
        val pipeSpawner = FlyBirdSpawnLambda(this)
        // Kept in sceneLoopAnim so the pipe loop stays reachable after initScene returns.
        val sceneAnim = DrillAnimation(tweenManager).apply(
            AnimSequence({ layoutConfig.pipeSpeed / 2f }, { pipeSpawner(0) })
        )
        sceneLoopAnim = sceneAnim
        sceneAnim.start()
        // birdAnimGroup is lazy, so one cloud loop object is created and is started here on every
        // scene build.
        birdAnimGroup.start()
        // Bird 1 starts at bird1StartPos and reaches bird1FlyPos through initAnim, staying Init
        // until then. The BirdInfo initializer does not run the state setter, so no body is needed
        // yet.
        mP1Bird =
            BaseRPGIVObj.create(this, mBinding.rootFl, SpriteType.PipeBird, GameCategory.Prop).apply {
                mElevation = 20f
                mResId = R.mipmap.flyingbird_img_left
                mPropSize = layoutConfig.bird1Size
                mAttr = BirdInfo(0)
                mPos = layoutConfig.bird1StartPos.copy()
                mStatus = ObjStatus.Alive
                // Children 0, 1 and 2 are flyAnim, birdFlyStart and initAnim from
                // createBirdAnimation.
                addChildren(*Array(3) { i2 ->
                    createBirdAnimation(
                        0, this, i2
                    )
                })
                // flyAnim swaps the wing frames; initAnim brings the bird in and creates its body
                // when it ends.
                playAnim("flyAnim")
                playAnim("initAnim")
            }
        // Bird 2 is built the same way with its own image, size and positions.
        mP2Bird =
            BaseRPGIVObj.create(this, mBinding.rootFl, SpriteType.PipeBird, GameCategory.Prop).apply {
                mElevation = 20f
                mResId = R.mipmap.flyingbird_img_right
                mPropSize = layoutConfig.bird2Size
                mAttr = BirdInfo(1)
                mPos = layoutConfig.bird2StartPos.copy()
                mStatus = ObjStatus.Alive
                addChildren(*Array(3) { i2 ->
                    createBirdAnimation(
                        1, this, i2
                    )
                })

                playAnim("flyAnim")
                playAnim("initAnim")
            }
        rpgGroup.rebuildIndexes()
    }

    /**
     * Builds one bird animation by animType: 0 the wing frames, 1 the start flash, 2 the entry
     * path; any other value throws. p selects player 1 (0) or player 2 data.
     */
    fun createBirdAnimation(
        p: Int, bird: BaseRPGIVObj<*>, animType: Int
    ): DrillAnimation {
        val info = bird.mAttr as BirdInfo
        return when (animType) {
            // Frame animation cycling two images with a total time of 0.4.
            0 -> createFrameAnim(
                bird, tweenManager, AnimTimeMode.TotalTime to mutableListOf(0.4f),
                resIds = *(
                        if (p == 0) arrayOf(R.mipmap.flyingbird_img_left, 2131690355)
                        else arrayOf(R.mipmap.flyingbird_img_right, 2131690357)
                        ).toIntArray()
            ).apply { name = "flyAnim" }

            1 -> {
                AnimHelper.flash(
                    bird, tweenManager, false, 0.5f, 0, 1, 0.6, 1
                ).apply {
                    name = "birdFlyStart"
                    // Played by the Init branch of the state setter after a death. When the flash
                    // ends the bird is made fully opaque and goes back to Fly, which restores
                    // gravity; a bird in any other state is left alone.
                    onEnd = {
                        bird.setAlpha(1f)
                        if (info.state == BirdState.Init) {
                            info.state = BirdState.Fly
                        }
                    }
                }
            }

            2 -> {
                val startPos = if (p == 0) layoutConfig.bird1FlyPos else layoutConfig.bird2FlyPos
                createPathAnim(
                    bird, tweenManager, arrayOf(ArrowSprite.Left), startPos, 2f
                ).apply {
                    name = "initAnim"
                    setValues(0, 0, 1)
                    // When the entry path ends, the bird gets a dynamic, never-sleeping circle
                    // body at its current centre, radius jumpSpeed / 2. drillActive is then set
                    // and the state becomes Fly (gravityScale 1); the body must exist first
                    // because the setter reads it.
                    onEnd = {
                        bird.centerXY.let { centerPos ->
                            if (p == 0) mP1BirdPhyObj = physics.createBody(
                                mP1Bird,
                                centerPos.first,
                                centerPos.second,
                                BodyDef().apply {
                                    type = BodyType.DYNAMIC
                                    allowSleep = false
                                    angle = 0f
                                },
                                physics.createFixtureDef(
                                    PhysicsWorld.FixtureConfig(
                                        CircleShape().apply {
                                            m_radius = physics.toMeter(layoutConfig.jumpSpeed / 2f)
                                        },
                                        density = 0f
                                    )
                                )
                            )
                            else mP2BirdPhyObj = physics.createBody(
                                mP2Bird,
                                centerPos.first,
                                centerPos.second,
                                BodyDef().apply {
                                    type = BodyType.DYNAMIC
                                    allowSleep = false
                                    angle = 0f
                                },
                                physics.createFixtureDef(
                                    PhysicsWorld.FixtureConfig(
                                        CircleShape().apply {
                                            m_radius = physics.toMeter(layoutConfig.jumpSpeed / 2f)
                                        },
                                        density = 0f
                                    )
                                )
                            )

                            drillActive = true
                            info.state = BirdState.Fly
                        }
                    }
                }
            }

            else -> {
                throw Throwable("type error")
            }
        }
    }

    /**
     * Adds one pipe for the current column. guardHeightPix = groundTop × ratio marks the open end:
     * a Top pipe's bottom edge sits there, a Bottom pipe's top edge sits there. Example: groundTop
     * 1000, ratio 0.3, height 648 gives 300, so Top goes to y -348 and Bottom to y 300.
     */
    fun spawnPipe(propLocation: PipeSide, guardHeightRatio: Float) {
        val guardHeightPix = (layoutConfig.groundTop * guardHeightRatio).roundToInt()
        val pipe = BaseRPGIVObj.create(
            this, mBinding.rootFl, SpriteType.Pipe, GameCategory.Prop
        ).apply {
            mElevation = 9f
            mResId = R.mipmap.flyingbird_img_pipeup_wd
            mPropSize = PropSize(
                canvasSize.scaleWidth(86).toInt(),
                canvasSize.scaleHeight(648).toInt()
            )
            // Tagged with pipeColumn, the column number the bird cursors look for; it is not
            // advanced here.
            mAttr = PipeInfo(
                pipeIndex = pipeColumn,
            )
            addChildren(*Array(1) { i1 ->
                when (i1) {
                    // Slides the pipe left to x = -width, fully off screen, with pipeSpeed (6) as
                    // the duration argument; when the move ends the pipe goes to SetDeadStatus.
                    0 -> createPathAnim(
                        this,
                        tweenManager,
                        arrayOf(ArrowSprite.Left),
                        PropPos(
                            -mPropSize.width
                        ),
                        layoutConfig.pipeSpeed
                    ).also { it.onEnd = SetDeadStatus(this) }

                    else -> throw Throwable("type error")
                }
            })
        }
        // Both sides spawn at x = canvasWidth, just past the right edge.
        when (propLocation) {
            PipeSide.Top -> pipe.mPos = PropPos(
                canvasWidth, -pipe.mPropSize.height + guardHeightPix
            )

            PipeSide.Bottom -> pipe.mPos = PropPos(
                canvasWidth,
                guardHeightPix
            )
        }
        pipe.mStatus = ObjStatus.Alive
        pipe.playAnim("moveAnim")
    }

    /**
     * Handles a crash in one call: the streak resets, the player loses 5 points with the miss
     * sound, and the body is stopped. The death count rises, spoiling the score of a pipe the bird
     * is inside. Dead sets gravityScale 0; the closing Init moves sprite and body to the fly
     * position and plays the start flash. Gravity stays 0 there, so the bird hovers until the
     * flash sets Fly.
     */
    fun killBird(p: Int) {
        val bird = if (p == 0) mP1Bird else mP2Bird
        val info = bird.mAttr as BirdInfo
        val phys = if (p == 0) mP1BirdPhyObj else mP2BirdPhyObj
        if (p == 0) {
            scoreOfBird1 = 0
        } else {
            scoreOfBird2 = 0
        }
        info.state = BirdState.Dead


        val scoreFix = -5


        val centerXY = bird.centerXY
        val posData = PointF(
            centerXY.first.toInt().toFloat(),
            centerXY.second.toInt().toFloat()
        )
        //show int score
        if (p == 0) {
            onHit(false, scoreFix)
            refreshDrillScore()
        } else {
            onHitB(false, scoreFix)
            refreshDrillScoreB()
        }
        playSoundPoolAsserts("sound/effect/miss.wav")
        showScoreAnim(scoreFix, posData, false)
        // Zeroing velocity keeps the bird from carrying its fall into the restart.
        phys.linearVelocity = Vec2(0f, 0f)
        if (p == 0) {
            scoreOfBird1Miss++
        } else {
            scoreOfBird2Miss++
        }
        // Init must come last: its setter relocates the body after the velocity is cleared.
        info.state = BirdState.Init

    }

    /**
     * Points for a passed pipe are 5 plus the streak capped at 10: streak 0 gives 5, 3 gives 8, 10
     * or more gives 15. The streak rises after the award and killBird resets it.
     */
    fun addScore(p: Int) {
        val bird = if (p == 0) mP1Bird else mP2Bird
        if (p == 0) {
            val scoreFix = 5 + if (scoreOfBird1 > 10) 10 else scoreOfBird1
            val centerXY = bird.centerXY
            val posData = PointF(
                centerXY.first.toInt().toFloat(),
                centerXY.second.toInt().toFloat()
            )
            onBirdScored(0, scoreFix, posData)
            scoreOfBird1++
        } else {
            val scoreFix = 5 + if (scoreOfBird2 > 10) 10 else scoreOfBird2
            val centerXY = bird.centerXY
            val posData = PointF(
                centerXY.first.toInt().toFloat(),
                centerXY.second.toInt().toFloat()
            )
            onBirdScored(1, scoreFix, posData)
            scoreOfBird2++
        }
    }

    /**
     * Lazy world sized by canvasWidth; gravity (0, 6) pulls toward larger y, which is down on
     * screen because body y maps straight to pixel y.
     */
    val physics: PhysicsWorld by lazy {
        PhysicsWorld(canvasWidth).apply {
            world.setGravity(Vec2(
                0f, 6f
            ))
            timeStep = 0.01f

        }
    }
    lateinit var mBinding: FlyBirdBinding
    val flyFactor = 3f


    /**
     * Column number given to the next spawned pipe.
     */
    var pipeColumn = 0
    /**
     * Per-player streak of pipes passed without a death, feeding the bonus in addScore.
     */
    var scoreOfBird1 = 0
    var scoreOfBird2 = 0

    /**
     * Pipe each bird is heading for; null until the column numbered pipeOfBird1/2 exists.
     */
    var pipe1Index: RPGObj<*>? = null
    var pipe2Index: RPGObj<*>? = null
    /**
     * Deaths per player so far; snapshots of it in PipeInfo decide whether a passed pipe scores.
     */
    var scoreOfBird1Miss = 0
    var scoreOfBird2Miss = 0


    lateinit var mGround: BaseRPGIVObj<*>
    lateinit var mP1Bird: BaseRPGIVObj<*>
    lateinit var mP2Bird: BaseRPGIVObj<*>

    /**
     * Created only when the bird's initAnim ends; reading them earlier throws, and drillActive
     * gates their use in the frame and input code.
     */
    lateinit var mP1BirdPhyObj: Body
    lateinit var mP2BirdPhyObj: Body

    /**
     * Lazy so it is built after mGround exists; computed once and kept across restarts.
     */
    val layoutConfig by lazy {
        LayoutConfig()
    }

    /**
     * Column number each bird's cursor expects next; advanced on each pass.
     */
    var pipeOfBird1 = 0
    var pipeOfBird2 = 0
    /**
     * Separate detector per player, both set up with canvasHeight and 0.01.
     */
    val jumpDetectorBird1 by lazy {
        JumpDetectV2().apply {
            setAdjustDisRatio(
                canvasHeight,
                0.01f
            )
        }
    }
    val jumpDetectorBird2 by lazy {
        JumpDetectV2().apply {
            setAdjustDisRatio(
                canvasHeight,
                0.01f
            )
        }
    }
    var sceneLoopAnim: DrillAnimation? = null
    val birdAnimGroup by lazy {
        // Cloud loop: a cloud drifts in every 3 to 5 s (CloudSpawnLambda).
        val cloudSpawner = CloudSpawnLambda(this)
        DrillAnimation(tweenManager).apply(
            AnimSequence({ randomBetween(3, 5).toFloat() }, { cloudSpawner(0) })
        )
    }

    /**
     * Pixel sizes and positions from canvasSize scaling, read at first use. Example with
     * canvasWidth 1000: bird 1 starts centred at x 250 and flies to 350; bird 2 starts at 750 and
     * flies to 500. All are vertically centred at groundTop / 2.
     */
    inner class LayoutConfig {
        /**
         * Top of the ground sprite; reaching it is a ground hit in isBirdHit.
         */
        val groundTop = canvasHeight - mGround.mPropSize.height
        val bird1Size =
            PropSize(canvasSize.scaleWidth(154).toInt(), canvasSize.scaleHeight(112).toInt())
        val bird2Size =
            PropSize(canvasSize.scaleWidth(141).toInt(), canvasSize.scaleHeight(125).toInt())
        /**
         * Also sets the body size, as the circle radius is jumpSpeed / 2.
         */
        val jumpSpeed = canvasSize.scaleHeight(115)
        /**
         * Duration argument of each pipe's slide; new columns come every half of it.
         */
        val pipeSpeed = 6f

        val bird1StartPos =
            PropPos(
                (canvasWidth * 0.25f).roundToInt() - bird1Size.width / 2,
                groundTop / 2 - bird1Size.height / 2
            )
        val bird2StartPos =
            PropPos(
                (canvasWidth * 0.75f).roundToInt() - bird2Size.width / 2,
                groundTop / 2 - bird2Size.height / 2
            )
        //飞到的位置
        val bird1FlyPos =
            PropPos(
                (canvasWidth * 0.35f).roundToInt() - bird1Size.width / 2,
                groundTop / 2 - bird1Size.height / 2
            )
        val bird2FlyPos =
            PropPos(
                (canvasWidth * 0.5f).roundToInt() - bird2Size.width / 2,
                groundTop / 2 - bird2Size.height / 2
            )
    }

    /**
     * Per-pipe record of its column and, per player, the death count stored while the pipe was
     * ahead (…Miss) and when it was passed; equal values allow a score.
     */
    inner class PipeInfo(
        val pipeIndex: Int,
    ) {
        var scoreOfBird1 = 0
        var scoreOfBird2 = 0
        var scoreOfBird1Miss = 0
        var scoreOfBird2Miss = 0
    }

    /**
     * Player state whose setter does the physical switch. Init puts sprite and body back at the
     * fly position with angle 0 and no spin, then plays the start flash; Fly sets gravityScale 1
     * and Dead sets 0. The setter reads the body, so it must not run before that body exists.
     */
    inner class BirdInfo(val playerIndex: Int) {
        var state = BirdState.Init
            set(value) {
                field = value
                val bird = if (playerIndex == 0) mP1Bird else mP2Bird
                val phys = if (playerIndex == 0) mP1BirdPhyObj else mP2BirdPhyObj
                when (value) {
                    BirdState.Init -> {
                        // 回到起飞位置
                        if (playerIndex == 0) {
                            mP1Bird.mPos = layoutConfig.bird1FlyPos.copy()
                            mP1Bird.centerXY.let { centerXY ->
                                mP1BirdPhyObj.setTransform(
                                    Vec2(
                                        physics.toMeter(centerXY.first),
                                        physics.toMeter(centerXY.second)
                                    ),
                                    0f
                                )
                                mP1BirdPhyObj.angularVelocity = 0f
                            }
                        } else {
                            mP2Bird.mPos = layoutConfig.bird2FlyPos.copy()
                            mP2Bird.centerXY.let { centerXY ->
                                mP2BirdPhyObj.setTransform(
                                    Vec2(
                                        physics.toMeter(centerXY.first),
                                        physics.toMeter(centerXY.second)
                                    ),
                                    0f
                                )
                                mP2BirdPhyObj.angularVelocity = 0f
                            }
                        }
                        bird.playAnim("birdFlyStart")
                    }

                    BirdState.Fly -> {
                        phys.gravityScale =
                            1f
                    }

                    BirdState.Dead -> {
                        phys.gravityScale =
                            0f
                    }
                }
            }
    }

    /**
     * Init covers entering and hovering after a death, with no input or hit checks; Fly is normal
     * play; Dead is set only inside killBird.
     */
    enum class BirdState {
        Init,
        Fly,
        Dead,
    }

    /**
     * Tags used to find sprites through findGroups.
     */
    enum class SpriteType {
        PipeBird, Pipe, SceneBg, Cloud
    }

    /**
     * Side spawnPipe places a pipe on.
     */
    enum class PipeSide {
        Top, Bottom
    }
}
