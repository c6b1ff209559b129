package app.dispatch;

/**
 * Mutable holder for two public strings, both null until assigned.
 */
public final class TextPair {
    public String first;
    public String second;
}
