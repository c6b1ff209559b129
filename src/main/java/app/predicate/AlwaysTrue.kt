/*
 * Fits wherever a no-argument or one-argument predicate is expected, and ignores its input.
 */
package app.predicate

/**
 * 一个总是返回`true`的函数。
 *
 */
object AlwaysTrue: () -> Boolean, (Any) -> Boolean {

    override operator fun invoke(): Boolean {
        return true
    }

    override operator fun invoke(ignored: Any): Boolean {
        return true
    }

}
