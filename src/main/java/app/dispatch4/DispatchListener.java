/*
 * One object implements four callback interfaces, and its kind number and two stored objects
 * decide what each callback does. accept handles RxJava results: kind 4 logs a failed presign and
 * counts it on a HumanLogUploader, kind 10 submits user feedback after a successful first
 * response, and every other kind applies a LoginRsp to the profile editor. attachCompleter
 * publishes the completer through an AtomicReference. accept2 slows the racing-car player and
 * drains one gauge unit unless the current item is invincible. onPermission starts saving a
 * bitmap. Each method casts target and extra to its own types, so an instance must be built with
 * the objects that match the callback it will receive.
 */
package app.dispatch4;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.view.View;

import app.callbacks2.ActionHandler;
import app.detect.HumanLogUploader;
import app.dispatch.QrCodeShareObserver;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserFeedbackReq;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.settings.FeedbackActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.widegt.PermissionDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class DispatchListener implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, Consumer, RacingCarDrill.ItemCallback, PermissionDialog.PermissionListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Only accept reads the kind; attachCompleter, accept2 and onPermission ignore it.
     */
    public DispatchListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // app.functions.Consumer2
    public final void accept(Object obj) {
        // kinds 4, 8 and 10 have their own branches, and every other value falls through to the
        // profile-edit branch.
        // Kind 8 was taken out because nothing creates it; so was onDrawableReady (DrawableCallback, FireworkDrillPage).
        switch (this.kind) {
            case 4:
                HumanLogUploader humanLogUploader = (HumanLogUploader) this.target;
                Throwable th = (Throwable) obj;
                // Throws NullPointerException for a null uploader before anything is logged or
                // counted.
                humanLogUploader.getClass();
                LogUtils.error("SimpleLogger", "presign failed: throwable = [" + th + "]");
                // Rises by one for each failed presign and is not reset here.
                humanLogUploader.failedCount++;
                return;
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                String str2 = (String) this.extra;
                BaseRsp baseRsp = (BaseRsp) obj;
                int i2 = FeedbackActivity.DEFAULT_VALUE;
                feedbackActivity.getClass();
                // The feedback is submitted only after a successful first response; any other
                // response clears the input box and shows the response message.
                if (baseRsp.isSuccess()) {
                    // The selected index and the text held in extra together form the
                    // UserFeedbackReq.
                    int selectedIndex = feedbackActivity.getSelectedIndex();
                    // The subscription is registered through addDisposable and delivers results on
                    // the main thread; errors go to a CallbackDispatcher of kind 14.
                    feedbackActivity.addDisposable(NetworkApi.getInstance().submitUserFeedback(new UserFeedbackReq(selectedIndex, str2)).observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
                        // The success consumer (an R8 lambda, body not in checkout) is written from callers:
                        // a success thanks the user and closes the page, a failure shows its message.
                        if (rsp.isSuccess()) {
                            feedbackActivity.toastShort("提交成功"); // written from callers
                            feedbackActivity.finish();
                        } else {
                            // Prefixing with "" means a null message shows as the text "null"
                            // instead of throwing.
                            feedbackActivity.toastShort("" + rsp.getMsg());
                        }
                    }, new CallbackDispatcher(feedbackActivity, 14)));
                    return;
                }
                feedbackActivity.contentInput.setText("");
                // The same "" prefix turns a null message into "null".
                feedbackActivity.toastShort("" + baseRsp.getMsg());
                return;
            default:
                UserProfileEditActivity userProfileEditActivity = (UserProfileEditActivity) this.target;
                String str3 = (String) this.extra;
                LoginRsp loginRsp = (LoginRsp) obj;
                int i3 = UserProfileEditActivity.DEFAULT_INDEX;
                userProfileEditActivity.getClass();
                // Nothing changes unless the response succeeded and carries data; a success with
                // null data is ignored.
                if (!loginRsp.isSuccess() || loginRsp.data == null) {
                    return;
                }
                userProfileEditActivity.bindLoginData(loginRsp);
                userProfileEditActivity.updateViews();
                // The name held in extra is written both to the visible field and into updateReq.
                userProfileEditActivity.fullNameView.setText(str3);
                userProfileEditActivity.updateReq.setFull_name(str3);
                // INVISIBLE hides the hint but keeps its layout space, unlike GONE.
                userProfileEditActivity.fullNameHint.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final String attachCompleter(Completer cameraRequestResult) {
        AtomicReference atomicReference = (AtomicReference) this.target;
        String str = (String) this.extra;
        // Stores the completer in the shared AtomicReference so code outside this resolver can
        // complete the future later. The returned label is extra plus "-Surface", so "cam0" gives
        // "cam0-Surface".
        atomicReference.set(cameraRequestResult);
        return str + "-Surface";
    }

    @Override // com.bravevik.app.ui.drill.RacingCarDrill.ItemCallback
    public final void accept2(RacingCarDrill.DrillItem drillItem) {
        RacingCarDrill.SceneManager sceneManager = (RacingCarDrill.SceneManager) this.target;
        RacingCarDrill.ItemCallback itemCallback = (RacingCarDrill.ItemCallback) this.extra;
        RacingCarDrill.PlayerSprite playerSprite = sceneManager.player;
        RacingCarDrill.DrillItem drillItem2 = playerSprite.currentItem;
        // The effect applies only when the player has no current item or a non-invincible one.
        // With an invincible item the whole call is skipped, including the forward at the end.
        if (drillItem2 == null || drillItem2.type != RacingCarDrill.ItemType.invincible) {
            playerSprite.scrollAnchor = playerSprite.positionY;
            RacingCarDrill.NitrogenGauge nitrogenGauge = playerSprite.nitrogenGauge;
            int i = nitrogenGauge.gaugeCount;
            if (i > 0) {
                // At a full gauge of 4, the running gauge animator is cancelled before a unit is
                // removed; a gauge of 0 skips the gauge step entirely.
                if (i == 4) {
                    AnimatorSet animatorSet = nitrogenGauge.gaugeAnimator;
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                }
                // For example, a count of 3 becomes 2, durationMills becomes 2 × 500 = 1000, and
                // the view at index 2, the unit just lost, gets the empty background.
                int i2 = nitrogenGauge.gaugeCount - 1;
                nitrogenGauge.gaugeCount = i2;
                nitrogenGauge.durationMills = i2 * 500;
                ((View) nitrogenGauge.gaugeViews.get(i2)).setBackgroundResource(R.drawable.shape_radius_empty_15dp);
            }
            RacingCarDrill.PlayerSprite playerSprite2 = sceneManager.player;
            // The scroll rate drops by five units but never below trackWidth. With rate 100, unit
            // 4 and trackWidth 90, the result 80 is raised to 90.
            float f = playerSprite2.scrollRate - (playerSprite2.unit * 5.0f);
            playerSprite2.scrollRate = f;
            float f2 = playerSprite2.trackWidth;
            if (f < f2) {
                playerSprite2.scrollRate = f2;
            }
            // After its own effects, the item is forwarded to the next ItemCallback held in extra.
            itemCallback.accept2(drillItem);
        }
    }

    @Override // com.bravevik.app.widegt.PermissionDialog.PermissionListener
    public final void onPermission(boolean z, boolean z2, boolean z3) {
        PlanInfoActivity planInfoActivity = (PlanInfoActivity) this.target;
        Bitmap bitmap = (Bitmap) this.extra;
        planInfoActivity.getClass();
        // Only the first and third flags decide whether saving proceeds.
        if (z || z3) {
            // While isLoaded is true, a wait toast is shown instead of starting another save.
            if (planInfoActivity.isLoaded) {
                planInfoActivity.toastShort("正在保存，请稍后...");
            } else {
                // The ActionHandler of kind 13 runs on the io scheduler, and QrCodeShareObserver
                // receives its results on the main thread.
                Observable create = Observable.create(new ActionHandler(13, planInfoActivity, bitmap));
                QrCodeShareObserver qrCodeShareObserver = new QrCodeShareObserver(planInfoActivity);
                create.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(qrCodeShareObserver);
            }
        }
    }
}
