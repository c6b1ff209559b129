package app.listeners;

import io.reactivex.functions.Function;

public final class CountdownMapper implements Function {
    public final int limit;

    public CountdownMapper(int limit) {
        this.limit = limit;
    }

    // Maps the emitted tick index to the count that is still left.
    @Override
    public final Object apply(Object o) {
        Long l = (Long) o;
        return limit - (l + 1L);
    }
}
