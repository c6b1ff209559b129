/*
 * Opens a web page in a WebActivity whose title bar hides the left image and shows a home button
 * on the right, which opens HomeActivity and closes the page.
 */
package com.bravevik.app.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.home.HomeActivity;

public class TeacherWebActivity extends WebActivity {
    public static final int DEFAULT_FLAG = 0;

    public static void launchWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, TeacherWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isBaseWebActivity", true);
        // NEW_TASK lets launchWeb be called from a non-Activity context, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public final void findViews() {
        super.findViews();
        titleBar.showLeftImg(false);
        titleBar.setRightImage(R.drawable.icon_titlebar_home);
        titleBar.setRightImageBg(ContextCompat.getDrawable(this, R.drawable.bg_public_title_bar_item));
        // The home button starts HomeActivity with a plain intent and no flags, then finishes this
        // page.
        titleBar.setRightClickListener(v -> {
            // No TeacherActivity in this version: teachers use HomeActivity (its Me tab), so home goes there.
            Intent intent = new Intent(TeacherWebActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        });
    }
}
