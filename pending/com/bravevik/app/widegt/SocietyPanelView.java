/*
 * Shows a panel of five share targets plus a cancel label and, on a tap, passes the current
 * SocietyData to a sharing routine for that target. The constructor inflates panel_society and
 * wires every item through addListeners. setSocietyData supplies the payload and an optional
 * PanelCloseListener, and must run before a tap, because with no data each target only closes the
 * panel. Within each target, shareType SHARE_TYPE_IMG takes the image route and any other value
 * takes the link route. Every tap, whether or not it shares anything, ends by setting the panel
 * GONE and then calling onClose with the tapped view's id.
 */
package com.bravevik.app.widegt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenratia.gkid.utils.UploadRecordCallback;

import androidx.core.os.BundleKt;

import com.fenratia.gkid.utils.BitmapUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.UploadRecordCallback;
import com.tencent.tauth.Tencent;
import com.bravevik.app.R;
import com.bravevik.app.utils.QqShareHelper;
import com.bravevik.app.utils.ShareUtils;

import java.io.File;
import java.util.Locale;

import kotlin.Pair;

@Deprecated
public class SocietyPanelView extends ConstraintLayout {
    private static final String TAG = "SocietyPanel";
    /**
     * Compared against SocietyData.shareType; every other value, SHARE_TYPE_LINK included, falls
     * into each target's link branch.
     */
    public static final int SHARE_TYPE_IMG = 1;

    public static final int SHARE_TYPE_LINK = 2;

    private SocietyPanelItemView vMoments;
    private SocietyPanelItemView vWeChat;
    private SocietyPanelItemView vDDing;
    private SocietyPanelItemView vQQ;
    private SocietyPanelItemView vMore;

    private TextView tvCancel;

    /**
     * Payload read at tap time by each target; it stays null until setSocietyData is called, and
     * the one-argument setter never clears it.
     */
    private SocietyData societyData;

    /**
     * Notified after the panel hides; may be null, in which case closing is silent.
     */
    private PanelCloseListener closeListener;

    public SocietyPanelView(Context context) {
        this(context, null);
    }

    public SocietyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The inflated layout must hold views with ids moments, wechat,
     * dding, qq, more and cancel, because addListeners dereferences each one right after lookup.
     */
    public SocietyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.panel_society, this, true);

        vMoments = findViewById(R.id.moments);
        vWeChat = findViewById(R.id.wechat);
        vDDing = findViewById(R.id.dding);
        vQQ = findViewById(R.id.qq);
        vMore = findViewById(R.id.more);

        tvCancel = findViewById(R.id.cancel);
        addListeners();
    }

    private void addListeners() {
        // Makes the same two calls as the vWeChat item, but with true as the final flag where
        // vWeChat passes false; the flag is the only difference between the two items.
        vMoments.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (societyData != null) {
                    if (societyData.shareType == SHARE_TYPE_IMG) {
                        ShareUtils.shareImageToWeChat(societyData.bitmap, true);
                    } else {
                        ShareUtils.shareLink(getContext(), societyData.url, societyData.scene, societyData.title,
                                societyData.content, societyData.bitmap, true);
                    }
                }

                // The panel is hidden before the listener is told, so onClose already sees it
                // GONE; this runs whether or not anything was shared.
                setVisibility(GONE);

                if (closeListener != null) {
                    closeListener.onClose(R.id.moments);
                }
            }
        });

        vWeChat.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (societyData != null) {
                    if (societyData.shareType == SHARE_TYPE_IMG) {
                        ShareUtils.shareImageToWeChat(societyData.bitmap, false);
                    } else {
                        ShareUtils.shareLink(getContext(), societyData.url, societyData.scene, societyData.title,
                                societyData.content, societyData.bitmap, false);
                    }
                }

                setVisibility(GONE);

                if (closeListener != null) {
                    closeListener.onClose(R.id.wechat);
                }
            }
        });

        vDDing.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (societyData != null) {
                    if (societyData.shareType == SHARE_TYPE_IMG) {
                        // getContext() is cast to Activity in both branches, so a panel built on a
                        // non-Activity context throws on this tap.
                        ShareUtils.shareImageToDingTalk((Activity) getContext(), societyData.bitmap);
                    } else {
                        ShareUtils.shareWebpageToDingTalk((Activity) getContext(), societyData.url,
                                societyData.title, societyData.content, societyData.bitmap);
                    }
                }

                setVisibility(GONE);

                if (closeListener != null) {
                    closeListener.onClose(R.id.dding);
                }
            }
        });

        vQQ.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (societyData != null) {
                    if (societyData.shareType == SHARE_TYPE_IMG) {
                        Activity context = (Activity) getContext();

                        Bitmap bitmap = societyData.bitmap;

                        // The bitmap is written to a new timestamped jpg in the cache share
                        // folder; at a clock of 123 ms the name is share-123.jpg, so taps in
                        // different milliseconds get different files.
                        AppFileUtils.getOrCreateCacheDir(context, "share");
                        String filename = String.format(Locale.CHINA, "share-%s.jpg", System.currentTimeMillis());
                        String filePath = AppFileUtils.getCacheFilePath(context, "share", filename);
                        BitmapUtils.saveBitmap(bitmap, filePath);
                        // Sharing proceeds only when the save produced a file; otherwise nothing
                        // is shared, yet the panel still closes below.
                        if (new File(filePath).exists()) {
                            // The URI handed to the share is built from the cache root plus
                            // share/filename, not from filePath.
                            Uri imgUri = Uri.parse(AppFileUtils.getCacheRoot(context) + "/share/" + filename);

                            QqShareHelper helper = (QqShareHelper) QqShareHelper.Companion.getInstanceLazy().getValue();
                            String imageUrl = imgUri.toString();
                            Tencent tencent = helper.getTencent();
                            // If the helper has no Tencent instance, the image is not shared and
                            // no error is raised.
                            if (tencent != null) {
                                // The four keys and their values, req_type and cflag included, are
                                // passed to shareToQQ exactly as listed.
                                Pair[] pairs = new Pair[4];
                                pairs[0] = new Pair<>("imageLocalUrl", imageUrl);
                                pairs[1] = new Pair<>("title", "\u793a\u4f8b\u5e94\u7528\u5206\u4eab");
                                pairs[2] = new Pair<>("req_type", 5);
                                pairs[3] = new Pair<>("cflag", 0);
                                tencent.shareToQQ(context, BundleKt.bundleOf(pairs), helper.uiListener);
                            }
                        }

                    } else {
                        Activity context = (Activity) getContext();

                        String url = societyData.url;
                        String scene = societyData.scene;
                        String title = societyData.title;
                        String content = societyData.content;

                        Bitmap bitmap = societyData.bitmap;
                        // Stays empty when there is no bitmap or the save fails, and the empty
                        // path is still passed on to the share calls below.
                        String imagePath = "";
                        if (bitmap != null) {
                            AppFileUtils.getOrCreateCacheDir(context, "share");
                            String filename = String.format(Locale.CHINA, "share-%s.jpg", System.currentTimeMillis());
                            String filePath = AppFileUtils.getCacheFilePath(context, "share", filename);
                            BitmapUtils.saveBitmap(bitmap, filePath);
                            if (new File(filePath).exists()) {
                                Uri imgUri = Uri.parse(AppFileUtils.getCacheRoot(context) + "/share/" + filename);
                                imagePath = imgUri.toString();
                            }
                        }

                        // There are three outcomes. A url accepted by isShareLink is shared
                        // directly. Any other non-empty url is resolved first when scene is set,
                        // or shortened when it is not, with UploadRecordCallback carrying title,
                        // content and imagePath onward. A null or empty url shares nothing.
                        if (ShareUtils.isShareLink(url)) {
                            ((QqShareHelper) QqShareHelper.Companion.getInstanceLazy().getValue()).shareToQq(context, url, title, content, imagePath);
                        } else if (!TextUtils.isEmpty(url)) {
                            if (!TextUtils.isEmpty(scene)) {
                                ShareUtils.resolveShareCode(context, url, scene, new UploadRecordCallback(context, title, content, imagePath));
                            } else {
                                ShareUtils.shortenUrl(context, url, new UploadRecordCallback(context, title, content, imagePath));
                            }
                        }
                    }
                }

                setVisibility(GONE);

                if (closeListener != null) {
                    closeListener.onClose(R.id.qq);
                }
            }
        });

        vMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (societyData != null) {
                    if (societyData.shareType == SHARE_TYPE_IMG) {
                        // Uses the same timestamped cache file naming as the vQQ item, then passes
                        // the file path to shareImageFile.
                        AppFileUtils.getOrCreateCacheDir(getContext(), "share");
                        String filename = String.format(Locale.CHINA, "share-%s.jpg", System.currentTimeMillis());
                        String filePath = AppFileUtils.getCacheFilePath(getContext(), "share", filename);
                        BitmapUtils.saveBitmap(societyData.bitmap, filePath);
                        ShareUtils.shareImageFile(getContext(), filePath);
                    } else {
                        // The resolved url is appended to content after one space, so content Hi
                        // and url abc become Hi abc, sent with title as text. The lambda reads
                        // societyData when it runs, so it sees whatever data is current at that
                        // moment.
                        ShareUtils.resolveShareCode(getContext(), societyData.url, societyData.scene, url -> {
                            String shortUrl = societyData.content + " " + url;
                            ShareUtils.shareText(getContext(), societyData.title, shortUrl);
                        });
                    }
                }

                setVisibility(GONE);

                if (closeListener != null) {
                    closeListener.onClose(R.id.more);
                }
            }
        });

        tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Cancel shares nothing; it only hides the panel and reports R.id.cancel.
                setVisibility(GONE);

                if (closeListener != null) {
                    closeListener.onClose(R.id.cancel);
                }
            }
        });
    }

    /**
     * A null argument is ignored, so the previous data stays; the close listener is not touched.
     */
    public void setSocietyData(SocietyData data) {
        if (data == null) return;
        this.societyData = data;
    }

    /**
     * Unlike the one-argument form, this overwrites both fields even with null, so null data turns
     * every target into close-only and a null listener silences onClose.
     */
    public void setSocietyData(SocietyData data, PanelCloseListener listener) {
        this.societyData = data;
        this.closeListener = listener;
    }

    /**
     * Mutable payload whose public fields the click handlers read directly. The image route reads
     * only bitmap; the link route reads url, scene, title and content, and bitmap too.
     */
    @Deprecated
    public static class SocietyData implements Parcelable {
        public int shareType;
        public String url;
        public String scene;
        public String title;
        public String content;
        public Bitmap bitmap;

        public SocietyData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shareType);
            dest.writeString(this.url);
            dest.writeString(this.scene);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeParcelable(this.bitmap, flags);
        }

        public SocietyData(Parcel in) {
            this.shareType = in.readInt();
            this.url = in.readString();
            this.scene = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            // Bitmap's class loader rebuilds the parcelled bitmap; a null written here reads back
            // as null.
            this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        }

        public static final Creator<SocietyData> CREATOR = new Creator<SocietyData>() {
            @Override
            public SocietyData createFromParcel(Parcel source) {
                return new SocietyData(source);
            }

            @Override
            public SocietyData[] newArray(int size) {
                return new SocietyData[size];
            }
        };
    }

    /**
     * Receives the id of the view that closed the panel: R.id.moments, wechat, dding, qq, more or
     * cancel.
     */
    public interface PanelCloseListener {
        void onClose(int id);
    }
}
