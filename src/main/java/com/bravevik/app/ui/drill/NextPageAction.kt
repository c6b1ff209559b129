/*
 * Moves the explain panel's pager forward one page. Once it is past the last item, it clears
 * owner.explainFirst and calls owner.resetDrill instead.
 */
package com.bravevik.app.ui.drill

class NextPageAction(
    private val pagerHolder: BasicBodyBoneDrill.ExplainPanel,
    private val owner: BasicBodyBoneDrill,
) : () -> Unit {
    override fun invoke() {
        val targetPosition = pagerHolder.binding.pager.currentItem + 1
        // Example: with 3 items and the pager on page 2, the target is 3, which fails the size
        // check, so the drill is reset instead of paging.
        val isValidPosition = targetPosition >= 0 && targetPosition < pagerHolder.items.size

        if (isValidPosition) {
            pagerHolder.binding.pager.currentItem = targetPosition
        } else {
            owner.explainFirst = false
            owner.resetDrill()
        }
    }
}
