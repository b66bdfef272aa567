// Stand-in for the host framework (not available here): the file: ord scheme (file:^path is the station home).
package javax.baja.file;

import javax.baja.naming.*;
import javax.baja.sys.*;

public class BFileScheme extends BOrdScheme
{
  public static final BFileScheme INSTANCE = new BFileScheme();
  private BFileScheme() { super("file"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery q) { return BOrdScheme.lookup("file").resolve(base, q); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileScheme.class);
}
