/*
 * Pushes each jump-rope data packet into jumpTimeFlow, suspending while the emit is pending.
 */
package com.bravevik.app.ui.base

suspend fun SoSoJumpRopeBleActivityWrapper.receiveJumpRopeData(data: JumpRopeData) {
    jumpTimeFlow.emit(data)
}
