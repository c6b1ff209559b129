/*
 * A title bar with a back icon, a status icon and a title, plus a full-screen popup list of string
 * choices. initView inflates the bar and builds the PopupWindow around a ListView. It then gives
 * the list, the popup content area, the back icon and the title click listeners that each receive
 * this bar. The inner adapter reads the outer items and selectedIndex fields directly, so setData
 * must fill them before the popup shows any rows. dismiss, and a back-key press while the popup is
 * open, close the popup and turn the status icon back.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkiduibase.R;

import app.animation.ClickDispatcher;
import app.animation.ClickListener;
import app.animation.PanelClickRouter;
import app.listeners.TitleBarItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectableTitleBar extends ConstraintLayout {

    public static final int FIRST_INDEX = 0;

    public View.OnClickListener backListener;
    public ImageView backButton;
    public ImageView statusButton;
    public TextView titleView;
    public List<String> items = new ArrayList<>();
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * -1 means no selection; setData sets 0 for a non-empty list, and the adapter highlights the
     * row at this index.
     */
    public int selectedIndex = -1;
    public PopupWindow popupWindow;
    public TitleItemAdapter itemAdapter;

    public SelectableTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public SelectableTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectableTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Acts only while the popup is showing: the status icon turns from 180 to 360 degrees about
     * its center over 200 ms, and setFillAfter keeps it at the end angle instead of jumping back.
     */
    public final void dismiss() {
        if (popupWindow.isShowing()) {
            Animation animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(200);
            animation.setFillAfter(true);
            statusButton.startAnimation(animation);
            popupWindow.dismiss();
        }
    }

    public String getSelectedItem() {
        // Returns "" for an empty list; otherwise selectedIndex must be a valid index into items,
        // which setData ensures by setting it to 0 whenever the list is non-empty.
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.layout_selectable_toolbar, this);
        backButton = findViewById(R.id.iv_back);
        statusButton = findViewById(R.id.iv_status);
        titleView = findViewById(R.id.tv_title);
        // The popup content is inflated without a parent, so it is laid out only when the
        // PopupWindow shows it.
        View dialogView = View.inflate(context, R.layout.layout_selectable_toolbar_dialog, null);
        LinearLayout llContent = dialogView.findViewById(R.id.ll_content);
        ListView listView = dialogView.findViewById(R.id.lv_content);
        listView.setDivider(null);
        itemAdapter = new TitleItemAdapter();
        listView.setAdapter(itemAdapter);
        // Full-screen, non-focusable but touchable, so key events stay with the host window; that
        // is why onKeyDown here checks for the back key.
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        // Each of these listeners is built with this bar and an int argument; the list, the
        // content area, the back icon and the title send their clicks through them.
        listView.setOnItemClickListener(new TitleBarItemClickListener(this));
        llContent.setOnClickListener(new ClickListener(this, 1));
        backButton.setOnClickListener(new PanelClickRouter(this, 1));
        titleView.setOnClickListener(new ClickDispatcher(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup and consumes the event; with the popup closed, or for any
        // other key, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow.isShowing()) {
                dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBackListener(View.OnClickListener listener) {
        backListener = listener;
    }

    public void setData(List<String> items) {
        // Resets the selection to the first row, or to -1 for an empty list. The caller's list
        // reference is kept, not copied, and a null list throws NullPointerException at isEmpty
        // before any field changes.
        this.selectedIndex = items.isEmpty() ? -1 : FIRST_INDEX;
        this.items = items;
        // Makes the ListView call getView again so rows show the new items and the new highlight.
        itemAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Serves the popup ListView straight from the outer items list; each row id is simply its
     * position.
     */
    public final class TitleItemAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TitleItemHolder viewHolder;
            // A recycled row already carries its holder in its tag, so findViewById runs only once
            // per inflated row.
            if (convertView == null) {
                viewHolder = new TitleItemHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_selectable, null);
                viewHolder.titleView = convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TitleItemHolder) convertView.getTag();
            }
            // The color is set on every bind because rows are recycled: the selected position gets
            // 0xff00b0ff and every other row gets opaque black.
            viewHolder.titleView.setTextColor(position == selectedIndex ? 0xff00b0ff : 0xff000000);
            viewHolder.titleView.setText(items.get(position));
            return convertView;
        }
    }

    public final class TitleItemHolder {

        public TextView titleView;
    }
}
