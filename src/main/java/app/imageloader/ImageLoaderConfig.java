package app.imageloader;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import app.diskcache.DiskCache;

/**
 * Settings of an ImageLoader: app context, the in-memory index of complete cache files, the disk
 * size bound, the executor that fills the cache and the url-to-file-name mapping.
 */
public final class ImageLoaderConfig {
    public final Context context;
    public final Map<String, File> memoryCache;
    public final DiskCache diskCache;
    public final Executor downloader;
    public final Function<String, String> decoder;

    public ImageLoaderConfig(Context context, Map<String, File> memoryCache, DiskCache diskCache,
                             Executor downloader, Function<String, String> decoder) {
        this.context = context;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.downloader = downloader;
        this.decoder = decoder;
    }
}
