/*
 * A ListView that sizes itself to show every row at once instead of scrolling, by measuring with a
 * near-unbounded height limit.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * listview显示全部布局
 */
public class CommListView extends ListView {
    public CommListView(Context context){
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The top two bits of a measure spec hold the mode, so the size is shifted down to stay
        // clear of them beside AT_MOST.
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }

    public CommListView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public CommListView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }
}
