/*
 * Shows the drill's plate number when the drill data carries a non-empty plate_number. It picks
 * the TextView in steps, and later matches replace earlier ones: the default id, then the same id
 * inside a subclass-supplied container, then a separate score view in two-player PK. If the chosen
 * view is missing, nothing is shown.
 */
package com.fenratia.gsport.ui.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsportuibase.R;

public class DrillPlateNumberScreen extends PhysicsDrillPage {

    public TextView plateNumberView;

    @Override
    public void initDataLater() {
        super.initDataLater();
        if (hasPlateNumber()) {
            plateNumberView = findViewById(R.id.tv_plate_number);
            // 车牌所在的容器view
            if (findPlateContainer() != null) {
                plateNumberView = findPlateContainer().findViewById(R.id.tv_plate_number);
            }
            // 2人PK另有view
            if (is2PlayerPK()) {
                plateNumberView = findViewById(R.id.tv_score_plate_number);
            }
            if (plateNumberView != null) {
                plateNumberView.setVisibility(View.VISIBLE);
                plateNumberView.setText(getDrillData().plate_number);
            }
        }
    }

    @Override
    public void onSceneLayoutReady() {
        hasPlateNumber();
    }

    /**
     * Returns null by default; a subclass returns a container to limit the plate view lookup to
     * it.
     */
    public ConstraintLayout findPlateContainer() {
        return null;
    }

    public final boolean hasPlateNumber() {
        // False when the drill data is null or plate_number is null or empty.
        if (getDrillData() == null) {
            return false;
        }
        return !TextUtils.isEmpty(getDrillData().plate_number);
    }
}
