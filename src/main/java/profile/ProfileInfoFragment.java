package profile;

import android.os.Bundle;
import android.view.View;

import app.databinding.InfoPanelBindingBase;
import com.fenratia.gkid.ui.base.BindingFragment;
import com.bravevik.app.R;

/**
 * Last registration page: student or teacher. The choice goes to ProfileActivity as fragment
 * result "SelectIdentityFragment" (1 student, 2 teacher).
 */
public class ProfileInfoFragment extends BindingFragment<InfoPanelBindingBase> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_identity;
    }

    @Override
    public void findViews(View rootView) {
        super.findViews(rootView);
        getBinding().firstView.setOnClickListener(v -> sendIdentity(1));
        getBinding().secondView.setOnClickListener(v -> sendIdentity(2));
    }

    private void sendIdentity(int identity) {
        Bundle result = new Bundle();
        result.putInt("SelectIdentityFragment", identity);
        getParentFragmentManager().setFragmentResult("SelectIdentityFragment", result);
    }
}
