/*
 * Acts on a share result according to the request code fixed at construction. Code 0 shows a
 * centered, cancelable dialog sized to the screen. Two of its views get listeners that clear
 * needTipShown and dismiss it. Any other code only toasts.
 */
package recordstats;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravevik.app.R;
import com.fenratia.gkid.network.user.JRHonorShareRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.ui.record.ReportActivity;
import io.reactivex.functions.Consumer;

public final class ShareResultConsumer implements Consumer<Object> {
    public final int requestCode;
    public final ReportActivity activity;
    public ShareResultConsumer(ReportActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        // requestCode is fixed per instance, so a single consumer always takes the same branch.
        switch (requestCode) {
            case 0:
                // The result must be a JRHonorShareRsp for this code, or the cast throws
                // ClassCastException.
                JRHonorShareRsp jRHonorShareRsp = (JRHonorShareRsp) t;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransparentDialogTheme);
                View view = View.inflate(activity, 2131558905, null);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Calling setContentView after show() replaces the AlertDialog's built layout with
                // the inflated view.
                dialog.setContentView(view);
                ((ImageView) view.findViewById(2131363315)).setOnClickListener(new DismissDialogClickListener(activity, dialog));
                ((TextView) view.findViewById(2131363317)).setOnClickListener(new DialogCancelClickListener(activity, dialog));
                // getWindow() can return null, and in that case the dialog keeps its default size.
                Window window = dialog.getWindow();
                if (window != null) {
                    // centered, fixed height, screen width minus 16dp on each side
                    int height = DensityUtils.dp2px(activity, 418.0F);
                    // For example, a 1080px-wide screen at 3x density gives 1080 - 48*2 = 984px
                    // wide and about 1254px high.
                    int width = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 16.0F) * 2;
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.CENTER;
                    attributes.width = width;
                    attributes.height = height;
                    // The changed attributes take effect only once they are set back on the
                    // window.
                    window.setAttributes(attributes);
                }
                break;
            default:
                activity.toastShort("无法分享");
        }
    }
}
