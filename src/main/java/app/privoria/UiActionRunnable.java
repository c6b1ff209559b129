/*
 * Runs one UI-thread action picked by an integer kind on a target held as Object and cast to the
 * type that kind expects. The actions are: reloading a live player after an error, moving a drill
 * course to its next drill or end page, re-laying out a video container, forwarding to speech or
 * sport-show delegates, or dismissing a popup. Any kind without its own case runs a posted dialog
 * task.
 */
package app.privoria;

import android.content.res.Configuration;
import android.widget.PopupWindow;

import app.databinding.DetailBaseBinding;
import com.aliyun.player.IPlayer;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;
import com.bravevik.app.unity.UnitySpeechActivity;
import com.bravevik.app.unity.UnitySportShowActivity;
import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment;

public final class UiActionRunnable implements Runnable {
    @Override
    public void run() {
        switch (type){
            // Kind 0 (LiveResultActivity.resultAdapter refresh) taken out: no file creates it and LiveResultActivity is not in the checkout.
            case 1:{
                // The target is a PlayerErrorListener. Nothing happens once its activity is
                // finishing; otherwise prepareSource runs even when there is no player to reload.
                LivePlayActivity playerActivity = ((PlayerErrorListener) items).activity;
                if (!playerActivity.isFinishing()) {
                    IPlayer player = playerActivity.player;
                    if (player != null) {
                        player.reload();
                    }
                    playerActivity.prepareSource();
                }
            }
            break;
            case 2: {
                DrillCourseActivity dca = (DrillCourseActivity)items;
                dca.releaseCurrentDrill();
                // The check uses the current index, then ++ moves drillIndex onto the next drill
                // before it is read, so both branches work from the new index. Only "landscape"
                // maps to landscape; any other value, null included, maps to portrait. For
                // example, at index 2 with a landscape next drill on a portrait screen, drillIndex
                // becomes 3 and checkOrientation2(ORIENTATION_LANDSCAPE) runs instead of
                // launchDrill.
                if (dca.hasNextDrill(dca.drillIndex)) {
                    int orientation = "landscape".equals(dca.getDrillAt(++dca.drillIndex).orientation) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
                    int curOrientation = dca.getResources().getConfiguration().orientation;
                    if (curOrientation != orientation) {
                        dca.checkOrientation2(orientation);
                    } else {
                        dca.launchDrill(dca.drillIndex);
                    }
                } else {
                    // The finished flag is set before the end page is shown.
                    dca.isCourseFinished = true;
                    dca.showCourseEndPage();
                }
            }
            break;
            case 3:{DetailBaseBinding dv=(DetailBaseBinding) items;dv.videoContainer.requestLayout();}
            break;
            case 4:{UnitySpeechActivity usa=(UnitySpeechActivity) items;UnitySpeechActivity.nuiAudioCancelDelegate(usa);}
            break;
            case 5:{UnitySportShowActivity.triggerSportsActionDelegate((UnitySportShowActivity) items);}
            break;
            case 6:{
                PopupWindow mPopupWindow=(PopupWindow) items;
                try {
                    // A failing dismiss is logged under the "TopToastUtil" tag instead of escaping
                    // run().
                    mPopupWindow.dismiss();
                } catch (Exception se) {LogUtils.exception("TopToastUtil", se);}
            }
            break;
            default:{BaseAnimDialogFragment.runPostedDialogTask((BaseAnimDialogFragment) items);}
        }
    }

    /**
     * The target of the action; its runtime type must match what the case for type casts it to.
     */
    public final Object items;
    public final int type;

    public UiActionRunnable(Object items, int type) {
        this.items = items;
        this.type = type;
    }
}
