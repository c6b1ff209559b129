package app.ui.profile;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.databinding.EditFieldBinding;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BindingFragment;
import com.bravevik.app.R;
import com.bravevik.app.ui.user.register.ProfileActivity;

/**
 * Second registration page: the nickname, prefilled with the current one. The keyboard's done
 * action submits it through ProfileActivity, which moves on after a successful save.
 */
public class NicknameFragment extends BindingFragment<EditFieldBinding> {
    public static final int defaultCode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nickname;
    }

    @Override
    public void findViews(View rootView) {
        super.findViews(rootView);
        EditFieldBinding binding = getBinding();
        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
        LoginRsp.UserInfo userInfo = loginRsp == null || loginRsp.data == null ? null : loginRsp.data.user_info;
        if (userInfo != null) {
            binding.inputField.setText(userInfo.getNick_name());
        }
        binding.inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.inputField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String nickName = v.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                toastShort("请输入昵称");
            } else {
                ((ProfileActivity) requireActivity()).submitUserInfo(nickName, null, null);
            }
            return true;
        });
    }
}
