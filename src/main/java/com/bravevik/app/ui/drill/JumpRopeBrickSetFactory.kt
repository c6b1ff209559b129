/*
 * Builds two PulseAnimators from the controller's required binding on each call, pairing iconOne
 * with iconThree and iconTwo with iconFour.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.JumpRopeChangeDrill.PulseController.PulseAnimators

internal class JumpRopeBrickSetFactory(
    private val controller: JumpRopeChangeDrill.PulseController
) : Function0<Array<PulseAnimators>> {
    override fun invoke(): Array<PulseAnimators> {
        val bricksBinding = controller.requireBinding()
        return arrayOf(
            PulseAnimators(
                bricksBinding.iconOne,
                bricksBinding.iconThree
            ),
            PulseAnimators(
                bricksBinding.iconTwo,
                bricksBinding.iconFour
            )
        )
    }
}
