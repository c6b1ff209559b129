/*
 * Reads two byte ranges as one stream: firstLength bytes of firstBytes from firstOffset, then
 * secondLength bytes of secondBytes from secondOffset, then -1. The arrays are cloned in the
 * constructor, so later changes by the caller do not affect what is read.
 */
package app.classfile;

import java.io.IOException;
import java.io.InputStream;

public final class ConcatInputStream extends InputStream {

	public final byte[] firstBytes;
	public final int firstOffset;
	public final int firstLength;
	public final byte[] secondBytes;
	public final int secondOffset;
	public final int secondLength;

	public int position;

	public ConcatInputStream(byte[] firstBytes, int firstOffset, int firstLength, byte[] secondBytes, int secondOffset, int secondLength) {
		this.firstBytes = (byte[]) firstBytes.clone();
		this.secondBytes = (byte[]) secondBytes.clone();
		this.firstOffset = firstOffset;
		this.secondOffset = secondOffset;
		this.firstLength = firstLength;
		this.secondLength = secondLength;
	}

	@Override
	public int read() throws IOException {

		int b;
		if (position < firstLength) {
			b = firstBytes[firstOffset + position];
		}
		else if (position < (firstLength + secondLength)) {
			// With firstLength 3 and position 5, this reads secondBytes[secondOffset + 2].
			b = secondBytes[secondOffset + position - firstLength];
		}
		else {
			return -1;
		}

		if (b < 0) {
			// Maps the signed byte to 0–255, so -1 is returned only at the end of the stream.
			b += 256;
		}
		position++;
		return b;
	}

}
