/*
 * Presents a sequence of byte-array slices as one ByteString without joining them. Positional
 * reads, range comparisons, hashing and digesting walk the slices using the offsets kept in
 * directory. The string-producing overrides, a, e and l first flatten the bytes with toByteArray
 * into a plain ByteString and delegate to it.
 */
package ol

import java.security.MessageDigest
import vb.u_2

/**
 * A ByteString which keeps its data in an array of segments. `directory` first holds, for each
 * segment, the end index of its data relative to the start of this ByteString, followed by the
 * start position of each segment within its byte array. `directory[segments.size - 1]` is the
 * length of the ByteString.
 */
class SegmentedByteString(
  @field:Transient @JvmField val segments: Array<ByteArray>,
  segmentSize: IntArray
) : ByteString(ByteString.EMPTY.data) {
  /**
   * Example with two segments holding 3 and 5 bytes that start at array positions 2 and 0:
   * directory is [3, 8, 2, 0], so the size is 8 and segment 1 covers indices 3 until 8.
   */
  @Transient
  @JvmField
  val directory = segmentSize

  /**
   * Serializes a plain, non-segmented ByteString holding a copy of the bytes.
   */
  private fun writeReplace(): Any {
    // Because segments and directory are transient, Java serialization writes this flattened copy
    // in place of the segmented form.
    return ByteString(toByteArray())
  }

  override fun a(): String {
    return ByteString(toByteArray()).a()
  }

  override fun internalGet(pos: Int): Byte {
    e0_2.checkOffsetAndCount(directory[segments.size -  1].toLong(), pos.toLong(), 1L)
    val segment = u_2.segment(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment -  1]
    val segmentPos = directory[segments.size + segment]
    // With the example directory, pos 4 in segment 1 has segmentOffset 3 and segmentPos 0, so the
    // byte is read at array index 4 - 3 + 0 = 1.
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun getSize(): Int {
    return directory[segments.size -  1]
  }

  override fun internalArray(): ByteArray {
    return toByteArray()
  }

  /**
   * Appends the first offset bytes to buffer. For each slice, a new Segment over a range of that
   * array is linked at the tail of the circular list, or becomes a self-linked head when the
   * buffer is empty. buffer.size grows by offset only after the loop.
   */
  override fun o(buffer: Buffer, offset: Int) {
    val s = offset + 0
    var segment = u_2.segment(this, 0)
    var p = 0
    while (p < s) {
      val segmentOffset = if (segment == 0) 0 else directory[segment -  1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]
      val skip = p - segmentOffset
      val start = segmentPos + skip

      // Stops at s or at this segment's end, whichever comes first, so the last Segment may cover
      // only part of its slice.
      val byteCount = minOf(s, segmentOffset + segmentSize) - p

      val seg = Segment(segments[segment], start, start + byteCount,
          true, false)

      val head = buffer.head
      if (head == null) {
        seg.next = seg
        seg.prev = seg
        buffer.head = seg
      } else {
        head.prev!!.push(seg)
      }

      p += byteCount
      segment++
    }

    buffer.size += offset
  }

  override fun j(
    offset: Int,
    otherOffset: Int,
    byteCount: Int,
    other: ByteArray
  ): Boolean {
    // Out-of-range offsets or counts return false rather than throwing.
    if (offset < 0 || offset > getSize() -  byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    var otherOffset = otherOffset
    var offset = offset
    val end = offset + byteCount
    var segment = u_2.segment(this, offset)
    
    while (offset < end) {
      val segmentOffset = if (segment == 0) 0 else directory[segment -  1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]

      // Each step runs to end or to the current segment's end, and otherOffset advances by the
      // same amount.
      val stepSize = minOf(end, segmentOffset + segmentSize) - offset
      val segmentStart = segmentPos + (offset - segmentOffset)
      if (!e0_2.arrayRangeEquals(segments[segment], segmentStart, otherOffset, other, stepSize)) {
        return false
      }

      otherOffset += stepSize
      offset += stepSize
      segment++

    }
    return true
  }

  /**
   * Tells whether the first count bytes match other's first count bytes. Each slice is handed to
   * other.j, so other's own layout decides how its side is read. Returns false when count exceeds
   * this size.
   */
  override fun k(
    other: ByteString,
    count: Int
  ): Boolean {
    if (getSize() -  count < 0) return false
    val end = 0 + count
    var segment = u_2.segment(this, 0)
    var offset = 0
    var otherOffset = 0
    while (offset < end) {
      val segmentOffset = if (segment == 0) 0 else directory[segment -  1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]

      val stepSize = minOf(end, segmentOffset + segmentSize) - offset
      val segmentStart = segmentPos + (offset - segmentOffset)
      if (!other.j(otherOffset, segmentStart, stepSize, segments[segment])) {
        return false
      }

      otherOffset += stepSize
      offset += stepSize
      segment++
      
    }
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The hash is cached in hashCode, and 0 means not yet computed, so a content hash of 0 is
    // recomputed on every call.
    if (result != 0) return result
    
    result = 1
    var s = 0
    for (i in segments.indices) {
      val segment = segments[i]
      val segmentOffset = directory[segments.size + i]
      val segmentSize = directory[i]
      val end = segmentOffset + (segmentSize - s)
      s = segmentSize
      for (j in segmentOffset until end) {
        // Bytes fold in order across slices, where directory[i] minus the previous end s is the
        // slice length; for example, bytes [1, 2] give 31 * 32 + 2 = 994.
        result = 31 * result + segment[j]
      }
    }
    hashCode = result
    return result
  }

  override fun e(): String {
    return ByteString(toByteArray()).e()
  }

  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    var offset = 0
    for (i in segments.indices) {
      val segmentOffset = directory[segments.size + i]
      val segmentSize = directory[i]
      // Slices are fed in order, so the digest equals that of the joined bytes.
      digest.update(segments[i], segmentOffset, segmentSize - offset)
      offset = segmentSize
      
    }
    val digestBytes = digest.digest()
    return ByteString(digestBytes)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // Sizes are compared first because k checks only the first getSize bytes.
    return other is ByteString && other.getSize() == getSize() && k(other, getSize())
  }

  override fun toString(): String {
    return ByteString(toByteArray()).toString()
  }

  override fun l(): ByteString {
    return ByteString(toByteArray()).l()
  }

  override fun toByteArray(): ByteArray {
    val result = ByteArray(getSize())
    var offset = 0
    var s = 0
    for (i in segments.indices) {
      val segmentOffset = directory[segments.size + i]
      val segmentSize = directory[i]
      val size = segmentSize - offset
      segments[i].copyInto(
        destination = result,
        destinationOffset = s,
        startIndex = segmentOffset,
        endIndex = segmentOffset + size
      )
      s += size
      offset = segmentSize

    }
    return result
  }
}
