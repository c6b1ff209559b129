package com.bravevik.app.ui.drill;

public final class DrillEndRunner implements Runnable {
    public final int mode;
    public final DrillResultScreen target;

    public DrillEndRunner(DrillResultScreen drillResultScreen, int mode) {
        this.mode = mode;
        this.target = drillResultScreen;
    }

    @Override
    public final void run() {
        DrillResultScreen screen = this.target;
        switch (this.mode) {
            case 0: 
                // The flag is set first so it is already true while endDrill() runs.
                screen.examFinished = true;
                screen.endDrill();
                return;
            default: 
                // Other modes hide both overlays and show the indicator with full glow opacity and
                // horizontal scale 1.
                screen.secondOverlayView.setVisibility(4);
                screen.firstOverlayView.setVisibility(4);
                screen.indicatorView.setVisibility(0);
                screen.indicatorGlowView.setAlpha(1.0f);
                screen.indicatorView.setScaleX(1.0f);
                screen.indicatorGlowView.setScaleX(1.0f);
                return;
        }
    }
}
