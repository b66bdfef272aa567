// Stand-in for the host framework (not available here): a buffer of bytes read in order (big-endian ints).
package javax.baja.nre.util;

public class ByteBuffer
{
  public ByteBuffer(byte[] b) { this.buf = b; this.size = b.length; }
  public ByteBuffer() { this(new byte[0]); }

  public int read() { return pos < size ? buf[pos++] & 0xff : -1; }
  public int readInt() { return (read() << 24) | (read() << 16) | (read() << 8) | read(); }
  public int size() { return size; }
  public byte[] getBytes() { return buf; }
  public byte[] toByteArray() { return java.util.Arrays.copyOf(buf, size); }

  private final byte[] buf;
  private final int size;
  private int pos;
}
