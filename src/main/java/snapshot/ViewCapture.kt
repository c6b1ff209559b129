package snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws [view] at its current laid-out size into a new ARGB bitmap. */
fun captureView(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
