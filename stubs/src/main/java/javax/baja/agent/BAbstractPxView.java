// Stand-in for the host framework (not available here): the base of Px views.
package javax.baja.agent;

import javax.baja.sys.*;

public abstract class BAbstractPxView extends BComponent implements BIAgent
{
  public static final Type TYPE = Sys.loadType(BAbstractPxView.class);
}
