/*
 * Seeks the player animation to a fixed point that depends on the player's size flag.
 */
package com.bravevik.app.ui.drill

/**
 * 按玩家状态定位动画进度
 */
internal class PlayerHealthScaleAction(
    private val health: GameDefendHealth,
    private val playerAnim: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // The cast throws if mAttr is not a PlayerInfo. Small players seek to 0.35 and all others
        // to 0.7.
        if ((health.player.mAttr as GameDefendHealth.PlayerInfo).isSmall) {
            playerAnim.seekTo(0.35f, 0)
        } else {
            playerAnim.seekTo(0.7f, 0)
        }
    }
}
