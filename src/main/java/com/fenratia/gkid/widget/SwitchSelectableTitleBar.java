/*
 * A title bar with a back icon, a switch text button and a title, plus a full-screen popup list of
 * string choices. initView inflates the bar and builds the PopupWindow around a ListView. It gives
 * the list, the popup content area, the back icon and the switch button listeners that each
 * receive this bar; the title gets none. The inner adapter reads the outer items and selectedIndex
 * fields directly, so setData must fill them for the popup to show rows with the first one marked.
 * A back-key press closes an open popup through dismiss.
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

import app.animation.ActivityClickListener;
import app.animation.DispatchingClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.TitleBar2ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SwitchSelectableTitleBar extends ConstraintLayout {

    public static final int FIRST_INDEX = 0;

    public View.OnClickListener backListener;
    public ImageView backButton;
    public TextView switchButton;
    public TextView titleView;
    public List<String> items = new ArrayList<>();
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * -1 until setData supplies a non-empty list; the adapter colors the row at this index as
     * selected.
     */
    public int selectedIndex = -1;
    public PopupWindow popupWindow;
    public SwitchTitleItemAdapter itemAdapter;

    public SwitchSelectableTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public SwitchSelectableTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwitchSelectableTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Closes the popup only while it is showing, so a call while it is closed does nothing.
     */
    public final void dismiss() {
        if (popupWindow.isShowing()) {
            Animation animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(200);
            animation.setFillAfter(true);
            popupWindow.dismiss();
        }
    }

    public String getSelectedItem() {
        // An empty list yields ""; otherwise selectedIndex must be in range of items, which holds
        // after setData because it sets 0 for any non-empty list.
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.layout_selectable_toolbar2, this);
        backButton = findViewById(R.id.iv_back);
        switchButton = findViewById(R.id.tv_switch);
        titleView = findViewById(R.id.tv_title);
        // This content has no parent view and is laid out only when the PopupWindow displays it.
        View dialogView = View.inflate(context, R.layout.layout_selectable_toolbar_dialog, null);
        LinearLayout llContent = dialogView.findViewById(R.id.ll_content);
        ListView listView = dialogView.findViewById(R.id.lv_content);
        listView.setDivider(null);
        itemAdapter = new SwitchTitleItemAdapter();
        listView.setAdapter(itemAdapter);
        // Fills the screen and takes touches without taking focus, so the back key still reaches
        // this bar's window and onKeyDown can close the popup.
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        // Every listener here is built with this bar and an int argument; the content area's
        // listener gets 0 while the back and switch buttons get 1.
        listView.setOnItemClickListener(new TitleBar2ItemClickListener(this));
        llContent.setOnClickListener(new ClickDispatcher(this, 0));
        backButton.setOnClickListener(new DispatchingClickListener(this, 1));
        switchButton.setOnClickListener(new ActivityClickListener(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while the popup is open; otherwise, or for other keys, the default
        // handling applies.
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
        // Marks the first row for any non-empty list and -1 for an empty one. The list object
        // itself is stored, not a copy, and null fails at isEmpty before anything is assigned.
        this.selectedIndex = items.isEmpty() ? -1 : FIRST_INDEX;
        this.items = items;
        // Rebinds visible rows so they pick up both the new items and the new selected index.
        itemAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Reads rows straight from the outer items field; item ids are the positions themselves.
     */
    public final class SwitchTitleItemAdapter extends BaseAdapter {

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
            SwitchTitleItemHolder viewHolder;
            // New rows get a holder stored as their tag, and recycled rows reuse it, so the title
            // view is looked up once per inflated row.
            if (convertView == null) {
                viewHolder = new SwitchTitleItemHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_selectable, null);
                viewHolder.titleView = convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SwitchTitleItemHolder) convertView.getTag();
            }
            // The color is set on every bind because recycled rows carry the previous color: the
            // selected row gets 0xff00b0ff and every other row gets opaque black.
            viewHolder.titleView.setTextColor(position == selectedIndex ? 0xff00b0ff : 0xff000000);
            viewHolder.titleView.setText(items.get(position));
            return convertView;
        }
    }

    public final class SwitchTitleItemHolder {

        public TextView titleView;
    }
}
