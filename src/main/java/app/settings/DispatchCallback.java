package app.settings;

import com.bravevik.app.ui.splash.StartPageActivity;
import com.bravevik.app.ui.user.ClassSetDialog;
import com.bravevik.app.utils.ShareUtils;
import com.fenratia.gkid.network.user.ClsInfoRsp;

import io.reactivex.functions.Consumer;

/**
 * kind 1: target is a StartPageActivity and receives the long link behind a clipboard short link.
 * kind 4: target is a ClassSetDialog; the class info response moves its wheel to the user's class.
 */
public final class DispatchCallback implements ShareUtils.ShareCallback, Consumer<Object> {
    public final Object target;
    public final int kind;

    public DispatchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onUrlReady(String url) {
        if (kind == 1 && url != null) {
            ((StartPageActivity) target).procLongLink2(url);
        }
    }

    @Override
    public void accept(Object o) {
        if (kind == 4) {
            ClsInfoRsp rsp = (ClsInfoRsp) o;
            // Wheel index 0 is class 1.
            if (rsp.getData() != null && rsp.getData().getClass_no() > 0) {
                ((ClassSetDialog) target).mWheelViewClass.setSelection(rsp.getData().getClass_no() - 1);
            }
        }
    }
}
