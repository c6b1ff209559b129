package com.bravevik.app.ui.drill;

import app.detect.ViewScaler;

/**
 * Runs layout work for DribbleCrossoverDrill in one of two modes. Mode 0 resets targetImage's
 * rotation to 0 and plays the error sound.
 */
public final class StatusBarUtils implements Runnable {
    public final int mode;
    public final DribbleCrossoverDrill owner;

    public StatusBarUtils(DribbleCrossoverDrill owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.targetImage.setRotation(0);
                owner.playErrorSound();
                return;
            // Sizes the views from three ScaleSpecs, all with base 667 by 375, against
            // sceneLayout's size read when this runs. Before layout Android reports that size as
            // 0, so this needs to run after measuring.
            default:
                ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
                spec.baseX = 667;
                spec.baseY = 375;
                spec.targetWidth = 63;
                spec.targetHeight = 69;
                spec.refWidth = owner.sceneLayout.getWidth();
                spec.refHeight = owner.sceneLayout.getHeight();
                spec.applyToImage(owner.targetImage);
                // The 157 by 36 spec goes to anchorImage through applyToView and to shadowImage
                // through applyToImage.
                ViewScaler.ScaleSpec spec2 = new ViewScaler.ScaleSpec();

                spec2.baseX = 667;
                spec2.baseY = 375;
                spec2.targetWidth = 157;
                spec2.targetHeight = 36;
                spec2.refWidth = owner.sceneLayout.getWidth();
                spec2.refHeight = owner.sceneLayout.getHeight();
                spec2.applyToView(owner.anchorImage);
                spec2.applyToImage(owner.shadowImage);
                // Both effect images share the 224 by 223 spec.
                ViewScaler.ScaleSpec spec3 = new ViewScaler.ScaleSpec();

                spec3.baseX = 667;
                spec3.baseY = 375;
                spec3.targetWidth = 224;
                spec3.targetHeight = 223;
                spec3.refWidth = owner.sceneLayout.getWidth();
                spec3.refHeight = owner.sceneLayout.getHeight();
                spec3.applyToView(owner.leftEffectImage);
                spec3.applyToView(owner.rightEffectImage);
        }
    }
}
