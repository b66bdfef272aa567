// Stand-in for the host framework (not available here).
package javax.baja.naming;

public class BasicQuery implements OrdQuery
{
  public BasicQuery(String scheme, String body) { this.scheme = scheme; this.body = body; }
  public String getScheme() { return scheme; }
  public String getBody() { return body; }
  /** local: and ip: name a host. */
  public boolean isHost() { return scheme.equals("local") || scheme.equals("ip"); }
  public String toString() { return scheme + ":" + body; }
  private final String scheme, body;
}
