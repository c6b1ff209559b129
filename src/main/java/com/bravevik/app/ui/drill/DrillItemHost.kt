/*
 * Runs a fish-catching drill driven by body tracking: a detected pose can fire a cannon shot, and
 * each animation frame aims the cannon from the tracked hip centre, spawns fish and bubbles, moves
 * every sprite and tests bullets against fish. CatchFishScene owns the views and a pair of object
 * pools per sprite type, one spare and one active, and sprites move between the two as they spawn
 * and leave. initDataLater builds the asset loader before initScene, which builds the scene once
 * and resets it on every call. onAnimationUpdate and onShoot then need the scene, cannon, root and
 * bounds to be set. Sprites keep centre coordinates in pixels and speeds in pixels per
 * millisecond.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.ui.base.WheelLayoutAction
import com.google.gson.Gson
import com.bravevik.app.R
import com.bravevik.app.utils.ObjectPool
import detect.ShotDetector
import app.drill3.DrillBaseActivity
import app.geometry.AppUtils
import graphics.CameraStateHelper
import java.util.Random
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import app.detect.ViewScaler

class DrillItemHost : DrillBaseActivity() {

    lateinit var scene: CatchFishScene
    lateinit var assetLoader: AssetLoader
    val shotDetector: ShotDetector = ShotDetector()
    /**
     * Set when the object is constructed, so no shot fires in the first second after creation;
     * drawHumanAction checks it to allow at most one onShoot per 1000 ms.
     */
    var lastShotTime: Long = System.currentTimeMillis()

    override fun startDrill() {
        super.startDrill()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun onRoundStart() {}

    fun onRoundEnd() {}

    override fun playHumanVoiceHint() {}

    override fun needUpdateView(): Boolean {
        return true
    }

    override fun initDataLater() {
        super.initDataLater()
        // The loader is built only once per activity instance; later calls keep it, and initScene
        // copies it into the scene.
        if (!this::assetLoader.isInitialized) {
            // The asset folder is "drill/" followed by the playing type, resolved under the app
            // cache root.
            val assetFile = "drill/" + drillData.playing_type
            val cacheRoot = AppFileUtils.getCacheRoot(activity)
            assetLoader = AssetLoader(cacheRoot, assetFile)
            assetLoader.playingType = drillData.playing_type
            assetLoader.prepare()
        }
    }

    override fun getModelPara(): ModelPara {
        val modelPara: ModelPara = super.getModelPara()
        modelPara.setMove(true)
        return modelPara
    }

    override fun drawHumanAction(result: HumanResult?,  width:Int,  height:Int,isPreview: Boolean
    ): Boolean {
        val drawHumanAction = super.drawHumanAction(result, width, height, isPreview)
        // Shots are detected only after the drill has started, only for a non-null result and
        // never for preview frames; the superclass result is returned in every case.
        if (isDrillStarted && result != null && !isPreview) {
            val bodyKeyPoints = result.bodyKeyPoints
            if (shotDetector.detect(bodyKeyPoints)) {
                // The sound plays on every detection, even when the one-second throttle below
                // blocks the shot.
                playSoundPoolAsserts("sound/effect/canon.mp3")
                val currentTimeMillis = System.currentTimeMillis()
                // Throttle example: with lastShotTime at 10 000 ms, a detection at 10 900 ms only
                // plays the sound, while one at 11 001 ms fires and moves lastShotTime forward.
                if (currentTimeMillis - lastShotTime > 1000) {
                    // onShoot adds a view to the scene layout, so it is posted to the UI thread
                    // instead of running here.
                    runOnUiThread { onShoot() } // 触发射击
                    lastShotTime = System.currentTimeMillis()
                }
            }
        }
        return drawHumanAction
    }

    /**
     * Marker type with no members; Net.show passes an instance of it on to HitEffectEndListener.
     */
    interface FishHitListener<T : Fish>

    /**
     * Holds the cannon's inflated layout, its rotating views and the current aim; initScene builds
     * the layout once and onAnimationUpdate rotates it.
     */
    class Cannon {
        lateinit var assets: AssetLoader

        var layout: ConstraintLayout? = null

        var barrel: ImageView? = null

        var barrelBase: View? = null

        var spacer: Space? = null

        @JvmField var orientation: String? = null // read by WheelLayoutAction kind 1 (Java)

        @JvmField var screenWidth: Float = 0.0f

        var scene:CatchFishScene? = null

        /**
         * The mills of the last human result used for aiming, so that the same result is not
         * applied on more than one frame.
         */
        var lastMills:Long =0

        /**
         * Aim in degrees, where 0 is straight up, kept between -60 and 60 by onAnimationUpdate;
         * Bullet.fire copies it into each shot.
         */
        var angle: Float = 0.0f

    }

    /**
     * Shared state for one drill session: views, sizes and pools. Each sprite type has a spare
     * pool (the Factory pool, or spentBullets for bullets) and an active pool. Spawning takes a
     * sprite from the spare pool and hands it to the active one, and updateSprites or the hit test
     * moves finished sprites back.
     */
    class CatchFishScene {

        lateinit var random: Random

        var cannon: Cannon? = null

        var assets: AssetLoader? = null

        var sand: Sprite? = null

        var leftGrass: Sprite? = null

        var rightGrass: Sprite? = null

        val fishFactory = ObjectPool<Fish>()

        val fishes = ObjectPool<Fish>()

        val spentBullets = ObjectPool<Bullet>()

        val bullets = ObjectPool<Bullet>()

        val netFactory = ObjectPool<Net>()

        val nets = ObjectPool<Net>()

        val bubbleFactory = ObjectPool<Bubble>()

        val bubbles = ObjectPool<Bubble>()

        var root: ConstraintLayout? = null

        var overlay: ConstraintLayout? = null

        /**
         * Scene width in pixels. initScene first derives it at 16:9 from the screen height, then
         * replaces it with the canvas width when that width is non-zero.
         */
        var width = 0.0f

        /**
         * Scene height in pixels, the reference for sprite sizing in initSize and for bullet
         * speed.
         */
        var defaultHeight = 0.0f

        var canvasWidth = 0.0f

        var canvasHeight = 0.0f

        /**
         * Canvas rectangle starting at (0,0); syncView uses its origin when it places views.
         */
        var bounds: RectF? = null
        var owner: DrillItemHost? = null
        val leftGrassFrames  = arrayOfNulls<Drawable>(3)
        val rightGrassFrames = arrayOfNulls<Drawable>(3)
        /**
         * Wall-clock time at or after which the next fish spawns; a value of 0 makes the next
         * frame spawn one at once.
         */
        var nextFishTime: Long = 0
        /**
         * Delay in ms between fish spawns; initScene resets it to 2000 and each spawn shortens it.
         */
        var fishInterval: Int = 0
        var nextBubbleTime: Long = 0

        /**
         * Moves every element from src to dst and empties src; initScene uses it to return all
         * active sprites to their spare pools.
         */
        fun <T> moveAll(src: ObjectPool<T>, dst: ObjectPool<T>) {
            if (src.pool.size > 0) {
                val pool = dst.pool
                val pool2 = src.pool
                pool.addAll(pool2)
                pool2.clear()
            }
        }

        /**
         * Advances each sprite in src by dt ms and moves the ones that have left the screen to
         * dst, taking their views off root. Removals are collected in a list and applied after the
         * loop, because src.pool must not change while it is being iterated.
         */
        fun <T : Sprite> updateSprites(
            dt: Long,
            src: ObjectPool<T>,
            dst: ObjectPool<T>
        ) {
            val arrayList = ArrayList<T>()
            // 遍历画面每个元素
            for (element in src.pool) {
                element.update(dt, bounds)// 更新坐标与帧数
                if (element is Fish) {
                    // Direction 1 moves left, with a negative speedX. Fish views are rotated by
                    // -90°, so their horizontal extent on screen is height, which is why the edge
                    // tests use height/2.
                    if(element.direction == 1) {
                        // 如果 元素 已超出画面 左侧
                        if(element.x < -element.height/2f) {
                            // kind= 5 是鲨鱼
                            if(element.kind == 5 || random.nextBoolean()) {
                                // A shark (kind 5) always turns back; any other fish turns back
                                // half the time and is otherwise removed.
                                element.setDirection(if(element.direction == 1) 2 else 1)
                            }else {
                                //移除
                                arrayList.add(element)
                                root!!.removeView(element.view)
                            }
                        }
                    }else {
                        // 如果 元素 已超出画面 右侧
                        if(element.x > element.height/2f + width){
                            // kind= 5 是鲨鱼
                            if(element.kind == 5 || random.nextBoolean()) {
                                element.setDirection(if(element.direction == 1) 2 else 1)
                            }else{
                                // 移除
                                arrayList.add(element)
                                root!!.removeView(element.view)
                            }
                        }
                    }

                } else {
                    // A bullet is out of range once it is wholly above the top edge or past either
                    // side. The bottom is not tested: bullets start at the bottom, and while the
                    // cannon angle stays within ±60° their velocityY is negative.
                    if (element is Bullet) {
                        // 如果超出画面大小
                        var outOfRange = false
                        if(element.y < -element.height/2f) outOfRange = true
                        else {
                            if((element.x < -element.width/2f) ||
                                (element.x > element.width/2f + width))
                                outOfRange = true
                        }
                        // 移除 炮弹
                        if(outOfRange) {
                            arrayList.add(element)
                            root!!.removeView(element.view)
                            // Each bullet that leaves the screen is reported to the owner through
                            // onHit(true).
                            owner!!.onHit(true)
                        }

                    } else if (element is Bubble && element.y < -element.height / 2f) {
                        // Bubbles only rise, so only the top edge is checked; a bubble is removed
                        // once y is below -height/2.
                        arrayList.add(element)
                        root!!.removeView(element.view)
                    }
                }
            }
            // 如果 arryList 长度大于 0,则把 元素移除
            if (arrayList.size > 0) {
                // Removed sprites go to dst, where the next spawn can reuse them.
                src.pool.removeAll(arrayList)
                dst.pool.addAll(arrayList)
            }
        }
    }

    /**
     * x and y are the element's centre in scene pixels; syncView converts them to the view's
     * top-left corner.
     */
    open class Position {
        /**
         * 元素 x值
         */
        var x: Float = 0.0f
        /**
         * 元素 y值
         */
        var y: Float = 0.0f
    }


    /**
     * An element backed by a drawable. Its size comes from initSize and applyScale, its position
     * from setPosition or update, and its frames change on wall-clock time.
     */
    open class Sprite : Position() {
        /**
         * 元素 视图
         */
        var view: ImageView? = null
        /**
         * 元素帧数
         */
        var frames: Array<Drawable?>? = null

        /**
         * Minimum ms between frame changes; fish and grass use 200.
         */
        var frameInterval:Long = 0

        var lastFrameTime: Long = 0

        var frameIndex: Int = 0

        /**
         * Size in pixels at scale 1, set by initSize; width and height are this size times the
         * current scale.
         */
        var sourceWidth: Float = 0.0f

        var sourceHeight: Float = 0.0f
        /**
         * 元素 宽
         */
        var width: Float = 0.0f
        /**
         * 元素  高
         */
        var height: Float = 0.0f

         /**
         * 元素 相对bounds 的偏移量
         */
        val unitRect: RectF =  RectF(
            -0.5f,
            -0.5f,
            0.5f,
            0.5f
        )

        /**
         * Builds a box around the centre. With the default unitRect, a 100×40 sprite at (200,300)
         * gives left 150, top 280, right 250 and bottom 320.
         */
        open fun getBounds(): RectF {
            val left = (x + (width * unitRect.left))
            val top = y + (height * unitRect.top)
            val right = x + (width * unitRect.right)
            val bottom = y + (height * unitRect.bottom)
            val rectF = RectF(left, top, right, bottom)
            return rectF
        }
        /**
         * 初始化 元素长宽
         * */
        fun initSize(scene: CatchFishScene, designWidth: Float, designHeight: Float) {
            // Design sizes assume a 720 px short side. When the scene is wider than it is tall,
            // the height scales from defaultHeight; otherwise the width scales from the scene
            // width, and the other side keeps the design aspect. Example: in a 1280×720 scene the
            // sand (designed 1280×165) gets a height of 720·165/720 = 165 and a width of
            // 165·1280/165 = 1280.
            if (scene.width > scene.defaultHeight) {
                sourceHeight = (scene.defaultHeight * designHeight) / 720.0f
                sourceWidth = (sourceHeight * designWidth) / designHeight
            } else {
                sourceWidth = (scene.width * designWidth) / 720.0f
                sourceHeight = (sourceWidth * designHeight) / designWidth
            }

            // The view is created only once and is reused when the sprite comes back from a pool.
            if (view == null) {
                view = ImageView(scene.owner!!.context)
            }
            // 重置 元素的大小
            applyScale(1.0f, null)
        }


        fun setPosition(newX: Float, newY: Float, rect: RectF?) {
            x = newX
            y = newY
            syncView(rect)
        }

        /**
         * Frame timing uses System.currentTimeMillis, not dt, so the animation rate does not
         * depend on the frame delta; the position is synced before the frame advances.
         */
        open fun update( dt:Long, rect: RectF?) {
            // 更新元素的位置
            syncView(rect)
            if (frames != null && frames!!.isNotEmpty()) {
                // 判断是否 当前时间减去 最后一帧的时间 大于 帧间隔
                val currentTime = System.currentTimeMillis()
                // With frames [0,1,2,1] and a 200 ms interval, the index steps 0→1→2→3→0, so the
                // drawables loop 0,1,2,1, one step at most every 200 ms.
                if (currentTime - lastFrameTime >= frameInterval) {
                    // 将帧数 更新成 下一帧
                    frameIndex = (frameIndex + 1) % frames!!.size
                    view!!.setImageDrawable(frames!![frameIndex])
                    lastFrameTime = currentTime
                }
            }
        }
        /**
         * 设置 元素在 画面的绝对坐标值
         * */
        fun syncView(rect: RectF?) {
            val imageView = view ?: return
            // The view's top-left is the centre minus half the size, relative to rect's origin.
            // rect must be non-null whenever a view is set, or the !! throws. Example: x=400,
            // width=100 and rect.left=0 give a view x of 350.
            imageView.setX((x - (width / 2.0f)) - rect!!.left)
            view!!.setY((y - (height / 2.0f)) - rect.top)
        }
        /**
         * 重置 元素的大小缩放值
         * */
        fun applyScale(scale: Float, rect: RectF?) {
            // The scale multiplies the sizes from initSize, so sourceWidth and sourceHeight must
            // already be set; the layout params take the sizes truncated to whole pixels.
            height = sourceHeight * scale
            width = sourceWidth * scale
            val layoutParams =
                ConstraintLayout.LayoutParams(width.toInt(), height.toInt())
            view!!.layoutParams = layoutParams
            // With a null rect only the size changes; setPosition or update syncs the position
            // later.
            if (rect != null) {
                syncView(rect)
            }
        }
    }

    /**
     * A sprite that moves only along x, at speedX px per ms.
     */
    open class HorizontalSprite : DrillItemHost.Sprite() {

        var speedX: Float = 0.0f
        /**
         * 按水平速度更新元素位置
         * */
        final override fun update(dt: Long, rect: RectF?) {
            // Example: a speedX of -0.16 px/ms over a 16 ms frame moves the sprite 2.56 px left
            // before the view is synced.
            val dx = speedX * dt
            x += dx
            super.update(dt, rect)
        }
    }

    class Fish : DrillItemHost.HorizontalSprite() {

        /**
         * The caller sets this before spawn, which reads its drawables from it.
         */
        lateinit var assets: AssetLoader

        var kind: Int = 0

        var score: Int = 0

        /**
         * spawn sets this to 1, or to 3 for kind 5.
         */
        var health: Int = 0

        @set:JvmName("assignDirection") // setDirection(Int) below also rotates the view
        var direction = 0

        /**
         * The view is rotated a quarter turn, so the box swaps sides: height spans x and width
         * spans y. With the default unitRect both branches give x±height/2 by y±width/2.
         */
        override fun getBounds(): RectF {
            var rectF: RectF
            if (direction == 1) {
                val left = x + (height * unitRect.top)
                val top = y - (width * unitRect.right)
                val right = x + (height * unitRect.bottom)
                val bottom = y - (width * unitRect.left)
                rectF = RectF(left, top, right, bottom)
            } else {
                val left = x - (height * unitRect.bottom)
                val top = y + (width * unitRect.left)
                val right = x - (height * unitRect.top)
                val bottom = y + (width * unitRect.right)
                rectF = RectF(left, top, right, bottom)
            }
            return rectF
        }

        /**
         * Sets up a fish for one kind (size, frames, score, health and speed), then turns it to
         * face its direction and places it just off the edge it enters from, at a random height.
         * Speeds are set in scene widths: kind 1 covers width/8 per second and crosses the scene
         * in 8 s, while kind 5 takes 10 s.
         */
        fun spawn(kind: Int, direction: Int, scene: CatchFishScene) {
            var initY: Float
            this.kind = kind
            health = 1

            when (kind) {
                0-> throw NullPointerException()
                1->{
                    initSize(scene, 53.0f, 128.0f)
                    this.frames = arrayOf(this.assets.drawable("fish_carp_0"), this.assets.drawable("fish_carp_1"))
                    this.frameInterval = 200
                    this.score = 5
                    this.speedX = (scene.width / 8.0f) / 1000.0f

                }
                2-> {
                    initSize(scene, 70.0f, 211.0f)
                    this.frames = arrayOf(this.assets.drawable("fish_dolphin_0"), this.assets.drawable("fish_dolphin_1"), this.assets.drawable("fish_dolphin_2"), this.assets.drawable("fish_dolphin_1"))
                    this.frameInterval = 200
                    this.score = 10
                    this.speedX = (scene.width/ 8.5f) / 1000.0f

                }

                3->{
                    initSize(scene, 108.0f, 215.0f)
                    this.frames = arrayOf(this.assets.drawable("fish_octopus_0"), this.assets.drawable("fish_octopus_1"))
                    this.frameInterval = 200
                    this.score = 15
                    this.speedX = (scene.width/ 9.0f) / 1000.0f

                }

                4->{
                    initSize(scene, 258.0f, 273.0f)
                    this.frames = arrayOf(this.assets.drawable("fish_batfish_0"), this.assets.drawable("fish_batfish_1"), this.assets.drawable("fish_batfish_2"), this.assets.drawable("fish_batfish_1"))
                    this.frameInterval = 200
                    this.score = 15
                    this.speedX = (scene.width/ 9.5f )/ 1000.0f

                }

                5->{
                    initSize(scene, 160.0f, 387.0f)
                    this.frames = arrayOf(this.assets.drawable("fish_shark_0"), this.assets.drawable("fish_shark_1"), this.assets.drawable("fish_shark_2"), this.assets.drawable("fish_shark_1"))
                    this.frameInterval = 200
                    this.score = 30
                    this.health = 3
                    this.speedX = (scene.width / 10.0f) / 1000.0f

                }
            }
            // This runs after the kind has set speedX, so setDirection can apply the sign; it also
            // needs the view that initSize created.
            setDirection(direction)
            /*在 画面 随机摆放鱼群*/
            val halfWidth = width / 2
            // The start point is half the fish's on-screen length past the edge, so the fish
            // enters fully hidden.
            val startX: Float = if (direction == 1) {
                 scene.width + height / 2 // 如果方向为 1（从右到左），x 设为屏幕宽度 + 半高，表示从屏幕右边进入
            } else {
                0f - height / 2  // 如果方向不是 1（从左到右），x 设为 -半高，表示从屏幕左边进入
            }
            val minSpacingFraction = 0.7f
            // y lies between halfWidth and 70% of the scene height minus halfWidth, which keeps
            // the rotated fish wholly in the upper band. Example: with defaultHeight 720 and a
            // carp 53 px wide, minHeight is 26, maxHeight is 477, and y runs from 26 to 476.
            val maxHeight = ((scene.defaultHeight * minSpacingFraction) - halfWidth).toInt()
            val minHeight = halfWidth.toInt()
            // When the range is empty or inverted, as for a fish too large for the band, y falls
            // back to minHeight, so nextInt never gets a bound that is not positive.
            initY = if (maxHeight <= minHeight) {
                minHeight.toFloat()
            } else {
                (scene.random.nextInt((maxHeight - minHeight)) + minHeight).toFloat()
            }

            this.setPosition(startX, initY, scene.bounds)
        }

        /**
         * Both directions rotate the view by -90°; direction 2 also mirrors it with scaleY -1. The
         * speed keeps its magnitude and only its sign follows the direction, so a turn in
         * updateSprites reverses a fish without changing its pace.
         */
        fun setDirection(direction: Int) {
            this.direction = direction
            if (this.direction == 1) {
                this.view!!.rotation = -90.0f
                this.view!!.scaleY = 1.0f
                this.speedX = -Math.abs(this.speedX)
                return
            }
            this.view!!.rotation = -90.0f
            this.view!!.scaleY = -1.0f
            this.speedX = Math.abs(this.speedX)
        }
    }

    /**
     * A sprite that moves only along y, at speedY px per ms; negative values move it up.
     */
    open class VerticalSprite : DrillItemHost.Sprite() {

        var speedY: Float = 0.0f

        final override fun update(dt: Long, rect: RectF?) {
            val dy = speedY * dt
            y += dy
            super.update(dt, rect)
        }
    }

    class Bubble : DrillItemHost.VerticalSprite() {

        lateinit var assets: AssetLoader

        /**
         * Spawns a bubble at a random x along the bottom edge, scaled from 0.5 up to 1.0 of the
         * 63×73 design size. It rises one scene height every 5 s, since speedY = -height/5000 px
         * per ms.
         */
        public fun spawn(scene: CatchFishScene) {
            initSize(scene, 63.0f, 73.0f)
            view!!.setImageDrawable(assets.drawable("bubble"))
            // Example: a nextFloat of 0.4 gives a scale of 0.7.
            val scale = (scene.random.nextFloat() / 2.0f) + 0.5f
            val nextFloat = scene.random.nextFloat()
            setPosition((scene.bounds!!.width() * nextFloat), scene.bounds!!.height(), scene.bounds)
            applyScale(scale, scene.bounds)
            this.speedY = (-scene.bounds!!.height()) / 5000.0f
        }
    }

    class Net : DrillItemHost.Sprite() {

        lateinit var assets: AssetLoader

        /**
         * Grows the net from scale 0 to 1 on both axes over 300 ms. Both animators are added with
         * play, so they run together, and HitEffectEndListener receives the net, the scene and the
         * callback.
         */
        public fun show(scene: CatchFishScene, callback: FishHitListener<DrillItemHost.Fish>) {
            val animatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    this.view,
                    "scaleX",
                    0.0f,
                    1.0f
                )
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    this.view,
                    "scaleY",
                    0.0f,
                    1.0f
                )
            )
            animatorSet.duration = 300
            animatorSet.addListener(HitEffectEndListener(this, scene, callback))
            animatorSet.start()
        }

        /**
         * Returns true when the net and fish boxes overlap by at least half the area of the fish
         * box. rectF is the union of the two boxes; on each side rectF2 takes the edge that is not
         * the outer one, which gives the overlap. Example: a net at 0..100 × 0..100 and a fish at
         * 50..150 × 0..40 overlap by 50×40 = 2000, which is half of 4000, so the result is true.
         */
        fun hitsFish(fish: DrillItemHost.Fish): Boolean {
            if (RectF.intersects(getBounds(), fish.getBounds())) {
                val bounds = getBounds()
                val bounds2 = fish.getBounds()

                val rectF = RectF()
                rectF.left = Math.min(bounds.left, bounds2.left)
                rectF.right = Math.max(bounds.right, bounds2.right)
                rectF.top = Math.min(bounds.top, bounds2.top)
                rectF.bottom = Math.max(bounds.bottom, bounds2.bottom)

                val rectF2 = RectF()
                rectF2.left = if (bounds.left == rectF.left) bounds2.left else bounds.left
                rectF2.right = if (bounds.right == rectF.right) bounds2.right else bounds.right
                rectF2.top = if (bounds.top == rectF.top) bounds2.top else bounds.top
                rectF2.bottom =
                    if (bounds.bottom == rectF.bottom) bounds2.bottom else bounds.bottom

                val width = rectF2.width() * rectF2.height()
                val bounds3 = fish.getBounds()

                return width >= (((bounds3.width() * bounds3.height()) / 2))
            }
            return false
        }

        /**
         * Centres the net on point and starts it at scale 0 and full alpha, ready for show.
         */
        public fun spawnAt(scene: CatchFishScene, point: PointF) {
            initSize(scene, 288.0f, 288.0f)
            this.view!!.setImageDrawable(assets.drawable("net"))
            setPosition(point.x, point.y, scene.bounds)
            this.view!!.scaleX = 0.0f
            this.view!!.scaleY = 0.0f
            this.view!!.alpha = 1.0f
        }
    }

    class Bullet : Sprite() {

        lateinit var assets: AssetLoader

        /**
         * Heading in degrees, where 0 is up and positive turns right; fire also applies it as the
         * view rotation.
         */
        var angle: Float = 0.0f

        var speed: Float = 0.0f

        var velocityX: Float = 0.0f

        var velocityY: Float = 0.0f

        /**
         * Builds a box that spans the bullet's centre and its rotated top edge, covering the
         * forward half. Example: a 20×40 bullet at angle 0 has top corners (-10,-20) and (10,-20),
         * which gives x-10..x+10 by y-20..y. Zero is included in the min and max, so the centre
         * always lies inside.
         */
        override fun getBounds(): RectF {
            var p0 = PointF(-this.width/2f, -this.height/2f)
            p0 = rotatePoint(this.angle.toDouble(), p0)
            var p1 = PointF(this.width/2f, -this.height/2f)
            p1 = rotatePoint(this.angle.toDouble(), p1)
            val son = PointF(
                min(0f, min(p0.x, p1.x)),
                min(0f, min(p0.y, p1.y)),
            )
            val dad = PointF(
                max(0f, max(p0.x, p1.x)),
                max(0f, max(p0.y, p1.y)),
            )
            return RectF(son.x + this.x, son.y + this.y, this.x+dad.x, this.y+dad.y)
        }

        /**
         * Moves the bullet by the velocity that fire set, times dt, then syncs its view and
         * frames.
         */
        override fun update( dt:Long, rect: RectF?) {
            this.x += (this.velocityX * dt.toFloat())
            this.y += (this.velocityY * dt.toFloat())
            super.update(dt, rect)
        }

        /**
         * Speed is in px per ms: defaultHeight / 500 crosses the screen height in 0.5 s. Angle 0
         * flies straight up. At 30°, vx = 0.5·speed and vy = -0.866·speed. Each shot, a new bullet
         * or a reused one, starts at the cannon on the bottom edge's centre.
         */
        fun fire(scene: CatchFishScene, angle: Float) {
            this.speed = (scene.defaultHeight/500.0f)
            initSize(scene, 67.0f, 160.0f)
            this.view!!.setImageDrawable(assets.drawable("bullet"))
            setPosition(scene.bounds!!.width() / 2.0f, scene.bounds!!.height(), scene.bounds)
            this.angle = angle
            this.view!!.rotation = angle
            val angleRadians = Math.toRadians(angle.toDouble())
            this.velocityX = this.speed * sin(angleRadians).toFloat()
            this.velocityY = -this.speed * cos(angleRadians).toFloat()
        }

        companion object {

            /**
             * Rotates point about the origin by angle degrees. In screen coordinates, where y
             * points down, a positive angle turns clockwise: (0,-1) at 90° becomes (1,0), so up
             * rotates to right.
             */
            fun rotatePoint(angle: Double, point: PointF): PointF {
                val angle = ((angle * PI) / 180.0)
                val sin = sin(angle)
                val cos = cos(angle)

                return PointF(
                    ((point.x * cos) - (point.y * sin)).toFloat(),
                    ((point.x * sin) + (point.y * cos)).toFloat()
                )
            }
        }
    }

    /**
     * Takes a bullet from spentBullets, fires it along the cannon's current angle, adds its view
     * to the scene root and hands it to scene.bullets, the pool the frame loop moves and
     * hit-tests.
     */
    public fun onShoot() {
        val bullet = scene.spentBullets.acquire(Bullet::class.java)
        bullet.assets = scene.assets!!
        bullet.fire(scene, scene.cannon!!.angle)
        scene.root!!.addView(bullet.view)
        scene.bullets.release(bullet)
    }

    /**
     * Per-frame loop: aims the cannon from the latest pose, spawns fish and bubbles on their
     * timers, advances all sprites and tests bullets against fish. Nothing runs before the drill
     * starts.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        super.onAnimationUpdate(valueAnimator)
        if (!isDrillStarted) return
        // Each pose result is applied once. If its mills equals the cannon's lastMills, the aim
        // step is skipped, but the rest of the frame still runs.
        lastHumanResult?.let { larr ->
            if (larr.mills == scene.cannon!!.lastMills) return@let
            scene.cannon!!.lastMills = larr.mills
            val center = larr.buttocksCenter
            // With no hip centre, the cannon keeps its current angle.
            val newAngle = if (center == null) {
                scene.cannon!!.angle
            } else {
                // 1. 计算 1:3 位置
                val width = scene.cannon!!.scene!!.width
                // center.x maps to an angle by quarters of the scene width: the outer quarters
                // clamp to -60° and 60°, and the middle half is linear. Example: a width of 1280
                // gives 320 and 960, and a center.x of 800 gives a ratio of 480/640 = 0.75 and an
                // angle of 0.75·120 - 60 = 30°.
                val position1 = width / 4f        // 1/4 位置
                val position2 = width * 3 / 4f     // 3/4 位置

                // 2. 线性映射函数
                val angle0 = -60f
                val angle1 = 60f
                when {
                    center.x <= position1 -> angle0
                    center.x >= position2 -> angle1
                    else -> {
                        // 线性插值
                        val ratio = (center.x  - position1) / (position2 - position1)
                        ratio * (angle1 - angle0) + angle0
                    }
                }
            }
            scene.cannon!!.angle = newAngle
            scene.cannon!!.barrel!!.rotation = newAngle
            // The barrel base rests at -90°, so it keeps that offset from the aim.
            scene.cannon!!.barrelBase!!.rotation = newAngle - 90
        }

        System.nanoTime()
        // 随机添加鱼
        val dt = getFrameDelta(valueAnimator).toLong()
        val scene = scene
        val currentTimeMillis = System.currentTimeMillis()
        val fishFactory: ObjectPool<Fish> = scene.fishFactory
        val fishes: ObjectPool<Fish> = scene.fishes

        var shouldAdd = false
        if(currentTimeMillis >= scene.nextFishTime) {
            shouldAdd = true
        }
        if(shouldAdd) {
            // nextInt(10) gives 0..9, and values above 3 map to index 0, so index 0 comes up 7
            // times in 10 and each of 1..3 once in 10.
            val checkGetFishKind= scene.random.nextInt(10)
            val fishKinds =  if(checkGetFishKind > 3) 0 else checkGetFishKind
            var bigFishKind = 5
            val fishKind =  CameraStateHelper.values(5)[fishKinds]
            var hit5 = false

            // 当前连击次数>=5 且场上没有鲨鱼时，生成一条鲨鱼
            if (scene.owner!!.getRecord().combo_count >= 5) {
                for (fish in fishes.pool) {
                    if(fish.kind == 5) {
                        hit5=true
                        break
                    }
                }
                bigFishKind = if(hit5) fishKind else bigFishKind
            }else
                bigFishKind = fishKind
            // Each fish enters from either side with equal chance.
            val direction = if (scene.random.nextBoolean()) 1 else 2
            // Spawn failures are printed and skipped. The next spawn time is still set below, so a
            // failed spawn does not retry on every frame.
            try {
                val fish: Fish = fishFactory.acquire(Fish::class.java)
                fish.assets = scene.assets!!
                fish.spawn(bigFishKind, direction, scene)
                scene.root!!.addView(fish.view)
                fishes.release(fish)
                scene.owner!!.playSoundPoolAsserts("sound/success/appear.mp3")

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // 根据当前游戏时间  生成 scene 下一次生成 游戏时间
            scene.nextFishTime = System.currentTimeMillis() + scene.fishInterval

            // Each spawn shortens the interval by 100 ms, down to 1000: the waits run 2000, 1900,
            // and so on, reaching 1000 after ten spawns. nextFishTime uses the interval from
            // before it is shortened.
            if (scene.fishInterval > 1000) {
                scene.fishInterval -= 100
            }
        }

        val currentTimeMillis2 = System.currentTimeMillis()
        // 随机添加气泡
        val bubbles: ObjectPool<Bubble> = scene.bubbles
        val bubbleFactory: ObjectPool<Bubble> = scene.bubbleFactory

        // At most one bubble per second, using the same try-and-skip pattern as the fish.
        if (currentTimeMillis2 >= scene.nextBubbleTime) {
            try {
                val bubble = bubbleFactory.acquire(Bubble::class.java)
                bubble.assets = scene.assets!!
                bubble.spawn(scene)
                scene.root!!.addView(bubble.view)
                bubbles.release(bubble)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scene.nextBubbleTime = System.currentTimeMillis() + 1000
        }

        // Sand and grass have no speed; update only syncs them and cycles the grass frames.
        scene.sand!!.update(dt, scene.bounds)
        scene.leftGrass!!.update(dt, scene.bounds)
        scene.rightGrass!!.update(dt, scene.bounds)
        // Fish, bullets and bubbles move first, so the hit test below sees this frame's positions
        // and only the sprites still on screen.
        scene.updateSprites(dt, fishes, fishFactory)
        scene.updateSprites(dt, scene.bullets, scene.spentBullets)
        scene.updateSprites(dt, bubbles, bubbleFactory)

        // Bullets that hit are collected and moved after the loops, because scene.bullets.pool is
        // being iterated.
        var removeList: ArrayList<Bullet> = ArrayList()

        for (bullet in scene.bullets.pool) {
                for (fish in scene.fishes.pool) {

                    // On box overlap, the hit point is where the bullet's flight line meets the
                    // horizontal line through the fish's centre. The flight line runs from the
                    // bullet along its heading for a length equal to bullet.y.
                    if (RectF.intersects(bullet.getBounds(), fish.getBounds())) {

                        val pStart = PointF(bullet.x, bullet.y)
                        val end = Bullet.rotatePoint(
                            bullet.angle.toDouble(),
                            PointF(0f, -bullet.y)
                        )
                        val pEnd = PointF(bullet.x + end.x, bullet.y + end.y);
                        val lStart = PointF(0f, fish.y);
                        val lEnd = PointF(scene.width, fish.y)
                        var pos: PointF? = null
                         // 计算直线的直线方程参数 (Ax + By = C)
                        val a1 = (pStart.y - pEnd.y).toDouble()
                        // Each line is written as A·x + B·y = C from its two points, and Cramer's
                        // rule gives the crossing. Example: a bullet at (400,300) heading 0° gives
                        // a1 300, b1 0 and c1 120000; a fish at y 200 on a 1280-wide scene gives
                        // a2 0, b2 1280 and c2 256000. The determinant is 384000 and the crossing
                        // is (400,200).
                        val b1 = (pEnd.x - pStart.x).toDouble()
                        val c1 = pStart.y * b1 + pStart.x * a1

                        // The fish line is horizontal, so a2 is 0 and the determinant is
                        // a1·scene.width. It is near zero only when bullet.y·cos(angle) is, that
                        // is, for a bullet near y 0 or heading near ±90°.
                        val a2 = (lStart.y - lEnd.y).toDouble()
                        val b2 = (lEnd.x - lStart.x).toDouble()
                        val c2 = lStart.y * b2 + lStart.x * a2
                        // 计算行列式
                        val determinant = a1 * b2 - a2 * b1
                        // 检查两线是否平行或重合
                        if (Math.abs(determinant) >= 1e-5) {

                            // 使用克莱姆法则计算交点
                            val x = b1 * -1.0 / determinant * c2 + b2 / determinant * c1
                            val y = a1 / determinant * c2 + a2 * -1.0 / determinant * c1
                            // 创建交点 PointF
                            pos = PointF(x.toFloat(), y.toFloat())

                        }
                        // The net spawns at the crossing point. The bullet's view is removed even
                        // if building the net fails, and break stops at the first fish hit, so one
                        // bullet makes at most one net.
                        if(pos != null) {
                                try {
                                    // bullet 命中 fish

                                    removeList.add(bullet)
                                    val net: Net = scene.netFactory.acquire(Net::class.java)
                                    net.assets = scene.assets!!
                                    net.spawnAt(scene, pos)
                                    scene.root!!.addView(net.view)
                                    scene.nets.release(net)
                                    net.show(scene, hitListener)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                scene.root!!.removeView(bullet.view)
                                 break


                        }else {
                            // When the lines give no crossing, both objects are logged as JSON and
                            // the bullet stays active.
                            val detectStr = Gson().toJson(bullet)
                            val detectStr2 = Gson().toJson(fish)
                            LogUtils.error("CatchFishActivity","hitDetect: bullet = $detectStr, fish = $detectStr2")
                        }
                    }
                }
        }
        // Bullets that hit return to spentBullets, where onShoot can reuse them.
        if(removeList.size > 0) {
            scene.bullets.pool.removeAll(removeList)
            scene.spentBullets.pool.addAll(removeList)
        }
    }

    /**
     * Builds the scene on the first call and resets it on every call. It clears the root, returns
     * all active sprites to their spare pools and takes the canvas size. It creates the cannon,
     * sand and grass only once, re-adds their views and restarts the spawn timers.
     */
    override fun initScene() {
        super.initScene()
        if (!this::scene.isInitialized) {
            scene = CatchFishScene()
            scene.assets = assetLoader
            for(i in 0..2)
                scene.leftGrassFrames[i] = scene.assets!!.drawable("left_grass_$i")
            for(i in 0..2)
                scene.rightGrassFrames[i] = scene.assets!!.drawable("right_grass_$i")

            scene.owner = this
            scene.random = Random()
            // Default size before a canvas is known: the height comes from the screen and the
            // width follows at 16:9, so a height of 1080 gives a width of 1920.
            scene.defaultHeight = DensityUtils.getScreenHeight(getContext()).toFloat()
            scene.width = (scene.defaultHeight * 16.0f) / 9.0f
        }
        lastHumanResult = null
        sceneLayout.setBackgroundColor(0x45006CFF)
        val root: ConstraintLayout = sceneLayout
        val overlay: ConstraintLayout = foregroundLayout
        scene.root = root
        scene.overlay = overlay
        // Clearing the root removes every sprite view; the pools are moved back below, so no
        // sprite stays active without a view.
        root.removeAllViews()
        scene.moveAll(scene.fishes, scene.fishFactory)
        scene.moveAll(scene.bullets, scene.spentBullets)
        scene.moveAll(scene.nets, scene.netFactory)
        scene.moveAll(scene.bubbles, scene.bubbleFactory)
        scene.canvasWidth = scene.owner!!.canvasWidth.toFloat()
        scene.canvasHeight = scene.owner!!.canvasHeight.toFloat()
        // A zero canvas size falls back to the default size. A non-zero one overrides width and
        // defaultHeight, which sprite sizing then uses.
        if (scene.canvasWidth == 0.0f) {
            scene.canvasWidth = scene.width
        } else {
            scene.width = scene.canvasWidth
        }
        if (scene.canvasHeight == 0.0f) {
            scene.canvasHeight = scene.defaultHeight
        } else {
            scene.defaultHeight = scene.canvasHeight
        }
        scene.bounds = RectF(0.0f, 0.0f, scene.canvasWidth, scene.canvasHeight)
        if (scene.cannon == null) {
            scene.cannon =  Cannon()
        }
        val cannon = scene.cannon
        cannon!!.screenWidth = scene.canvasWidth
        cannon.orientation = scene.owner!!.drillData.orientation
        cannon.assets = scene.assets!!
        cannon.scene = scene
        // The cannon layout is inflated and added to the overlay only once; later calls only reset
        // its angle. Unlike root, the overlay is not cleared here.
        if (cannon.layout == null) {
            val cannonLayout = LayoutInflater.from(scene.owner!!.context).inflate(
                R.layout.view_catch_fish_cannon,
                null,
                false
            ) as ConstraintLayout
            cannon.layout = cannonLayout
            cannonLayout.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            ViewScaler.createScaleSpec(375.0f, 667.0f, scene.owner!!.cl_root).applyToView(cannonLayout)

            cannon.barrelBase = cannonLayout.findViewById(R.id.barrel_base)
            cannon.spacer = cannonLayout.findViewById(R.id.space)
            cannon.barrel = cannonLayout.findViewById(R.id.barrel)

            cannon.barrel!!.setImageDrawable(cannon.assets.drawable("barrel"))

            val shipImageView = cannonLayout.findViewById<ImageView>(R.id.ship)
            shipImageView.setImageDrawable(cannon.assets.drawable("ship"))
            val layoutParams = shipImageView.layoutParams
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
                )

            // The ship size comes from AppUtils.scaleLandscapeValue, using a 301×38 design size,
            // the cannon's screen width and its orientation.
            layoutParams.width =
                AppUtils.scaleLandscapeValue(301.0f, cannon.screenWidth.toInt(), cannon.orientation).toInt()
            layoutParams.height =
                AppUtils.scaleLandscapeValue(38.0f, cannon.screenWidth.toInt(), cannon.orientation).toInt()
            shipImageView.layoutParams = layoutParams

            // 炮管 大小: 49×60, scaled as the ship is
            cannon.barrel!!.layoutParams = cannon.barrel!!.layoutParams.also {
                WheelLayoutAction(
                    cannon,
                    1
                ).invoke(it)
            }
            scene.overlay!!.addView(cannonLayout)
        }
        // Every reset aims the cannon straight up: the barrel at 0° and the base at its -90°
        // offset.
        cannon.angle = 0.0f
        cannon.barrel!!.rotation = 0.0f
        cannon.barrelBase!!.rotation = -90.0f


        // Sand and grass are built once and sit on the bottom edge: the sand starts at the left
        // corner, the left grass sits at the left corner and the right grass at the right corner.
        if (scene.sand == null) {
            scene.sand = Sprite()
            scene.sand!!.initSize(scene, 1280.0f, 165.0f)
            scene.sand!!.view!!.setImageDrawable(scene.assets!!.drawable("sand"))
            scene.sand!!.setPosition((scene.sand!!.width / 2.0f),(scene.bounds!!.height() -
               (scene.sand!!.height / 2.0f)), scene.bounds
            )
        }
        // Their views are re-added on every call, because removeAllViews cleared them.
        root.addView(scene.sand!!.view)
        if(scene.leftGrass ==null) {
            scene.leftGrass =  Sprite()
            scene.leftGrass!!.initSize(scene, 320f, 250f)
            scene.leftGrass!!.frames = scene.leftGrassFrames
            scene.leftGrass!!.frameInterval = 200
            scene.leftGrass!!.setPosition((scene.leftGrass!!.width / 2.0f),(scene.bounds!!.height() -
                    (scene.leftGrass!!.height / 2.0f)), scene.bounds
            )
        }
        root.addView(scene.leftGrass!!.view)
        if(scene.rightGrass ==null) {
            scene.rightGrass =  Sprite()
            scene.rightGrass!!.initSize(scene, 347f, 252f)
            scene.rightGrass!!.frames = scene.rightGrassFrames
            scene.rightGrass!!.frameInterval = 200
            scene.rightGrass!!.setPosition(scene.bounds!!.width() - (scene.rightGrass!!.width / 2.0f),
                scene.bounds!!.height() - (scene.rightGrass!!.height / 2.0f), scene.bounds)
        }
        root.addView(scene.rightGrass!!.view)

        // The timers restart, so the first fish and the first bubble appear on the next frame.
        scene.fishInterval = 2000
        scene.nextFishTime = 0
        scene.nextBubbleTime = 0
    }
     val hitListener  = object: FishHitListener<Fish> {

    }

}
