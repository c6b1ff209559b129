/*
 * Offers three movement speeds, 0.5, 0.75 and 1.0, and saves the one picked. findViews attaches
 * one shared click listener to the three text views and highlights the view whose speed equals the
 * cached value. A click maps the view id to its speed and writes it to SettingsCache.moveSpeed and
 * to the "Settings" preferences under "moveSpeed". It then tells the optional SpeedListener and
 * dismisses. setSpeedListener returns the dialog so it can be chained before showing.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravevik.app.R;
import com.fenratia.gkid.ui.base.BaseDialog;

import app.detect.SettingsCache;

public class MoveSpeedDialog extends BaseDialog {

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starting from the cached speed means a click on a view whose id matches no case
            // saves the current value unchanged.
            float speed = SettingsCache.getMoveSpeed(getContext());
            switch (v.getId()) {
                case 2131364749:
                    speed = 0.5f;
                    break;
                case 2131364750:
                    speed = 0.75f;
                    break;
                case 2131364751:
                    speed = 1.0f;
                    break;
            }
            Context context = getContext();
            // Both the static cache and the preferences file are written, so later reads of either
            // agree; apply() commits the edit asynchronously.
            SettingsCache.moveSpeed = speed;
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "Settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat("moveSpeed", speed);
            editor.apply();
            if(speedListener != null){
                speedListener.onSetSpeed(speed);
            }
            dismiss();
        }
    };

    private SpeedListener speedListener;

    public MoveSpeedDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findViews(@NonNull View view) {
        super.findViews(view);
        TextView tvSlow = view.findViewById(2131364749);
        tvSlow.setOnClickListener(onClickListener);
        TextView tvNormal = view.findViewById(2131364750);
        tvNormal.setOnClickListener(onClickListener);
        TextView tvFast = view.findViewById(2131364751);
        tvFast.setOnClickListener(onClickListener);

        float moveSpeed = SettingsCache.getMoveSpeed(getContext());

        TextView tvSelected = null;
        // Exact float comparison holds because the click handler stores these same literals; any
        // other stored speed leaves all three views unhighlighted.
        if (moveSpeed == 0.5f) {
            tvSelected = tvSlow;
        } else if (moveSpeed == 0.75f) {
            tvSelected = tvNormal;
        } else if (moveSpeed == 1.0f) {
            tvSelected = tvFast;
        }

        if (tvSelected != null) {
            tvSelected.setTextColor(0xffffffff);
            tvSelected.setBackgroundResource(R.drawable.oval_black);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558874;
    }

    public MoveSpeedDialog setSpeedListener(SpeedListener speedListener){
        this.speedListener = speedListener;
        return this;
    }

    public interface SpeedListener{
        void onSetSpeed(float speed);
    }
}
