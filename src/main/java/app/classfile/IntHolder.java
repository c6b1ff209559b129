/*
 * Holds one int value fixed at construction.
 */
package app.classfile;

public final class IntHolder {

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }

}
