/*
 * If the pictures are not wanted, it deletes the cached files. Otherwise it saves each one through
 * saveImage and toasts how many succeeded. It clears the list either way.
 */
package com.bravevik.app.ui.drill

import app.ui.saveImage

suspend fun saveCachedPics(pose: DoubleGameCooperatePose, topNeedSave: Boolean) {
    if (!topNeedSave) {
        pose.cachedPics.forEach { it.delete() }
        pose.cachedPics.clear()
        pose.saving = false
        return
    }
    // If the list is empty, it only shows the toast and leaves saving unchanged.
    if (pose.cachedPics.isEmpty()) return pose.toastShort("照片已保存")
    pose.saving = true
    var count = 0
    pose.cachedPics.forEach {
        if (saveImage(pose.activity, it)) count++
    }
    pose.toastShort("保存成功${count}张照片")
    pose.cachedPics.clear()
    pose.saving = false
}
