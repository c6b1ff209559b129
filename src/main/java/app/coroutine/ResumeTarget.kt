/*
 * Declares what a resumable receiver offers: an optional context and a boolean resume attempt.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface ResumeTarget<in R : Any> {
    fun getContext(): CoroutineContext?
    fun tryResume(result: R?, extra: Any?): Boolean
}
