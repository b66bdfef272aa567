// Stand-in for the host framework (not available here): the Orion object-relational layer: an error of the Orion layer.
package com.tridium.orion;

import javax.baja.sys.BajaRuntimeException;

public class OrionException extends BajaRuntimeException
{
  public OrionException(String msg) { super(msg); }
  public OrionException(String msg, Throwable cause) { super(msg, cause); }
}
