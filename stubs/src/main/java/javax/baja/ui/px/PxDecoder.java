// Stand-in for the host framework (not available here): reads a px (widget tree) file as XML.
package javax.baja.ui.px;

import java.io.*;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.xml.*;

public class PxDecoder
{
  public PxDecoder(File f) throws IOException { this.parser = XParser.make(f); }
  public PxDecoder(BIFile f) throws IOException { this.parser = XParser.make(f); }
  public PxDecoder(BOrd baseOrd, InputStream in) throws Exception { this.parser = XParser.make(in); }

  public XElem parse() throws Exception { return parser.parse(); }

  private final XParser parser;
}
