/*
 * Pairs two switches, one for battery and one for background.
 */
package app.run

data class Setting(
    val battery: Boolean,
    val background: Boolean
)
