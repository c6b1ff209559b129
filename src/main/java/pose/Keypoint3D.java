/*
 * A scored point in three dimensions; toString prints x, y, z then score.
 */
package pose;

public final class Keypoint3D {
    public float score;
    public float x;
    public float y;
    public float z;

    @Override
    public final String toString() {
        return "(" + this.x + ", " + this.y + ", z" + this.z + " ," + this.score + ")";
    }
}
