/*
 * Ignores its argument, marks as Dead every box prop whose x position lies left of the camera
 * offset, then returns the game to WaitJump.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus
import kotlin.jvm.internal.Lambda

class JumpBoxKillLambda(val box: GameJumpBox) : Lambda<Unit>(1), (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    val boxes = this.box.rpgGroup.findGroups(GameCategory.Prop, GameJumpBox.ObjectKind.Box, true)
    // A null group lookup skips the cleanup, but the state is still reset.
    if (boxes != null) {
      // Boxes left of the camera are removed.
      for (obj in boxes) {
        if (obj.mPos.x < this.box.mVCameraManager.offset().x) {
          obj.mStatus = ObjStatus.Dead
        }
      }
    }

    this.box.state = GameJumpBox.GameState.WaitJump
  }
}
