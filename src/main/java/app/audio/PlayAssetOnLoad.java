package app.audio;

import android.media.SoundPool;

import com.fenratia.gkid.utils.LogUtils;

public final class PlayAssetOnLoad implements SoundPool.OnLoadCompleteListener {

    public final SoundPoolHelper owner;
    public final String soundName;
    public final float volume;
    public final int loops;

    public PlayAssetOnLoad(SoundPoolHelper owner, String soundName, float volume) {
        this.owner = owner;
        this.soundName = soundName;
        this.loops = 0;
        this.volume = volume;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, final int sampleId, final int status) {
        // Load callbacks are handed to the helper's executor, so playback runs off the callback
        // thread.
        owner.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (SoundPoolHelper.logEnabled) {
                    LogUtils.debug("SoundPoolHelper", "playAsserts onLoadComplete(): soundIDs.size() = [" + owner.soundIDs.size() +
                            "], sampleId = [" + sampleId + "], status = [" + status + "]");
                }
                // Plays only a successful load (status 0) whose id is still stored, for this name
                // or an earlier one that was loading. Ids dropped by unload or rebuild are
                // ignored. loops 0 plays once.
                if (status == 0) {
                    if (owner.soundIDs.containsValue(sampleId)) {
                        SoundPool pool = owner.soundPool;
                        if (pool != null) {
                            pool.play(sampleId, volume, volume, 0, loops, 1);
                        }
                    }
                }
            }
        });
    }
}
