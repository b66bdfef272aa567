package com.tridium.workbench.util;

import com.tridium.json.JSONObject;
import com.tridium.web.servlets.ViewAllOrdServlet;
import com.tridium.workbench.shell.WbMain;

import java.io.StringWriter;
import java.util.List;

import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.PermissionException;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWorkbenchRpc is for RPC helpers.
 */
@NiagaraType
public final class BWorkbenchRpc
  extends BObject
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BWorkbenchRpc.class);

  /**
   * Resolve the path and get the best view ID for the resolved object,
   * using the given view ID and the fallback view IDs (if any).
   */
  @NiagaraRpc(
    permissions="unrestricted",
    transports = {
      @Transport(type= TransportType.box),
      @Transport(type= TransportType.web)
    }
  )
  public static String getBestViewId(String path, String viewId, List<String> fallbackViewIds, Context cx)
  {
    final String[] fallbackArray = fallbackViewIds == null ? EMPTY_ARRAY : fallbackViewIds.toArray(EMPTY_ARRAY);

    final BOrd ord = BOrd.make(path).relativizeToSession().normalize();
    final OrdTarget target = ord.resolve(null, cx);
    if (!target.canRead())
      throw new PermissionException();

    final BObject o = target.get();

    return WbUtil.getBestViewId(o, viewId, null, cx, fallbackArray);
  }

  @NiagaraRpc(
    permissions = "unrestricted",
    transports = {
      @Transport(type = TransportType.box),
      @Transport(type = TransportType.web)
    }
  )
  public static JSONObject getWorkbenchViewList(String ordString, Context cx)
  {
    final BOrd ord = BOrd.make(ordString).relativizeToSession();
    final OrdTarget target = ord.resolve(null, cx);
    if (!target.canRead())
    {
      throw new PermissionException();
    }
    // Get all the workbench views for this object
    final AgentList list = getAllWorkbenchViews(target.get(), cx);
    final StringWriter writer = new StringWriter();

    ViewAllOrdServlet.writeViewList(list, ord, writer, "", target, cx);
    return new JSONObject(writer.toString());
  }

  /**
   * Gets all Workbench Views for a given object.
   */
  private static AgentList getAllWorkbenchViews(BObject object, Context cx)
  {
    return WbViewUtil.getWorkbenchAgents(object, cx).filter(WbViewUtil.isWorkbenchViewFilter());
  }

  @NiagaraRpc(
    permissions="unrestricted",
    transports = {
      @Transport(type= TransportType.box)
    }
  )
  public static String getBrandTitle(Context cx)
  {
    WbMain.loadBrand();
    return WbMain.brandTitle;
  }

  private static final String[] EMPTY_ARRAY = new String[0];

}
