/*
 * Exception for a duplicate entry, handing its message straight to AsnException.
 */
package javax.baja.bacnet.io;

public class DuplicateEntryException
  extends AsnException
{
  public DuplicateEntryException(String pMessage)
  {
    super(pMessage);
  }
}
