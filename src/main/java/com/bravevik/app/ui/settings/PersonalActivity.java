/*
 * Screen with one switch for personalised recommendations. The value lives in
 * SettingsCache.personalRecommend; while that is null it is loaded from preferences with a default
 * of true, and each toggle is written through SettingsCache.setPersonalRecommend.
 */
package com.bravevik.app.ui.settings;

import android.widget.Switch;

import app.detect.SettingsCache;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

public class PersonalActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    public Switch personalSwitch;

    @Override
    public final void findViews() {
        super.findViews();
        TitleBar title_bar = (TitleBar) findViewById(R.id.personal_titlebar);
        title_bar.setLeftClickListener(v -> finish());
        personalSwitch = (Switch) findViewById(R.id.personal_switch);
        // load the cached preference once
        if (SettingsCache.personalRecommend == null) {
            SettingsCache.personalRecommend = PrefsUtil.getBoolean(this, "personalRecommend", true);
        }
        // The switch is set before its listener is attached, so showing the stored value does not
        // trigger a write back.
        personalSwitch.setChecked(SettingsCache.personalRecommend);
        personalSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.error("PersonalActivity", "" + isChecked);
            SettingsCache.setPersonalRecommend(this, isChecked);
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_personal;
    }
}
