/*
 * Placeholder panel for empty or failed content: it inflates an image, a title and a description,
 * then fills them from styled attributes when XML supplies any. Each setter ignores empty text or
 * a non-positive resource id, so in those cases the inflated layout's defaults stay.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevik.app.R;

/**
 * 空数据/错误
 */
public class EmptyErrView extends ConstraintLayout {
    /**
     * Values expected in the view-type attribute. When the attribute is absent, init falls back to
     * VIEW_TYPE_NETWORK.
     */
    public final static int VIEW_TYPE_NETWORK = 1;  //网络问题
    public final static int VIEW_TYPE_NO_CONTENT = 2; //暂无内容
    private TextView tvDesc;
    private TextView tvTitle;
    private ImageView ivImage;
    private int viewType;


    public EmptyErrView(Context context) {
        this(context, null);
    }

    public EmptyErrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EmptyErrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.tzy_view_empty_err, this, true);
        ivImage = findViewById(R.id.tzy_view_empty_iv);
        tvTitle = findViewById(R.id.tzy_view_empty_title_tv);
        tvDesc = findViewById(R.id.tzy_view_empty_desc_tv);
        // A panel built from code with no attributes keeps the layout's own title, text and image.
        if(attrs == null){
            return;
        }
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyErrView);
        // styleable indices: 0 title, 1 description, 2 image, 3 view type
        setContent(typeArray.getString(0));
        setContentDesc(typeArray.getString(1));
        setImageRes(typeArray.getResourceId(2, 0));
        int viewType = typeArray.getInt(3, VIEW_TYPE_NETWORK);
        this.viewType = viewType;
        typeArray.recycle();
    }
    //-----------------属性方法
    public void setClickListener(View.OnClickListener listener){
        // A null listener is ignored, so a listener set earlier stays in place.
        if(listener == null){
            return;
        }
        setOnClickListener(listener);
    }
    public void setContent(String content){
        if(!TextUtils.isEmpty(content)){
            tvTitle.setText(content);
        }
    }
    public void setContentDesc(String desc){
        if(!TextUtils.isEmpty(desc)){
            tvDesc.setText(desc);
        }
    }
    /**
     * getResourceId returns 0 when no image attribute is given. That value fails this check, so
     * the current image is kept.
     */
    public void setImageRes(int drawableRes){
        if(drawableRes > 0){
            ivImage.setImageResource(drawableRes);
        }
    }

}
