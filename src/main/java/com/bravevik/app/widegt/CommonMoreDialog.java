/*
 * A bottom sheet offering up to three labelled actions, each with an optional icon. A Builder
 * writes the label array, icon array and click listener straight into one dialog instance.
 * Creating the dialog inflates the layout, pins the window to the bottom at a fixed height and
 * collects the three row views. Each show then fills rows from the label array, hides unused rows,
 * and wires taps so the listener gets the tapped row's view id before the dialog closes.
 */
package com.bravevik.app.widegt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;

@Deprecated
public class CommonMoreDialog extends Dialog {

    private Context context;

    /**
     * Receives the view id of the tapped row, not its index in the label array.
     */
    public interface ItemClickListener {
        void onItemClick(int id);
    }

    /**
     * build returns the same dialog every time, so settings made after build still reach it.
     */
    public static class Builder {
        private CommonMoreDialog moreDialog;

        public Builder(Context context) {
            moreDialog = new CommonMoreDialog(context);
        }

        public CommonMoreDialog build() {
            return moreDialog;
        }

        public Builder setClickListener(ItemClickListener listener) {
            moreDialog.listener = listener;
            return this;
        }

        /**
         * Icons pair with labels by index; show reads this array's length whenever labels are
         * present, and rows past its length get no new icon.
         */
        public Builder setIcnArray(int[] resArray) {
            moreDialog.icnArray = resArray;
            return this;
        }

        public Builder setStrArray(String[] strArray) {
            moreDialog.strArray = strArray;
            return this;
        }
    }

    private CommonMoreDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
    }

    private ImageView[] ivItems;
    private TextView[] tvItems;
    private View[] vItems;

    /**
     * The layout holds exactly three row slots, filled as indices 0 to 2 in findViews; labels past
     * the third are never shown.
     */
    private static final int MAX_ITEM_COUNT = 3;
    private String[] strArray;
    private int[] icnArray;
    private ItemClickListener listener;

    private void findViews(View rootView) {
        ImageView btnClose = rootView.findViewById(R.id.btn_more_dialog_close);
        btnClose.setOnClickListener(v -> closeDialog(v));

        vItems[0] = rootView.findViewById(R.id.v_dialog_item_0);
        tvItems[0] = rootView.findViewById(R.id.tv_dialog_name_0);
        ivItems[0] = rootView.findViewById(R.id.iv_dialog_icon_0);

        vItems[1] = rootView.findViewById(R.id.v_dialog_item_1);
        tvItems[1] = rootView.findViewById(R.id.tv_dialog_name_1);
        ivItems[1] = rootView.findViewById(R.id.iv_dialog_icon_1);

        vItems[2] = rootView.findViewById(R.id.v_dialog_item_2);
        tvItems[2] = rootView.findViewById(R.id.tv_dialog_name_2);
        ivItems[2] = rootView.findViewById(R.id.iv_dialog_icon_2);
    }

    /**
     * Runs from onCreate, so the view arrays exist only once the dialog has been created.
     */
    private void init() {
        View rootView = View.inflate(context, R.layout.layout_common_more_dialog, null);
        setContentView(rootView);

        Window window = getWindow();
        if (null != window) {
            // 300dp converted to pixels for this screen's density; the width fills the screen.
            int dialogHeight = DensityUtils.dp2px(context, 300);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = dialogHeight;
            window.setAttributes(params);
        }

        vItems = new View[MAX_ITEM_COUNT];
        tvItems = new TextView[MAX_ITEM_COUNT];
        ivItems = new ImageView[MAX_ITEM_COUNT];
        findViews(rootView);
    }

    private void closeDialog(View view) {
        CommonMoreDialog.this.dismiss();
    }

    /**
     * Notifies only when a listener was set; the dialog closes either way.
     */
    private void onItemClick(View view) {
        if (null != listener) {
            listener.onItemClick(view.getId());
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void show() {
        // super.show() must run first: on the first show it triggers onCreate, which builds the
        // view arrays the loop below reads.
        super.show();
        // With no labels there is nothing to offer, so the just-shown dialog is closed at once.
        if (null == strArray || strArray.length == 0) {
            dismiss();
            return;
        }

        // Example: two labels fill rows 0 and 1 and set row 2 to GONE.
        for (int position = 0; position < MAX_ITEM_COUNT; position++) {
            if (position >= strArray.length) {
                vItems[position].setVisibility(View.GONE);
                continue;
            }

            // A fresh listener is attached on every show, replacing any earlier one on the row.
            vItems[position].setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onItemClick(v);
                }
            });

            tvItems[position].setText(strArray[position]);
            if (position < icnArray.length) {
                ivItems[position].setImageResource(icnArray[position]);
            }
        }
    }
}
