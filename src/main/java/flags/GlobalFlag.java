/*
 * A single process-wide mutable boolean, false until some code sets it.
 */
package flags;

public final class GlobalFlag {
    public static boolean enabled;
}
