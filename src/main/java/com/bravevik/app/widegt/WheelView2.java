/*
 * Vertical picker built on a ScrollView: setItems pads the caller's list with empty rows at both
 * ends and adds one TextView row per entry. Scrolling recolours rows on each scroll change, and
 * when a touch ends a posted task polls the scroll position until it stops, then snaps to the
 * nearest row and reports it to the listener. A background drawable draws two divider lines around
 * the middle row. Row height, offset and the padded list are shared by all of these steps, so
 * setOffset must come before setItems.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 滚动选择控件2
 */
public class WheelView2 extends ScrollView {
    public static final String TAG = "WheelView2";


    private static final int SCROLL_DIRECTION_UP = 0;
    private static final int SCROLL_DIRECTION_DOWN = 1;

    private Context context;
    private LinearLayout views;//说白了 就是item布局


    /**
     * Padded list: offset empty strings at each end. selectedIndex and the listener's index refer
     * to positions in this list.
     */
    List<String> items;

    private int txtColor; //非选中字体颜色
    private int selectTxtColor;//选中字体颜色
    private int dividerColor;
    private int txtSize;//字体大小

    private String selectTxtUnit;//单位显示

    private String unselectTxtUnit = "";//非选中单位显示

    //宽高参数
    int viewWidth;
    /**
     * 0 means no attribute was given; createView then measures the first row to fix it.
     */
    int itemHeight = 0;

    //偏差
    public final static int OFF_SET_DEFAULT = 1;
    /**
     * Rows shown above and below the middle row; padding, view height and all index conversions
     * use it.
     */
    int offset = 1;

    private int selectedIndex = 1;
    private int displayItemCount;//每页显示的数量

    Runnable scrollerTask;

    //用于判断是否已经滚动完成
    int initialY;

    //这里先暂停用用户滑动时的速率 再去做平滑滚动
    int newCheck = 50;

    /**
     * Cached top and bottom y of the middle row, used by the divider drawable.
     */
    int[] selectedAreaBorder;

    private int scrollDirection = -1;

    //画笔
    Paint paint;

    //选中回调
    private OnWheelViewListener onWheelViewListener;

    private Typeface tfBold;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView2(Context context) {
        this(context, null);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        // Colours fall back to black for the selected row, light grey for the others and blue for
        // the dividers; text size falls back to 24 px.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.WheelView2);

        selectTxtColor = array.getColor(2, Color.BLACK);
        txtColor = array.getColor(5, Color.LTGRAY);
        dividerColor = array.getColor(4, Color.BLUE);
        selectTxtUnit = array.getString(3);
        if (selectTxtUnit == null) selectTxtUnit = "";
        txtSize = array.getDimensionPixelSize(6, 24);
        itemHeight = array.getDimensionPixelSize(1, 0);

        array.recycle();
        // The font is loaded from assets on each construction and applied to every row.
        tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-ExtraBold.ttf");

        LogUtils.debug(TAG, "init txtUnit: " + selectTxtUnit + " txt size: " + txtSize);

        setVerticalScrollBarEnabled(false);

        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);

        // The single child a ScrollView allows; it holds one TextView per padded entry.
        addView(views);

        // Polling step re-posted by checkScrollSettled itself until the scroll position stays the
        // same over one interval.
        scrollerTask = () -> checkScrollSettled();
    }

    public void setItems(List<String> list) {
        // Example: offset 1 and ["a","b"] become ["","a","b",""], so "a" and "b" can each sit in
        // the middle slot.
        if (null == items) {
            items = new ArrayList<>();
        }

        items.clear();
        items.addAll(list);

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }

        LogUtils.error(TAG, "item size : " + items.size());

        initData();
    }


    private void initData() {
        // With offset 1 this is 3 rows, and the wheel's own height is set to 3 × itemHeight so
        // exactly that many rows show.
        displayItemCount = offset * 2 + 1;

        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }

        LogUtils.debug(TAG, "itemHeight: " + itemHeight);
        views.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));

        ViewKt.updateLayoutParams(this, this::applyContentHeight);

        // At scroll 0 the row at index offset is the one highlighted.
        refreshItemView(0);
    }

    private Unit applyContentHeight(ViewGroup.LayoutParams contentHeight) {
        contentHeight.height = displayItemCount * itemHeight;
        return null;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        tv.setText(item);
        tv.setTypeface(this.tfBold);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(3);
        tv.setPadding(padding, padding, padding, padding);

        // Only the first row created with no set height is measured; every later row gets that
        // height as an explicit layout height.
        if (itemHeight == 0) {
            itemHeight = getViewMeasuredHeight(tv);
        } else {
            ViewKt.updateLayoutParams(tv, this::applyItemHeight);
        }
        return tv;
    }

    private Unit applyItemHeight(ViewGroup.LayoutParams action) {
        action.height = itemHeight;
        return null;
    }

    /** Static form of applyItemHeight, for the merged dispatchers (DrillEndLambda, WheelLayoutAction). */
    public static Unit applyItemHeight(WheelView2 view, ViewGroup.LayoutParams action) {
        return view.applyItemHeight(action);
    }

    /**
     * 扩大点直接让他再滚动一个item的距离
     *
     * @param remainder
     * @param divided
     */
    private void scrollToNextItem(int remainder, int divided) {
        // Example: itemHeight 60, offset 1, initialY 170 gives remainder 50, divided 2, so it
        // scrolls to 180 and selectedIndex becomes 4.
        smoothScrollTo(0, initialY - remainder + itemHeight);
        selectedIndex = divided + offset + 1;
        onSelectedCallBack();
    }

    private void scrollToCurrentItem(int remainder, int divided) {
        smoothScrollTo(0, initialY - remainder);
        selectedIndex = divided + offset;
        onSelectedCallBack();
    }

    /**
     * Runs when a touch ends: if the scroll position has not moved since the last check, it snaps
     * to the nearest row boundary; otherwise it records the new position and checks again after
     * newCheck ms.
     */
    private void checkScrollSettled() {
        int newY = getScrollY();
        if (initialY - newY == 0) {
            final int remainder = initialY % itemHeight;
            final int divided = initialY / itemHeight;

            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else {
                // More than half a row past a boundary snaps forward one row; otherwise it snaps
                // back to the boundary.
                if (remainder > itemHeight / 2) {
                    WheelView2.this.post(() -> scrollToNextItem(remainder, divided));

                } else {
                    WheelView2.this.post(() -> scrollToCurrentItem(remainder, divided));
                }
            }
        } else {
            initialY = getScrollY();
            WheelView2.this.postDelayed(scrollerTask, newCheck);
        }
    }

    private void scrollToItemIndex(int index) {
        // A scroll of index × itemHeight puts padded entry index + offset in the middle slot.
        smoothScrollTo(0, index * itemHeight);
    }

    /** Static form of scrollToItemIndex, for the merged dispatcher SwitchRunnable. */
    public static void scrollToItemIndex(WheelView2 view, int index) {
        view.scrollToItemIndex(index);
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel with a third of the velocity, so fewer rows pass before checkScrollSettled
        // snaps.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Lifting the finger starts settle polling; fling momentum is absorbed by the polling loop
        // until scrolling stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stops a scrolling parent from taking over the drag once this wheel sees the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 3 dp gives 8.25 + 0.5 = 8.75,
        // truncated to 8.
        return (int) (dpValue * scale + 0.5f);
    }

    // 获取选中区域的边界
    private int[] obtainSelectedAreaBorder() {
        // Computed once itemHeight is known and then cached, so the divider lines stay at the
        // itemHeight and offset in effect at that draw.
        if (null == selectedAreaBorder || selectedAreaBorder[1] == 0) {
            selectedAreaBorder = new int[2];
            // Example: itemHeight 60, offset 1 puts the lines at y 60 and y 120, framing the
            // middle row.
            selectedAreaBorder[0] = itemHeight * offset;
            selectedAreaBorder[1] = itemHeight * (offset + 1);
        }
        return selectedAreaBorder;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        LogUtils.debug(TAG, "w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
        this.viewWidth = w;
        // Re-installs the divider drawable so the lines span the new width.
        setBackgroundDrawable(null);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // If no width has been measured yet, the display width is used for the line length.
        if (viewWidth == 0) {
            viewWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

            LogUtils.debug(TAG, "viewWidth: " + viewWidth);
        }

        if (null == paint) {
            paint = new Paint();
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dip2px(1));
        }

        // Any drawable passed in is replaced; this view always shows only the two divider lines as
        // its background.
        background = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                canvas.drawLine(0, obtainSelectedAreaBorder()[0], viewWidth, obtainSelectedAreaBorder()[0], paint);
                canvas.drawLine(0, obtainSelectedAreaBorder()[1], viewWidth, obtainSelectedAreaBorder()[1], paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        super.setBackgroundDrawable(background);
    }

    //监听滚动 这里应该是根据偏移来计算position；即没有滚到中间位置时 就给用户显示可见的部分；
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Recolouring on every scroll change keeps the highlight on whichever row is nearest the
        // middle during the drag, before any snap.
        refreshItemView(t);

        if (t > oldt) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;

        }
    }

    private void refreshItemView(int y) {
        // Example: itemHeight 60, offset 1, y 100 gives divided 1, remainder 40 > 30, so position
        // 3; at y 80 the remainder 20 keeps position 2.
        int position = y / itemHeight + offset;//这里进行一次偏移 和下面的下一步合并
        int remainder = y % itemHeight;
        int divided = y / itemHeight;

        if (remainder == 0) {
            position = divided + offset;
        } else {
            if (remainder > itemHeight / 2) {
                position = divided + offset + 1;
            }
        }

        int childSize = views.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            if (null == itemView) {
                return;
            }

            if (position == i) {
                // The middle row shows its entry followed by the selected unit in the selected
                // colour.
                itemView.setText(String.format("%s %s", items.get(position), selectTxtUnit));
                itemView.setTextColor(selectTxtColor);
            } else {
                if(i<items.size()){
                    itemView.setText(String.format("%s %s", items.get(i), unselectTxtUnit));
                    // Padding rows are empty, so they get no unit and show only the space from the
                    // format string.
                    String unit = TextUtils.isEmpty(items.get(i))?"":unselectTxtUnit;
                    itemView.setText(String.format("%s %s", items.get(i),unit));

                    itemView.setTextColor(txtColor);
                }

            }
        }

    }

    public void startScrollerTask() {
        // Records the starting position that checkScrollSettled compares against after newCheck
        // ms.
        initialY = getScrollY();
        WheelView2.this.postDelayed(scrollerTask, newCheck);
    }

    public List<String> getItems() {
        return items;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setSelectTxtUnit(String selectTxtUnit) {
        this.selectTxtUnit = selectTxtUnit;
    }

    public void setSelection(final int position) {
        // selectedIndex is stored as the padded index, and the rows are recoloured at once, before
        // the posted smooth scroll runs after layout.
        selectedIndex = offset + position;

        refreshItemView(itemHeight * position);

        this.post(() -> scrollToItemIndex(position));
    }

    public int getSeletedIndex() {
        // Converts back from the padded index to the caller's position.
        return selectedIndex - offset;
    }

    public String getSeletedItem() {
        if (items.isEmpty()) return "";
        // An index past the end returns the last entry of the padded list.
        if (selectedIndex >= items.size()) return items.get(items.size() - 1);
        return items.get(selectedIndex);
    }

    private void onSelectedCallBack() {
        if (null != onWheelViewListener) {
            // The index passed is the padded one, offset higher than what getSeletedIndex returns.
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private int getViewMeasuredHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Height AT_MOST a size that fits the measure spec's size bits, with unspecified width,
        // yields the row's natural single-line height plus padding.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    public void setUnselectTxtUnit(String unselectTxtUnit) {
        this.unselectTxtUnit = unselectTxtUnit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        // Affects only later setItems calls; the current padding and height keep the old offset.
        this.offset = offset;
    }

    public void setSelectionCheck(int position) {
        // Example: offset 1 and 5 caller entries make 7 padded entries, so position 9 becomes 4
        // and -2 becomes 0.
        if (position<0){
            position = 0;
        }
        // Clamped against the caller's entry count, excluding the padding entries.
        setSelection(position >= items.size() - offset * 2 ? items.size() - offset * 2 - 1 : position);
    }

    public void setSelection(String item) {
        if (TextUtils.isEmpty(item)) return;
        if (items == null) return;
        int position = -1;
        // Finds the first match in the padded list; empty input is rejected above, so padding rows
        // never match.
        for (int i = 0; i < items.size(); i++) {
            if (item.equals(items.get(i))) {
                position = i;
                break;
            }
        }
        LogUtils.info(TAG, "setSelection item: " + item + " position: " + position);

        if (position != -1) {
            // Subtracts the leading padding to get the caller's position before selecting.
            if (position - offset >= 0) {
                setSelection(position - offset);
            }
        }
    }
}
