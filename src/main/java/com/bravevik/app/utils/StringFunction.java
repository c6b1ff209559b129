package com.bravevik.app.utils;

import io.reactivex.functions.Function;

/**
 * Wraps a StringPrefReader so it can serve wherever an io.reactivex Function is expected.
 */
public final class StringFunction implements Function {
    public final kotlin.jvm.functions.Function1 function;

    public StringFunction(StringPrefReader function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        // A result that is not a String fails here with ClassCastException.
        return (String) function.invoke(obj);
    }
}
