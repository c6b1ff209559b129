/*
 * Bundles five unrelated callbacks into one class that stores an owner and an argument. Each
 * callback method casts both to the types it expects, so an instance only works for the interface
 * that matches what its creator passed. The callbacks do five things: save a plan bitmap to the
 * cache and emit its path; act on a chosen photo source for sharing; hand a racing-drill item to
 * the player; open the outdoor run screen after permission; and relay a countdown to a drill-end
 * view.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.BitmapUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.widget.DrillEndView;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.run.RunOutsideActivity;
import com.bravevik.app.widegt.PermissionDialog;
import app.run.ShareImageDialogFragment;
import app.dispatch2.AccountResultCallbacks;
import chooser.ChooserHelper;

import java.util.Locale;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final /* synthetic */ class ActionHandler implements BreakProgressBar.ProgressListener, RacingCarDrill.ItemCallback, ObservableOnSubscribe, ChooserHelper.OnSourceSelectedListener, PermissionDialog.PermissionListener {
    public final int kind;
    public final Object owner;
    public final Object argument;
    // onDrawableReady (DrawableCallback, FireworkDrillPage) was taken out because nothing creates it.

    public /* synthetic */ ActionHandler(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PlanInfoActivity activity = (PlanInfoActivity) owner;
        Bitmap bitmap = (Bitmap) argument;
        activity.isLoaded = true;
        String fileName = String.format(Locale.CHINA, "/Camera/assist-%s.jpg", activity.planId + System.currentTimeMillis());
        // The path is the cache root, then /Camera/assist-, then the value of planId + current
        // millis, then .jpg.
        String imagePath = AppFileUtils.getCacheRoot(activity) + fileName;
        BitmapUtils.saveBitmap(bitmap, imagePath);
        // Exactly one path is emitted, and then the stream completes.
        emitter.onNext(imagePath);
        emitter.onComplete();
    }

    @Override
    public final void onPhotoSourceSelected(int choice) {
        androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) owner;
        Fragment fragment = (ShareImageDialogFragment) argument;
        // Kotlin's null checks fail at once, naming the parameter, if either the launcher or the
        // fragment is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "$pickVisualMedia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A choice of 100 opens the image-only media picker. A choice of 200 asks for CAMERA
        // permission with an AccountResultCallbacks tied to the fragment. Any other choice does
        // nothing.
        if (choice != 100) {
            if (choice == 200) {
                int defaultPage = ShareImageDialogFragment.DEFAULT_PAGE;
                PermissionDialog.requestPermission(fragment.requireActivity(), new String[]{"android.permission.CAMERA"}, new AccountResultCallbacks(fragment, 27));
            }
        } else {
            androidx.activity.result.PickVisualMediaRequest.Builder builder = new androidx.activity.result.PickVisualMediaRequest.Builder();
            builder.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
            androidx.activity.result.PickVisualMediaRequest request = builder.build();
            launcher.launch(request);
        }

    }

    @Override
    public final void accept2(RacingCarDrill.DrillItem item) {
        // owner is the scene whose player gets the item; argument is the next callback in the
        // chain.
        RacingCarDrill.SceneManager scene = (RacingCarDrill.SceneManager) owner;
        RacingCarDrill.ItemCallback callback = (RacingCarDrill.ItemCallback) argument;
        RacingCarDrill.PlayerSprite player = scene.player;
        RacingCarDrill.DrillItem current = player.currentItem;
        // an active nitrogen item is not replaced
        if (current == null || current.type != RacingCarDrill.ItemType.nitrogen) {
            // A copy is stored, so setting expireMills leaves untouched the incoming item that is
            // passed on.
            RacingCarDrill.DrillItem copy = new RacingCarDrill.DrillItem();
            copy.setType(item.type);
            copy.durationMills = item.durationMills;
            if (player.secondaryItem != null) {
                player.secondaryItem = null;
            }

            // Expiry is now plus duration; for example, a duration of 5000 ms set at time T
            // expires at T + 5000.
            copy.expireMills = System.currentTimeMillis() + copy.durationMills;
            player.secondaryItem = copy;
            // The original item is forwarded only when it was applied; a held nitrogen item blocks
            // both steps.
            callback.accept2(item);
        }

    }

    @Override
    public final void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
        Context context = (Activity) owner;
        BaseDrill drill = (BaseDrill) argument;
        // A fresh grant or one given earlier starts the run screen; a denial starts nothing.
        if (granted || alreadyGranted) {
            int zero = RunOutsideActivity.ZERO_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, RunOutsideActivity.class);
            // The extras carry data 0, type 3 and the drill under the OutsideRunActivity keys.
            intent.putExtra("OutsideRunActivity_data", 0);
            intent.putExtra("OutsideRunActivity_type", 3);
            intent.putExtra("OutsideRunActivity_base_drill", drill);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onProgressUpdate(int progress) {
        DrillEndView view = (DrillEndView) owner;
        BreakProgressBar.ProgressListener listener = (BreakProgressBar.ProgressListener) argument;
        // The wrapped listener is told first, and then the view shows the seconds until the next
        // session; for example, 5 reads 5秒后开始下一次训练.
        listener.onProgressUpdate(progress);
        view.getTvNextDesc().setText(String.format(Locale.CHINA, "%d秒后开始下一次训练", progress));
    }
}
