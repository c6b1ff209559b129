package app.user.profile;

import app.animation.ActivityClickListener;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

/**
 * Title bar plus one fragment container. Subclasses add their fragment in findViews after
 * calling super; the back button finishes the screen.
 */
public class BaseFragmentActivity extends BaseActivity {
    public TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    public void findViews() {
        super.findViews();
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // Any kind past ActivityClickListener's named cases finishes this screen.
        titleBar.setLeftClickListener(new ActivityClickListener(this, 26));
    }
}
