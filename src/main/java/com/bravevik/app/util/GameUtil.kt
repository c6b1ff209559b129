package com.bravevik.app.util

import com.bravevik.app.utils.AppCommonUtils
import com.google.gson.Gson
import java.util.Random

/**
 * Shared helpers for the drill games: one random source and the app-wide Gson.
 */
object GameUtil {
    val random = Random()

    /** Same source as [random]. */
    val rndCompat: Random get() = random

    val gloGson: Gson get() = AppCommonUtils.gson
}
