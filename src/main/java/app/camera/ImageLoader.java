/*
 * Pairs an asynchronous per-index ImageProxy lookup with a list of Integer indices.
 */
package app.camera;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface ImageLoader {

   
    ListenableFuture<androidx.camera.core.ImageProxy> getImageAsync(int index);

 
    List<Integer> getIndices();
}
