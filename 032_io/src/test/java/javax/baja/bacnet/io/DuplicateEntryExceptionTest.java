/*
 * Checks that DuplicateEntryException is caught as an AsnException with its message unchanged.
 */
package javax.baja.bacnet.io;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class DuplicateEntryExceptionTest
{
  @Test void caughtAsAnAsnException()
  {
    try { throw new DuplicateEntryException("object 3 exists"); }
    catch (AsnException e) { assertEquals("object 3 exists", e.getMessage()); }
  }
}
