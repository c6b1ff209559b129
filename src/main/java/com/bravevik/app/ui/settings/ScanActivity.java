/*
 * QR code scanner that reads codes from the camera preview or from a picture picked in the album,
 * then routes each decoded text. Camera scanning starts in onStart once the camera permission is
 * granted and stops in onStop, and the library reports codes through onScanQRCodeSuccess.
 * handleScanResult resolves share links to a long URL, turns away hosts outside the accepted
 * domains and passes the rest to processUrl. processUrl either posts a StatusMessage over EventBus
 * for team or class codes or opens the URL in WebActivity; after a rejection it restarts spotting
 * so the user can try again.
 */
package com.bravevik.app.ui.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.utils.ImagePicker;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.PermissionDialog;

import app.settings.StatusMessage;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    public static final int DEFAULT_TYPE = 0;

    public ZXingView scanView;
    public ImageView backButton;
    public ImageView albumButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public final void findViews() {
        super.findViews();
        backButton = findViewById(R.id.back_btn);
        albumButton = findViewById(R.id.album_btn);
        scanView = findViewById(R.id.ScanView);
        // The activity itself is the scan delegate, so decoded codes arrive in
        // onScanQRCodeSuccess.
        scanView.setDelegate(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("from");
    }


    @Override
    public final void setListeners() {
        super.setListeners();
        // The picker callback returns Unit because it is a Kotlin function type; the chosen image
        // Uri goes to scanQrFromPicture.
        ImagePicker imagePicker = new ImagePicker(ScanActivity.this, result -> {
            // A cancelled pick gives null and scans nothing.
            if (result != null) {
                scanQrFromPicture(result);
            }
            return kotlin.Unit.INSTANCE;
        });
        // 设置返回按钮的监听器
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                finish(); // 调用finish() 结束当前Activity
            }
        });

        albumButton.setOnClickListener(new ButtonClickListener(imagePicker));
    }

    @Override
    public final void setLightStatusBar() {
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.lightStatusBar = true;
        builder.apply();
    }



    @Override
    public final void onStart() {
        super.onStart();
        // Asking in onStart checks the permission every time the screen becomes visible; a refusal
        // closes the screen rather than leaving an idle preview.
        PermissionDialog.requestPermission(this,
                new String[]{Manifest.permission.CAMERA},
                (immediatelyGranted, showAlert, granted) -> {
                    if (granted) {
                        scanView.startSpotAndShowRect();
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public final void onStop() {
        // The camera is stopped before super.onStop so it is released while the screen is hidden;
        // onStart starts spotting again.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    public final void processUrl(String url) {
        LogUtils.info("ScanActivity", "procLongUrl:" + url);
        // These checks are repeated here because processUrl also receives the long URL resolved
        // from a share link, which handleScanResult has not host-checked.
        if (TextUtils.isEmpty(url) || !isKnownHost(url)) {
            toastShort("无法识别此二维码");
            // resume scanning
            scanView.startSpot();
        } else {
            String teamId = null;
            try {
                // A parse failure is logged and leaves the id null; with both ids null the URL
                // falls through to the web page branch.
                teamId = Uri.parse(url).getQueryParameter("team_id");
            } catch (Exception e) {
                LogUtils.exception("ScanActivity", e);
            }

            String clsId = null;
            try {
                clsId = Uri.parse(url).getQueryParameter("jc");
            } catch (Exception e) {
                LogUtils.exception("ScanActivity", e);
            }

            LogUtils.info("ScanActivity", "scan teamId : " + teamId + " clsId: " + clsId);
            // When both ids are present the class id wins: jc gives code 2 and team_id gives code
            // 1. Example: a query of team_id=7&jc=abc posts code 2 with message "abc".
            if (!TextUtils.isEmpty(teamId) || !TextUtils.isEmpty(clsId)) {
                StatusMessage message = new StatusMessage();
                if (!TextUtils.isEmpty(clsId)) {
                    message.code = 2;
                    message.message = clsId;
                } else if (!TextUtils.isEmpty(teamId)) {
                    message.code = 1;
                    message.message = teamId;
                }

                // Without a network the message is not posted; dismissing the alert restarts
                // spotting and the scan frame so the user can scan again.
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    new AlertDialog.Builder(this, com.ss.bytertc.R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setMessage("请求失败，请检查网络")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setOnDismissListener(dialog -> {
                                scanView.startSpotAndShowRect();
                            })
                            .show();
                } else {
                    // The message is posted before the screen finishes, so an EventBus subscriber
                    // that listens for it handles the join.
                    org.greenrobot.eventbus.EventBus.getDefault().post(message);
                    finish();
                }
            } else {
                // A known host with neither id opens as an ordinary web page.
                WebActivity.startWebActivity(this, url, null);
                finish();
            }
        }
    }

    private static boolean isKnownHost(String url) {
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("partner-site.example") || host.endsWith(".partner-site.example")
                || host.equals("main-site.example") || host.endsWith(".main-site.example");
    }

    @Override
    public final void onScanQRCodeSuccess(String result) {
        handleScanResult(result);
    }

    /** The scan screen shows no hint for dark surroundings. */
    @Override
    public final void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public final void onScanQRCodeOpenCameraError() {
        LogUtils.error("ScanActivity", "open camera error");
    }

    public final void handleScanResult(String result) {
        LogUtils.info("ScanActivity", "onScanQRCodeSuccess:" + result);
        if (TextUtils.isEmpty(result)) {
            toastShort("无法识别此二维码");
            // resume scanning
            scanView.startSpot();
        } else if (ShareUtils.isShareLink(result)) {
            // Share links are tested before the host check because their target is known only
            // after ShareUtils resolves them; the long URL is then checked in processUrl.
            ShareUtils.resolveLongUrl(this, result, this::processUrl);
        } else if (!isKnownHost(result)) {
            toastShort("无法识别此二维码");
            // resume scanning
            scanView.startSpot();
        } else {
            processUrl(result);
        }
    }

    /**
     * Decoding runs on the io scheduler because loading and scanning the bitmap block; results are
     * observed on the main thread so handleScanResult can touch views and start activities. Errors
     * reach onError, which logs them with their message.
     */
    public final void scanQrFromPicture(Uri uri) {
        Observable
                .create(e -> {
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(this, uri);
                    UZResult<String> resultText = Utils.syncScanQRCodeReturnResult(bitmap);
                    boolean success = resultText.isSuccess();
                    if (success) {
                        String result = resultText.getResult();
                        e.onNext(result);
                        e.onComplete();
                    } else {
                        int errorCode = resultText.getErrorCode();
                        // Each failure kind gets its own exception message: no image, no QR code,
                        // or any other error code.
                        if (UZResult.ERROR_NO_IMAGE == errorCode) {
                            e.onError(new Exception("请选择正确的图片"));
                            e.onComplete();
                        } else {
                            if (UZResult.ERROR_NO_QRCODE == errorCode) {
                                e.onError(new Exception("无法识别此二维码，请重新选择"));
                            } else {
                                e.onError(new Exception("出现未知异常，请重新选择"));
                            }
                            e.onComplete();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                    }

                    @Override
                    public final void onNext(Object o) {
                        String url = (String) o;
                        handleScanResult(url);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        LogUtils.errorWithThrowable("ScanActivity", "scanQrCodeFromPic err : ", e);
                    }

                    @Override
                    public final void onComplete() {
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled; a result without a data Uri shows a toast
        // instead of scanning.
        if (resultCode == RESULT_OK) {
            // result of picking an image
            if (requestCode == 2) {
                if (data == null || data.getData() == null) {
                    toastShort("请选择图片");
                } else {
                    scanQrFromPicture(data.getData());
                }
            }
        }
    }
}
