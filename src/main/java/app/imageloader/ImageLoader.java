package app.imageloader;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Function;

import app.geometry.AppUtils;

/**
 * Media cache for remote videos: a URL whose file is fully cached plays from the local copy;
 * otherwise the URL is returned as is and the file is fetched in the background for next time.
 */
public final class ImageLoader {
    private static final String TAG = "ImageLoader";

    private final ImageLoaderConfig config;
    private final File cacheDir;
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

    public ImageLoader(ImageLoaderConfig config) {
        this.config = config;
        File root = config.context.getExternalCacheDir();
        this.cacheDir = new File(root != null ? root : config.context.getCacheDir(), "video-cache");
    }

    /**
     * Local file URI when url is fully cached, else url. Without a streaming proxy the cached copy
     * is the only way to replay cached data, so it is used in both modes of allowCachedFile.
     */
    public String getCachedUrl(String url, boolean allowCachedFile) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = config.memoryCache.get(url);
        if (file == null) {
            file = new File(cacheDir, config.decoder.apply(url));
        }
        if (file.isFile()) {
            config.memoryCache.put(url, file);
            config.diskCache.touch(file);
            return Uri.fromFile(file).toString();
        }
        config.memoryCache.remove(url);
        fetch(url, file);
        return url;
    }

    private void fetch(String url, File file) {
        if (!loading.add(url)) {
            return;
        }
        config.downloader.execute(() -> {
            File tmp = new File(file.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                cacheDir.mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (tmp.renameTo(file)) {
                    config.memoryCache.put(url, file);
                    config.diskCache.trim(cacheDir);
                }
            } catch (Exception e) {
                Log.w(TAG, "cache " + url, e);
            } finally {
                tmp.delete();
                if (connection != null) {
                    connection.disconnect();
                }
                loading.remove(url);
            }
        });
    }

    /** Defaults for the parts of an ImageLoaderConfig other than the disk cache. */
    public static final class Builder {
        public final Context context;
        public final Map<String, File> memoryCache = new ConcurrentHashMap<>();
        public final Executor downloader = Executors.newSingleThreadExecutor();
        public final Function<String, String> decoder = url -> {
            String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
            return AppUtils.md5(url) + (extension == null || extension.isEmpty() ? "" : "." + extension);
        };

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
