/*
 * Callback that ignores its nullable argument and advances the insect game through nextStep.
 */
package com.bravevik.app.ui.drill

/**
 * 调用 GameClapInsect.nextStep 的回调。
 */
class ClapInsectStepLambda(private val insect: com.bravevik.app.ui.drill.GameClapInsect) :
    Function1<Number?, Unit> {
    override fun invoke(p1: Number?) {
        insect.nextStep()
    }
}
