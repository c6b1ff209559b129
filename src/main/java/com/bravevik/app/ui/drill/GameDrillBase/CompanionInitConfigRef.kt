/*
 * Wraps the companion's initConfig as a one-argument function: invoking it with an RPGObj applies
 * the companion FACTORY's default layout to that object.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to BaseRPGIVObj.Companion.initConfig
class CompanionInitConfigRef(private val owner: BaseRPGIVObj.Companion) : FunctionReferenceImpl(
    1,
    owner,
    BaseRPGIVObj.Companion::class.java,
    "initConfig",
    "initConfig\$app_officialUserRelease(Lcom/bravevik/app/ui/drill/GameDrillBase/RPGObj;)V",
    0
), Function1<RPGObj<*>, Any?> {
    override fun invoke(p: RPGObj<*>): Any? {
        owner.FACTORY.applyDefaultLayout(p)
        // Unit is returned as Any? to fit the Function1<RPGObj<*>, Any?> signature.
        return Unit
    }
}
