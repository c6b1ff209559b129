/*
 * Carries an int kind and three untyped objects, and when run performs one deferred UI action
 * chosen by that kind. The actions are a firework frame animation, moving a boxing icon onto a
 * target, a drill voice cue, filling and animating the medal detail screen, or opening a resource
 * download dialog. run() casts the three objects to the types its branch expects, so the objects a
 * caller passes must match the kind or a ClassCastException is thrown. All state lives in final
 * fields set once in the constructor, so the same instance may be posted and run more than once.
 */
package pose;

import download2.ResourceDownloadManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.honor.MedalDetails;
import com.fenratia.gkid.network.honor.MedalInfo;
import com.fenratia.gkid.network.honor.MedalJumpInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.ui.base.FireworkDrillPage;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bravevik.app.ui.download.DownloadResourceDialog;
import com.bravevik.app.ui.drill.jumpropefixspeed.JumpRopeFixSpeedDrill;
import com.bravevik.app.ui.drill.FadeInViewListener;
import com.bravevik.app.ui.honor.MedalDetailActivity;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.ShareView;

import app.audio.AudioPlayer;
import app.databinding.ActivityMedalDetailBinding;
import app.detect.SettingsCache;
import app.honor.HideShareContentAction;
import app.honor.MedalAdapter;
import app.honor.MedalDetailAnimatorListener;
import app.honor.MedalDetailShareLambda;
import app.honor.MedalListViewModel;
import app.honor.ResultCallback;
import app.honor.ShareBitmapProvider;
import app.ui.ViewUtils;

import java.util.List;

public final class DispatchTask implements Runnable {

    /**
     * Branch selector read only by run(); 8, 11, 12 and 13 have their own cases, and every other
     * value falls through to the download-dialog branch.
     */
    public final int taskKind;

    /**
     * Untyped payloads whose meaning depends on taskKind; each branch casts them to its own
     * receiver, argument and extra types.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Takes the target before the kind, so callers must keep this parameter order rather than the
     * field order.
     */
    public DispatchTask(Object target, int taskKind, Object argument, Object extra) {
        this.taskKind = taskKind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // taskKind selects which deferred action runs with the three captured objects
        switch (taskKind) {
            // The other kinds of the merged original ran library internals (camera sessions,
            // EmojiCompat loading, player events, RTC and EGL helpers, a model mask callback) that
            // no app code posts; they were taken out, the real libraries being on the class path.
            case 8: {
                // Hands the view and its frame animation to the page, which does the actual
                // firework work.
                FireworkDrillPage fireworkDrillPage = (FireworkDrillPage) target;
                ImageView imageView = (ImageView) argument;
                AnimationDrawable animation = (AnimationDrawable) extra;

                fireworkDrillPage.animateFirework(imageView, animation);
                return;
            }
            case 11: {
                // The target is the boxing screen, which supplies the target coordinates and the
                // icon size used below.
                com.bravevik.app.ui.drill.BoxingActivity medalAnimation = (com.bravevik.app.ui.drill.BoxingActivity) target;
                ImageView imageView1 = (ImageView) argument;
                com.bravevik.app.ui.drill.BoxingActivity.AnimationDirection animationDirection = (com.bravevik.app.ui.drill.BoxingActivity.AnimationDirection) extra;
                // Calling getClass() throws a NullPointerException here if the target is null,
                // before any animator is built.
                medalAnimation.getClass();

                // the first two directions move the icon's centre onto their target; any other keeps it in place
                int ordinal = animationDirection.ordinal();
                float targetX;
                if (ordinal == 0) {
                    // Subtracting half the icon size turns a centre coordinate into a left edge;
                    // e.g. firstTargetX 300 and targetSize 100 give 250.
                    targetX = medalAnimation.firstTargetX - medalAnimation.targetSize / 2.0f;
                } else if (ordinal == 1) {
                    targetX = medalAnimation.secondTargetX - medalAnimation.targetSize / 2.0f;
                } else {
                    // getX() already includes the current translation, so the end value below
                    // equals the current translationX and the icon does not move.
                    targetX = imageView1.getX();
                }
                // Translation is relative to the layout position, so the end value is targetX
                // minus getLeft(); with targetX 250 and left 50 the icon ends translated by 200.
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(
                        imageView1,
                        View.TRANSLATION_X,
                        imageView1.getTranslationX(),

                        targetX - imageView1.getLeft()
                );
                xAnimator.setDuration(2500L);

                // Y uses the same rule as X, with targetY as the shared vertical target for both
                // moving directions.
                int ordinalY = animationDirection.ordinal();
                ObjectAnimator yAnimator = ObjectAnimator.ofFloat(
                        imageView1,
                        View.TRANSLATION_Y,
                        imageView1.getTranslationY(),

                        (ordinalY != 0 && ordinalY != 1
                                ? imageView1.getY()
                                : medalAnimation.targetY - medalAnimation.targetSize / 2.0f) - imageView1.getTop()
                );
                yAnimator.setDuration(2500L);

                int ordinalAlpha = animationDirection.ordinal();
                // For the moving directions alpha goes up to 1.0; for others it animates from the
                // current alpha to itself, which changes nothing.
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(
                        imageView1,
                        View.ALPHA,
                        imageView1.getAlpha(),

                        ordinalAlpha != 0 && ordinalAlpha != 1 ? imageView1.getAlpha() : 1.0f
                );

                // A 2000 ms delay plus 500 ms duration makes the fade end together with the 2500
                // ms moves.
                fadeAnimator.setStartDelay(2000L);
                fadeAnimator.setDuration(500L);
                fadeAnimator.setInterpolator(new LinearInterpolator());

                // Taps on the icon are disabled for the whole animation; the listener added below
                // receives the view and the screen to act when the set ends.
                imageView1.setClickable(false);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(xAnimator, yAnimator, fadeAnimator);
                animatorSet.addListener(new FadeInViewListener(imageView1, medalAnimation));
                animatorSet.start();
                return;
            }
            case 12: {
                JumpRopeFixSpeedDrill jumpRopeFixSpeedDrill = (JumpRopeFixSpeedDrill) target;
                MediaPlayer.OnCompletionListener completionListener = (MediaPlayer.OnCompletionListener) argument;
                String s = (String) extra;

                // These checks throw if the drill or listener is null, before anything is played.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jumpRopeFixSpeedDrill, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completionListener, "$listener");

                // Only a drill that reports itself on top plays or completes the cue; otherwise
                // nothing runs and the listener is never called.
                if (jumpRopeFixSpeedDrill.isOnTop()) {
                    if (SettingsCache.getMusicMode(jumpRopeFixSpeedDrill.getApplicationContext()) == SettingsCache.MusicMode.all) {

                        // Plays the named asset at half volume and lets the player call the
                        // listener when playback finishes.
                        AudioPlayer.getInstance().playAsset(
                                jumpRopeFixSpeedDrill.getApplicationContext(), s, completionListener, 0.5f
                        );
                    } else {
                        // With music mode not set to all, the listener is called at once with the
                        // shared player, so any chain of cues waiting on completion still moves
                        // on.
                        completionListener.onCompletion(AudioPlayer.getInstance().player);
                    }
                }
                return;
            }
            case 13: {
                ActivityMedalDetailBinding binding1 = (ActivityMedalDetailBinding) target;
                MedalInfo medalInfo1 = (MedalInfo) argument;
                MedalDetailActivity medalDetailActivity1 = (MedalDetailActivity) extra;

                boolean visibility;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding1, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(medalInfo1, "$detail");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(medalDetailActivity1, "this$0");

                // The glow icon shows only for an achieved medal; a null achieve_count counts as
                // 0, as in every count check below.
                View imageView2 = binding1.iconOne;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "ivLight");
                Integer count = medalInfo1.getAchieve_count();
                visibility = ((count != null) ? count : 0) > 0;

                imageView2.setVisibility(!visibility ? View.GONE : View.VISIBLE);

                Integer count2 = medalInfo1.getAchieve_count();
                visibility = ((count2 != null) ? (int) count2 : 0) > 0;

                Integer stars = medalInfo1.getStars();
                int stars1 = (stars != null) ? stars : 0;

                // The grid adapter gets the achieved flag and the star count, with null stars
                // treated as 0.
                MedalAdapter adapter1 = new MedalAdapter(visibility, stars1);
                binding1.gridView.setAdapter(adapter1);

                binding1.titleText.setText(medalInfo1.getDetail_title());

                MedalListViewModel medalListViewModel = medalDetailActivity1.getViewModel();
                // Compares the view model's honor type with the string MilestoneFragment; only
                // that type can show a progress bar.
                boolean isSelf = kotlin.jvm.internal.Intrinsics.areEqual(medalListViewModel.honorType, "MilestoneFragment");

                // progress is shown only for a milestone whose target matches the selected medal's count
                boolean isProgress = false;
                if (isSelf && medalListViewModel.startTime >= 0L && medalListViewModel.endTime >= 0L) {
                    Long msCount = medalListViewModel.medalList.get(medalListViewModel.page).getMs_count();
                    // The Long is unboxed for the comparison, so a null ms_count keeps isProgress
                    // false rather than throwing.
                    isProgress = msCount != null && msCount == medalListViewModel.endTime;
                }

                TextView textView = binding1.subtitleText;
                LinearProgressIndicator progressIndicator = binding1.progressBar;
                TextView textView1 = binding1.nameText;

                Integer count3;
                // The progress layout needs a matching milestone and an achieve_count of exactly
                // 0; a null count takes the plain branch.
                if (isProgress && (count3 = medalInfo1.getAchieve_count()) != null && count3 == 0) {

                    MedalDetails details = medalInfo1.getMedal_details();

                    if (kotlin.jvm.internal.Intrinsics.areEqual(details != null ? details.getMedal_rank_type() : null, "run_outdoor_distance")) {
                        // For outdoor running distance both values are divided by 1,000,000 and
                        // truncated; e.g. startTime 2,500,000 and endTime 5,000,000 show 2/5.
                        textView1.setText(
                                medalInfo1.getDetail_description() + "\n已完成" + (int) (medalDetailActivity1.getViewModel().startTime / 1000000f) + "/" + ((int) (medalDetailActivity1.getViewModel().endTime / 1000000f))
                        );
                    } else {
                        textView1.setText(
                                medalInfo1.getDetail_description() + "\n已完成" + medalDetailActivity1.getViewModel().startTime + "/" + medalDetailActivity1.getViewModel().endTime
                        );
                    }

                    textView.setText("未获得");
                    // The bar starts at 0 here; the entrance animation below fills it on first
                    // display.
                    progressIndicator.setProgress(0);
                    progressIndicator.setVisibility(View.VISIBLE);

                } else {

                    textView1.setText(medalInfo1.getDetail_description());

                    Integer count4 = medalInfo1.getAchieve_count();
                    // Achieved medals show their formatted award time followed by the obtained
                    // suffix; others show the not-obtained text.
                    textView.setText((((count4 != null) ? count4 : 0) > 0)
                            ? AppCommonUtils.formatDate(medalInfo1.getAward_time()).concat("获得")
                            : "未获得");

                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressIndicator, "pbMedal");
                    progressIndicator.setVisibility(View.GONE);
                }

                AppCompatTextView appCompatTextView = binding1.priceText;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvShare");
                Integer count5 = medalInfo1.getAchieve_count();
                boolean achieved = ((count5 != null) ? count5 : 0) > 0;

                MedalJumpInfo jumpInfo;
                // The button shows when the medal is achieved or its jump info has jump_flag 1,
                // and only if the view model reports isSelf(); its label is share for achieved
                // medals and go-complete otherwise.
                appCompatTextView.setVisibility(((achieved || ((jumpInfo = medalInfo1.getJump_info()) != null && jumpInfo.getJump_flag() == 1)) && medalDetailActivity1.getViewModel().isSelf()) ? View.VISIBLE : View.GONE);

                Integer count6 = medalInfo1.getAchieve_count();
                appCompatTextView.setText((((count6 != null) ? count6 : 0) > 0) ? "分享" : "去完成");

                ViewUtils.setDebouncedClickListener(appCompatTextView, new MedalDetailShareLambda(medalDetailActivity1));


                // keepLightVisible is set true before animating, so the entrance animation plays
                // only on the first call per activity and later calls just refresh the content.
                if (!medalDetailActivity1.keepLightVisible) {

                    medalDetailActivity1.keepLightVisible = true;
                    ActivityMedalDetailBinding binding = medalDetailActivity1.getBinding();
                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

                    // The grid and the root layout both start transparent at half size and grow to
                    // full size and opacity over 300 ms.
                    binding.gridView.setAlpha(0.0f);
                    View girdView = binding.gridView;
                    girdView.setScaleY(0.5f);
                    girdView.setScaleX(0.5f);

                    ViewPropertyAnimator animator = girdView.animate()
                            .setInterpolator(interpolator)
                            .setDuration(300)
                            .alpha(1.0f)
                            .scaleX(1.0f);

                    animator.scaleY(1.0f);

                    View rootLayout = binding.rootLayout;
                    rootLayout.setAlpha(0.0f);
                    rootLayout.setScaleY(0.5f);
                    rootLayout.setScaleX(0.5f);

                    ViewPropertyAnimator rootAnimator = rootLayout.animate()
                            .setInterpolator(interpolator)
                            .setDuration(300)
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f);

                    // Only the root layout's animation carries a listener, which receives the
                    // activity.
                    rootAnimator.setListener(new MedalDetailAnimatorListener(medalDetailActivity1));

                    View imageView = binding.iconOne;
                    imageView.setAlpha(0.0f);
                    imageView.setScaleX(0.0f);
                    imageView.setScaleY(0.0f);
                    // Pivot at top centre makes the glow icon grow downward from its top edge.
                    imageView.setPivotY(0.0f);
                    imageView.setPivotX(((float) imageView.getWidth()) / 2);

                    imageView.animate()
                            .setInterpolator(interpolator)
                            .setDuration(300)
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f);


                    LinearProgressIndicator progressIndicator1 = binding.progressBar;
                    // The bar is filled only when it is visible; the target is startTime as a
                    // percentage of endTime, e.g. 3 of 10 animates from 0 to 30.
                    if (progressIndicator1.getVisibility() == View.VISIBLE) {

                        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, (int) (medalDetailActivity1.getViewModel().startTime * 100f / medalDetailActivity1.getViewModel().endTime)).setDuration(300);
                        progressAnimator.setInterpolator(interpolator);
                        progressAnimator.addUpdateListener(animation -> binding.progressBar.setProgress((Integer) animation.getAnimatedValue()));
                        progressAnimator.start();
                    }

                }


                Intent intent = medalDetailActivity1.getIntent();

                StringBuilder userText = new StringBuilder();
                // The header combines the USER_NAME intent extra with the text for having earned
                // an honor medal.
                userText.append(intent.getStringExtra("USER_NAME")).append("获得荣誉勋章");
                binding1.discountText.setText(userText.toString());

                AppCompatImageView iconTwo = binding1.iconTwo;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconTwo, "ivMedal");

                MedalDetails medalDetails = medalInfo1.getMedal_details();
                // The medal picture URL comes from the details object; a missing details object
                // passes null to the loader.
                GlideImageUtil.loadUrlSimple(iconTwo, medalDetails != null ? medalDetails.getMedal_picture() : null);

                binding1.descriptionText.setText(medalInfo1.getDetail_title());

                // The share card always shows the award date, whether or not the medal is
                // achieved.
                String originalPriceText = AppCommonUtils.formatDate(medalInfo1.getAward_time()).concat("获得");
                binding1.originalPriceText.setText(originalPriceText);

                // Resolves a share code for the medals_share key against the H5 base URL; the
                // result goes to a callback built from this binding.
                ShareUtils.resolveShareCode(
                        medalDetailActivity1, NetworkApi.getInstance().getH5TzyDLBaseUrl(),
                        "medals_share", new ResultCallback(binding1, 0)
                );

                // The share view gets its bitmap provider from the activity and its cancel action
                // from the binding.
                ShareBitmapProvider shareBitmapProvider = new ShareBitmapProvider(medalDetailActivity1);

                ShareView shareView = binding1.shareView;
                shareView.setShareListener(shareBitmapProvider);

                shareView.setCancelListener(new HideShareContentAction(binding1));

                String rank_no = medalInfo1.getRank_no();
                TextView timeTextView = binding1.timeText;

                // rank text shrinks as the number of digits grows; a missing, unparsable or zero rank shows nothing
                kotlin.Unit unit;
                Number rankNumber;
                // toIntOrNull returns null for non-numeric text, which leaves unit null and clears
                // the rank below.
                if (rank_no != null && (rankNumber = kotlin.text.StringsKt.toIntOrNull(rank_no)) != null) {

                    int rankValue = rankNumber.intValue();

                    if (rankValue == 0) {

                        timeTextView.setText("");

                    } else {

                        // Sizes are in sp (unit 2): 46 above 99, 60 for 10 to 99 and 80 otherwise,
                        // so 123 shows at 46 sp and 7 at 80 sp; negative values also take 80.
                        if (rankValue > 99) {
                            timeTextView.setTextSize(2, 46.0f);
                        } else if (rankValue > 9) {
                            timeTextView.setTextSize(2, 60.0f);
                        } else {
                            timeTextView.setTextSize(2, 80.0f);
                        }

                        timeTextView.setText(String.valueOf(rankValue));
                    }
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;
                }

                // A null unit means the rank was missing or unparsable, so the text is cleared,
                // matching the zero-rank case.
                if (unit == null) {
                    timeTextView.setText("");
                }

                return;
            }
            default: {
                // Reached for every taskKind without its own case; the argument is the list of
                // download tasks and the extra receives the download results.
                BaseActivity activity = (BaseActivity) target;
                List downloadUrls = (List) argument;
                ResourceDownloadManager.DownloadListener downloadCallback = (ResourceDownloadManager.DownloadListener) extra;
                int unsetState = DownloadResourceDialog.UNSET_STATE;

                // The dialog is skipped for a finishing activity, since a dialog shown there would
                // attach to a window being torn down.
                if (!activity.isFinishing()) {
                    DownloadResourceDialog dialog = new DownloadResourceDialog(activity);
                    // Tasks and listener are set before show() so the dialog has both when it
                    // appears.
                    dialog.downloader.setTasks(downloadUrls);
                    dialog.listener = downloadCallback;
                    dialog.show();
                }
                return;
            }
        }
    }
}
