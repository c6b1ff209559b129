/*
 * Adds the audio layer to a drill activity: lifecycle and drill-event overrides choose which asset
 * to voice, and helpers send it to one of three outputs. These are the main AudioPlayer for
 * background tracks, the pooled AudioPlayer for spoken hints and counts, and the shared
 * SoundPoolHelper for short effects and preloaded count numbers. Most playback work is submitted
 * to bgmService, the clap loop runs alone on rhythmService, and smart-voice bookkeeping runs on
 * the UI thread through runOnUiThread. Many spoken hints are throttled by per-hint timestamp
 * fields and held back while the pooled player is busy or a half-time or ten-second hint is due.
 * The music mode from SettingsCache gates each path: effects are skipped in onlyVoice mode, and
 * main-player tracks are replaced by an immediate completion callback unless the mode is all.
 */
package com.fenratia.gsport.ui.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.audio.AudioPlayer;
import app.audio.SoundPoolHelper;
import app.detect.SettingsCache;
import voice.DrillModel;
import voice.SmartVoiceController;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BgmActivity extends ResizableCameraActivity {

    /**
     * Drill names compared against getDrillData().name; playPrepareHint matches the free and timed
     * variants, in portrait and landscape, to pick the jump-rope intro asset, and matches the
     * others by their literal values.
     */
    public static final String DRILL_TYPE_JUMP_ROPE_FREE = "jump_rope_free_p";
    public static final String DRILL_TYPE_JUMP_ROPE_TIME = "jump_rope_time_p";
    public static final String DRILL_TYPE_JUMP_ROPE_2007 = "jump_rope_2007";
    public static final String DRILL_TYPE_JUMP_ROPE_FREE_LANDSCAPE = "jump_rope_free";
    public static final String DRILL_TYPE_JUMP_ROPE_TIME_LANDSCAPE = "jump_rope_time";
    public static final String DRILL_TYPE_JUMP_ROPE_LANDSCAPE = "jump_rope_landscape_2007";
    public static final String DRILL_TYPE_JUMP_ROPE_HALFMINUTE = "jump_rope_30sec";
    public static final String DRILL_TYPE_JUMP_ROPE_TWIMINUTE = "jump_rope_2min";
    public static final String DRILL_TYPE_JUMP_ROPE_TRIPLEMINUTE = "jump_rope_3min";
    public static final String DRILL_TYPE_JUMP_ROPE_QUADRMINUTE = "jump_rope_4min";

    /**
     * A cached pool may run submitted tasks on separate threads at the same time, so two tasks
     * submitted one after another have no fixed order; the stop and pause helpers lock the shared
     * AudioPlayer or SoundPoolHelper instance while they touch its player or pool.
     */
    protected final ExecutorService bgmService = Executors.newCachedThreadPool();
    /**
     * A single thread runs one rhythm loop at a time; a second playRhythm call queues its loop
     * behind the running one until that loop exits.
     */
    private final ExecutorService rhythmService = Executors.newSingleThreadExecutor();
    private String TAG = "BgmActivity";
    /**
     * Set to true only by manualKeepResource and, being private, never cleared in this class; once
     * set, the main player keeps playing through onPause and is not stopped by endDrill.
     */
    private boolean isKeepMediaPlay = false;
    /**
     * Read by rhythmLoop on the rhythm thread on every pass; playRhythm sets it and stopRhythm
     * clears it, which ends the loop after its current sleep.
     */
    private boolean rhythming = false;
    /**
     * Seeded from the clock, so the alignment tip and cheer choices differ between runs.
     */
    public Random random = new Random(System.currentTimeMillis());

    @Override
    public void manualKeepResource(String resource) {
        super.manualKeepResource(resource);
        isKeepMediaPlay = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing players is submitted to bgmService rather than run inline, so onPause does not
        // wait on the audio singletons' locks.
        bgmService.submit(() -> releaseAudioOnPause());
    }

    /**
     * The main player is paused only when it was not kept; the pooled voice player and the sound
     * pool are paused in every case.
     */
    private void releaseAudioOnPause() {
        if (!isKeepMediaPlay) {
            AudioPlayer.getInstance().pause();
        }
        AudioPlayer.getPooled().pause();
        SoundPoolHelper poolHelper = SoundPoolHelper.getInstance();
        synchronized (poolHelper) {
            SoundPool soundPool = poolHelper.soundPool;
            if (soundPool != null) {
                // SoundPool.autoPause pauses every active stream in the pool, so effects and count
                // numbers fall silent together; the null check covers a pool that has not been
                // built yet.
                soundPool.autoPause();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        bgmService.submit(() -> resumeAudioOnResume());
    }

    private void resumeAudioOnResume() {
        // Both players resume only when a drill is running, so pausing and resuming before the
        // start does not bring back a stale prompt; the sound pool resumes in every case.
        if (drillStarted()) {
            AudioPlayer.getInstance().resume();
            AudioPlayer.getPooled().resume();
        }
        SoundPoolHelper poolHelper = SoundPoolHelper.getInstance();
        synchronized (poolHelper) {
            SoundPool soundPool = poolHelper.soundPool;
            if (soundPool != null) {
                // autoResume restarts only the streams that an earlier autoPause paused.
                soundPool.autoResume();
            }
        }
    }

    /**
     * Queues a main-player asset; the listener is how background tracks chain into one another
     * (see onBgMusicAssertFinished).
     */
    public void playMediaPlayerAsserts(final String res, final MediaPlayer.OnCompletionListener completionListener) {
        bgmService.submit(() -> playMediaPlayerAssertsInternal(completionListener, res));
    }

    void playMediaPlayerAssertsInternal(final MediaPlayer.OnCompletionListener completionListener, final String res) {
        // When isOnTop() is false nothing plays and the listener is never called, so a background
        // chain stops there.
        if (isOnTop()) {
            if (SettingsCache.getMusicMode(getApplicationContext()) != SettingsCache.MusicMode.all) {
                // Outside the all music mode the track is skipped, but the listener still fires at
                // once with the main player's current MediaPlayer (possibly null), so any chain
                // built on the callback keeps going.
                completionListener.onCompletion(AudioPlayer.getInstance().player);
            } else {
                AudioPlayer.getInstance().playAsset(getApplicationContext(), res, completionListener, 1.0f);
            }
        }
    }

    /**
     * Same flow as the asset version but for a file path: returns silently when not on top, fires
     * the listener at once when music is not fully enabled, and otherwise plays the file at full
     * volume.
     */
    void playMediaPlayerFileInternal(final MediaPlayer.OnCompletionListener completionListener, final String file) {
        if (!isOnTop()) {
            return;
        }
        if (SettingsCache.getMusicMode(getApplicationContext()) != SettingsCache.MusicMode.all) {
            completionListener.onCompletion(AudioPlayer.getInstance().player);
            return;
        }
        AudioPlayer.getInstance().playFile(file, completionListener, 1.0f);
    }

    /**
     * Called when a background asset finishes; starting the next track only while a drill runs is
     * what loops the music and lets it stop after the drill ends.
     */
    void onBgMusicAssertFinished(MediaPlayer mp) {
        if (drillStarted()) {
            playBgMusic();
        }
    }

    /**
     * File-based counterpart of onBgMusicAssertFinished with the same drillStarted() gate.
     */
    void onBgMusicFileFinished(MediaPlayer mp) {
        if (drillStarted()) {
            playBgMusic();
        }
    }

    public void playBgMusicAssert(String res) {
        LogUtils.debug(TAG, "playBgMusicAssert() called with: music = [" + res + "]");
        playMediaPlayerAsserts(res, this::onBgMusicAssertFinished);
    }

    public void playBgMusicFile(String file) {
        LogUtils.debug(TAG, "playBgMusicFile() called with: music = [" + file + "]");
        // The listener forwards to onBgMusicFileFinished, which restarts background music only
        // while the drill is running.
        playMediaPlayerFile(file, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onBgMusicFileFinished(mp);
            }
        });
    }

    public void stopMediaPlayer() {
        // Stops the main background player off the UI thread; stopMediaPlayer0 does the same for
        // the pooled voice player.
        bgmService.submit(BgmActivity::stopMainPlayer);
    }

    public void stopMediaPlayer0() {
        bgmService.submit(BgmActivity::stopPooledPlayer);
    }

    /**
     * Holds the AudioPlayer instance's lock so stop does not interleave with other code that locks
     * the same instance.
     */
    private static void stopMainPlayer() {
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        synchronized (audioPlayer) {
            MediaPlayer player = audioPlayer.player;
            if (player != null) {
                try {
                    player.stop();
                } catch (Throwable e) {
                    LogUtils.exception("MediaPlayerHelper", e);
                    audioPlayer.release();
                }
            }
        }
    }

    /**
     * Same stop-or-release handling as stopMainPlayer, applied to the pooled voice player.
     */
    private static void stopPooledPlayer() {
        AudioPlayer audioPlayer = AudioPlayer.getPooled();
        synchronized (audioPlayer) {
            MediaPlayer player = audioPlayer.player;
            if (player != null) {
                try {
                    player.stop();
                } catch (Throwable e) {
                    LogUtils.exception("MediaPlayerHelper", e);
                    audioPlayer.release();
                }
            }
        }
    }

    /**
     * Despite the name, the pool's streams are auto-paused rather than stopped or unloaded, so
     * loaded sound IDs stay available.
     */
    public void stopSoundPool() {
        bgmService.submit(() -> {
            pauseSoundPool();
        });
    }

    private static void pauseSoundPool() {
        SoundPoolHelper poolHelper = SoundPoolHelper.getInstance();
        synchronized (poolHelper) {
            SoundPool soundPool = poolHelper.soundPool;
            if (soundPool != null) {
                soundPool.autoPause();
            }
        }
    }


    /**
     * Plays a voice asset with no completion listener.
     */
    public void playMediaPlayer0Asserts(final String resFile) {
        playMediaPlayer0Asserts(resFile, null);
    }

    public void playMediaPlayer0Asserts(final String resFile, final MediaPlayer.OnCompletionListener completionListener) {
        // In live sessions nothing is queued, so a completion listener passed here never runs; for
        // example, onStartSoundCompleted is not reached after playStartSound in a live session.
        if (!isLive() && !isInLive()) {
            bgmService.submit(() -> playMediaPlayer0AssertsInternal(resFile, completionListener));
        }
    }

    private void playMediaPlayer0AssertsInternal(final String resFile, final MediaPlayer.OnCompletionListener completionListener) {
        AudioPlayer.getPooled().playAsset(getApplicationContext(), resFile, completionListener, 1.0f);
    }

    public void playMediaPlayerFile(final String drillName, final MediaPlayer.OnCompletionListener completionListener) {
        bgmService.submit(() -> playMediaPlayerFileInternal(completionListener, drillName));
    }

    public void playBgMusic() {
        if (isExam() || isLive() || isInLive()) {
            return;
        }

        SettingsCache.getMusicMode(getApplicationContext());
    }


    @Override
    public void onMusicSwitch(SettingsCache.MusicMode mode) {
        super.onMusicSwitch(mode);
        // Branches on the enum's declaration position, not on named constants: ordinal 1 stops the
        // main player, ordinal 2 also pauses the sound pool, and any other ordinal restarts
        // background music if a drill is running. Reordering the MusicMode constants changes this
        // mapping.
        switch (mode.ordinal()) {
            case 1:
                stopMediaPlayer();
                break;
            case 2:
                stopMediaPlayer();
                stopSoundPool();
                break;
            default:
                if (drillStarted()) {
                    playBgMusic();
                }
        }
    }

    /**
     * Called once the start sound ends; if a main-player track is still playing, background music
     * waits for that track's completion instead of cutting it off.
     */
    public void onStartSoundFinish() {
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        boolean playing;
        try {
            MediaPlayer player = audioPlayer.player;
            // isPlaying can throw IllegalStateException on a released player; that case counts as
            // not playing, so music starts at once.
            playing = player != null && player.isPlaying();
        } catch (Throwable e) {
            LogUtils.exception("MediaPlayerHelper", e);
            playing = false;
        }
        if (playing) {
            // Replaces the main player's completion listener so the current track finishes before
            // playBgMusic runs.
            AudioPlayer.getInstance().setCompListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playBgMusic();
                }
            });
        } else {
            playBgMusic();
        }
    }

    /**
     * Adapts the MediaPlayer completion callback shape to onStartSoundFinish.
     */
    private void onStartSoundCompleted(MediaPlayer mp) {
        onStartSoundFinish();
    }

    @Override
    public void startDrill() {
        // Order matters: readConfig must run before the smart-voice check because it sets
        // enableSmartVoice and the controller's tick limit.
        super.startDrill();
        // Preloads the first count number into the sound pool so the first count can play without
        // a load delay.
        loadFirstCountSound();
        readConfig();
        if (enableSmartVoice) {
            SmartVoiceController controller = getSmartVoiceController();
            controller.resetDelay();
            controller.checkDelayJob();
        }
        // Exams skip the drill-specific start hint; everything before this still runs for exams.
        if (isExam()) {
            return;
        }
        playStartHint();
    }

    /**
     * Uses the three-argument form with only the load slot set, so num_1 is loaded into the pool
     * and nothing plays; playScoreCountSound later expects each number to be preloaded one step
     * ahead.
     */
    public void loadFirstCountSound() {
        //load first count sound
        playSoundPoolAsserts(null, null, String.format(Locale.CHINA, "sound/count/num_%d.mp3", 1));
    }

    @Override
    public void startAlign() {
        // Plays the first alignment prompt, then clears the adjust_4 gate so playAlignTip4Sound
        // can fire once more during this alignment.
        super.startAlign();
        playAdjust1();
        lastAlignTip4Mills = 0;
    }

    @Override
    public void startPrepareCountDown() {
        super.startPrepareCountDown();
        playStartSound();
    }

    @Override
    public void showPrepareAfterPreAlign() {
        super.showPrepareAfterPreAlign();
        playPrepareHint();
    }

    @Override
    public void showNobody(boolean nobody) {
        super.showNobody(nobody);
        // Only jump-rope drills with more than 10 s remaining get the tip, so it does not cover
        // the closing countdown; playAlignTipSound adds its own 15 s throttle.
        if (nobody && isJumpRope() && getRemainTimeMills() > 10000L) {
            playAlignTipSound();
        }
    }

    @Override
    public void onHalfTime() {
        super.onHalfTime();
        // playTimeHint() is false for exams, live sessions and jumping_jacks, which then get no
        // half-time voice.
        if (playTimeHint()) {
            playHalfTimeVoice();
        }
    }

    @Override
    public void onRemainTenSec() {
        super.onRemainTenSec();
        // The ten-second voice goes through the pooled player and the countdown effect through the
        // sound pool, so the two can sound together.
        if (playTimeHint()) {
            playLastTenSecondVoice();
            playCountdownSound();
        }
    }

    /**
     * Empty hook reached when the end sound completes; subclasses can override it to act after the
     * closing voice.
     */
    public void onEndSoundFinish() {

    }

    private void onEndSoundCompleted(MediaPlayer mp) {
        onEndSoundFinish();
    }

    @Override
    public void endDrill() {
        // The end sound goes to the pooled player, so stopping the main player here does not cut
        // it off.
        super.endDrill();
        playEndSound();
        if (!isKeepMediaPlay) {
            stopMediaPlayer();
        }
        if (enableSmartVoice) {
            SmartVoiceController controller = getSmartVoiceController();
            controller.resetDelay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new rhythm loops from being accepted; a running loop still ends only
        // through its own condition, such as isFinishing().
        rhythmService.shutdown();
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel model) {
        super.onHit(interaction, action, model);
        if (isExam()) {
            return;
        }
        if (!action.isIs_error()) {
            playHumanVoiceHint();
        } else {
            playEncourageVoice();
        }
    }

    @Override
    public void onHit(boolean isError) {
        // Boolean variant of onHit with the same exam gate and the same success or encourage
        // routing.
        super.onHit(isError);
        if (isExam()) {
            return;
        }
        if (!isError) {
            playHumanVoiceHint();
        } else {
            playEncourageVoice();
        }
    }

    /**
     * Runs on bgmService; playOrLoad receives the file path and the loop flag, and the effect is
     * skipped only in onlyVoice mode.
     */
    private void playFileEffectSoundInternal(String file, boolean loop) {
        if (!isOnTop()) {
            return;
        }
        SettingsCache.MusicMode mode = SettingsCache.getMusicMode(getApplicationContext());
        if (mode != SettingsCache.MusicMode.onlyVoice) {
            SoundPoolHelper.getInstance().playOrLoad(file, loop);
        }
    }

    @Override
    public void playBreakSound(int level) {
        playSoundPoolAsserts(breakSounds[level]);
    }

    public void playSoundPoolAsserts(String file) {
        bgmService.submit(() -> playSoundPoolAssertsInternal(file));
    }

    /**
     * Sliding-window form for count numbers: unload frees an old sound, play sounds the current
     * one and load preloads the next; any slot may be null.
     */
    public void playSoundPoolAsserts(final String unload, final String play, final String load) {
        bgmService.submit(() -> playSoundPoolAssertsWithLoad(unload, play, load));
    }

    /**
     * Play runs first, using a sound the earlier call loaded; load then prepares the next number,
     * and unload runs last so it never frees the sound being loaded.
     */
    private void playSoundPoolAssertsWithLoad(final String unload, final String play, final String load) {
        SettingsCache.MusicMode mode = SettingsCache.getMusicMode(getApplicationContext());
        if (mode == SettingsCache.MusicMode.onlyVoice) {
            return;
        }
        SoundPoolHelper poolHelper = SoundPoolHelper.getInstance();
        Context applicationContext = getApplicationContext();
        if (play != null) {
            poolHelper.play(applicationContext, play);
        }
        //load and history
        if (load != null) {
            // The lock on the helper keeps the null check, pool rebuild, ID lookup and load
            // together against other code locking the same helper.
            synchronized (poolHelper) {
                try {
                    // Rebuilds the pool when it is null, so loading works even before any play has
                    // created one.
                    if (poolHelper.soundPool == null) {
                        poolHelper.rebuildPool();
                    }
                    Integer soundId = (Integer) poolHelper.soundIDs.get(load);
                    if (SoundPoolHelper.logEnabled) {
                        LogUtils.debug("SoundPoolHelper", "loadAsserts soundID = " + soundId);
                    }
                    // soundIDs caches IDs by asset path, so a path already loaded is not loaded a
                    // second time.
                    if (soundId == null) {
                        AssetFileDescriptor descriptor = applicationContext.getAssets().openFd(load);
                        // Clears the load-complete listener before SoundPool.load, so loading this
                        // asset does not trigger a listener left on the pool.
                        poolHelper.soundPool.setOnLoadCompleteListener(null);
                        int loadedId = poolHelper.soundPool.load(descriptor, 1);
                        // Storing the returned ID under the asset path lets a later play of the
                        // same path find the preloaded sound; a failure in openFd or load is
                        // logged, and nothing is cached for that path.
                        poolHelper.soundIDs.put(load, loadedId);
                        descriptor.close();
                    }
                } catch (Exception e) {
                    LogUtils.exception("SoundPoolHelper", e);
                }
            }
        }
        // unload history
        if (unload != null) {
            poolHelper.unload(unload);
        }
    }

    @Override
    public void onElapsedSeconds(int elapsedSeconds) {
        super.onElapsedSeconds(elapsedSeconds);
        if (drillStarted()) {
            // getTimeOneDrill() is in milliseconds; for a 60000 ms drill at elapsedSeconds 54,
            // remainSecond is 60 - 54 = 6, and the five-to-one voice starts one second early so
            // that it lines up with the end.
            int remainSecond = (int) ((getTimeOneDrill()) / 1000 - elapsedSeconds);
            if (needPlayCountdown5S() && remainSecond == 6) {
                playCountdown5S();
            } else if (needPlayCountSecond() &&
                    elapsedSeconds >= 10 && elapsedSeconds <= 50 &&
                    elapsedSeconds % 10 == 0) {
                // Fires at 10, 20, 30, 40 and 50 elapsed seconds only, for exam sit-up and
                // jump-rope drills.
                playCountSecondSound(elapsedSeconds);
            } else if (getDrillData().play_seconds > 0 && (elapsedSeconds * 3) <= getDrillData().play_seconds && ((elapsedSeconds + 1) * 3) > getDrillData().play_seconds) {
                // playOneThirdHint
                if (isExam()) {
                    return;
                }
                // True for exactly one second: with play_seconds 60 it fires at 20 (60 <= 60 < 63)
                // but not at 19 (63 > 60 fails on the other side, 60 > 60 is false); with
                // play_seconds 61 it also fires at 20.
                playOneThirdHint();
            } else if (!isExam()) {
                // Silence is measured from the latest of the last hit, the drill start if no hit
                // yet, and the last guide hint; for example, last hit 9 s ago with an 8000 ms
                // interval passes.
                long lastHit = getRecord().getLastHitMills();
                lastHit = lastHit == 0 ? getStartMills() : lastHit;
                lastHit = Math.max(lastHit, lastGuideMills);
                long subMills = System.currentTimeMillis() - lastHit;
                if (subMills > getGuide_interval_mills()) {
                    tryPlayGuideHint();
                }
            }
        }
    }

    /**
     * Empty hook for the one-third point of play_seconds; subclasses supply the actual hint.
     */
    public void playOneThirdHint() {

    }

    public void tryPlayGuideHint() {
        // Re-checks the interval against the last guide hint alone, and waits while a voice is
        // playing or a time hint is due; the timestamp is set before playing so that repeated
        // ticks do not stack hints.
        if (System.currentTimeMillis() - lastGuideMills >= getGuide_interval_mills() && !isPlayingHumanVoice() && !isToPlayTimeHint()) {
            lastGuideMills = System.currentTimeMillis();
            playGuideHintControl();
        }
    }

    private void playGuideHintControl() {
        // Each guide moment fans out to the spoken hint, a Lottie hook and the smart-voice hint;
        // the last hops to the UI thread.
        playGuideHint();
        onPlayLottieGuideHint();
        onPlayVoiceGuideHint();
    }

    private void playVoiceGuideHintInternal() {
        if (enableSmartVoice) {
            SmartVoiceController controller = getSmartVoiceController();
            // only play the next hint after enough silence since the last activity
            if (SystemClock.uptimeMillis() - controller.lastActiveMills >= controller.delayMillis) {
                controller.lastActiveMills = SystemClock.uptimeMillis();
                ArrayList<File> hintFiles = (ArrayList<File>) controller.hintFiles.getValue();
                if (!hintFiles.isEmpty()) {
                    // Round-robin through the hint files: with 3 files and hintIndex 2, file 2
                    // plays and hintIndex wraps to 0; an index outside the list skips playback but
                    // still advances modulo the size.
                    int index = controller.hintIndex;
                    if (index >= 0 && index < hintFiles.size()) {
                        controller.playHumanSound(hintFiles.get(index));
                    }
                    controller.hintIndex = (controller.hintIndex + 1) % hintFiles.size();
                }
            }
            // The delay is reset and rechecked whether or not a hint played, so a hint skipped for
            // lack of silence is reconsidered on the next check.
            controller.resetDelay();
            controller.checkDelayJob();
        }
    }

    /**
     * Set only by readConfig from the drill's game_config, and read at drill start, on hits, on
     * guide hints and at drill end.
     */
    private boolean enableSmartVoice = false;

    /**
     * Parses the game_config JSON with Gson; a null result returns early and a parse exception is
     * printed and swallowed, and in both cases enableSmartVoice keeps its earlier value.
     */
    private void readConfig() {
        try {
            String gameConfig = getDrillData().game_config;
            Gson gson = new Gson();
            GameConfig model = gson.fromJson(gameConfig, GameConfig.class);
            if (model == null) {
                return;
            }
            enableSmartVoice = model.android_smart_trainer;
            if (enableSmartVoice) {
                SmartVoiceController controller = getSmartVoiceController();
                // The hint count from config becomes the number of hits before the controller's
                // hit-limit action fires (default 16 when the key is absent).
                controller.tickLimit = model.android_trainerHintCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPlayVoiceGuideHint() {
        // Runs on the UI thread, the same thread handleHitIncrease uses, so the controller's
        // counters and timestamps are touched from one thread.
        runOnUiThread(() -> playVoiceGuideHintInternal());
    }

    /**
     * A drill value of 0 or no drill falls back to 8000 ms between guide hints.
     */
    public long getGuide_interval_mills() {
        if (getDrill() != null && getDrill().getGuide_interval_mills() != 0) {
            return getDrill().getGuide_interval_mills();
        }
        return 8000;
    }

    public void onPlayLottieGuideHint() {

    }

    /**
     * Maps the playing type to a guide voice name; a type with no case returns without sound.
     */
    public void playGuideHint() {
        String drillType = getDrillData().playing_type;
        String soundName = null;

        switch (drillType) {
            case "hip_bridge":
                soundName = "hip_bridge_remind";
                break;
            case "hold_v":
                soundName = "hold_v_intro";
                break;
            case "crunches_side":
                soundName = "crunches_side_hint";
                break;
            case "running":
                soundName = "guide_run";
                break;
            case "jumping_jacks":
                soundName = "guide_jumping_jacks";
                break;
            case "side_jump":
                soundName = "guide_side_jump";
                break;
            case "side_slip":
                soundName = "guide_side_slip";
                break;
            case "warm_up_small_step":
                soundName = "warm_up_small_step_intro";
                break;
            case "crunches":
                soundName = "crunches_remind";
                break;
            case "crunches_reverse":
                soundName = "crunches_reverse_remind";
                break;
            case "quick_reponse":
                soundName = "guide_quick_reponse";
                break;
            case "jump_hit":
                soundName = "guide_jump_hit";
                break;
            case "body_into_box":
                soundName = "guide_body_into_box";
                break;
            case "tramping":
                soundName = "guide_tramping";
                break;
            case "squat":
                soundName = "guide_squat";
                break;
            case "jump_rope":
                soundName = "guide_go_pls";
                break;
            case "agility_hurdles":
                soundName = "agility_hurdles_move";
                break;
            default:
                break;
        }
        if (soundName == null) {
            return;
        }
        // Builds the asset path from the chosen name, for example squat becomes
        // sound/hint/guide_squat.mp3.
        String file = String.format(
                Locale.CHINA, "sound/hint/%s.mp3", soundName);
        playHumanVoice(file);
    }

    public void playErrorSound() {
        playSoundPoolAsserts("sound/effect/warning.mp3");
    }

    /**
     * Positive levels play the upgrade effect; zero and negative levels play the downgrade effect.
     */
    public void playLevelSound(int level) {
        playSoundPoolAsserts(level > 0 ? "sound/effect/upgrade.mp3" : "sound/effect/downgrade.mp3");
    }

    public void playHalfTimeVoice() {
        playHumanVoice("sound/hint/half_training_time.mp3");
    }

    public void playOutlineSound() {
        // Nothing in this class resets lastOutlineMills, so the outline voice plays at most once
        // unless a subclass clears the field.
        if (lastOutlineMills <= 0 && !isPlayingHumanVoice() && !isToPlayTimeHint()) {
            lastOutlineMills = System.currentTimeMillis();
            playMediaPlayer0Asserts("sound/hint/outline.mp3");
        }
    }

    public void playAlignTipSound() {
        // Throttled to one tip per 15 s and held back while a voice plays or a time hint is due.
        if (System.currentTimeMillis() - lastAlignTipMills < 15000
                || isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        lastAlignTipMills = System.currentTimeMillis();
        // nextInt(2) gives 0 or 1 with equal chance, so adjust_2 and adjust_5 alternate at random.
        playMediaPlayer0Asserts(
                String.format(Locale.CHINA, "sound/hint/adjust_%d.mp3", random.nextInt(2) == 0 ? 2 : 5));
    }

    public void playAlignTip4Sound() {
        // Plays once until startAlign sets lastAlignTip4Mills back to 0.
        if (lastAlignTip4Mills > 0 || isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        lastAlignTip4Mills = System.currentTimeMillis();
        playMediaPlayer0Asserts("sound/hint/adjust_4.mp3");
    }

    public void playAdjustSuccess() {
        playSoundPoolAsserts("sound/hint/adjust_success.mp3");
    }

    @Override
    public void onAlignSuccessAnim() {
        super.onAlignSuccessAnim();
        playAdjustSuccess();
    }

    public void playCountdown5S() {
        playMediaPlayer0Asserts("sound/hint/num_5to1.mp3");
    }

    /**
     * The second count is inserted into the path, for example 30 becomes
     * sound/count_second/30s_remind.mp3.
     */
    public void playCountSecondSound(int second) {
        playMediaPlayer0Asserts(String.format(Locale.CHINA, "sound/count_second/%ds_remind.mp3", second));
    }

    public void playSuccessSound(int level) {
        // The level indexes success, which has six entries, so valid levels are 0 to 5.
        playSoundPoolAsserts(success[level]);
    }

    public void playLastTenSecondVoice() {
        playHumanVoice("sound/hint/ten_seconds_left.mp3");
    }

    public void playScoreCountSound() {
        // Counts above 100 are not voiced, matching the loaded window that stops at num_100.
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        final int score = getScore();
        if (score > 100) {
            return;
        }

        // For score 5 the window is unload num_4, play num_5, load num_6; score 1 has nothing to
        // unload, score 0 only loads num_1, and score 100 loads nothing further.
        String unload = score <= 1 ? null : String.format(Locale.CHINA, "sound/count/num_%d.mp3", score - 1);

        String play = score <= 0 ? null : String.format(Locale.CHINA, "sound/count/num_%d.mp3", score);
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            play = null;
        }

        String load = score >= 100 ? null : String.format(Locale.CHINA, "sound/count/num_%d.mp3", score + 1);

        playSoundPoolAsserts(unload, play, load);
    }

    @Override
    public void onHitIncrease() {
        super.onHitIncrease();
        runOnUiThread(() -> handleHitIncrease());
    }

    private void handleHitIncrease() {
        if (enableSmartVoice) {
            SmartVoiceController controller = getSmartVoiceController();
            // Every hit raises the count and marks recent activity, which delays the next
            // smart-voice hint through the silence check.
            controller.hitCount++;
            controller.lastActiveMills = SystemClock.uptimeMillis();
            // With the default limit of 16, the sixteenth hit triggers onHitLimitReached and
            // restarts the delay timer.
            if (controller.hitCount >= controller.tickLimit) {
                controller.onHitLimitReached();
                controller.resetDelay();
                controller.checkDelayJob();
            }
        }
    }

    public void playCountdownSound() {
        playSoundPoolAsserts("sound/hint/countdown.mp3");
    }

    public void playStartSound() {
        // Completion leads to onStartSoundFinish, which starts background music after the start
        // cue.
        playMediaPlayer0Asserts("sound/hint/drill_start_2.mp3", this::onStartSoundCompleted);
    }

    public void playEndSound() {
        // Completion leads to the onEndSoundFinish hook.
        playMediaPlayer0Asserts("sound/hint/drill_end.mp3", this::onEndSoundCompleted);
    }


    public void playEncourageVoice() {
        // Fires only for jump rope when the interrupt count is exactly 3, so it sounds on that
        // error and not on later ones.
        if (!isPlayingHumanVoice() && !isToPlayTimeHint() && isJumpRope() && getRecord().getInterrupt_count() == 3) {
            String humanVoiceFile = "sound/hint/chs-slowdown.mp3";
            playHumanVoice(humanVoiceFile);
        }
    }

    public boolean needCountSound() {
        // jump_rope and side_jump always count aloud; jumping_jacks counts only when the drill is
        // not a score drill.
        String drillType = getDrillData().playing_type;
        switch (drillType) {
            case "jump_rope":
            case "side_jump":
                return true;
            case "jumping_jacks":
                return !isScoreDrill();
        }
        return false;
    }

    public boolean needPlayCountdown5S() {
        // Only exams with sit_up or jump_rope get the five-to-one countdown.
        if (!isExam()) {
            return false;
        }
        String playing_type = getDrillData().playing_type;
        return playing_type.equals("sit_up") || playing_type.equals("jump_rope");
    }

    public boolean needPlayCountSecond() {
        // Same rule as needPlayCountdown5S, gating the 10 to 50 s reminders.
        if (!isExam()) {
            return false;
        }
        String playing_type = getDrillData().playing_type;
        return playing_type.equals("sit_up") || playing_type.equals("jump_rope");
    }

    public boolean playTimeHint() {
        // Exams and live sessions get no half-time or ten-second hints, and neither does
        // jumping_jacks.
        if (isExam() || isInLive()) {
            return false;
        }
        final String playType = getDrillData().playing_type;
        return !"jumping_jacks".equals(playType);
    }

    public void playAdjust1() {
        String file = "sound/hint/adjust_1.mp3";
        // Half-body framing gets the adjust_0 prompt in place of adjust_1.
        if (isHalfBody()) {
            file = "sound/hint/adjust_0.mp3";
        }
        playHumanVoice(file);
    }

    public boolean playHeadTipSound() {
        // Returns true only when the prompt was queued, throttled to one per 15 s.
        if (System.currentTimeMillis() - lastHeadTipMills < 15000
                || isPlayingHumanVoice() || isToPlayTimeHint()) {
            return false;
        }
        lastHeadTipMills = System.currentTimeMillis();
        playMediaPlayer0Asserts("sound/hint/adjust_2.mp3");
        return true;
    }

    public boolean playCenterTipSound() {
        // Shares the adjust_2 asset with the head tip but keeps its own 5 s timer and ignores the
        // time-hint windows.
        if (System.currentTimeMillis() - lastCenterTipMills < 5000
                || isPlayingHumanVoice()) {
            return false;
        }
        lastCenterTipMills = System.currentTimeMillis();
        playMediaPlayer0Asserts("sound/hint/adjust_2.mp3");
        return true;
    }

    public void playTooNearSound() {
        // Same 15 s throttle and busy checks as the other alignment tips.
        if (System.currentTimeMillis() - lastTooNearMills < 15000
                || isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        lastTooNearMills = System.currentTimeMillis();
        playMediaPlayer0Asserts("sound/hint/adjust_3.mp3");
    }

    public void playArmTipSound() {
        if (System.currentTimeMillis() - lastArmTipMills < 15000
                || isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        lastArmTipMills = System.currentTimeMillis();
        playMediaPlayer0Asserts("sound/hint/tip_arm_1.mp3");
    }

    public void playAppearSound() {
        playSoundPoolAsserts("sound/effect/appear.mp3");
    }

    public void playMissSound() {
        playSoundPoolAsserts("sound/effect/miss.wav");
    }

    /**
     * Plays with no busy check; playHumanVoiceCheck adds the busy and time-hint gate.
     */
    public void playHumanVoice(final String res) {
        playMediaPlayer0Asserts(res);
    }

    public void playHumanVoiceCheck(final String res) {
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        playMediaPlayer0Asserts(res);
    }

    /**
     * Looks only at the pooled voice player; isPlaying throwing on a released player is logged and
     * counted as not playing.
     */
    public boolean isPlayingHumanVoice() {
        try {
            boolean playing = false;
            AudioPlayer audioPlayer = AudioPlayer.getPooled();
            try {
                MediaPlayer player = audioPlayer.player;
                if (player != null && player.isPlaying()) {
                    playing = true;
                }
            } catch (Throwable e) {
                LogUtils.exception("MediaPlayerHelper", e);
            }
            return playing;
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    public void playFileHumanSound(final String file) {
        playFileHumanSound(file, null);
    }

    @Override
    public void playRhythm() {
        // The flag is set before submitting, so the loop's first check passes.
        rhythming = true;
        rhythmService.submit(this::rhythmLoop);
    }

    @Override
    public boolean isRhythming() {
        return rhythming;
    }

    public void playFileHumanSound(final String file,
                                   final MediaPlayer.OnCompletionListener completionListener) {
        // Live sessions skip file voices entirely, so the listener never fires.
        if (isLive() || isInLive()) {
            return;
        }
        bgmService.submit(() -> playFileHumanSoundInternal(file, completionListener));

    }

    private void playFileHumanSoundInternal(String file, MediaPlayer.OnCompletionListener completionListener) {
        AudioPlayer.getPooled().playFile(file, completionListener, 1.0f);
    }

    public void playFileHumanSoundCheck(final String file) {
        // Waits while a voice is playing or a time hint is due.
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        playFileHumanSound(file);
    }

    public void playFileEffectSound(String file, boolean loop) {
        // The effect is queued on bgmService, and mode checks happen at play time.
        bgmService.submit(() -> playFileEffectSoundInternal(file, loop));
    }

    public void playFileEffectSound(String file) {
        playFileEffectSound(file, false);
    }

    public void playLocalResDrillName(DrillModel localRes) {
        // A drill model with no name file skips playback.
        File file = localRes.getDrillNameFile();
        if (file != null) {
            playFileHumanSound(file.getAbsolutePath());
        }
    }

    public void playLocalResEffectSound(DrillModel localRes, String name) {
        // A missing resource file skips playback.
        File file = localRes.getResFile(name);
        if (file != null) {
            playFileEffectSound(file.getAbsolutePath());
        }
    }

    public void playLocalResHumanSound(DrillModel localRes, String name) {
        File file = localRes.getResFile(name);
        if (file != null) {
            playFileHumanSound(file.getAbsolutePath());
        }
    }

    public void playCountSound() {
        // Voices the current success count, for example 30 plays num_30.
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        playCountSound(getRecord().getSucc_count());
    }

    public void playCheers(int i) {
        playHumanVoice(cheerSounds[i]);
    }

    public void playHumanVoiceHint() {
        // Every tenth success also voices the count when the drill counts aloud; the cheer check
        // still runs on every call.
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        if (needCountSound() && getRecord().getSucc_count() % 10 == 0) {
            playCountSound();
        }
        playCheers();
    }

    /**
     * Index into cheerSounds last played, used to avoid playing the same cheer twice in a row.
     */
    private int lastIndex;

    public void playCheers() {
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        CheerConfig cheerXY = getCheerXY();
        // Cheers fire when success count plus offset is a multiple of interval; with jump rope's
        // (10, 5) that is 5, 15, 25, and with squat's (3, 0) it is 3, 6, 9.
        int index = getRecord().getSucc_count() + cheerXY.offset;
        if (index % cheerXY.interval != 0) {
            return;
        }
        int type = 0;
        // Up to interval * 5 successes use row 0; after that combo drills use row 2 when the combo
        // reaches interval * 1.5, else row 1, and other drills use row 3. For squat, 18 successes
        // with combo 5 exceed 15 and reach 4.5, giving row 2.
        if (getRecord().getSucc_count() <= cheerXY.interval * 5) {
            type = 0;
        } else if (hasCombo()) {
            if (getRecord().getCombo_count() >= (cheerXY.interval * 1.5f)) {
                type = 2;
            } else {
                type = 1;
            }
        } else {
            type = 3;
        }
        int[] indexes = cheerIndexs[type];
        int i = random.nextInt(indexes.length);
        index = indexes[i];
        // A repeat of the last cheer is replaced by the next entry in the same row, wrapping at
        // its end.
        if (index == lastIndex) {
            index = indexes[(i + 1) % indexes.length];
        }
        lastIndex = index;
        playCheers(index);
    }

    public void PlayDribbleHintVoice() {
        // Throttled to one dribble hint per 5 s and skipped while a voice plays or a time hint is
        // due.
        if (System.currentTimeMillis() - lastDribbleHintTime >= 5000) {
            if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
                lastDribbleHintTime = System.currentTimeMillis();
                playMediaPlayer0Asserts("sound/bball/hint_dribble.mp3");
            }
        }
    }

    /**
     * Marks the windows just before the half-time and ten-second hints, in which other voices hold
     * back.
     */
    public boolean isToPlayTimeHint() {
        if (!playTimeHint()) {
            return false;
        }
        long remainTimeMills = getRemainTimeMills();
        long halfTimeOneDrill = getTimeOneDrill() / 2;
        // For a 60000 ms drill the windows are 30000 to 32000 ms remaining and 10000 to 12000 ms
        // remaining, both inclusive.
        if (remainTimeMills >= halfTimeOneDrill && remainTimeMills <= halfTimeOneDrill + 2000) {
            return true;
        }
        return remainTimeMills >= 10 * 1000 && remainTimeMills <= 12 * 1000;
    }

    /**
     * Returns (interval, offset) for the cheer rhythm; unmatched types get the same (10, 5) as the
     * jump drills.
     */
    public CheerConfig getCheerXY() {
        final String type = getDrillData().playing_type;
        switch (type) {
            case "quick_reponse":
                return new CheerConfig(4, 0);
            case "squat":
                return new CheerConfig(3, 0);
            case "quick_reponse_leg":
                return new CheerConfig(4, 0);
            case "bball_hit_point":
                return new CheerConfig(4, 0);
            case "ordered_reaction":
                return new CheerConfig(4, 0);
            case "jump_hit":
            case "body_into_box":
                return new CheerConfig(2, 0);
            case "tramping":
                return new CheerConfig(4, 0);
            case "side_slip":
                return new CheerConfig(4, 0);
            case "jumping_jacks":
            case "jump_rope":
            case "side_jump":
                return new CheerConfig(10, 5);
        }
        return new CheerConfig(10, 5);
    }

    /**
     * Combo drills choose cheer rows by combo length; other drills use row 3.
     */
    public boolean hasCombo() {
        final String type = getDrillData().playing_type;
        switch (type) {
            case "quick_reponse":
            case "squat":
            case "jump_hit":
            case "quick_reponse_leg":
            case "tramping":
            case "ordered_reaction":
            case "body_into_box":
                return true;
        }
        return false;
    }

    public void playCountSound(int count) {
        // Above 1000 only multiples of 100 are voiced: 1050 is skipped and 1100 plays.
        if (count > 1000 && count % 100 != 0) {
            return;
        }
        String humanVoiceFile = String.format(Locale.CHINA, "sound/count/num_%d.mp3", count);
        playMediaPlayer0Asserts(humanVoiceFile);
    }

    /**
     * The count voice asset for count under the same rule as playCountSound, for drills that play
     * it through the sound pool: above 1000 only multiples of 100 have a voice, others give null.
     */
    public static String getCountSoundAsset(int count) {
        // For example, 1200 gives sound/count/num_1200.mp3 and 1250 gives null.
        if (count > 1000 && count % 100 != 0) {
            return null;
        }
        return String.format(Locale.CHINA, "sound/count/num_%d.mp3", count);
    }

    public void playSuccessYeah() {
        playSoundPoolAsserts("sound/success/succeed_yeah.mp3");
    }

    private void playSoundPoolAssertsInternal(String file) {
        // Effects are skipped in onlyVoice mode; the helper plays the given path.
        SettingsCache.MusicMode mode = SettingsCache.getMusicMode(getApplicationContext());
        if (mode == SettingsCache.MusicMode.onlyVoice) {
            return;
        }
        SoundPoolHelper poolHelper = SoundPoolHelper.getInstance();
        poolHelper.play(getApplicationContext(), file);
    }

    /**
     * Per-hint timestamps in wall-clock milliseconds; 0 means the hint has not played yet.
     */
    protected long lastAlignTipMills = 0;
    protected long lastHeadTipMills = 0;
    protected long lastAlignTip4Mills = 0;
    protected long lastCenterTipMills = 0;
    protected long lastOutlineMills = 0;
    protected long lastArmTipMills = 0;
    protected long lastTooNearMills = 0;
    protected long lastGuideMills = 0;
    /**
     * Asset paths for background tracks.
     */
    protected final String[] bgm = {
            "sound/bgm/bgm_medium_12.mp3", "sound/bgm/bgm_medium_13.mp3",
    };
    /**
     * Indexed by playSuccessSound level 0 to 5.
     */
    private String[] success = new String[]{
            "sound/success/Succeed_2_1.wav",
            "sound/success/Succeed_2_2.wav",
            "sound/success/Succeed_2_3.wav",
            "sound/success/Succeed_2_4.wav",
            "sound/success/Succeed_2_5.wav",
            "sound/success/succeed_2_6.mp3",

    };

    /**
     * Indexed by playBreakSound level 0 or 1.
     */
    private String[] breakSounds = {
            "sound/effect/record_break_1.wav",
            "sound/effect/record_break_2.wav",
    };

    /**
     * Seventeen cheer assets in three groups; their positions are referenced by the rows of
     * cheerIndexs.
     */
    String[] cheerSounds = {
            // 很好
            "sound/cheers/chs-nice_1.mp3",
            "sound/cheers/chs-nice_2.mp3",
            "sound/cheers/chs-nice_3.mp3",
            "sound/cheers/chs-nice_9.mp3",
            "sound/cheers/chs-nice_10.mp3",
            "sound/cheers/chs-nice_12.mp3",
            "sound/cheers/chs-nice_13.mp3",
            "sound/cheers/chs-nice_14.mp3",
            // 太好了
            "sound/cheers/chs-great_1.mp3",
            "sound/cheers/chs-great_2.mp3",
            "sound/cheers/chs-great_3.mp3",
            "sound/cheers/chs-great_4.mp3",
            "sound/cheers/chs-great_5.mp3",
            // 完美
            "sound/cheers/chs-perfect_4.mp3",
            "sound/cheers/chs-perfect_5.mp3",
            "sound/cheers/chs-perfect_6.mp3",
            "sound/cheers/chs-perfect_9.mp3"
    };

    /**
     * Row 0 covers entries 0 to 7, row 1 entries 8 to 12, row 2 entries 13 to 16 and row 3 entries
     * 8 to 16; every value must stay below the length of cheerSounds, which is 17.
     */
    int[][] cheerIndexs = new int[][]{
            new int[]{0, 1, 2, 3, 4, 5, 6, 7},
            new int[]{8, 9, 10, 11, 12},
            new int[]{13, 14, 15, 16},
            new int[]{8, 9, 10, 11, 12, 13, 14, 15, 16},
    };


    /**
     * Wall-clock time of the last dribble hint, used by the 5 s throttle.
     */
    protected long lastDribbleHintTime = 0L;


    public void playPrepareHint() {
        // A missing drill or empty playing type plays nothing.
        if (getDrillData() == null || TextUtils.isEmpty(getDrillData().playing_type)) {
            return;
        }
        String soundFile = null;
        String drillName = getDrillData().playing_type;
        // Unlisted playing types return at once; listed types whose nested name switch finds no
        // match leave soundFile null and also stay silent.
        switch (drillName) {
            case "warm_up_small_step"://小跑
                soundFile = "sound/hint/warm_up_small_step.mp3";
                break;
            case "running"://小跑
                soundFile = !"running_50_physical_test_2103".equals(getDrillData().name) ?
                        "sound/hint/drillname_run.mp3" :
                        "sound/hint/running_50_physical_test.mp3";
                break;
            case "quick_reponse"://快速反应
                soundFile = "sound/hint/drillname_quick_reponse.mp3";
                break;
            case "sit_up"://仰卧起坐
                soundFile = isExam() ? "sound/hint/sit_up_physical_test.mp3" :
                        "sound/hint/drillname_sit_up.mp3";
                break;
            case "lab_high_knees":
                soundFile = "sound/hint/drillname_high_knees.mp3";
                break;
            case "crunches":
                soundFile = "sound/hint/crunches.mp3";
                break;
            case "crunches_reverse":
                soundFile = "sound/hint/crunches_reverse.mp3";
                break;
            case "crunches_side":
                soundFile = "sound/hint/crunches_side.mp3";
                break;
            case "jumping_jacks":
                soundFile = "sound/hint/drillname_jumping_jacks.mp3";
                break;
            case "tramping":
                soundFile = "sound/hint/drillname_tramping.mp3";
                break;
            case "bball_ordered_reaction":
                soundFile = "sound/hint/bball_ordered_reaction.mp3";
                break;
            case "squat":
                soundFile = "sound/hint/drillname_squat.mp3";
                break;
            case "quick_reponse_leg"://快速反应
                soundFile = "sound/hint/quick_reponse_leg.mp3";
                break;
            case "body_into_box":
                soundFile = "sound/hint/drillname_body_into_box.mp3";
                break;
            case "jump_rope_norope":
                soundFile = "sound/hint/drillname_jump_60sec.mp3";
                break;
            case "jump_rope":
                // Jump-rope intros depend on the drill name, which separates 30 s to 4 min timed
                // runs, free and target modes, and the physical test.
                switch (getDrillData().name) {
                    case "jump_rope_physical_test_2103":
                        soundFile = "sound/hint/jump_rope_physical_test.mp3";
                        break;
                    case "jump_rope_2007":
                    case "jump_rope_landscape_2007":
                        soundFile = "sound/hint/drillname_jump_60sec.mp3";
                        break;
                    case "jump_rope_2min":
                        soundFile = "sound/hint/drillname_jump_120sec.mp3";
                        break;
                    case "jump_rope_3min":
                        soundFile = "sound/hint/drillname_jump_180sec.mp3";
                        break;
                    case "jump_rope_4min":
                        soundFile = "sound/hint/drillname_jump_240sec.mp3";
                        break;
                    case "jump_rope_30sec":
                        soundFile = "sound/hint/drillname_jump_30sec.mp3";
                        break;
                    case DRILL_TYPE_JUMP_ROPE_FREE_LANDSCAPE:
                    case DRILL_TYPE_JUMP_ROPE_FREE:
                        soundFile = "sound/hint/drillname_jump_free.mp3";
                        break;
                    case DRILL_TYPE_JUMP_ROPE_TIME:
                    case DRILL_TYPE_JUMP_ROPE_TIME_LANDSCAPE:
                        soundFile = "sound/hint/drillname_jump_target.mp3";
                        break;
                }
                break;
            case "side_jump":
                soundFile = "sound/hint/drillname_side_jump.mp3";
                break;
            case "side_slip":
                soundFile = "sound/hint/drillname_side_slip.mp3";
                break;
            case "plank":
                switch (getDrillData().name) {
                    case "plank_2012":
                        soundFile = "sound/hint/plank.mp3";
                        break;
                    case "plank_2102_30sec":
                        soundFile = "sound/hint/plank_30s.mp3";
                        break;
                }
                break;
            case "push_up":
                soundFile = "sound/hint/push_up.mp3";
                break;
            case "squat_jacks":
                soundFile = "sound/hint/drillname_squat_jacks.mp3";
                break;
            case "quick_jumping_jacks":
                soundFile = "sound/hint/quick_jumping_jacks.mp3";
                break;
            case "seesaw":
                soundFile = "sound/hint/seesaw.mp3";
                break;
            case "tuck_jump":
                soundFile = "sound/hint/tuck_jump.mp3";
                break;
            case "pacman":
                soundFile = "sound/hint/pacman.mp3";
                break;
            case "abdominal_stretch":
                soundFile = "sound/hint/abdominal_stretch.mp3";
                break;
            case "chest_stretch":
                soundFile = "sound/hint/chest_stretch.mp3";
                break;
            case "stretch_thigh":
                soundFile = "sound/hint/stretch_thigh.mp3";
                break;
            case "reverse_plank":
                soundFile = "sound/hint/reverse_plank.mp3";
                break;
            case "stretch_lowerback":
                soundFile = "sound/hint/stretch_lower_back.mp3";
                break;
            case "side_lunge":
                soundFile = "sound/hint/side_lunge.mp3";
                break;
            case "stretch_side_lunge":
                soundFile = "sound/hint/stretch_side_lunge.mp3";
                break;
            case "lying_leg_raise":
                soundFile = "sound/hint/lying_leg_raise.mp3";
                break;
            case "hula_hoop":
                soundFile = "sound/hint/hula_hoop.mp3";
                break;
            case "bend_legs_jump":
                soundFile = "sound/hint/bend_legs_jump.mp3";
                break;
            case "burpee":
                soundFile = "sound/hint/burpee.mp3";
                break;
            case "fruit_ninja":
                soundFile = "sound/hint/fruit_ninja.mp3";
                break;
            case "fancy_rope":
                soundFile = "sound/hint/fancy_rope.mp3";
                break;
            case "table_tennis":
                soundFile = "sound/hint/table_tennis.mp3";
                break;
            case "boxing_punch":
                soundFile = "sound/hint/boxing_punch.mp3";
                break;
            case "volleyball_hold_up":
                soundFile = "sound/hint/volleyball_hold_up.mp3";
                break;
            case "volleyball_pass":
                soundFile = "sound/hint/volleyball_pass.mp3";
                break;
            case "agility_hurdles":
                soundFile = "sound/hint/agility_hurdles.mp3";
                break;
            case "barrier_high_knees":
                soundFile = "sound/hint/barrier_high_knees.mp3";
                break;
            case "squat_original":
                soundFile = "sound/hint/squat_original.mp3";
                break;
            case "balance_sparrow":
                soundFile = "sound/hint/balance_sparrow.mp3";
                break;
            case "single_foot_reponse":
                soundFile = "sound/hint/single_foot_reponse.mp3";
                break;
            case "stretch_side":
                soundFile = "sound/hint/stretch_side.mp3";
                break;
            case "ball_solid_throw":
                soundFile = "sound/hint/ball_solid_throw.mp3";
                break;
            case "kneeling_push_up":
                soundFile = "sound/hint/kneeling_push_up.mp3";
                break;
            case "squat_v":
                soundFile = "sound/hint/squat_v.mp3";
                break;
            case "hold_v":
                soundFile = "sound/hint/hold_v.mp3";
                break;
            case "bball_dribble_hit_point":
                soundFile = "sound/hint/drillname_bball_dribble_hit_point.mp3";
                break;
            case "bball_dribble_high_knees":
                soundFile = "sound/hint/bball_dribble_high_knee.mp3";
                break;
            case "bball_dribble_shuttle_run":
                soundFile = "sound/hint/bball_dribble_shuttle.mp3";
                break;
            case "bball_dribble_crossover_hand_hit_point":
                soundFile = "sound/hint/bball_dribble_crossover_hand_hit_point.mp3";
                break;
            case "bball_dribble_hand_hit_point":
                soundFile = "sound/hint/drillname_bball_dribble_hand_hit_point.mp3";
                break;
            case "football_hit_point":
                soundFile = "sound/hint/drillname_football_hit_point.mp3";
                break;
            case "hip_bridge":
                soundFile = "sound/hint/hip_bridge.mp3";
                break;
            case "high_knees_clapping":
                soundFile = "sound/hint/high_knees_clapping.mp3";
                break;
            case "bball_holding_agility_hurdles":
                soundFile = "sound/hint/drillname_holdball_agility_hurdles.mp3";
                break;
            case "bball_holding_high_knees_clapping":
                soundFile = "sound/hint/drillname_holdball_high_knees_clapping.mp3";
                break;
            case "bball_holding_frog_squats":
                soundFile = "sound/hint/drillname_holdball_frog_squats.mp3";
                break;
            case "bball_holding_tuck_jump":
                soundFile = "sound/hint/drillname_holdball_tuck_jump.mp3";
                break;
            case "bball_holding_barrier_jump":
                soundFile = "sound/hint/drillname_holdball_barrier_jump.mp3";
                break;
            case "bball_holding_lab_high_knees":
                soundFile = "sound/hint/drillname_holdball_high_knees.mp3";
                break;
            case "pull_up":
                soundFile = "sound/hint/drillname_pull_up.mp3";
                break;
            case "bball_holding_jumping_jacks":
                soundFile = "sound/hint/drillname_holdball_jump_jacks.mp3";
                break;
            case "standing_and_reach":
                soundFile = "sound/hint/standing_and_reach.mp3";
                break;
            case "bball_dribble":
                // Unmatched basketball dribble names fall back to the generic dribble intro.
                switch (getDrillData().name) {
                    case "bball_dribble_600_2102":
                        soundFile = "sound/hint/bball_dribble_600.mp3";
                        break;
                    case "bball_dribble_300_2012":
                        soundFile = "sound/hint/bball_dribble_300.mp3";
                        break;
                    case "bball_dribble_crossover_2102":
                        soundFile = "sound/hint/bball_dribble_crossover_2102.mp3";
                        break;
                    case "bball_dribble_v_2102":
                        soundFile = "sound/hint/bball_dribble_v_2102.mp3";
                        break;
                    default:
                        soundFile = "sound/hint/drillname_bball_dribble.mp3";
                        break;
                }
                break;
            case "standing_on_one_foot":
                soundFile = "sound/hint/standing_on_one_foot.mp3";
                break;
            default:
                return;
        }
        if (soundFile == null) {
            return;
        }
        playHumanVoice(soundFile);
    }

    private void rhythmLoop() {
        // The loop exits when the activity is finishing, rhythming is cleared or the frequency
        // drops to 0 or less; checking the frequency before the sleep keeps the division from
        // running with a zero frequency.
        while (!isFinishing() && rhythming && getRhythmFreq() > 0) {
            if (drillStarted()) {
                // Claps drop to half volume while a voice plays on the pooled player, so the voice
                // stays audible.
                float volume = isPlayingHumanVoice() ? 0.5f : 1.0f;
                SoundPoolHelper.getInstance().playWithVolume(getApplicationContext(), "sound/effect/claps.mp3", volume);
            }
            try {
                // The frequency is in beats per minute: 120 gives 60000 / 120 = 500 ms between
                // claps.
                Thread.sleep(60000 / getRhythmFreq());
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
    }

    @Override
    public void stopRhythm() {
        super.stopRhythm();
        // Clearing the flag lets the loop exit after its current sleep.
        rhythming = false;
    }

    /**
     * Only the listed playing types have a start hint; others stay silent.
     */
    public void playStartHint() {
        String soundFile = null;
        String drillName = getDrillData().playing_type;
        switch (drillName) {
            case "bball_ordered_reaction"://篮球快速反应
                soundFile = "sound/hint/bball_ordered_reaction_start.mp3";
                break;
            case "quick_reponse_leg":// 环形跑
                soundFile = "sound/hint/quick_reponse_leg_start.mp3";
                break;
            case "standing_on_one_foot":// 提臀踢腿
                soundFile = "sound/hint/standing_on_one_foot_start.mp3";
                break;
            case "volleyball_pass":// 垫球
                soundFile = "sound/hint/volleyball_pass_start.mp3";
                break;
            case "football_hit_point":// 单脚踢球
                soundFile = "sound/hint/football_hit_point_start_hint.mp3";
                break;
            case "pull_up":// 引体向上
                soundFile = "sound/hint/pull_up_start_hint.mp3";
                break;
            case "barrier_high_knees":// 跨栏高抬腿
                soundFile = "sound/hint/barrier_high_knees_start.mp3";
                break;
            case "agility_hurdles":// 敏捷跨栏步
                soundFile = "sound/hint/agility_hurdles_start.mp3";
                break;
            case "standing_and_reach":// 站立摸高
                soundFile = "sound/hint/standing_and_reach_start.mp3";
                break;
            case "table_tennis":
                soundFile = "sound/hint/table_tennis_start.mp3";
                break;
            case "fancy_rope":
                soundFile = "sound/hint/fancy_rope_start.mp3";
                break;
            case "squat_jacks":
                soundFile = "sound/hint/squat_jacks_start_hint.mp3";
                break;
            case "quick_jumping_jacks":
                soundFile = "sound/hint/quick_jumping_jacks_start.mp3";
                break;
            case "seesaw":
                soundFile = "sound/hint/seesaw_start.mp3";
                break;
            default:
                break;
        }
        if (soundFile != null) {
            playHumanVoice(soundFile);
        }
    }

    public void playSuccessSound() {
        playSuccessSound(0);
    }

    @Keep
    public static class GameConfig {
        private boolean android_smart_trainer = false;
        private int android_trainerHintCount = 16;

        private GameConfig() {
        }
    }

    public DrillModel getLocalResForSmartVoice() {
        // Builds the resource model for the current playing type.
        return new DrillModel(activity, getDrillData().playing_type);
    }

    /**
     * Cheer rhythm: a cheer falls on each success count where count + offset is a multiple of
     * interval.
     */
    public final class CheerConfig {
        public final int interval;
        public final int offset;

        public CheerConfig(int interval, int offset) {
            this.interval = interval;
            this.offset = offset;
        }
    }

    private SmartVoiceController smartVoiceController;

    /**
     * Created lazily on first use with resources for the playing type at that moment, then reused
     * for the life of the activity.
     */
    private SmartVoiceController getSmartVoiceController() {
        if (smartVoiceController == null) {
            smartVoiceController = new SmartVoiceController(activity, this, getLocalResForSmartVoice());
        }
        return smartVoiceController;
    }
}
