/*
 * Error callback that discards every throwable it receives, null included.
 */
package app.homework.ui

object CompletedErrorIgnorer : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
    }
}
