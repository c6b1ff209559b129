/*
 * A checked exception base type with constructors for a message, a message with a cause, or a
 * cause given as an IllegalAccessException or a CameraException.
 */
package app.dispatch4;

public class BaseCameraException extends Exception {
    public BaseCameraException(String str) {
        super(str);
    }

    public BaseCameraException(IllegalAccessException illegalAccessException) {
        super(illegalAccessException);
    }

    public BaseCameraException(CameraException failure) {
        super(failure);
    }

    public BaseCameraException(String str, Throwable th) {
        super(str, th);
    }
}
