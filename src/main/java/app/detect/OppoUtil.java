/*
 * Decides whether the app runs on a foldable whose Build.BRAND is "oppo" and whose large screen is
 * currently landscape. isFoldDevice asks a vendor feature manager class, loaded by reflection, for
 * the fold feature. isOppoLandLargeScreen combines brand, that feature, the shortest screen side
 * in dp and the orientation, then caches the answer in the static field so later calls skip every
 * check.
 */
package app.detect;

import android.os.Build;
import android.view.Display;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DelegatingActivity;

import java.lang.reflect.Method;

public final class OppoUtil {
    public static Boolean oppoLandLargeScreen;

    public static boolean isFoldDevice() {
        boolean result = false;

        // Where that class or method is absent, the reflective lookup throws and the method
        // returns false.
        try {
            Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Method method = clazz.getMethod("getInstance");
            Object featureConfigManager = method.invoke((Object)null);
            method = clazz.getDeclaredMethod("hasFeature", String.class);
            Object hasFeature = method.invoke(featureConfigManager, "oplus.hardware.type.fold");
            if (hasFeature instanceof Boolean) {
                result = (Boolean)hasFeature;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isOppoLandLargeScreen(DelegatingActivity activity) {
        // Once set, the first computed answer is returned for the life of the process, even if the
        // activity later rotates.
        Boolean cached = oppoLandLargeScreen;
        if (cached != null) {
            return cached;
        }
        boolean result = true;

        try {
            boolean isLandLargeScreen;
            boolean isOppoDevice = "oppo".equalsIgnoreCase(Build.BRAND);
            if (isOppoDevice && isFoldDevice()) {
                boolean isLargeScreen;
                if (activity != null) {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    int sdkInt = Build.VERSION.SDK_INT;
                    int height = sdkInt >= 23 ? display.getMode().getPhysicalHeight() : 0;
                    int width = sdkInt >= 23 ? display.getMode().getPhysicalWidth() : 0;
                    float densityDpi = activity.getResources().getConfiguration().densityDpi;
                    // 最短边换算为 dp 后不小于 600 视为大屏
                    isLargeScreen = (int) (Math.min(height, width) / densityDpi * 160.0F) >= 600;
                } else {
                    isLargeScreen = false;
                }

                if (isLargeScreen) {
                    boolean isLandScape;
                    if (activity != null) {
                        int orientation = activity.getResources().getConfiguration().orientation;
                        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                        // For rotation 0 or 2, any orientation other than 1 (portrait) counts as
                        // landscape; for rotation 1 or 3, any orientation other than 2 (landscape)
                        // counts.
                        switch (rotation) {
                            case 0:
                            case 2:
                                isLandScape = orientation != 1;
                                break;
                            case 1:
                            case 3:
                                isLandScape = orientation != 2;
                                break;
                            default:
                                isLandScape = false;
                                break;
                        }
                    } else {
                        isLandScape = false;
                    }

                    isLandLargeScreen = isLandScape;
                } else {
                    isLandLargeScreen = false;
                }
            } else {
                isLandLargeScreen = false;
            }

            oppoLandLargeScreen = isLandLargeScreen;
            LogUtils.debug("OppoUtil", "isOppoLandLargeScreen(): oppoLandLargeScreen = [" + oppoLandLargeScreen + "]");
        } catch (Exception e) {
            // On an exception the cache stays unset, so this call returns false and the next call
            // retries.
            LogUtils.exception("OppoUtil", e);
        }

        Boolean value = oppoLandLargeScreen;
        // result is always true here, so this returns the cached flag, or false when it is unset.
        return value == null || !value.booleanValue() ? false : result;
    }
}
