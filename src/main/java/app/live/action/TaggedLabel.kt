/*
 * Pairs a nullable label with a kind; toString gives the label in angle brackets only for kind 1,
 * otherwise the default.
 */
package app.live.action

internal class TaggedLabel(
    val label: String?,
    val kind: Int
) {

    override fun toString(): String {
        when (kind) {
            1 -> {
                return "<${label}>"
            }

            else -> return super.toString()
        }
    }

}
