// Stand-in for the export-tags host module (not available here): facts about a station (dynamic
// properties), kept on the join profile and, as a mixin, on the supervisor's station proxies.
package com.tridium.exporttags.util;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.*;

@NiagaraType(agent = @AgentOn(types = { "niagaraDriver:NiagaraStation" }))
public class BStationInformation extends BComponent implements BIMixIn
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationInformation.class);
}
