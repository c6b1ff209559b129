/*
 * Loading, success-with-data or error-with-message states; Error defaults to a check-your-network
 * message.
 */
package com.bravevik.app.ui.homework

sealed class ResultState<out T> {
    class Loading<out T> : ResultState<T>()
    class Success<out T>(val data: T) : ResultState<T>()
    class Error<out T>(val msg: String = "请检查网络") : ResultState<T>()
}
