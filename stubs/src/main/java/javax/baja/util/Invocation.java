// Stand-in for the host framework (not available here): an action invocation to be run later (on a worker).
package javax.baja.util;

import javax.baja.sys.*;

public class Invocation implements Runnable
{
  public Invocation(BComponent target, Action action, BValue argument, Context cx)
  {
    this.target = target; this.action = action; this.argument = argument; this.cx = cx;
  }

  public void run() { target.invoke(action, argument, cx); }

  private final BComponent target;
  private final Action action;
  private final BValue argument;
  private final Context cx;
}
