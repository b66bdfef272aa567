// Stand-in for the cloud-connector host module (not available here): the cloud connection
// service. Its authenticators, transports and channels are its child components; it holds the
// cloud-id manager and tells listeners when it is ready (running and enabled).
package com.tridium.cloudLink;

import com.tridium.cloudLink.auth.BAbstractClientAuthenticator;
import com.tridium.cloudLink.objectIdentity.BCloudIdManager;
import com.tridium.cloudLink.transport.BAbstractTransport;
import java.util.*;
import javax.baja.sys.*;

public class BCloudConnectionService extends BAbstractService
{
  public static final Property cloudIdManager = newProperty(0, new BCloudIdManager(), null);
  public BCloudIdManager getCloudIdManager() { return (BCloudIdManager)get(cloudIdManager); }

  /** The transport whose transport name (or slot name) is the given id, or null. */
  public BAbstractTransport getTransport(String id)
  {
    for (BAbstractTransport t : find(this, BAbstractTransport.class, new ArrayList<>()))
      if (t.getTransportName().equals(id) || id.equals(t.getName())) return t;
    return null;
  }

  /** The authenticator whose authenticator id (or slot name) is the given id, or null. */
  public BAbstractClientAuthenticator getAuthenticator(String id)
  {
    for (BAbstractClientAuthenticator a : find(this, BAbstractClientAuthenticator.class, new ArrayList<>()))
      if (a.getAuthenticatorId().equals(id) || id.equals(a.getName())) return a;
    return null;
  }

  /** Runs the callback now if the service is ready, else once it is started. */
  public void registerForConnectionServiceReady(Runnable r)
  {
    if (isRunning() && getEnabled()) r.run();
    else pending.add(r);
  }

  public void serviceStarted() throws Exception
  {
    if (!getEnabled()) return;
    List<Runnable> l = new ArrayList<>(pending);
    pending.clear();
    for (Runnable r : l) r.run();
  }

  private static <T> List<T> find(BComponent c, Class<T> cls, List<T> l)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (cls.isInstance(k)) l.add(cls.cast(k));
      find(k, cls, l);
    }
    return l;
  }

  private final List<Runnable> pending = new ArrayList<>();
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudConnectionService.class);
}
