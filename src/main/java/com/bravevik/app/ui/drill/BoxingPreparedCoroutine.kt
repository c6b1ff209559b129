/*
 * After 2 s, plays the boxing activity's next row and advances rowIndex. A negative index skips
 * playback. Past the end, the rows are reordered and play restarts from the first.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay
import kotlin.random.Random

internal class BoxingPreparedCoroutine(private val boxing: BoxingActivity) {
    suspend fun run() {
        delay(2000)
        val currentIndex = boxing.rowIndex
        if (currentIndex < 0) return

        val rowList = boxing.rows
        if (currentIndex < rowList.size) {
            val row = rowList[currentIndex]
            boxing.rowIndex++
            boxing.playRow(row)
        } else {
            boxing.rowIndex = 0
            val size = rowList.size
            // Reorder the rows, swapping each with a later one, before starting over
            for (i in 0 until size - 1) {
                // j is always above i, so no row keeps its place: with 3 rows, i=0 takes j of 1 or
                // 2 and i=1 must take 2.
                val j = Random.nextInt(i + 1, rowList.size)
                val temp = rowList[i]
                rowList[i] = rowList[j]
                rowList[j] = temp
            }
            boxing.playRow(rowList[boxing.rowIndex++])
        }
    }
}
