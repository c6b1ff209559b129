package dialog;

/**
 * A mutable pair of values. The proxy keeps a request line in it: first the URL, second the
 * method. kind says what the pair holds (1: a request line).
 */
public final class DrillDialogHolder {
    public final int kind;
    public Object first;
    public Object second;

    public DrillDialogHolder(int kind) {
        this.kind = kind;
    }
}
