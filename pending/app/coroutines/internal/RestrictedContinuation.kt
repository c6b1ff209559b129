/*
 * Base for continuations whose context is always EmptyCoroutineContext.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {
    final override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        // A null completion passes; a completion with any other context makes construction throw
        // IllegalArgumentException.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
}
