package app.ui.profile;

import android.view.View;

import app.databinding.ThreeImageTextBinding;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BindingFragment;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillActionRunnable;

/**
 * First registration page: shows the account's current avatar.
 */
public class AvatarFragment extends BindingFragment<ThreeImageTextBinding> {
    public String avatarPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_avatar;
    }

    @Override
    public void findViews(View rootView) {
        super.findViews(rootView);
        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
        LoginRsp.UserInfo userInfo = loginRsp == null || loginRsp.data == null ? null : loginRsp.data.user_info;
        avatarPath = userInfo == null ? null : userInfo.getHead_img_url();
        // Posted so the image is loaded once the page is laid out.
        getBinding().getRoot().post(new DrillActionRunnable(19, getBinding(), this));
    }
}
