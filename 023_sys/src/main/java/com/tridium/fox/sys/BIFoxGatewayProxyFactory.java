package com.tridium.fox.sys;

import com.tridium.space.BGateway;

import javax.baja.agent.BIAgent;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BSpace;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIFoxGatewayProxyFactory is an agent interface that allows
 * creation of a BSpace that represents a Fox Gateway Proxy.
 */
@NiagaraType
public interface BIFoxGatewayProxyFactory
  extends BIAgent
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
 
  /**
   * Get the {@code BIFoxGatewayProxyFactory} {@link Type}.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BIFoxGatewayProxyFactory.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  /** Make the gateway proxy factory BSpace. */
  public BSpace makeFoxGatewayProxySpace(BGateway gateway);
}
