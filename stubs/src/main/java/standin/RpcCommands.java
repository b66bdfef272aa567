// Stand-in for the host framework (not available here): the box transport's RPC call, as a web
// view's JavaScript makes it (type spec, method name, arguments): the static method of that name
// marked @NiagaraRpc and offered over box is called with the arguments and the caller's context; on a
// server-side call handler type, the handler's method of that name is called (serverSideCall).
// Console: rpc <module:Type> <method> [arguments...]
package standin;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import javax.baja.box.BIServerSideCallHandler;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.*;

public class RpcCommands implements ConsoleCommands
{
  public boolean handle(String command, List<String> args, PrintStream out) throws Exception
  {
    if (!command.equals("rpc")) return false;
    out.println(call(args.get(0), args.get(1), args.subList(2, args.size()).toArray(new Object[0])));
    return true;
  }

  /** Calls the box RPC method of the type; the arguments are as the client sends them. */
  public static Object call(String typeSpec, String methodName, Object... args) throws Exception
  {
    Type type = Sys.getType(typeSpec);
    Class<?> cls = type.getTypeClass();
    if (BIServerSideCallHandler.class.isAssignableFrom(cls)) return serverSideCall(type, methodName, args);
    for (Method m : cls.getMethods())
    {
      NiagaraRpc rpc = m.getAnnotation(NiagaraRpc.class);
      if (rpc == null || !m.getName().equals(methodName)) continue;
      boolean box = false;
      for (Transport t : rpc.transports()) box |= t.type() == TransportType.box;
      if (!box) throw new IllegalStateException(methodName + " is not offered over box");
      Class<?>[] p = m.getParameterTypes();
      if (p.length != args.length + 1 || p[p.length - 1] != Context.class) continue;
      Object[] a = new Object[p.length];
      System.arraycopy(args, 0, a, 0, args.length);
      a[p.length - 1] = Context.NULL;
      try { return m.invoke(null, a); }
      catch (java.lang.reflect.InvocationTargetException e) { throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e; }
    }
    throw new NoSuchMethodException(typeSpec + "." + methodName);
  }

  /** A server-side call: the handler type's instance runs its method of that name on the arguments
      (text converted as the console's call does: an ord to its target) and the caller's context. */
  static Object serverSideCall(Type type, String methodName, Object... args) throws Exception
  {
    for (Method m : type.getTypeClass().getMethods())
    {
      Class<?>[] p = m.getParameterTypes();
      if (!m.getName().equals(methodName) || Modifier.isStatic(m.getModifiers()) || p.length != args.length + 1 || p[args.length] != Context.class) continue;
      Object[] a = new Object[p.length];
      for (int i = 0; i < args.length; i++) a[i] = args[i] instanceof String ? Console.convert((String)args[i], p[i]) : args[i];
      a[args.length] = Context.NULL;
      try { return m.invoke(type.getInstance(), a); }
      catch (java.lang.reflect.InvocationTargetException e) { throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e; }
    }
    throw new NoSuchMethodException(type + "." + methodName);
  }
}
