/*
 * A countdown progress bar: start resets progress to 0 and subscribes an RxJava interval that
 * ticks every 100 ms, maps each tick through CountdownMapper and hands the result to
 * PlayerEventCallbackDispatcher along with this bar. The running flag blocks a second start until
 * the stream completes or cancel disposes it. A disposed CompositeDisposable is replaced with a
 * new one on the next start.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.concurrent.TimeUnit;

import app.dispatch2.PlayerEventCallbackDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import app.listeners.CountdownMapper;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

public class BreakProgressBar extends ProgressBar {

    public static final int INITIAL_VALUE = 0;
    public final int tickMillis = 100;
    public CompositeDisposable disposable;
    public boolean running = false;
    public int durationSeconds = 20;


    public BreakProgressBar(Context context) {
        this(context, null);
    }

    public BreakProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreakProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Progress runs on a 0 to 100 scale whatever the duration.
        setMax(100);
    }

    public final void cancel() {
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        running = false;
    }

    public final void start(int durationSeconds, ProgressListener listener) {
        if (running) {
            return;
        }
        this.durationSeconds = durationSeconds;
        // 开启动画
        if (!running) {
            setProgress(INITIAL_VALUE);
            this.listener = listener;
            // Number of ticks in the countdown, e.g. 20 s gives 20 * 1000 / 100 = 200.
            int tick = durationSeconds * 1000 / tickMillis;
            if (disposable == null || disposable.isDisposed()) {
                disposable = new CompositeDisposable();
            }
            running = true;
            // take(tick + 1) lets through ticks 0 to tick, so 200 ticks yield 201 emissions, the
            // last about 20.1 s after start; completion clears running so start works again.
            disposable.add(Observable.interval(tickMillis, tickMillis, TimeUnit.MILLISECONDS)
                    .take(tick + 1)
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            running = false;
                        }
                    })
                    .map(new CountdownMapper(tick))
                    .subscribe(new PlayerEventCallbackDispatcher(this, 11)));
        }
    }

    public ProgressListener listener;

    public interface ProgressListener {
        void onProgressUpdate(int progress);
    }

}
