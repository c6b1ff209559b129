// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, vendor AAR, not on Maven Central; carrier login, HOST only).
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Layout and text of the login page, keyed by setting name (for example "LogBtnText"). */
public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder setStatusBarColor(int value) {
            settings.put("StatusBarColor", value);
            return this;
        }

        public Builder setStatusBarUIFlag(int value) {
            settings.put("StatusBarUIFlag", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            settings.put("LightColor", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            settings.put("NavHidden", value);
            return this;
        }

        public Builder setPageBackgroundPath(String value) {
            settings.put("PageBackgroundPath", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            settings.put("LogoImgPath", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            settings.put("LogoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            settings.put("LogoHeight", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            settings.put("LogoOffsetY", value);
            return this;
        }

        public Builder setSloganText(String value) {
            settings.put("SloganText", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            settings.put("SloganTextColor", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            settings.put("SloganOffsetY", value);
            return this;
        }

        public Builder setNumFieldOffsetY_B(int value) {
            settings.put("NumFieldOffsetY_B", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            settings.put("NumberSize", value);
            return this;
        }

        public Builder setLogBtnOffsetY_B(int value) {
            settings.put("LogBtnOffsetY_B", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            settings.put("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setSwitchOffsetY_B(int value) {
            settings.put("SwitchOffsetY_B", value);
            return this;
        }

        public Builder setSwitchAccText(String value) {
            settings.put("SwitchAccText", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            settings.put("SwitchAccTextColor", value);
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            settings.put("SwitchAccTextSize", value);
            return this;
        }

        public Builder setAppPrivacyOne(String value1, String value2) {
            settings.put("AppPrivacyOne", new Object[]{value1, value2});
            return this;
        }

        public Builder setAppPrivacyTwo(String value1, String value2) {
            settings.put("AppPrivacyTwo", new Object[]{value1, value2});
            return this;
        }

        public Builder setPrivacyBefore(String value) {
            settings.put("PrivacyBefore", value);
            return this;
        }

        public Builder setPrivacyMargin(int value) {
            settings.put("PrivacyMargin", value);
            return this;
        }

        public Builder setAppPrivacyColor(int value1, int value2) {
            settings.put("AppPrivacyColor", new Object[]{value1, value2});
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            settings.put("PrivacyState", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            settings.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            settings.put("CheckedImgPath", value);
            return this;
        }

        public Builder setAuthPageActIn(String value1, String value2) {
            settings.put("AuthPageActIn", new Object[]{value1, value2});
            return this;
        }

        public Builder setAuthPageActOut(String value1, String value2) {
            settings.put("AuthPageActOut", new Object[]{value1, value2});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            settings.put("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            settings.put("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            settings.put("ScreenOrientation", value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}
