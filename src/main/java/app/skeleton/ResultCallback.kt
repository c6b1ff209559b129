/*
 * Single-method callback that receives one result value of type T.
 */
package app.skeleton

interface ResultCallback<T> {
    fun onResult(data: T)
}
