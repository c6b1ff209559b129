/*
 * Plays short sounds through one SoundPool, caching the sample id returned by each load under its
 * path in soundIDs. A path seen for the first time is loaded, and the load listener plays it on
 * the executor once loading finishes; later calls play the cached id at once. rebuildPool swaps in
 * a new pool and empties the cache; it runs from the constructor or whenever a call finds no pool.
 * playOrLoad takes file paths, while play and playWithVolume take asset paths.
 */
package app.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.util.Log;

import com.fenratia.gkid.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SoundPoolHelper {

    private static final String TAG = "SoundPoolHelper";
    /**
     * Read once when the class loads, so changing the log level later has no effect on debug
     * output.
     */
    public static final boolean logEnabled = Log.isLoggable(TAG, Log.DEBUG);

    public static volatile SoundPoolHelper instance;

    public SoundPool soundPool;
    public final int maxStreams = 5;
    /**
     * Runs the load-complete callbacks off the pool's callback thread; its thread count matches
     * maxStreams.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(maxStreams);
    /**
     * 用于记录各声音资源加载后的唯一数值，以进行播放。
     */
    public final ConcurrentHashMap soundIDs = new ConcurrentHashMap<String, Integer>();

    public SoundPoolHelper() {
        synchronized (this) {
            rebuildPool();
        }
    }

    public static SoundPoolHelper getInstance() {
        if (instance == null) {
            synchronized (SoundPoolHelper.class) {
                if (instance == null) {
                    instance = new SoundPoolHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 重新创建对象，在播放音效的时候以确保soundPool对象的正常工作
     */
    public void rebuildPool() {
        // The cache is cleared because sample ids belong to the old pool and mean nothing in the
        // new one.
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        soundIDs.clear();
    }

    /**
     * @param loadFile 是否先暂停所有正在播放的声音
     */
    public synchronized void playOrLoad(String filePath, boolean loadFile) {
        try {
            if (soundPool == null) {
                rebuildPool();
            } else if (loadFile) {
                // When loadFile is true, all active streams of an existing pool are paused before
                // playing; a freshly built pool has nothing to pause.
                soundPool.autoPause();
            }
            Integer soundID = (Integer) soundIDs.get(filePath);
            if (logEnabled) {
                LogUtils.debug(TAG, "playAsserts soundID = " + soundID);
            }
            if (soundID != null) {
                // A cached id plays at once at full volume, with priority 0, no looping and normal
                // rate 1.
                soundPool.play(soundID, 1, 1, 0, 0, 1);
            } else {
                // The pool keeps one load listener, so this replaces any earlier one. It plays any
                // loaded id still in the cache, so an earlier path still loading plays as well.
                soundPool.setOnLoadCompleteListener(new PlaySoundOnLoad(this, filePath));
                soundID = soundPool.load(filePath, 1);
                soundIDs.put(filePath, soundID);
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * 播放声音文件，未加载时先加载，加载完成后播放。
     *
     * @param filePath 声音文件在assets中的路径，包括路径中的子目录
     */
    public void play(Context context, String filePath) {
        playWithVolume(context, filePath, 1f);
    }

    /**
     * 播放声音文件，未加载时先加载，加载完成后播放。
     *
     * @param filePath 声音文件在assets中的路径，包括路径中的子目录
     * @param volume   0~1
     */
    public synchronized void playWithVolume(Context context, String filePath, float volume) {
        try {
            if (soundPool == null) {
                rebuildPool();
            }
            Integer soundID = (Integer) soundIDs.get(filePath);
            if (logEnabled) {
                LogUtils.debug(TAG, "playAsserts soundID = " + soundID);
            }
            if (soundID != null) {
                soundPool.play(soundID, volume, volume, 0, 0, 1);
            } else {
                AssetFileDescriptor fd = context.getAssets().openFd(filePath);
                soundPool.setOnLoadCompleteListener(new PlayAssetOnLoad(this, filePath, volume));
                soundID = soundPool.load(fd, 1);
                soundIDs.put(filePath, soundID);
                // The asset descriptor is closed right after load hands it to the pool; if openFd
                // throws, no listener is set and nothing is cached.
                fd.close();
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * 卸载声音，将其从内部保存的资源缓存中移除。
     *
     * @param filePath 声音文件在assets中的路径，包括路径中的子目录
     */
    public synchronized void unload(String filePath) {
        try {
            if (soundPool == null) {
                return;
            }
            Integer soundID = (Integer) soundIDs.get(filePath);
            if (logEnabled) {
                LogUtils.debug(TAG, "unloadAsserts soundID = " + soundID);
            }
            if (soundID != null) {
                // Removed from the cache before unloading, so a later play of this path loads it
                // again.
                soundIDs.remove(filePath);
                soundPool.unload(soundID);
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }
}
