/*
 * Static formatting and parsing helpers, plus per-screen cache timestamps kept in preferences
 * under "cache.business." followed by a tag. Number formatting uses Locale.CHINA so output doesn't
 * change with the device locale. Grade names come from string arrays, a fixed string or
 * ClassGradeFragment's parallel code tables, chosen by the range of the index.
 */
package com.bravevik.app.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.home.handlers.MeTabFragment;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.homework.HomeworkTabFragment;
import com.bravevik.app.ui.user.ClassGradeFragment;

import java.util.Locale;

/**
 * A Util Class for any other tools
 */
public final class UiUtils {

    public static void saveCacheTime(FragmentActivity activity, String tag) {
        // For example, the tag "HomeworkTabFragment" stores the current epoch milliseconds under
        // "cache.business.HomeworkTabFragment".
        PrefsUtil.putLong(activity, "cache.business." + tag, System.currentTimeMillis());
    }


    public static void clearBusinessCache(Context context) {
        String tag = HomeworkTabFragment.class.getSimpleName();
        // Resets to 0 instead of removing the key; this matches saveCacheTime only when the tag
        // used there is the same simple class name.
        PrefsUtil.putLong(context, "cache.business." + tag, 0L);

        tag = MeTabFragment.class.getSimpleName();
        PrefsUtil.putLong(context, "cache.business." + tag, 0L);

    }

    /**
     * 判断字符串中是否含有Xml不支持的字符
     *
     * @param str 需要判断的字符串
     * @return 是否含有无效字符
     */
    public static boolean isValidXmlString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0, len = str.length(); i < len; i++) {
            char codePoint = str.charAt(i);
            boolean isValid = codePoint == 0x9 ||
                    codePoint == 0xA ||
                    codePoint == 0xD ||
                    (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                    (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                    (codePoint >= 0x10000 && codePoint <= 0x10FFFF);
            if (!isValid) {
                return true;
            }
        }
        return false;
    }

    public static String formatValue(String type, String unit, int scale, float fVal) {
        // A scale of zero or less becomes 1, so the divisions below never divide by zero.
        if (scale <= 0) {
            scale = 1;
        }
        // An empty type returns the raw float text, e.g. 12.5 gives "12.5".
        if (TextUtils.isEmpty(type)) {
            return String.valueOf(fVal);
        } else if (type.startsWith("distance")) {
            float currentVal = fVal / (scale > 0 ? scale : 1);
            return String.format(Locale.CHINA, "%.1f%s", currentVal, (unit == null ? "" : unit));
        } else if ("duration".equalsIgnoreCase(type)) {
            return formatDuration((int) fVal);
        } else {
            // The cast happens before the integer division, so the fraction is dropped: fVal 1999,
            // scale 1000 gives 1.
            int currentVal = (int) fVal / scale;
            return String.format(Locale.CHINA, "%d%s", currentVal, (unit == null ? "" : unit));
        }

    }

    /**
     * 除以1000后保留一位小数（例如 1260 → "1.3"）
     * 结果不小于1000时再除以1000并加 "k"（例如 2500000 → "2.5k"）
     */
    public static String formatCount(int thumb) {
        // Negative counts show as "0".
        if (thumb < 0) {
            return String.valueOf(0);
        }
        if ((float) thumb / (float) 1000 < 1000.0) {
            return String.format(Locale.CHINA, "%.1f", (float) thumb / (float) 1000);
        } else {
            return String.format(Locale.CHINA, "%.1fk", (float) thumb / (float) 1000 / (float) 1000);
        }
    }

    /**
     * 规则：
     * ≤ 9999 → 显示原始数字（如 "1234"）
     * ≥ 10000 → 显示 "x.xw"，保留1位小数，不四舍五入（向上取整）
     */
    public static String formatCountWan(int thumb) {
        if (thumb <= 9999) {
            return String.valueOf(thumb);
        } else {
            // Rounds up to whole thousands before dividing by 10: 12345 gives ceil(12.345) = 13,
            // then "1.3w"; 10001 gives 11, then "1.1w".
            float count = (float) Math.ceil(thumb / 1000.0f);
            return String.format(Locale.CHINA, "%.1fw", (float) count / (float) 10);
        }
    }


    public static String getGradeName(int gradeIndex, Context context) {
        // Indexes below 7 give null. 7–9 map into the kindergarten array and 10–19 into the
        // vocational array; 20 is a fixed string and 21 is "其他". 31–33 map to high-school entries
        // 0–2; 22–30 and 34–60 give null. An index past an array's end throws, is caught and
        // logged, and gives null.
        if (gradeIndex >= 7) {
            try {
                if (gradeIndex <= 60) {
                    if (gradeIndex < 20) {
                        if (gradeIndex >= 10) {
                            return context.getResources().getStringArray(R.array.grade_vocational)[gradeIndex - 10];
                        } else {
                            return context.getResources().getStringArray(R.array.grade_kindergarten)[gradeIndex - 7];
                        }
                    } else {
                        String[] colleges = context.getResources().getStringArray(R.array.grade_high_school);
                        if (gradeIndex == 20) {
                            return context.getResources().getString(R.string.grade_name_20);
                        } else if (gradeIndex == 21) {
                            return "其他";
                        } else if (30 < gradeIndex && gradeIndex <= 33) {
                            int index = gradeIndex - 31;
                            if (index < colleges.length) {
                                return colleges[index];
                            }
                        }
                    }
                } else {

                    // Values above 60 are matched as decimal text against the first nine code
                    // entries, and code i maps to name i in the parallel array.
                    for (int i = 0; i < 9; i++) {
                        if (ClassGradeFragment.HIGH_SCHOOL_GRADE_CODES[i].equals(String.valueOf(gradeIndex))) {
                            return ClassGradeFragment.COLLEGE_GRADE_NAMES[i];
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.exception("UiUtils", e);
            }
        }
        return null;
    }


    /**
     * 将毫秒数转换为 "分:秒" 格式的字符串，秒保留一位小数
     *
     * @param durationMillis 毫秒数
     * @return 格式化后的字符串（如 "1:05.3"）
     */
    public static String formatDuration(long durationMillis) {
        // Worked example: 65300 ms is 65.3 s, so minute is 1 and the remainder is 5.3. "%04.1f"
        // pads it to "05.3", giving "1:05.3".
        float seconds = durationMillis / 1000f;
        int minute = (int) (seconds / 60f);
        String strMin = String.valueOf(minute);
        String strSencond = String.format(Locale.CHINA, "%04.1f", seconds - minute * 60);
        return String.format(Locale.CHINA, "%1$s:%2$s", strMin, strSencond);
    }


    public static int parseClassGrade(String strClassGrade) {
        // Null, blank or non-numeric input all give -1, so a literal "-1" can't be told apart from
        // a failed parse.
        if (strClassGrade == null || TextUtils.isEmpty(strClassGrade.trim())) return -1;
        try {
            return Integer.parseInt(strClassGrade.trim());
        } catch (NumberFormatException e) {
            LogUtils.errorWithThrowable("UiUtils", "ClassGrade format err: " + strClassGrade, e);
        }

        return -1;
    }


    public static int[] parseDateParts(String strTime) {
        if (strTime == null) return null;
        // Splits on "-" and parses each part, e.g. "12-3-5" gives [12, 3, 5]. Any part that isn't
        // a number gives null, and the number of parts isn't checked.
        String[] spString = strTime.trim().split("-");
        try {
            int[] spInt = new int[spString.length];
            for (int i = 0; i < spString.length; i++) {
                spInt[i] = Integer.parseInt(spString[i]);
            }

            return spInt;
        } catch (NumberFormatException e) {
            LogUtils.errorWithThrowable("UiUtils", "parse calendar time err ", e);
        }

        return null;
    }

}
