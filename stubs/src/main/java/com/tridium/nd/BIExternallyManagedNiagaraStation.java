// Stand-in for the host framework (not available here): a station proxy that something other
// than the user (e.g. a cloud connector) creates and configures.
package com.tridium.nd;

import javax.baja.sys.*;

public interface BIExternallyManagedNiagaraStation extends BInterface
{
  Type TYPE = Sys.loadType(BIExternallyManagedNiagaraStation.class);
}
