/*
 * Error callback that discards the throwable without logging or any user feedback.
 */
package recordstats

object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
