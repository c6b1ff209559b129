/*
 * A share-target cell holding an icon on a colored background, a label and a tick. It is inflated
 * from panel_society_item and styled once from XML attributes in the constructor; setIcon, setText
 * and showTick change it afterwards.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bravevik.app.R;

public class SocietyPanelItemView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvLabel;
    private ImageView ivTick;

    public SocietyPanelItemView(Context context) {
        this(context, null);
    }

    public SocietyPanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocietyPanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.panel_society_item, this, true);

        ivIcon = findViewById(R.id.ivIcon);
        tvLabel = findViewById(R.id.tvLabel);
        ivTick = findViewById(R.id.ivTick);

        // Attributes are read by raw index: 2 label, 3 label color (black if absent), 1 icon
        // background color, 0 icon resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SocietyPanelItemView);

        String labelText = a.getString(2);

        // An empty or missing label keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(labelText)) {
            tvLabel.setText(labelText);
        }

        tvLabel.setTextColor(a.getColor(3, Color.BLACK));

        int bgColor = a.getColor(1, Color.WHITE);
        // The icon's background in the layout must be a GradientDrawable, or this cast throws; its
        // fill becomes the attribute color, white if absent.
        GradientDrawable d = (GradientDrawable) ivIcon.getBackground();
        d.setColor(bgColor);

        // -1 marks an absent icon attribute and leaves the layout's image in place.
        int iconId = a.getResourceId(0, -1);
        if (iconId != -1) {
            ivIcon.setImageResource(iconId);
        }

        // The TypedArray is recycled only after every value above has been read; it must not be
        // used after this call.
        a.recycle();
    }

    public void setIcon(@DrawableRes int icon) {
        ivIcon.setImageResource(icon);
    }

    public void setText(@NonNull String text) {
        tvLabel.setText(text);
    }

    public void showTick(boolean show) {
        // Uses GONE rather than INVISIBLE, so a hidden tick takes no space in the cell.
        if (show) {
            ivTick.setVisibility(VISIBLE);
        } else {
            ivTick.setVisibility(GONE);
        }
    }
}
