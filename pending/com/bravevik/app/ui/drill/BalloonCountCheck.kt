package com.bravevik.app.ui.drill

class BalloonCountCheck(private val balloon: DoubleGameBlowBalloon) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Ten blows end the drill; fewer moves to the next balloon.
        if (balloon.blowCount >= 10) {
            balloon.stopBlowing()
            balloon.endDrill()
        } else {
            DoubleGameBlowBalloon.nextBalloon(balloon)
        }
    }

}
