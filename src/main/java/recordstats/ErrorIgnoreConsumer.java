/*
 * RxJava error consumer that swallows every Throwable, so failures leave no trace.
 */
package recordstats;

import io.reactivex.functions.Consumer;

/**
 *
 * 静默消费异常
 */
public final class ErrorIgnoreConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        // Ignore throwable
    }
}
