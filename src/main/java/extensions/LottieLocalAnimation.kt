package extensions

import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import voice.DrillModel

/** Loads the named animation of the drill's downloaded resources into this view. */
fun LottieAnimationView.loadLocalAnimation(model: DrillModel?, name: String) {
    AppUtils.loadLocalAnimation(this, model, name)
}
