/*
 * Turns a Fox session into XML attributes and back, for a singleton agent registered on
 * fox:FoxSession. pickle writes the port, the raw websocket port, the connection type name, a
 * useFoxs flag derived from that type and, when set, the station name. unpickle reads the same
 * attributes, using useFoxs to choose the default port and connection type for any that are
 * missing. It then rebuilds the session through BFoxSession.make.
 */
package com.tridium.workbench.nav;

import com.tridium.fox.sys.BFoxSession;

import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;

@NiagaraType(
        agent = @AgentOn(
                types = "fox:FoxSession"
        )
)
@NiagaraSingleton
public class BFoxSessionAgent extends BSessionAgent
{
  @Override
  public Type getType() { return TYPE; }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.workbench.nav.BFoxSessionAgent(257113994)1.0$ @*/

  /**
   * Singleton instance of this agent.
   */
  public static final BFoxSessionAgent INSTANCE = new BFoxSessionAgent();

  /**
   * This type.
   */
  public static final Type TYPE = Sys.loadType(BFoxSessionAgent.class);

  /**
   * Constructor
   * Not to be used by clients, use INSTANCE instead
   */
  protected BFoxSessionAgent() {}
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void pickle(BISession foxSession, XElem pickle)
  {
    // The cast assumes a BFoxSession; any other BISession fails with ClassCastException.
    BFoxSession session = (BFoxSession)foxSession;
    pickle.addAttr("port", String.valueOf(session.getPort()));
    pickle.addAttr("websocketPort", String.valueOf(session.getRawWebsocketPort()));
    FoxConnectionTypeEnum et = session.getFoxConnectionType();
    pickle.addAttr("foxConnectionType", et.name());
    // useFoxs is true only for FOXS and FOXS_OR_FOXWSS, and unpickle relies on it to pick defaults
    // when port or foxConnectionType is absent.
    pickle.addAttr("useFoxs", et == FoxConnectionTypeEnum.FOXS || et == FoxConnectionTypeEnum.FOXS_OR_FOXWSS ? "true" : "false");

    // The attribute is left out when there is no station name, so unpickle passes null to make.
    if (session.getStationName() != null)
      pickle.addAttr("stationName", session.getStationName());
  }

  @Override
  public BISession unpickle(BHost host, XElem pickle)
  {
    String stationName = pickle.get("stationName", null);
    boolean useFoxs = pickle.getb("useFoxs", false);
    // With useFoxs true and no port attribute, the port becomes 4911; otherwise the default is
    // 1911.
    int defaultPort = useFoxs ? 4911 : 1911;
    int port = pickle.geti("port", defaultPort);
    int websocketPort = pickle.geti("websocketPort", -1);
    FoxConnectionTypeEnum defaultConnType = useFoxs ? FoxConnectionTypeEnum.FOXS_OR_FOXWSS : FoxConnectionTypeEnum.FOX_OR_FOXWSS;
    // valueOf throws IllegalArgumentException unless the text is an exact enum constant name, as
    // written by et.name() in pickle.
    FoxConnectionTypeEnum foxConnectionType = FoxConnectionTypeEnum.valueOf(pickle.get("foxConnectionType", defaultConnType.name()));

    return BFoxSession.make(stationName, host, port, foxConnectionType, websocketPort);
  }
}
