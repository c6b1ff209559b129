package com.bravevik.app.ui.play.drill;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.audio.AudioPlayer;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.ui.record.TrainingRecordsActivity;
import app.animation.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * A course screen variant that ends on a report step. Drill titles, the course end page and the
 * exit dialog are skipped. Between drills a continue countdown appears on the drill end view.
 * After the last drill, audio is released and the end view offers close and a report button that
 * opens the training records.
 */
public final class ReportDrillActivity extends DrillCourseActivity {

    @Override
    public long getDrillStartDelay() {
        // Uses the current drill's progress_mills as the start delay when positive. startDrill2
        // sets 3000 for drills that are followed by another drill and are not "rest".
        if (drillPlayer != null && drillPlayer.getDrillData().progress_mills > 0) {
            return drillPlayer.getDrillData().progress_mills;
        }
        return super.getDrillStartDelay();
    }

    @Override
    public void showDrillTitles() {
    }

    @Override
    public void startDrill2(int index, BaseDrill drill) {
        // The training id is cleared on every drill before it reaches the base class.
        drill.training_id = null;
        // Only non-rest drills that have a following drill get the 3000 ms continue countdown. The
        // final drill keeps whatever progress_mills it carries.
        if (hasNextDrill(drillIndex) && !"rest".equals(drill.playing_type)) {
            drill.progress_mills = 3000L;
        }

        super.startDrill2(index, drill);
    }

    @Override
    public void startDrillAfterDelay() {
        // No further drill means the course has ended.
        if (!hasNextDrill(drillIndex)) {
            AudioPlayer.getInstance().pause();
            AudioPlayer audioPlayer = AudioPlayer.getInstance();
            // Release runs while holding the shared player's lock, after playback has been paused.
            synchronized (audioPlayer) {
                audioPlayer.release();
            }
            // Set before any button is wired, so the close and report handlers both report the
            // course as finished.
            isCourseFinished = true;
            drillPlayer.showDrillEndView();
            drillPlayer.getDrillEndView().showClose();
            drillPlayer.getDrillEndView().setCloseClickListener(new DispatchingClickListener(this, 15));
            drillPlayer.getDrillEndView().hideProgressBar2();
            drillPlayer.getDrillEndView().hideRetry();
            drillPlayer.getDrillEndView().getTvNextDesc().setText("");
            drillPlayer.getDrillEndView().setReportClickListener(new DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View view) {
                    Context context = ReportDrillActivity.this.getActivity();
                    Intrinsics.checkNotNull(context, "context");
                    context.startActivity(new Intent(context, TrainingRecordsActivity.class));
                    // The records screen is started before this activity finishes, so it is
                    // already on the back stack when this one closes.
                    ReportDrillActivity.this.finishWithResult(isCourseFinished);
                }
            });
        } else {
            // The base start runs first. The end view then overlays it as a continue countdown of
            // progress_mills, with every other button hidden.
            super.startDrillAfterDelay();
            if (drillPlayer.getDrillData().progress_mills > 0) {
                drillPlayer.showDrillEndView();
                drillPlayer.getDrillEndView().showContinue(drillPlayer.getDrillData().progress_mills);
                drillPlayer.getDrillEndView().hideClose();
                drillPlayer.getDrillEndView().hideReport();
                drillPlayer.getDrillEndView().hideRetry();
                drillPlayer.getDrillEndView().hideNext();
            }
        }
    }

    @Override
    public void showCourseEndPage() {
    }

    /**
     * Ignores the listener and shows no confirmation: exiting finishes at once with the current
     * finish state.
     */
    @Override
    public void onCourseExit(DialogInterface.OnClickListener listener) {
        finishWithResult(isCourseFinished);
    }
}
