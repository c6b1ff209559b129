package app.ui.profile;

import android.view.View;

import app.databinding.AbstractTextPanelBinding;
import app.listeners.ListClickHandler;
import app.miterex.DispatchClickListener;
import com.fenratia.gkid.ui.base.BindingFragment;
import com.bravevik.app.R;

/**
 * Third registration page: male (bottom panel) or female (top panel); male by default.
 */
public class GenderFragment extends BindingFragment<AbstractTextPanelBinding> {
    public String gender = "M";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gender;
    }

    @Override
    public void findViews(View rootView) {
        super.findViews(rootView);
        AbstractTextPanelBinding binding = getBinding();
        // Kind 3 takes ListClickHandler's male branch; kind 1 takes DispatchClickListener's female one.
        binding.bottomLayout.setOnClickListener(new ListClickHandler(3, this, binding));
        binding.topLayout.setOnClickListener(new DispatchClickListener(1, this, binding));
    }
}
