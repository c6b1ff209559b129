package app.obnetia;

import android.content.DialogInterface;
import android.widget.TextView;

import com.bravevik.app.ui.cloudtest.BasicDataDialog;

/**
 * When the dialog appears, sets the label for its type and refills the wheel.
 */
public final class BasicDataShowListener implements DialogInterface.OnShowListener {
    public final BasicDataDialog dialog;
    public final TextView labelView;

    public BasicDataShowListener(BasicDataDialog basicDataDialog, TextView labelView) {
        this.dialog = basicDataDialog;
        this.labelView = labelView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BasicDataDialog basicDataDialog = this.dialog;
        int type = basicDataDialog.type;
        TextView textView = this.labelView;
        // Types other than 1, 2 and 3 leave the label text unchanged.
        if (type == 2) {
            textView.setText("身高 cm");
        } else if (type == 3) {
            textView.setText("体重 kg");
        } else if (type == 1) {
            textView.setText("性别");
        }
        // Items are set before the selection so the index refers to the new list.
        basicDataDialog.wheelView.setItems(basicDataDialog.buildItems());
        basicDataDialog.wheelView.setSelection(basicDataDialog.selectedIndex);
    }
}
