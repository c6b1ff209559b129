package com.bravevik.app.utils;

/**
 * Wraps a BooleanPrefReader so it can serve wherever a qg.o_2 is expected.
 */
public final class PredicateFunction implements qg.o_2 {
    public final zh.l_2 function;

    public PredicateFunction(BooleanPrefReader function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        zh.l_2 function = this.function;
        ai.l_2.g(function, "$tmp0");
        // A result that is not a Boolean fails here with ClassCastException.
        return (Boolean) function.invoke(obj);
    }
}
