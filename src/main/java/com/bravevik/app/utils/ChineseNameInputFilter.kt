/*
 * Accepts a typed or pasted chunk only if all of it is "•", ASCII letters, underscores or CJK
 * ideographs in U+4E00–U+9FA5; otherwise the whole chunk is dropped.
 */
package com.bravevik.app.utils

import android.text.InputFilter
import android.text.Spanned

class ChineseNameInputFilter : InputFilter {
    private val nameRegex = Regex(
        "^[•A-Za-z\\u4E00-\\u9FA5_]+$"
    )
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned?,
        dstart: Int, dend: Int
    ): CharSequence {
        // The whole source is matched, not just start to end. Example: typing "Li2" is rejected
        // entirely because of the "2". A deletion arrives as an empty source, fails the +
        // quantifier and returns "", so the deletion still happens.
        return if (nameRegex.matches(source)) source else ""
    }
}
