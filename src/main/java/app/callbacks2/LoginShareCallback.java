/*
 * Rx consumer whose kind picks one of two response handlers. Kind 2 treats owner as the login
 * activity and the value as a BaseResponse: success continues login with first and second, and a
 * failure with a message clears the phone field and shows it. Any other kind treats owner as a
 * link, first as a Context and second as a share callback, and on code 0 with data passes the
 * link, with a ts_channel parameter added, to ShareUtils.shortenUrl.
 */
package app.callbacks2;

import android.content.Context;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.ShareCodeRsp;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.utils.ShareUtils;
import io.reactivex.functions.Consumer;

public final class LoginShareCallback implements Consumer
{


    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public LoginShareCallback(Object owner, int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2:
                LogInActivity activity = (LogInActivity)this.owner;
                String secondValue = (String) this.second;
                BaseResponse response = (BaseResponse) value;
                // A null response, or a failure without a message, is ignored with no feedback.
                if (response != null) {
                    if (response.getSuccess()) {
                        activity.continueLogin((String) this.first, secondValue);
                        return;
                    }

                    if (response.getMsg() != null) {
                        activity.phoneInput.setText("");
                        activity.toastShort(response.getMsg());
                        return;
                    }

                }
                return;
            default:
                String link = (String)this.owner;
                Context context = (Context) this.first;
                ShareUtils.ShareCallback callback = (ShareUtils.ShareCallback)this.second;
                ShareCodeRsp shareCode = (ShareCodeRsp) value;
                if(shareCode.getCode().intValue() == 0) {
                    // With share code X, "p?x=1" becomes "p?x=1&ts_channel=X", while "p" becomes
                    // "p?ts_channel=X"; a response without data shortens nothing.
                    if(shareCode.getData() != null) {
                        // Append the share code as a channel parameter to the link.
                        ShareUtils.shortenUrl(context, link + ((link.contains("?") ? "&" : "?") +
                                ("ts_channel=" + shareCode.getData().getShare_code())), callback);
                    }
                }
        }
    }
}
