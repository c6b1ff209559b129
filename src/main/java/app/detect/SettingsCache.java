/*
 * Static cache of user settings. Each getter reads its preference on first use, through PrefsUtil
 * or a SharedPreferences file, and then returns the cached value until the process ends, so later
 * writes that bypass these fields are not seen. Two helpers for view offsets and asset text sit
 * alongside and share no state with the cache.
 */
package app.detect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.network.gsport.CZUserSettingsRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设置类
 */
public final class SettingsCache {
    public static String rankAuthority;
    public static String shareCode;
    public static Integer cameraId;
    public static Boolean mainFlag;
    public static Boolean screenCapWithUi;
    public static Boolean cachedFlag;
    /** The "personalRecommend" preference, cached after its first read. */
    public static Boolean personalRecommend;
    public static Float moveSpeed;
    public static Integer cachedInt;
    public static MusicMode musicMode;
    /** Last app version whose startup work ran, as stored under "version" (see TaskRunner). */
    public static String latestVersion;

    static {
        new ConcurrentHashMap<>();
    }

    public static int getCameraId(Context context) {
        if (cameraId == null) {
            // Defaults to camera id 1 when "cameraID" was never stored.
            cameraId = PrefsUtil.getInt(1, "cameraID", context);
        }
        return cameraId;
    }

    public static Float getMoveSpeed(Context context) {
        if (moveSpeed == null) {
            // Reads from the "Settings" preferences file in mode 0 (private); a missing key gives
            // 1.0.
            SharedPreferences sp = context.getSharedPreferences("Settings", 0);
            moveSpeed = sp.getFloat("moveSpeed", 1.0F);
        }

        return moveSpeed;
    }

    public static MusicMode getMusicMode(Context context) {
        if (musicMode == null) {
            // valueOf throws IllegalArgumentException if the stored string isn't exactly all,
            // noBgm or onlyVoice, and nothing is cached then.
            musicMode = MusicMode.valueOf(PrefsUtil.getString(context, "musicMode", "all"));
        }

        return musicMode;
    }

    public static String getRankAuthority(Context context) {
        // Not cached: the stored JSON is parsed on every call, and null is returned when nothing
        // is stored or parsing fails.
        String settingStr = PrefsUtil.getString(context, "user.setting", null);
        LogUtils.info("GSportUtils", "getRank_authority: settingStr = " + settingStr);
        if (!TextUtils.isEmpty(settingStr)) {
            try {
                CZUserSettingsRsp.DataBean setting = (CZUserSettingsRsp.DataBean) (new Gson()).fromJson(settingStr, CZUserSettingsRsp.DataBean.class);
                return setting.getRank_authority();
            } catch (Exception exception) {
                LogUtils.exception("GSportUtils", exception);
            }
        }

        return null;
    }

    /**
     * Sums getX or getY of the view and of each ancestor up to, but not including, layout, giving
     * the offset in layout's coordinates. Example: a view at y 20 in a group at y 100 inside
     * layout gives 120. If layout is not an ancestor, the sum runs up to the first parent that
     * isn't a View.
     */
    public static float getViewOffset(ConstraintLayout layout, View view, boolean isX) {
        float value = 0.0F;
        if (isX) {
            value += view.getX();
        } else {
            value += view.getY();
        }

        if (view.getParent() != null && view.getParent() instanceof View) {

            if (view.getParent() == layout) {
                return value;
            } else {
                View parentView = (View) view.getParent();
                value += getViewOffset(layout, parentView, isX);
                return value;
            }
        }
        return value;
    }
    public static String getShareCode(Context context) {
        if (shareCode == null) {
            shareCode = PrefsUtil.getString(context, "share_code", null);
        }

        return shareCode;
    }


    /**
     * Caches the personalised-recommendation switch and stores it under "personalRecommend", the
     * key PersonalActivity reads on first open.
     */
    public static void setPersonalRecommend(Context context, boolean enabled) {
        personalRecommend = enabled;
        PrefsUtil.putBoolean(context, "personalRecommend", enabled);
    }

    public static boolean isScreenCapWithUi(Context context) {
        if (screenCapWithUi == null) {
            // A missing key defaults to true.
            screenCapWithUi = PrefsUtil.getBoolean(context, "screencapWithUI", true);
        }

        return screenCapWithUi;
    }


    public static String readAssetText(Context context, String path) {
        StringBuilder sb = new StringBuilder();

        AssetManager am = context.getAssets();
        // Lines are joined without separators, so a multi-line file becomes one line; on
        // IOException the text read so far, possibly empty, is returned.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(path)))) {
            String line;

            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
    public  enum MusicMode {
        all,
        noBgm,
        onlyVoice;

        private MusicMode() {
        }
    }

}
