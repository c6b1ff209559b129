package animation

import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.io.FileInputStream

/**
 * Loads a Lottie JSON file from disk; the file path is the cache key. A null or missing file
 * leaves the current animation in place.
 */
fun LottieAnimationView.setAnimationFromFile(file: File?) {
    if (file == null || !file.isFile) return
    setAnimation(FileInputStream(file), file.absolutePath)
}
