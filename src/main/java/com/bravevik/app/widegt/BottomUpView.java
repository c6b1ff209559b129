/*
 * A ConstraintLayout that works as a bottom-up chooser: tapping root toggles the dialogContent
 * panel, which holds a ListView of Items. Opening the panel stretches it to the screen height,
 * sizes the list from setData, rotates the arrow from 0 to 179 degrees and switches the caption;
 * closing hides the panel, rotates the arrow from 180 to 360 and resets the caption. The outer
 * view and the inner Adapter share data and index: setData replaces both, and a row click stores
 * its position, closes the panel and then forwards the click to the listener set by
 * setItemClickListener.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;

import java.util.ArrayList;
import java.util.List;

public class BottomUpView extends ConstraintLayout {

    /**
     * Plain row data; the adapter shows only name and resId, and the other fields reach callers
     * through getSelectedItem.
     */
    public static class Item {
        public String name;
        public int resId;
        public int selectResId;
        public String type;
        public String playType;
    }

    /**
     * Caches the two row views on convertView's tag so recycled rows skip findViewById.
     */
    public static class Holder {
        ImageView ivType;
        TextView tvType;
    }

    private LinearLayout dialogContent;
    private ConstraintLayout root;
    private TextView tvSelected;
    private ImageView ivSelected;
    /**
     * setData stores the caller's list reference here, so the adapter reads that same list object.
     */
    private List<Item> data = new ArrayList<>();
    /**
     * Selected position, -1 until setData or a row click sets it.
     */
    private int index = -1;
    private ImageView ivArrow;
    private ListView lvContent;
    private Adapter adapter;
    private int screenHeight;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Stays 0 until setData runs, so opening the panel before setData gives the list zero height.
     */
    private int lvHeight;
    private Context context;

    public BottomUpView(Context context) {
        super(context);
        initView(context);
    }

    public BottomUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Read once here and used as the panel height in showChooseDialog.
        screenHeight = DensityUtils.getScreenHeight(context);
        inflate(context, R.layout.layout_bottom_up_view, this);
        root = (ConstraintLayout) findViewById(R.id.root);

        tvSelected = findViewById(R.id.tv_selected);
        ivSelected = findViewById(R.id.iv_selected);
        ivArrow = findViewById(R.id.iv_arrow);
        dialogContent = findViewById(R.id.dialogContent);
        // The list's layout params are later cast to LinearLayout.LayoutParams, so lv_content has
        // to sit directly inside a LinearLayout.
        lvContent = dialogContent.findViewById(R.id.lv_content);
        lvContent.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        adapter = new Adapter();
        lvContent.setAdapter(adapter);
        // index is stored before dismiss so updateBottomView sees the new selection, and the
        // external listener runs only after the panel has closed.
        lvContent.setOnItemClickListener((parent, view, position, id) -> {
            index = position;
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        // Clicks on the panel outside the list rows close it; row clicks go to the list's own
        // listener instead.
        dialogContent.setOnClickListener(v -> dismiss());
        root.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            } else {
                showChooseDialog();
            }
        });
    }

    // 调整视图
    private void onViewPopUp(boolean isPopUp) {
        // true means the panel was just opened; false restores the closed-state caption and icon.
        if (isPopUp) {
            tvSelected.setText("取消");
            ivSelected.setVisibility(View.INVISIBLE);
        } else {
            updateBottomView();
        }
    }

    /**
     * Reads data.get(index) only when index is inside data; otherwise item is null.
     */
    private void updateBottomView() {
        Item item = index >= 0 && index < data.size() ? data.get(index) : null;
        // The caption is reset to the same fixed text whatever item is selected.
        tvSelected.setText("更多排名");
        ivSelected.setVisibility(View.INVISIBLE);
    }

    public void dismiss() {
        // The arrow animates only when the panel is actually open, but the caption reset below
        // runs on every call.
        if (dialogContent.getVisibility() == View.VISIBLE) {
            // Turns the arrow from 180 back to 360 degrees around its centre; fillAfter keeps the
            // end angle after the 200 ms animation.
            RotateAnimation rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new DecelerateInterpolator());
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            ivArrow.startAnimation(rotateAnimation);
            dialogContent.setVisibility(View.GONE);
        }
        onViewPopUp(false);
    }

    public Item getSelectedItem() {
        return data.isEmpty()? null:data.get(index);
    }

    public boolean isShowing() {
        return dialogContent.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the panel is open; otherwise it goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * index and data are assigned before updateBottomView and notifyDataSetChanged so both read
     * the new values.
     */
    public void setData(List<Item> data, int index) {
        this.index = index;
        this.data = data;
        updateBottomView();
        adapter.notifyDataSetChanged();

        // Each row is counted as 44dp plus 24dp padding overall; for 5 items that is 5*44 + 24 =
        // 244dp, converted to pixels.
        int itemHeight = DensityUtils.dp2px(context, 44);
        int totalItemsHeight = data.size() * itemHeight;
        lvHeight = totalItemsHeight + DensityUtils.dp2px(context, 24);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showChooseDialog() {
        adapter.notifyDataSetChanged();
        // Applies the height computed in setData and pins the list to the bottom of the panel.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lvContent.getLayoutParams();
        params.height = lvHeight;
        params.gravity = Gravity.BOTTOM;

        lvContent.setLayoutParams(params);
        // Rotates the arrow 0 to 179 degrees and holds it there; dismiss later turns it from 180
        // to 360.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 179, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        ivArrow.startAnimation(rotateAnimation);
        dialogContent.setVisibility(View.VISIBLE);
        // LayoutParams here resolves to ConstraintLayout.LayoutParams, since this class extends
        // ConstraintLayout; the panel is stretched to the full screen height.
        LayoutParams params2 = (LayoutParams) dialogContent.getLayoutParams();
        params2.height = screenHeight;
        dialogContent.setLayoutParams(params2);
        onViewPopUp(true);
    }

    /**
     * Reads the outer data field on every call, so callers need notifyDataSetChanged after data
     * changes, as setData and showChooseDialog do.
     */
    public class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Item getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated only when the list has no recycled view to reuse; otherwise
            // its cached Holder is taken from the tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(parent.getContext(), R.layout.item_bottom_up_view, null);
                holder.tvType = convertView.findViewById(R.id.tv_type);
                holder.ivType = convertView.findViewById(R.id.iv_type);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvType.setText(getItem(position).name);
            holder.ivType.setImageResource(getItem(position).resId);
            return convertView;
        }
    }
}
