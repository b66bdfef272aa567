// Stand-in for the host framework (not available here): writes a px (widget tree) file as XML.
package javax.baja.ui.px;

import java.io.*;
import javax.baja.xml.XWriter;

public class PxEncoder extends XWriter
{
  public PxEncoder(File f) throws IOException { super(f); }
  public PxEncoder(OutputStream out) throws IOException { super(out); }
}
