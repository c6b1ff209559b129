/*
 * Counts down from a given number of seconds and fills two side-by-side progress bars from 0 to
 * 100 as the time runs out. startAnimProgress stores the length and the listener, then starts an
 * RxJava interval stream that emits remaining tenths of a second. Each tick moves to the UI thread
 * through post and updates both bars. The listener is told the whole seconds left at every tenth
 * tick, and also at every fifth tick while a second or more remains.
 */
package com.fenratia.gsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.fenratia.gsportuibase.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Inflates its two bars into itself; the countdown length in seconds is kept in MAX.
 */
public class BiProgressBar extends LinearLayout {
    private ProgressBar pbLeft;
    private ProgressBar pbRight;

    private int MAX = 20;
    private int interval = 100;

    private CompositeDisposable countDownDisposable;

    public BiProgressBar(Context context) {
        super(context);
        initView();
    }

    public BiProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BiProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_bi_progressbar,this,true);
        pbLeft = findViewById(R.id.bi_progress_left);
        pbRight = findViewById(R.id.bi_progress_right);
    }


    private void onProgressUpdate(Long progress) {
        // Turns remaining ticks into percent elapsed; with MAX 20, 199 remaining gives
        // (200-199)*10/20 = 0 and 0 remaining gives 100.
        int currentProgress = (int) ((MAX * 10 - progress)*10/MAX);
        pbLeft.setProgress(currentProgress);
        pbRight.setProgress(currentProgress);
        // Notify every 10 ticks, and every 5 ticks once 10 or more remain
        boolean update = progress % 10 == 0 || ((progress % 5 == 0 && progress >= 10));
        if (listener != null && update) {
            // Ticks are tenths of a second, so 190 and 195 both report 19.
            listener.onProgressUpdate(progress.intValue()/10);
        }
    }

    private void startAnimation() {
        // Tick count for the whole run; with MAX 20 and a 100 ms interval that is 200.
        int progressSize = MAX*1000/interval;
        // Makes a new container after cancelAnimIfNeed, since a disposed composite would dispose
        // anything added to it at once.
        if (countDownDisposable == null || countDownDisposable.isDisposed()) {
            countDownDisposable = new CompositeDisposable();
        }
        // Adds a stream without stopping one already running, so a second start before cancelling
        // runs both.
        countDownDisposable.add(getCountDownDispose(progressSize));
    }

    public void cancelAnimIfNeed() {
        if (countDownDisposable == null) {
            return;
        }
        if (!countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    private Disposable getCountDownDispose(int totalCount) {
        return Observable.interval(interval, interval, TimeUnit.MILLISECONDS)
                .take(totalCount+1)
                .map(aLong -> totalCount - (aLong + 1))
                .subscribe(this::onCountdownTick);
    }

    public void onCountdownTick(Long tick) {
        // Drops the final -1 emitted by the map.
        if (tick < 0)return ;
        post(() -> onProgressUpdate(tick));
    }

    public void startAnimProgress(int max,Listener l) {
        if (l == null)
            return;
        this.MAX = max;
        listener = l;
        startAnimation();
    }

    private Listener listener;

    public interface Listener{
        void onProgressUpdate(int currentSeconds);
    }
}
