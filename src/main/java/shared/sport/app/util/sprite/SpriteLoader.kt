package shared.sport.app.util.sprite

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

/**
 * Images of one drill's downloaded folder ([path], e.g. "drill/squat_parkour"), looked up by name
 * without extension. load() decodes the whole folder up front; getDrawable hands out a copy.
 */
class SpriteLoader(path: String) {

    private val assets = AssetLoader(path)

    // The playing_type of the drill these images belong to
    var category: String?
        get() = assets.playingType
        set(value) {
            assets.playingType = value
        }

    fun load() {
        assets.prepare()
    }

    /** A missing image gives an empty drawable. */
    fun getDrawable(name: String): Drawable = assets.drawable(name)
}
