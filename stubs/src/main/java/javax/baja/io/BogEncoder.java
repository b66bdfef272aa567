// Stand-in for the host framework (not available here): writes a bog document (see ValueDocEncoder).
package javax.baja.io;

import java.io.OutputStream;

public class BogEncoder extends ValueDocEncoder
{
  public BogEncoder(OutputStream out) { super(out); }
}
