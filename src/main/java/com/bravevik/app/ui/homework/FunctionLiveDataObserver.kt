/*
 * Adapts a VerifyAlertShower into a LiveData Observer, casting each emitted value to Boolean.
 * Equality and hash delegate to the wrapped function, so two adapters around the same function
 * count as one observer, for example when removing it.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionLiveDataObserver(private val function: VerifyAlertShower) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t as Boolean)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
