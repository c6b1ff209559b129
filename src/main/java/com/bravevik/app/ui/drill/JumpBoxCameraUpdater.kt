package com.bravevik.app.ui.drill

class JumpBoxCameraUpdater(val box: GameJumpBox) : (Number?, Number?) -> Unit {
    override fun invoke(cameraX: Number?, value: Number?) {
        // A null value throws although it is unused; a null cameraX leaves the scene.
        value!!.toFloat().let {  cameraX?.also { v->
                // The scene moves opposite to the camera.
                box.mVCameraManager.moveTo(x = v)
            }
        }
    }
}
