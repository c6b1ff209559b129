// Stand-in for the ai.ll Unity recorder SDK (vendor AAR; the Unity side that calls it is HOST only).
package ai.ll.unityrecord;

import java.nio.ByteBuffer;

/**
 * Receives the recording calls of the Unity scene. Subclasses override the hooks; the base
 * hooks do nothing and return 0.
 */
public class RecordProxy {
    public int startRecord(RecordInfo recordInfo) {
        return 0;
    }

    /** One RGBA frame of width x height pixels. */
    public int onFrame(ByteBuffer rgbaBuffer, int width, int height) {
        return 0;
    }

    public int stopRecord() {
        return 0;
    }
}
