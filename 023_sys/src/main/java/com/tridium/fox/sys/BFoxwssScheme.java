package com.tridium.fox.sys;

import com.tridium.authn.AuthenticationClient;

import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.BHost;
import javax.baja.naming.BStationSessionScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuthenticationException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFoxwssScheme is the OrdScheme name "foxwss", which
 * refers to a Fox session over webSockets to a remote host.
 */
@NiagaraType(
  ordScheme = "foxwss"
)
@NiagaraSingleton
public class BFoxwssScheme
  extends BStationSessionScheme
{

  private BFoxwssScheme()
  {
    super("foxwss");
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
 
  /**
   * Get the {@code BFoxwssScheme} {@link Type}.
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFoxwssScheme.class);

  @Generated
  public static final BFoxwssScheme INSTANCE = new BFoxwssScheme();

////////////////////////////////////////////////////////////////
// Static
////////////////////////////////////////////////////////////////

  /**
   * Default port.
   */
  public static final int DEFAULT_PORT = 443;

  /**
   * Scheme name.
   */
  public static final String SCHEME_NAME = "foxwss";

  /**
   * Disable foxwss fallthrough facet key.
   */
  public static final String DISABLE_FOXWSS_FALLTHROUGH_FACET_KEY = "disableFoxwssFallthrough";

  /**
   * Preferred foxwss port facet key.
   */
  public static final String PREFERRED_FOXWSS_PORT_FACET_KEY = "preferredFoxwssPort";

  /**
   * Foxwss port context facet key.
   */
  public static final String FOXWSS_PORT_CONTEXT_FACET_KEY = "foxwssPort";

////////////////////////////////////////////////////////////////
// OrdScheme override methods
////////////////////////////////////////////////////////////////

  /**
   * Parse the query body into a FoxwssQuery.
   *
   * @param queryBody the string body of the scheme, which is empty
   *                  or a port number.
   * @return a FoxwssQuery for the query body
   */
  @Override
  public OrdQuery parse(String queryBody)
  {
    return new FoxwssQuery(queryBody);
  }

  /**
   * Create, connect and authenticate a Fox session over webSockets
   * to the host of the base target, without an authentication client.
   */
  @Override
  public OrdTarget resolve(OrdTarget base, OrdQuery query)
    throws SyntaxException, UnresolvedException
  {
    return resolve(base, query, null);
  }

  /**
   * Create, connect and authenticate a Fox session over webSockets
   * to the host of the base target using the given authentication client.
   * Authentication failures are rethrown; other failures are
   * wrapped in an UnresolvedException.
   */
  public OrdTarget resolve(OrdTarget base, OrdQuery query, AuthenticationClient client)
    throws SyntaxException, UnresolvedException
  {
    BHost host = null;
    BObject obj = base.get();
    
    if (obj instanceof BHost)
      host = (BHost)obj;
    else
      host = ((BComponent)obj).getHost();

    FoxwssQuery foxQuery = (FoxwssQuery)query;
    int port = foxQuery.port;

    BFoxSession session = BFoxSession.make(null, host, port,
                                   FoxConnectionTypeEnum.FOXWSS,
                                   port);
    session.getConnection().setAuthenticationClient(client);

    // attempt to connect and authenticate
    try
    {
      // If connect has been successful Nav OrdTarget needs to be created
      session = BFoxSession.connect(session);
      return new OrdTarget(base, session);
    }
    catch(LocalizableServerException loce)
    {
      if ("fox".equals(loce.getLexiconModule()) && "error.NoPermissionForStation".equals(loce.getLexiconKey()))
      {
        session.disconnect();
      }
      throw loce;
    }
    catch(AuthenticationException ae)
    {
      throw ae;
    }
    catch(Throwable t)
    {
      throw new UnresolvedException(query.toString(), t);
    }
  }

////////////////////////////////////////////////////////////////
// Default port
////////////////////////////////////////////////////////////////

  public int getDefaultPort() { return DEFAULT_PORT; }

////////////////////////////////////////////////////////////////
// Scheme's helper methods
////////////////////////////////////////////////////////////////

  public static int getPreferredFoxwssPort()
  {
    int port = -1;
    if(Sys.isStation())
    {
      port = Sys.getStation().getSysInfo().geti(PREFERRED_FOXWSS_PORT_FACET_KEY, DEFAULT_PORT);
    }
    else
    {
      if(FoxOptionsHolder.FOX_OPTIONS != null)
      {
        port = FoxOptionsHolder.FOX_OPTIONS.loadPreferredFoxOverWebsocketPort();
      }
    }
    
    if(port <= 0)
    {
      port = DEFAULT_PORT;
    }

    return port;
  }

  public static boolean getAttemptFoxOverWebsocketIfFoxOrFoxsFails()
  {
    if(Sys.isStation())
      return !Sys.getStation().getSysInfo().getb(DISABLE_FOXWSS_FALLTHROUGH_FACET_KEY, false);

    if(FoxOptionsHolder.FOX_OPTIONS != null)
      return FoxOptionsHolder.FOX_OPTIONS.loadFoxOverWebsocketIfFoxOrFoxsFails();

    return true;
  }

  /**
   * Adds foxwss port to context that can be used by further navModel resolutions
   * @param context Context that would be used to pass the foxwss port.
   * @param foxwssPort Foxwss port.
   * @return Context with added foxwss port.
   */
  public static Context addFoxwssPortToContext(Context context, int foxwssPort)
  {
    return new BasicContext(context, BFacets.make(FOXWSS_PORT_CONTEXT_FACET_KEY, foxwssPort));
  }

  /**
   * Get the foxwss port from the context if present, else from the thread local
   * if set to a positive value. Otherwise return -1.
   */
  public static int getFoxwssPortFromContext(Context context)
  {
    if(context != null)
    {
      final BObject foxwssPortFacet = context.getFacet(FOXWSS_PORT_CONTEXT_FACET_KEY);
      if(foxwssPortFacet instanceof BInteger)
        return ((BInteger)foxwssPortFacet).getInt();
    }

    final Integer threadLocalFoxwssPort = FOXWSS_PORT_THREAD_LOCAL.get();
    if(threadLocalFoxwssPort != null && threadLocalFoxwssPort > 0)
    {
      return threadLocalFoxwssPort;
    }

    return -1;
  }

  /**
   * Sets the given foxwss port on the thread local
   * @param foxwssPort Foxwss port.
   */
  public static void setFoxwssPortThreadLocal(Integer foxwssPort)
  {
    FOXWSS_PORT_THREAD_LOCAL.set(foxwssPort);
  }

////////////////////////////////////////////////////////////////
// FoxwssQuery
////////////////////////////////////////////////////////////////

  public static class FoxwssQuery implements OrdQuery
  {
    FoxwssQuery(String queryBody)
    {
      queryBody = queryBody.trim();

      if (queryBody.isEmpty())
      {
        port = DEFAULT_PORT;
      }
      else
      {
        port = Integer.parseInt(queryBody);
        if (port <= 0)
        {
          port = getPreferredFoxwssPort();
        }
      }
    }

    FoxwssQuery(int portNum)
    {
      if (portNum <= 0)
      {
        port = getPreferredFoxwssPort();
      }
      else
      {
        port = portNum;
      }
    }

    @Override
    public boolean isHost() { return false; }

    @Override
    public boolean isSession() { return true; }

    //////////////////////////////////////////////////////////////////////////
    // Normalize
    //////////////////////////////////////////////////////////////////////////

    /**
     * Normalize into a host list.
     */
    public void normalize(OrdQueryList list, int index)
    {
      list.shiftToHost(index);
    }

    //////////////////////////////////////////////////////////////////////////
    // Scheme
    //////////////////////////////////////////////////////////////////////////

    /*
     * Get the OrdScheme name.
     */
    @Override
    public String getScheme() { return SCHEME_NAME; }

    //////////////////////////////////////////////////////////////////////////
    // String Representation
    //////////////////////////////////////////////////////////////////////////

    public String getBody()
    {
      StringBuilder b = new StringBuilder();
      if (port != DEFAULT_PORT) b.append(port);
      return b.toString();
    }
    
    @Override
    public String toString() { return SCHEME_NAME + ':' + getBody(); }

    public int getPort()
    {
      return port;
    }

    int port;
  }

////////////////////////////////////////////////////////////////
// FoxOptionsHolder
////////////////////////////////////////////////////////////////

  private static final class FoxOptionsHolder
  {
    static final IFoxOptions FOX_OPTIONS;

    static
    {
      IFoxOptions foxOptions = null;
      try
      {
        foxOptions = (IFoxOptions) Sys.getType("bajaui:FoxOptions").getInstance();
      }
      catch (Exception e) { /* options not available, leave null */ }

      FOX_OPTIONS = foxOptions;
    }
  }

  private static final ThreadLocal<Integer> FOXWSS_PORT_THREAD_LOCAL = new ThreadLocal<>();

}
