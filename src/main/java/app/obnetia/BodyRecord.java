package app.obnetia;

/**
 * Event carrying height and weight; both constructors leave every field at its default.
 */
public final class BodyRecord {
    public String tag;
    public int height;
    public int weight;

    public BodyRecord() {
    }

    public BodyRecord(int unused) {
    }
}
