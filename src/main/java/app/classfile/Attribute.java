package app.classfile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.errors.StructureException;

/**
 * Base of a tagged attribute: an unsigned 16-bit index and a flag, with its parts encoded as bytes.
 * Strings are stored in modified UTF-8 with a two-byte length prefix.
 */
public abstract class Attribute {

    protected final byte type;
    protected int index;
    protected boolean flagged;

    protected Attribute(byte type) {
        this.type = type;
    }

    public abstract byte getTag();

    public abstract byte[] getNamesBytes() throws StructureException;

    public abstract byte[] getIndexBytes() throws StructureException;

    protected static String readString(DataInputStream in) throws IOException {
        return in.readUTF();
    }

    protected static void writeString(DataOutputStream out, String value) throws IOException {
        out.writeUTF(value);
    }
}
