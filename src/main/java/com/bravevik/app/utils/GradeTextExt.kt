package com.bravevik.app.utils

import android.content.Context

/**
 * Display name of a grade code, the same text UiUtils.getGradeName gives; null for an unknown code.
 */
fun Int.toGradeText(context: Context): String? = UiUtils.getGradeName(this, context)
