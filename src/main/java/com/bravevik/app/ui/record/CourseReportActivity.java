/*
 * Web activity for a live course report with a share action. start packs the page URL, a fixed
 * title, the course name and flags into the intent, including the type course_live_report_2108.
 * When needShare is set, onCreate puts a share icon on the title bar, hides the left button and
 * the empty state, and prepares ShareData from the page URL and the course name.
 */
package com.bravevik.app.ui.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.widegt.ShareData;

import java.util.Locale;

import app.databinding.WebViewBinding;

import app.animation.ClickDispatcher;

public class CourseReportActivity extends WebActivity {

    public static void start(Context context, String url,
                                              String courseName) {
        Intent intent = new Intent(context, CourseReportActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "直播课报告");
        intent.putExtra("courseName", courseName);
        intent.putExtra("isBaseWebActivity", true);
        intent.putExtra("needShare", true);
        intent.putExtra("type", "course_live_report_2108");
        context.startActivity(intent);
    }

    /**
     * Public and not final, so a subclass can supply a different share icon.
     */
    public int getRightImageRes() {
        return R.drawable.share2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        if (needShare) {
            titleBar.setRightImage(getRightImageRes());
            titleBar.setRightClickListener(new ClickDispatcher(this, 17));

            leftButton.setVisibility(View.GONE);
            ((WebViewBinding)binding).emptyState.getRoot().setVisibility(View.GONE);

            // Falls back to 课程 when the intent carries no courseName.
            String tempCource = "课程";
            if (getIntent() != null && getIntent().getStringExtra("courseName") != null) {
                tempCource = getIntent().getStringExtra("courseName");
            }
            // The share description depends on type: course_live_report_2108 gets the live park
            // text, and any other type gets the AI training text.
            ShareData shareData = new ShareData(2, pageUrl, "course_report",
                    "course_live_report_2108".equals(type) ? String.format(Locale.CHINA, "我在跃动星球参加了%s", tempCource) : String.format(Locale.CHINA, "我在跃动星球参加了%s", tempCource),
                    "course_live_report_2108".equals(type) ? "来直播公园一起参加互动课程~" : "来试试AI训练课吧~",
                    BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_96));
            setupShare(shareData, null);
        }
    }
}
