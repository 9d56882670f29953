// Stand-in for NetEase Yidun quick login's UI configuration (io.github.yidun:quicklogin, not
// served here). The one-pass login page is never shown in this build (see QuickLogin), so the
// builder only collects what was set.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnifyUiConfig {
    private final Map<String, Object> values;

    private UnifyUiConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setStatusBarColor(int v) { return set("statusBarColor", v); }
        public Builder setStatusBarDarkColor(boolean v) { return set("statusBarDarkColor", v); }
        public Builder setNavigationTitle(String v) { return set("navigationTitle", v); }
        public Builder setNavigationTitleColor(int v) { return set("navigationTitleColor", v); }
        public Builder setNavigationBackgroundColor(int v) { return set("navigationBackgroundColor", v); }
        public Builder setNavigationIcon(String v) { return set("navigationIcon", v); }
        public Builder setNavigationBackIconWidth(int v) { return set("navigationBackIconWidth", v); }
        public Builder setNavigationBackIconHeight(int v) { return set("navigationBackIconHeight", v); }
        public Builder setHideNavigation(boolean v) { return set("hideNavigation", v); }
        public Builder setLogoIconDrawable(Drawable v) { return set("logoIconDrawable", v); }
        public Builder setLogoWidth(int v) { return set("logoWidth", v); }
        public Builder setLogoHeight(int v) { return set("logoHeight", v); }
        public Builder setLogoXOffset(int v) { return set("logoXOffset", v); }
        public Builder setLogoTopYOffset(int v) { return set("logoTopYOffset", v); }
        public Builder setHideLogo(boolean v) { return set("hideLogo", v); }
        public Builder setMaskNumberColor(int v) { return set("maskNumberColor", v); }
        public Builder setMaskNumberSize(int v) { return set("maskNumberSize", v); }
        public Builder setMaskNumberXOffset(int v) { return set("maskNumberXOffset", v); }
        public Builder setMaskNumberTopYOffset(int v) { return set("maskNumberTopYOffset", v); }
        public Builder setMaskNumberBottomYOffset(int v) { return set("maskNumberBottomYOffset", v); }
        public Builder setSloganSize(int v) { return set("sloganSize", v); }
        public Builder setSloganColor(int v) { return set("sloganColor", v); }
        public Builder setSloganXOffset(int v) { return set("sloganXOffset", v); }
        public Builder setSloganTopYOffset(int v) { return set("sloganTopYOffset", v); }
        public Builder setSloganBottomYOffset(int v) { return set("sloganBottomYOffset", v); }
        public Builder setLoginBtnText(String v) { return set("loginBtnText", v); }
        public Builder setLoginBtnTextColor(int v) { return set("loginBtnTextColor", v); }
        public Builder setLoginBtnBackgroundRes(String v) { return set("loginBtnBackgroundRes", v); }
        public Builder setLoginBtnWidth(int v) { return set("loginBtnWidth", v); }
        public Builder setLoginBtnHeight(int v) { return set("loginBtnHeight", v); }
        public Builder setLoginBtnTextSize(int v) { return set("loginBtnTextSize", v); }
        public Builder setLoginBtnXOffset(int v) { return set("loginBtnXOffset", v); }
        public Builder setLoginBtnTopYOffset(int v) { return set("loginBtnTopYOffset", v); }
        public Builder setLoginBtnBottomYOffset(int v) { return set("loginBtnBottomYOffset", v); }
        public Builder setPrivacyTextStart(String v) { return set("privacyTextStart", v); }
        public Builder setPrivacyTextEnd(String v) { return set("privacyTextEnd", v); }
        public Builder setPrivacyTextColor(int v) { return set("privacyTextColor", v); }
        public Builder setPrivacyProtocolColor(int v) { return set("privacyProtocolColor", v); }
        public Builder setPrivacyMarginLeft(int v) { return set("privacyMarginLeft", v); }
        public Builder setPrivacyState(boolean v) { return set("privacyState", v); }
        public Builder setPrivacySize(int v) { return set("privacySize", v); }
        public Builder setPrivacyBottomYOffset(int v) { return set("privacyBottomYOffset", v); }
        public Builder setPrivacyTextGravityCenter(boolean v) { return set("privacyTextGravityCenter", v); }
        public Builder setCheckedImageName(String v) { return set("checkedImageName", v); }
        public Builder setUnCheckedImageName(String v) { return set("unCheckedImageName", v); }
        public Builder setProtocolPageNavTitle(String v) { return set("protocolPageNavTitle", v); }
        public Builder setProtocolPageNavBackIcon(String v) { return set("protocolPageNavBackIcon", v); }
        public Builder setProtocolPageNavColor(int v) { return set("protocolPageNavColor", v); }

        /**
         * The context argument is not read here, unlike the SDK's builder, which passes it into
         * the config it builds. The values are copied, so setters called on the builder afterwards
         * leave an already built config unchanged.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(new LinkedHashMap<>(values));
        }
    }

    /** A value given to the builder under the setter's name without "set", e.g. "loginBtnText". */
    public Object get(String key) {
        return values.get(key);
    }
}
