/*
 * Holds shared, thread-visible flags for the homework request currently being handled.
 */
package com.bravevik.app.ui.homework

// ==================== 并发控制状态（volatile 保证跨线程可见性） ====================
object RequestState {
    // 正在处理的请求标识（releaseId + date）
    @Volatile
    @JvmField
    var request: Request? = null

    // 是否有正在进行的请求
    @Volatile
    @JvmField
    var loading: Boolean = false

    /**
     * This is a data class, so requests with equal releaseId and date compare equal.
     */
    data class Request(val releaseId: Int, val date: String?)
}
