/*
 * Returns a file's MD5, computed once through AppFileUtils and then cached in preferences under
 * 'md5:' plus the path. An empty or missing cached value triggers a new computation. The key is
 * the path alone, so a changed file keeps the cached digest until saveMd5 overwrites it.
 */
package com.fenratia.gkid.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class Md5Utils {

    public Md5Utils() {
        new DownloadUtil();
    }

    public static String getFileMd5(Context context, String file) {
        String md5 = PrefsUtil.getString(context, "md5:" + file, null);
        if (TextUtils.isEmpty(md5)) {
            md5 = AppFileUtils.md5OfFile(new File(file));
            saveMd5(context, file, md5);
        }
        return md5;
    }

    public static void saveMd5(Context context, String file, String md5) {
        PrefsUtil.putString(context, "md5:" + file, md5);
    }
}
