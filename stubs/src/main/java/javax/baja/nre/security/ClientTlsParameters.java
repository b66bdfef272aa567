// Stand-in for the host framework (not available here): what a TLS client connection is made with: the
// protocol, the alias of the client's key and certificate, and the key's passphrase.
package javax.baja.nre.security;

public class ClientTlsParameters
{
  public ClientTlsParameters(String protocol, String alias) { this.protocol = protocol; this.alias = alias; }

  public String getProtocol() { return protocol; }
  public String getAlias() { return alias; }
  public char[] getKeyPassphrase() { return passphrase == null ? null : passphrase.clone(); }
  public void setKeyPassphrase(char[] p) { passphrase = p == null ? null : p.clone(); }

  private final String protocol, alias;
  private char[] passphrase;
}
