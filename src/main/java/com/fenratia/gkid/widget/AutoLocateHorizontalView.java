package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that shows a fixed number of items across its width and snaps the
 * item nearest to the middle into the center; the adapter styles the centered item.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    /** Implemented by the adapter: styles items and hands out the view it just created. */
    public interface ItemStyleCallback {
        void applyItemStyle(boolean isCenter, int position, RecyclerView.ViewHolder holder);

        View getCurrentView();
    }

    private int initPos;
    private int itemCount = 7;
    private int itemWidth;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateCenter();
            }
        });
    }

    /** Position centered when the list is first shown. */
    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    /** Number of items visible across the width. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ItemStyleCallback) {
            final ItemStyleCallback callback = (ItemStyleCallback) adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    post(AutoLocateHorizontalView.this::updateCenter);
                }
            });
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    View created = callback.getCurrentView();
                    if (itemWidth > 0 && created != null && created.getLayoutParams().width != itemWidth) {
                        ViewGroup.LayoutParams lp = created.getLayoutParams();
                        lp.width = itemWidth;
                        created.setLayoutParams(lp);
                    }
                    sizeItem(view);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || itemCount <= 0) {
            return;
        }
        itemWidth = w / itemCount;
        int side = (w - itemWidth) / 2;
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            sizeItem(getChildAt(i));
        }
        post(() -> {
            LayoutManager manager = getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(initPos, 0);
            }
            post(this::updateCenter);
        });
    }

    private void sizeItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (itemWidth > 0 && lp != null && lp.width != itemWidth) {
            lp.width = itemWidth;
            view.setLayoutParams(lp);
        }
    }

    private void updateCenter() {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof ItemStyleCallback) || getChildCount() == 0) {
            return;
        }
        float middle = getWidth() / 2f;
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - middle);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        ItemStyleCallback callback = (ItemStyleCallback) adapter;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            int position = holder.getBindingAdapterPosition();
            if (position == NO_POSITION) {
                continue;
            }
            callback.applyItemStyle(child == nearest, position, holder);
        }
    }
}
