// Stand-in for the host framework (not available here): the fox channel a client asks the remote
// station about its types and modules through ("types ..." and "modules ..." requests).
package com.tridium.fox.sys.broker;

import com.tridium.fox.sys.BFoxClientConnection;
import java.io.IOException;
import java.util.*;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.registry.*;
import javax.baja.sys.*;
import javax.baja.util.Version;

public class BBrokerChannel extends com.tridium.fox.sys.BFoxChannel
{
  /** The connection whose channel registry holds this channel. */
  private BFoxClientConnection connection() { return (BFoxClientConnection)getParent().getParent(); }

  /** The types of the list that the remote station has, with their module's version. */
  public Map<String, Version> checkTypes(Collection<TypeInfo> types) throws IOException
  {
    StringBuilder q = new StringBuilder("types");
    for (TypeInfo t : types) q.append(' ').append(t);
    return answer(connection().session().request(q.toString()), false);
  }

  /** For each module part asked, in each profile, the remote station's version ("module profile" to version). */
  public Optional<Map<String, Version>> getRemoteModuleVersion(Set<RuntimeProfile> profiles, List<ModuleInfo> modules) throws IOException
  {
    StringBuilder q = new StringBuilder("modules");
    for (ModuleInfo m : modules) for (RuntimeProfile p : profiles) q.append(' ').append(m.getModuleName()).append(':').append(p);
    return Optional.of(answer(connection().session().request(q.toString()), true));
  }

  private static Map<String, Version> answer(String r, boolean modules)
  {
    Map<String, Version> m = new LinkedHashMap<>();
    String[] w = r.split(" ");
    for (int i = 1; i < w.length; i++)
    {
      int eq = w[i].lastIndexOf('=');
      String k = w[i].substring(0, eq);
      m.put(modules ? k.replace(':', ' ') : k, new Version(w[i].substring(eq + 1)));
    }
    return m;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBrokerChannel.class);
}
