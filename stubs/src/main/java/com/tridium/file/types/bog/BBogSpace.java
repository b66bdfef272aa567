// Stand-in for the host framework (not available here): the component tree of an opened bog file.
package com.tridium.file.types.bog;

import javax.baja.sys.*;

public class BBogSpace extends javax.baja.space.BSpace
{
  BBogSpace(BComponent root) { this.root = root; }

  public BComponent getRootComponent() { return root; }
  public com.tridium.nre.security.io.BogPasswordObjectEncoder getBogPasswordObjectEncoder() { return encoder; }
  com.tridium.nre.security.io.BogPasswordObjectEncoder encoder;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBogSpace.class);
  private final BComponent root;
}
