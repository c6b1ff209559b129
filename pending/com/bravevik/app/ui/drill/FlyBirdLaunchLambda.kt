/*
 * Acts as a callback taking a number, which it ignores, and turns one player's bird into a falling
 * physics object. Player index 0 picks the first bird; any other index picks the second. The body
 * is built as a dynamic circle at the bird's current center and stored in the matching body field.
 * Only after that are canFly set and a Fly action sent to the callback, so the listener sees the
 * body already in place.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.BoardGrid

class FlyBirdLaunchLambda(
    private val playerIndex: Int,
    private val bird: DoubleGameFlyBird,
    private val callback: DoubleGameFlyBird.FlyBirdCallback
) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        if (playerIndex == 0) {
            val centerXY = bird.mP1Bird.centerXY
            bird.mP1Body = bird.boardGrid().createBody(
                bird.mP1Bird,
                centerXY.first,
                centerXY.second,
                org.jbox2d.dynamics.BodyDef().also {
                    it.type = org.jbox2d.dynamics.BodyType.DYNAMIC
                    it.f = false
                    it.j = 0f
                },
                bird.boardGrid().createFixtureDef(
                    BoardGrid.FixtureOptions(
                        org.jbox2d.collision.shapes.CircleShape().also {
                            // The radius is half the bird's width, converted by toWorld into world
                            // units. A bird 80 wide gives 40 before conversion. Restitution 0
                            // means the bird does not bounce on contact.
                            it.m_radius = bird.boardGrid().toWorld(bird.birdSize().width / 2f)
                        },
                        restitution = 0f
                    )
                )
            )
        } else {
            val centerXY = bird.mP2Bird.centerXY
            bird.mP2Body = bird.boardGrid().createBody(
                bird.mP2Bird,
                centerXY.first,
                centerXY.second,
                org.jbox2d.dynamics.BodyDef().also {
                    it.type = org.jbox2d.dynamics.BodyType.DYNAMIC
                    it.f = false
                    it.j = 0f
                },
                bird.boardGrid().createFixtureDef(
                    BoardGrid.FixtureOptions(
                        org.jbox2d.collision.shapes.CircleShape().also {
                            it.m_radius = bird.boardGrid().toWorld(bird.birdSize().width / 2f)
                        },
                        restitution = 0f
                    )
                )
            )
        }
        // This runs after either branch, so flight is enabled only once the body exists.
        bird.canFly = true
        callback.onAction(DoubleGameFlyBird.FlyBirdAction.Fly)
    }
}
