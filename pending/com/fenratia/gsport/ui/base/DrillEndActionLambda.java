package com.fenratia.gsport.ui.base;

import androidx.activity.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevik.app.ui.record.ReportActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two actions chosen by switching_field. 0 restores the end screen, and any other value hands a
 * downloaded file to ReportActivity.
 */
public final class DrillEndActionLambda implements Function0 {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public DrillEndActionLambda(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.switching_field) {
            case 0:
                // Makes all three end buttons opaque and clickable again and posts a follow-up
                // after 300 ms. It then shows the multi views or the single align view (0 is
                // View.VISIBLE).
                CustomWatermarkActivity watermarkActivity = (CustomWatermarkActivity) obj2;
                ConstraintLayout constraintLayout = (ConstraintLayout) obj;
                watermarkActivity.firstEndButton.setAlpha(1.0f);
                watermarkActivity.thirdEndButton.setAlpha(1.0f);
                watermarkActivity.secondEndButton.setAlpha(1.0f);
                watermarkActivity.firstEndButton.setClickable(true);
                watermarkActivity.thirdEndButton.setClickable(true);
                watermarkActivity.secondEndButton.setClickable(true);
                constraintLayout.postDelayed(new j_2(watermarkActivity, 20), 300L);
                if (watermarkActivity.getModelPara().isMulti()) {
                    watermarkActivity.firstMultiView.setVisibility(0);
                    watermarkActivity.secondMultiView.setVisibility(0);
                } else {
                    watermarkActivity.preAlignView.setVisibility(0);
                }
                return null;
            default:
                ReportActivity reportActivity = (ReportActivity) obj2;
                File f = (File) obj;
                int downFlag = ReportActivity.DEFAULT_MODE;
                reportActivity.handleDownloadedFile(f);
                // Returns Unit.INSTANCE, while case 0 returns null.
                return Unit.INSTANCE;
        }
    }
}
