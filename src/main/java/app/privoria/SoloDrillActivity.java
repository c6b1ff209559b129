/*
 * A solo live room. Back opens an exit dialog instead of leaving, and the end screen shows the
 * record's time and score. The 300,000 ms (five-minute) mark decides which exit dialog appears and
 * whether the detail report button is shown. endRecord clears the record's interactions after the
 * base handling.
 */
package app.privoria;

import com.bravevik.app.R;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.ui.base.DialogClickListener;
import com.fenratia.gsport.ui.base.ClickDispatcher;
import app.listeners.DialogClickHandler;

import java.util.Locale;

public class SoloDrillActivity extends LiveRoomActivity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void endRecord() {
        super.endRecord();
        getRecord().setInteractions(null);
    }

    /**
     * 监听手机返回键
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // 如果是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the back key from closing the room
            // directly; leaving goes through the dialog.
            showExitDialog();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**显示退出对话框*/
    public final void showExitDialog() {
        // Under five minutes the dialog warns that the record is lost; otherwise it offers to end
        // the course early. "返回" just dismisses either dialog.
        if (getElapsedMills() < 300000) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("课程才刚开始，现在退出无法保存记录，是否退出？")
                    .setNegativeButton("退出", new DialogClickListener(this, 2))
                    .setPositiveButton("返回", null)
                    .show();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage("直播还在进行中，是否提前结束课程？")
                    .setNegativeButton("退出", new ClickDispatcher(this, 2))
                    .setPositiveButton("返回", null)
                    .show();
        }
    }

    @Override
    public final boolean shouldShowReport() {
        return getElapsedMills() >= 300000;
    }

    @Override
    public void showDrillEndView() {
        // 显示结束界面
        ConstraintLayout drillInfoPanel = findViewById(R.id.drill_main_panel);
        ConstraintLayout endInfoPanel = findViewById(R.id.result_info_panel);
        drillInfoPanel.setVisibility(View.GONE);
        endInfoPanel.setVisibility(View.VISIBLE);

        ImageView closeButton5 = findViewById(R.id.close_btn5);
        closeButton5.setOnClickListener(new DialogClickHandler(2, this, endInfoPanel));

        TextView timeText2 = findViewById(R.id.time_result2);
        // take_time is in milliseconds and is rounded to whole seconds. For example, 125,600 ms
        // gives 126 s, shown as "2:06".
        int max1 = (int) Math.round(getRecord().getTake_time() / 1000.0);
        int minutes = max1 / 60;
        int seconds3 = max1 % 60;
        timeText2.setText(String.format(Locale.CHINA, "%d:%02d", minutes, seconds3));
        setTypeface(timeText2, getTypeface());

        TextView scoreResult2 = findViewById(R.id.score_result2);
        // The score is truncated, not rounded, so 87.9 shows as 87.
        scoreResult2.setText(String.valueOf((int) getRecord().getScore()));
        setTypeface(scoreResult2, getTypeface());

        TextView homeBtn2 = findViewById(R.id.btn_home2);
        homeBtn2.setOnClickListener(new app.animation.ClickDispatcher(this, 14));

        TextView detailReportBtn2 = findViewById(R.id.btn_detail_report2);
        // The report button only appears for sessions of five minutes or more, matching
        // shouldShowReport.
        detailReportBtn2.setVisibility(shouldShowReport() ? View.VISIBLE : View.GONE);
        detailReportBtn2.setOnClickListener(new app.animation.ActivityClickRouter(this, 15));
    }
}
