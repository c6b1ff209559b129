/*
 * Wraps a plain function as a LiveData Observer and forwards each value to it. Equality and hash
 * code follow the wrapped function, so two adapters around the same function count as the same
 * observer.
 */
package app.homework.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(f: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    private val function: Function1<Any?, Unit> = f

    override fun getFunctionDelegate(): Function1<Any?, Unit> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
