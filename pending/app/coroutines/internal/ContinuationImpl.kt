/*
 * Gives a continuation a coroutine context, taken from its completion by default, and caches the
 * continuation the context's interceptor returns. intercepted() fills that cache on its first
 * call, and releaseIntercepted() hands a distinct cached continuation back to the interceptor and
 * then marks the cache with CompletedContinuation.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    // 这里的 Context 是通过 Continuation 的 getContext 获取的，表示协程所持有的 Context 环境
    // 这个构造函数意味着，通过 Continuation 启动一个协程就会持有其 Context
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = _context!!

    // 用上下文中的 ContinuationInterceptor 拦截当前 Continuation 并缓存结果，没有拦截器时返回自身
    @Transient
    private var intercepted: Continuation<Any?>? = null
    public fun intercepted(): Continuation<Any?> =
        intercepted
                ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                    .also { intercepted = it }

    public override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // A cached value identical to this means no interceptor wrapped it, so there is nothing to
        // hand back.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
