/*
 * Fills in the result banner of a DrillTimeScoreActivity as its reveal animation starts. Challenge
 * mode is checked first, then two-player PK. Each maps a result of -1, 0 or 1 to an image and a
 * label, and PK also sets a background colour on breakRecordLayout. The image and label are then
 * made visible and the break sound plays. This happens even when neither mode applies or the
 * result is outside -1 to 1, and in that case the views keep their earlier contents.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.gsportuibase.R;

import androidx.core.content.res.ResourcesCompat;

public final class ResultRevealListener extends AnimatorListenerAdapter {
    public final DrillTimeScoreActivity owner;
    public final ImageView image;
    public final TextView label;

    public ResultRevealListener(DrillTimeScoreActivity drillTimeScoreActivity2, ImageView imageView3, TextView textView4) {
        this.owner = drillTimeScoreActivity2;
        this.image = imageView3;
        this.label = textView4;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A finishing activity gets no content, visibility or sound change at all.
        if (this.owner.isFinishing()) {
            return;
        }
        boolean isChallengeMode = this.owner.isChallengeMode();
        if (isChallengeMode) {
            // A result of -1 shows img_lose, while 0 and 1 both show img_winner and differ only in
            // the label.
            int challengeResult = this.owner.isChallengeSuccess(true);
            if (challengeResult == -1) {
                this.image.setImageResource(R.mipmap.img_lose);
                this.label.setText("挑战失败！");
            } else if (challengeResult == 0) {
                this.image.setImageResource(R.mipmap.img_winner);
                this.label.setText("平局！");
            } else if (challengeResult == 1) {
                this.image.setImageResource(R.mipmap.img_winner);
                this.label.setText("挑战成功！");
            }
        } else if (this.owner.is2PlayerPK()) {
            int pkResult = this.owner.get2PlayerPkResult();
            if (pkResult == -1) {
                // In PK, -1 makes player B the winner and 1 makes player A the winner, with
                // getPlayerCommonName filling the label's %s prefix.
                this.owner.breakRecordLayout.setBackgroundColor(-12353556);
                this.image.setImageResource(R.mipmap.img_2pk_winner);
                this.label.setText(String.format("%sB胜利!", this.owner.getPlayerCommonName()));
            } else if (pkResult == 0) {
                this.owner.breakRecordLayout.setBackgroundColor(-24785);
                this.image.setImageResource(R.mipmap.img_2pk_tie);
                this.label.setText("平局！");
            } else if (pkResult == 1) {
                // Only the A-wins colour is read from a resource using the activity's theme. The
                // other two cases use fixed colour ints.
                this.owner.breakRecordLayout.setBackgroundColor(ResourcesCompat.getColor(this.owner.activity.getResources(), R.color.color_enable_2, this.owner.activity.getTheme()));
                this.image.setImageResource(R.mipmap.img_2pk_winner);
                this.label.setText(String.format("%sA胜利!", this.owner.getPlayerCommonName()));
            }
        }
        this.image.setVisibility(View.VISIBLE);
        this.label.setVisibility(View.VISIBLE);
        this.owner.playBreakSound(0);
    }
}
