/*
 * Bottom-anchored picker dialog that offers one wheel list chosen by type: 1 gives the two gender
 * strings, 2 gives heights 80 to 220, and 3 gives weights 15 to 150. The constructor sizes the
 * window, builds the list once through buildItems and fills the wheel. The confirm button hands
 * the type and the wheel's selected string to listener, if one is set, and then closes the dialog.
 */
package com.bravevik.app.ui.cloudtest;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;
import com.bravevik.app.widegt.WheelView2;

import java.util.ArrayList;

import app.obnetia.BasicDataShowListener;

public class BasicDataDialog extends Dialog {

    public interface OnValueSelectedListener {
        void onValueSelected(int type, String value);
    }

    /**
     * Selects the list in buildItems and is passed back unchanged to the listener; any value other
     * than 1, 2 or 3 yields an empty list.
     */
    public int type;

    public String currentValue;

    public OnValueSelectedListener listener;

    public WheelView2 wheelView;

    /**
     * 展示的身高范围，单位CM
     */
    public final int minHeight = 80, maxHeight = 220;

    /**
     * 展示的体重范围，单位KG
     */
    public final int minWeight = 15, maxWeight = 150;

    /**
     * Zero-based row of currentValue in the built list, set by buildItems.
     */
    public int selectedIndex;

    public BasicDataDialog(Context context, int type, String currentValue) {
        super(context, R.style.style_common_dialog_fullscreen);

        this.type = type;
        this.currentValue = currentValue;

        // Without a window nothing is inflated and wheelView stays null, so the dialog is
        // dismissed and the constructor returns early.
        Window window = getWindow();
        if (window == null) {
            dismiss();
            return;
        }

        View contentView = View.inflate(context, R.layout.dialog_basic_data, null);
        window.setContentView(contentView);

        setCanceledOnTouchOutside(true);

        // The window fills the screen width, is a fixed 350dp tall and is anchored to the bottom
        // edge.
        int windowHeight = DensityUtils.dp2px(context, 350.0F);

        // 调整位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = windowHeight;
        window.setAttributes(params);

        TextView confirmButton = contentView.findViewById(R.id.tv_basic_data_confirm);
        TextView titleText = contentView.findViewById(R.id.tv_basic_data_title);

        wheelView = contentView.findViewById(R.id.wv_basic_data);

        ArrayList<String> values = buildItems();
        wheelView.setItems(values);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onValueSelected(this.type, wheelView.getSeletedItem()); // the row the wheel stopped on, of the list the wheel shows now
            }
            dismiss();
        });

        setOnShowListener(new BasicDataShowListener(this, titleText));
    }

    public final ArrayList<String> buildItems() {
        ArrayList<String> values = null;

        if (this.type == 1) {
            values = new ArrayList<>(2);
            values.add("男");
            values.add("女");
            // Any value other than "男", including null, selects the second row.
            if ("男".equals(currentValue)) {
                selectedIndex = 0;
            } else {
                selectedIndex = 1;
            }
        } else if (this.type == 2) {
            values = new ArrayList<>(maxHeight - minHeight + 1);
            for (int i = minHeight; i <= maxHeight; i++) {
                String text = String.valueOf(i);
                values.add(text);

                // Each row is the plain decimal number, so currentValue must match exactly: "175"
                // gives index 175 - 80 = 95, while "175.5" matches nothing.
                if (text.equals(currentValue)) {
                    selectedIndex = i - minHeight;
                }
            }
            // When no row matched, selectedIndex keeps whatever it held before, and this only
            // resets it to 0 if that value falls outside the list.
            if (selectedIndex >= values.size()) {
                selectedIndex = 0;
            }
        } else if (this.type == 3) {
            values = new ArrayList<>(maxWeight - minWeight + 1);
            for (int i = minWeight; i <= maxWeight; i++) {
                String text = String.valueOf(i);
                values.add(text);

                if (text.equals(currentValue)) {
                    selectedIndex = i - minWeight;
                }
            }
            if (selectedIndex >= values.size()) {
                selectedIndex = 0;
            }
        }

        if (values == null) {
            values = new ArrayList<>();
            selectedIndex = 0;
        }

        return values;
    }


}
