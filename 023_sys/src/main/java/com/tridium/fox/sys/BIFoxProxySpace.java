package com.tridium.fox.sys;

import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIFoxProxySpace is the interface implemented by
 * BSpaces that support the Fox Gateway Space
 * Proxy protocol.
 */
@NiagaraType
public interface BIFoxProxySpace
  extends BINavNode
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
 
  /**
   * Get the {@code BIFoxProxySpace} {@link Type}.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BIFoxProxySpace.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
  /**
   * Initialize the proxy space for the given session.
   */
  public void init(BFoxSession session)throws Exception;

  /**
   * Remove all registrations from the space.
   */
  public void cleanup(BFoxSession session)throws Exception;
}
