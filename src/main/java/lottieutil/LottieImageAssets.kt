package lottieutil

import android.graphics.BitmapFactory
import com.airbnb.lottie.LottieAnimationView
import java.io.File

/** Lottie images are decoded from [folder] by their file names. */
fun LottieAnimationView.setImageAssets(folder: File) {
    setImageAssetDelegate { asset -> BitmapFactory.decodeFile(File(folder, asset.fileName).absolutePath) }
}
