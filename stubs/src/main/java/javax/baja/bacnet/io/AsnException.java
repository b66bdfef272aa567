// Stand-in for the host framework's BACnet driver (not available here): an ASN.1 encoding error.
package javax.baja.bacnet.io;

public class AsnException extends Exception
{
  public AsnException(String msg) { super(msg); }
  public AsnException(String msg, Throwable cause) { super(msg, cause); }
}
