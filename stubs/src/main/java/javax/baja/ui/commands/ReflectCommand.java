// Stand-in for the host framework (not available here): a command that calls a public no-argument
// method of an object by name.
package javax.baja.ui.commands;

import java.lang.reflect.*;
import javax.baja.ui.*;

public class ReflectCommand extends Command
{
  public ReflectCommand(BWidget owner, String label, String methodName) { this(owner, label, owner, methodName); }
  public ReflectCommand(BWidget owner, String label, Object target, String methodName)
  {
    super(owner, label);
    this.target = target; this.methodName = methodName;
  }

  public CommandArtifact doInvoke() throws Exception
  {
    Method m = target.getClass().getMethod(methodName);
    try { Object r = m.invoke(target); return r instanceof CommandArtifact ? (CommandArtifact)r : null; }
    catch (InvocationTargetException e) { throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e; }
  }

  private final Object target;
  private final String methodName;
}
