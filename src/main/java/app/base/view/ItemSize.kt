/*
 * Mutable width and height pair, both defaulting to zero.
 */
package app.base.view

data class ItemSize(var width: Int = 0, var height: Int = 0)
