// Stand-in for the host framework (not available here): the directory chooser dialog (see BFileChooser).
package javax.baja.ui.file;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BDirectoryChooser extends BFileChooser
{
  public static BDirectoryChooser make(BWidget owner) { return new BDirectoryChooser(owner); }

  protected BDirectoryChooser(BWidget owner) { super(owner, "Choose Directory"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectoryChooser.class);
}
