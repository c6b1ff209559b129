/*
 * List adapter that shows each area's label in one text view and colours the text by the area's
 * status.
 */
package com.talrelin.areapickview;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<ProvinceBean.CityBean.AreaBean,BaseViewHolder> {
    /**
     * The layout resource must contain a TextView with id textview, because convert looks it up on
     * every bind.
     */
    public AreaAdapter(int layoutResId, List<ProvinceBean.CityBean.AreaBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, ProvinceBean.CityBean.AreaBean item) {
        ((TextView) helper.getView(R.id.textview)).setText(item.getLabel());

        // A true status gives green #65C15C and a false status dark grey #444444; the colour is
        // set on every bind, so recycled rows never keep an old colour.
        int colorrew = Color.parseColor(item.isStatus()?"#65C15C":"#444444");
        ((TextView) helper.getView(R.id.textview)).setTextColor(colorrew);
    }
}
