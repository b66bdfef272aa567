// Stand-in for the host framework (not available here): a bog file (a saved component tree), read
// with the value document decoder.
package com.tridium.file.types.bog;

import java.io.InputStream;
import javax.baja.file.BIFileStore;
import javax.baja.io.ValueDocDecoder;
import javax.baja.sys.*;

public class BBogFile extends BObject
{
  public BBogFile(BIFileStore store) { this.store = store; }

  /** Decodes the file's tree. */
  public javax.baja.space.BSpace open() throws Exception
  {
    try (InputStream in = store.getInputStream())
    {
      space = new BBogSpace((BComponent)new ValueDocDecoder(in).decodeDocument());
    }
    return space;
  }

  public void close() { space = null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBogFile.class);
  private final BIFileStore store;
  private BBogSpace space;
}
