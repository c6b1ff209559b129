package com.bravevik.app.ui.drill.GameDrillBase

import org.jbox2d.collision.shapes.Shape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import kotlin.math.cos
import kotlin.math.sin

/**
 * JBox2D world of a game drill, in screen orientation: x grows to the right and y downwards, so a
 * positive gravity y pulls towards the bottom of the canvas. Pixels and meters convert through
 * [pixelToMeter]; by default the canvas is [DEFAULT_WORLD_WIDTH] meters wide. Bodies can be bound
 * to a scene object (or its view) and looked up or removed through it.
 */
class PhysicsWorld(val canvasWidth: Int) {

    /** Shape and material of a fixture, turned into a FixtureDef by [createFixtureDef]. */
    data class FixtureConfig(
        val shape: Shape,
        val density: Float = 1f,
        val friction: Float = 0.2f,
        val restitution: Float = 0f,
        val isSensor: Boolean = false
    )

    /** Gravity starts at zero; drills set it with world.setGravity / world.gravity.set. */
    val world = World(Vec2(0f, 0f))

    /** Meters per pixel. */
    var pixelToMeter: Float = DEFAULT_WORLD_WIDTH / canvasWidth.coerceAtLeast(1)

    /** Seconds simulated by one [step]. */
    var timeStep: Float = 1f / 60f

    private val bodies = LinkedHashMap<Any, Body>()

    fun toMeter(px: Number): Float = px.toFloat() * pixelToMeter

    fun toPixel(meter: Number): Float = meter.toFloat() / pixelToMeter

    fun createFixtureDef(config: FixtureConfig): FixtureDef = FixtureDef().apply {
        shape = config.shape
        density = config.density
        friction = config.friction
        restitution = config.restitution
        isSensor = config.isSensor
    }

    /**
     * Creates a body centred at the pixel point ([x], [y]) with one fixture. With [owner] (a scene
     * object or view) the body is bound to it: [bodyOf] finds it and [removeBody] destroys it.
     */
    fun createBody(
        owner: Any? = null,
        x: Number,
        y: Number,
        bodyDef: BodyDef = BodyDef(),
        fixtureDef: FixtureDef
    ): Body {
        bodyDef.position.set(toMeter(x), toMeter(y))
        val body = world.createBody(bodyDef)
        body.createFixture(fixtureDef)
        if (owner != null) {
            bodies.remove(owner)?.let { world.destroyBody(it) }
            body.userData = owner
            bodies[owner] = body
        }
        return body
    }

    fun bodyOf(owner: Any): Body? = bodies[owner]

    /** Destroys the body bound to [owner], if any. */
    fun removeBody(owner: Any) {
        bodies.remove(owner)?.let { world.destroyBody(it) }
    }

    /** Gives [body] the speed [speed] (m/s) in the direction [angle] (degrees, 0 = right, -90 = up). */
    fun applyVelocity(body: Body, angle: Float, speed: Float) {
        val rad = Math.toRadians(angle.toDouble())
        body.linearVelocity = Vec2((cos(rad) * speed).toFloat(), (sin(rad) * speed).toFloat())
        body.isAwake = true
    }

    /** Pushes [body] once with [impulse] (N·s) in the direction [angle] (degrees, as applyVelocity). */
    fun applyImpulse(body: Body, angle: Float, impulse: Float) {
        body.applyLinearImpulse(direction(angle, impulse), body.worldCenter)
    }

    /** Applies a steady [force] (N) in the direction [angle] to [body] for the next step, e.g. wind. */
    fun applyWind(body: Body, angle: Float, force: Float) {
        body.applyForceToCenter(direction(angle, force))
    }

    /** Runs [action] for every body of the world. */
    fun forEachBody(action: (Body) -> Unit) {
        var body = world.bodyList
        while (body != null) {
            val next = body.next
            action(body)
            body = next
        }
    }

    private fun direction(angle: Float, length: Float): Vec2 {
        val rad = Math.toRadians(angle.toDouble())
        return Vec2((cos(rad) * length).toFloat(), (sin(rad) * length).toFloat())
    }

    /** Advances the simulation by [timeStep]. */
    fun step() {
        world.step(timeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS)
    }

    /** Destroys every body of the world, bound or not. */
    fun clear() {
        bodies.clear()
        var body = world.bodyList
        while (body != null) {
            val next = body.next
            world.destroyBody(body)
            body = next
        }
    }

    companion object {
        const val DEFAULT_WORLD_WIDTH = 10f
        const val VELOCITY_ITERATIONS = 8
        const val POSITION_ITERATIONS = 3
    }
}
