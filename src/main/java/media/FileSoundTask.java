package media;

import android.media.MediaPlayer;

import com.bravevik.app.ui.drill.jumpropefixspeed.JumpRopeFixSpeedDrill;

import app.audio.AudioPlayer;
import app.detect.SettingsCache;

/**
 * Background-music task of a drill, run on its bgm executor. kind picks the owner:
 * <ul>
 * <li>3: JumpRopeFixSpeedDrill plays the sound file (argument: completion listener, may be
 * null; extra: file path) at half volume. Nothing plays while the drill is not on top; outside
 * the all-music mode completion is reported at once so the chained sequence continues.</li>
 * </ul>
 */
public final class FileSoundTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;
    public final Object extra;

    public FileSoundTask(Object target, int kind, Object argument, Object extra) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                JumpRopeFixSpeedDrill drill = (JumpRopeFixSpeedDrill) target;
                MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener) argument;
                String file = (String) extra;
                if (!drill.isOnTop()) {
                    return;
                }
                if (SettingsCache.getMusicMode(drill.getApplicationContext()) == SettingsCache.MusicMode.all) {
                    AudioPlayer.getInstance().playFile(file, listener, 0.5f);
                } else if (listener != null) {
                    listener.onCompletion(AudioPlayer.getInstance().player);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("FileSoundTask: unknown kind " + kind);
        }
    }
}
