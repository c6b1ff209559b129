/*
 * Shows a row of up to four page dots, each made of an "on" and an "off" image from one inflated
 * layout. The constructor reads the dot count from the styled attributes, clamps it to 1..4 and
 * hides both images of every unused slot. updateIndicatorTab stores the new index, and
 * onTabChanged then turns that dot on and every other used dot off.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravevik.app.R;

public class EditTabIndicator extends LinearLayout {

    /**
     * Array size; the constructor fills exactly these four slots of each array.
     */
    private final static int MAX_NUM = 4;
    private int indicatorNum;
    private int tabIndex = 0;

    private ImageView[] indicatorOn ;
    private ImageView[] indicatorOff ;
    public EditTabIndicator(Context context) {
        this(context, null);
    }

    public EditTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_edit_tab_indicatior, this, true);
         indicatorOn = new ImageView[MAX_NUM];
         indicatorOff = new ImageView[MAX_NUM];
        indicatorOff[0] = findViewById(R.id.iv_edit_tab_indicator_off_0);
        indicatorOff[1] = findViewById(R.id.iv_edit_tab_indicator_off_1);
        indicatorOff[2] = findViewById(R.id.iv_edit_tab_indicator_off_2);
        indicatorOff[3] = findViewById(R.id.iv_edit_tab_indicator_off_3);
        indicatorOn[0] = findViewById(R.id.iv_edit_tab_indicator_on_0);
        indicatorOn[1] = findViewById(R.id.iv_edit_tab_indicator_on_1);
        indicatorOn[2] = findViewById(R.id.iv_edit_tab_indicator_on_2);
        indicatorOn[3] = findViewById(R.id.iv_edit_tab_indicator_on_3);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTabIndicator);
        // styleable index 0: number of indicators
        int num = a.getInt(0, MAX_NUM);
        // Clamp example: a count of 6 becomes 4, and 0 or a negative count becomes 1. A missing
        // attribute yields 4.
        if(num > MAX_NUM){
            num = MAX_NUM;
        }else if(num < 1){
            num = 1;
        }
        indicatorNum = num;
        a.recycle();
        // Slots from indicatorNum up to 3 are hidden only here. onTabChanged loops only below
        // indicatorNum, so those slots stay GONE.
        for(int i =0; i< MAX_NUM; i++){
            if(i >= indicatorNum){
                indicatorOn[i].setVisibility( GONE );
                indicatorOff[i].setVisibility( GONE );
            }
        }
    }

    /**
     * An index outside 0..indicatorNum-1 matches no slot, so every shown dot is left off.
     */
    private void onTabChanged(){
        for(int i=0; i<indicatorNum; i++){
            if(i == tabIndex){
                indicatorOn[i].setVisibility( VISIBLE );
                indicatorOff[i].setVisibility( GONE );
            }else{
                indicatorOn[i].setVisibility( GONE );
                indicatorOff[i].setVisibility( VISIBLE );
            }
        }
    }

    /**
     * 更新tab索引
     * @param index 索引值
     */
    public void updateIndicatorTab(int index){
        // tabIndex starts at 0 and the constructor never calls onTabChanged, so a first call with
        // 0 returns here and the layout's own look remains.
        if(tabIndex == index){
            return;
        }
        tabIndex = index;
        onTabChanged();
    }

}
