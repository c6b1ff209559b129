package app.errors;

/**
 * Thrown when a structure cannot be encoded.
 */
public class StructureException extends Exception {

    public StructureException(Throwable cause) {
        super(cause);
    }
}
