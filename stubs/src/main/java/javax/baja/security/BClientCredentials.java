// Stand-in for the host framework (not available here): the store of the credentials a client
// connects with.
package javax.baja.security;

import javax.baja.sys.*;

public class BClientCredentials extends BStruct
{
  public static final Property clientCredentials = newProperty(0, new BUsernameAndPassword(), null);

  public BIUserCredentials getCredentials() { return (BIUserCredentials)get(clientCredentials); }
  public void setCredentials(BIUserCredentials c) { set(clientCredentials, (BValue)c, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BClientCredentials.class);
}
