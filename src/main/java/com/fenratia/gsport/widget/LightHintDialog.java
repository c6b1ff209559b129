/*
 * A full-screen hint dialog built from the dialog_light_hint layout, whose OK text closes it when
 * tapped. setListeners uses tv_ok, so findViews must run before it, or tv_ok is still null.
 */
package com.fenratia.gsport.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.FullScreenDialog;
import com.fenratia.gsportuibase.R;

public class LightHintDialog extends FullScreenDialog {

    /**
     * 关闭 按钮
     */
    private TextView tv_ok;

    public LightHintDialog(Context context) {
        super(context);
    }

    @Override
    public void findViews(View root) {
        tv_ok = root.findViewById(R.id.tv_ok);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_light_hint;
    }

    @Override
    public void setListeners() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing, so a late second tap after closing does nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
