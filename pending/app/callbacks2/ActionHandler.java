package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.BitmapUtils;
import com.fenratia.gkid.utils.FileUtils2;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.ui.base.AnimationDrawableLoader;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gsport.ui.base.FireworkDrillPage;
import com.fenratia.gsport.widget.DrillEndView;
import com.fenratia.gsport.widget.MyAnimationDrawable;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.run.RunOutsideActivity;
import com.bravevik.app.widegt.PermissionDialog;
import app.run.ShareImageDialogFragment;
import app.dispatch2.MultiCallback2;
import app.chooser.ChooserHelper;
import pose.DispatchTask;

import java.util.Locale;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Each callback method reads owner and argument as the types it needs. Only invoke(Object)
 * switches on kind.
 */
public final /* synthetic */ class ActionHandler implements androidx.media3.common.util.ListenerSet.Event, AnimationDrawableLoader.DrawableCallback, BreakProgressBar.ProgressListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, RacingCarDrill.ItemCallback, ObservableOnSubscribe, ChooserHelper.ChoiceListener, PermissionDialog.PermissionListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public /* synthetic */ ActionHandler(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onDrawableReady(MyAnimationDrawable drawable) {
        BaseActivity page = (FireworkDrillPage) owner;
        ImageView imageView = (ImageView) argument;
        page.getClass();
        // The drawable may arrive off the main thread, so applying it to the view is posted to the
        // UI thread.
        page.runOnUiThread(new DispatchTask(page, 8, imageView, drawable));
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PlanInfoActivity activity = (PlanInfoActivity) owner;
        Bitmap bitmap = (Bitmap) argument;
        // isLoaded is set before the bitmap is saved.
        activity.isLoaded = true;
        String fileName = String.format(Locale.CHINA, "/Camera/assist-%s.jpg", activity.planId + System.currentTimeMillis());
        String imagePath = FileUtils2.getCacheRoot(activity) + fileName;
        BitmapUtils.saveBitmap(bitmap, imagePath);
        // Emits exactly one value, the saved file path, and then completes.
        emitter.onNext(imagePath);
        emitter.onComplete();
    }

    @Override
    public final void onChoose(int choice) {
        androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) owner;
        Fragment fragment = (ShareImageDialogFragment) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "$pickVisualMedia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Choice 100 builds a request for launcher, and 200 asks for camera permission first. Any
        // other choice does nothing.
        if (choice != 100) {
            if (choice == 200) {
                int defaultPage = ShareImageDialogFragment.DEFAULT_PAGE;
                PermissionDialog.requestPermission(fragment.requireActivity(), new String[]{"android.permission.CAMERA"}, new MultiCallback2(fragment, 27));
            }
        } else {
            androidx.activity.result.PickVisualMediaRequest.Builder builder = new androidx.activity.result.PickVisualMediaRequest.Builder();
            builder.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
            androidx.activity.result.PickVisualMediaRequest request = builder.build();
            launcher.launch(request);
        }

    }

    @Override
    public final void accept2(RacingCarDrill.Item item) {
        RacingCarDrill.SceneManager scene = (RacingCarDrill.SceneManager) owner;
        RacingCarDrill.ItemCallback callback = (RacingCarDrill.ItemCallback) argument;
        RacingCarDrill.PlayerSprite player = scene.player;
        RacingCarDrill.Item current = player.currentItem;
        // an active nitrogen item is not replaced
        if (current == null || current.type != RacingCarDrill.ItemType.nitrogen) {
            // A fresh copy is stored, so the incoming item's expireMills is never changed.
            RacingCarDrill.Item copy = new RacingCarDrill.Item();
            copy.setType(item.type);
            copy.durationMills = item.durationMills;
            if (player.secondaryItem != null) {
                player.secondaryItem = null;
            }

            // The expiry starts when the item is accepted: a 3000 ms item accepted at time t
            // expires at t + 3000.
            copy.expireMills = System.currentTimeMillis() + copy.durationMills;
            player.secondaryItem = copy;
            // The callback gets the original item, not the stored copy.
            callback.accept2(item);
        }

    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.h0((DefaultAnalyticsCollector) owner, (Player) argument, (AnalyticsListener) listener, flags);
    }

    @Override
    public final void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
        Context context = (Activity) owner;
        BaseDrill drill = (BaseDrill) argument;
        // A denial only, or no answer, starts nothing.
        if (granted || alreadyGranted) {
            int zero = RunOutsideActivity.ZERO_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, RunOutsideActivity.class);
            intent.putExtra("OutsideRunActivity_data", 0);
            intent.putExtra("OutsideRunActivity_type", 3);
            intent.putExtra("OutsideRunActivity_base_drill", drill);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onProgressUpdate(int progress) {
        DrillEndView.dispatchProgress((DrillEndView) owner, (BreakProgressBar.ProgressListener) argument, progress);
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 0 to 2 expect a media3 AnalyticsListener listener. The others expect an AnalyticsListener with an
        // EventTime owner. Kinds 3, 4, 8 and anything above 10 fall to the PlaybackParameters
        // branch.
        int type = kind;
        Object arg = argument;
        Object source = owner;
        switch (type) {
            case 0:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).p0();
                break;
            case 1:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).k0();
                break;
            case 2:
                androidx.media3.common.PlaybackException value = (androidx.media3.common.PlaybackException) arg;
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).C(value);
                break;
            case 5:
                DefaultAnalyticsCollector.O((AnalyticsListener.EventTime) source, (MediaMetadata) arg, (AnalyticsListener) listener);
                break;
            case 6:
                DefaultAnalyticsCollector.T((AnalyticsListener.EventTime) source, (String) arg, (AnalyticsListener) listener);
                break;
            case 7:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) source, (PlaybackException) arg, (AnalyticsListener) listener);
                break;
            case 9:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) source, (Player.Commands) arg, (AnalyticsListener) listener);
                break;
            case 10:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) source, (Exception) arg, (AnalyticsListener) listener);
                break;
            default:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) source, (PlaybackParameters) arg, (AnalyticsListener) listener);
        }

    }
}
