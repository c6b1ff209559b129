/*
 * Unchecked exception whose no-argument form says "NoSuchFieldException"; the other constructor
 * wraps a cause.
 */
package melveren.error;

public final class ReflectionException extends RuntimeException {

    private static final long serialVersionUID = -2243843843843438438L;

    public ReflectionException() {
        super("NoSuchFieldException");
    }

    public ReflectionException(Exception e) {
        super(e);
    }
}
