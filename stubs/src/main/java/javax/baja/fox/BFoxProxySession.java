// Stand-in for the host framework (not available here): a fox session to another station made
// for a job, with the credentials it logs in with.
package javax.baja.fox;

import com.tridium.fox.sys.BFoxSession;
import javax.baja.naming.BHost;
import javax.baja.security.BIUserCredentials;
import javax.baja.sys.*;

public class BFoxProxySession extends BFoxSession
{
  public static BFoxProxySession make(BHost host, int port, FoxConnectionTypeEnum type, int websocketPort, BIUserCredentials credentials)
  {
    BFoxProxySession s = new BFoxProxySession();
    s.init(null, host, port, type, websocketPort);
    if (credentials != null) s.getConnection().setCredentials(credentials);
    return s;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxProxySession.class);
}
