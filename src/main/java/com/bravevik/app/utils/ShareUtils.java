package com.bravevik.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bravevik.app.App;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ShareCodeReq;
import com.fenratia.gkid.network.user.ShortUrlReq;
import com.fenratia.gkid.utils.BitmapUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.Locale;

import app.geometry.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Share helpers: WeChat (open SDK), DingTalk (system share to its package), the system chooser,
 * and the share-code / short-link round trips of NetworkApi.
 */
public final class ShareUtils {
    private static final String TAG = "ShareUtils";
    private static final String DINGTALK_PACKAGE = "com.alibaba.android.rimet";
    private static final int THUMB_SIZE = 150;

    private ShareUtils() {
    }

    /** Receives a resolved URL (share-code link, short link or long link). */
    public interface ShareCallback {
        void onUrlReady(String url);
    }

    /** A link to the app's own H5 download page, which carries ts_channel and similar parameters. */
    public static boolean isAppUrl(String url) {
        return url != null && url.startsWith(NetworkApi.getInstance().getH5TzyDLBaseUrl());
    }

    /** A short link made by createShortUrl: an http(s) link carrying its code in "s". */
    public static boolean isShareLink(String url) {
        return !TextUtils.isEmpty(shortCodeOf(url));
    }

    private static String shortCodeOf(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        try {
            return Uri.parse(url.trim()).getQueryParameter("s");
        } catch (Exception e) {
            return null;
        }
    }

    /** Appends the user's share code for scene as ts_channel, shortens the link and hands it on. */
    public static void resolveShareCode(Context context, String url, String scene, ShareCallback callback) {
        NetworkApi.getInstance().getShareCode(new ShareCodeReq(scene))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getCode() != null && rsp.getCode() == 0 && rsp.getData() != null) {
                        String link = url + (url.contains("?") ? "&" : "?")
                                + "ts_channel=" + rsp.getData().getShare_code();
                        shortenUrl(context, link, callback);
                    }
                }, e -> LogUtils.exception(TAG, e));
    }

    public static void shortenUrl(Context context, String url, ShareCallback callback) {
        NetworkApi.getInstance().createShortUrl(new ShortUrlReq(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getData() != null && callback != null) {
                        callback.onUrlReady(rsp.getData().getShort_url());
                    }
                }, e -> LogUtils.exception(TAG, e));
    }

    /** Looks up the long link behind a short link. */
    public static void resolveLongUrl(Context context, String url, ShareCallback callback) {
        NetworkApi.getInstance().getLongUrl(shortCodeOf(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getData() != null && callback != null) {
                        callback.onUrlReady(rsp.getData().getLong_url());
                    }
                }, e -> LogUtils.exception(TAG, e));
    }

    public static void shareImageToWeChat(Bitmap bitmap, boolean timeline) {
        if (bitmap == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.setThumbImage(thumbOf(bitmap));
        sendToWeChat(message, "img", timeline);
    }

    public static void shareWebpageToWeChat(Bitmap bitmap, String url, String title, String content, boolean timeline) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = content;
        if (bitmap != null) {
            message.setThumbImage(thumbOf(bitmap));
        }
        sendToWeChat(message, "webpage", timeline);
    }

    /** Shares url to WeChat as a web page, after adding the share code (or only shortening it without a scene). */
    public static void shareLink(Context context, String url, String scene, String title, String content,
                                 Bitmap bitmap, boolean timeline) {
        ShareCallback share = link -> shareWebpageToWeChat(bitmap, link, title, content, timeline);
        if (TextUtils.isEmpty(scene)) {
            shortenUrl(context, url, share);
        } else {
            resolveShareCode(context, url, scene, share);
        }
    }

    private static void sendToWeChat(WXMediaMessage message, String type, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        AppUtils.getWxApi(App.getContext()).sendReq(req);
    }

    private static Bitmap thumbOf(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
    }

    public static void shareImageToDingTalk(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String path = saveShareImage(activity, bitmap);
        Intent intent = imageIntent(activity, path);
        intent.setPackage(DINGTALK_PACKAGE);
        startShare(activity, intent);
    }

    public static void shareWebpageToDingTalk(Activity activity, String url, String title, String content, Bitmap bitmap) {
        Intent intent = textIntent(title, content + " " + url);
        intent.setPackage(DINGTALK_PACKAGE);
        startShare(activity, intent);
    }

    /** System share sheet for an image file. */
    public static void shareImageFile(Context context, String path) {
        startShare(context, Intent.createChooser(imageIntent(context, path), null));
    }

    /** System share sheet for text. */
    public static void shareText(Context context, String title, String text) {
        startShare(context, Intent.createChooser(textIntent(title, text), title));
    }

    private static String saveShareImage(Context context, Bitmap bitmap) {
        AppFileUtils.getOrCreateCacheDir(context, "share");
        String path = AppFileUtils.getCacheFilePath(context, "share",
                String.format(Locale.CHINA, "share-%s.jpg", System.currentTimeMillis()));
        BitmapUtils.saveBitmap(bitmap, path);
        return path;
    }

    private static Intent imageIntent(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context.getApplicationContext(),
                context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Intent textIntent(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static void startShare(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // No app takes the share (e.g. DingTalk not installed).
            LogUtils.exception(TAG, e);
        }
    }
}
