/*
 * Error callback for the preparing fetch that drops every throwable, null included.
 */
package app.homework.ui

object PreparingErrorIgnorer : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
    }
}
