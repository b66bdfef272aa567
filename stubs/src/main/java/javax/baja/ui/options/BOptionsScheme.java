// Stand-in for the host framework (not available here): the workbench's options dialog, which opens the
// desktop application's user options by their type; the headless stand-in names them by the ord
// options:<module:Type> (the options loaded through the application's options manager).
package javax.baja.ui.options;

import javax.baja.naming.*;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.*;
import javax.baja.ui.*;

@NiagaraType(ordScheme = "options")
public class BOptionsScheme extends BOrdScheme
{
  public static final BOptionsScheme INSTANCE = new BOptionsScheme();
  private BOptionsScheme() { super("options"); }

  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    if (BWidget.getApplication() == null) BWidgetApplication.setApplication(new BWidgetApplication());
    return OrdTarget.makeRoot(BWidget.getApplication().getOptionsManager().load(Sys.getType(query.getBody().trim())));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionsScheme.class);
}
