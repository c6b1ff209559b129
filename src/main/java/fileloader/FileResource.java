/*
 * Wraps a File as a Glide Resource so FileModelLoader.decode can return it; getResourceClass
 * reports the runtime class of the wrapped object, and get returns that same object.
 */
package fileloader;

import java.io.File;


import com.bumptech.glide.load.engine.Resource;

/**
 * Holds the file as is; recycle does nothing and getSize() always reports 1.
 */
public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // A null file fails here at construction rather than later.
        com.bumptech.glide.util.Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override @SuppressWarnings("unchecked")
    public final Class<File> getResourceClass() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
