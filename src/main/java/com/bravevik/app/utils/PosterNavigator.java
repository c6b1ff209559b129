/*
 * Bridges the CompetitionEvent callbacks to this app's screens: grade labels, the about and
 * storage screens, the showTip callback and the two poster screens. It also owns a single
 * anti-cheat tag overlay in posterOverlay: showOverlay builds it into the host's ConstraintLayout
 * when the drill info asks for AI anti-cheat mode, refreshOverlay shows it, hideOverlay fades it
 * out, and dismissOverlay hides it and drops the reference.
 */
package com.bravevik.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.miterex.LoadingOverlay;
import bridge.CompetitionEvent;

import com.fenratia.gkid.network.home.DrillExtraInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillBoxingPosterActivity;
import com.bravevik.app.ui.drill.DrillPosterActivity;
import com.bravevik.app.ui.drill.UiTask;
import com.bravevik.app.ui.settings.AboutActivity;
import com.bravevik.app.ui.settings.StorageActivity;
import com.bravevik.app.widegt.drawable.AnimatedBorderDrawable;

public final class PosterNavigator extends CompetitionEvent {
  /**
   * Null until showOverlay runs with anti-cheat mode on; replaced by each such call and cleared by
   * dismissOverlay.
   */
  public LoadingOverlay posterOverlay;

  public PosterNavigator() {
    super(5);
  }

  @Override
  public String getLabel(int grade, Context context) {
    return UiUtils.getGradeName(grade, context);
  }

  @Override
  public void openAbout(Context context) {
    AboutActivity.Navigator.start(context);
  }

  @Override
  public void showTip(DelegatingActivity activity, String tip) {
    // Tips go only through BaseActivity hosts; other hosts are ignored.
    if (!(activity instanceof BaseActivity)) {
      return;
    }
    DrillActivityHelper.openDrill((BaseActivity) activity, tip, true);
  }

  @Override
  public void openStorage(DelegatingActivity activity) {
    activity.startActivity(new Intent(activity, StorageActivity.class));
  }

  @Override
  public void dismissOverlay(DelegatingActivity activity) {
    // Nulling the field makes later hideOverlay and refreshOverlay calls do nothing until
    // showOverlay builds a new overlay.
    if (posterOverlay != null) {
      posterOverlay.hide();
      posterOverlay = null;
    }
  }

  @Override
  public void hideOverlay() {
    // A local copy lets the end action keep this overlay even if the field is replaced during the
    // fade.
    LoadingOverlay overlay = posterOverlay;
    if (overlay != null) {
      ViewDataBinding binding = overlay.getBinding();
      if (binding != null) {
        View root = binding.getRoot();
        // Only a visible root fades; cancelling first restarts the 500 ms fade from the current
        // alpha when this is called repeatedly.
        if (root != null && root.getVisibility() == View.VISIBLE) {
          root.animate().cancel();
          root.animate().alpha(0.0F).setDuration(500L)
              .withEndAction(new UiTask(26, root, overlay)).start();
        }
      }
    }
  }

  @Override
  public void refreshOverlay() {
    if (posterOverlay != null) {
      posterOverlay.show();
    }
  }

  @Override
  public boolean showOverlay(DelegatingActivity activity,
      DrillExtraInfo info) {
    // Returns false when there is no activity or the anti-cheat flag is not TRUE, a null flag
    // included; otherwise it returns true even if no container is found below.
    if (activity == null) return false;

    boolean isAiAntiCheatMode = info != null && Boolean.TRUE.equals(info.getAiAntiCheatMode());
    if (!isAiAntiCheatMode) {
      return false;
    }

    // The old overlay is hidden before the field points at the new one.
    if (posterOverlay != null) {
      posterOverlay.hide();
    }
    posterOverlay = new LoadingOverlay(activity);
    if (posterOverlay.getBinding() == null) {
      Activity host = posterOverlay.getActivity();
      View historyBtn = host.findViewById(R.id.historyBtn);
      // The container is historyBtn's parent when that is a ConstraintLayout, else the view with
      // id constraint; with neither, nothing is inflated.
      ViewParent historyBtnParent = historyBtn == null ? null : historyBtn.getParent();
      ConstraintLayout layout =
          historyBtnParent instanceof ConstraintLayout ? (ConstraintLayout) historyBtnParent
              : null;
      if (layout == null) {
        layout = host.findViewById(R.id.constraint);
      }
      if (layout != null) {
        ViewDataBinding binding =
            androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(layout.getContext()), R.layout.layout_drill_anti_cheat_tag, layout, false);
        boolean isLandscape =
            layout.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // Width wraps the content; height is fixed at 24 dp.
        ConstraintLayout.LayoutParams lp =
            new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) androidx.navigation.GeneralUtils.dpToPx(24));
        if (isLandscape) {
          View leftView = layout.findViewById(R.id.btn);
          // 0 is ConstraintLayout's parent id, so a missing btn anchors the tag to the parent's
          // start and bottom.
          lp.startToStart = leftView != null ? leftView.getId() : 0;
          lp.bottomToBottom = leftView != null ? leftView.getId() : 0;
          lp.setMarginStart((int) androidx.navigation.GeneralUtils.dpToPx(16f));
          lp.bottomMargin = (int) androidx.navigation.GeneralUtils.dpToPx(16f);
        } else {
          View controlView = layout.findViewById(R.id.controlLayout);
          View footView = layout.findViewById(R.id.motionRecorder);
          View anchorView = layout.findViewById(R.id.authHeader);
          int marginStart = (int) androidx.navigation.GeneralUtils.dpToPx(8f);

          // -1 unsets the top constraint; it becomes 0, the parent top, only when there is no
          // authHeader to align the bottom with.
          lp.topToTop = -1;
          if (anchorView != null) {
            lp.bottomToBottom = anchorView.getId();
            lp.bottomMargin = (int) androidx.navigation.GeneralUtils.dpToPx(8f);
          } else {
            lp.topToTop = 0;
          }
          // the first visible of these views anchors the overlay's start edge
          View visibleView = null;
          // footView is checked before controlView; with neither visible, the start edge falls
          // back to the parent.
          for (View candidate : new View[] {footView, controlView}) {
            if (candidate != null && candidate.getVisibility() == View.VISIBLE) {
              visibleView = candidate;
              break;
            }
          }
          if (visibleView != null) {
            lp.startToEnd = visibleView.getId();
          } else {
            lp.startToStart = 0;
          }
          lp.setMarginStart(marginStart);
        }

        View child = binding.getRoot();

        layout.addView(child, lp);
        child.bringToFront();

        // Starts hidden; the visibility check at the end or a later refreshOverlay shows it.
        child.setVisibility(View.GONE);
        posterOverlay.setBinding((app.databinding.ImageLinearBindingBase) binding);

        // Eight border colours parsed from the strings below, whose first and last entries are the
        // same.
        int[] colors = new int[8];
        String[] colorStringArray = {
            "#3FF19A",
            "#C0D408",
            "#FFC300",
            "#FF5D00",
            "#FF00D9",
            "#00E1FF",
            "#6691FF",
            "#3FF19A",
        };
        for (int i = 0; i < 8; i++) {
          colors[i] = Color.parseColor(colorStringArray[i]);
        }

        // The fill is a dark grey at alpha 140 of 255, about 55 percent opaque.
        AnimatedBorderDrawable drawable =
            new AnimatedBorderDrawable(
                Color.argb(140, 20, 22, 28),
                androidx.navigation.GeneralUtils.dpToPx(13),
                androidx.navigation.GeneralUtils.dpToPx(1),
                colors,
                androidx.navigation.GeneralUtils.dpToPx(0),
                null,
                null,
                null);
        child.setBackground(drawable);
        // The same drawable is handed to the overlay as well as set as the background.
        posterOverlay.setBorderDrawable(drawable);

        View verticalProgressBar = host.findViewById(R.id.vertical);
        // Shown at once only when the vertical view exists and is visible.
        if (verticalProgressBar != null && verticalProgressBar.getVisibility() == View.VISIBLE) {
          posterOverlay.show();
        }
      }
    }
    return true;
  }

  @Override
  public void openPoster(DelegatingActivity activity, String source,
      boolean hintRecordEnable, String championName, String arenaName, String rank, boolean boxingFall, int codeColor, String extraInfo) {
    // boxingFall picks the boxing poster screen, the only one that also receives codeColor.
    if (boxingFall) {
      DrillBoxingPosterActivity.Companion.launch(activity, source, hintRecordEnable, championName,
          arenaName, rank, codeColor, extraInfo);
    } else {
      DrillPosterActivity.Companion.launch(activity, source, hintRecordEnable, championName,
          arenaName, rank, extraInfo);
    }
  }
}
