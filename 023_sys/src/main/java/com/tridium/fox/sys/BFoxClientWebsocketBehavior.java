package com.tridium.fox.sys;

import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFoxClientWebsocketBehavior specifies websocket behavior during a FoxClient
 * open attempt.
 */
@NiagaraType
@NiagaraEnum(
        range = { @Range("useWebsocketIfFoxOrFoxsFails"),
                @Range("useWebsocketOnly"),
                @Range("websocketDisabled")
        },
        defaultValue = "useWebsocketIfFoxOrFoxsFails"
)
public final class BFoxClientWebsocketBehavior
  extends BFrozenEnum
{

  public static FoxConnectionTypeEnum getFoxConnectionType(BFoxClientWebsocketBehavior websocketBehavior, boolean useFoxs)
  {
    switch (websocketBehavior.getOrdinal())
    {
      case USE_WEBSOCKET_IF_FOX_OR_FOXS_FAILS:
        return useFoxs ? FoxConnectionTypeEnum.FOXS_OR_FOXWSS : FoxConnectionTypeEnum.FOX_OR_FOXWSS;
      case USE_WEBSOCKET_ONLY:
        return FoxConnectionTypeEnum.FOXWSS;
      case WEBSOCKET_DISABLED:
        return useFoxs ? FoxConnectionTypeEnum.FOXS : FoxConnectionTypeEnum.FOX;
    }

    return useFoxs ? FoxConnectionTypeEnum.FOXS_OR_FOXWSS : FoxConnectionTypeEnum.FOX_OR_FOXWSS;
  }

  /**
   * Attempt websocket if Fox or Foxs fails.
   */
  @Generated
  public static final int USE_WEBSOCKET_IF_FOX_OR_FOXS_FAILS = 0;

  /**
   * Attempt websocket only.
   */
  @Generated
  public static final int USE_WEBSOCKET_ONLY = 1;

  /**
   * Do not use websocket.
   */
  @Generated
  public static final int WEBSOCKET_DISABLED = 2;

  @Generated
  public static final BFoxClientWebsocketBehavior useWebsocketIfFoxOrFoxsFails =
    new BFoxClientWebsocketBehavior(USE_WEBSOCKET_IF_FOX_OR_FOXS_FAILS);
  @Generated
  public static final BFoxClientWebsocketBehavior useWebsocketOnly =
    new BFoxClientWebsocketBehavior(USE_WEBSOCKET_ONLY);
  @Generated
  public static final BFoxClientWebsocketBehavior websocketDisabled =
    new BFoxClientWebsocketBehavior(WEBSOCKET_DISABLED);

  @Generated
  public static BFoxClientWebsocketBehavior make(int ordinal)
  {
    return (BFoxClientWebsocketBehavior)useWebsocketIfFoxOrFoxsFails.getRange().get(ordinal, false);
  }

  @Generated
  public static BFoxClientWebsocketBehavior make(String tag)
  {
    return (BFoxClientWebsocketBehavior)useWebsocketIfFoxOrFoxsFails.getRange().get(tag);
  }

  @Generated
  private BFoxClientWebsocketBehavior(int ordinal)
  {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// BFrozenEnum interface
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  /**  Default value.  */
  @Generated
  public static final BFoxClientWebsocketBehavior DEFAULT = useWebsocketIfFoxOrFoxsFails;

  /**  Static type for enumeration.  */
  @Generated
  public static final Type TYPE = Sys.loadType(BFoxClientWebsocketBehavior.class);
}
