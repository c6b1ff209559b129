// Stand-in for the ai.ll Unity recorder SDK (vendor AAR, not on Maven Central): recording settings.
package ai.ll.unityrecord;

/** Output file and encoder settings of one screen recording. */
public class RecordInfo {
    public String path;
    public int width;
    public int height;
    public float frameRate;
    public int videoBitrate;
    public int audioBitRate;
}
