package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.view.ItemSize
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.PhysicsWorld
import com.bravevik.app.utils.NetResRepo
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatDetectV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.jbox2d.callbacks.ContactImpulse
import org.jbox2d.callbacks.ContactListener
import org.jbox2d.collision.Manifold
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.contacts.Contact
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Durian (playing type "durian"): a fruit-merging game. The next fruit hangs at the catch point at
 * the top, which follows the player sideways; squatting and standing up again drops it. Fruits fall
 * and roll under physics; two fruits of the same kind that touch (DurianCollisionListener) move
 * together (DurianBuildLambda) and merge into the next kind (FruitJuiceHitAction), scoring
 * 2^(level index + 1). The durian is the last kind and does not merge. A landed fruit resting above
 * the top line for 2 s ends the game (GameOverAction).
 */
class GameDurian : GameKtBaseActivity() {

    /** Fruit kinds from smallest to largest; each pair of one kind merges into the next. */
    enum class BlockKind(val asset: String, val designSize: Int) {
        Kiwifruit("kiwifruit", 90),
        Mangosteen("mangosteen", 120),
        Pitaya("pitaya", 150),
        Coconut("coconut", 185),
        Watermelon("watermelon", 225),
        Durian("durian", 270)
    }

    /**
     * Fall: hanging at the catch point or falling; Collide: landed on the ground or another fruit;
     * Merge1: moving into its merge partner; Merge2: the new fruit of a merge, growing in.
     */
    enum class BlockEvent { Fall, Collide, Merge1, Merge2 }

    /** Sprite kinds of this game; Null for effects such as the juice splash. */
    enum class BlockStyle { Null, Fruit, Catcher }

    /** One fruit block: its level (kind) and what is happening to it. */
    open class DurianBlock(val level: BlockKind) {
        var event = BlockEvent.Fall
    }

    /** The block data of a fruit sprite (DrillSprite.data); state and status are its event. */
    class FruitInfo(val kind: BlockKind) : DurianBlock(kind) {
        var state: BlockEvent
            get() = event
            set(value) { event = value }
        var status: BlockEvent
            get() = event
            set(value) { event = value }
        /** When the fruit was first seen resting above the top line; 0 when it is not. */
        var overLineSince = 0L
    }

    /** The merge levels in order; a merge of levels[i] gives levels[i + 1]. */
    class LevelTable(val levels: List<BlockKind>)

    /** Maps physics world coordinates (meters) to canvas pixels. */
    inner class BoardGrid {
        fun xOf(x: Float): Float = physics.toPixel(x)
        fun yOf(y: Float): Float = physics.toPixel(y)
    }

    /** Design sizes to canvas pixels, rounded for view sizes. */
    inner class LayoutScale {
        fun scaleX(design: Number): Int = canvasSize.scaleWidth(design).roundToInt()
        fun scaleY(design: Number): Int = canvasSize.scaleHeight(design).roundToInt()
    }

    companion object {
        const val OVER_LINE_MS = 2000L
        /** View tag key under which a fruit view keeps its sprite (read by DurianCollisionListener). */
        const val SPRITE_TAG = 2131361828
        /** Kinds the hanging fruit is picked from. */
        val DROP_KINDS = arrayOf(BlockKind.Kiwifruit, BlockKind.Mangosteen, BlockKind.Pitaya)
    }

    private val atlasRepo: NetResRepo by lazy(DurianResRepoFactory)
    private val levels = LevelTable(BlockKind.values().toList())
    private val grid = BoardGrid()
    private val scaler = LayoutScale()
    /** Views whose bodies are destroyed before the next physics step (not during a contact). */
    private val removedViews = mutableListOf<View>()
    val physics by lazy { PhysicsWorld(canvasWidth).apply { world.setGravity(Vec2(0f, 10f)) } }
    val squatDetector by lazy { SquatDetectV2() }
    /** Size factor of the fruits and their juice splash. */
    var scale = 1f
    /** The fruit sprites on the board (dropped, not merged away). */
    val fruits = mutableListOf<DrillSprite>()
    /** The fruit hanging at the catch point, not yet dropped; its data is its FruitInfo. */
    lateinit var mCatchFruit: DrillSprite
    /** The catch point marker at the top that follows the player. */
    lateinit var catchFruit: DrillSprite
    var mGroundBody: Body? = null
    /** Set when the last dropped fruit landed; the next fruit is hung then. */
    var mFruitLanded = false
    var mMergeFruitA: DrillSprite? = null
    var mMergeFruitB: DrillSprite? = null
    var comboCount = 0
    var highestBlock = BlockKind.Kiwifruit
    /** The dropped fruit whose landing is awaited, null when a fruit hangs. */
    private var falling: DrillSprite? = null
    private var lastMergeMs = 0L
    private var lastFrameMs = 0L
    private var targetX = 0f
    private var gameOverAnim: DrillAnimation? = null

    fun atlas(): NetResRepo = atlasRepo
    fun levelTable(): LevelTable = levels
    fun boardGrid(): BoardGrid = grid
    fun layoutScale(): LayoutScale = scaler
    fun spriteList(): MutableList<View> = removedViews
    fun itemRegistry() = effectPool
    val drillRunner get() = tweenManager

    private fun topLine(): Float = canvasHeight / 5f

    private fun radiusOf(kind: BlockKind): Float = canvasSize.scaleWidth(kind.designSize * scale) / 2f

    private fun newSprite(kind: BlockKind, center: PointF, style: BlockStyle = BlockStyle.Fruit): DrillSprite {
        val sprite = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, style)
        val side = (radiusOf(kind) * 2).toInt()
        sprite.setSize(ItemSize(side, side))
        sprite.imageView.setImageDrawable(atlas().getDrawable("watermelon_${kind.asset}.png"))
        sprite.setCenter(center)
        sprite.data = FruitInfo(kind)
        DrillSprite.attach(sprite)
        return sprite
    }

    /** Gives [sprite] its physics body (bound to its view) and the per-frame block sync. */
    private fun addBody(sprite: DrillSprite, center: PointF) {
        val info = sprite.data as FruitInfo
        val shape = CircleShape().apply { m_radius = physics.toMeter(radiusOf(info.kind)) }
        val def = BodyDef().apply { type = BodyType.DYNAMIC }
        val body = physics.createBody(sprite.view, center.x, center.y, def,
            physics.createFixtureDef(PhysicsWorld.FixtureConfig(shape, density = 1f, friction = 0.3f, restitution = 0.2f)))
        sprite.view.tag = body
        sprite.view.setTag(SPRITE_TAG, sprite)
        val sync = DrillAnimation(tweenManager)
        sync.setDuration(1f)
        sync.loop()
        sync.addListener("block", DurianBlockEventHandler(info, sprite, this, sync))
        sprite.addAnim("bodyAnim", sync)
        sync.start()
        fruits.add(sprite)
    }

    private fun addWall(x: Float, y: Float, halfWidth: Float, halfHeight: Float): Body {
        val shape = PolygonShape().apply { setAsBox(physics.toMeter(halfWidth), physics.toMeter(halfHeight)) }
        return physics.createBody(null, x, y, BodyDef(), physics.createFixtureDef(PhysicsWorld.FixtureConfig(shape, restitution = 0.35f)))
    }

    /**
     * A fruit of [level] with its body; the merge result grows in by "scaleAnim". For a merge
     * (Merge2) [position] is where the merged pair's top-left corners met, so the new fruit is centred
     * on the pair's centre; otherwise [position] is the centre.
     */
    fun spawnBlock(level: BlockKind, position: PointF, event: BlockEvent): DrillSprite {
        val index = levels.levels.indexOf(level)
        val center = if (event == BlockEvent.Merge2 && index > 0) {
            val r = radiusOf(levels.levels[index - 1])
            PointF(position.x + r, position.y + r)
        } else position
        val sprite = newSprite(level, center)
        (sprite.data as FruitInfo).event = event
        addBody(sprite, center)
        sprite.addAnim("scaleAnim", DrillAnimation.build(tweenManager, DurianSetup(sprite)))
        return sprite
    }

    /** Hangs a new random small fruit at the catch point. */
    private fun hangFruit() {
        val kind = DROP_KINDS.random()
        mCatchFruit = newSprite(kind, PointF(targetX, topLine() / 2f))
        val holder = Ref.ObjectRef<FruitInfo>()
        DurianCatchFruitLambda(holder, this, catchFruit).invoke(0)
    }

    /** The hanging fruit was caught (hung): combo and score state start again for it. */
    fun onCatchFruit() {
        falling = null
        mFruitLanded = false
    }

    /** Lets the hanging fruit fall; the next one hangs once it landed. */
    private fun dropFruit() {
        if (falling != null) return
        val sprite = mCatchFruit
        val blockRef = Ref.ObjectRef<DurianBlock>().apply { element = sprite.data as FruitInfo }
        // The catch point gives a little bounce as it lets go.
        val dropAnim = DrillAnimation.build(tweenManager) {
            setDuration(0.2f)
            setValues(1, 0.8f, 1)
            onUpdate = FloatProgressApply(catchFruit)
        }
        addBody(sprite, sprite.center())
        falling = sprite
        (sprite.data as FruitInfo).event = BlockEvent.Collide
        DurianFallAction(blockRef, catchFruit, this, dropAnim).invoke(0, 0f)
    }

    /** Starts the merge of the pair DurianCollisionListener found: both move to the lower one's place. */
    private fun startMerge(a: DrillSprite, b: DrillSprite, now: Long) {
        mMergeFruitA = null
        mMergeFruitB = null
        val infoA = a.data as? FruitInfo ?: return
        val infoB = b.data as? FruitInfo ?: return
        if (infoA.event == BlockEvent.Merge1 || infoB.event == BlockEvent.Merge1) return
        infoA.event = BlockEvent.Merge1
        infoB.event = BlockEvent.Merge1
        fruits.remove(a)
        fruits.remove(b)
        if (falling === a || falling === b) mFruitLanded = true
        // Merges less than 1.5 s apart build a combo.
        comboCount = if (now - lastMergeMs < 1500) comboCount + 1 else 1
        lastMergeMs = now
        // Both move onto the lower one (top-left points; same kind, same size), then merge.
        val lower = if (a.center().y > b.center().y) a else b
        val end = PointF(lower.point.x, lower.point.y)
        DrillAnimation.build(tweenManager, DurianBuildLambda(PointF(a.point.x, a.point.y), end, a, PointF(b.point.x, b.point.y), b, this, infoA))
    }

    /** "Nice" or "Perfect" text image at [position], fading out. */
    fun showNice(position: PointF) = showGrade("kill_fruit_nice.png", position)

    fun showPerfect(position: PointF) = showGrade("kill_fruit_perfect.png", position)

    private fun showGrade(image: String, position: PointF) {
        val sprite = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, BlockStyle.Null)
        sprite.setSize(ItemSize(layoutScale().scaleX(360), layoutScale().scaleY(160)))
        sprite.imageView.setImageDrawable(atlas().getDrawable(image))
        sprite.view.elevation = 12f
        sprite.setCenter(position)
        DrillSprite.attach(sprite)
        DrillAnimations.fadeScaleAnim(sprite, tweenManager, fadeInOnly = false, durationTime = 0.8f).apply {
            onEnd = { DrillSprite.recycle(sprite) }
            start()
        }
    }

    /** Ends the game; GameOverAction calls it with Over. */
    fun switchState(state: EndType) {
        finishDrill(state)
    }

    private fun update(human: HumanResult?, now: Long) {
        if (human != null) {
            human.chestCenter?.let { targetX = it.x.coerceIn(0f, canvasWidth.toFloat()) }
            if (squatDetector.isSquatStandAction(human)) dropFruit()
        }
        // The catch point follows the player; the hanging fruit sits on it (DurianFallAction).
        val half = catchFruit.size.width / 2f
        catchFruit.moveTo(PointF(targetX.coerceIn(half, canvasWidth - half) - half, topLine() / 2f))
        if (falling == null) {
            val blockRef = Ref.ObjectRef<DurianBlock>().apply { element = mCatchFruit.data as FruitInfo }
            DurianFallAction(blockRef, mCatchFruit, this, DrillAnimation(tweenManager)).invoke(0, 0f)
        }
        // Bodies of merged fruits go before the step, never inside a contact callback.
        // A view the pool already gave to a new fruit keeps its new body (createBody dropped the old one).
        removedViews.filter { v -> fruits.none { it.view === v } }.forEach { physics.removeBody(it) }
        removedViews.clear()
        val dt = if (lastFrameMs == 0L) 0f else (now - lastFrameMs).coerceAtMost(100L) / 1000f
        lastFrameMs = now
        if (dt > 0f) {
            physics.timeStep = dt
            physics.step()
        }
        val a = mMergeFruitA
        val b = mMergeFruitB
        if (a != null && b != null) startMerge(a, b, now)
        if (falling != null && mFruitLanded) hangFruit()
        for (sprite in fruits.toList()) {
            val info = sprite.data as? FruitInfo ?: continue
            val center = sprite.center()
            // Only fruits that have landed count against the top line.
            val over = info.event == BlockEvent.Collide && sprite !== falling && center.y - radiusOf(info.kind) < topLine()
            info.overLineSince = if (!over) 0L else if (info.overLineSince == 0L) now else info.overLineSince
            if (over && now - info.overLineSince > OVER_LINE_MS && gameOverAnim == null) {
                gameOverAnim = DrillAnimation.build(tweenManager) {
                    setDuration(0.5f)
                    onEnd = GameOverAction(this@GameDurian)
                }.also { it.start() }
                return
            }
        }
    }

    override fun drawHumanAction(human: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        if (drillActive) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    if (drillActive) update(human, System.currentTimeMillis())
                }
            }
        }
        return super.drawHumanAction(human, width, height, cameraChanging)
    }

    private fun clearScene() {
        fruits.forEach { DrillSprite.recycle(it) }
        fruits.clear()
        if (::mCatchFruit.isInitialized) DrillSprite.recycle(mCatchFruit)
        if (::catchFruit.isInitialized) DrillSprite.recycle(catchFruit)
        falling = null
        mMergeFruitA = null
        mMergeFruitB = null
        removedViews.clear()
        physics.clear()
        mGroundBody = null
        gameOverAnim = null
    }

    override fun startDrill() {
        super.startDrill()
        clearScene()
        val w = canvasWidth.toFloat()
        val h = canvasHeight.toFloat()
        mGroundBody = addWall(w / 2f, h + 10f, w / 2f, 10f)
        addWall(-10f, h / 2f, 10f, h)
        addWall(w + 10f, h / 2f, 10f, h)
        val collisions = DurianCollisionListener(this)
        physics.world.setContactListener(object : ContactListener {
            override fun beginContact(contact: Contact) = collisions.setInput(contact)
            override fun endContact(contact: Contact) {}
            override fun preSolve(contact: Contact, oldManifold: Manifold) {}
            override fun postSolve(contact: Contact, impulse: ContactImpulse) {}
        })
        targetX = w / 2f
        comboCount = 0
        highestBlock = BlockKind.Kiwifruit
        lastFrameMs = 0L
        catchFruit = DrillSprite.create(DrillSprite.ViewType.ImageView, sceneLayout, effectPool, BlockStyle.Catcher).also {
            val side = layoutScale().scaleX(120)
            it.setSize(ItemSize(side, side / 2))
            it.imageView.setImageDrawable(atlas().getDrawable("watermelon_catch.png"))
            DrillSprite.attach(it)
        }
        // The catch point pops up a little when a new fruit is hung on it (DurianCatchFruitLambda).
        catchFruit.addAnim("catchAnim", DrillAnimation.build(tweenManager) {
            setDuration(0.25f)
            setValues(0.6f, 1.1f, 1)
            onUpdate = FloatProgressApply(catchFruit)
        })
        hangFruit()
    }

    override fun endDrill() {
        super.endDrill()
        clearScene()
    }
}
