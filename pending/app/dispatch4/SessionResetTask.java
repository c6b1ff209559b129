/*
 * Runs as a session setup failure callback that rebuilds the camera session with the camera, id,
 * config and size captured at construction. It first takes every queued request out of camera.F
 * under that object's h lock, then calls camera.x(). If camera.i(cameraId) holds, it stores a new
 * session from camera.z in z_3, hands the taken requests back through camera.F.d in their old
 * order, and then calls w and k. If i fails, the taken requests are dropped.
 */
package app.dispatch4;

import android.util.Size;

import impl.CaptureConfig;
import impl.SessionSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SessionResetTask implements SessionSetup.FailureListener {
    public final androidx.camera.core.h_2 camera;
    public final CaptureConfig sessionConfig;

    public final Size surfaceSize;

    public final String cameraId;

    public SessionResetTask(androidx.camera.core.h_2 camera, String cameraId, CaptureConfig sessionConfig, Size surfaceSize) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.sessionConfig = sessionConfig;
        this.surfaceSize = surfaceSize;
    }

    @Override
    public final void onFailure() {
        androidx.camera.core.h_2 camera = this.camera;
        String str = this.cameraId;
        CaptureConfig sessionConfig = this.sessionConfig;
        Size size = this.surfaceSize;
        // With no F there is nothing to take over, so an empty list is carried forward.
        androidx.camera.core.h_2.j_2 pending = camera.F;
        List emptyList;
        ArrayList arrayList;
        if (pending != null) {
            // Take over the queued requests; an in-flight one is requeued first if it could be cancelled.
            synchronized (pending.h) {
                // The queue is copied before clear() so the snapshot outlives the emptied queue.
                ArrayList arrayList2 = new ArrayList(pending.a);
                pending.a.clear();
                androidx.camera.core.h_2.i_2 request = pending.b;
                // b is cleared even when its request is not kept, so an in-flight request whose
                // future is null or refuses cancel(true) is not carried over.
                pending.b = null;
                if (request != null) {
                    java.util.concurrent.Future<?> future = pending.c;
                    if (future != null && future.cancel(true)) {
                        arrayList2.add(0, request);
                    }
                }
                arrayList = arrayList2;
            }
            emptyList = arrayList;
        } else {
            emptyList = Collections.emptyList();
        }
        // x() runs before the id check, whether or not the session is rebuilt.
        camera.x();
        if (camera.i(str)) {
            camera.z_3 = camera.z(str, sessionConfig, size);
            // F is read again after z_3 is set, and the requests go to whatever it holds now.
            // Example: queue [r1, r2] plus a cancelled in-flight r0 are handed back as r0, r1, r2.
            androidx.camera.core.h_2.j_2 pending2 = camera.F;
            if (pending2 != null) {
                Iterator it = emptyList.iterator();
                while (it.hasNext()) {
                    pending2.d((androidx.camera.core.h_2.i_2) it.next());
                }
            }
            // w and k are called only after the old requests are back in the queue.
            camera.w(camera.z_3.e());
            camera.k();
        }
    }
}
