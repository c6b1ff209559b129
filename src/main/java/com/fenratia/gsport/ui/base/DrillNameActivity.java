/*
 * Shows the drill's name as a full-screen banner before a drill, then slides it away and starts
 * the preparation countdown. findViews must run before either show method, because both use the
 * views it looks up. showDrillName picks the challenge banner or the normal one by
 * isChallengeMode. Each splits names longer than three characters onto two lines, waits two
 * seconds, and slides the banner down by the screen height over 300 ms. When the slide ends, it
 * hides the banner, resets its offset and calls startPrepareCountDown, unless the activity is
 * finishing.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsportuibase.R;

import androidx.core.content.res.ResourcesCompat;

public abstract class DrillNameActivity extends DrillTimeScoreActivity {
    public ConstraintLayout drillNameLayout;
    public ImageView drillNameIcon;
    public TextView drillNameText;
    public TextView drillDescText;
    public ConstraintLayout challengeNameLayout;


    @Override
    public void findViews() {
        super.findViews();

        drillNameLayout = findViewById(R.id.cl_drill_name);
        drillNameText = findViewById(R.id.tv_drill_name);
        drillDescText = findViewById(R.id.tv_drill_desc);
        drillNameIcon = findViewById(R.id.iv_drill_name);

        challengeNameLayout = findViewById(R.id.cl_drill_name_challenge);
    }

    public void showChallengeName() {
        challengeNameLayout.setVisibility(View.VISIBLE);
        String drillName = getDrillData().display_name;

        int length = 3;

        // Example: "ABCDEFG" has length 7, so index is (7+1)/2 = 4, giving "ABCD" and "EFG" on two
        // lines; a four-character name splits 2+2, and names of three or fewer characters stay on
        // one line.
        if (drillName != null && drillName.length() > length) {
            int index = (drillName.length() + 1) / 2;
            drillName = drillName.substring(0, index) + "\n" + drillName.substring(index);
        }
        TextView textView = challengeNameLayout.findViewById(R.id.tv_drill_name_challenge);
        textView.setText(drillName);

        ObjectAnimator animator = ObjectAnimator.ofFloat(challengeNameLayout, "translationY", 0, getScreenHeight());
        animator.setDuration(300);
        animator.setStartDelay(2000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isFinishing()) return;
                challengeNameLayout.setVisibility(View.GONE);
                // The translation is reset so the layout sits in place if it is shown again.
                challengeNameLayout.setTranslationY(0);
                startPrepareCountDown();
            }
        });
    }

    /**
     * The title shown in the drill name layout: the drill's display name. Subclasses may return
     * null to leave the name text empty.
     */
    public String getActivityTitle() {
        return getDrillData().display_name;
    }

    public void showDrillName() {
        if (isChallengeMode()) {
            showChallengeName();
        } else {
            drillNameLayout.setVisibility(View.VISIBLE);

            int color = ResourcesCompat.getColor(activity.getResources(), R.color.color_enable_2, activity.getTheme());
            drillNameLayout.setBackgroundColor(color);
            // Unlike the challenge path, the text comes from getActivityTitle, so subclasses can
            // change it.
            String drillName = getActivityTitle();

            int length = 3;

            if (drillName != null && drillName.length() > length) {
                int index = (drillName.length() + 1) / 2;
                drillName = drillName.substring(0, index) + "\n" + drillName.substring(index);
            }

            drillNameText.setText(drillName);

            ObjectAnimator animator = ObjectAnimator.ofFloat(drillNameLayout, "translationY", 0, getScreenHeight());
            animator.setDuration(300);
            animator.setStartDelay(2000);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            // DrillNameHideListener does the same end-of-slide steps as the inline listener in
            // showChallengeName, but on drillNameLayout.
            animator.addListener(new DrillNameHideListener(this));
        }
    }


}
