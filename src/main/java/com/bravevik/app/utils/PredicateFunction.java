package com.bravevik.app.utils;

import io.reactivex.functions.Function;

/**
 * Wraps a BooleanPrefReader so it can serve wherever an io.reactivex Function is expected.
 */
public final class PredicateFunction implements Function {
    public final kotlin.jvm.functions.Function1 function;

    public PredicateFunction(BooleanPrefReader function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        // A result that is not a Boolean fails here with ClassCastException.
        return (Boolean) function.invoke(obj);
    }
}
