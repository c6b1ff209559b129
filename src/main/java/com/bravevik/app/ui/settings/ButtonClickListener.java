/*
 * Debounced click handler that starts picking an image with the picker it was built with;
 * ScanActivity attaches one to its album button.
 */
package com.bravevik.app.ui.settings;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.utils.ImagePicker;

public final class ButtonClickListener extends DebouncedClickListener {
    public final ImagePicker imagePicker;

    public ButtonClickListener(ImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        // 在这里调用 imagePicker 的 pickImage 方法
        imagePicker.pickImage();
    }
}
