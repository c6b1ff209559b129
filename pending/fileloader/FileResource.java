package fileloader;

import java.io.File;

import com.bytedance.common.wschannel.utils.a_2;

import y6.v_2;

/**
 * Holds the file as is; recycle does nothing and a() always reports 1.
 */
public final class FileResource implements v_2 {
    public final Object file;

    public FileResource(File file) {
        a_2.x(file);
        this.file = file;
    }

    @Override @SuppressWarnings("unchecked")
    public final Class<File> c() {
        // The class comes from the stored object, so a File subclass reports its own class.
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final int a() {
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
