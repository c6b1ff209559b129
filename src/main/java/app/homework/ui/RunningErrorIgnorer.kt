/*
 * Error callback for the running fetch that drops every throwable, null included.
 */
package app.homework.ui

object RunningErrorIgnorer : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
    }
}
