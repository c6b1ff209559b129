/*
 * Vertical picker built on a ScrollView that puts its items into one inner vertical LinearLayout
 * of single-line TextViews, padded with offset blank rows at each end. The view is sized to
 * 2*offset+1 rows, so the middle row is the selection area, marked by two dividers drawn in a
 * custom background. Each scroll change relabels and recolors rows through refreshItemView.
 * Releasing a touch starts a task that polls the scroll position every newCheck ms until it stops,
 * then snaps to the nearest row and reports it to the listener. Horizontal drags go back to the
 * parent. Call setOffset before setItems, since padding and height use offset at that moment.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;

import androidx.core.view.ViewKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker that hands horizontal drags back to its parent.
 */
public class WheelViewFixHorizonScroll extends ScrollView {
    public static final String TAG = "WheelViewFixHorizonScroll";

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Default count of blank rows above and below the selection row, so three rows show by
     * default.
     */
    public static final int OFF_SET_DEFAULT = 1;

    private Context context;
    private LinearLayout views;
    List<String> items; // data source
    int offset = OFF_SET_DEFAULT;
    private int displayItemCount; // = offset * 2 + 1
    /**
     * Index into the padded items list, not the caller's list; getSeletedIndex subtracts offset to
     * convert back.
     */
    private int selectedIndex = OFF_SET_DEFAULT;
    /**
     * Scroll y saved at the previous poll; checkSelectionPos compares against it to decide that
     * scrolling has stopped.
     */
    int initialY;
    Runnable scrollerTask;
    int newCheck = 50; // scroll stop check interval

    int itemHeight = 0; // item height, measured if not set
    private int selectTxtColor, txtColor;
    private int dividerColor;
    private Typeface tfBold; // bold typeface
    private int txtSize;
    private String unselectTxtUnit = "";
    private String selectTxtUnit;
    // scroll direction values
    private static final int SCROLL_DIRECTION_UP = 0;
    private static final int SCROLL_DIRECTION_DOWN = 1;
    private int scrollDirection = -1;

    int viewWidth;

    private OnWheelViewListener onWheelViewListener;

    public WheelViewFixHorizonScroll(Context context) {
        this(context, null);
    }

    public WheelViewFixHorizonScroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelViewFixHorizonScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * init wheel view
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by index within the WheelView2 styleable, with defaults when unset.
        // An itemHeight of 0 means rows are measured instead, and a dividerWidth of -1 means
        // full-width dividers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelView2);
        selectTxtColor = typedArray.getColor(2, 0xFF000000);
        txtColor = typedArray.getColor(5, 0xFFCCCCCC);
        dividerColor = typedArray.getColor(4, 0xFF0000FF);
        selectTxtUnit = typedArray.getString(3);
        txtSize = typedArray.getDimensionPixelSize(6, 24);
        itemHeight = typedArray.getDimensionPixelSize(1, 0);
        dividerWidth = typedArray.getDimensionPixelSize(0, -1);

        typedArray.recycle();
        // set view props
        tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-ExtraBold.ttf");
        LogUtils.debug(TAG, "init txtUnit: " + selectTxtUnit + " txt size: " + txtSize);
        setVerticalScrollBarEnabled(false);// hide vertical scroll bar
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);//vertically linear
        addView(views);
        // The lambda reads getScrollY when it runs, not when it is created, so each poll sees the
        // current position.
        scrollerTask = () -> checkSelectionPos(getScrollY());
    }

    /**
     * display data
     * @param items
     */
    public void setItems(List<String> items) {
        if (null == this.items)
            this.items = new ArrayList<>();
        // The caller's list is copied, so later changes to it do not reach the wheel; a null
        // argument throws NullPointerException at addAll.
        this.items.clear();
        this.items.addAll(items);
        // pad with empty items so the first and last can reach the selection area
        for (int i = 0; i < offset; i++) { // head
            // Each pass adds one blank at the head and one at the tail; with offset 1, [a, b, c]
            // becomes ["", a, b, c, ""].
            this.items.add(0, "");
            this.items.add(""); // tail
        }
        LogUtils.error(TAG, "item size : " + this.items.size());
        initData();
    }

    /**
     * Sets the number of padding items above and below the selection
     *
     * @param offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Rebuilds the item views
     */
    private void initData() {
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        // Rows must be created first: the first createView call measures itemHeight, which the
        // height calculations below depend on.
        for (String item : items) {
            views.addView(createView(item));
        }
        LogUtils.debug(TAG, "itemHeight: " + itemHeight);
        views.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));
        ViewKt.updateLayoutParams(this, lp -> {
            lp.height = itemHeight * displayItemCount;
            return null;
        });
        // Highlights as if scrolled to the top: with y 0, the row at index offset, the first real
        // item, gets the selected style.
        refreshItemView(0);
    }

    /**
     * Creates the text view for one item
     *
     * @param item
     * @return
     */
    private TextView createView(String item) {
        TextView t = new TextView(context);
        t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        t.setSingleLine(true);
        t.setLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);// ellipsize at end
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        t.setText(item);
        t.setTypeface(tfBold);
        t.setGravity(Gravity.CENTER);
        int padding = dip2px(3);
        t.setPadding(padding, padding, padding, padding);

        // Only the first measured row keeps WRAP_CONTENT; every later row is forced to that
        // height. A nonzero itemHeight from attributes skips measuring entirely.
        if (0 == itemHeight) // measure item height once
            itemHeight = getViewMeasuredHeight(t);
        else
            ViewKt.updateLayoutParams(t, lp -> {
                lp.height = itemHeight;
                return null;
            });
        return t;
    }

    /** A row's fixed height, as createView sets it; for the merged dispatcher WheelLayoutAction. */
    public static kotlin.Unit applyItemHeight(WheelViewFixHorizonScroll view, ViewGroup.LayoutParams lp) {
        lp.height = view.itemHeight;
        return null;
    }

    private int dip2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 1dp at density 2.625 gives 3.125, truncated to 3.
        return (int) (dpValue * scale + 0.5f);
    }

    // measures the view's height
    private int getViewMeasuredHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // A width of 0 with UNSPECIFIED lets the text take any width; MAX_VALUE >> 2 keeps the
        // height limit within the size bits a MeasureSpec can hold.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs on every scroll step, so the highlight follows the finger before any snapping.
        refreshItemView(y);
        if (y > oldy) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;
        }
    }

    /**
     * Highlights the item nearest the selection area
     *
     * @param y
     */
    private void refreshItemView(int y) {
        // Rounds y to the nearest row. With itemHeight 40 and offset 1, y 55 leaves remainder 15,
        // giving position 2; y 65 leaves 25, more than 20, giving position 3. itemHeight must
        // already be nonzero here or the division throws.
        int position = y / itemHeight + offset;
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
            final TextView itemView = (TextView) views.getChildAt(i);
            if (null == itemView) {
                return;
            }
            // Every child is relabeled from items on each pass, so a unit appended while a row was
            // selected disappears once it is no longer selected; there is one child per item, so
            // items.get(position) stays in range.
            if (position == i) {
                if (!TextUtils.isEmpty(selectTxtUnit)) {
                    itemView.setText(String.format("%s %s", items.get(position), selectTxtUnit));
                } else {
                    itemView.setText(items.get(position));
                }
                itemView.setTextColor(selectTxtColor);
            } else if (i < items.size()){
                String unitTxt = "";
                if(!TextUtils.isEmpty(items.get(i))) // has value
                    unitTxt = unselectTxtUnit;
                if (!TextUtils.isEmpty(unitTxt)) {
                    itemView.setText(String.format("%s %s", items.get(i), unitTxt));
                } else {
                    itemView.setText(items.get(i));
                }
                itemView.setTextColor(txtColor);
            }
        }
    }

    /**
     * Notifies the listener of the current selection
     */
    private void onSelectedCallBack() {
        // The index passed is the padded one, matching items, not the caller's original list.
        if (onWheelViewListener != null) {
            int tempSelectIndex = selectedIndex;
            onWheelViewListener.onSelected(tempSelectIndex, items.get(tempSelectIndex));
        }
    }

    public void setSelection(int position) {
        // position counts real items from 0, and adding offset gives the padded index. Scrolling
        // position rows down puts that item in the middle row.
        selectedIndex = this.offset + position;
        int y = itemHeight * position;
        refreshItemView(y);
        // Posted so it runs after pending layout. This path never calls the listener itself; only
        // checkSelectionPos does.
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    /**
     * Selects the item equal to the given text
     *
     * @param content
     */
    public void setSelection(String content) {
        // Empty text returns early, so blank padding rows can never be matched.
        if (TextUtils.isEmpty(content) || null == items)
            return;
        int index = -1;
        // first match
        for (int i = 0; i < items.size(); i++) {
            if (content.equals(items.get(i))) {
                index = i;
                break;
            }
        }
        LogUtils.info(TAG, "setSelection item: " + content + " position: " + index);
        // With duplicates the first match wins; index - offset turns the padded index back into a
        // real position.
        if (index != -1 && (index - offset) >= 0) {
            setSelection(index - offset);
        }
    }

    /**
     * Snaps to the nearest item once scrolling has stopped
     *
     * @param y current scroll y
     */
    private void checkSelectionPos(int y) {
        // Scrolling counts as stopped when y equals the value saved newCheck ms earlier.
        if (y - initialY == 0) { // scrolling stopped
            int divided = initialY % itemHeight; // offset within the item
            int position = initialY / itemHeight; // items scrolled past
            // Example with itemHeight 40 and offset 1: initialY 130 gives divided 10 and position
            // 3, so it snaps back to 120 and selects padded index 4. initialY 150 gives divided
            // 30, above 20, so it moves to 160 and selects 5. On an exact boundary it reports at
            // once, without scrolling.
            if (divided == 0) {
                selectedIndex = position + offset;
                onSelectedCallBack();
            } else {
                if (divided > itemHeight / 2) { // move on to the next item
                    post(() -> {
                        smoothScrollTo(0, initialY - divided + itemHeight);
                        selectedIndex = position + offset + 1;
                        onSelectedCallBack();
                    });
                } else { // move back to the current item
                    post(() -> {
                        smoothScrollTo(0, initialY - divided);
                        selectedIndex = position + offset;
                        onSelectedCallBack();
                    });
                }
            }
        } else {
            // Still moving: save the new y and poll again, repeating until two reads match.
            initialY = getScrollY();
            postDelayed(scrollerTask, newCheck);
        }
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setUnselectTxtUnit(String unit) {
        this.unselectTxtUnit = unit;
    }

    public void setSelectTxtUnit(String unit) {
        this.selectTxtUnit = unit;
    }

    public String getSeletedItem() {
        // Reads from the padded list at the padded index; the default selectedIndex of 1 is the
        // first real item when offset is 1.
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            oldX = ev.getX();
            oldY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // mostly horizontal drag: let the parent handle it
            if (Math.abs(ev.getX() - oldX) > Math.abs(ev.getY() - oldY)) {
                // Returning false without calling super leaves the scroll position unchanged for
                // this move.
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Starts polling for the end of the scroll or fling, so the wheel snaps and reports.
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private float oldX;
    private float oldY;

    public void startScrollerTask() {
        initialY = getScrollY();
        postDelayed(scrollerTask, newCheck);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        return result;
    }

    // slow down flings
    @Override
    public void fling(int velocityY) {
        // Velocity is cut to a third, so 3000 becomes 1000.
        super.fling(velocityY / 3);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.debug(TAG, "w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
        viewWidth = w;
        // Passing null is only a trigger: the override ignores its argument and always installs a
        // new divider drawable for the new width.
        setBackgroundDrawable(null);
    }

    private float dividerWidth = -1.0F;

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (viewWidth == 0) {
            viewWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            LogUtils.debug(TAG, "viewWidth: " + viewWidth);
        }
        // The paint is built once, so its color and 1dp stroke come from values set in init.
        if (null == paint) {
            paint = new Paint();
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dip2px(1f));
        }
        drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (dividerWidth >= 0 && dividerWidth <= viewWidth) { // centered dividers of the given width
                    // Example: viewWidth 300 and dividerWidth 200 give left 50, so each line runs
                    // from 50 to 250.
                    float left = (viewWidth - dividerWidth) / 2;
                    canvas.drawLine(left, obtainSelectedAreaBorder()[0], viewWidth - left, obtainSelectedAreaBorder()[0], paint);
                    left = (viewWidth - dividerWidth) / 2;
                    canvas.drawLine(left, obtainSelectedAreaBorder()[1], viewWidth - left, obtainSelectedAreaBorder()[1], paint);
                } else {
                    canvas.drawLine(0, obtainSelectedAreaBorder()[0], viewWidth, obtainSelectedAreaBorder()[0], paint);
                    canvas.drawLine(0, obtainSelectedAreaBorder()[1], viewWidth, obtainSelectedAreaBorder()[1], paint);
                }
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        super.setBackgroundDrawable(drawable);
    }

    int[] selectedAreaBorder;
    Paint paint;

    private int[] obtainSelectedAreaBorder() {
        // Computed once itemHeight is known; later changes to itemHeight or offset do not move
        // the dividers. Example: itemHeight 40, offset 1 gives borders at 40 and 80.
        if (null == selectedAreaBorder || selectedAreaBorder[1] == 0) {
            selectedAreaBorder = new int[2];
            selectedAreaBorder[0] = itemHeight * offset;
            selectedAreaBorder[1] = itemHeight * (offset + 1);
        }
        return selectedAreaBorder;
    }

    public List<String> getItems() {
        return items;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setSelectionCheck(int position) {
        // Clamps to the real items: with 5 padded entries and offset 1 there are 3, so 7 becomes
        // 2. With no real items the upper clamp yields -1.
        if (position < 0) position = 0;
        if (position >= items.size() - offset * 2) position = items.size() - offset * 2 - 1;
        setSelection(position);
    }
}
