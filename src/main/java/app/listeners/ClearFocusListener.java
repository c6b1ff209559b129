package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.fenratia.gkid.widget.ClearEditText;

public final class ClearFocusListener implements View.OnFocusChangeListener {
    public final ClearEditText editText;

    public ClearFocusListener(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ClearEditText view2 = editText;
        if (hasFocus) {
            if (!TextUtils.isEmpty(view2.getText().toString())) {
                view2.showClear = true;
            } else {
                view2.showClear = false;
            }
        } else {
            view2.showClear = false;
        }
        view2.invalidate();
    }
}
