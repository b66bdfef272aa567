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
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFoxsScheme is the OrdScheme name "foxs", which
 * refers to a Fox session to a remote host.
 */
@NiagaraType(
  ordScheme = "foxs"
)
@NiagaraSingleton
public class BFoxsScheme
  extends BStationSessionScheme
{

  private BFoxsScheme()
  {
    super("foxs");
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
 
  /**
   * Get the {@code BFoxsScheme} {@link Type}.
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFoxsScheme.class);

  @Generated
  public static final BFoxsScheme INSTANCE = new BFoxsScheme();

////////////////////////////////////////////////////////////////
// Static
////////////////////////////////////////////////////////////////

  /**
   * Default port.
   */
  public static final int DEFAULT_PORT = 4911;

  /**
   * Scheme name.
   */
  public static final String SCHEME_NAME = "foxs";

////////////////////////////////////////////////////////////////
// OrdScheme override methods
////////////////////////////////////////////////////////////////

  /**
   * Parse the query body into a FoxQuery.
   *
   * @param queryBody the string body of the scheme, which is empty
   *                  or a port number.
   * @return a FoxQuery for the query body
   */
  @Override
  public OrdQuery parse(String queryBody)
  {
    return new FoxQuery(queryBody);
  }

  /**
   * Create, connect and authenticate a Fox session to the host
   * of the base target, without an authentication client.
   */
  @Override
  public OrdTarget resolve(OrdTarget base, OrdQuery query)
    throws SyntaxException, UnresolvedException
  {
    return resolve(base, query, null);
  }

  /**
   * Create, connect and authenticate a Fox session to the host
   * of the base target using the given authentication client.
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

    FoxQuery foxQuery = (FoxQuery)query;
    int port = foxQuery.port;

    BFoxSession session = BFoxSession.make(null, host, port,
                                   FoxConnectionTypeEnum.FOXS_OR_FOXWSS,
                                   BFoxwssScheme.getFoxwssPortFromContext(base));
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
      if (loce.getLexiconModule().equals("fox") && loce.getLexiconKey().equals("error.NoPermissionForStation"))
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
// FoxQuery
////////////////////////////////////////////////////////////////

  public static class FoxQuery implements OrdQuery
  {
    FoxQuery(String queryBody)
    {
      queryBody = queryBody.trim();

      if (queryBody.length() == 0)
      {
        port = DEFAULT_PORT;
      }
      else
      {
        port = Integer.parseInt(queryBody);
      }
    }

    FoxQuery(int portNum)
    {
      port = portNum;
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
      if (port != DEFAULT_PORT) b.append(String.valueOf(port));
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

}
