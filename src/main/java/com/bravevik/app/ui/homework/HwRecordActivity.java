/*
 * Recording screen with a running timer and a one-shot upload button. Tapping upload checks the
 * network, submits a DelayedRetryRunnable to the UploadInfoHelper singleton's background executor,
 * and locks the button through the uploading flag. A once-per-second interval subscription drives
 * the timer handler.
 */
package com.bravevik.app.ui.homework;

import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DelayedRetryRunnable;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import java.util.concurrent.TimeUnit;

import app.dispatch2.AccountResultCallbacks;
import app.listeners.ClickDispatcher;
import io.reactivex.Observable;

public class HwRecordActivity extends BaseActivity {
    public TextView timerText;
    public TextView uploadButton;
    public boolean uploading = false;

    @Override
    public final void findViews() {
        super.findViews();

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftClickListener(new ClickDispatcher(this, 7));

        timerText = findViewById(R.id.timerText);
        uploadButton = findViewById(R.id.uploadButton);
        uploadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(HwRecordActivity.this)) {
                    toastShort("无网络连接！");
                    return;
                }
                // Backs up the disabled button: once an upload has started on this screen, further
                // taps only show a toast.
                if (uploading) {
                    toastShort("已开启上传，请勿重复点击！");
                    return;
                }
                // 初始上传
                UploadInfoHelper uploadHelper = UploadInfoHelper.getInstance();
                DelayedRetryRunnable uploadTask = new DelayedRetryRunnable(uploadHelper, 0L, HwRecordActivity.this);
                uploadHelper.backgroundExecutor.submit(uploadTask);
                uploadButton.setText("上传中");
                uploadButton.setEnabled(false);
                uploading = true;
            }
        });

        // Emits 0, 1, 2 and so on, the first at once and then every 1000 ms. With no observeOn,
        // RxJava delivers these on its computation scheduler.
        Observable<Long> timer = Observable.interval(0, 1000, TimeUnit.MILLISECONDS);
        addDisposable(timer.subscribe(new AccountResultCallbacks(this, 16)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hw_record;
    }
}
