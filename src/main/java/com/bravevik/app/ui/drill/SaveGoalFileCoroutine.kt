/*
 * After 100 ms, unless nearlyOver is set, loads the injury file into normalView when the score
 * exceeds 500, else the normal file. A score of 500 gives normal, and a null file loads nothing.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gkid.utils.GlideImageUtil
import kotlinx.coroutines.delay

/** 终点判定协程：延迟 100 毫秒后，按得分选取 "injury" 或 "normal" 文件并加载到视图。 */
suspend fun HandFootHitDrill.saveGoalFile() {
    delay(100)
    if (!nearlyOver) {
        val filePath = if (getScore() > 500) {
            resourceLoader.getFile("injury")
        } else {
            resourceLoader.getFile("normal")
        }
        if(null != filePath) GlideImageUtil.loadFileWithModifiedTime(normalView, filePath)
    }
}
