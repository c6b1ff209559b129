/*
 * Pushes each count-mode packet into jumpCountFlow, suspending while the emit is pending.
 */
package com.bravevik.app.ui.base

suspend fun SoSoJumpRopeBleActivityWrapper.receiveCountModeData(countModeData: JumpRopeCountModeData) {
    jumpCountFlow.emit(countModeData)
}
