/*
 * Walks an array in order, turning a read past the end into NoSuchElementException.
 */
package app.math

internal class ArrayIterator<out T>(val array: Array<out T>) : Iterator<T> {
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so index stays at array.size.
            index -= 1
            throw NoSuchElementException(e.message)
        }
    }
}
