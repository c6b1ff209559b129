package com.bravevik.app.widegt.floatwindow;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * <code>SystemProperties</code>
 * <p>
 * 实现android.os.SystemProperties中的{@code get(String key)}
 * . <Br>
 * <Br>
 * 通过Java反射调用
 */
public class SystemProperties {
    /**
     * This is resolved once, when the class loads. If either the class or the method cannot be
     * found it stays null, and every lookup returns its default.
     */
    private static final Method getStringProperty = SystemProperties.getMethod(SystemProperties.getClass("android.os.SystemProperties"));

    /**
     * Get a String system property, or return the default value if not set or
     * the system property is empty.
     *
     * @param key          the key of the system property
     * @param defaultValue return this value if the property is empty or not
     *                     set
     * @return the value of the system property
     */
    public static String get(String key, String defaultValue) {
        if (SystemProperties.getStringProperty != null) {
            try {
                // The method is static, so the receiver is null. A blank or unset value is trimmed
                // to null and replaced by defaultValue. Any reflection failure also returns
                // defaultValue.
                return SystemProperties.defaultString(SystemProperties.trimToNull((String) SystemProperties.getStringProperty.invoke(null, key)), defaultValue);
            } catch (Exception ex) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get a String system property, or return an empty String if not set or
     * the lookup fails.
     *
     * @param key key
     * @return the trimmed value of the system property
     */
    public static String get(String key) {
        // This stays "" when the reflected method is unavailable.
        String methodResult = "";
        if (SystemProperties.getStringProperty != null) {
            try {
                Object getObj = SystemProperties.getStringProperty.invoke(null, key);
                if (getObj == null)
                    return "";
                methodResult = getObj.toString();
                // Unlike get(key, defaultValue), a blank value here becomes "" rather than a
                // default.
                methodResult = SystemProperties.trimToEmpty(methodResult);
            } catch (Exception ex) {
                return "";
            }
        }
        return methodResult;
    }

    /**
     * <p>
     * Returns either the passed in String, or if the String is <code>null</code>, the given default.
     * </p>
     *
     * @param str        the String to check, may be null
     * @param defaultStr the value returned if {@code str} is null
     * @return the passed in String, or {@code defaultStr} if it
     * was <code>null</code>
     */
    private static String defaultString(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * <p>
     * Removes characters &lt;= 32 from both ends of the String,
     * handling {@code null} by returning {@code null}.
     * </p>
     * <ul>
     * <li> <pre>trim(null)          = null</pre> </li>
     * <li> <pre>trim("")            = ""</pre> </li>
     * <li> <pre>trim("     ")       = ""</pre> </li>
     * <li> <pre>trim("abc")         = "abc"</pre> </li>
     * <li> <pre>trim("    abc    ") = "abc"</pre> </li>
     * </ul>
     *
     * @param str the String to be trimmed, may be null
     * @return the trimmed string, {@code null} if null String input
     */
    private static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * <p>
     * Removes control characters (char &lt;= 32) from both
     * ends of this String, handling {@code null} by returning
     * an empty String ("").
     * </p>
     * <pre>
     * trimToEmpty(null)          = ""
     * trimToEmpty("")            = ""
     * trimToEmpty("abc")         = "abc"
     * trimToEmpty("    abc    ") = "abc"
     * trimToEmpty("     ")       = ""
     * </pre>
     *
     * @param str the String to clean, may be null
     * @return the trimmed String, or an empty String if {@code null} input
     */
    private static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * <p>
     * Removes control characters (char &lt;= 32) from both
     * ends of this String, handling {@code null} by returning
     * {@code null}.
     * </p>
     * <p>
     * The String is trimmed using {@link String#trim()}.
     * Trim removes start and end characters &lt;= 32.
     * </p>
     * <pre>
     * trimToNull(null)          = null
     * trimToNull("")            = null
     * trimToNull("     ")       = null
     * trimToNull("abc")         = "abc"
     * trimToNull("    abc    ") = "abc"
     * </pre>
     *
     * @param str the String to be trimmed, may be null
     * @return the trimmed String,
     * {@code null} if only chars &lt;= 32, empty or null String input
     */
    private static String trimToNull(String str) {
        String ts = SystemProperties.trim(str);
        // A value that is only whitespace counts as unset.
        return TextUtils.isEmpty(ts) ? null : ts;
    }

    /**
     * 获取类.
     *
     * @param className "android.os.SystemProperties"
     * @return Class<?>
     */
    private static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Try the system ClassLoader
            try {
                // This is only reached when Class.forName cannot see the class from this class's
                // loader.
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException ce) {
                return null;
            }
        }
    }

    /**
     * 获取方法.
     *
     * @param aClass android.os.SystemProperties
     * @return Method get(String key)
     */
    private static Method getMethod(Class<?> aClass) {
        Method method = null;
        if (aClass == null) {
            return null;
        }
        try {
            // Only the public single-argument get(String) is looked up. Failure to find it is
            // reported as null, never thrown.
            method = aClass.getMethod("get", String.class);
        } catch (Exception e) {
            return null;
        }
        return method;
    }

}
