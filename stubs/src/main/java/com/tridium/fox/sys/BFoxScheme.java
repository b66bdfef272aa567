// Stand-in for the host framework (not available here): the ord scheme "fox", a fox session to the
// host of the base target (body: empty or a port). It resolves as "foxs" does: the session goes on
// over websocket when plain fox fails (the stand-in's fox server is served over websocket only).
package com.tridium.fox.sys;

import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.*;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuthenticationException;
import javax.baja.sys.*;

@NiagaraType(ordScheme = "fox")
public class BFoxScheme extends BStationSessionScheme
{
  private BFoxScheme() { super("fox"); }

  public static final int DEFAULT_PORT = 1911;

  /** The port a query's body names (empty: the default port). */
  private static int port(String body) { return body.trim().isEmpty() ? DEFAULT_PORT : Integer.parseInt(body.trim()); }

  public OrdQuery parse(String body)
  {
    int port = port(body);
    return new OrdQuery()
    {
      public String getScheme() { return "fox"; }
      public String getBody() { return port == DEFAULT_PORT ? "" : String.valueOf(port); }
      public boolean isSession() { return true; }
      public void normalize(OrdQueryList list, int index) { list.shiftToHost(index); }
      public String toString() { return "fox:" + getBody(); }
    };
  }

  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    BObject obj = base.get();
    BHost host = obj instanceof BHost ? (BHost)obj : ((BComponent)obj).getHost();
    BFoxSession session = BFoxSession.make(null, host, port(query.getBody()), FoxConnectionTypeEnum.FOX_OR_FOXWSS, BFoxwssScheme.getFoxwssPortFromContext(base));
    try { return new OrdTarget(base, BFoxSession.connect(session)); }
    catch (AuthenticationException e) { throw e; }
    catch (Exception e) { throw new UnresolvedException(query.toString(), e); }
  }

  public int getDefaultPort() { return DEFAULT_PORT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxScheme.class);
  public static final BFoxScheme INSTANCE = new BFoxScheme();
}
