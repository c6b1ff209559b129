/*
 * One callback type serves many screens: the int kind chosen at construction picks, inside each
 * listener method, which class the target is cast to and what happens with a result. Fragment
 * results open training records by month or route a profile by the chosen identity. Rx consumers
 * handle live rank, login binding and feedback responses, or log and toast errors. The permission
 * and share-URL listeners ignore kind and assume a scan activity or a medal detail binding.
 */
package app.honor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import app.databinding.ActivityMedalDetailBinding;
import app.privoria.LiveInfoPanelActivity;
import app.privoria.LiveMessageAdapter;
import io.reactivex.functions.Consumer;
import app.ui.TextBitmapKt;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsJoinInfoRsp;
import com.fenratia.gkid.network.live.LiveRankRsp;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.honor.MedalDetailActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.PhoneNoAreaActivity;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.record.TrainingRecordsByMonthActivity;
import com.bravevik.app.ui.record.TrainingRecordsFragment;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.settings.DrillFeedBackActivity;
import com.bravevik.app.ui.settings.ScanActivity;
import com.bravevik.app.ui.user.SchoolEditActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.ClsJoinDialog;
import com.bravevik.app.widegt.PermissionDialog;

import java.util.Objects;

public final class ResultCallback implements ShareUtils.ShareCallback, Consumer, FragmentResultListener, PermissionDialog.PermissionListener {
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 5 means a training records fragment; every other kind treats the target as a
        // ProfileActivity.
        switch (kind) {
            case 5:
                TrainingRecordsFragment fragment = (TrainingRecordsFragment) target;
                int flag = TrainingRecordsFragment.NO_DATA_FLAG;
                int year = result.getInt("data_year", -1);
                int month = result.getInt("data_month", -1);
                // The -1 defaults mean both year and month must be in the bundle before the month
                // view opens.
                if (year != -1 && month != -1) {
                    int flag2 = TrainingRecordsByMonthActivity.NO_DATA_FLAG;
                    // requireContext throws when the fragment is not attached, so this result must
                    // arrive while it is.
                    Context context = fragment.requireContext();
                    Intent intent = new Intent(context, TrainingRecordsByMonthActivity.class);
                    intent.putExtra("data_year", year);
                    intent.putExtra("data_month", month);
                    context.startActivity(intent);
                }
                return;
            default:
                ProfileActivity activity = (ProfileActivity) target;
                int flag3 = ProfileActivity.DEFAULT_FLAG;
                // A missing key reads as 0, so the profile stays open; 1 goes to school editing
                // and 2 to the teacher web page, each then finishing the profile.
                int selectedIdentity = result.getInt("SelectIdentityFragment");
                if (selectedIdentity == 1) {
                    SchoolEditActivity.launch(activity);
                    activity.finish();
                } else if (selectedIdentity == 2) {
                    WebActivity.WebActivityLauncher.start(activity, NetworkApi.getInstance().getTeacherUrl(), "", true, false);
                    activity.finish();
                }
        }
    }

    @Override
    public final void accept(Object rsp) {
        int kind = this.kind;
        String value = null;
        Object target = this.target;
        switch (kind) {
            case 1:
                LiveInfoPanelActivity activity1 = (LiveInfoPanelActivity) target;
                LiveRankRsp rsp1 = (LiveRankRsp) rsp;
                int flag = LiveInfoPanelActivity.DEFAULT_VALUE3;
                // A nonzero code or null data logs the message and leaves the panel unbound.
                if (rsp1.getCode() != 0 || rsp1.getData() == null) {
                    LogUtils.error("LiveRankActivity", rsp1.getMsg());
                    return;
                }
                LiveMessageAdapter.LiveMessage msg = new LiveMessageAdapter.LiveMessage();
                msg.setType("msg_finish_drill");
                msg.setFinishCount(rsp1.getData() == null ? null : rsp1.getData().getRank_total());
                msg.setDrillName(rsp1.getData() == null ? null : rsp1.getData().getRank_name());
                // With interaction enabled the finish message is replaced by one carrying the
                // user's own rank.
                if (activity1.interactEnabled) {
                    msg = new LiveMessageAdapter.LiveMessage();
                    msg.setType("msg_my_rank");
                    // The rank is null when the response has no my_rank.
                    msg.setRank(rsp1.getData() == null || rsp1.getData().getMy_rank() == null ? value : rsp1.getData().getMy_rank().getRank_no());
                }
                activity1.bindData(rsp1.getData(), false);
                return;
            case 2:
                LogInEntranceActivity activity = (LogInEntranceActivity) target;
                // Kinds 2, 3, 4 and 10 receive a Throwable, log it and show its message as a short
                // toast.
                Throwable err = (Throwable) rsp;
                WechatUserInfo wechatUserInfo = LogInEntranceActivity.wechatUserInfo;
                LogUtils.errorWithThrowable("LogInEntrance", "loginVisitor err ", err);
                activity.toastShort(err.getMessage());
                return;
            case 3:
                PhoneNoAreaActivity activity2 = (PhoneNoAreaActivity) target;
                Throwable throwable = (Throwable) rsp;
                int flag0 = PhoneNoAreaActivity.INITIAL_VALUE;
                LogUtils.exception("PhoneNoAreaActivity", throwable);
                activity2.toastShort(throwable.getMessage());
                return;
            case 4:
                PlanInfoActivity activity3 = (PlanInfoActivity) target;
                Throwable throwable1 = (Throwable) rsp;
                int flag1 = PlanInfoActivity.DEFAULT_VALUE;
                LogUtils.exception("CourseInfoActivity", throwable1);
                activity3.toastShort(throwable1.getMessage());
                return;
            case 6:
                AccountBindActivity activity5 = (AccountBindActivity) target;
                LoginRsp rsp2 = (LoginRsp) rsp;
                int flag5 = AccountBindActivity.DEFAULT_MODE;
                if (rsp2.isSuccess()) {
                    // value becomes the stored login's user id, or stays null when no user info is
                    // stored.
                    value = NetworkApi.getInstance().getLoginRsp().data.user_info != null ? NetworkApi.getInstance().getLoginRsp().data.user_info.getUser_id() : value;
                    // Saving and refreshing happen only when the new response's user id matches
                    // that stored id, so a different account never replaces the session in this
                    // branch.
                    if (rsp2.data.user_info.getUser_id().equals(value)) {
                        NetworkApi.getInstance().saveLoginRsp(activity5, rsp2);
                        activity5.refreshUserInfo();
                    }
                }
                return;
            case 7:
                DrillFeedBackActivity activity6 = (DrillFeedBackActivity) target;
                BaseRsp rsp3 = (BaseRsp) rsp;
                int flag6 = DrillFeedBackActivity.DEFAULT_VALUE;
                // A failed submit keeps the page open and toasts the server message; success
                // closes the feedback page.
                if (!rsp3.isSuccess()) {
                    LogUtils.error("DrillFeedBackActivity", rsp3.getMsg());
                    activity6.toastShort(rsp3.getMsg());
                    return;
                }
                activity6.finish();
                return;
            case 10:
                Context context = (Context) target;
                Throwable throwable2 = (Throwable) rsp;
                LogUtils.exception("ShareUtils", throwable2);
                Toast.makeText(context.getApplicationContext(), throwable2.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // Any kind without its own case, including 5, 8 and 9, hands a class join response to
            // ClsJoinDialog.
            default:
                ClsJoinDialog.onClsInfoLoaded((ClsJoinDialog) target, (ClsJoinInfoRsp) rsp);
        }
    }

    @Override
    public final void onPermission(boolean all, boolean invalid, boolean foreverDenied) {
        ScanActivity activity = (ScanActivity) this.target;
        int i = ScanActivity.DEFAULT_TYPE;
        if (!all && !foreverDenied) {
            activity.finish();
            return;
        }
        QRCodeView scanView = activity.scanView;
        // Starts the camera with spotting on, then shows the scan box.
        scanView.startSpotAndShowRect();
    }

    @Override
    public final void onUrlReady(String url) {
        ActivityMedalDetailBinding binding = (ActivityMedalDetailBinding) this.target;
        int flag = MedalDetailActivity.defaultValue;
        // A null URL throws before any bitmap is built.
        Objects.requireNonNull(url);
        Bitmap bitmap = TextBitmapKt.createTextBitmap(url, (int) androidx.navigation.GeneralUtils.dpToPx(58F), (int) androidx.navigation.GeneralUtils.dpToPx(58F));
        binding.iconThree.setImageBitmap(bitmap);
    }
}
