// Stand-in for the host framework (not available here): what a platform daemon reports about its
// host; here the names of the servlets it serves.
package com.tridium.platform.daemon;

import javax.baja.sys.BComponent;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHostProperties extends BComponent
{
  public static final Property servletNames = newProperty(Flags.READONLY | Flags.TRANSIENT, new BVector(), null);
  public BVector getServletNames() { return (BVector)get(servletNames); }

  public boolean supportsServlet(String name) { return getServletNames().get(name) != null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHostProperties.class);
}
