package com.tridium.nd;

import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.sys.metrics.BISubLicenseable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import javax.baja.license.Feature;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BIcon;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNiagaraEdgeLiteStation is a station class to represent Niagara Edge stations when
 * Licensing and control of devices are needed.  All other functionality is the same
 * as {@link BNiagaraStation}
 *
 */
@NiagaraType
public final class BNiagaraEdgeLiteStation
  extends BNiagaraStation
  implements BISubLicenseable
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraEdgeLiteStation.class);

  ////////////////////////////////////////////////////////////////
  // BISubLicenseable Interface
  ////////////////////////////////////////////////////////////////

  /**
   * Returns null when the "edgeLite1_device.percentage" license attribute exists,
   * so the general "niagaraDriver" license count is examined; otherwise returns
   * the edge lite prefix.
   */
  public String getLicenseKeyPrefix()
  {
    if (EdgeStationHolder.hasEdgeDevicePercentage)
    {
      return null;
    }

    return NIAGARA_EDGE_LITE_LEVEL;
  }

  public double getLicenseLimitIncrement()
  {
    return EdgeStationHolder.edgeDeviceLimitIncrement;
  }

  ////////////////////////////////////////////////////////////////
  // Virtual Overrides
  ////////////////////////////////////////////////////////////////

  public void stopped() throws Exception
  {
    hostIdsInUse.values().remove(this);
    super.stopped();
  }

  ////////////////////////////////////////////////////////////////
  // BINiagaraStation
  ////////////////////////////////////////////////////////////////

  /**
   * Connection opened notification. Rejects the connection if the remote
   * platform is not an edge lite platform, or if another station already
   * uses the same host id.
   */
  public void clientOpened()
  {
    FoxMessage hello = getClientConnection().session().getRemoteHello();

    String temp = hello.getString("niagaraPlatformType", null);
    if (!NIAGARA_EDGE_LITE_LEVEL.equals(temp))
    {
      throw new LocalizableRuntimeException(
        "niagaraDriver",
        "niagaraEdgeLite.illegalConnection",
        new Object[]{temp, NIAGARA_EDGE_LITE_LEVEL});
    }

    String hostId = hello.getString("hostId", "unknown");
    BNiagaraEdgeLiteStation otherNep = hostIdsInUse.get(hostId);
    if (otherNep == null)
    {
      hostIdsInUse.put(hostId, this);
    }
    else if (otherNep != this)
      throw new LocalizableRuntimeException(
        "niagaraDriver",
        "niagaraEdgeLite.duplicateHostId",
        new Object[]{otherNep.getStationName()});

    super.clientOpened();
  }

  ////////////////////////////////////////////////////////////////
  // BINiagaraStation
  ////////////////////////////////////////////////////////////////

  /**
   * @param remoteHello The remoteHello, or null for unspecified.
   * @return The appropriate subclass of BNiagaraStation
   */
  static BNiagaraStation doGetSuitableNiagaraStationInstance(FoxMessage remoteHello)
  {
    final String niagaraPlatformType = (remoteHello != null) ? remoteHello.getString("niagaraPlatformType", null) : null;
    return (remoteHello != null && NIAGARA_EDGE_LITE_LEVEL.equals(niagaraPlatformType) && getEdgeLiteLicenseLimit() > 0)
      ? new BNiagaraEdgeLiteStation().initNewServerStation(remoteHello)
      : new BNiagaraStation().initNewServerStation(remoteHello);
  }

  /**
   * @return edge lite device license limit
   */
  private static int getEdgeLiteLicenseLimit()
  {
    if (edgeLiteLicenseLimit < 0)
    {
      try
      {
        Feature ndFeature = Sys.getLicenseManager().getFeature("tridium", "niagaraDriver");
        String limit = ndFeature.get(BISubLicenseable.getLicenseKey(new BNiagaraEdgeLiteStation(), "device.limit"), "0");
        if ("none".equals(TextUtil.toLowerCase(limit)))
          edgeLiteLicenseLimit = Integer.MAX_VALUE;
        else
          edgeLiteLicenseLimit = Integer.parseInt(limit);
      }
      catch (Exception e)
      {
        edgeLiteLicenseLimit = 0;
      }
    }
    return edgeLiteLicenseLimit;
  }


  ////////////////////////////////////////////////////////////////
  // Inners
  ////////////////////////////////////////////////////////////////

  private static final class EdgeStationHolder
  {
    // true if we've found the "niagaraDriver" "edgeLite1_device.percentage".
    // false if implicitly set to 100%
    static boolean hasEdgeDevicePercentage = false;

    static double edgeDeviceLimitIncrement = 1.0;

    static
    {
      boolean foundDevicePercentage = false;
      try
      {
        Feature ndFeature = Sys.getLicenseManager().getFeature("tridium", "niagaraDriver");
        ndFeature.check();

        foundDevicePercentage = (ndFeature.get(NIAGARA_EDGE_LITE_LEVEL + "_device.percentage") != null);
        hasEdgeDevicePercentage  = foundDevicePercentage;

        // Defaults to 100% if the attribute is not present
        int percentage = ndFeature.geti(NIAGARA_EDGE_LITE_LEVEL + "_device.percentage", 100);
        if (percentage > 0)
        {
          edgeDeviceLimitIncrement = percentage / 100.0;
        }
      }
      catch (Throwable t)
      {
        final StringBuilder sb = new StringBuilder();
        sb.append("Could not lookup '").append(NIAGARA_EDGE_LITE_LEVEL).append("_device.percentage'");
        sb.append(" from 'niagaraDriver' license feature.");
        sb.append(' ');
        if (foundDevicePercentage) sb.append("Reverting to use 'edgeLite1_device.limit' (if available).");
        else sb.append("Reverting to use a percentage of 100% for NiagaraEdgeStations")
          .append(" counting against the 'device.limit' (if available).");

        BNiagaraNetwork.LOG.log(Level.SEVERE, sb.toString(), t);
      }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Fox over Web Socket Icons
  ////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon()
  {
    // this is for Fox-over-Web Socket
    if (getClientConnection().getFoxOverWebsocket().equals(BFoxClientWebsocketBehavior.useWebsocketOnly)
        || (getClientConnection().getFoxOverWebsocketInUse() && !getClientConnection().getFoxOverWebsocket().equals(BFoxClientWebsocketBehavior.websocketDisabled)))
      return WEB_SOCKET_EDGE_LITE_ICON;
    return getClientConnection().getUseFoxs() ? SECURE_EDGE_LITE_ICON : EDGE_LITE_ICON;
  }

  public static final BIcon EDGE_LITE_ICON = BIcon.make("module://icons/x16/unused/modem.png");
  public static final BIcon SECURE_EDGE_LITE_ICON = BIcon.make(EDGE_LITE_ICON, BIcon.std("badges/lock.png"));
  public static final BIcon WEB_SOCKET_EDGE_LITE_ICON = BIcon.make(EDGE_LITE_ICON, BIcon.std("badges/socketConnected.png"));

  public static final String NIAGARA_EDGE_LITE_LEVEL = "edgeLite1";

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static int edgeLiteLicenseLimit = -1;

  /*
   * map of hostIds.  protect from multiple stations with same host id.
   */
  private static final Map<String, BNiagaraEdgeLiteStation> hostIdsInUse = new ConcurrentHashMap<>();
}
