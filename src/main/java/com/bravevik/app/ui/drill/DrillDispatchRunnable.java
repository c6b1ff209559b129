/*
 * Carries out one of many unrelated UI actions, chosen by kind, on a target whose type depends on
 * that kind. run casts the target to the class that action needs, so a target of the wrong type
 * throws ClassCastException. The actions change layout, swap images, start or finish drills,
 * release views or recorders, show a dialog or a web page, or dismiss a popup. Each branch reads
 * and writes fields of its target directly and then returns.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import app.databinding.MainBaseBinding;
import app.databinding.ThreeIconBaseBinding;
import app.detect.ViewScaler;
import app.privoria.LeagueDrillActivity;
import app.privoria.LiveDrillActivity;
import app.gameview.TableTennisViewProxy;
import app.gameview.VolleyballViewProxy;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.DrillResourceActivity;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.body.PacmanReactionDrill;
import com.bravevik.app.ui.drill.body.VitalCapacityDrill;
import com.fenratia.gsport.ui.base.DrillApi;
import com.bravevik.app.ui.splash.SplashActivity;
import com.bravevik.app.utils.ScreenRecorder;
import com.bravevik.app.widegt.DrillVideoView;

public final class DrillDispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; any value not matched by a case falls to the DrillVideoView
     * branch.
     */
    public final int kind;

    /**
     * Untyped so that one runnable class can serve every branch; its real type must match kind.
     */
    public final Object target;

    public DrillDispatchRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int cell = 0;
        Object obj = this.target;
        switch (i) {
            // Kind 6 (MainBaseBinding top padding; the binding has no clTop) was taken out: no file creates it.
            case 0:
                BodyStraightDrill bodyDrill = (BodyStraightDrill) obj;
                // Integer seconds: 29,999 ms gives 29 and does nothing, while 30,000 ms gives 30
                // and triggers the flip.
                long j = bodyDrill.getElapsedMills() / 1000;
                if (j > 29 && !bodyDrill.getHasPendingHint()) {
                    // Setting the flag first makes the facing flip happen once, since later runs
                    // see hasPendingHint and skip.
                    bodyDrill.setHasPendingHint(true);
                    boolean z = !bodyDrill.isLeftFacing();
                    // z is the negation of the current facing, so z2 is always true and the model
                    // image is refreshed on every flip.
                    boolean z2 = bodyDrill.isLeftFacing() != z;
                    bodyDrill.setLeftFacing(z);
                    if (z2) {
                        bodyDrill.updateModelImage(true);
                    }
                }
                return;
            case 1:
                ChangeViewActivity sideDrill = (ChangeViewActivity) obj;
                // Every spec in this branch uses a 667x375 base with the live scene size as
                // reference, so sizes are given in base units and scaled to the screen.
                ViewScaler.ScaleSpec cellSpec = new ViewScaler.ScaleSpec();
                cellSpec.baseX = 667.0f;
                cellSpec.baseY = 375.0f;
                cellSpec.targetWidth = 36.0f;
                cellSpec.targetHeight = 36.0f;
                cellSpec.refWidth = sideDrill.sceneLayout.getWidth();
                cellSpec.refHeight = sideDrill.sceneLayout.getHeight();
                ViewScaler.ScaleSpec hintStartSpec = new ViewScaler.ScaleSpec();
                hintStartSpec.baseX = 667.0f;
                hintStartSpec.baseY = 375.0f;
                hintStartSpec.targetWidth = 150.0f;
                hintStartSpec.targetHeight = 142.0f;
                hintStartSpec.refWidth = sideDrill.sceneLayout.getWidth();
                hintStartSpec.refHeight = sideDrill.sceneLayout.getHeight();
                ViewScaler.ScaleSpec hintEndSpec = new ViewScaler.ScaleSpec();
                hintEndSpec.baseX = 667.0f;
                hintEndSpec.baseY = 375.0f;
                hintEndSpec.targetWidth = 142.0f;
                hintEndSpec.targetHeight = 142.0f;
                hintEndSpec.refWidth = sideDrill.sceneLayout.getWidth();
                hintEndSpec.refHeight = sideDrill.sceneLayout.getHeight();
                ViewScaler.ScaleSpec hintMidSpec = new ViewScaler.ScaleSpec();
                hintMidSpec.baseX = 667.0f;
                hintMidSpec.baseY = 375.0f;
                hintMidSpec.targetWidth = 172.0f;
                hintMidSpec.targetHeight = 142.0f;
                hintMidSpec.refWidth = sideDrill.sceneLayout.getWidth();
                hintMidSpec.refHeight = sideDrill.sceneLayout.getHeight();
                // Cell pitch in pixels: 32 base units scaled by width, for example 64 px on a 1334
                // px wide scene.
                int width = sideDrill.sceneLayout.getWidth() * 32 / 667;
                while (true) {
                    ImageView[] imageViewArr = sideDrill.leftCells;
                    // The right grid is indexed with the same cell, so rightCells must be at least
                    // as long as leftCells.
                    if (cell < imageViewArr.length) {
                        cellSpec.applyToImage(imageViewArr[cell]);
                        cellSpec.applyToImage(sideDrill.rightCells[cell]);
                        // The grid has 9 columns, filled row by row.
                        int column = cell % 9;
                        int row = cell / 9;
                        View view = sideDrill.leftCells[cell];
                        float f = sideDrill.sceneLayout.getWidth() / 4.0f;
                        // The columns are centred on the quarter line. With pitch 64 and a 1334 px
                        // scene, column 0 sits at 333.5 - 288 = 45.5 px and column 8 at 333.5 +
                        // 224.
                        float f2 = (4.5f - column) * width;
                        view.setX(f - f2);
                        // Row 0 is 10 pitches above the 98% height line, and each later row sits
                        // one pitch lower.
                        int rowOffset = (10 - row) * width;
                        sideDrill.leftCells[cell].setY(((sideDrill.sceneLayout.getHeight() * 98) / 100) - rowOffset);
                        // The right grid reuses the same column offset around the three-quarter
                        // line, so both grids are laid out identically.
                        sideDrill.rightCells[cell].setX(((sideDrill.sceneLayout.getWidth() * 3) / 4.0f) - f2);
                        sideDrill.rightCells[cell].setY(((sideDrill.sceneLayout.getHeight() * 98) / 100) - rowOffset);
                        cell++;
                    } else {
                        hintStartSpec.applyToImage(sideDrill.leftHintStart);
                        hintEndSpec.applyToImage(sideDrill.leftHintEnd);
                        hintMidSpec.applyToImage(sideDrill.leftHintMid);
                        hintStartSpec.applyToImage(sideDrill.rightHintStart);
                        hintEndSpec.applyToImage(sideDrill.rightHintEnd);
                        hintMidSpec.applyToImage(sideDrill.rightHintMid);
                        ViewScaler.ScaleSpec progressSpec = new ViewScaler.ScaleSpec();
                        progressSpec.baseX = 667.0f;
                        progressSpec.baseY = 375.0f;
                        progressSpec.targetWidth = 16.0f;
                        progressSpec.targetHeight = 500.0f;
                        progressSpec.refWidth = sideDrill.sceneLayout.getWidth();
                        progressSpec.refHeight = sideDrill.sceneLayout.getHeight();
                        progressSpec.applyToImage(sideDrill.progressView);
                        // Subtracting 8 base units, half the 16-unit width, centres the bar on the
                        // scene's midline.
                        sideDrill.progressView.setX((sideDrill.sceneLayout.getWidth() / 2) - (sideDrill.sceneLayout.getWidth() * 8 / 667));
                        // A negative y places the bar's top one eighth of the scene height above
                        // the top edge.
                        sideDrill.progressView.setY(-(sideDrill.sceneLayout.getHeight() / 8));
                        return;
                    }
                }
            case 2:
                VolleyballViewProxy volleyballProxy = (VolleyballViewProxy) obj;
                View shadow = volleyballProxy.shadowView;
                shadow.setBackground(shadow.getResources().getDrawable(R.drawable.rect_green_s12_r12));
                return;
            case 3:
                PacmanReactionDrill.BeanViewProxy beanProxy = (PacmanReactionDrill.BeanViewProxy) obj;
                PacmanReactionDrill.Resource resource = PacmanReactionDrill.Resource.pacman_reaction_unlock;
                DrillResourceActivity.ResourceType mp3 = DrillResourceActivity.ResourceType.mp3;
                PacmanReactionDrill pacmanReactionDrill = beanProxy.getDrill();
                DrillResourceActivity.ResourceType png = DrillResourceActivity.ResourceType.png;
                // Only the png variant of the unlock resource is looked up; if none is found the
                // big image stays unchanged.
                DrillResourceActivity.ResourceFile resourceFile = DrillResourceActivity.findResource(pacmanReactionDrill.getApplicationContext(), resource.name(), png);
                if (resourceFile != null) {
                    GlideImageUtil.loadFileWithModifiedTime(((ThreeIconBaseBinding) beanProxy.getBinding()).ivImageBig, resourceFile.file);
                }
                return;
            case 4:
                VitalCapacityDrill vitalDrill = (VitalCapacityDrill) obj;
                // The drill is started before it is flagged as started.
                vitalDrill.startDrill();
                vitalDrill.setDrillStarted(true);
                return;
            case 5:
                TableTennisViewProxy tennisProxy = (TableTennisViewProxy) obj;
                ViewGroup e = tennisProxy.parent;
                // The parent is cleared at the end of this branch, so a second run of this kind
                // does nothing.
                if (e != null) {
                    View ball = tennisProxy.ballView;
                    if (ball != null) {
                        // Each view is removed only if present, and its field is then nulled so it
                        // is not removed twice.
                        e.removeView(ball);
                        tennisProxy.ballView = null;
                    }
                    View ballShadow = tennisProxy.shadowView;
                    if (ballShadow != null) {
                        tennisProxy.parent.removeView(ballShadow);
                        tennisProxy.shadowView = null;
                    }
                    ImageView leftImage = tennisProxy.leftImage;
                    if (leftImage != null) {
                        tennisProxy.parent.removeView(leftImage);
                        tennisProxy.leftImage = null;
                    }
                    ImageView rightImage = tennisProxy.rightImage;
                    if (rightImage != null) {
                        tennisProxy.parent.removeView(rightImage);
                        tennisProxy.rightImage = null;
                    }
                    tennisProxy.parent = null;
                    tennisProxy.drill = null;
                }
                return;
            case 7:
                ((LiveDrillActivity.DrillListener) obj).activity.releaseDrill();
                return;
            case 8:
                LeagueDrillActivity leagueDrill = (LeagueDrillActivity) obj;
                leagueDrill.refreshDrillScore();
                return;
            case 9:
                ((DrillApi) obj).finishWithResult(false);
                return;
            case 10:
                SplashActivity splashActivity = (SplashActivity) obj;
                // The empty last argument is passed through to startWebActivity unchanged.
                WebActivity.startWebActivity(splashActivity, splashActivity.config.getUrl(), "");
                return;
            case 11:
                ((AlertDialog.Builder) obj).show();
                return;
            case 12:
                ScreenRecorder recorder = (ScreenRecorder) obj;
                // frameHandler must be non-null here; it is cleared after stopping.
                recorder.frameHandler.stopRecord();
                recorder.frameHandler = null;
                return;
            case 13:
                PopupWindow popupWindow = (PopupWindow) obj;
                // Any Throwable from dismiss is logged under the "TopToastUtil" tag instead of
                // escaping run.
                try {
                    popupWindow.dismiss();
                } catch (Throwable th) {
                    LogUtils.exception("TopToastUtil", th);
                }
                return;
            default:
                // Every kind without its own case ends here, with the target treated as a
                // DrillVideoView.
                DrillVideoView.updateVideoSize((DrillVideoView) obj);
                return;
        }
    }
}
