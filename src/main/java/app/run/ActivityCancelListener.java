/*
 * A dialog button listener with an empty click handler, so a click does nothing beyond the
 * dialog's own default behavior.
 */
package app.run;

import android.content.DialogInterface;

/**
 * RunOutsideActivity 对话框的按钮点击监听，只关闭对话框。
 */
public final class ActivityCancelListener implements DialogInterface.OnClickListener {
    public final int type;

    public ActivityCancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 所有类型都只关闭对话框，无需其他操作
    }
}
