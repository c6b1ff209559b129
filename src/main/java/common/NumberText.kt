package common

/** Formats the number without a trailing ".0", e.g. 3.0 -> "3", 2.5 -> "2.5". */
fun Float.strip0(): String {
    val text = toString()
    return if (text.endsWith(".0")) text.dropLast(2) else text
}
