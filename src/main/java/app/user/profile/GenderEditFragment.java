/*
 * Gender step of a registration flow. Two tappable layouts set gender to "M" or "F" and swap their
 * styles, and both bottom-bar buttons log the choice and open the height/weight screen. The
 * fragment registers on EventBus to react to class-join results. It can also read a join code from
 * the clipboard to open a ClsJoinDialog, or else launch SchoolEditActivity. Once navigated is
 * true, later join events are ignored; joinDialog is created lazily, reused, and dismissed in
 * onDestroy.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.geometry.ViewClicksKt;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.BaseFragment;
import com.fenratia.gkid.utils.ClipBoardUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.user.SchoolEditActivity;
import com.bravevik.app.widegt.ClsJoinDialog;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenderEditFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Defaults to "M"; updateGenderSelection writes only "M" or "F".
     */
    public String gender = "M";

    public ClsJoinDialog joinDialog;

    /**
     * Set when SchoolEditActivity is launched from here, blocking further handling in
     * onClsEnterEvent.
     */
    public boolean navigated;

    public ConstraintLayout maleLayout;

    public TextView maleText;

    public ImageView maleIcon;

    public ConstraintLayout femaleLayout;

    public TextView femaleText;

    public ImageView femaleIcon;

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        maleLayout = view.findViewById(R.id.con_male_l);
        maleIcon = (ImageView) view.findViewById(R.id.img_male_i);
        maleText = (TextView) view.findViewById(R.id.tv_male);
        femaleLayout = view.findViewById(R.id.con_female_l);
        femaleIcon = (ImageView) view.findViewById(R.id.img_female_i);
        femaleText = (TextView) view.findViewById(R.id.tv_female);

        // Both buttons in the shared bottom bar get listeners with the same effect: goNext, then
        // start HWeightEditActivity.
        View bottomButton = view.findViewById(R.id.layout_up_nav_button_base);
        ((TextView) bottomButton.findViewById(R.id.tv_back)).setOnClickListener(new WeightEditClickListener(this));
        ((TextView) bottomButton.findViewById(R.id.tv_next)).setOnClickListener(new WeightEditNextListener(this));
    }

    /**
     * The chosen option gets the filled background, white text and white icon, and the other
     * reverts to the empty background, black text and gray icon. getContext() must be non-null, so
     * this only works while attached.
     */
    public final void updateGenderSelection(boolean male) {
        if (male) {
            gender = "M";
            maleLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_his_yourscaore));
            maleText.setTextColor(getContext().getResources().getColor(R.color.color_white));
            maleIcon.setImageResource(R.drawable.img_male_white);
            femaleLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_empty));
            femaleIcon.setImageResource(R.drawable.img_female_gray);
            femaleText.setTextColor(getContext().getResources().getColor(R.color.color_black));
        } else {
            gender = "F";
            femaleLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_his_yourscaore));
            femaleText.setTextColor(getContext().getResources().getColor(R.color.color_white));
            femaleIcon.setImageResource(R.drawable.img_female_white);
            maleLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_empty));
            maleText.setTextColor(getContext().getResources().getColor(R.color.color_black));
            maleIcon.setImageResource(R.drawable.img_male_gray);
        }
    }

    public final int getLayoutId() {
        return R.layout.fr_gender;
    }

    @Override
    public final void setListeners() {
        // throttleFirst passes the first tap and drops further taps for one second, so rapid taps
        // restyle only once.
        addDisposable(
                ViewClicksKt.clicks(maleLayout)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                (o) -> {
                                    updateGenderSelection(true);
                                }
                        )
        );
        addDisposable(
                ViewClicksKt.clicks(femaleLayout)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                (o) -> {
                                    updateGenderSelection(false);
                                }
                        )
        );
    }

    /**
     * Runs on the main thread. resultType 2 opens HomeActivity and posts RegisterCompleteEvent
     * without setting navigated. Any other type opens SchoolEditActivity and sets navigated, so
     * repeated events cannot launch it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClsEnterEvent(ClsJoinDialog.ClsEnterEvent clsEnterEvent) {
        if (clsEnterEvent != null && getActivity() != null && !navigated) {
            LogUtils.info("GenderEditFragment", "UserRegister onClsEnterEvent event type : " + clsEnterEvent.resultType);

            if (clsEnterEvent.resultType == 2) {
                HomeActivity.start(getActivity());
                EventBus.getDefault().post(new RegisterCompleteEvent());
            } else {
                SchoolEditActivity.launch(getActivity());
                navigated = true;
            }
        }
    }

    /**
     * A join key is the clipboard text after its five-character prefix; the length check
     * guarantees at least one character, so the prefix followed by "AB12" gives "AB12". With a key
     * and a real login, the dialog is reused or created, reset with the key, and shown if hidden.
     * Every other case sets navigated and goes to SchoolEditActivity.
     */
    public final void handleClipboardJoinCode(BaseActivity baseActivity) {
        String clipboardText = ClipBoardUtils.getClipboardText(baseActivity);
        LogUtils.info("GenderEditFragment", "UserRegister: clipText = " + clipboardText);
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.startsWith("G-J##") && clipboardText.length() > 5) {
            String queryJoinKey = clipboardText.substring(5);
            if (!TextUtils.isEmpty(queryJoinKey) && NetworkApi.getInstance().isRealLogIn()) {
                if (joinDialog == null) {
                    joinDialog = new ClsJoinDialog(baseActivity, false);
                }

                joinDialog.resetQueryByToken(queryJoinKey);
                if (!joinDialog.isShowing()) {
                    joinDialog.show();
                }

                // Clearing the clipboard stops the same code from reopening the dialog on a later
                // check.
                ClipBoardUtils.clearClipboard(baseActivity);
            } else {
                navigated = true;
                SchoolEditActivity.launch(baseActivity);
            }
        } else {
            navigated = true;
            SchoolEditActivity.launch(baseActivity);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A dialog still showing would otherwise outlive the fragment that opened it.
        if (joinDialog != null && joinDialog.isShowing()) {
            joinDialog.dismiss();
        }
    }

    /**
     * Only logs the current gender; both bottom-bar listeners call it before starting
     * HWeightEditActivity.
     */
    public final void goNext() {
        LogUtils.debug("GenderEditFragment", "onNext: " + gender);
    }

}
