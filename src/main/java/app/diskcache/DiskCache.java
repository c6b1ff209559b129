package app.diskcache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Size bound for a cache folder: files are touched on use and the least recently used ones are
 * deleted once the folder holds more than maxSize bytes.
 */
public final class DiskCache {
    public final long maxSize;

    public DiskCache(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Marks the file as just used. */
    public void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
    }

    /** Deletes the oldest files of dir until the total size fits maxSize. */
    public synchronized void trim(File dir) {
        File[] files = dir.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                total -= length;
            }
        }
    }
}
