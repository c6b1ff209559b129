/*
 * Holds process-wide static festival state: the last config response and whether it was shown.
 */
package app.detect;

import com.fenratia.gkid.network.gsport.FestivalConfigRsp;

/**
 * 节日对象存储
 */
public final class FestivalConfigHolder {
    public static boolean festivalShown;
    public static FestivalConfigRsp festivalConfig;
}
