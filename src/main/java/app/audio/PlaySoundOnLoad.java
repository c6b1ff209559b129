package app.audio;

import android.media.SoundPool;

import com.fenratia.gkid.utils.LogUtils;

public final class PlaySoundOnLoad implements SoundPool.OnLoadCompleteListener {

    public final SoundPoolHelper owner;
    public final String soundName;
    public final int loops;

    public PlaySoundOnLoad(SoundPoolHelper owner, String soundName) {
        this.owner = owner;
        this.soundName = soundName;
        this.loops = 0;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, final int sampleId, final int status) {
        // Load callbacks are handed to the helper's executor, so playback runs off the callback
        // thread.
        owner.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (SoundPoolHelper.logEnabled) {
                    LogUtils.debug("SoundPoolHelper", "play onLoadComplete(): soundIDs.size() = [" + owner.soundIDs.size() +
                            "], sampleId = [" + sampleId + "], status = [" + status + "]");
                }
                // Plays at full volume, only for a successful load (status 0) whose id is still
                // stored, for this name or an earlier one that was loading. loops 0 plays once.
                if (status == 0) {
                    if (owner.soundIDs.containsValue(sampleId)) {
                        SoundPool pool = owner.soundPool;
                        if (pool != null) {
                            pool.play(sampleId, 1, 1, 0, loops, 1);
                        }
                    }
                }
            }
        });
    }
}
