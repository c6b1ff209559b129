/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout and keeping references to
 * its title, left text and image, and two right-hand text/image slots. When XML attributes are
 * given, init reads them and pushes each value through the same public setters that code calls
 * later, so both paths follow one set of rules. Most setters ignore empty strings, null drawables
 * and a colour of 0, and make a child visible once it gets content, so those setters can show
 * content but not clear it. Click listeners go on the left image and on the two right-hand
 * containers.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevik.app.R;

/**
 * 标题栏
 */
public class TitleBar extends FrameLayout {
    /**
     * Target of every background set through the overridden setBackground once init has found it;
     * before that it is null.
     */
    private View rootView;//整个控件的父容器View
    private TextView tvTitle;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvRight1;
    private ImageView ivRight1;
    private TextView tvRight2;
    private ImageView ivRight2;

    /**
     * Both right containers, not their inner text or image, receive the click listeners, so a tap
     * anywhere in a container's area triggers them.
     */
    private View rightView;//右上角父容器View
    private View rightView2;//右上角父容器View


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout; every
        // findViewById call below depends on that.
        LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, true);
        rootView =  findViewById(R.id.rl_title_bar);
        tvTitle = (TextView) findViewById(R.id.title_bar_tv_title);
        tvLeft = (TextView) findViewById(R.id.title_bar_tv_left);
        ivLeft = (ImageView) findViewById(R.id.title_bar_iv_left);
        rightView = findViewById(R.id.title_bar_layout_right);
        tvRight1 = (TextView) findViewById(R.id.title_bar_tv_right1);
        rightView2 =  findViewById(R.id.title_bar_layout_right2);
        tvRight2 = (TextView) findViewById(R.id.title_bar_tv_right2);
        ivRight1 = (ImageView) findViewById(R.id.title_bar_iv_right1);
        ivRight2 = (ImageView) findViewById(R.id.title_bar_iv_right2);

        // With no attributes every child keeps the state the inflated layout gives it, and no
        // TypedArray is obtained.
        if (attrs == null) {
            return;//只是显示一个默认状态；
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Values read here go through the public setters, so an absent string or a 0 colour
        // changes nothing.
        setTitleText(array.getString(17));
        setLeftText(array.getString(3));
        setLeftTextColor(array.getColor(4, 0));

        int resId = array.getResourceId(2, 0);
        // The flag sets visibility first, and setLeftImage below makes the image visible again for
        // any non-zero resource, so a resource wins over a false flag.
        boolean show = array.getBoolean(13, false);
        ivLeft.setVisibility(show ? View.VISIBLE : View.GONE);
        if (resId != 0) {
            setLeftImage(resId);
        }

        Drawable bgDrawable = array.getDrawable(1);
        if (bgDrawable != null) setLeftImageBg(bgDrawable);


        setRightText(array.getString(9));
        setRightTextColor(array.getColor(11, 0));

        // Unlike the left image, the resource is applied before the flag, so a false flag still
        // hides an image that has a resource; the second right slot follows the same order.
        int resId2 = array.getResourceId(7, 0);
        if (resId2 != 0) {
            setRightImage(resId2);
        }
        setRightImageBg(array.getDrawable(5));
        boolean show2 = array.getBoolean(14, false);
        ivRight1.setVisibility(show2 ? View.VISIBLE : View.GONE);

        setRightText2(array.getString(10));
        setRightTextColor2(array.getColor(12, 0));
        int resId3 = array.getResourceId(8, 0);
        if (resId3 != 0){
            setRightImage2(resId3);
        }
        setRightImageBg2(array.getDrawable(6));
        boolean show3 = array.getBoolean(15, false);
        ivRight2.setVisibility(show3?View.VISIBLE:View.GONE);

        // When the attribute is absent this passes null, which the override ignores, so the
        // layout's own background stays.
        setBackground(array.getDrawable(0));


        // getDimension already returns pixels, hence the PX unit; 0 means the attribute is absent
        // and the layout's text size is kept.
        float titleTextSize = array.getDimension(18,0);
        if (titleTextSize!=0){
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        }
        int titleTextColor = array.getColor(16,0);
        if (titleTextColor!=0){
            tvTitle.setTextColor(titleTextColor);
        }


        // Recycled after the last read; the array must not be touched afterwards.
        array.recycle();
    }

    public ImageView getLeftImage() {
        return ivLeft;
    }








    /**
     * Once the layout is inflated, the background goes to the inner container, not this
     * FrameLayout. Null is ignored, so a background cannot be cleared through this method.
     */
    @Override
    public void setBackground(Drawable background) {
        if (background == null) return;
        // The superclass constructor can apply a background before init has found rootView; that
        // one lands on this FrameLayout itself.
        if (rootView == null) {
            super.setBackground(background);
            return;
        }
        rootView.setBackground(background);
    }

    public void setLeftClickListener(OnClickListener listener) {
        if (listener == null) return;
        // Only the image takes the listener; tapping the left text does nothing.
        ivLeft.setOnClickListener(listener);
    }

    public void setLeftImage(int resId) {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(resId);
    }

    /**
     * No null check here, so null removes the image's background, unlike the right-hand variants.
     */
    public void setLeftImageBg(Drawable drawable) {
        ivLeft.setBackground(drawable);
    }

    public void setLeftImage(int resId, Drawable drawable) {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(resId);
        ivLeft.setBackground(drawable);
    }

    public void setLeftText(String str) {
        // An empty string returns early, so the left text cannot be cleared or hidden through this
        // method.
        if (TextUtils.isEmpty(str)) return;
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(str);
    }

    public void setLeftTextColor(int color) {
        // 0 is the default init passes for an absent colour, so a colour value of 0 is never
        // applied here.
        if (color == 0) return;
        tvLeft.setTextColor(color);
    }

    public void setRightClickListener(OnClickListener listener) {
        if (listener == null) return;
        // Goes on the container, so the text and the icon of the first right slot share one
        // listener.
        rightView.setOnClickListener(listener);
    }

    public void setRightClickListener2(OnClickListener listener) {
        if (listener == null) return;
        rightView2.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        ivRight1.setVisibility(View.VISIBLE);
        ivRight1.setImageResource(resId);
    }

    public void setRightImage2(int resId) {
        ivRight2.setVisibility(View.VISIBLE);
        ivRight2.setImageResource(resId);
    }

    public void setRightImageBg(Drawable drawable) {
        if (drawable == null)
            return;
        ivRight1.setBackground(drawable);
    }


    public void setRightImageBg2(Drawable drawable) {
        if (drawable == null)
            return;
        ivRight2.setBackground(drawable);
    }


    public void setRightText(String str) {
        if (TextUtils.isEmpty(str)) return;
        tvRight1.setVisibility(View.VISIBLE);
        tvRight1.setText(str);
    }

    public void setRightText2(String str) {
        if (TextUtils.isEmpty(str))
            return;
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText(str);
    }

    public void setRightTextColor(int color) {
        if (color == 0) return;
        tvRight1.setTextColor(color);
    }

    public void setRightTextColor2(int color) {
        if (color == 0)
            return;
        tvRight2.setTextColor(color);
    }

    /**
     * Size is in sp, while the title size from XML is applied in px.
     */
    public void setRightTextSize(int size){
        tvRight1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setTitleText(String text) {
        // Empty text is skipped, leaving the previous title and its visibility unchanged.
        if (TextUtils.isEmpty(text)) return;
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
    }
    public void setTitleTxtColor(int color){
        // No zero check, unlike the other colour setters, so 0 is applied and makes the title
        // fully transparent.
        tvTitle.setTextColor(color);
    }

    public void showLeftImg(boolean showOrGone) {
        // Can hide an image that setLeftImage made visible; calling setLeftImage again shows it.
        ivLeft.setVisibility(showOrGone ? View.VISIBLE : View.GONE);
    }

    public void showRightImg(boolean showOrGone) {
        ivRight1.setVisibility(showOrGone ? View.VISIBLE : View.GONE);
    }

    public void showRightImg2(boolean showOrGone){
        ivRight2.setVisibility(showOrGone?View.VISIBLE:View.GONE);
    }

    public void showRightText(boolean showOrGone) {
        tvRight1.setVisibility(showOrGone ? View.VISIBLE : View.GONE);
    }
}
