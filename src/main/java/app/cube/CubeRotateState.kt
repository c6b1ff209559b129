package app.cube

import android.graphics.Camera
import android.graphics.Matrix
import android.view.View

/**
 * One cube-rotation step: the camera depth moves from [start] to [end], and the resulting matrix
 * values are applied to [view]. The matrix, camera and values array are reused every frame.
 */
class CubeRotateState(
    val start: Face,
    val end: Face,
    val view: View?,
    val viewWidth: Int,
    val viewHeight: Int,
) {
    val matrix = Matrix()
    val camera = Camera()
    val values = FloatArray(9)

    /** A cube face position; [depth] is the camera z translation. */
    class Face(val depth: Float)
}
