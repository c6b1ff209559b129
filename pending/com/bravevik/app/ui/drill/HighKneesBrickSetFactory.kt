/*
 * Builds a new array of three HighKneesBrickPair values on each call, reading the brick set's
 * binding at that moment and pairing each brick image with its light image.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.HighKneesRopeDiagonalDrill.HighKneesBrickSet.HighKneesBrickPair

internal class HighKneesBrickSetFactory(
    private val brickSet: HighKneesRopeDiagonalDrill.HighKneesBrickSet
) : Function0<Array<HighKneesBrickPair>> {
    override fun invoke(): Array<HighKneesBrickPair> {
        val highKneesBinding = brickSet.binding()
        // Pairs share an index, so ivBrick0 goes with ivLight0 and so on through index 2.
        return arrayOf(
            HighKneesBrickPair(
                highKneesBinding.ivBrick0,
                highKneesBinding.ivLight0
            ),
            HighKneesBrickPair(
                highKneesBinding.ivBrick1,
                highKneesBinding.ivLight1
            ),
            HighKneesBrickPair(
                highKneesBinding.ivBrick2,
                highKneesBinding.ivLight2
            )
        )
    }
}
