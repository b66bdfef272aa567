// Stand-in for the host framework (not available here): a key stroke that runs a command.
package javax.baja.ui;

import javax.baja.sys.*;

public final class BAccelerator extends BSimple
{
  public static BAccelerator make(String s) { return new BAccelerator(s); }
  private BAccelerator(String s) { this.s = s; }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BAccelerator NULL = new BAccelerator("");
  public static final BAccelerator DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAccelerator.class);
  private final String s;
}
