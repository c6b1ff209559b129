/*
 * A checked exception that carries an integer error code besides its message and cause.
 */
package app.dispatch4;

public final class CameraException extends Exception {
    public final int errorCode;

    public CameraException(
            int i, String str, Throwable th) {
        super(str, th);
        this.errorCode = i;
    }
}
