package util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * At most one decimal, without a trailing zero: 2.0 gives "2", 2.25 gives "2.2" (half-even).
 */
fun Float.formatNumber(): String =
    DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(this)
