/*
 * Callback that applies the factory's default layout to each RPGObj passed to it.
 */
package com.bravevik.app.ui.drill.GameDrillBase

class InitConfigFunction(private val receiver: BaseRPGIVObj.Factory) : (RPGObj<*>) -> Unit{
    override fun invoke(p: RPGObj<*>) {
        receiver.applyDefaultLayout(p)
    }
}
