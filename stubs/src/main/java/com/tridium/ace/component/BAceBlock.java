// Stand-in for the host framework (not available here): a plain block of an ACE application, standing
// in for the blocks of the ACE kits; its ACE type is its own type, in the kit of its module.
package com.tridium.ace.component;

import javax.baja.sys.*;

public class BAceBlock extends BAceComponent
{
  public String getAceTypeName() { return getType().getTypeName(); }
  public String getAceKitName() { return getType().getModuleName(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceBlock.class);
}
