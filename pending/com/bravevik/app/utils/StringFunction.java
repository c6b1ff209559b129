package com.bravevik.app.utils;

/**
 * Wraps a StringPrefReader so it can serve wherever a qg.o_2 is expected.
 */
public final class StringFunction implements qg.o_2 {
    public final zh.l_2 function;

    public StringFunction(StringPrefReader function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        zh.l_2 function = this.function;
        ai.l_2.g(function, "$tmp0");
        // A result that is not a String fails here with ClassCastException.
        return (String) function.invoke(obj);
    }
}
