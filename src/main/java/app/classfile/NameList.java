/*
 * Attribute parsed from a byte array: an unsigned two-byte index followed by strings read with
 * readString until a read fails. It serialises the index and the names as separate byte arrays,
 * and its tag sets bit 8 on top of 2 when flagged.
 */
package app.classfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.errors.StructureException;

/**
 * 名称列表。
 */
public final class NameList extends Attribute {

  public final String[] names;

  public NameList(byte[] data) throws IOException {
    super((byte) 10);

    ByteArrayInputStream bais = new ByteArrayInputStream(data);
    DataInputStream dis = new DataInputStream(bais);
    // Data shorter than two bytes makes this throw EOFException out of the constructor.
    index = dis.readUnsignedShort();
    List<String> readNames = new ArrayList<String>();
    boolean isEnd = false;
    // read names until the stream can no longer supply one
    while (!isEnd) {
      try {
        readNames.add(readString(dis));
      }
      catch (Exception ex) {
        // Any exception, including one from a malformed trailing string, ends the list silently;
        // data holding only the index gives an empty array.
        isEnd = true;
      }
    }
    names = readNames.toArray(new String[0]);
    dis.close();
  }

  @Override
  public byte getTag() {
    // Yields 10 when flagged and 2 otherwise.
    return (byte) ((flagged ? 8 : 0) | 2);
  }

  @Override
  public byte[] getNamesBytes() throws StructureException {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // Names are written back to back with no count, matching the constructor, which reads until
      // a read fails.
      for (String aName : names) {
        writeString(dos, aName);
      }
      dos.flush();
      return baos.toByteArray();
    } catch (IOException ex) {
      throw new StructureException(ex);
    }
  }

  @Override
  public byte[] getIndexBytes() throws StructureException {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // writeShort keeps the low 16 bits, so the unsigned index read earlier round-trips
      // unchanged.
      dos.writeShort(index);
      dos.flush();
      return baos.toByteArray();
    }
    catch (IOException ex) {
      throw new StructureException(ex);
    }
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("");
    sb.append(super.toString()).append(" names:[");
    sb.append("]");
    return sb.toString();
  }
}
