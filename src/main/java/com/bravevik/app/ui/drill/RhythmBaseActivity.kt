/*
 * Base for rhythm drills: it loads a timed list of dance steps from a cached JSON file, tracks a
 * hit state per view, and shows a combo label and image on the scene. initData parses the steps
 * into danceScripts off the main thread. startDrill attaches the combo views to sceneLayout, and
 * endDrill detaches them and clears viewMap, so each run starts with no stored hit states.
 * Background music and the combo image come from the same fileCache.
 */
package com.bravevik.app.ui.drill

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import app.ui.loadImage
import voice.DrillModel
import app.drill3.DrillBaseActivity
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class RhythmBaseActivity:DrillBaseActivity() {

    /**
     * Kept so that shrinking does not rename the fields Gson fills by name from the JSON.
     */
    @Keep
    data class DanceScript(val time:Long,val position:Int) {
        /**
         * Zero-based form of the one-based position: position 1 gives index 0.
         */
        val index:Int
            get() = position - 1
    }

    enum class HitState {
        Nothing,Hit,Miss
    }

    /**
     * Built on first access with the playing_type current at that moment; later changes to
     * drillData do not reach it.
     */
    val fileCache by lazy {
        DrillModel(activity,drillData?.playing_type)
    }

    /**
     * Filled asynchronously by initData, and left empty if the data JSON file is missing or fails
     * to parse.
     */
    val danceScripts = mutableListOf<DanceScript>()

    /**
     * A size given for a 375-wide portrait layout (667 wide in landscape), scaled to the canvas
     * width. With canvasWidth 750 in portrait, 150 becomes 300.
     */
    fun scaledSize(value: Float): Float {
        return (value / (if ("landscape" == drillData?.orientation) 667f else 375f)) * canvasWidth
    }

    var scriptIndex = 0

    /**
     * Cleared in both endDrill and onDestroy so that views from a finished run are not kept as
     * keys.
     */
    val viewMap by lazy {
        HashMap<View,HitState>()
    }

    val comboText by lazy {
        TextView(activity).apply {
            setShadowLayer(10f,5f,5f,Color.BLACK)
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            textSize = 52f
            setTextColor(Color.WHITE)
            visibility = View.GONE
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 0 is ConstraintLayout's parent id, so the label is centered horizontally and
                // sits 36dp above the parent's bottom.
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
                bottomMargin = getDp(36).toInt()
            }
        }
    }

    val comboImage by lazy {
        ImageView(activity).apply {
            visibility = View.GONE
            // The image view stays blank if the combo PNG is not in the cache.
            fileCache.getFile("combo", ".png")?.let { loadImage(it.absolutePath) }
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
                bottomMargin = getDp(3).toInt()
            }
        }
    }

    override fun startDrill() {
        super.startDrill()

        // The index check stops a repeated startDrill from adding a view that already has a
        // parent, which addView would reject with an exception.
        if(sceneLayout.indexOfChild(comboText) == -1) {
            sceneLayout.addView(comboText)
        }

        if(sceneLayout.indexOfChild(comboImage) == -1) {
            sceneLayout.addView(comboImage)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val file = fileCache.getFile("data",".json") ?: return
        // Reading and parsing run on the IO dispatcher, so danceScripts may still be empty when
        // the drill starts.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Any read or parse failure is swallowed silently.
            runCatching {
                val json = FileInputStream(file).use {
                    String(it.readBytes())
                }

                // Appends instead of replacing; the type token supplies the element type that Gson
                // cannot see at runtime.
                danceScripts.addAll(
                    Gson().fromJson<List<DanceScript>>(json,DanceScriptListType().type)
                )
            }
        }
    }

    /**
     * Nothing plays if the bgm1 MP3 is not cached.
     */
    override fun playBgMusic() {
        fileCache.getFile("bgm1", ".mp3")?.let {
            playBgMusicFile(it.absolutePath)
        }
    }

    override fun endDrill() {
        super.endDrill()
        viewMap.clear()
        // Mirrors startDrill: the combo views are detached so the next start adds them again.
        if(sceneLayout.indexOfChild(comboText) != -1) {
            sceneLayout.removeView(comboText)
        }
        if(sceneLayout.indexOfChild(comboImage) != -1) {
            sceneLayout.removeView(comboImage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewMap.clear()
    }
}
