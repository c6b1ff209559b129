package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenratia.gkid.widget.ClearEditText;

public final class ClearTextWatcher implements TextWatcher {
    public final ClearEditText editText;

    public ClearTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasText = !TextUtils.isEmpty(s);
        ClearEditText view = editText;
        view.showClear = hasText;
        view.invalidate();
    }
}
